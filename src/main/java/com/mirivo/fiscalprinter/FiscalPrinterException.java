package com.mirivo.fiscalprinter;

import java.io.IOException;

/**
 * The printer answered, but its status bytes flag an error. It is an IOException, so it passes
 * through the command methods; catch it before IOException to tell a printer error from a lost
 * connection.
 */
public class FiscalPrinterException extends IOException {

	private static final long serialVersionUID = 1L;

	private final byte[] statusBytes;

	public FiscalPrinterException(String message, byte[] statusBytes) {
		super(message);
		this.statusBytes = statusBytes.clone();
	}

	/** A copy of the six status bytes of the reply that raised it. */
	public byte[] getStatusBytes() {
		return statusBytes.clone();
	}
}
