package printer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Device stand-in, not a real printer: a plain fiscal printer of the FMP10 family for tests and
 * local runs. It sits at the far end of an in-memory serial line ({@link #toHost()},
 * {@link #fromHost()}), decodes the frames FPBase writes and answers in the same framing (see
 * FPBase's Javadoc) with six status bytes. It keeps what the jobs need: the fiscal and non-fiscal
 * receipt-open bits (status byte 2 bits 3 and 5), the sums of the sale lines per tax group, the
 * payments, the printed lines (its journal, which command 120 reads out line by line and the
 * daily closure, command 69 with "0", clears), the day totals, the cash drawer and the clock.
 * A command that does not fit the state is refused with the "cannot be performed in the current
 * fiscal mode" bit, bad data with the syntax bit. Commands it does not model succeed with empty
 * data. Texts are in code page 1252; closing either stream ends it. Made as the TZA model, it
 * answers command 69 with the closure number and the tax-group totals alone (no day total).
 */
public class FiscalPrinterStub {

	private static final int SYN = 0x16;
	private static final int NAK = 0x15;
	private static final Charset CP = Charset.forName("windows-1252");
	private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("dd-MM-yy HH:mm:ss");
	private static final String GROUPS = "ABCDEFGH";
	private static final String NAME = "FMP10";
	private static final String SERIAL = "DT000001";
	private static final String FISCAL_MEMORY = "02000001";
	/** Sale data after the tab: tax group, price, optional "*" quantity, then anything (discounts). */
	private static final Pattern SALE = Pattern.compile("([A-H])([+-]?\\d+(?:\\.\\d+)?)(?:\\*(\\d+(?:\\.\\d+)?))?.*", Pattern.DOTALL);
	/** Payment data after the tab: optional payment code, optional "+" amount. */
	private static final Pattern PAYMENT = Pattern.compile("([A-Z]?)(?:\\+?(\\d+(?:\\.\\d+)?))?");

	private final Line hostToPrinter = new Line();
	private final Line printerToHost = new Line();

	private final List<String> journal = new ArrayList<String>();
	private int journalRead;
	private boolean fiscalOpen;
	private boolean nonFiscalOpen;
	private final double[] receipt = new double[8];
	private int sales;
	private boolean paying;
	private double paid;
	private final double[] day = new double[8];
	private int allReceipts;
	private int fiscalReceipts;
	private int closures;
	private double cash;
	private double cashIn;
	private double cashOut;
	private Duration clock = Duration.ZERO;
	private final byte[] injected = new byte[6];
	private boolean breakNext;
	private int lastSeq = -1;
	private int lastCmd;
	private byte[] lastReply;
	private final boolean tza;

	/** Starts the printer; it answers on its own thread until the host closes the line. */
	public FiscalPrinterStub() {
		this(false);
	}

	/** Starts the printer as the TZA model (tza true) or as the other models. */
	public FiscalPrinterStub(boolean tza) {
		this.tza = tza;
		Thread t = new Thread(this::serve, "fiscal-printer-stub");
		t.setDaemon(true);
		t.start();
	}

	/** The stream the host reads the printer's answers from. */
	public InputStream toHost() {
		return printerToHost.in;
	}

	/** The stream the host writes its commands to. */
	public OutputStream fromHost() {
		return hostToPrinter.out;
	}

	/** The lines printed since the last daily closure. */
	public synchronized List<String> journal() {
		return new ArrayList<String>(journal);
	}

	/** The sum of the sale lines of the open receipt, or of the last one closed. */
	public synchronized double total() {
		return sum(receipt);
	}

	public synchronized boolean fiscalOpen() {
		return fiscalOpen;
	}

	public synchronized boolean nonFiscalOpen() {
		return nonFiscalOpen;
	}

	/** The next answer carries these bits of status byte statusByte; that command is not carried out. */
	public synchronized void failNext(int statusByte, int bits) {
		injected[statusByte] |= bits;
	}

	/** The next answer goes out with a wrong checksum. */
	public synchronized void breakNextReply() {
		breakNext = true;
	}

	private void serve() {
		InputStream in = hostToPrinter.in;
		OutputStream out = printerToHost.out;
		try {
			for (int b = in.read(); b >= 0; b = in.read()) {
				if (b != 0x01)
					continue;
				int len = in.read();
				if (len < 0x20 + 4) {
					out.write(NAK);
					continue;
				}
				byte[] f = new byte[len - 0x20 + 6];
				f[0] = 0x01;
				f[1] = (byte) len;
				for (int i = 2; i < f.length; i++) {
					int c = in.read();
					if (c < 0)
						return;
					f[i] = (byte) c;
				}
				int post = len - 0x20;
				if (f[post] != 0x05 || f[f.length - 1] != 0x03
						|| !Arrays.equals(bcc(f, 1, post + 1), Arrays.copyOfRange(f, post + 1, post + 5))) {
					out.write(NAK);
					continue;
				}
				out.write(SYN);
				out.write(answer(f[2] & 0xFF, f[3] & 0xFF, new String(f, 4, post - 4, CP)));
			}
		} catch (IOException e) {
			// the line is closed
		}
	}

	private synchronized byte[] answer(int seq, int cmd, String data) {
		// a frame sent again with the same sequence number is not carried out twice
		if (seq == lastSeq && cmd == lastCmd)
			return lastReply;
		byte[] status = { (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80 };
		String reply = "";
		boolean fail = false;
		for (int i = 0; i < 6; i++) {
			fail |= injected[i] != 0;
			status[i] |= injected[i];
			injected[i] = 0;
		}
		if (!fail) {
			try {
				reply = execute(cmd, data);
			} catch (Refused e) {
				status[e.statusByte] |= e.bit;
				status[0] |= 0x20; // general error
			}
		}
		status[2] |= (fiscalOpen ? 0x08 : 0) | (nonFiscalOpen ? 0x20 : 0);

		byte[] body = reply.getBytes(CP);
		byte[] f = new byte[body.length + 17];
		int post = body.length + 11;
		f[0] = 0x01;
		f[1] = (byte) (0x20 + post);
		f[2] = (byte) seq;
		f[3] = (byte) cmd;
		System.arraycopy(body, 0, f, 4, body.length);
		f[body.length + 4] = 0x04;
		System.arraycopy(status, 0, f, body.length + 5, 6);
		f[post] = 0x05;
		System.arraycopy(bcc(f, 1, post + 1), 0, f, post + 1, 4);
		f[post + 5] = 0x03;
		lastSeq = seq;
		lastCmd = cmd;
		lastReply = f;
		if (breakNext) {
			breakNext = false;
			f = f.clone();
			f[post + 1] ^= 0x01;
		}
		return f;
	}

	private String execute(int cmd, String data) throws Refused {
		switch (cmd) {
		case 38: // open a non-fiscal receipt
			mode(!fiscalOpen && !nonFiscalOpen);
			nonFiscalOpen = true;
			allReceipts++;
			print("NON-FISCAL RECEIPT");
			return allReceipts + "," + fiscalReceipts;
		case 39: // close it
			mode(nonFiscalOpen);
			nonFiscalOpen = false;
			print("END OF NON-FISCAL RECEIPT");
			return allReceipts + "," + fiscalReceipts;
		case 42: // non-fiscal text
			mode(nonFiscalOpen);
			print(data);
			return "";
		case 48: // open a fiscal receipt: operator, password, ...
			mode(!fiscalOpen && !nonFiscalOpen);
			syntax(data.contains(","));
			fiscalOpen = true;
			Arrays.fill(receipt, 0);
			sales = 0;
			paying = false;
			paid = 0;
			allReceipts++;
			fiscalReceipts++;
			print("FISCAL RECEIPT " + fiscalReceipts);
			return allReceipts + "," + fiscalReceipts;
		case 49:
			sale(data);
			return "";
		case 51: // subtotal
			mode(fiscalOpen);
			print("SUBTOTAL " + money(sum(receipt)));
			return money(sum(receipt)) + groups(receipt);
		case 53:
			return pay(data);
		case 54: // fiscal text
			mode(fiscalOpen);
			print(data);
			return "";
		case 56: // close the fiscal receipt once paid
			mode(fiscalOpen && paying && paid >= sum(receipt) - 0.005);
			fiscalOpen = false;
			for (int i = 0; i < 8; i++)
				day[i] += receipt[i];
			print("END OF FISCAL RECEIPT " + fiscalReceipts);
			return allReceipts + "," + fiscalReceipts;
		case 60: // cancel the fiscal receipt before any payment
			mode(fiscalOpen && !paying);
			fiscalOpen = false;
			Arrays.fill(receipt, 0);
			print("RECEIPT CANCELLED");
			return "";
		case 61: // set the clock: DD-MM-YY HH:MM:SS
			try {
				clock = Duration.between(LocalDateTime.now(), LocalDateTime.parse(data, CLOCK));
			} catch (DateTimeParseException e) {
				throw new Refused(0, 0x01);
			}
			return "";
		case 62: // read the clock
			return LocalDateTime.now().plus(clock).format(CLOCK);
		case 69: // daily report: "0" closure (Z), "2" without closure (X)
			mode(!fiscalOpen && !nonFiscalOpen);
			char type = data.isEmpty() ? ' ' : data.charAt(0);
			syntax(type == '0' || type == '2');
			String totals = tza ? groups(day).substring(1) : money(sum(day)) + groups(day);
			if (type == '2') {
				print("X REPORT");
				print("DAY TOTAL " + money(sum(day)));
				return closures + "," + totals;
			}
			closures++;
			Arrays.fill(day, 0);
			journal.clear();
			journalRead = 0;
			return closures + "," + totals;
		case 70: // cash in (positive) or out (negative); empty data only reads
			double amount = data.isEmpty() ? 0 : number(data);
			if (cash + amount < 0)
				return "F," + money(cash) + "," + money(cashIn) + "," + money(cashOut);
			cash += amount;
			if (amount > 0) {
				cashIn += amount;
				print("CASH IN " + money(amount));
			} else if (amount < 0) {
				cashOut -= amount;
				print("CASH OUT " + money(-amount));
			}
			return "P," + money(cash) + "," + money(cashIn) + "," + money(cashOut);
		case 76: // receipt state: open, sale lines, amount, tender
			return (fiscalOpen || nonFiscalOpen ? 1 : 0) + "," + sales + "," + money(sum(receipt)) + "," + money(paid);
		case 90: // identification: "#" gives the device data, anything else the name line
			if (data.equals("#"))
				return "2,21," + NAME + ",0,1,100,0," + SERIAL;
			return NAME + ",1.00 12Jan16 1200,A5C3,00000000," + SERIAL + "," + FISCAL_MEMORY;
		case 120: // journal: "F" first line, "N" next line ("P,text" while there is one), "E,SHA-1" confirm
			if (data.equals("F"))
				journalRead = 0;
			if (data.equals("F") || data.equals("N"))
				return journalRead < journal.size() ? "P," + journal.get(journalRead++) : "F";
			syntax(data.startsWith("E,") && data.substring(2).equalsIgnoreCase(journalDigest()));
			return "";
		default:
			return "";
		}
	}

	/** Data: text (lines split by "\n"), tab, tax group, price, optional "*" quantity. */
	private void sale(String data) throws Refused {
		mode(fiscalOpen && !paying);
		int tab = data.indexOf('\t');
		syntax(tab >= 0);
		Matcher m = SALE.matcher(data.substring(tab + 1));
		syntax(m.matches());
		double price = Double.parseDouble(m.group(2));
		double qty = m.group(3) == null ? 1 : Double.parseDouble(m.group(3));
		double amount = Math.round(price * qty * 100) / 100.0;
		receipt[GROUPS.indexOf(m.group(1))] += amount;
		sales++;
		if (tab > 0)
			print(data.substring(0, tab));
		print(String.format(Locale.ROOT, "%.3f x %.2f = %.2f %s", qty, price, amount, m.group(1)));
	}

	/** Data: [text lines, tab] [payment code] [+amount]; no amount pays what is left, no code is cash. */
	private String pay(String data) throws Refused {
		double total = sum(receipt);
		mode(fiscalOpen && !(paying && paid >= total - 0.005));
		int tab = data.indexOf('\t');
		Matcher m = PAYMENT.matcher(data.substring(tab + 1));
		syntax(m.matches());
		if (tab > 0)
			print(data.substring(0, tab));
		if (!paying)
			print("TOTAL " + money(total));
		paying = true;
		String code = m.group(1).isEmpty() ? "P" : m.group(1);
		double amount = m.group(2) == null ? total - paid : Double.parseDouble(m.group(2));
		paid += amount;
		print((code.equals("P") ? "CASH " : "PAYMENT " + code + " ") + money(amount));
		if (code.equals("P"))
			cash += amount;
		if (paid < total - 0.005)
			return "R" + money(total - paid);
		double change = paid - total;
		if (change > 0.005) {
			print("CHANGE " + money(change));
			cash -= change;
		}
		return "D" + money(change);
	}

	private void print(String text) {
		if (!text.isEmpty() && text.charAt(0) == '\n')
			text = text.substring(1);
		journal.addAll(Arrays.asList(text.split("\n", -1)));
	}

	/** SHA-1 of the journal as the host reads it: each line plus CR LF, in code page 1252. */
	private String journalDigest() {
		StringBuilder text = new StringBuilder();
		for (String line : journal)
			text.append(line).append("\r\n");
		try {
			byte[] d = MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(CP));
			StringBuilder hex = new StringBuilder();
			for (byte b : d)
				hex.append(String.format("%02X", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static double sum(double[] sums) {
		double s = 0;
		for (double v : sums)
			s += v;
		return s;
	}

	private static String groups(double[] sums) {
		StringBuilder r = new StringBuilder();
		for (double v : sums)
			r.append(',').append(money(v));
		return r.toString();
	}

	private static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	private static double number(String s) throws Refused {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			throw new Refused(0, 0x01);
		}
	}

	private static void mode(boolean allowed) throws Refused {
		if (!allowed)
			throw new Refused(1, 0x02); // cannot be performed in the current fiscal mode
	}

	private static void syntax(boolean ok) throws Refused {
		if (!ok)
			throw new Refused(0, 0x01); // syntax error
	}

	private static byte[] bcc(byte[] bytes, int from, int to) {
		int sum = 0;
		for (int i = from; i < to; i++)
			sum += bytes[i] & 0xFF;
		byte[] r = new byte[4];
		for (int i = 0; i < 4; i++)
			r[i] = (byte) (0x30 + ((sum >> (12 - 4 * i)) & 0x0F));
		return r;
	}

	/** A refused command: the status bit it sets. */
	private static final class Refused extends Exception {
		private static final long serialVersionUID = 1L;
		final int statusByte;
		final int bit;

		Refused(int statusByte, int bit) {
			this.statusByte = statusByte;
			this.bit = bit;
		}
	}

	/** One direction of the serial line: what is written to out is read from in, in order. */
	private static final class Line {
		private final BlockingQueue<Integer> bytes = new LinkedBlockingQueue<Integer>();

		final InputStream in = new InputStream() {
			@Override
			public int read() throws IOException {
				try {
					int b = bytes.take();
					if (b < 0)
						bytes.add(b); // stays closed
					return b;
				} catch (InterruptedException e) {
					throw new InterruptedIOException();
				}
			}

			@Override
			public int read(byte[] buf, int off, int len) throws IOException {
				if (len == 0)
					return 0;
				int b = read();
				if (b < 0)
					return -1;
				buf[off] = (byte) b;
				int n = 1;
				while (n < len && bytes.peek() != null && bytes.peek() >= 0)
					buf[off + n++] = (byte) (int) bytes.poll();
				return n;
			}

			@Override
			public int available() {
				return bytes.size();
			}

			@Override
			public void close() {
				bytes.add(-1);
			}
		};

		final OutputStream out = new OutputStream() {
			@Override
			public void write(int b) {
				bytes.add(b & 0xFF);
			}

			@Override
			public void close() {
				bytes.add(-1);
			}
		};
	}
}
