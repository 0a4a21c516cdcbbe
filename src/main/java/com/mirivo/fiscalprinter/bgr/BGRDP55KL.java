package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalPrinterException;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each cmdN method sends command N through customCommand. Methods sharing N differ only in how the
 * data string is built.
 */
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
		// The id argument is ignored and the code page is always 1251.
		super(in, out, 1251);
	}

	/**
	 * Checks run in this order and the first set bit throws, so a byte with both the general error
	 * bit and a more specific bit always reports the general error. Bits not tested here, and
	 * bytes 3 and 5, never raise an exception.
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
		// The first argument, type, turns on input checking, and the second, Input, turns on
		// auto-cut. Callers must pass them in that order, not in the order the names suggest.
		setAutoCutInputParams(Input); // set input parameter autocut
		setChkInputParams(type); // set check input parameter
		setLanguageIndex(0);
		return;
	} // INIT

	public FiscalResponse cmd33v0b0() throws IOException
	{
		customCommand(33, "");

		// Any answer from the printer is discarded and the response carries no entries.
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
			// The null test must come before the length test, or sn.length() would throw
			// NullPointerException.
			if (sn == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (sn.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (sn.length() > 20)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		} // end check parameters

		String out = "";
		// The data starts as the untruncated text, and auto-cut only replaces it. With checking
		// on, text over 20 characters is already rejected, so the cut only has an effect when
		// checking is off. With checking off, a null sn is sent as the text "null" unless auto-cut
		// is on, in which case sn.length() throws NullPointerException.
		String data = "" + out + sn;
		if (getAutoCutInputParams())
		{
			if (sn.length() > 20)
				data = "" + out + sn.substring(0, 20);
			else
				data = "" + out + sn;
		}
		customCommand(35, data);

		FiscalResponse res = new FiscalResponse(0);

		return res;
	}

	public FiscalResponse cmd38v0b0() throws IOException
	{
		String[] ans;
		// The answer must hold at least two comma-separated fields. Fewer fields make ans[1] throw
		// ArrayIndexOutOfBoundsException.
		ans = split(customCommand(38, ""), new String[] { "," });

		FiscalResponse res = new FiscalResponse(2);

		res.put("Allreceipt", ans[0]);
		res.put("ErrCode", ans[1]);
		return res;
	}

	public FiscalResponse cmd39v0b0() throws IOException
	{
		String ans;
		ans = customCommand(39, "");

		FiscalResponse res = new FiscalResponse(1);

		// This key ends in a tab and is capitalised differently from the "Allreceipt" key in
		// cmd38v0b0. Lookups must use it exactly as written here.
		res.put("AllReceipt\t", ans);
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
			if (op == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (op.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (op.length() > 46)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		} // end check parameters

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
			if (character == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (character.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
		} // end check parameters

		String out = "";
		// Only character is checked; str is appended as given and is never cut. A null str is sent
		// as the text "null".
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
			if (str == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (str.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
		} // end check parameters

		String out = "";
		// The fixed "I" prefix comes before str. For example, str "X" is sent as "IX".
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
			if (invoice == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (invoice.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			// The valid range is 1 to 99 inclusive. Above 99 gives -10511 and below 1 gives
			// -10512.
			if (toInt(invoice) > 99)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (toInt(invoice) < 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
		} // end check parameters

		String out = "";
		// There is no auto-cut here, so with checking off an out-of-range invoice is sent
		// unchanged.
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
			if (str == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (str.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (str.length() > 20)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		} // end check parameters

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

			// sum has only an upper bound and type below has only an upper bound. Zero and
			// negative values pass the check.
			if (toInt(sum) > 99999999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (type == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (type.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(type) > 99999)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
		} // end check parameters

		String out = "";
		// r, sum and type are joined with commas; for example "1", "1234", "5" gives "1,1234,5".
		String data = "" + out + r;
		data = data + ",";
		data = data + sum;
		data = data + ",";
		data = data + type;
		String ans = customCommand(48, data);
		String[] anss;
		// The answer must hold at least two comma-separated fields, or anss[1] throws.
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
		// This is the only difference from cmd48v0b0; the same inputs give "1,1234,5,I".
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

			// Price and quantity are compared as doubles against 99,999,999 and have no lower
			// bound. The discount must lie in -99 to 99 inclusive. The price limit and the
			// discount upper limit share error -10506.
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

		// Auto-cut is tested separately from checking. With checking on, the lengths are already
		// within limits, so cutting only matters when checking is off. For example, text1 "Bread",
		// text2 "White", taxGroup "B", price "1.20", quantity "2", discount "0" gives
		// "Bread\nWhite\tB1.20*2,0".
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
		// The price is appended right after the tax group with no separator. The one-character
		// limit is what keeps the two apart.
		if (getAutoCutInputParams() && taxGroup.length() > 1)
			data = data + taxGroup.substring(0, 1);
		else
			data = data + taxGroup;
		// Price, quantity and discount are never cut and are sent exactly as given.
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

		String data = "";
		// For example, text "Bread", taxGroup "B", price "1.20", quantity "2", discount "0" gives
		// "Bread\tB1.20*2,0".
		if (getAutoCutInputParams() && text.length() > 30)
			data = data + text.substring(0, 30);
		else
			data = data + text;
		data = data + "\t";
		// The price is appended right after the tax group with no separator, so the group must
		// stay one character.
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

		String data = "";
		// The leading newline is the only difference from cmd49v0b1. The same inputs give
		// "\nBread\tB1.20*2,0".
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
}
