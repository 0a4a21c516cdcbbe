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

    /** The printer is in range: the link is up at once. */
    @Implementation
    protected void connect() {
    }

    @Implementation
    protected InputStream getInputStream() {
        return printer.toHost();
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return printer.fromHost();
    }

    @Implementation
    protected void close() throws IOException {
        printer.fromHost().close();
    }
}
