/*
 * Builds text commands for a fiscal printer driver on top of FPBase and turns the replies into
 * FiscalResponse objects. Most public methods follow one path. While getChkInputParams() is true
 * they validate their String arguments and throw IllegalArgumentException with a numbered error
 * code. While getAutoCutInputParams() is true they shorten over-long texts. They then join the
 * fields with the separators the command expects, pass a command number and that string to
 * customCommand, and split the returned string into named keys. INIT sets the two flags these
 * methods read, so it should run before any command whose checking or cutting matters.
 * CHECK_STATUS turns selected bits of mSB into FiscalPrinterException, and getStatusBitEnStr
 * returns a text for every bit of entries 0 to 5.
 */
package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalPrinterException;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BGRDP55KL extends FPBase
{
	/**
	 * BGRDP55KL constructor.
	 * 
	 * @param in
	 *            is InputStream object to receive data from.
	 * @param out
	 *            is OutputStream object to send data to.
	 * @param id
	 *            not used; the code page is always 1251.
	 */
	public BGRDP55KL(InputStream in, OutputStream out, int id)
	{
		// Whatever id is passed, the only arguments FPBase receives that differ between instances
		// are the two streams; the number 1251 is fixed here.
		super(in, out, 1251);
	}

	/**
	 * Tests ten single bits of mSB entries 0, 1, 2 and 4 in a fixed order, throws on the first one
	 * that is set, and passes mSB along with the message. The order decides which message a caller
	 * sees. With mSB[0] equal to 0x23, the 0x20 test fires first, so the general-error text is
	 * thrown even though bits 0x02 and 0x01 are also set. Bits not listed, such as 0x08 of entry
	 * 2, never throw. The method returns normally when none of the ten bits is set, and it needs
	 * mSB to have at least five entries.
	 */
	@Override
	protected void CHECK_STATUS() throws FiscalPrinterException
	{
		// index: 0 mask: 0x20 name: General error
		if ((mSB[0] & 0x20) > 0)
			throw new FiscalPrinterException("General error OR of all errors marked with \u2018#\u2019", mSB);
		// index: 0 mask: 0x02 name: Unknown command
		if ((mSB[0] & 0x02) > 0)
			throw new FiscalPrinterException("Code of incoming command is invalid", mSB);
		// index: 0 mask: 0x01 name: Wrong syntax
		if ((mSB[0] & 0x01) > 0)
			throw new FiscalPrinterException("Incoming data has syntax error", mSB);
		// index: 1 mask: 0x40 name: Tax terminal error
		if ((mSB[1] & 0x40) > 0)
			throw new FiscalPrinterException("The internal tax terminal does not respond", mSB);
		// index: 1 mask: 0x02 name: Invalid mode
		if ((mSB[1] & 0x02) > 0)
			throw new FiscalPrinterException("If command cannot be performed in the current fiscal mode", mSB);
		// index: 1 mask: 0x01 name: Range error
		if ((mSB[1] & 0x01) > 0)
			throw new FiscalPrinterException("If during command some of the fields for the sums overflow.", mSB);
		// index: 2 mask: 0x04 name: End of KLEN
		if ((mSB[2] & 0x04) > 0)
			throw new FiscalPrinterException("End of KLEN (less than 1 MB of KLEN free)", mSB);
		// index: 2 mask: 0x01 name: Lack of paper
		if ((mSB[2] & 0x01) > 0)
			throw new FiscalPrinterException("No paper.", mSB);
		// index: 4 mask: 0x20 name: Another error
		if ((mSB[4] & 0x20) > 0)
			throw new FiscalPrinterException("OR of all mistakes marked by \u2018*\u2019 from bytes 4 and 5", mSB);
		// index: 4 mask: 0x10 name: Fiscal memory full
		if ((mSB[4] & 0x10) > 0)
			throw new FiscalPrinterException("Fiscal memory is full.", mSB);
	};

	/**
	 * Sets the input checking and auto-cut flags and resets the language
	 * index.
	 */
	@Override
	public void INIT(boolean type, boolean Input)
	{
		// The boolean named type goes to setChkInputParams and the one named Input goes to
		// setAutoCutInputParams. A caller that swaps the two arguments gets auto-cutting where it
		// wanted checking, or the reverse.
		setAutoCutInputParams(Input); // set input parameter autocut
		setChkInputParams(type); // set check input parameter
		// Every INIT call sets the language index back to 0, so a value set before a
		// re-initialisation does not survive it.
		setLanguageIndex(0);
		return;
	} // INIT

	/**
	 * Sends command 33 with an empty data string and discards whatever customCommand returns. The
	 * returned FiscalResponse carries no fields, so success only means customCommand returned
	 * without throwing.
	 */
	public FiscalResponse cmd33v0b0() throws IOException
	{
		customCommand(33, "");

		FiscalResponse res = new FiscalResponse(0);

		return res;
	}

	/**
	 * @param sn
	 *            text of up to 20 characters
	 */
	public FiscalResponse cmd35v0b0(String sn) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// With checking on, sn must be non-null, non-empty and at most 20 characters. Null is
			// tested first because the later length() calls would otherwise throw
			// NullPointerException instead of the numbered IllegalArgumentException.
			if (sn == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (sn.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (sn.length() > 20)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		} // end check parameters

		// out is always the empty string, so data starts as exactly sn. If checking is off and sn
		// is null, Java string conversion turns the null into the text null, and that text is
		// sent. The exception is when auto-cut is on: there sn.length() throws
		// NullPointerException before anything is sent.
		String out = "";
		String data = "" + out + sn;
		// Cutting only changes data for text over 20 characters; a 25-character value becomes its
		// first 20. With checking on such a value has already thrown -10502, so the cut only takes
		// effect when checking is off and auto-cut is on.
		if (getAutoCutInputParams())
		{
			if (sn.length() > 20)
				data = "" + out + sn.substring(0, 20);
			else
				data = "" + out + sn;
		}
		// Command 35 is sent with the possibly cut text as its whole data. The reply string is not
		// read.
		customCommand(35, data);

		FiscalResponse res = new FiscalResponse(0);

		return res;
	}

	/**
	 * Sends command 38 with no data and reads two comma-separated fields from the reply: element 0
	 * becomes Allreceipt and element 1 ErrCode. If split returns fewer than two elements, ans[1]
	 * throws ArrayIndexOutOfBoundsException before any FiscalResponse exists. Elements after the
	 * second are dropped.
	 */
	public FiscalResponse cmd38v0b0() throws IOException
	{
		String[] ans;
		ans = split(customCommand(38, ""), new String[] { "," });

		FiscalResponse res = new FiscalResponse(2);

		res.put("Allreceipt", ans[0]);
		res.put("ErrCode", ans[1]);
		return res;
	}

	/**
	 * Unlike command 38, the reply of command 39 is not split. The whole string, commas included,
	 * is stored under one key, so a caller has to parse it further itself.
	 */
	public FiscalResponse cmd39v0b0() throws IOException
	{
		String ans;
		ans = customCommand(39, "");

		FiscalResponse res = new FiscalResponse(1);

		// This key is capitalised differently from the "Allreceipt" key in cmd38v0b0. Lookups
		// must use it exactly as written here.
		res.put("AllReceipt", ans);
		return res;
	}

	/**
	 * @param op
	 *            text of up to 46 characters
	 */
	public FiscalResponse cmd42v0b0(String op) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// Same check-then-cut pattern as cmd35v0b0 but with a 46-character limit. While
			// checking is on, a null or empty op throws -10500 and 47 or more characters throw
			// -10502.
			if (op == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (op.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (op.length() > 46)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		} // end check parameters

		// With auto-cut on, a 50-character op is sent as its first 46 characters. With both flags
		// off it is sent whole, however long, and a null op becomes the text null.
		String out = "";
		String data = "" + out + op;
		if (getAutoCutInputParams())
		{
			if (op.length() > 46)
				data = "" + out + op.substring(0, 46);
			else
				data = "" + out + op;
		}
		customCommand(42, data);

		FiscalResponse res = new FiscalResponse(0);

		return res;
	}

	/**
	 * @param character
	 *            leading character of the data
	 * @param str
	 *            text sent after the character
	 */
	public FiscalResponse cmd43v0b0(String character, String str) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// Only character is checked, and only for null or empty. Its length is not limited to
			// one, so a multi-character prefix is sent as given. str is never checked, so a null
			// str is appended as the text null.
			if (character == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (character.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
		} // end check parameters

		String out = "";
		// No separator is inserted between the two parts: character X and str abc give the data
		// Xabc. Neither part is cut, because auto-cut is not consulted in this method.
		String data = out + character + str;
		customCommand(43, data);

		FiscalResponse res = new FiscalResponse(0);

		return res;
	}

	/**
	 * Sends command 43 with the "I" prefix and returns the answer as
	 * OUTP_STR.
	 * 
	 * @param str
	 *            text sent after the "I" prefix
	 */
	public FiscalResponse cmd43v0b1(String str) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// With checking on, str must be non-null and non-empty. This variant has no length
			// limit and no cutting.
			if (str == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (str.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
		} // end check parameters

		String out = "";
		String data = out + "I" + str;
		String ans = customCommand(43, data);

		FiscalResponse res = new FiscalResponse(1);

		res.put("OUTP_STR", ans);
		return res;
	}

	/**
	 * @param invoice
	 *            number between 1 and 99
	 */
	public FiscalResponse cmd44v0b0(String invoice) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// invoice is range-checked through toInt. Values above 99 throw -10511 and values
			// below 1 throw -10512, so 0 fails with -10512 and 100 with -10511. The string, not
			// the parsed number, is sent, so whatever formatting it has, such as a leading zero,
			// reaches the device unchanged.
			if (invoice == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (invoice.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(invoice) > 99)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (toInt(invoice) < 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
		} // end check parameters

		// The invoice string is the whole data for command 44, and the reply is not read.
		String out = "";
		String data = "" + out + invoice;
		customCommand(44, data);

		FiscalResponse res = new FiscalResponse(0);

		return res;
	}

	/**
	 * @param str
	 *            text of up to 20 characters
	 */
	public FiscalResponse cmd47v0b0(String str) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// Same checks as cmd35v0b0 with a 20-character limit, but for command 47. Null and
			// empty give -10500 and length over 20 gives -10502.
			if (str == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (str.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (str.length() > 20)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		} // end check parameters

		// Auto-cut keeps the first 20 characters; otherwise str is sent whole. Because checking
		// already rejects longer text, the cut only matters while checking is off.
		String out = "";
		String data = "" + out + str;
		if (getAutoCutInputParams())
		{
			if (str.length() > 20)
				data = "" + out + str.substring(0, 20);
			else
				data = "" + out + str;
		}
		customCommand(47, data);

		FiscalResponse res = new FiscalResponse(0);

		return res;
	}

	/**
	 * @param r
	 *            number between 1 and 16
	 * @param sum
	 *            value up to 99999999
	 * @param type
	 *            value up to 99999
	 * @return Allreceipt and FiscReceipt
	 */
	public FiscalResponse cmd48v0b0(String r, String sum, String type) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// r must fall in 1..16 through toInt, sum must be at most 99999999 and type at most
			// 99999. sum and type have no lower bound, so 0 passes. Every field is null- and
			// empty-tested before toInt sees it, which keeps a null from reaching the numeric
			// helpers.
			if (r == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (r.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(r) > 16)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (toInt(r) < 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");

			if (sum == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (sum.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(sum) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (type == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (type.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(type) > 99999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
		} // end check parameters

		// The three values are joined with commas in argument order: r 3, sum 1500 and type 2 give
		// 3,1500,2. None of them is cut, because auto-cut is not consulted in this method.
		String out = "";
		String data = "" + out + r;
		data = data + ",";
		data = data + sum;
		data = data + ",";
		data = data + type;
		String ans = customCommand(48, data);
		String[] anss;
		// The reply is split on commas; element 0 becomes Allreceipt and element 1 FiscReceipt. A
		// reply that splits into one element makes anss[1] throw ArrayIndexOutOfBoundsException.
		anss = split(ans, new String[] { "," });

		FiscalResponse res = new FiscalResponse(2);

		res.put("Allreceipt", anss[0]);
		res.put("FiscReceipt", anss[1]);
		return res;
	}

	/**
	 * Same as cmd48v0b0, with ",I" appended to the data.
	 * 
	 * @param r
	 *            number between 1 and 16
	 * @param sum
	 *            value up to 99999999
	 * @param i
	 *            value up to 99999
	 * @return Allreceipt and FiscReceipt
	 */
	public FiscalResponse cmd48v0b1(String r, String sum, String i) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// Checks match cmd48v0b0 field for field: i takes the place of type with the same
			// 99999 ceiling, and r keeps its 1..16 range.
			if (r == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (r.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(r) > 16)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (toInt(r) < 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");

			if (sum == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (sum.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(sum) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (i == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (i.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(i) > 99999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
		} // end check parameters

		String out = "";
		String data = "" + out + r;
		data = data + ",";
		data = data + sum;
		data = data + ",";
		data = data + i;
		// With r 3, sum 1500 and i 2 the data is 3,1500,2,I. The reply is read into the same two
		// keys as in cmd48v0b0.
		data = data + ",I";
		String ans = customCommand(48, data);
		String[] anss;
		anss = split(ans, new String[] { "," });

		FiscalResponse res = new FiscalResponse(2);

		res.put("Allreceipt", anss[0]);
		res.put("FiscReceipt", anss[1]);
		return res;
	}

	/**
	 * Sends command 49 as: text1 "\n" text2 "\t" taxGroup price "*" quantity
	 * "," discountPercent.
	 */
	public FiscalResponse cmd49v0b0(String text1, String text2, String taxGroup, String price, String quantity,
			String discountPercent) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// With checking on, text1 and text2 may hold 1 to 30 characters and taxGroup exactly
			// one. price and quantity may be at most 9.9999999E07, which is 99999999, and
			// discountPercent must lie between -99 and 99. An over-maximum price and an
			// over-maximum discount both give -10506, while quantity uses -10508, so -10506 alone
			// does not say which of the two failed.
			if (text1 == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (text1.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (text1.length() > 30)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (text2 == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (text2.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (text2.length() > 30)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (taxGroup == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (taxGroup.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (taxGroup.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (price == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (price.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			// Only an upper bound is tested for price and quantity. The caller's formatting of the
			// number is what gets sent.
			if (toDouble(price) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (quantity == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (quantity.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(quantity) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

			if (discountPercent == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (discountPercent.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(discountPercent) > 99.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (toDouble(discountPercent) < -99.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
		} // end check parameters

		// Each text is cut only when auto-cut is on and the text is too long. The &&
		// short-circuits, so with auto-cut off length() is never called and a null text1 is
		// appended as the text null. With text1 Milk, text2 1L, taxGroup B, price 2.50, quantity 3
		// and discount -10, the data is Milk, a line feed, 1L, a tab, then B2.50*3,-10.
		String data = "";
		if (getAutoCutInputParams() && text1.length() > 30)
			data = data + text1.substring(0, 30);
		else
			data = data + text1;
		data = data + "\n";
		if (getAutoCutInputParams() && text2.length() > 30)
			data = data + text2.substring(0, 30);
		else
			data = data + text2;
		data = data + "\t";
		// taxGroup is followed directly by price, so a longer group would run into the price
		// digits. Checking and cutting both hold it to one character.
		if (getAutoCutInputParams() && taxGroup.length() > 1)
			data = data + taxGroup.substring(0, 1);
		else
			data = data + taxGroup;
		// price, quantity and discountPercent are appended exactly as passed, with asterisk and
		// comma between them. No rounding or reformatting happens here.
		data = data + price;
		data = data + "*";
		data = data + quantity;
		data = data + ",";
		data = data + discountPercent;
		customCommand(49, data);

		FiscalResponse res = new FiscalResponse(0);

		return res;
	}

	/**
	 * Sends command 49 as: text "\t" taxGroup price "*" quantity ","
	 * discountPercent.
	 */
	public FiscalResponse cmd49v0b1(String text, String taxGroup, String price, String quantity,
			String discountPercent) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// Checks are those of cmd49v0b0 without the second text line. text holds 1 to 30
			// characters, taxGroup exactly one, price and quantity at most 99999999, and the
			// discount lies in -99..99.
			if (text == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (text.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (text.length() > 30)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (taxGroup == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (taxGroup.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (taxGroup.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (price == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (price.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(price) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (quantity == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (quantity.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(quantity) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

			if (discountPercent == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (discountPercent.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(discountPercent) > 99.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (toDouble(discountPercent) < -99.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
		} // end check parameters

		// Built like cmd49v0b0 without the line-feed second line. text Milk, group B, price 2.50,
		// quantity 3 and discount -10 give Milk, a tab, then B2.50*3,-10.
		String data = "";
		if (getAutoCutInputParams() && text.length() > 30)
			data = data + text.substring(0, 30);
		else
			data = data + text;
		data = data + "\t";
		if (getAutoCutInputParams() && taxGroup.length() > 1)
			data = data + taxGroup.substring(0, 1);
		else
			data = data + taxGroup;
		data = data + price;
		data = data + "*";
		data = data + quantity;
		data = data + ",";
		data = data + discountPercent;
		customCommand(49, data);

		FiscalResponse res = new FiscalResponse(0);

		return res;
	}

	/**
	 * Sends command 49 as: "\n" text "\t" taxGroup price "*" quantity ","
	 * discountPercent.
	 */
	public FiscalResponse cmd49v0b2(String text, String taxGroup, String price, String quantity,
			String discountPercent) throws IOException
	{

		// CHECK INPUT PARAMETERS
		if (getChkInputParams())
		{
			// Same checks and error numbers as cmd49v0b1, applied in the same order.
			if (text == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (text.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (text.length() > 30)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (taxGroup == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (taxGroup.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (taxGroup.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (price == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (price.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(price) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (quantity == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (quantity.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(quantity) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

			if (discountPercent == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (discountPercent.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(discountPercent) > 99.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (toDouble(discountPercent) < -99.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
		} // end check parameters

		// The leading line feed is the only difference from cmd49v0b1. For the same inputs the
		// device receives a line feed, Milk, a tab and B2.50*3,-10.
		String data = "";
		data = data + "\n";
		if (getAutoCutInputParams() && text.length() > 30)
			data = data + text.substring(0, 30);
		else
			data = data + text;
		data = data + "\t";
		if (getAutoCutInputParams() && taxGroup.length() > 1)
			data = data + taxGroup.substring(0, 1);
		else
			data = data + taxGroup;
		data = data + price;
		data = data + "*";
		data = data + quantity;
		data = data + ",";
		data = data + discountPercent;
		customCommand(49, data);

		FiscalResponse res = new FiscalResponse(0);

		return res;
	}


	/** Command <b>49</b> for modification <b>" / 1 /" </b> subscription code <b>" / 0 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text. Constraints: up to 30 characters.
	  * @param textExtra         Second line of item text. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @param amountPlusMinus	Amount, a number with a plus sign for positive and minus sign for a negative amount.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v1b0(String textArticle, String textExtra, String taxGroup, String quantity, String price, String amountPlusMinus) throws IOException { 
 		// The numeric order differs from the v0 variants. Quantity is tested first against
 		// 99999999 with -10506, then price with -10508. amountPlusMinus only has to pass notDbl
 		// and has no range. Null and empty are still tested before each numeric test.
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(textExtra == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textExtra.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textExtra.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			if(amountPlusMinus == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(amountPlusMinus.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(notDbl(amountPlusMinus)) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}
 		}
		// Auto-cut is applied through nested if blocks, and both else branches append the full
		// text. With cutting off, a 40-character article is sent whole and a null article becomes
		// the text null.
		String param = "";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		param += "\n";
		if(getAutoCutInputParams()) {
			if(textExtra.length() > 30) {
				param += textExtra.substring(0, 30);
			}
			else {
				param += textExtra;
			}
		}
		else {
			param += textExtra;
		}
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		// Quantity comes before the asterisk and price after it, and the amount follows a
		// semicolon rather than a comma. Article Milk, extra 1L, group B, quantity 3, price 2.50
		// and amount +5 give Milk, a line feed, 1L, a tab, then B3*2.50;+5.
		param += quantity;
		param += "*";
		param += price;
		param += ";";
		param += amountPlusMinus;
		// The reply is discarded and an empty FiscalResponse is returned. Every command-49 variant
		// in this file ends the same way.
		customCommand(49, param);
		return new FiscalResponse(0);
	}



	/** Command <b>49</b> for modification <b>" / 1 /" </b> subscription code <b>" / 1 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @param amountPlusMinus	Amount, a number with a plus sign for positive and minus sign for a negative amount.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v1b1(String textArticle, String taxGroup, String quantity, String price, String amountPlusMinus) throws IOException { 
 		// Checks match cmd49v1b0, including the swapped -10506 and -10508 numbers for quantity and
 		// price, except that there is no second text line.
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			if(amountPlusMinus == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(amountPlusMinus.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(notDbl(amountPlusMinus)) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}
 		}
		// Data is article, tab, group, quantity, asterisk, price, semicolon and amount, for
		// example Milk, a tab, then B3*2.50;+5.
		String param = "";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		param += quantity;
		param += "*";
		param += price;
		param += ";";
		param += amountPlusMinus;
		customCommand(49, param);
		return new FiscalResponse(0);
	}



	/** Command <b>49</b> for modification <b>" / 1 /" </b> subscription code <b>" / 2 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text, sent after a leading line feed. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @param amountPlusMinus	Amount, a number with a plus sign for positive and minus sign for a negative amount.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v1b2(String textArticle, String taxGroup, String quantity, String price, String amountPlusMinus) throws IOException { 
 		// Same checks as cmd49v1b1, so the article is limited to 30 characters and the group to
 		// one.
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			if(amountPlusMinus == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(amountPlusMinus.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(notDbl(amountPlusMinus)) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}
 		}
		// Starts with a line feed and then follows cmd49v1b1 exactly. The same inputs give a line
		// feed, Milk, a tab, then B3*2.50;+5.
		String param = "";
		param += "\n";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		param += quantity;
		param += "*";
		param += price;
		param += ";";
		param += amountPlusMinus;
		customCommand(49, param);
		return new FiscalResponse(0);
	}



	/** Command <b>49</b> for modification <b>" / 2 /" </b> subscription code <b>" / 0 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text. Constraints: up to 30 characters.
	  * @param textExtra         Second line of item text. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v2b0(String textArticle, String textExtra, String taxGroup, String quantity, String price) throws IOException { 
 		// Checks match cmd49v1b0 for the texts, group, quantity and price. This variant has no
 		// amount argument.
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(textExtra == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textExtra.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textExtra.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
 		}
		String param = "";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		param += "\n";
		if(getAutoCutInputParams()) {
			if(textExtra.length() > 30) {
				param += textExtra.substring(0, 30);
			}
			else {
				param += textExtra;
			}
		}
		else {
			param += textExtra;
		}
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		// The data ends at price: Milk, a line feed, 1L, a tab, then B3*2.50, with no separator or
		// value after price.
		param += quantity;
		param += "*";
		param += price;
		customCommand(49, param);
		return new FiscalResponse(0);
	}



	/** Command <b>49</b> for modification <b>" / 2 /" </b> subscription code <b>" / 1 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v2b1(String textArticle, String taxGroup, String quantity, String price) throws IOException { 
 		// Same checks as cmd49v2b0 without the second text line.
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
 		}
		String param = "";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		// Data is article, tab, group, quantity, asterisk and price, for example Milk, a tab, then
		// B3*2.50.
		param += quantity;
		param += "*";
		param += price;
		customCommand(49, param);
		return new FiscalResponse(0);
	}



	/** Command <b>49</b> for modification <b>" / 2 /" </b> subscription code <b>" / 2 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text, sent after a leading line feed. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v2b2(String textArticle, String taxGroup, String quantity, String price) throws IOException { 
 		// Same checks as cmd49v2b1, with the same error numbers.
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
 		}
		// A leading line feed precedes the cmd49v2b1 layout. The inputs above give a line feed,
		// Milk, a tab, then B3*2.50.
		String param = "";
		param += "\n";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		param += quantity;
		param += "*";
		param += price;
		customCommand(49, param);
		return new FiscalResponse(0);
	}

	
	
	
	/**
	 * Command 49 (variant 3B)
	 * 
	 * Errors in class: -10500 to -10512
	 * 
	 * Input parameters: Item name - String in format.
	 * Item code - String in format.
	 * Item quantity - String in format.
	 * Item unit price - String in format.
	 * Item amount - String.
	 * VAT rate - String.
	 * 
	 * Output parameters: -
	 */
	public FiscalResponse cmd49v3b0(String iItemName, String iItemCode, String iItemQty, String iItemUnitPrice, String iItemAmount, String iItemVATRate) throws IOException {
		// Test Input Parameters If Needed
		if (getChkInputParams()) {
			// In this family iItemQty is tested as an integer from 1 to 60 through toInt. The unit
			// price and the amount only have a 99999999 ceiling, and the VAT rate must lie in
			// -99..99. Name and code each allow 1 to 30 characters. The single-line ifs keep the
			// null-first order, so length() is never reached on a null argument while checking is
			// on.
			if (null == iItemName) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (null == iItemCode) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemCode.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemCode.length() > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (null == iItemQty) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemQty.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(iItemQty) > 60) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(iItemQty) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (null == iItemUnitPrice) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemUnitPrice.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemUnitPrice) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (null == iItemAmount) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemAmount.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemAmount) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			if (null == iItemVATRate) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemVATRate.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemVATRate) > 99) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (toDouble(iItemVATRate) < -99) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
		}

		// Input Parameters To String 
		String params = ""; 
		// Only the name and the code are cut. The four numeric strings are appended as passed.
		if (getAutoCutInputParams()) {
			if (iItemName.length() > 30) {
				params += iItemName.substring(0, 30);
			}
			else {
				params += iItemName;
			}
		}
		else {
			params += iItemName;
		}
		params += "\n";
		if (getAutoCutInputParams()) {
			if (iItemCode.length() > 30) {
				params += iItemCode.substring(0, 30);
			}
			else {
				params += iItemCode;
			}
		}
		else {
			params += iItemCode;
		}
		// The quantity sits in its own tab-delimited slot, ahead of unit price, asterisk, amount,
		// comma and rate. Name Bread, code 001, quantity 5, unit price 1.20, amount 3 and rate 10
		// give Bread, a line feed, 001, a tab, 5, a tab, then 1.20*3,10.
		params += "\t";
		params += iItemQty;
		params += "\t";
		params += iItemUnitPrice;
		params += "*";
		params += iItemAmount;
		params += ",";
		params += iItemVATRate;
		
		// Send Command
		customCommand(49, params);

		FiscalResponse fr = new FiscalResponse(0);
		return fr;
	}

	/**
	 * Command 49 (variant 3B)
	 * 
	 * Errors in class: -10500 to -10512
	 * 
	 * Input parameters: Item name - String in format.
	 * Item quantity - String in format.
	 * Item unit price - String in format.
	 * Item amount - String.
	 * VAT rate - String.
	 * 
	 * Output parameters: -
	 */
	public FiscalResponse cmd49v3b1(String iItemName, String iItemQty, String iItemUnitPrice, String iItemAmount, String iItemVATRate) throws IOException {
		// Test Input Parameters If Needed
		if (getChkInputParams()) {
			// Same checks as cmd49v3b0 without the item code.
			if (null == iItemName) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (null == iItemQty) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemQty.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(iItemQty) > 60) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(iItemQty) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (null == iItemUnitPrice) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemUnitPrice.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemUnitPrice) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (null == iItemAmount) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemAmount.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemAmount) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			if (null == iItemVATRate) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemVATRate.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemVATRate) > 99) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (toDouble(iItemVATRate) < -99) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
		}

		// Input Parameters To String 
		String params = ""; 
		if (getAutoCutInputParams()) {
			if (iItemName.length() > 30) {
				params += iItemName.substring(0, 30);
			}
			else {
				params += iItemName;
			}
		}
		else {
			params += iItemName;
		}
		// After the name the layout is tab, quantity, tab, unit price, asterisk, amount, comma and
		// rate. Bread with 5, 1.20, 3 and 10 gives Bread, a tab, 5, a tab, then 1.20*3,10.
		params += "\t";
		params += iItemQty;
		params += "\t";
		params += iItemUnitPrice;
		params += "*";
		params += iItemAmount;
		params += ",";
		params += iItemVATRate;
		
		// Send Command
		customCommand(49, params);
		
		FiscalResponse fr = new FiscalResponse(0);
		return fr;
	}

	/**
	 * Command 49 (variant 3B)
	 * 
	 * Errors in class: -10500 to -10512
	 * 
	 * Input parameters: Item name - String in format.
	 * Item quantity - String in format.
	 * Item unit price - String in format.
	 * Item amount - String.
	 * VAT rate - String.
	 * 
	 * Output parameters: -
	 */
	public FiscalResponse cmd49v3b2(String iItemName, String iItemQty, String iItemUnitPrice, String iItemAmount, String iItemVATRate) throws IOException {
		// Test Input Parameters If Needed
		if (getChkInputParams()) {
			// Same checks as cmd49v3b1, field for field.
			if (null == iItemName) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (null == iItemQty) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemQty.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(iItemQty) > 60) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(iItemQty) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (null == iItemUnitPrice) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemUnitPrice.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemUnitPrice) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (null == iItemAmount) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemAmount.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemAmount) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			if (null == iItemVATRate) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemVATRate.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemVATRate) > 99) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (toDouble(iItemVATRate) < -99) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
		}

		// Input Parameters To String 
		String params = ""; 
		// The leading line feed is the only change from cmd49v3b1.
		params += "\n";
		if (getAutoCutInputParams()) {
			if (iItemName.length() > 30) {
				params += iItemName.substring(0, 30);
			}
			else {
				params += iItemName;
			}
		}
		else {
			params += iItemName;
		}
		params += "\t";
		params += iItemQty;
		params += "\t";
		params += iItemUnitPrice;
		params += "*";
		params += iItemAmount;
		params += ",";
		params += iItemVATRate;
		
		// Send Command
		customCommand(49, params);
		
		FiscalResponse fr = new FiscalResponse(0);
		return fr;
	}

	/**
	 * Command 49 (variant 4B)
	 * 
	 * Errors in class: -10500 to -10512
	 * 
	 * Input parameters: Item name - String in format.
	 * Item code - String in format.
	 * Item quantity - String in format.
	 * Item unit price - String in format.
	 * Item amount - String.
	 * VAT rate - String.
	 * 
	 * Output parameters: -
	 */
	public FiscalResponse cmd49v4b0(String iItemName, String iItemCode, String iItemQty, String iItemUnitPrice, String iItemAmount, String iItemVATRate) throws IOException {
		// Test Input Parameters If Needed
		if (getChkInputParams()) {
			// Checks follow cmd49v3b0 except for the VAT rate, which only has to pass notDbl and
			// has no -99..99 range.
			if (null == iItemName) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (null == iItemCode) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemCode.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemCode.length() > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (null == iItemQty) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemQty.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(iItemQty) > 60) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(iItemQty) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (null == iItemUnitPrice) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemUnitPrice.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemUnitPrice) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (null == iItemAmount) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemAmount.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemAmount) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			if (null == iItemVATRate) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemVATRate.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notDbl(iItemVATRate)) throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
		}

		// Input Parameters To String 
		String params = ""; 
		if (getAutoCutInputParams()) {
			if (iItemName.length() > 30) {
				params += iItemName.substring(0, 30);
			}
			else {
				params += iItemName;
			}
		}
		else {
			params += iItemName;
		}
		params += "\n";
		if (getAutoCutInputParams()) {
			if (iItemCode.length() > 30) {
				params += iItemCode.substring(0, 30);
			}
			else {
				params += iItemCode;
			}
		}
		else {
			params += iItemCode;
		}
		params += "\t";
		params += iItemQty;
		params += "\t";
		params += iItemUnitPrice;
		params += "*";
		params += iItemAmount;
		// The rate follows a semicolon instead of the comma used in cmd49v3b0. The earlier example
		// becomes Bread, a line feed, 001, a tab, 5, a tab, then 1.20*3;10.
		params += ";";
		params += iItemVATRate;
		
		// Send Command
		customCommand(49, params);
		
		FiscalResponse fr = new FiscalResponse(0);
		return fr;
	}

	/**
	 * Command 49 (variant 4B)
	 * 
	 * Errors in class: -10500 to -10512
	 * 
	 * Input parameters: Item name - String in format.
	 * Item quantity - String in format.
	 * Item unit price - String in format.
	 * Item amount - String.
	 * VAT rate - String.
	 * 
	 * Output parameters: -
	 */
	public FiscalResponse cmd49v4b1(String iItemName, String iItemQty, String iItemUnitPrice, String iItemAmount, String iItemVATRate) throws IOException {
		// Test Input Parameters If Needed
		if (getChkInputParams()) {
			// Checks follow cmd49v4b0 without the item code.
			if (null == iItemName) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (null == iItemQty) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemQty.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(iItemQty) > 60) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(iItemQty) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (null == iItemUnitPrice) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemUnitPrice.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemUnitPrice) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (null == iItemAmount) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemAmount.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemAmount) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			if (null == iItemVATRate) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemVATRate.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notDbl(iItemVATRate)) throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
		}

		// Input Parameters To String 
		String params = ""; 
		if (getAutoCutInputParams()) {
			if (iItemName.length() > 30) {
				params += iItemName.substring(0, 30);
			}
			else {
				params += iItemName;
			}
		}
		else {
			params += iItemName;
		}
		params += "\t";
		params += iItemQty;
		params += "\t";
		params += iItemUnitPrice;
		params += "*";
		params += iItemAmount;
		// As in cmd49v4b0 the rate follows a semicolon: Bread, a tab, 5, a tab, then 1.20*3;10.
		params += ";";
		params += iItemVATRate;
		
		// Send Command
		customCommand(49, params);
		
		FiscalResponse fr = new FiscalResponse(0);
		return fr;
	}

	/**
	 * Command 49 (variant 4B)
	 * 
	 * Errors in class: -10500 to -10512
	 * 
	 * Input parameters: Item name - String in format.
	 * Item quantity - String in format.
	 * Item unit price - String in format.
	 * Item amount - String.
	 * VAT rate - String.
	 * 
	 * Output parameters: -
	 */
	public FiscalResponse cmd49v4b2(String iItemName, String iItemQty, String iItemUnitPrice, String iItemAmount, String iItemVATRate) throws IOException {
		// Test Input Parameters If Needed
		if (getChkInputParams()) {
			// Same checks as cmd49v4b1, including the notDbl-only rate.
			if (null == iItemName) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (null == iItemQty) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemQty.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(iItemQty) > 60) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(iItemQty) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (null == iItemUnitPrice) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemUnitPrice.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemUnitPrice) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (null == iItemAmount) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemAmount.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(iItemAmount) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			if (null == iItemVATRate) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemVATRate.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notDbl(iItemVATRate)) throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
		}

		// Input Parameters To String 
		String params = ""; 
		// A leading line feed, then the cmd49v4b1 layout unchanged.
		params += "\n";
		if (getAutoCutInputParams()) {
			if (iItemName.length() > 30) {
				params += iItemName.substring(0, 30);
			}
			else {
				params += iItemName;
			}
		}
		else {
			params += iItemName;
		}
		params += "\t";
		params += iItemQty;
		params += "\t";
		params += iItemUnitPrice;
		params += "*";
		params += iItemAmount;
		params += ";";
		params += iItemVATRate;

		// Send Command
		
		customCommand(49, params);

		FiscalResponse fr = new FiscalResponse(0);
		return fr;
	}

	/**
	 * Command 49
	 * Description - text, up to 30 characters
	 * TaxGroup - text, up to 30 characters
	 * Price - integer from 1 to 60
	 * Quantity - number up to 99999999
	 * DiscSurcharge - number up to 99999999
	 */
	public FiscalResponse cmd49v5b0(String Description, String TaxGroup, String Price, String Quantity, String DiscSurcharge) throws IOException 
	{
		// Here Price, not TaxGroup, is tested as an integer in 1..60, and TaxGroup may hold up to
		// 30 characters. Quantity and DiscSurcharge only have a 99999999 ceiling, reported as
		// -10506 and -10508.
		if(getChkInputParams())
		{
			if (Description == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Description.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Description.length() > 30)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (TaxGroup == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (TaxGroup.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (TaxGroup.length() > 30)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (Price == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Price.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(Price) > 60)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (toInt(Price) < 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");

			if (Quantity == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Quantity.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(Quantity) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (DiscSurcharge == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (DiscSurcharge.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(DiscSurcharge) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

		}
		
		String parameters = "";
		// The ternary cuts Description to 30 characters only when auto-cut is on and the text is
		// longer. The other two paths append it whole.
		parameters += getAutoCutInputParams()?(Description.length() > 30?(Description.substring(0, 30)):(Description)):(Description);
		parameters += "\n";
		parameters += getAutoCutInputParams()?(TaxGroup.length() > 30?(TaxGroup.substring(0, 30)):(TaxGroup)):(TaxGroup);
		// Layout: Description, line feed, TaxGroup, tab, Price, tab, Quantity, asterisk,
		// DiscSurcharge. With Tea, A, 5, 2 and 1.50 the data is Tea, a line feed, A, a tab, 5, a
		// tab, then 2*1.50.
		parameters += "\t";
		parameters += Price;
		parameters += "\t";
		parameters += Quantity;
		parameters += "*";
		parameters += DiscSurcharge;
		
		customCommand(49,  parameters);
		return new FiscalResponse(0);
	}

	/**
	 * Command 49
	 * Description - text, up to 30 characters
	 * TaxGroup - integer from 1 to 60
	 * Price - number up to 99999999
	 * Quantity - number up to 99999999
	 */
	public FiscalResponse cmd49v5b1(String Description, String TaxGroup, String Price, String Quantity) throws IOException 
	{
		// In this variant TaxGroup is the field tested as an integer in 1..60. Price and Quantity
		// have a 99999999 ceiling, and Description allows 1 to 30 characters.
		if(getChkInputParams())
		{
			if (Description == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Description.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Description.length() > 30)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (TaxGroup == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (TaxGroup.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(TaxGroup) > 60)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (toInt(TaxGroup) < 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");

			if (Price == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Price.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(Price) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (Quantity == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Quantity.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(Quantity) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

		}

		String parameters = "";
		parameters += getAutoCutInputParams()?(Description.length() > 30?(Description.substring(0, 30)):(Description)):(Description);
		// TaxGroup sits between two tabs and is never cut. Tea, group 5, price 2.00 and quantity 3
		// give Tea, a tab, 5, a tab, then 2.00*3.
		parameters += "\t";
		parameters += TaxGroup;
		parameters += "\t";
		parameters += Price;
		parameters += "*";
		parameters += Quantity;
		customCommand(49,  parameters);
		return new FiscalResponse(0);
	}

	/**
	 * Command 49, the text preceded by a line feed
	 * Description - text, up to 30 characters
	 * TaxGroup - integer from 1 to 60
	 * Price - number up to 99999999
	 * Quantity - number up to 99999999
	 */
	public FiscalResponse cmd49v5b2(String Description, String TaxGroup, String Price, String Quantity) throws IOException 
	{
		// Same checks as cmd49v5b1: TaxGroup in 1..60, Price and Quantity up to 99999999.
		if(getChkInputParams())
		{
			if (Description == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Description.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Description.length() > 30)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (TaxGroup == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (TaxGroup.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(TaxGroup) > 60)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (toInt(TaxGroup) < 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");

			if (Price == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Price.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(Price) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (Quantity == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Quantity.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(Quantity) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

		}

		String parameters = "";
		// The line feed comes before Description; the rest matches cmd49v5b1.
		parameters += "\n";
		parameters += getAutoCutInputParams()?(Description.length() > 30?(Description.substring(0, 30)):(Description)):(Description);
		parameters += "\t";
		parameters += TaxGroup;
		parameters += "\t";
		parameters += Price;
		parameters += "*";
		parameters += Quantity;
		customCommand(49,  parameters);
		return new FiscalResponse(0);
	}

	/**
	 * Command 50
	 * TaxCode - text, up to 6 characters
	 * TaxValue - text, up to 6 characters
	 */
	public FiscalResponse cmd50v0b0(String TaxCode, String TaxValue) throws IOException 
	{
		if(getChkInputParams())
		{
			// TaxCode and TaxValue each need 1 to 6 characters while checking is on.
			if (TaxCode == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (TaxCode.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (TaxCode.length() > 6)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (TaxValue == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (TaxValue.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (TaxValue.length() > 6)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

		}

		// Both values are cut to 6 characters when auto-cut is on and joined with one comma: AB
		// and 12 give AB,12.
		String parameters = "";
		parameters += getAutoCutInputParams()?(TaxCode.length() > 6?(TaxCode.substring(0, 6)):(TaxCode)):(TaxCode);
		parameters += ",";
		parameters += getAutoCutInputParams()?(TaxValue.length() > 6?(TaxValue.substring(0, 6)):(TaxValue)):(TaxValue);

		
		String answer = customCommand(50,  parameters);
		// The reply must split into at least nine elements. The first element is divided in two:
		// its first character goes to F_RESULT and the rest to AA, so a first element X12 yields X
		// and 12. An empty first element makes substring(0, 1) throw
		// StringIndexOutOfBoundsException. substring(0) on the other elements returns their whole
		// text.
		String aCodes[] = split(answer, new String[] {","});

		FiscalResponse response = new FiscalResponse(10);
		response.put("F_RESULT", aCodes[0].substring(0, 1));
		response.put("AA", aCodes[0].substring(1));
		response.put("BB", aCodes[1].substring(0));
		response.put("CC", aCodes[2].substring(0));
		response.put("DD", aCodes[3].substring(0));
		response.put("EE", aCodes[4].substring(0));
		response.put("FF", aCodes[5].substring(0));
		response.put("GG", aCodes[6].substring(0));
		response.put("HH", aCodes[7].substring(0));
		// Element 8 is stored under DDMMYY as one string, without being cut into parts.
		response.put("DDMMYY", aCodes[8].substring(0));
		return response;
	}

	/**
	 * Command 51
	 * OpeningFiscalReceipt - integer up to 1
	 * PrintDetails - integer up to 1
	 */
	public FiscalResponse cmd51v0b0(String OpeningFiscalReceipt, String PrintDetails) throws IOException 
	{
		if(getChkInputParams())
		{
			// Both arguments are only tested against an upper bound of 1 through toInt. This
			// method has no lower-bound test.
			if (OpeningFiscalReceipt == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (OpeningFiscalReceipt.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(OpeningFiscalReceipt) > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (PrintDetails == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (PrintDetails.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(PrintDetails) > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

		}

		// The two values are joined with no separator, so OpeningFiscalReceipt 1 and PrintDetails
		// 0 are sent as 10. With checking off, a longer first value would move the second further
		// along the data.
		String parameters = "";
		parameters += OpeningFiscalReceipt;
		parameters += PrintDetails;

		
		String answer = customCommand(51,  parameters);
		// Nine reply elements are expected: SubTotal first, then TaxA to TaxH in order.
		String aCodes[] = split(answer, new String[] {","});

		FiscalResponse response = new FiscalResponse(9);
		response.put("SubTotal", aCodes[0]);
		response.put("TaxA", aCodes[1]);
		response.put("TaxB", aCodes[2]);
		response.put("TaxC", aCodes[3]);
		response.put("TaxD", aCodes[4]);
		response.put("TaxE", aCodes[5]);
		response.put("TaxF", aCodes[6]);
		response.put("TaxG", aCodes[7]);
		response.put("TaxH", aCodes[8]);
		return response;
	}

	/**
	 * Command 51, Text separated by ','
	 * OpeningFiscalReceipt - integer up to 1
	 * PrintDetails - integer up to 1
	 * Text - text
	 */
	public FiscalResponse cmd51v0b1(String OpeningFiscalReceipt, String PrintDetails, String Text) throws IOException 
	{
		// Same checks as cmd51v0b0, plus a Text that must be non-null and non-empty. Text has no
		// length limit and is never cut.
		if(getChkInputParams())
		{
			if (OpeningFiscalReceipt == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (OpeningFiscalReceipt.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(OpeningFiscalReceipt) > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (PrintDetails == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (PrintDetails.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(PrintDetails) > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (Text == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Text.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

		}

		String parameters = "";
		parameters += OpeningFiscalReceipt;
		parameters += PrintDetails;
		// Text follows a comma: 1, 0 and Text abc give 10,abc.
		parameters += ",";
		parameters += Text;

		
		String answer = customCommand(51,  parameters);
		String aCodes[] = split(answer, new String[] {","});

		FiscalResponse response = new FiscalResponse(9);
		response.put("SubTotal", aCodes[0]);
		response.put("TaxA", aCodes[1]);
		response.put("TaxB", aCodes[2]);
		response.put("TaxC", aCodes[3]);
		response.put("TaxD", aCodes[4]);
		response.put("TaxE", aCodes[5]);
		response.put("TaxF", aCodes[6]);
		response.put("TaxG", aCodes[7]);
		response.put("TaxH", aCodes[8]);
		return response;
	}

	/**
	 * Command 51, Text separated by ';'
	 * OpeningFiscalReceipt - integer up to 1
	 * PrintDetails - integer up to 1
	 * Text - text
	 */
	public FiscalResponse cmd51v0b2(String OpeningFiscalReceipt, String PrintDetails, String Text) throws IOException 
	{
		// Same checks as cmd51v0b1.
		if(getChkInputParams())
		{
			if (OpeningFiscalReceipt == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (OpeningFiscalReceipt.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(OpeningFiscalReceipt) > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (PrintDetails == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (PrintDetails.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(PrintDetails) > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (Text == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Text.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

		}

		String parameters = "";
		parameters += OpeningFiscalReceipt;
		parameters += PrintDetails;
		// Here Text follows a semicolon, giving 10;abc, but the reply is still split on commas
		// into the same nine keys.
		parameters += ";";
		parameters += Text;

		
		String answer = customCommand(51,  parameters);
		String aCodes[] = split(answer, new String[] {","});

		FiscalResponse response = new FiscalResponse(9);
		response.put("SubTotal", aCodes[0]);
		response.put("TaxA", aCodes[1]);
		response.put("TaxB", aCodes[2]);
		response.put("TaxC", aCodes[3]);
		response.put("TaxD", aCodes[4]);
		response.put("TaxE", aCodes[5]);
		response.put("TaxF", aCodes[6]);
		response.put("TaxG", aCodes[7]);
		response.put("TaxH", aCodes[8]);
		return response;
	}

	/**
	 * Command 52, Rate separated by ','
	 * NameEP - text, up to 20 characters
	 * Type - one character
	 * Amount - number up to 99999999
	 * TimeLimit - number up to 99999999
	 * Rate - number from -99 to 99
	 */
	public FiscalResponse cmd52v0b0(String NameEP, String Type, String Amount, String TimeLimit, String Rate) throws IOException 
	{
		// NameEP holds 1 to 20 characters and Type exactly one. Amount and TimeLimit are capped at
		// 99999999, reported as -10506 and -10508, and Rate must lie between -99 and 99.
		if(getChkInputParams())
		{
			if (NameEP == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (NameEP.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (NameEP.length() > 20)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (Type == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Type.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Type.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (Amount == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Amount.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(Amount) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (TimeLimit == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (TimeLimit.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(TimeLimit) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

			if (Rate == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Rate.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(Rate) > 99)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (toDouble(Rate) < -99)
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");

		}

		String parameters = "";
		// NameEP and Type are cut when auto-cut is on, and Type is followed directly by Amount
		// with no separator.
		parameters += getAutoCutInputParams()?(NameEP.length() > 20?(NameEP.substring(0, 20)):(NameEP)):(NameEP);
		parameters += "\t";
		parameters += getAutoCutInputParams()?(Type.length() > 1?(Type.substring(0, 1)):(Type)):(Type);
		// Layout: NameEP, tab, Type, Amount, asterisk, TimeLimit, comma, Rate. With Coffee, A,
		// 1.80, 2 and 5 the data is Coffee, a tab, then A1.80*2,5.
		parameters += Amount;
		parameters += "*";
		parameters += TimeLimit;
		parameters += ",";
		parameters += Rate;

		customCommand(52,  parameters);

		return new FiscalResponse(0);
	}

	/**
	 * Command 52, Rate separated by ';'
	 * NameEP - text, up to 20 characters
	 * Type - one character
	 * Amount - number up to 99999999
	 * TimeLimit - number up to 99999999
	 * Rate - number
	 */
	public FiscalResponse cmd52v0b1(String NameEP, String Type, String Amount, String TimeLimit, String Rate) throws IOException 
	{
		// Matches cmd52v0b0 except for Rate, which only has to pass notDbl and has no -99..99
		// range.
		if(getChkInputParams())
		{
			if (NameEP == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (NameEP.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (NameEP.length() > 20)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (Type == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Type.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Type.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			if (Amount == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Amount.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(Amount) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (TimeLimit == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (TimeLimit.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toDouble(TimeLimit) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

			if (Rate == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Rate.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (notDbl(Rate))
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");

		}

		String parameters = "";
		parameters += getAutoCutInputParams()?(NameEP.length() > 20?(NameEP.substring(0, 20)):(NameEP)):(NameEP);
		parameters += "\t";
		parameters += getAutoCutInputParams()?(Type.length() > 1?(Type.substring(0, 1)):(Type)):(Type);
		parameters += Amount;
		parameters += "*";
		parameters += TimeLimit;
		// Rate follows a semicolon, so the cmd52v0b0 example becomes Coffee, a tab, then
		// A1.80*2;5.
		parameters += ";";
		parameters += Rate;
		customCommand(52,  parameters);
		return new FiscalResponse(0);
	}


	/**
	 * Sends command 52 with an article name, a one-symbol group, a price and a
	 * quantity.
	 * 
	 * @param name
	 *            Article name. Maximum length is 20 symbols.
	 * @param group
	 *            Group. Exactly one symbol.
	 * @param price
	 *            Price.
	 * @param quantity
	 *            Quantity.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd52v0b2(String name, String group, String price,
			String quantity) throws IOException {

		// Checks name, group, price and quantity as cmd52v0b0 checks its first four fields. A
		// price over 99999999 gives -10506 and a quantity over it -10508.
		if (getChkInputParams()) {

			if (name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() > 20) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (group == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (group.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (group.length() > 1) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (price == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (price.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(price) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (quantity == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (quantity.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(quantity) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10508)");
			}

		}

		// The nested ternary reads as follows. If auto-cut is on and name is longer than 20, take
		// its first 20 characters; in every other case take name whole.
		String cmd = (getAutoCutInputParams() == true) ? (name.length() > 20) ? ""
				+ name.substring(0, 20)
				: "" + name
				: "" + name;

		cmd = cmd + "\t";

		cmd = (getAutoCutInputParams() == true) ? (group.length() > 1) ? cmd
				+ group.substring(0, 1) : cmd + group : cmd + group;

		// The group runs straight into price, then an asterisk and quantity: Coffee, a tab, then
		// A1.80*2.
		cmd = "" + cmd + price;

		cmd = "" + cmd + "*";

		cmd = "" + cmd + quantity;

		customCommand(52, cmd);

		return new FiscalResponse(0);
	}

	/**
	 * Sends command 52 with an article name, a department, a price, a quantity
	 * and a discount.
	 * 
	 * @param name
	 *            Article name. Maximum length is 20 symbols.
	 * @param department
	 *            Department, from 1 to 60.
	 * @param price
	 *            Price.
	 * @param quantity
	 *            Quantity.
	 * @param discount
	 *            Discount, from -99 to 99.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd52v1b0(String name, String department,
			String price, String quantity, String discount) throws IOException {

		// department takes the place of the one-character group and must be an integer from 1 to
		// 60 through toInt. discount is limited to -99..99.
		if (getChkInputParams()) {

			if (name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() > 20) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (department == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (department.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toInt(department) > 60) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10511)");
			}

			if (toInt(department) < 1) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10512)");
			}

			if (price == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (price.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(price) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (quantity == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (quantity.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(quantity) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10508)");
			}

			if (discount == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (discount.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(discount) > 99D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (toDouble(discount) < -99D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10507)");
			}

		}

		String cmd = (getAutoCutInputParams() == true) ? (name.length() > 20) ? ""
				+ name.substring(0, 20)
				: "" + name
				: "" + name;

		// department sits between two tabs and is never cut. Coffee, department 3, price 1.80,
		// quantity 2 and discount 5 give Coffee, a tab, 3, a tab, then 1.80*2,5.
		cmd = cmd + "\t";

		cmd = "" + cmd + department;

		cmd = cmd + "\t";

		cmd = "" + cmd + price;

		cmd = "" + cmd + "*";

		cmd = "" + cmd + quantity;

		cmd = "" + cmd + ",";

		// The discount is the last piece and is added inside the argument passed to customCommand.
		cmd = customCommand(52, "" + cmd + discount);

		return new FiscalResponse(0);
	}

	/**
	 * Sends command 52 with an article name, a department, a price, a quantity
	 * and a discount given as a number after ';'.
	 * 
	 * @param name
	 *            Article name. Maximum length is 20 symbols.
	 * @param department
	 *            Department, from 1 to 60.
	 * @param price
	 *            Price.
	 * @param quantity
	 *            Quantity.
	 * @param discount
	 *            Discount. Must be a number.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd52v1b1(String name, String department,
			String price, String quantity, String discount) throws IOException {

		// Same checks as cmd52v1b0 except for discount, which only has to pass notDbl.
		if (getChkInputParams()) {

			if (name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() > 20) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (department == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (department.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toInt(department) > 60) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10511)");
			}

			if (toInt(department) < 1) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10512)");
			}

			if (price == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (price.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(price) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (quantity == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (quantity.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(quantity) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10508)");
			}

			if (discount == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (discount.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (notDbl(discount) == true) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10505)");
			}

		}

		String cmd = (getAutoCutInputParams() == true) ? (name.length() > 20) ? ""
				+ name.substring(0, 20)
				: "" + name
				: "" + name;

		cmd = cmd + "\t";

		cmd = "" + cmd + department;

		cmd = cmd + "\t";

		cmd = "" + cmd + price;

		cmd = "" + cmd + "*";

		cmd = "" + cmd + quantity;

		// A semicolon precedes the discount: Coffee, a tab, 3, a tab, then 1.80*2;5.
		cmd = "" + cmd + ";";

		cmd = customCommand(52, "" + cmd + discount);

		return new FiscalResponse(0);
	}

	/**
	 * Sends command 52 with an article name, a department, a price and a
	 * quantity.
	 * 
	 * @param name
	 *            Article name. Maximum length is 20 symbols.
	 * @param department
	 *            Department, from 1 to 60.
	 * @param price
	 *            Price.
	 * @param quantity
	 *            Quantity.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd52v1b2(String name, String department,
			String price, String quantity) throws IOException {

		// Same checks as cmd52v1b0 without the discount.
		if (getChkInputParams()) {

			if (name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() > 20) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (department == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (department.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toInt(department) > 60) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10511)");
			}

			if (toInt(department) < 1) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10512)");
			}

			if (price == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (price.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(price) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (quantity == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (quantity.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(quantity) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10508)");
			}

		}

		String cmd = (getAutoCutInputParams() == true) ? (name.length() > 20) ? ""
				+ name.substring(0, 20)
				: "" + name
				: "" + name;

		// The data ends with quantity: Coffee, a tab, 3, a tab, then 1.80*2.
		cmd = cmd + "\t";

		cmd = "" + cmd + department;

		cmd = cmd + "\t";

		cmd = "" + cmd + price;

		cmd = "" + cmd + "*";

		cmd = customCommand(52, "" + cmd + quantity);

		return new FiscalResponse(0);
	}

	/**
	 * Sends command 53 with two text lines, a payment code and an amount.
	 * 
	 * @param text1
	 *            First text line. Maximum length is 36 symbols.
	 * @param text2
	 *            Second text line. Maximum length is 36 symbols.
	 * @param paid_code
	 *            Payment code. One of "P", "N", "C", "D", "I", "J", "K".
	 * @param type
	 *            Amount. Must be a number.
	 * @return On success FiscalResponse object is returned with the fields
	 *         "PaidCode" and "Amount_Out".
	 */

	public FiscalResponse cmd53v0b0(String text1, String text2,
			String paid_code, String type) throws IOException {

		// text1 and text2 are only tested for length over 36, so empty lines pass. paid_code must
		// equal one of the seven listed codes exactly. equals makes the match case-sensitive, so a
		// lowercase p fails with -10504.
		if (getChkInputParams()) {

			if (text1.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (text2.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (paid_code == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (paid_code.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			boolean val = false;

			String[] list = { "P", "N", "C", "D", "I", "J", "K" };

			// Linear search over the allowed codes. val stays false unless one matches, and break
			// stops at the first match.
			for (int i = 0; i < list.length; i++) {
				if (list[i].equals(paid_code) == true) {
					val = true;
					break;
				}
			}

			if (val == false) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10504)");
			}

			if (type == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (type.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(type) > 999999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (notDbl(type) == true) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10505)");
			}

		}

		// Layout: text1, line feed, text2, tab, paid_code, plus sign, type. With Thanks, Bye, P
		// and 20.00 the data is Thanks, a line feed, Bye, a tab, then P+20.00. With auto-cut on,
		// each text is cut to 36 characters.
		String cmd = (getAutoCutInputParams() == true) ? (text1.length() > 36) ? ""
				+ text1.substring(0, 36)
				: "" + text1
				: "" + text1;

		cmd = cmd + "\n";

		cmd = (getAutoCutInputParams() == true) ? (text2.length() > 36) ? cmd
				+ text2.substring(0, 36) : cmd + text2 : cmd + text2;

		cmd = cmd + "\t";

		cmd = "" + cmd + paid_code;

		cmd = "" + cmd + "+";

		cmd = customCommand(53, "" + cmd + type);

		// Only the first reply element is used. Its first character becomes PaidCode and the rest
		// Amount_Out, so an element P5.00 yields P and 5.00. An empty element makes substring(0,
		// 1) throw StringIndexOutOfBoundsException.
		String[] cmdArray = split(cmd, new String[] { "," });

		FiscalResponse response = new FiscalResponse(2);

		response.put("PaidCode", cmdArray[0].substring(0, 1));
		response.put("Amount_Out", cmdArray[0].substring(1));

		return response;
	}

	/**
	 * Sends command 53 with a payment code and an amount only.
	 * 
	 * @param paid_code
	 *            Payment code. One of "P", "N", "C", "D", "I", "J", "K".
	 * @param type
	 *            Amount. Must be a number.
	 * @return On success FiscalResponse object is returned with the fields
	 *         "PaidCode" and "Amount_Out".
	 */

	public FiscalResponse cmd53v0b1(String paid_code, String type)
			throws IOException {

		// Same paid_code and type checks as cmd53v0b0, without text lines.
		if (getChkInputParams()) {

			if (paid_code == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (paid_code.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			boolean val = false;

			String[] list = { "P", "N", "C", "D", "I", "J", "K" };

			for (int i = 0; i < list.length; i++) {
				if (list[i].equals(paid_code) == true) {
					val = true;
					break;
				}
			}

			if (val == false) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10504)");
			}

			if (type == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (type.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(type) > 999999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (notDbl(type) == true) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10505)");
			}

		}

		// The data still starts with a tab even though there are no text lines: P and 20.00 give a
		// tab, then P+20.00.
		String cmd = "";

		cmd = cmd + "\t";

		cmd = "" + cmd + paid_code;

		cmd = "" + cmd + "+";

		cmd = customCommand(53, "" + cmd + type);

		// The reply is parsed exactly as in cmd53v0b0, into PaidCode and Amount_Out from the first
		// element.
		String[] cmdArray = split(cmd, new String[] { "," });

		FiscalResponse response = new FiscalResponse(2);

		response.put("PaidCode", cmdArray[0].substring(0, 1));
		response.put("Amount_Out", cmdArray[0].substring(1));

		return response;
	}

	/**
	 * Sends command 54 with a line of text. With auto cut enabled, longer text
	 * is cut to 42 symbols.
	 * 
	 * @param text
	 *            Any text. Maximum length is 42 symbols.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd54v0b0(String text) throws IOException {

		// text must hold 1 to 42 characters while checking is on.
		if (getChkInputParams()) {

			if (text == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (text.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (text.length() > 42) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

		}

		// With checking off and auto-cut on, a 50-character text is sent as its first 42
		// characters. With both flags off it goes whole, and the reply is not read.
		String cmd = (getAutoCutInputParams() == true) ? (text.length() > 42) ? ""
				+ text.substring(0, 42)
				: "" + text
				: "" + text;

		customCommand(54, "" + cmd);

		return new FiscalResponse(0);
	}

	/**
	 * Sends command 56 without data.
	 * 
	 * @return On success FiscalResponse object is returned with the fields
	 *         "Allreceipt" and "FiscReceipt".
	 */

	public FiscalResponse cmd56v0b0() throws IOException {

		// Command 56 takes no data. The reply is read like that of command 48, with element 0 as
		// Allreceipt and element 1 as FiscReceipt.
		String cmd = customCommand(56, "");

		String[] cmdArray = split(cmd, new String[] { "," });

		FiscalResponse response = new FiscalResponse(2);

		response.put("Allreceipt", cmdArray[0]);
		response.put("FiscReceipt", cmdArray[1]);

		return response;
	}

	/**
	 * Sends command 57 with six tab-separated fields.
	 * 
	 * @param recipient_eik
	 *            Recipient EIK. Maximum length 14 symbols, minimum 9 symbols.
	 * @param recipient_name
	 *            Recipient name. Maximum length 36 symbols.
	 * @param recipient_address
	 *            Recipient address. Maximum length 36 symbols.
	 * @param basis_doc_details
	 *            Details of the basis document. Maximum length 36 symbols.
	 * @param operator_eik
	 *            Operator EIK. Maximum length 14 symbols, minimum 10 symbols.
	 * @param operator_name
	 *            Operator name. Maximum length 36 symbols.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd57v0b0(String recipient_eik, String recipient_name,
			String recipient_address, String basis_doc_details,
			String operator_eik, String operator_name) throws IOException {

		// Six fields are checked in turn. The two EIK fields have both bounds: recipient_eik 9 to
		// 14 characters and operator_eik 10 to 14, with -10503 when too short. The other four
		// allow 1 to 36. An empty EIK fails the empty test with -10500 before the minimum test is
		// reached.
		if (getChkInputParams()) {

			if (recipient_eik == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_eik.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_eik.length() > 14) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (recipient_eik.length() < 9) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10503)");
			}

			if (recipient_name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_name.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (recipient_address == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_address.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_address.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (basis_doc_details == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (basis_doc_details.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (basis_doc_details.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (operator_eik == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (operator_eik.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (operator_eik.length() > 14) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (operator_eik.length() < 10) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10503)");
			}

			if (operator_name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (operator_name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (operator_name.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

		}

		// Each field is cut to its maximum when auto-cut is on: 14 for the two EIK fields and 36
		// for the rest. Cutting never lengthens a value, so with checking off a short EIK goes out
		// unchanged.
		String cmd = (getAutoCutInputParams() == true) ? (recipient_eik
				.length() > 14) ? ""
				+ recipient_eik.substring(0, 14)
				: "" + recipient_eik
				: "" + recipient_eik;

		cmd = cmd + "\t";

		cmd = (getAutoCutInputParams() == true) ? (recipient_name.length() > 36) ? cmd
				+ recipient_name.substring(0, 36)
				: cmd + recipient_name
				: cmd + recipient_name;

		cmd = cmd + "\t";

		cmd = (getAutoCutInputParams() == true) ? (recipient_address.length() > 36) ? cmd
				+ recipient_address.substring(0, 36)
				: cmd + recipient_address
				: cmd + recipient_address;

		cmd = cmd + "\t";

		cmd = (getAutoCutInputParams() == true) ? (basis_doc_details.length() > 36) ? cmd
				+ basis_doc_details.substring(0, 36)
				: cmd + basis_doc_details
				: cmd + basis_doc_details;

		cmd = cmd + "\t";

		cmd = (getAutoCutInputParams() == true) ? (operator_eik.length() > 14) ? cmd
				+ operator_eik.substring(0, 14)
				: cmd + operator_eik
				: cmd + operator_eik;

		// The six fields are separated by single tabs, five in all, with no tab after
		// operator_name.
		cmd = cmd + "\t";

		// The last field is cut and appended inside the argument passed to customCommand. The
		// reply is not parsed and an empty FiscalResponse is returned.
		cmd = customCommand(
				57,
				(getAutoCutInputParams() == true) ? (operator_name.length() > 36) ? ""
						+ cmd + operator_name.substring(0, 36)
						: "" + cmd + operator_name
						: "" + cmd + operator_name);

		return new FiscalResponse(0);
	}


    /**
     * Fiscal reference command
     * 
     * @param param
     *            - (Stri[9 : 14]) - Document number.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd57v0b1(String param) throws IOException {

        // param must be 9 to 14 characters. Null and empty are tested together, and the ||
        // short-circuits, so length() is never called on null.
        if (getChkInputParams()) {

            if (param == null || param.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (param.length() > 14)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            if (param.length() < 9)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10503)");
        }

        // With auto-cut on, a 16-character param is sent as its first 14. No prefix or separator
        // is added.
        String seq = "";
        if (getAutoCutInputParams()) {

            if (param.length() > 14)
                seq += param.substring(0, 14);
            else
                seq += param;
        } else
            seq += param;

        customCommand(57, seq);
        return new FiscalResponse(0);
    }

    /**
     * Correction with tax group
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Qnt
     *            - (Nmb[1:60]) - Quantity, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @param Percent
     *            - (Nmb[-99:99]) - Percent of adjustment.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v0b0(String TaxGr, String Price, String Qnt,
            String Adjustment, String Percent) throws IOException {

        // TaxGr only gets a length test, so an empty TaxGr passes and a null one makes length()
        // throw NullPointerException. Price and Qnt go through notInt before toInt, so the range
        // tests only see strings notInt accepts: Price 1..999999999, Qnt 1..60. Adjustment must
        // pass notDbl; Percent must pass notDbl and lie in -99..99.
        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            /* Qnt */
            if (Qnt == null || Qnt.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Qnt))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Qnt) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Qnt) > 60)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            /* Percent */
            if (Percent == null || Percent.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Percent))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            if (toDouble(Percent) < -99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10507)");

            if (toDouble(Percent) > 99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10506)");
        }

        // Every command-58 variant in the v0 and v1 families starts with a fixed D, followed
        // directly by the tax group.
        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        // Layout: D, TaxGr, Price, tab, Qnt, tab, asterisk, Adjustment, comma, Percent. With B,
        // 150, 2, 5 and 10 the data is DB150, a tab, 2, a tab, then *5,10.
        seq += Price;
        seq += "\t";
        seq += Qnt;
        seq += "\t";
        seq += "*";
        seq += Adjustment;
        seq += ",";
        seq += Percent;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }

    /**
     * Correction with tax group (%) reduction
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Qnt
     *            - (Nmb[1:60]) - Quantity, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @param Percent
     *            - (Nmb) - Percent of adjustment.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v0b1(String TaxGr, String Price, String Qnt,
            String Adjustment, String Percent) throws IOException {

        // Same checks as cmd58v0b0 except for Percent, which has no -99..99 range.
        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            /* Qnt */
            if (Qnt == null || Qnt.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Qnt))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Qnt) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Qnt) > 60)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            /* Percent */
            if (Percent == null || Percent.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Percent))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");
        }

        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        seq += Price;
        seq += "\t";
        seq += Qnt;
        seq += "\t";
        seq += "*";
        seq += Adjustment;
        // A semicolon replaces the comma before Percent: DB150, a tab, 2, a tab, then *5;10.
        seq += ";";
        seq += Percent;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }

    /**
     * Correction with tax group (%)
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Qnt
     *            - (Nmb[1:60]) - Quantity, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v0b2(String TaxGr, String Price, String Qnt,
            String Adjustment) throws IOException {

        // Same checks as cmd58v0b0 without Percent.
        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            /* Qnt */
            if (Qnt == null || Qnt.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Qnt))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Qnt) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Qnt) > 60)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");
        }

        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        // The data ends with the adjustment: DB150, a tab, 2, a tab, then *5.
        seq += Price;
        seq += "\t";
        seq += Qnt;
        seq += "\t";
        seq += "*";
        seq += Adjustment;

        customCommand(58, seq);

        return new FiscalResponse(0);
    }

    /**
     * Correction with tax group/ without quantity reduction
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @param Percent
     *            - (Nmb[-99:99]) - Percent of adjustment.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v1b0(String TaxGr, String Price,
            String Adjustment, String Percent) throws IOException {

        // This family has no quantity. TaxGr, Price, Adjustment and Percent are checked as in
        // cmd58v0b0.
        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            /* Percent */
            if (Percent == null || Percent.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Percent))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            if (toDouble(Percent) < -99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10507)");

            if (toDouble(Percent) > 99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10506)");
        }

        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        // Without the quantity slot, price goes straight to the asterisk: B, 150, 5 and 10 give
        // DB150*5,10.
        seq += Price;
        seq += "*";
        seq += Adjustment;
        seq += ",";
        seq += Percent;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }


    /**
     * Correction with tax group (%) without reduction of number of items
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @param Percent
     *            - (Nmb) - Percent of adjustment.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v1b1(String TaxGr, String Price,
            String Adjustment, String Percent) throws IOException {

        // As cmd58v1b0, but Percent has no range test.
        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            /* Percent */
            if (Percent == null || Percent.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Percent))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

        }

        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        // A semicolon comes before Percent: DB150*5;10.
        seq += Price;
        seq += "*";
        seq += Adjustment;
        seq += ";";
        seq += Percent;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }

    /**
     * Correction with a tax group
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @return FiscalResponse object.
     * @throws IOException
     */
    public FiscalResponse cmd58v1b2(String TaxGr, String Price,
            String Adjustment) throws IOException {

        // As cmd58v1b0 without Percent.
        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");
        }

        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        // The data ends at the adjustment: DB150*5.
        seq += Price;
        seq += "*";
        seq += Adjustment;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }

    /**
     * Correction with tax group, sent without the "D" prefix
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Qnt
     *            - (Nmb[1:60]) - Quantity, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @param Percent
     *            - (Nmb[-99:99]) - Percent of adjustment.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v2b0(String TaxGr, String Price, String Qnt,
            String Adjustment, String Percent) throws IOException {

        // The checks are those of cmd58v0b0, including the notInt-before-toInt order.
        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            /* Qnt */
            if (Qnt == null || Qnt.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Qnt))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Qnt) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Qnt) > 60)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            /* Percent */
            if (Percent == null || Percent.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Percent))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            if (toDouble(Percent) < -99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10507)");

            if (toDouble(Percent) > 99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10506)");
        }

        // The only difference from cmd58v0b0 is that no D is prepended. The same inputs give B150,
        // a tab, 2, a tab, then *5,10.
        String seq = "";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        seq += Price;
        seq += "\t";
        seq += Qnt;
        seq += "\t";
        seq += "*";
        seq += Adjustment;
        seq += ",";
        seq += Percent;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }

	/**
	 * Uses the cmd58v0b1 layout without the D prefix. QL takes the place TaxGr has there, with the
	 * same one-character length test. AD must be an integer 1..999999999 and NP an integer 1..60;
	 * KC and KS must pass notDbl. With B, 150, 2, 5 and 10 the data is B150, a tab, 2, a tab, then
	 * *5;10.
	 */
	public FiscalResponse cmd58v2b1(String QL, String AD, String NP, String KC, String KS) throws IOException
	{
		if (getChkInputParams())
		{

			if(QL.length() > 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}	
			if(AD == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(AD.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(AD)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
			if(toInt(AD) < 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			}
			if(toInt(AD) > 999999999){
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}	
			if(NP == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(NP.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(NP)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
			if(toInt(NP) < 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			}
			if(toInt(NP) > 60){
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}	
			if(KC == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(KC.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notDbl(KC)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}	
			if(KS == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(KS.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notDbl(KS)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}
		}
		String command;

		command = "";
		command += (getAutoCutInputParams() ? ((QL.length() > 1) ? QL.substring(0, 1) : QL) : QL);
		command += AD;
		command += "\t";
		command += NP;
		command += "\t";
		command += "*";
		command += KC;
		command += ";";
		command += KS;

		customCommand(58, command);
		return new FiscalResponse(0);
	}

	/**
	 * Like cmd58v2b1 without KS: QL, AD, tab, NP, tab, asterisk and KC. B, 150, 2 and 5 give B150,
	 * a tab, 2, a tab, then *5.
	 */
	public FiscalResponse cmd58v2b2(String QL, String AD, String NP, String KC) throws IOException
	{
		if (getChkInputParams())
		{

			if(QL.length() > 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}	
			if(AD == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(AD.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(AD)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
			if(toInt(AD) < 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			}
			if(toInt(AD) > 999999999){
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}	
			if(NP == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(NP.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(NP)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
			if(toInt(NP) < 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			}
			if(toInt(NP) > 60){
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}	
			if(KC == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(KC.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notDbl(KC)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}	
		}
		String command;

		command = "";
		command += (getAutoCutInputParams() ? ((QL.length() > 1) ? QL.substring(0, 1) : QL) : QL);
		command += AD;
		command += "\t";
		command += NP;
		command += "\t";
		command += "*";
		command += KC;

		customCommand(58, command);
		return new FiscalResponse(0);
	}

	/**
	 * Layout without quantity and without a D prefix: KL, AD, asterisk, KN, comma, KS. AD must be
	 * an integer 1..999999999, KN must pass notDbl, and KS must pass notDbl and lie in -99..99. B,
	 * 150, 5 and 10 give B150*5,10.
	 */
	public FiscalResponse cmd58v3b0(String KL, String AD, String KN, String KS) throws IOException
	{
		if (getChkInputParams())
		{

			if(KL.length() > 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}	
			if(AD == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(AD.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(AD)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
			if(toInt(AD) < 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			}
			if(toInt(AD) > 999999999){
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}	
			if(KN == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(KN.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notDbl(KN)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}	
			if(KS == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(KS.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notDbl(KS)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}	
			if(toDouble(KS) < -99){
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			}
			if(toDouble(KS) > 99){
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}	
		}
		String command;

		command = "";
		command += (getAutoCutInputParams() ? ((KL.length() > 1) ? KL.substring(0, 1) : KL) : KL);
		command += AD;
		command += "*";
		command += KN;
		command += ",";
		command += KS;

		customCommand(58, command);
		return new FiscalResponse(0);
	}

	/**
	 * Like cmd58v3b0, with a semicolon before KS and no range test on it: B150*5;10.
	 */
	public FiscalResponse cmd58v3b1(String KL, String AD, String KN, String KS) throws IOException
	{
		if (getChkInputParams())
		{

			if(KL.length() > 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}	
			if(AD == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(AD.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(AD)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
			if(toInt(AD) < 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			}
			if(toInt(AD) > 999999999){
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}	
			if(KN == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(KN.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notDbl(KN)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}	
			if(KS == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(KS.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notDbl(KS)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}	
		}
		String command;

		command = "";
		command += (getAutoCutInputParams() ? ((KL.length() > 1) ? KL.substring(0, 1) : KL) : KL);
		command += AD;
		command += "*";
		command += KN;
		command += ";";
		command += KS;

		customCommand(58, command);
		return new FiscalResponse(0);
	}

	/**
	 * Like cmd58v3b0 without KS: B150*5. KL, like its counterparts, only gets a length test.
	 */
	public FiscalResponse cmd58v3b2(String KL, String AD, String KN) throws IOException
	{
		if (getChkInputParams())
		{

			if(KL.length() > 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}	
			if(AD == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(AD.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(AD)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
			if(toInt(AD) < 1){
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			}
			if(toInt(AD) > 999999999){
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}	
			if(KN == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(KN.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notDbl(KN)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}	
		}
		String command;

		command = "";
		command += (getAutoCutInputParams() ? ((KL.length() > 1) ? KL.substring(0, 1) : KL) : KL);
		command += AD;
		command += "*";
		command += KN;

		customCommand(58, command);
		return new FiscalResponse(0);
	}

	/**
	 * Sends command 60 with empty data and returns no fields; the local command variable only ever
	 * holds the empty string.
	 */
	public FiscalResponse cmd60v0b0() throws IOException
	{
		String command;

		command = "";

		customCommand(60, command);
		return new FiscalResponse(0);
	}

	/**
	 * SlNum and CurrTime each take 1 to 8 characters, are cut to 8 with auto-cut on, and are
	 * joined by one space, so ABC and 123 are sent as ABC 123.
	 */
	public FiscalResponse cmd61v0b0(String SlNum, String CurrTime) throws IOException
	{
		if (getChkInputParams())
		{

			if(SlNum == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(SlNum.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(SlNum.length() > 8){
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}	
			if(CurrTime == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(CurrTime.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(CurrTime.length() > 8){
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}	
		}
		String command;

		command = "";
		command += (getAutoCutInputParams() ? ((SlNum.length() > 8) ? SlNum.substring(0, 8) : SlNum) : SlNum);
		command += " ";
		command += (getAutoCutInputParams() ? ((CurrTime.length() > 8) ? CurrTime.substring(0, 8) : CurrTime) : CurrTime);

		customCommand(61, command);
		return new FiscalResponse(0);
	}

	/**
	 * Returns the whole reply of command 62 as FP_ANSWER, without splitting it.
	 */
	public FiscalResponse cmd62v0b0() throws IOException
	{
		String command;

		command = "";

		String FPAnswer = customCommand(62, command);
		FiscalResponse Response = new FiscalResponse(1);
		Response.put("FP_ANSWER",FPAnswer);
		return Response;
	}

	/**
	 * Sends the same empty command 62 as cmd62v0b0 but cuts the first reply element at fixed
	 * offsets: characters 0-1, 3-4, 6-7, 9-10, 12-13 and 15-16. The characters at 2, 5, 8, 11 and
	 * 14 are skipped. The element must be at least 17 characters long, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public FiscalResponse cmd62v0b1() throws IOException
	{
		String command;

		command = "";

		String FPAnswer = customCommand(62, command);
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(6);
		Response.put("DD",FPData[0].substring(0,2));
		Response.put("MM",FPData[0].substring(3,5));
		Response.put("YY",FPData[0].substring(6,8));
		Response.put("HH",FPData[0].substring(9,11));
		Response.put("MMM",FPData[0].substring(12,14));
		Response.put("SS",FPData[0].substring(15,17));
		return Response;
	}

	/**
	 * Sends command 63 with empty data and returns no fields.
	 */
	public FiscalResponse cmd63v0b0() throws IOException
	{
		String command;

		command = "";

		customCommand(63, command);
		return new FiscalResponse(0);
	}

	/**
	 * The first eleven reply elements are mapped in order. Elements 8 and 9 are stored as TaxG and
	 * TaxH, although the six before them use the Tot prefix, so lookups must use those exact keys.
	 */
	public FiscalResponse cmd64v0b0() throws IOException
	{
		String command;

		command = "";

		String FPAnswer = customCommand(64, command);
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(11);
		Response.put("ErrCode",FPData[0]);
		Response.put("LastFiscNum",FPData[1]);
		Response.put("TotA",FPData[2]);
		Response.put("TotB",FPData[3]);
		Response.put("TotC",FPData[4]);
		Response.put("TotD",FPData[5]);
		Response.put("TotE",FPData[6]);
		Response.put("TotF",FPData[7]);
		Response.put("TaxG",FPData[8]);
		Response.put("TaxH",FPData[9]);
		Response.put("ClosureDate",FPData[10]);
		return Response;
	}

	/**
	 * With checking on, NoReset must be exactly 0. The allowed list has that single entry, so any
	 * other string, even 00, throws -10504.
	 */
	public FiscalResponse cmd65v0b0(String NoReset) throws IOException
	{
		if (getChkInputParams())
		{

			if(NoReset == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(NoReset.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			String[] _NoReset = new String[]{"0"};
			boolean IsNoReset = false;
			for(int i=0;i < _NoReset.length; i++)
			{
				if(_NoReset[i].equals(NoReset))
				{
					IsNoReset = true;
					break;
				}
			}
			if(!IsNoReset){
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}	
		}
		String command;

		command = "";
		// NoReset is the whole data string. The eight reply elements map to TotA to TotF and then
		// to TaxG and TaxH.
		command += NoReset;

		String FPAnswer = customCommand(65, command);
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(8);
		Response.put("TotA",FPData[0]);
		Response.put("TotB",FPData[1]);
		Response.put("TotC",FPData[2]);
		Response.put("TotD",FPData[3]);
		Response.put("TotE",FPData[4]);
		Response.put("TotF",FPData[5]);
		Response.put("TaxG",FPData[6]);
		Response.put("TaxH",FPData[7]);
		return Response;
	}

	/**
	 * NStart and NEnd must each pass notInt. No order between them is checked, so an end below the
	 * start is sent as is, joined as NStart,NEnd.
	 */
	public FiscalResponse cmd66v0b0(String NStart, String NEnd) throws IOException
	{
		if (getChkInputParams())
		{

			if(NStart == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(NStart.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(NStart)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
			if(NEnd == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(NEnd.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(NEnd)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
		}
		String command;

		command = "";
		command += NStart;
		command += ",";
		command += NEnd;

		customCommand(66, command);
		return new FiscalResponse(0);
	}

	/**
	 * Sends command 66 with empty data. The reply needs at least three elements, for START_NUM,
	 * END_NUM and CURRENT.
	 */
	public FiscalResponse cmd66v0b1() throws IOException
	{
		String command;

		command = "";

		String FPAnswer = customCommand(66, command);
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(3);
		Response.put("START_NUM",FPData[0]);
		Response.put("END_NUM",FPData[1]);
		Response.put("CURRENT",FPData[2]);
		return Response;
	}

	/**
	 * The whole reply is stored as Logical, without splitting.
	 */
	public FiscalResponse cmd68v0b0() throws IOException
	{
		String command;

		command = "";

		String FPAnswer = customCommand(68, command);
		FiscalResponse Response = new FiscalResponse(1);
		Response.put("Logical",FPAnswer);
		return Response;
	}

	/**
	 * Only Type is checked, and it must be exactly 0. NoReset is neither checked nor separated, so
	 * Type 0 and NoReset N give 0N, and a null NoReset becomes the text null.
	 */
	public FiscalResponse cmd69v0b0(String Type, String NoReset) throws IOException
	{
		if (getChkInputParams())
		{

			if(Type == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(Type.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			String[] _Type = new String[]{"0"};
			boolean IsType = false;
			for(int i=0;i < _Type.length; i++)
			{
				if(_Type[i].equals(Type))
				{
					IsType = true;
					break;
				}
			}
			if(!IsType){
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}	
		}
		String command;

		command = "";
		command += Type;
		command += NoReset;

		// Ten reply elements map to Closure, FM_Total and TotA to TotH.
		String FPAnswer = customCommand(69, command);
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(10);
		Response.put("Closure",FPData[0]);
		Response.put("FM_Total",FPData[1]);
		Response.put("TotA",FPData[2]);
		Response.put("TotB",FPData[3]);
		Response.put("TotC",FPData[4]);
		Response.put("TotD",FPData[5]);
		Response.put("TotE",FPData[6]);
		Response.put("TotF",FPData[7]);
		Response.put("TotG",FPData[8]);
		Response.put("TotH",FPData[9]);
		return Response;
	}

	/**
	 * Sum is only checked with notDbl, with no null or empty test before it, and is sent as the
	 * whole data string. The first four reply elements become ExitCode, CashSum, ServIn and
	 * ServOut.
	 */
	public FiscalResponse cmd70v0b0(String Sum) throws IOException
	{
		if (getChkInputParams())
		{

			if(notDbl(Sum)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}	
		}
		String command;

		command = "";
		command += Sum;

		String FPAnswer = customCommand(70, command);
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(4);
		Response.put("ExitCode",FPData[0]);
		Response.put("CashSum",FPData[1]);
		Response.put("ServIn",FPData[2]);
		Response.put("ServOut",FPData[3]);
		return Response;
	}

	/**
	 * Sends command 71 with empty data and returns no fields.
	 */
	public FiscalResponse cmd71v0b0() throws IOException
	{
		String command;

		command = "";

		customCommand(71, command);
		return new FiscalResponse(0);
	}

	/**
	 * Both numbers must pass notInt. They are sent as begin, comma, end, with no range or order
	 * test.
	 */
	public FiscalResponse cmd73v0b0(String CheckFDBegRegnum, String CheckFDEndRegnum) throws IOException
	{
		if (getChkInputParams())
		{

			if(CheckFDBegRegnum == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(CheckFDBegRegnum.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(CheckFDBegRegnum)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
			if(CheckFDEndRegnum == null){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(CheckFDEndRegnum.length() == 0){
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}	
			if(notInt(CheckFDEndRegnum)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			}
		}
		String command;

		command = "";
		command += CheckFDBegRegnum;
		command += ",";
		command += CheckFDEndRegnum;

		customCommand(73, command);
		return new FiscalResponse(0);
	}

	/**
	 * The data is the fixed letter T. Four reply elements map to FT_Opened, Sales_Num, Amount and
	 * Tender.
	 */
	public FiscalResponse cmd76v0b0() throws IOException
	{
		String command;

		command = "";
		command += "T";

		String FPAnswer = customCommand(76, command);
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(4);
		Response.put("FT_Opened",FPData[0]);
		Response.put("Sales_Num",FPData[1]);
		Response.put("Amount",FPData[2]);
		Response.put("Tender",FPData[3]);
		return Response;
	}


	/**
	 * Two texts of 1 to 6 characters each, cut to 6 with auto-cut on and joined by a comma. The
	 * first append of an empty string leaves the buffer empty.
	 */
	public FiscalResponse cmd79v0b0(String in_TextInfo1, String in_TextInfo2) throws IOException {
		if (getChkInputParams()) {
			if (in_TextInfo1 == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TextInfo1.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TextInfo1.length() > 6)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (in_TextInfo2 == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TextInfo2.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TextInfo2.length() > 6)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		if (getAutoCutInputParams() == true) {
			if (in_TextInfo1.length() > 6)
				sbCommand.append(in_TextInfo1.substring(0,6));
			else
				sbCommand.append(in_TextInfo1);
		}
		else
			sbCommand.append(in_TextInfo1);
		sbCommand.append(",");
		if (getAutoCutInputParams() == true) {
			if (in_TextInfo2.length() > 6)
				sbCommand.append(in_TextInfo2.substring(0,6));
			else
				sbCommand.append(in_TextInfo2);
		}
		else
			sbCommand.append(in_TextInfo2);
		customCommand(79,sbCommand.toString());
		FiscalResponse frReply = new FiscalResponse(0);
		return frReply;
	}

	/**
	 * No checks at all: in_TextInfo is appended as passed. StringBuffer.append with a null String
	 * adds the four characters null.
	 */
	public FiscalResponse cmd80v0b0(String in_TextInfo) throws IOException {
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		sbCommand.append(in_TextInfo);
		customCommand(80,sbCommand.toString());
		FiscalResponse frReply = new FiscalResponse(0);
		return frReply;
	}

	/**
	 * in_TypeOfInfo must be 0..3 through toInt, in_GetMode exactly 0, in_Currency 1 to 6
	 * characters and in_EnabledT 1 to 8. Each of the eight tax values must pass notDbl after its
	 * null and empty tests, giving twelve arguments checked in argument order.
	 */
	public FiscalResponse cmd83v0b0(String in_TypeOfInfo, String in_GetMode, String in_Currency, String in_EnabledT, String in_TaxA, String in_TaxB, String in_TaxC, String in_TaxD, String in_TaxE, String in_TaxF, String in_TaxG, String in_TaxH) throws IOException {
		if (getChkInputParams()) {
			if (in_TypeOfInfo == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TypeOfInfo.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( (toInt(in_TypeOfInfo) < 0 ) )
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if ( (toInt(in_TypeOfInfo) > 3 ) )
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (in_GetMode == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_GetMode.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			boolean FoundMatch_1 = false;
			String[] validValues = { "0" };
			for(int i=0;i<validValues.length;i++) {
				if ( validValues[i].equals(in_GetMode) ) {
					FoundMatch_1 = true;
					break;
				}
			}
			if (FoundMatch_1 == false) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			if (in_Currency == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Currency.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Currency.length() > 6)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (in_EnabledT == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_EnabledT.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_EnabledT.length() > 8)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (in_TaxA == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TaxA.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( notDbl(in_TaxA))  throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			if (in_TaxB == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TaxB.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( notDbl(in_TaxB))  throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			if (in_TaxC == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TaxC.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( notDbl(in_TaxC))  throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			if (in_TaxD == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TaxD.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( notDbl(in_TaxD))  throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			if (in_TaxE == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TaxE.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( notDbl(in_TaxE))  throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			if (in_TaxF == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TaxF.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( notDbl(in_TaxF))  throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			if (in_TaxG == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TaxG.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( notDbl(in_TaxG))  throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			if (in_TaxH == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_TaxH.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( notDbl(in_TaxH))  throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
		}
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		// All twelve values are joined with commas in argument order, and only in_Currency and
		// in_EnabledT are cut. With 1, 0, ABC and XY the data starts 1,0,ABC,XY, followed by the
		// eight tax values, each after a comma.
		sbCommand.append(in_TypeOfInfo);
		sbCommand.append(",");
		sbCommand.append(in_GetMode);
		sbCommand.append(",");
		if (getAutoCutInputParams() == true) {
			if (in_Currency.length() > 6)
				sbCommand.append(in_Currency.substring(0,6));
			else
				sbCommand.append(in_Currency);
		}
		else
			sbCommand.append(in_Currency);
		sbCommand.append(",");
		if (getAutoCutInputParams() == true) {
			if (in_EnabledT.length() > 8)
				sbCommand.append(in_EnabledT.substring(0,8));
			else
				sbCommand.append(in_EnabledT);
		}
		else
			sbCommand.append(in_EnabledT);
		sbCommand.append(",");
		sbCommand.append(in_TaxA);
		sbCommand.append(",");
		sbCommand.append(in_TaxB);
		sbCommand.append(",");
		sbCommand.append(in_TaxC);
		sbCommand.append(",");
		sbCommand.append(in_TaxD);
		sbCommand.append(",");
		sbCommand.append(in_TaxE);
		sbCommand.append(",");
		sbCommand.append(in_TaxF);
		sbCommand.append(",");
		sbCommand.append(in_TaxG);
		sbCommand.append(",");
		sbCommand.append(in_TaxH);
		String reply = customCommand(83,sbCommand.toString());
		// The reply must split into at least twelve elements. They map to OUTPUT_Multiplier,
		// OUTPUT_Decimals, OUTPUT_Currency, OUTPUT_EnabledT and OUTPUT_TaxA to OUTPUT_TaxH, in
		// that order.
		String[] splits = split(reply,new String[]{","});
		FiscalResponse frReply = new FiscalResponse(12);
		frReply.put("OUTPUT_Multiplier",splits[0]);
		frReply.put("OUTPUT_Decimals",splits[1]);
		frReply.put("OUTPUT_Currency",splits[2]);
		frReply.put("OUTPUT_EnabledT",splits[3]);
		frReply.put("OUTPUT_TaxA",splits[4]);
		frReply.put("OUTPUT_TaxB",splits[5]);
		frReply.put("OUTPUT_TaxC",splits[6]);
		frReply.put("OUTPUT_TaxD",splits[7]);
		frReply.put("OUTPUT_TaxE",splits[8]);
		frReply.put("OUTPUT_TaxF",splits[9]);
		frReply.put("OUTPUT_TaxG",splits[10]);
		frReply.put("OUTPUT_TaxH",splits[11]);
		return frReply;
	}

	/**
	 * Sends command 83 with empty data and parses the reply into the same twelve keys as
	 * cmd83v0b0.
	 */
	public FiscalResponse cmd83v0b1() throws IOException {
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		String reply = customCommand(83,sbCommand.toString());
		String[] splits = split(reply,new String[]{","});
		FiscalResponse frReply = new FiscalResponse(12);
		frReply.put("OUTPUT_Multiplier",splits[0]);
		frReply.put("OUTPUT_Decimals",splits[1]);
		frReply.put("OUTPUT_Currency",splits[2]);
		frReply.put("OUTPUT_EnabledT",splits[3]);
		frReply.put("OUTPUT_TaxA",splits[4]);
		frReply.put("OUTPUT_TaxB",splits[5]);
		frReply.put("OUTPUT_TaxC",splits[6]);
		frReply.put("OUTPUT_TaxD",splits[7]);
		frReply.put("OUTPUT_TaxE",splits[8]);
		frReply.put("OUTPUT_TaxF",splits[9]);
		frReply.put("OUTPUT_TaxG",splits[10]);
		frReply.put("OUTPUT_TaxH",splits[11]);
		return frReply;
	}

	/**
	 * in_NameAttribute must be one character from N, C, D or I, matched case-sensitively, and
	 * in_InputValue 1 to 24 characters. The length test on the attribute runs before the list
	 * test, so AB fails with -10502, not -10504.
	 */
	public FiscalResponse cmd85v0b0(String in_NameAttribute, String in_InputValue) throws IOException {
		if (getChkInputParams()) {
			if (in_NameAttribute == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_NameAttribute.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_NameAttribute.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			boolean FoundMatch_1 = false;
			String[] validValues = { "N", "C", "D", "I" };
			for(int i=0;i<validValues.length;i++) {
				if ( validValues[i].equals(in_NameAttribute) ) {
					FoundMatch_1 = true;
					break;
				}
			}
			if (FoundMatch_1 == false) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			if (in_InputValue == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_InputValue.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_InputValue.length() > 24)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		if (getAutoCutInputParams() == true) {
			if (in_NameAttribute.length() > 1)
				sbCommand.append(in_NameAttribute.substring(0,1));
			else
				sbCommand.append(in_NameAttribute);
		}
		else
			sbCommand.append(in_NameAttribute);
		// The data is attribute, comma, value, for example N,abc. Only the first character of the
		// first reply element is kept, as FP_RESULT; the rest of the reply is dropped.
		sbCommand.append(",");
		if (getAutoCutInputParams() == true) {
			if (in_InputValue.length() > 24)
				sbCommand.append(in_InputValue.substring(0,24));
			else
				sbCommand.append(in_InputValue);
		}
		else
			sbCommand.append(in_InputValue);
		String reply = customCommand(85,sbCommand.toString());
		String[] splits = split(reply,new String[]{","});
		FiscalResponse frReply = new FiscalResponse(1);
		frReply.put("FP_RESULT",splits[0].substring(0 , 1));
		return frReply;
	}

	/**
	 * Sends the attribute letter alone and keeps the whole reply under OUTPUT_NAME.
	 */
	public FiscalResponse cmd85v0b1(String in_NameAttribute) throws IOException {
		if (getChkInputParams()) {
			if (in_NameAttribute == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_NameAttribute.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_NameAttribute.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			boolean FoundMatch_1 = false;
			String[] validValues = { "N", "C", "D", "I" };
			for(int i=0;i<validValues.length;i++) {
				if ( validValues[i].equals(in_NameAttribute) ) {
					FoundMatch_1 = true;
					break;
				}
			}
			if (FoundMatch_1 == false) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
		}
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		if (getAutoCutInputParams() == true) {
			if (in_NameAttribute.length() > 1)
				sbCommand.append(in_NameAttribute.substring(0,1));
			else
				sbCommand.append(in_NameAttribute);
		}
		else
			sbCommand.append(in_NameAttribute);
		String reply = customCommand(85,sbCommand.toString()); 
		FiscalResponse frReply = new FiscalResponse(1);
		frReply.put("OUTPUT_NAME",reply);
		return frReply;
	}

	/**
	 * The data is the fixed letter T, and the reply is stored whole as LFMR_DT.
	 */
	public FiscalResponse cmd86v0b0() throws IOException {
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		sbCommand.append("T");
		String reply = customCommand(86,sbCommand.toString());
		FiscalResponse frReply = new FiscalResponse(1);
		frReply.put("LFMR_DT",reply);
		return frReply;
	}

	/**
	 * Sends the same T request as cmd86v0b0, but cuts the first reply element at offsets 0-1, 3-4,
	 * 6-9, 11-12, 14-15 and 17-18. The element must be at least 19 characters long, and the
	 * characters at 2, 5, 10, 13 and 16 are skipped. YYYY takes four characters where cmd62v0b1
	 * takes two for YY.
	 */
	public FiscalResponse cmd86v0b1() throws IOException {
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		sbCommand.append("T");
		String reply = customCommand(86,sbCommand.toString());
		String[] splits = split(reply,new String[]{","});
		FiscalResponse frReply = new FiscalResponse(6);
		frReply.put("DD",splits[0].substring(0 , 2));
		frReply.put("MM",splits[0].substring(3 , 5));
		frReply.put("YYYY",splits[0].substring(6 , 10));
		frReply.put("HH",splits[0].substring(11 , 13));
		frReply.put("MMM",splits[0].substring(14 , 16));
		frReply.put("SS",splits[0].substring(17 , 19));
		return frReply;
	}

	/**
	 * in_Lines must pass notInt and lie in 1..60. in_SymbSize is only tested for null and empty.
	 * in_Text1 allows 1 to 28 characters and in_Text2 1 to 34.
	 */
	public FiscalResponse cmd87v0b0(String in_Lines, String in_SymbSize, String in_Text1, String in_Text2) throws IOException {
		if (getChkInputParams()) {
			if (in_Lines == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Lines.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( notInt(in_Lines) )  throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			if ( (toInt(in_Lines)  < 1 ) )
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if ( (toInt(in_Lines) > 60 ) )
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (in_SymbSize == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_SymbSize.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Text1 == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Text1.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Text1.length() > 28)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (in_Text2 == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Text2.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Text2.length() > 34)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		// Layout: lines, comma, symbol size, comma, text1, line feed, text2. For example
		// 2,1,Hello, a line feed, then World. Only the two texts are cut.
		sbCommand.append(in_Lines);
		sbCommand.append(",");
		sbCommand.append(in_SymbSize);
		sbCommand.append(",");
		if (getAutoCutInputParams() == true) {
			if (in_Text1.length() > 28)
				sbCommand.append(in_Text1.substring(0,28));
			else
				sbCommand.append(in_Text1);
		}
		else
			sbCommand.append(in_Text1);
		sbCommand.append("\n");
		if (getAutoCutInputParams() == true) {
			if (in_Text2.length() > 34)
				sbCommand.append(in_Text2.substring(0,34));
			else
				sbCommand.append(in_Text2);
		}
		else
			sbCommand.append(in_Text2);
		customCommand(87,sbCommand.toString());
		FiscalResponse frReply = new FiscalResponse(0);
		return frReply;
	}

	/**
	 * Same as cmd87v0b0 without the second text and its line feed, so 2, 1 and Hello give
	 * 2,1,Hello.
	 */
	public FiscalResponse cmd87v0b1(String in_Lines, String in_SymbSize, String in_Text1) throws IOException {
		if (getChkInputParams()) {
			if (in_Lines == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Lines.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( notInt(in_Lines) )  throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			if ( (toInt(in_Lines)  < 1 ) )
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if ( (toInt(in_Lines) > 60 ) )
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (in_SymbSize == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_SymbSize.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Text1 == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Text1.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Text1.length() > 28)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		sbCommand.append(in_Lines);
		sbCommand.append(",");
		sbCommand.append(in_SymbSize);
		sbCommand.append(",");
		if (getAutoCutInputParams() == true) {
			if (in_Text1.length() > 28)
				sbCommand.append(in_Text1.substring(0,28));
			else
				sbCommand.append(in_Text1);
		}
		else
			sbCommand.append(in_Text1);
		customCommand(87,sbCommand.toString());
		FiscalResponse frReply = new FiscalResponse(0);
		return frReply;
	}

	/**
	 * in_Lines is range-tested in 1..60 through toInt, without a notInt test first.
	 */
	public FiscalResponse cmd88v0b0(String in_Lines) throws IOException {
		if (getChkInputParams()) {
			if (in_Lines == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_Lines.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if ( (toInt(in_Lines)  < 1 ) )
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if ( (toInt(in_Lines) > 60 ) )
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
		}
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		sbCommand.append(in_Lines);
		String reply = customCommand(88,sbCommand.toString());
		// Two separator strings are passed to split: a comma and the four characters #10 as
		// written. The first element is divided into its first character, ExitCode, and the rest,
		// TaxGr. Seven elements are needed to fill the eight keys.
		String[] splits = split(reply,new String[]{",","#10"});
		FiscalResponse frReply = new FiscalResponse(8);
		frReply.put("ExitCode",splits[0].substring(0 , 1));
		frReply.put("TaxGr",splits[0].substring(1));
		frReply.put("RecSales",splits[1].substring(0));
		frReply.put("RecSum",splits[2].substring(0));
		frReply.put("TotSales",splits[3].substring(0));
		frReply.put("TotSum",splits[4].substring(0));
		frReply.put("Line1",splits[5].substring(0));
		frReply.put("Line2",splits[6].substring(0));
		return frReply;
	}

	/**
	 * Sends the fixed data 1 and splits the reply with a comma and a space as separators. The
	 * first eight elements become PrinterName, FwRev, FwDate, FwTime, Chk, Sw, Serial and FM.
	 */
	public FiscalResponse cmd90v0b0() throws IOException {
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		sbCommand.append("1");
		String reply = customCommand(90,sbCommand.toString());
		String[] splits = split(reply,new String[]{",", " "});
		FiscalResponse frReply = new FiscalResponse(8);
		frReply.put("PrinterName",splits[0]);
		frReply.put("FwRev",splits[1]);
		frReply.put("FwDate",splits[2]);
		frReply.put("FwTime",splits[3]);
		frReply.put("Chk",splits[4]);
		frReply.put("Sw",splits[5]);
		frReply.put("Serial",splits[6]);
		frReply.put("FM",splits[7]);
		return frReply;
	}

	/**
	 * in_ServiceCommand must be exactly 1 or 2. It is sent as the whole data, and the reply is not
	 * read.
	 */
	public FiscalResponse cmd92v0b0(String in_ServiceCommand) throws IOException {
		if (getChkInputParams()) {
			if (in_ServiceCommand == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_ServiceCommand.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			boolean FoundMatch_1 = false;
			String[] validValues = { "1", "2" };
			for(int i=0;i<validValues.length;i++) {
				if ( validValues[i].equals(in_ServiceCommand) ) {
					FoundMatch_1 = true;
					break;
				}
			}
			if (FoundMatch_1 == false) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
		}
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		sbCommand.append(in_ServiceCommand);
		customCommand(92,sbCommand.toString());
		FiscalResponse frReply = new FiscalResponse(0);
		return frReply;
	}


	/**
	 * Artcode and NS take 1 to 6 characters each, are cut to 6 with auto-cut on and are joined
	 * with a comma. The response object is created before the send; if customCommand throws
	 * IOException, it is never returned.
	 */
	public FiscalResponse cmd94v0b0(String Artcode, String NS) throws IOException {
		if (getChkInputParams()) {
			if (Artcode == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (Artcode.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (Artcode.length() > 6) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (NS == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (NS.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (NS.length() > 6) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		
		// Command
		String Pcom = "";
		
		// Input. Type: string.
		Pcom += (getAutoCutInputParams() == false ? Artcode : (Artcode.length() > 6 ? Artcode.substring(0, 6) : Artcode));
		// Delimiter.
		Pcom += ",";
		// Input. Type: string.
		Pcom += (getAutoCutInputParams() == false ? NS : (NS.length() > 6 ? NS.substring(0, 6) : NS));
		FiscalResponse Resp = new FiscalResponse(0);
		// Send command to device.
		customCommand(94, Pcom);

		return Resp;
	}

	/**
	 * Fnum and Day must pass notInt and are sent as Fnum, comma, Day, with no range test.
	 */
	public FiscalResponse cmd95v0b0(String Fnum, String Day) throws IOException {
		if (getChkInputParams()) {
			if (Fnum == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (Fnum.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(Fnum)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			if (Day == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (Day.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(Day)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
		}
		
		// Command
		String Pcom = "";
		
		// Input. Type: string.
		Pcom += (Fnum);
		// Delimiter.
		Pcom += ",";
		// Input. Type: string.
		Pcom += (Day);
		FiscalResponse Resp = new FiscalResponse(0);
		// Send command to device.
		customCommand(95, Pcom);

		return Resp;
	}

	/**
	 * Sends command 97 with empty data; eight reply elements map to TaxA to TaxH in order.
	 */
	public FiscalResponse cmd97v0b0() throws IOException {
		// Command
		String Pcom = "";
		
		String Preply = customCommand(97, Pcom);
		// Split reply into an array of strings.
		String[] Pdata = split(Preply, new String[] { "," });
		FiscalResponse Resp = new FiscalResponse(8);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxA", Pdata[0]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxB", Pdata[1]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxC", Pdata[2]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxD", Pdata[3]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxE", Pdata[4]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxF", Pdata[5]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxG", Pdata[6]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxH", Pdata[7]);

		return Resp;
	}

	/**
	 * Sends command 99 with empty data; two reply elements map to EIK_Text and EIK_Name.
	 */
	public FiscalResponse cmd99v0b0() throws IOException {
		// Command
		String Pcom = "";
		
		String Preply = customCommand(99, Pcom);
		// Split reply into an array of strings.
		String[] Pdata = split(Preply, new String[] { "," });
		FiscalResponse Resp = new FiscalResponse(2);
		// Get response. Initialization of group. Type: string.
		Resp.put("EIK_Text", Pdata[0]);
		// Get response. Initialization of group. Type: string.
		Resp.put("EIK_Name", Pdata[1]);

		return Resp;
	}

	/**
	 * FDnum takes 1 to 40 characters and is cut to 40 with auto-cut on. It forms the whole data
	 * string.
	 */
	public FiscalResponse cmd100v0b0(String FDnum) throws IOException {
		if (getChkInputParams()) {
			if (FDnum == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (FDnum.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (FDnum.length() > 40) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		
		// Command
		String Pcom = "";
		
		// Input. Type: string.
		Pcom += (getAutoCutInputParams() == false ? FDnum : (FDnum.length() > 40 ? FDnum.substring(0, 40) : FDnum));
		FiscalResponse Resp = new FiscalResponse(0);
		// Send command to device.
		customCommand(100, Pcom);

		return Resp;
	}

	/**
	 * PLU_Num must be 1..30 through toInt, and Group and BarCode take 1 to 8 characters. The data
	 * is PLU_Num, Group and BarCode joined by commas, for example 5,ABC,123. PLU_Num is never cut.
	 */
	public FiscalResponse cmd101v0b0(String PLU_Num, String Group, String BarCode) throws IOException {
		if (getChkInputParams()) {
			if (PLU_Num == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (PLU_Num.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(PLU_Num) > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(PLU_Num) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (Group == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (Group.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (Group.length() > 8) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (Group.length() < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10503)");
			if (BarCode == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (BarCode.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (BarCode.length() > 8) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (BarCode.length() < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10503)");
		}
		
		// Command
		String Pcom = "";
		
		// Input. Type: string.
		Pcom += (PLU_Num);
		// Delimiter.
		Pcom += ",";
		// Input. Type: string.
		Pcom += (getAutoCutInputParams() == false ? Group : (Group.length() > 8 ? Group.substring(0, 8) : Group));
		// Delimiter.
		Pcom += ",";
		// Input. Type: string.
		Pcom += (getAutoCutInputParams() == false ? BarCode : (BarCode.length() > 8 ? BarCode.substring(0, 8) : BarCode));
		FiscalResponse Resp = new FiscalResponse(0);
		// Send command to device.
		customCommand(101, Pcom);

		return Resp;
	}

	/**
	 * Like cmd101v0b0, but Name takes 1 to 8 characters and BarCode up to 24, each cut to its
	 * limit with auto-cut on.
	 */
	public FiscalResponse cmd102v0b0(String PLU_Num, String Name, String BarCode) throws IOException {
		if (getChkInputParams()) {
			if (PLU_Num == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (PLU_Num.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(PLU_Num) > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(PLU_Num) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (Name == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (Name.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (Name.length() > 8) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (Name.length() < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10503)");
			if (BarCode == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (BarCode.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (BarCode.length() > 24) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		
		// Command
		String Pcom = "";
		
		// Input. Type: string.
		Pcom += (PLU_Num);
		// Delimiter.
		Pcom += ",";
		// Input. Type: string.
		Pcom += (getAutoCutInputParams() == false ? Name : (Name.length() > 8 ? Name.substring(0, 8) : Name));
		// Delimiter.
		Pcom += ",";
		// Input. Type: string.
		Pcom += (getAutoCutInputParams() == false ? BarCode : (BarCode.length() > 24 ? BarCode.substring(0, 24) : BarCode));
		FiscalResponse Resp = new FiscalResponse(0);
		// Send command to device.
		customCommand(102, Pcom);

		return Resp;
	}

	/**
	 * Sends command 103 with empty data; eleven reply elements map to CanVd, TaxA to TaxH, Inv and
	 * InvNmb.
	 */
	public FiscalResponse cmd103v0b0() throws IOException {
		// Command
		String Pcom = "";
		
		String Preply = customCommand(103, Pcom);
		// Split reply into an array of strings.
		String[] Pdata = split(Preply, new String[] { "," });
		FiscalResponse Resp = new FiscalResponse(11);
		// Get response. Initialization of group. Type: string.
		Resp.put("CanVd", Pdata[0]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxA", Pdata[1]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxB", Pdata[2]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxC", Pdata[3]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxD", Pdata[4]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxE", Pdata[5]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxF", Pdata[6]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxG", Pdata[7]);
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxH", Pdata[8]);
		// Get response. Initialization of group. Type: string.
		Resp.put("Inv", Pdata[9]);
		// Get response. Initialization of group. Type: string.
		Resp.put("InvNmb", Pdata[10]);

		return Resp;
	}

	/**
	 * Sends command 105 with empty data and returns no fields.
	 */
	public FiscalResponse cmd105v0b0() throws IOException {
		// Command
		String Pcom = "";
		
		FiscalResponse Resp = new FiscalResponse(0);
		// Send command to device.
		customCommand(105, Pcom);

		return Resp;
	}

	/**
	 * RSec must be between 5 and 100 through toInt: 4 throws -10512 and 101 throws -10511.
	 */
	public FiscalResponse cmd106v0b0(String RSec) throws IOException {
		if (getChkInputParams()) {
			if (RSec == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (RSec.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(RSec) > 100) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(RSec) < 5) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
		}
		
		// Command
		String Pcom = "";
		
		// Input. Type: string.
		Pcom += (RSec);
		FiscalResponse Resp = new FiscalResponse(0);
		// Send command to device.
		customCommand(106, Pcom);

		return Resp;
	}

	/**
	 * The command-107 variants differ by a leading letter held in EC. String concatenation calls
	 * toString on the Object, so the data here is just I. The first four reply elements become
	 * ErrorCode, Total, Progr and Len.
	 */
	public FiscalResponse cmd107v0b0() throws IOException {
		// Command
		String Pcom = "";
		
		Object EC = "I";
		{
			// Input. Type: string.
			Pcom += (EC);
		}
		String Preply = customCommand(107, Pcom);
		// Split reply into an array of strings.
		String[] Pdata = split(Preply, new String[] { "," });
		FiscalResponse Resp = new FiscalResponse(4);
		// Get response. Initialization of group. Type: string.
		Resp.put("ErrorCode", Pdata[0]);
		// Get response. Initialization of group. Type: string.
		Resp.put("Total", Pdata[1]);
		// Get response. Initialization of group. Type: string.
		Resp.put("Progr", Pdata[2]);
		// Get response. Initialization of group. Type: string.
		Resp.put("Len", Pdata[3]);

		return Resp;
	}

	/**
	 * flag and PrP may be at most one character, but PrP has no null or empty test, so an empty
	 * PrP passes. USPO must be 1..999999999, OpCode 1..99 and TotalSum at most 999999.99. SPtType
	 * must pass notDbl, and OpName must take 1 to 22 characters.
	 */
	public FiscalResponse cmd107v1b0(String flag, String USPO, String OpCode, String TotalSum, String PrP, String SPtType, String OpName) throws IOException {
		if (getChkInputParams()) {
			if (flag == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (flag.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (flag.length() > 1) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (USPO == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (USPO.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(USPO) > 999999999) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(USPO) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (OpCode == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (OpCode.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(OpCode) > 99) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(OpCode) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (TotalSum == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (TotalSum.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(TotalSum) > 999999.99) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (PrP.length() > 1) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (SPtType == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (SPtType.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notDbl(SPtType)) throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			if (OpName == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (OpName.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (OpName.length() > 22) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		
		// Command
		String Pcom = "";
		
		// Layout: P, flag, USPO, comma, OpCode, comma, TotalSum, comma, PrP, SPtType, comma,
		// OpName. With A, 5, 1, 10.00, B, 2 and OpX the data is PA5,1,10.00,B2,OpX. flag and PrP
		// run straight into the numbers after them.
		Object EC = "P";
		{
			// Input. Type: string.
			Pcom += (EC);
			// Input. Type: string.
			Pcom += ((getAutoCutInputParams() == false ? flag : (flag.length() > 1 ? flag.substring(0, 1) : flag)));
			// Input. Type: int.
			Pcom += (USPO);
			// Delimiter.
			Pcom += ",";
			// Input. Type: int.
			Pcom += (OpCode);
			// Delimiter.
			Pcom += ",";
			// Input. Type: double.
			Pcom += (TotalSum);
			// Delimiter.
			Pcom += ",";
			// Input. Type: string.
			Pcom += ((getAutoCutInputParams() == false ? PrP : (PrP.length() > 1 ? PrP.substring(0, 1) : PrP)));
			// Input. Type: double.
			Pcom += (SPtType);
			// Delimiter.
			Pcom += ",";
			// Input. Type: string.
			Pcom += (getAutoCutInputParams() == false ? OpName : (OpName.length() > 22 ? OpName.substring(0, 22) : OpName));
		}
		// The whole reply, unsplit, is stored as ErrorCode.
		String Preply = customCommand(107, Pcom);
		FiscalResponse Resp = new FiscalResponse(1);
		// Get response. Initialization of group. Type: string.
		Resp.put("ErrorCode", Preply);

		return Resp;
	}

	/**
	 * RefNum must be 1..999999999 and SPT must pass notDbl. The data is A, RefNum, comma, SPT, for
	 * example A42,1.5, and the whole reply becomes ErrorCode.
	 */
	public FiscalResponse cmd107v2b0(String RefNum, String SPT) throws IOException {
		if (getChkInputParams()) {
			if (RefNum == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (RefNum.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(RefNum) > 999999999) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(RefNum) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (SPT == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (SPT.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notDbl(SPT)) throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
		}
		
		// Command
		String Pcom = "";
		
		Object EC = "A";
		{
			// Input. Type: string.
			Pcom += (EC);
			// Input. Type: int.
			Pcom += (RefNum);
			// Delimiter.
			Pcom += ",";
			// Input. Type: double.
			Pcom += (SPT);
		}
		String Preply = customCommand(107, Pcom);
		FiscalResponse Resp = new FiscalResponse(1);
		// Get response. Initialization of group. Type: string.
		Resp.put("ErrorCode", Preply);

		return Resp;
	}

	/**
	 * EC is reassigned between the two blocks, so the data is D followed by A, that is DA.
	 * cmd107v4b1 and cmd107v4b2 use the same D prefix with numbers after it.
	 */
	public FiscalResponse cmd107v4b0() throws IOException {
		// Command
		String Pcom = "";
		
		Object EC = "D";
		{
			// Input. Type: string.
			Pcom += (EC);
		}
		EC = "A";
		{
			// Input. Type: string.
			Pcom += (EC);
		}
		String Preply = customCommand(107, Pcom);
		FiscalResponse Resp = new FiscalResponse(1);
		// Get response. Initialization of group. Type: string.
		Resp.put("ErrorCode", Preply);

		return Resp;
	}

	/**
	 * RecNum must pass notInt and follows D directly, so RecNum 7 gives D7.
	 */
	public FiscalResponse cmd107v4b1(String RecNum) throws IOException {
		if (getChkInputParams()) {
			if (RecNum == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (RecNum.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(RecNum)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
		}
		
		// Command
		String Pcom = "";
		
		Object EC = "D";
		{
			// Input. Type: string.
			Pcom += (EC);
			// Input. Type: int.
			Pcom += (RecNum);
		}
		String Preply = customCommand(107, Pcom);
		FiscalResponse Resp = new FiscalResponse(1);
		// Get response. Initialization of group. Type: string.
		Resp.put("ErrorCode", Preply);

		return Resp;
	}

	/**
	 * Both numbers must pass notInt; ReportNum 2 and VariantNum 1 give D2,1.
	 */
	public FiscalResponse cmd107v4b2(String ReportNum, String VariantNum) throws IOException {
		if (getChkInputParams()) {
			if (ReportNum == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (ReportNum.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(ReportNum)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			if (VariantNum == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (VariantNum.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(VariantNum)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
		}
		
		// Command
		String Pcom = "";
		
		Object EC = "D";
		{
			// Input. Type: string.
			Pcom += (EC);
			// Input. Type: int.
			Pcom += (ReportNum);
			// Delimiter.
			Pcom += ",";
			// Input. Type: int.
			Pcom += (VariantNum);
		}
		String Preply = customCommand(107, Pcom);
		FiscalResponse Resp = new FiscalResponse(1);
		// Get response. Initialization of group. Type: string.
		Resp.put("ErrorCode", Preply);

		return Resp;
	}

	/**
	 * PLUNum must pass notInt and then lie in 1..999999999. The data is R and the number, for
	 * example R15. The first reply element is split into its first character, ErrorCode, and the
	 * rest, ANSWER_PLU. Elements 1 to 7 follow, so eight elements are needed.
	 */
	public FiscalResponse cmd107v5b0(String PLUNum) throws IOException {
		if (getChkInputParams()) {
			if (PLUNum == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (PLUNum.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(PLUNum)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			if (toInt(PLUNum) > 999999999) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(PLUNum) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
		}
		
		// Command
		String Pcom = "";
		
		Object EC = "R";
		{
			// Input. Type: string.
			Pcom += (EC);
			// Input. Type: int.
			Pcom += (PLUNum);
		}
		String Preply = customCommand(107, Pcom);
		// Split reply into an array of strings.
		String[] Pdata = split(Preply, new String[] { "," });
		FiscalResponse Resp = new FiscalResponse(9);
		// Get response. Initialization of group. Type: string.
		Resp.put("ErrorCode", Pdata[0].substring(0, 1));
		// Get response. Initialization of group. Type: string.
		Resp.put("ANSWER_PLU", Pdata[0].substring(1));
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxGr", Pdata[1].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("Group", Pdata[2].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("SPrice", Pdata[3].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("Total", Pdata[4].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("Sold", Pdata[5].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("Available", Pdata[6].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("ItemName", Pdata[7].substring(0));

		return Resp;
	}

	/**
	 * Same checks and parsing as cmd107v5b0 with the letter F in front, so PLU 15 is sent as F15.
	 */
	public FiscalResponse cmd107v6b0(String PLUNum) throws IOException {
		if (getChkInputParams()) {
			if (PLUNum == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (PLUNum.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(PLUNum)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			if (toInt(PLUNum) > 999999999) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(PLUNum) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
		}
		
		// Command
		String Pcom = "";
		
		Object EC = "F";
		{
			// Input. Type: string.
			Pcom += (EC);
			// Input. Type: string.
			Pcom += (PLUNum);
		}
		String Preply = customCommand(107, Pcom);
		// Split reply into an array of strings.
		String[] Pdata = split(Preply, new String[] { "," });
		FiscalResponse Resp = new FiscalResponse(9);
		// Get response. Initialization of group. Type: string.
		Resp.put("ErrorCode", Pdata[0].substring(0, 1));
		// Get response. Initialization of group. Type: string.
		Resp.put("ANSWER_PLU", Pdata[0].substring(1));
		// Get response. Initialization of group. Type: string.
		Resp.put("TaxGr", Pdata[1].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("Group", Pdata[2].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("SPrice", Pdata[3].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("Total", Pdata[4].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("Sold", Pdata[5].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("Available", Pdata[6].substring(0));
		// Get response. Initialization of group. Type: string.
		Resp.put("ItemName", Pdata[7].substring(0));

		return Resp;
	}

// Methods for commands 107 to 114. Each one checks its input parameters when input
// checking is on, sends the command and maps the split reply into a FiscalResponse.
	public FiscalResponse cmd107v7b0(String sPLUBuff) throws IOException
	{
	    // Sends L plus the PLU number. Unlike cmd107v5b0, ErrorCode here is the whole first
	    // element and ANSWER_PLU the second. The same nine keys therefore need nine elements, one
	    // more than the R and F variants.
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(sPLUBuff == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(sPLUBuff.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(sPLUBuff))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(sPLUBuff) > 999999999)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			if(toInt(sPLUBuff) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
		}
		ansCmd ="";
		
			ansCmd +="L";
		
		ansCmd += sPLUBuff;
		
		String sInfoCmd = customCommand(107,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(9);
				fr.put("ErrorCode", splits[0]);
				fr.put("ANSWER_PLU", splits[1]);
				fr.put("TaxGr", splits[2]);
				fr.put("Group", splits[3]);
				fr.put("SPrice", splits[4]);
				fr.put("Total", splits[5]);
				fr.put("Sold", splits[6]);
				fr.put("Available", splits[7]);
				fr.put("ItemName", splits[8]);
		return fr;
	}
	
	/**
	 * Sends N alone and parses nine elements as cmd107v7b0 does.
	 */
	public FiscalResponse cmd107v8b0() throws IOException
	{
	    String ansCmd;
	    
		ansCmd ="";
		
			ansCmd +="N";
		
		String sInfoCmd = customCommand(107,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(9);
				fr.put("ErrorCode", splits[0]);
				fr.put("ANSWER_PLU", splits[1]);
				fr.put("TaxGr", splits[2]);
				fr.put("Group", splits[3]);
				fr.put("SPrice", splits[4]);
				fr.put("Total", splits[5]);
				fr.put("Sold", splits[6]);
				fr.put("Available", splits[7]);
				fr.put("ItemName", splits[8]);
		return fr;
	}
	
	/**
	 * Lowercase f, distinct from the uppercase F of cmd107v6b0, because the letter case is part of
	 * the data. The reply is parsed as in cmd107v7b0.
	 */
	public FiscalResponse cmd107v9b0(String sPLUBuff) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(sPLUBuff == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(sPLUBuff.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(sPLUBuff))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(sPLUBuff) > 999999999)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			if(toInt(sPLUBuff) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
		}
		ansCmd ="";
		
			ansCmd +="f";
		
		ansCmd += sPLUBuff;
		
		String sInfoCmd = customCommand(107,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(9);
				fr.put("ErrorCode", splits[0]);
				fr.put("ANSWER_PLU", splits[1]);
				fr.put("TaxGr", splits[2]);
				fr.put("Group", splits[3]);
				fr.put("SPrice", splits[4]);
				fr.put("Total", splits[5]);
				fr.put("Sold", splits[6]);
				fr.put("Available", splits[7]);
				fr.put("ItemName", splits[8]);
		return fr;
	}
	
	/**
	 * Lowercase l with the PLU number; the reply is parsed as in cmd107v7b0.
	 */
	public FiscalResponse cmd107v10b0(String sPLUBuff) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(sPLUBuff == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(sPLUBuff.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(sPLUBuff))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(sPLUBuff) > 999999999)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			if(toInt(sPLUBuff) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
		}
		ansCmd ="";
		
			ansCmd +="l";
		
		ansCmd += sPLUBuff;
		
		String sInfoCmd = customCommand(107,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(9);
				fr.put("ErrorCode", splits[0]);
				fr.put("ANSWER_PLU", splits[1]);
				fr.put("TaxGr", splits[2]);
				fr.put("Group", splits[3]);
				fr.put("SPrice", splits[4]);
				fr.put("Total", splits[5]);
				fr.put("Sold", splits[6]);
				fr.put("Available", splits[7]);
				fr.put("ItemName", splits[8]);
		return fr;
	}
	
	/**
	 * Lowercase n alone; the reply is parsed as in cmd107v7b0.
	 */
	public FiscalResponse cmd107v11b0() throws IOException
	{
	    String ansCmd;
	    
		ansCmd ="";
		
			ansCmd +="n";
		
		String sInfoCmd = customCommand(107,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(9);
				fr.put("ErrorCode", splits[0]);
				fr.put("ANSWER_PLU", splits[1]);
				fr.put("TaxGr", splits[2]);
				fr.put("Group", splits[3]);
				fr.put("SPrice", splits[4]);
				fr.put("Total", splits[5]);
				fr.put("Sold", splits[6]);
				fr.put("Available", splits[7]);
				fr.put("ItemName", splits[8]);
		return fr;
	}
	
	/**
	 * X and the PLU number. Only two reply elements are read, ErrorCode and ANSWER_PLU.
	 */
	public FiscalResponse cmd107v12b0(String sPLUBuff) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(sPLUBuff == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(sPLUBuff.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(sPLUBuff))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(sPLUBuff) > 999999999)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			if(toInt(sPLUBuff) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
		}
		ansCmd ="";
		
			ansCmd +="X";
		
		ansCmd += sPLUBuff;
		
		String sInfoCmd = customCommand(107,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(2);
				fr.put("ErrorCode", splits[0]);
				fr.put("ANSWER_PLU", splits[1]);
		return fr;
	}
	
	/**
	 * Lowercase x counterpart of cmd107v12b0, with the same checks and the same two keys.
	 */
	public FiscalResponse cmd107v12b1(String sPLUBuff) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(sPLUBuff == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(sPLUBuff.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(sPLUBuff))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(sPLUBuff) > 999999999)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			if(toInt(sPLUBuff) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
		}
		ansCmd ="";
		
			ansCmd +="x";
		
		ansCmd += sPLUBuff;
		
		String sInfoCmd = customCommand(107,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(2);
				fr.put("ErrorCode", splits[0]);
				fr.put("ANSWER_PLU", splits[1]);
		return fr;
	}
	
	/**
	 * mode must be exactly 0. DateBuff is not checked and follows mode directly, so 0 and abc give
	 * 0abc. The ten reply keys are the same as in cmd69v0b0.
	 */
	public FiscalResponse cmd108v0b0(String mode, String DateBuff) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(mode == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(mode.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			boolean found = false;
			String[] allowed = new String[]{"0"};
			for(int i = 0 ; i < allowed.length; i++ )
			{
				if(allowed[i].equals(mode))
				{
					found = true;
					break;
				}
			}
			if(!found)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10504)");
			
		}
		ansCmd ="";
		
			ansCmd +=mode;
		
		ansCmd += DateBuff;
		
		String sInfoCmd = customCommand(108,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(10);
				fr.put("Closure", splits[0]);
				fr.put("FM_Total", splits[1]);
				fr.put("TotA", splits[2]);
				fr.put("TotB", splits[3]);
				fr.put("TotC", splits[4]);
				fr.put("TotD", splits[5]);
				fr.put("TotE", splits[6]);
				fr.put("TotF", splits[7]);
				fr.put("TotG", splits[8]);
				fr.put("TotH", splits[9]);
		return fr;
	}
	
	/**
	 * The two bounds meet at 1: a toInt result above 1 throws -10511 and one below 1 throws
	 * -10512. With checking on, only strings toInt maps to 1 are sent.
	 */
	public FiscalResponse cmd109v0b0(String countDate) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(countDate == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(countDate.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(toInt(countDate) > 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			if(toInt(countDate) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
		}
		ansCmd ="";
		
			ansCmd +=countDate;
		
		customCommand(109,ansCmd);

		FiscalResponse fr = new FiscalResponse(0);
		return fr;
	}
	
	/**
	 * Sends command 110 with empty data. Ten reply elements map to Cash, Credit, Debit, Cheque,
	 * Pay1 to Pay4, Closure and Receipt.
	 */
	public FiscalResponse cmd110v0b0() throws IOException
	{
		String sInfoCmd = customCommand(110,"");

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(10);
				fr.put("Cash", splits[0]);
				fr.put("Credit", splits[1]);
				fr.put("Debit", splits[2]);
				fr.put("Cheque", splits[3]);
				fr.put("Pay1", splits[4]);
				fr.put("Pay2", splits[5]);
				fr.put("Pay3", splits[6]);
				fr.put("Pay4", splits[7]);
				fr.put("Closure", splits[8]);
				fr.put("Receipt", splits[9]);
		return fr;
	}
	
	/**
	 * invType must be the single letter S. invNum must pass notInt and be at least 1, with no
	 * upper bound. keyInv must pass notInt and be at most 999999999, with no lower bound.
	 */
	public FiscalResponse cmd111v0b0(String invType, String invNum, String keyInv) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(invType == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(invType.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(invType.length() > 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10502)");
			boolean found = false;
			String[] allowed = new String[]{"S"};
			for(int i = 0 ; i < allowed.length; i++ )
			{
				if(allowed[i].equals(invType))
				{
					found = true;
					break;
				}
			}
			if(!found)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10504)");
			
			
			
			
			if(invNum == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(invNum.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(invNum))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(invNum) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
			
			
			
			if(keyInv == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(keyInv.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(keyInv))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(keyInv) > 999999999)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			
		}
		// The data is invType, invNum, comma, keyInv, so S, 12 and 345 give S12,345. invType is
		// cut to one character with auto-cut on, and the numbers are not cut. The whole reply
		// becomes ErrorCode.
		ansCmd ="";
		
			if (getAutoCutInputParams()) 
			{
				if(invType.length() > 1)
					ansCmd +=invType.substring(0 , 1);
				else
					ansCmd +=invType;
			}
			else
				ansCmd +=invType;
		
		ansCmd += invNum;
		ansCmd += "," ;
		ansCmd += keyInv;
		
		String sInfoCmd = customCommand(111,ansCmd);

		FiscalResponse fr = new FiscalResponse(1);
			fr.put("ErrorCode", sInfoCmd);
		return fr;
	}
	
	/**
	 * Same checks as cmd111v0b0, plus invID in 1..99 through toInt.
	 */
	public FiscalResponse cmd111v1b0(String invType, String invNum, String keyInv, String invID) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(invType == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(invType.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(invType.length() > 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10502)");
			boolean found = false;
			String[] allowed = new String[]{"S"};
			for(int i = 0 ; i < allowed.length; i++ )
			{
				if(allowed[i].equals(invType))
				{
					found = true;
					break;
				}
			}
			if(!found)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10504)");
			
			
			
			
			if(invNum == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(invNum.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(invNum))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(invNum) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
			
			
			
			if(keyInv == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(keyInv.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(keyInv))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(keyInv) > 999999999)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			
			
			
			
			if(invID == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(invID.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(toInt(invID) > 99)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			if(toInt(invID) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
		}
		ansCmd ="";
		
			if (getAutoCutInputParams()) 
			{
				if(invType.length() > 1)
					ansCmd +=invType.substring(0 , 1);
				else
					ansCmd +=invType;
			}
			else
				ansCmd +=invType;
		
		// invID is appended after a second comma: S, 12, 345 and 7 give S12,345,7.
		ansCmd += invNum;
		ansCmd += "," ;
		ansCmd += keyInv;
		ansCmd += "," ;
		ansCmd += invID;
		
		String sInfoCmd = customCommand(111,ansCmd);

		FiscalResponse fr = new FiscalResponse(1);
			fr.put("ErrorCode", sInfoCmd);
		return fr;
	}
	
	/**
	 * Sends the type letter alone, for example S, and returns the whole reply as ErrorCode.
	 */
	public FiscalResponse cmd111v2b0(String invType) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(invType == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(invType.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(invType.length() > 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10502)");
			boolean found = false;
			String[] allowed = new String[]{"S"};
			for(int i = 0 ; i < allowed.length; i++ )
			{
				if(allowed[i].equals(invType))
				{
					found = true;
					break;
				}
			}
			if(!found)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10504)");
			
		}
		ansCmd ="";
		
			if (getAutoCutInputParams()) 
			{
				if(invType.length() > 1)
					ansCmd +=invType.substring(0 , 1);
				else
					ansCmd +=invType;
			}
			else
				ansCmd +=invType;
		
		String sInfoCmd = customCommand(111,ansCmd);

		FiscalResponse fr = new FiscalResponse(1);
			fr.put("ErrorCode", sInfoCmd);
		return fr;
	}
	
	/**
	 * InfoType must pass notInt and lie in 1..30. The reply is split on both commas and
	 * semicolons, and its first eleven pieces map to the keys below, with OperatorName and
	 * OperatorPassword last.
	 */
	public FiscalResponse cmd112v0b0(String InfoType) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(InfoType == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(InfoType.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(InfoType))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(InfoType) > 30)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			if(toInt(InfoType) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
		}
		ansCmd ="";
		
			ansCmd +=InfoType;
		
		String sInfoCmd = customCommand(112,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{",",";"});

		FiscalResponse fr = new FiscalResponse(11);
				fr.put("ReceiptsNumber", splits[0]);
				fr.put("RegisteredSalesNumber", splits[1]);
				fr.put("TotalAccumulatedSum", splits[2]);
				fr.put("DiscountsNumber", splits[3]);
				fr.put("TotalDiscounts", splits[4]);
				fr.put("SurchargeNumber", splits[5]);
				fr.put("TotalSurcharge", splits[6]);
				fr.put("VoidsNumber", splits[7]);
				fr.put("VoidsTotal", splits[8]);
				fr.put("OperatorName", splits[9]);
				fr.put("OperatorPassword", splits[10]);
		return fr;
	}
	
	/**
	 * Sends command 113 with empty data and stores the whole reply as DocNum.
	 */
	public FiscalResponse cmd113v0b0() throws IOException
	{
	    String ansCmd;
	    
		ansCmd ="";
		
		String DocNumBuff = customCommand(113,ansCmd);

		FiscalResponse fr = new FiscalResponse(1);
			fr.put("DocNum", DocNumBuff);
		return fr;
	}
	
	/**
	 * Command 114 takes a number and a fixed selector after a comma. This variant sends InfoBuff,
	 * comma, 0, for example 3,0, and maps nine reply elements.
	 */
	public FiscalResponse cmd114v0b0(String InfoBuff) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(InfoBuff == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(InfoBuff.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(InfoBuff))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			
		}
		ansCmd ="";
		
			ansCmd +=InfoBuff;
		
			ansCmd +="," ;
			ansCmd +="0";
		
		String sInfoCmd = customCommand(114,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(9);
				fr.put("ErrorCode", splits[0]);
				fr.put("DecRec", splits[1]);
				fr.put("DecimalsCount", splits[2]);
				fr.put("VATEnabled", splits[3]);
				fr.put("PercA", splits[4]);
				fr.put("PercB", splits[5]);
				fr.put("PercC", splits[6]);
				fr.put("PercD", splits[7]);
				fr.put("DT", splits[8]);
		return fr;
	}
	
	/**
	 * Selector 1: InfoBuff 3 is sent as 3,1. Eleven elements map to ErrorCode, Closure, Receipts
	 * and TotA to TotH.
	 */
	public FiscalResponse cmd114v1b0(String InfoBuff) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(InfoBuff == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(InfoBuff.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(InfoBuff))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			
		}
		ansCmd ="";
		
			ansCmd +=InfoBuff;
		
			ansCmd +="," ;
			ansCmd +="1";
		
		String sInfoCmd = customCommand(114,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(11);
				fr.put("ErrorCode", splits[0]);
				fr.put("Closure", splits[1]);
				fr.put("Receipts", splits[2]);
				fr.put("TotA", splits[3]);
				fr.put("TotB", splits[4]);
				fr.put("TotC", splits[5]);
				fr.put("TotD", splits[6]);
				fr.put("TotE", splits[7]);
				fr.put("TotF", splits[8]);
				fr.put("TotG", splits[9]);
				fr.put("TotH", splits[10]);
		return fr;
	}
	
	/**
	 * Selector 2: InfoBuff 3 is sent as 3,2, and the per-group keys are NetA to NetH.
	 */
	public FiscalResponse cmd114v2b0(String InfoBuff) throws IOException
	{
	    String ansCmd;
	    
		if (getChkInputParams()) 
		{
			if(InfoBuff == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(InfoBuff.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(InfoBuff))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			
		}
		ansCmd ="";
		
			ansCmd +=InfoBuff;
		
			ansCmd +="," ;
			ansCmd +="2";
		
		String sInfoCmd = customCommand(114,ansCmd);

		String[] splits = split(sInfoCmd, new String[]{","});

		FiscalResponse fr = new FiscalResponse(11);
				fr.put("ErrorCode", splits[0]);
				fr.put("Closure", splits[1]);
				fr.put("Receipts", splits[2]);
				fr.put("NetA", splits[3]);
				fr.put("NetB", splits[4]);
				fr.put("NetC", splits[5]);
				fr.put("NetD", splits[6]);
				fr.put("NetE", splits[7]);
				fr.put("NetF", splits[8]);
				fr.put("NetG", splits[9]);
				fr.put("NetH", splits[10]);
		return fr;
	}

/*
 * Wraps the custom fiscal command families 114, 115, 117, 118 and 119,
 * validates their arguments, maps the returned fields into a FiscalResponse,
 * and translates status bits into English descriptions.
 */

    public FiscalResponse cmd114v3b0(String aNum) throws IOException {
        // Selector 3: aNum 3 gives 3,3, and the eleven keys end in TaxA to TaxH. _Index++ hands
        // out indices 0 to 10 in the order of the put calls, so reordering those lines changes
        // which element each key receives.
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "3" + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse из 11 елемента
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(11);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("Receipts", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxA", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxB", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxC", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxD", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxE", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxF", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxG", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Adds a third value after the selector: aNum 3 and aData 8 give 3,1,8. Both must pass notInt,
     * and the keys are those of cmd114v1b0.
     */
    public FiscalResponse cmd114v1b1(String aNum, String aData) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (aData == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aData.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aData)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "1" + "";
        PCParams = PCParams + ",";
        PCParams = PCParams + aData + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse init 11 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(11);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("Receipts", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotA", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotB", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotC", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotD", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotE", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotF", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotG", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Selector 2 with aData: 3 and 8 give 3,2,8. The keys are those of cmd114v2b0.
     */
    public FiscalResponse cmd114v2b1(String aNum, String aData) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (aData == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aData.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aData)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "2" + "";
        PCParams = PCParams + ",";
        PCParams = PCParams + aData + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse init 11 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(11);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("Receipts", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetA", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetB", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetC", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetD", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetE", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetF", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetG", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Selector 3 with aData: 3 and 8 give 3,3,8. The keys are those of cmd114v3b0.
     */
    public FiscalResponse cmd114v3b1(String aNum, String aData) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (aData == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aData.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aData)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "3" + "";
        PCParams = PCParams + ",";
        PCParams = PCParams + aData + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse initialization - 11 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(11);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("Receipts", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxA", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxB", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxC", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxD", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxE", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxF", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxG", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Selector 4: aNum 3 gives 3,4. Six elements map to ErrorCode, Closure, DecRec, ResetRec,
     * KLEN_NUM and DT.
     */
    public FiscalResponse cmd114v4b0(String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "4" + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse init - 6 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(6);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("DecRec", _ParsedFields[_Index++]);
        _FiscalResponse.put("ResetRec", _ParsedFields[_Index++]);
        _FiscalResponse.put("KLEN_NUM", _ParsedFields[_Index++]);
        _FiscalResponse.put("DT", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Selector 5: aNum 3 gives 3,5. Eight elements run from ErrorCode to DT, with four Perc keys
     * in between.
     */
    public FiscalResponse cmd114v5b0(String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "5" + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse 8 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(8);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("DecimalsCount", _ParsedFields[_Index++]);
        _FiscalResponse.put("VATEnabled", _ParsedFields[_Index++]);
        _FiscalResponse.put("PercA", _ParsedFields[_Index++]);
        _FiscalResponse.put("PercB", _ParsedFields[_Index++]);
        _FiscalResponse.put("PercC", _ParsedFields[_Index++]);
        _FiscalResponse.put("PercD", _ParsedFields[_Index++]);
        _FiscalResponse.put("DT", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Selector 6: aNum 3 gives 3,6. Only ErrorCode and DT are read.
     */
    public FiscalResponse cmd114v6b0(String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "6" + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse 2 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(2);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("DT", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * aRow must be 0..95 through toInt, and aData must be non-empty, with no length limit. The
     * data is row, comma, data, for example 4,abc, and the reply is not read.
     */
    public FiscalResponse cmd115v0b0(String aRow, String aData) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aRow == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aRow.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (toInt(aRow) > 95) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(aRow) < 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
            if (aData == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aData.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
        }
        PCParams = PCParams + aRow;
        PCParams = PCParams + ",";
        PCParams = PCParams + aData + "";
        customCommand(115, PCParams);
        //FiskalResponse 0 elements
        _FiscalResponse = new FiscalResponse(0);

        return _FiscalResponse;
    }

    /**
     * Same row range as cmd115v0b0. The row follows the letter R with no comma, so row 4 is sent
     * as R4.
     */
    public FiscalResponse cmd115v1b0(String aRow) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aRow == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aRow.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (toInt(aRow) > 95) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(aRow) < 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }
        PCParams = PCParams + "R";
        PCParams = PCParams + aRow + "";
        String _Reply = customCommand(115, PCParams);
        //FiskalResponse init 1 elements, the whole reply is the row data
        _FiscalResponse = new FiscalResponse(1);
        _FiscalResponse.put("RowData", _Reply);

        return _FiscalResponse;
    }

    /**
     * aMode must be exactly 0. aNum is not checked and is appended directly, so 0 and 15 give 015.
     * Ten elements map to the same keys as in cmd69v0b0.
     */
    public FiscalResponse cmd117v0b0(String aMode, String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aMode == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aMode.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            boolean Chk = false;
            String[] _TmpList = new String[]{
                "0"
            };
            for (int i = 0; i < _TmpList.length; i++) {
                if (_TmpList[i].equals(aMode)) {
                    Chk = true;
                    break;
                }
            }
            if (!Chk) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }
        }
        PCParams = PCParams + aMode;
        PCParams = PCParams + aNum + "";
        String _Reply = customCommand(117, PCParams);
        //FiskalResponse from 10 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(10);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("FM_Total", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotA", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotB", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotC", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotD", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotE", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotF", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotG", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Identical to cmd117v0b0 except for the command number, 118.
     */
    public FiscalResponse cmd118v0b0(String aMode, String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aMode == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aMode.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            boolean Chk = false;
            String[] _TmpList = new String[]{
                "0"
            };
            for (int i = 0; i < _TmpList.length; i++) {
                if (_TmpList[i].equals(aMode)) {
                    Chk = true;
                    break;
                }
            }
            if (!Chk) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }
        }
        PCParams = PCParams + aMode;
        PCParams = PCParams + aNum + "";
        String _Reply = customCommand(118, PCParams);
        //FiskalResponse from 10 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(10);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("FM_Total", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotA", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotB", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotC", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotD", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotE", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotF", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotG", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * aType must be one of A, F, N, R, S or X, and aBIC and aPropVal only need to be non-empty.
     * The data is R, comma, aType joined directly to aBIC, comma, aPropVal, so A, 12 and xyz give
     * R,A12,xyz. Two reply elements map to F_RESULT and THE_TEXT.
     */
    public FiscalResponse cmd119v2b3(String aType, String aBIC, String aPropVal) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aType == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aType.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            boolean Chk = false;
            String[] _TmpList = new String[]{
                "A",
                "F",
                "N",
                "R",
                "S",
                "X"
            };
            for (int i = 0; i < _TmpList.length; i++) {
                if (_TmpList[i].equals(aType)) {
                    Chk = true;
                    break;
                }
            }
            if (!Chk) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }
            if (aBIC == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aBIC.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aPropVal == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aPropVal.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
        }
        PCParams = PCParams + "R";
        PCParams = PCParams + ",";
        PCParams = PCParams + aType;
        PCParams = PCParams + aBIC;
        PCParams = PCParams + ",";
        PCParams = PCParams + aPropVal + "";
        String _Reply = customCommand(119, PCParams);
        //FiskalResponse init - 2 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(2);
        _FiscalResponse.put("F_RESULT", _ParsedFields[_Index++]);
        _FiscalResponse.put("THE_TEXT", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Sends N alone and reads the same two keys as cmd119v2b3.
     */
    public FiscalResponse cmd119v3b0() throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        PCParams = PCParams + "N";
        String _Reply = customCommand(119, PCParams);
        //FiskalResponse init - 2 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(2);
        _FiscalResponse.put("F_RESULT", _ParsedFields[_Index++]);
        _FiscalResponse.put("THE_TEXT", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /// Device detection is not supported here; always returns null.
    @Override
    public FiscalResponse detectDevice() {
        return null;

    }

    /**
     * Maps an entry index 0..5 and a bit 0..7 to an English text through nested switches. Any
     * other index or bit falls through and returns the empty string. For bit 7, every entry
     * returns a reserved-one text. These texts are separate from the messages CHECK_STATUS throws,
     * so editing one leaves the other unchanged.
     */
    @Override
    public String getStatusBitEnStr(int byteNom, int bitNum) {
        String retVal = "";
        switch (byteNom) {
            // Entry 0: CHECK_STATUS throws on bits 0, 1 and 5; bit 3 is described here but never
            // throws.
            case 0:
                switch (bitNum) {
                    case 0:
                        retVal = "Incoming data has syntax error";
                        break;
                    case 1:
                        retVal = "Code of incoming command is invalid";
                        break;
                    case 2:
                        retVal = "Reserved – always 0";
                        break;
                    case 3:
                        retVal = "Not connected a customer display";
                        break;
                    case 4:
                        retVal = "Reserved – always 0";
                        break;
                    case 5:
                        retVal = "General error - OR of all errors marked with ‘#’"; //all mistakes marked by #
                        break;
                    case 6:
                        retVal = "Reserved – always 0";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;

            // Entry 1: CHECK_STATUS throws on bits 0, 1 and 6; the remaining bits map to reserved
            // texts.
            case 1:
                switch (bitNum) {
                    case 0:
                        retVal = "If during command some of the fields for the sums overflow.";
                        break;
                    case 1:
                        retVal = "If command cannot be performed in the current fiscal mode";
                        break;
                    case 2:
                        retVal = "Reserved – always 0";
                        break;
                    case 3:
                        retVal = "Reserved – always 0";
                        break;
                    case 4:
                        retVal = "Reserved – always 0";
                        break;
                    case 5:
                        retVal = "Reserved – always 0";
                        break;
                    case 6:
                        retVal = "The internal tax terminal does not respond";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;

            // Entry 2: CHECK_STATUS throws on bits 0 and 2; bits 3, 4 and 5 only describe state
            // here.
            case 2:
                switch (bitNum) {
                    case 0:
                        retVal = "No paper"; //No paper
                        break;
                    case 1:
                        retVal = "Reserved – always 0";
                        break;
                    case 2:
                        retVal = "End of KLEN (less than 1 MB of KLEN free)";
                        break;
                    case 3:
                        retVal = "A fiscal receipt is opened"; //If the fiscal receipt is opened
                        break;
                    case 4:
                        retVal = "Coming end of KLEN (10MB free)";
                        break;
                    case 5:
                        retVal = "A non-fiscal receipt is opened"; //If the non-fiscal receipt is opened.
                        break;
                    case 6:
                        retVal = "Not used";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;

            // Entry 3 has no bit tested by CHECK_STATUS, and every bit maps to a reserved text.
            case 3:
                switch (bitNum) {
                    case 0:
                        retVal = "Reserved – always 0";
                        break;
                    case 1:
                        retVal = "Reserved – always 0";
                        break;
                    case 2:
                        retVal = "Reserved – always 0";
                        break;
                    case 3:
                        retVal = "Reserved – always 0";
                        break;
                    case 4:
                        retVal = "Reserved – always 0";
                        break;
                    case 5:
                        retVal = "Reserved – always 0";
                        break;
                    case 6:
                        retVal = "Reserved – always 0";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;

            // Entry 4: CHECK_STATUS throws on bits 4 and 5; bits 1, 2 and 3 only describe state.
            case 4:
                switch (bitNum) {
                    case 0:
                        retVal = "Reserved – always 0";
                        break;
                    case 1:
                        retVal = "EIK - Unified Identification Code is set";
                        break;
                    case 2:
                        retVal = "The serial number and fiscal memory number are set";
                        break;
                    case 3:
                        retVal = "There is space for not more than 50 entries in the FM.";
                        break;
                    case 4:
                        retVal = "Fiscal memory is full.";
                        break;
                    case 5:
                        retVal = "OR of all mistakes marked by ‘*’ from bytes 4 and 5";
                        break;
                    case 6:
                        retVal = "Not used";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;

            // Entry 5 is never read by CHECK_STATUS, so its texts are descriptive only.
            case 5:
                switch (bitNum) {
                    case 0:
                        retVal = "Reserved – always 0";
                        break;
                    case 1:
                        retVal = "The fiscal memory is formatted";
                        break;
                    case 2:
                        retVal = "Reserved – always 0";
                        break;
                    case 3:
                        retVal = "The cash register is in a fiscal mode";
                        break;
                    case 4:
                        retVal = "Tax rates have been entered at least once";
                        break;
                    case 5:
                        retVal = "Reserved – always 0";
                        break;
                    case 6:
                        retVal = "Not used";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;
        }
        return retVal;
    }
}
