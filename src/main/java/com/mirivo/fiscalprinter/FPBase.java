package com.mirivo.fiscalprinter;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the fiscal printer drivers: frames a command, sends it over the stream pair, reads the
 * printer's reply and keeps its status bytes. It sends nothing by itself; the drivers identify the
 * device in their INIT.
 * <p>
 * Framing (the printer maker's serial protocol for these printers; every byte of the header is
 * offset by 20h so that it never collides with the control bytes):
 * <pre>
 * host    -&gt; printer: &lt;01&gt;&lt;LEN&gt;&lt;SEQ&gt;&lt;CMD&gt;&lt;DATA&gt;&lt;05&gt;&lt;BCC&gt;&lt;03&gt;
 * printer -&gt; host:    &lt;01&gt;&lt;LEN&gt;&lt;SEQ&gt;&lt;CMD&gt;&lt;DATA&gt;&lt;04&gt;&lt;STATUS&gt;&lt;05&gt;&lt;BCC&gt;&lt;03&gt;
 * </pre>
 * <ul>
 * <li>01 preamble, 05 postamble, 03 terminator; 04 separates the reply data from the status.</li>
 * <li>LEN: one byte, the count of bytes from LEN up to and including 05, plus 20h. A command
 * carries at most 218 data bytes.</li>
 * <li>SEQ: one byte 20h..7Fh, a new one for every command; the reply repeats it. A command sent
 * again with the same SEQ is not executed twice: the printer repeats its last reply.</li>
 * <li>CMD: the command code, repeated in the reply.</li>
 * <li>DATA: the command's parameters as text in the code page (1251 or 1252), fields separated
 * by commas; the reply data has the same form.</li>
 * <li>STATUS: six status bytes (bit 7 always set); their bits flag errors and states such as an
 * open receipt. Each driver decides in CHECK_STATUS which bits are errors.</li>
 * <li>BCC: the sum of the bytes from LEN up to and including 05, as four hex digits, most
 * significant first, each sent as 30h plus its value.</li>
 * <li>16h (SYN) from the printer: still busy, keep waiting. 15h (NAK): the frame arrived damaged,
 * send it again with the same SEQ.</li>
 * <li>If nothing arrives within the read timeout the command is sent again with the same SEQ; after
 * the last try an IOException is thrown. A reply that does not fit this framing is an
 * IOException too.</li>
 * </ul>
 */
public abstract class FPBase {

