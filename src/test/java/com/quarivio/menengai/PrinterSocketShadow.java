package com.quarivio.menengai;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import printer.FiscalPrinterStub;

/**
 * Test host: joins every Bluetooth socket the app opens to the stand-in printer of the running
 * test. Robolectric's own socket shadow uses piped streams, which break once the short-lived
 * thread that wrote them ends.
 */
@Implements(BluetoothSocket.class)
public class PrinterSocketShadow {
    static FiscalPrinterStub printer;
    /** The printer this socket reached; a socket of an earlier test, closed by its finalizer, keeps its own. */
    private FiscalPrinterStub line;

    /** With a printer in range the link is up at once; with none the connection fails. */
    @Implementation
    protected void connect() throws IOException {
        if (printer == null) {
            throw new IOException("read failed, socket might closed or timeout");
        }
        line = printer;
    }

    @Implementation
    protected InputStream getInputStream() {
        return line.toHost();
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return line.fromHost();
    }

    @Implementation
    protected void close() throws IOException {
        if (line != null) {
            line.fromHost().close();
        }
    }
}