	private static final int PREAMBLE = 0x01;
	private static final int SEPARATOR = 0x04;
	private static final int POSTAMBLE = 0x05;
	private static final int TERMINATOR = 0x03;
	private static final int NAK = 0x15;
	private static final int SYN = 0x16;
	private static final int MAX_DATA = 218;
	private static final int READ_TIMEOUT_MS = 2000;
	private static final int TRIES = 3;
	private static final Pattern INT = Pattern.compile("[+-]?\\d+");
	private static final Pattern DOUBLE = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)");
	private static final Pattern INT_PREFIX = Pattern.compile("\\s*(" + INT.pattern() + ")");
	private static final Pattern DOUBLE_PREFIX = Pattern.compile("\\s*(" + DOUBLE.pattern() + ")");

	private final InputStream in;
	private final OutputStream out;
	private final Charset charset;
	private int seq = 0x20;
	private boolean chkInputParams;
	private boolean autoCutInputParams;
	private int languageIndex;

	/** The six status bytes of the last reply. */
	protected byte[] mSB = new byte[6];

	/**
	 * @param codePage 1251 or 1252, the Windows code page the printer's texts are in
	 */
	protected FPBase(InputStream in, OutputStream out, int codePage) {
		this.in = in;
		this.out = out;
		this.charset = Charset.forName("windows-" + codePage);
	}

	protected abstract void INIT(boolean chkInputParams, boolean autoCutInputParams) throws IOException;

	/** Throws FiscalPrinterException when mSB, just read, flags an error. */
	protected abstract void CHECK_STATUS() throws FiscalPrinterException;

	/** English text of status byte ixSB, bit ixB. */
	public abstract String getStatusBitEnStr(int ixSB, int ixB);

	/** The base has no device detection of its own and returns null. */
	public FiscalResponse detectDevice() {
		return null;
	}

	/**
	 * Sends command {@code command} with {@code data}, waits for the reply and returns its data
	 * text. The reply's status bytes are kept in mSB and checked by CHECK_STATUS.
	 */
	public synchronized String customCommand(int command, String data) throws IOException {
		byte[] body = data.getBytes(charset);
		if (body.length > MAX_DATA)
			throw new IllegalArgumentException("Data longer than " + MAX_DATA + " bytes");
		byte[] frame = frame(command, body);
		try {
			// bytes left from an earlier exchange (a late reply, SYN) are not this command's answer
			in.skip(in.available());
			for (int tries = 0; tries < TRIES; tries++) {
				out.write(frame);
				out.flush();
				int b;
				do {
					b = readByte();
				} while (b == SYN);
				if (b == PREAMBLE) {
					String answer = readReply(command);
					CHECK_STATUS();
					return answer;
				}
				// NAK, a timeout (-1) or noise: the same frame again
			}
			throw new IOException("No answer from the printer to command " + command);
		} finally {
			seq = seq == 0x7F ? 0x20 : seq + 1;
		}
	}

	private byte[] frame(int command, byte[] body) {
		ByteArrayOutputStream f = new ByteArrayOutputStream(body.length + 10);
		f.write(PREAMBLE);
		f.write(0x20 + 4 + body.length);
		f.write(seq);
		f.write(command);
		f.write(body, 0, body.length);
		f.write(POSTAMBLE);
		byte[] bytes = f.toByteArray();
		f.write(bcc(bytes, 1, bytes.length), 0, 4);
		f.write(TERMINATOR);
		return f.toByteArray();
	}

	/** The four BCC bytes of bytes[from..to). */
	private static byte[] bcc(byte[] bytes, int from, int to) {
		int sum = 0;
		for (int i = from; i < to; i++)
			sum += bytes[i] & 0xFF;
		byte[] r = new byte[4];
		for (int i = 0; i < 4; i++)
			r[i] = (byte) (0x30 + ((sum >> (12 - 4 * i)) & 0x0F));
		return r;
	}

	/** Reads the rest of a reply after its preamble, checks it, keeps the status, returns the data. */
	private String readReply(int command) throws IOException {
		int len = readByte();
		// LEN counts LEN, SEQ, CMD, 04, six status bytes and 05 at least
		if (len < 0x20 + 11)
			throw new IOException("Broken reply: length");
		byte[] r = new byte[len - 0x20 + 1 + 4 + 1];
		r[0] = PREAMBLE;
		r[1] = (byte) len;
		for (int i = 2; i < r.length; i++) {
			int b = readByte();
			if (b < 0)
				throw new IOException("Broken reply: cut short");
			r[i] = (byte) b;
		}
		int post = len - 0x20;
		int sep = post - 7;
		byte[] sum = bcc(r, 1, post + 1);
		if ((r[2] & 0xFF) != seq || (r[3] & 0xFF) != command || r[sep] != SEPARATOR || r[post] != POSTAMBLE
				|| r[post + 1] != sum[0] || r[post + 2] != sum[1] || r[post + 3] != sum[2] || r[post + 4] != sum[3]
				|| r[post + 5] != TERMINATOR)
			throw new IOException("Broken reply to command " + command);
		System.arraycopy(r, sep + 1, mSB, 0, 6);
		return new String(r, 4, sep - 4, charset);
	}

	/** The next byte, or -1 when none came within the read timeout. */
	private int readByte() throws IOException {
		long deadline = System.currentTimeMillis() + READ_TIMEOUT_MS;
		while (in.available() <= 0) {
			if (System.currentTimeMillis() >= deadline)
				return -1;
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new InterruptedIOException();
			}
		}
		int b = in.read();
		if (b < 0)
			throw new EOFException("Printer connection closed");
		return b;
	}

	/** Closes both streams; errors are ignored and a second call does nothing more. */
	public void close() {
		try {
			in.close();
		} catch (IOException e) {
		}
		try {
			out.close();
		} catch (IOException e) {
		}
	}

	public boolean getChkInputParams() {
		return chkInputParams;
	}

	/** With true, the command methods check their arguments before sending. */
	public void setChkInputParams(boolean chkInputParams) {
		this.chkInputParams = chkInputParams;
	}

	public boolean getAutoCutInputParams() {
		return autoCutInputParams;
	}

	/** With true, the command methods cut over-long texts to their limit. */
	public void setAutoCutInputParams(boolean autoCutInputParams) {
		this.autoCutInputParams = autoCutInputParams;
	}

	/** 0 is English, the language of getStatusBitEnStr. */
	public void setLanguageIndex(int languageIndex) {
		this.languageIndex = languageIndex;
	}

	/** Bit {@code bit} of status byte {@code statusByte} of the last reply. */
	public boolean getStatusBitBol(int statusByte, int bit) {
		return (mSB[statusByte] & (1 << bit)) != 0;
	}

	/**
	 * Splits text at every occurrence of any separator (tokens may be longer than one character;
	 * the longest one matching wins). Empty fields are kept, so "a,,b," gives four fields and ""
	 * gives one; the result is never padded.
	 */
	protected String[] split(String text, String[] separators) {
		List<String> fields = new ArrayList<String>();
		int start = 0;
		int i = 0;
		while (i < text.length()) {
			int match = 0;
			for (String s : separators)
				if (s.length() > match && text.startsWith(s, i))
					match = s.length();
			if (match > 0) {
				fields.add(text.substring(start, i));
				i += match;
				start = i;
			} else {
				i++;
			}
		}
		fields.add(text.substring(start));
		return fields.toArray(new String[0]);
	}

	/**
	 * The integer the text starts with (after blanks), clamped to the int range; 0 when it starts
	 * with none. "12abc" gives 12, "abc" 0, so range checks before notInt see 0 for a non-number.
	 */
	protected int toInt(String s) {
		Matcher m = s == null ? null : INT_PREFIX.matcher(s);
		if (m == null || !m.lookingAt())
			return 0;
		try {
			return Integer.parseInt(m.group(1));
		} catch (NumberFormatException e) {
			return m.group(1).startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
		}
	}

	/** The decimal number the text starts with (after blanks); 0 when it starts with none. */
	protected double toDouble(String s) {
		Matcher m = s == null ? null : DOUBLE_PREFIX.matcher(s);
		return m == null || !m.lookingAt() ? 0 : Double.parseDouble(m.group(1));
	}

	/** True unless the whole text (blanks around it aside) is an integer. */
	protected boolean notInt(String s) {
		return s == null || !INT.matcher(s.trim()).matches();
	}

	/** True unless the whole text (blanks around it aside) is a plain decimal number. */
	protected boolean notDbl(String s) {
		return s == null || !DOUBLE.matcher(s.trim()).matches();
	}
}
