package com.mirivo.fiscalprinter.tza;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Each method validates its inputs only when getChkInputParams() is true, and cuts them to length
 * only when getAutoCutInputParams() is true. The error numbers mean: -10500 null or empty, -10502
 * too long, -10504 value not in the allowed list, -10511/-10512 integer above/below range, and
 * -10506/-10507 number above/below range.
 */
public class FMP10TZA extends FPBase {

	private String buffer;

	public FiscalResponse cmd76v0b0( String IN_TransactionId ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			// Unlike most parameters here, an empty value passes. Only a length above 1 is
			// rejected.
			if (!(IN_TransactionId.length() <= 1)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}

		int cmd = 76;

		// Prepare input params
		String inParams = "";
		// The right-hand side already starts with inParams, so this works only while inParams is
		// still empty. If anything were appended before it, += would send that content twice.
		inParams += (getAutoCutInputParams() ? (IN_TransactionId.length() > 1 ? inParams + IN_TransactionId.substring(0, 1) : inParams + IN_TransactionId) : inParams + IN_TransactionId);

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(4);
		// Fields are taken by index, so a reply with fewer than four comma-separated fields throws
		// ArrayIndexOutOfBoundsException.
		resp.put("FT_Opened", data[0]);
		resp.put("Sales_Num", data[1]);
		resp.put("Amount", data[2]);
		resp.put("Tender", data[3]);

		// Return response
		return resp;
	}

	public FiscalResponse cmd79v0b0( String IN_Barcode, String IN_Type, String IN_Rate ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Type == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Type.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Type.length() <= 6)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (IN_Rate == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Rate.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Rate.length() <= 6)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}

		int cmd = 79;

		// Prepare input params (the first value is sent without a separator before the second)
		String inParams = "";
		// IN_Barcode is never checked or cut, so a null value is appended as the text "null". Its
		// end runs straight into IN_Type.
		inParams += IN_Barcode;
		// Auto-cut only changes what is sent when checking is off. With checking on, a longer
		// value has already been rejected above.
		inParams = (getAutoCutInputParams() ? (IN_Type.length() > 6 ? inParams + IN_Type.substring(0, 6) : inParams + IN_Type) : inParams + IN_Type);
		inParams += ",";
		inParams = (getAutoCutInputParams() ? (IN_Rate.length() > 6 ? inParams + IN_Rate.substring(0, 6) : inParams + IN_Rate) : inParams + IN_Rate);

		// Send command
		customCommand(cmd, inParams);

		//Parse response params is not required

		// Return response
		return new FiscalResponse(0);
	}

	public FiscalResponse cmd80v0b0( String IN_Barcode ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Barcode == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Barcode.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
		}

		int cmd = 80;

		// Prepare input params
		String inParams = "";
		inParams += IN_Barcode;

		// Send command
		customCommand(cmd, inParams);

		//Parse response params is not required

		// Return response
		return new FiscalResponse(0);
	}

	public FiscalResponse cmd83v0b0( String IN_Decimals, String IN_EnabledSwitches, String IN_Multiplier, String IN_TaxA, String IN_TaxB, String IN_TaxC, String IN_TaxD, String IN_TaxE, String IN_TaxF ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Decimals == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Decimals.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// Decimals must be between 0 and 3 inclusive.
			if (!(toInt(IN_Decimals) >= 0)) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (!(toInt(IN_Decimals) <= 3)) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (IN_EnabledSwitches == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_EnabledSwitches.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			{
				boolean allowedParam = false;
				// "0" is the only accepted value.
				for (String allowed : new String [] { "0" }) {
					if (allowed.equals(IN_EnabledSwitches)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (IN_Multiplier == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Multiplier.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Multiplier.length() <= 6)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (IN_TaxA == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxA.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// Both bounds are inclusive, so 0 and 99 pass while 99.5 fails. The same range applies
			// to all six tax values, and none of them is auto-cut.
			if (toDouble(IN_TaxA) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxA) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (IN_TaxB == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxB.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxB) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxB) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (IN_TaxC == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxC.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxC) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxC) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (IN_TaxD == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxD.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxD) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxD) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (IN_TaxE == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxE.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxE) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxE) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (IN_TaxF == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxF.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxF) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxF) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
		}

		int cmd = 83;

		// Prepare input params
		String inParams = "";
		inParams += IN_Decimals;
		inParams += ",";
		inParams += IN_EnabledSwitches;
		inParams += ",";
		// Only the multiplier is cut, to 6 characters. Decimals, switches and tax values are sent
		// as given.
		inParams = (getAutoCutInputParams() ? (IN_Multiplier.length() > 6 ? inParams + IN_Multiplier.substring(0, 6) : inParams + IN_Multiplier) : inParams + IN_Multiplier);
		inParams += ",";
		inParams += IN_TaxA;
		inParams += ",";
		inParams += IN_TaxB;
		inParams += ",";
		inParams += IN_TaxC;
		inParams += ",";
		inParams += IN_TaxD;
		inParams += ",";
		inParams += IN_TaxE;
		inParams += ",";
		inParams += IN_TaxF;

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(9);
		// The reply order differs from the request order. The multiplier comes first here, while
		// it is sent third.
		resp.put("OUTPUT_Multiplier", data[0]);
		resp.put("OUTPUT_Decimals", data[1]);
		resp.put("OUTPUT_EnabledSwitches", data[2]);
		resp.put("OUTPUT_TaxA", data[3]);
		resp.put("OUTPUT_TaxB", data[4]);
		resp.put("OUTPUT_TaxC", data[5]);
		resp.put("OUTPUT_TaxD", data[6]);
		resp.put("OUTPUT_TaxE", data[7]);
		resp.put("OUTPUT_TaxF", data[8]);

		// Return response
		return resp;
	}

	/**
	 * This sends command 83 with no parameters and parses the reply into the same nine fields as
	 * cmd83v0b0.
	 */
	public FiscalResponse cmd83v0b1() throws IOException {
		int cmd = 83;

		// Prepare input params
		String inParams = "";

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(9);
		resp.put("OUTPUT_Multiplier", data[0]);
		resp.put("OUTPUT_Decimals", data[1]);
		resp.put("OUTPUT_EnabledSwitches", data[2]);
		resp.put("OUTPUT_TaxA", data[3]);
		resp.put("OUTPUT_TaxB", data[4]);
		resp.put("OUTPUT_TaxC", data[5]);
		resp.put("OUTPUT_TaxD", data[6]);
		resp.put("OUTPUT_TaxE", data[7]);
		resp.put("OUTPUT_TaxF", data[8]);

		// Return response
		return resp;
	}

	public FiscalResponse cmd84v0b0( String IN_Row, String IN_Text ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Row == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Row.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Row.length() <= 1)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			{
				boolean allowedParam = false;
				// The row must be exactly one of "1", "2", "3" or "4".
				for (String allowed : new String [] { "1", "2", "3", "4" }) {
					if (allowed.equals(IN_Row)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (IN_Text == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Text.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Text.length() <= 32)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}

		int cmd = 84;

		// Prepare input params
		String inParams = "";
		// The right-hand side already includes inParams, so this relies on inParams being empty at
		// this point.
		inParams += (getAutoCutInputParams() ? (IN_Row.length() > 1 ? inParams + IN_Row.substring(0, 1) : inParams + IN_Row) : inParams + IN_Row);
		inParams += ",";
		inParams = (getAutoCutInputParams() ? (IN_Text.length() > 32 ? inParams + IN_Text.substring(0, 32) : inParams + IN_Text) : inParams + IN_Text);

		// Send command
		customCommand(cmd, inParams);

		//Parse response params is not required

		// Return response
		return new FiscalResponse(0);
	}

	public FiscalResponse cmd84v0b1( String IN_Row, String IN_Text ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Row == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Row.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Row.length() <= 1)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			{
				boolean allowedParam = false;
				for (String allowed : new String [] { "1", "2", "3", "4" }) {
					if (allowed.equals(IN_Row)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (IN_Text == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Text.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Text.length() <= 32)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}

		int cmd = 84;

		// Prepare input params
		String inParams = "";
		inParams += (getAutoCutInputParams() ? (IN_Row.length() > 1 ? inParams + IN_Row.substring(0, 1) : inParams + IN_Row) : inParams + IN_Row);
		// This is the same as cmd84v0b0 except that row and text are separated by a semicolon
		// instead of a comma.
		inParams += ";";
		inParams = (getAutoCutInputParams() ? (IN_Text.length() > 32 ? inParams + IN_Text.substring(0, 32) : inParams + IN_Text) : inParams + IN_Text);

		// Send command
		customCommand(cmd, inParams);

		//Parse response params is not required

		// Return response
		return new FiscalResponse(0);
	}

	public FiscalResponse cmd85v0b0( String IN_Row, String IN_Image ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Row == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Row.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Row.length() <= 1)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			{
				boolean allowedParam = false;
				// Only the rows "I", "J" and "K" are accepted.
				for (String allowed : new String [] { "I", "J", "K" }) {
					if (allowed.equals(IN_Row)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (IN_Image == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Image.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Image.length() <= 24)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}

		int cmd = 85;

		// Prepare input params
		String inParams = "";
		inParams += (getAutoCutInputParams() ? (IN_Row.length() > 1 ? inParams + IN_Row.substring(0, 1) : inParams + IN_Row) : inParams + IN_Row);
		inParams += ",";
		// The image value is cut to 24 characters, matching the length check above.
		inParams = (getAutoCutInputParams() ? (IN_Image.length() > 24 ? inParams + IN_Image.substring(0, 24) : inParams + IN_Image) : inParams + IN_Image);

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(1);
		// Only the first character of the first field is kept. An empty first field throws
		// StringIndexOutOfBoundsException.
		resp.put("FP_RESULT", data[0].substring(0, 1));

		// Return response
		return resp;
	}

	public FiscalResponse cmd85v0b1( String IN_Row ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Row == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Row.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Row.length() <= 1)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			{
				boolean allowedParam = false;
				for (String allowed : new String [] { "I", "J", "K" }) {
					if (allowed.equals(IN_Row)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
		}

		int cmd = 85;

		// Prepare input params
		String inParams = "";
		inParams += (getAutoCutInputParams() ? (IN_Row.length() > 1 ? inParams + IN_Row.substring(0, 1) : inParams + IN_Row) : inParams + IN_Row);

		// Send command
		String response = customCommand(cmd, inParams);

		// Prepare output params (the whole reply is returned)
		FiscalResponse resp = new FiscalResponse(1);
		// The reply is not split, so any commas remain inside OUTPUT_NAME.
		resp.put("OUTPUT_NAME", response);

		// Return response
		return resp;
	}

	public FiscalResponse cmd86v0b0() throws IOException {
		int cmd = 86;

		// Prepare input params
		String inParams = "";
		// The parameter is always the fixed "T". cmd86v0b0 returns the raw reply, while cmd86v0b1
		// splits it into date and time parts.
		inParams += "T";

		// Send command
		String response = customCommand(cmd, inParams);

		// Prepare output params (the whole reply is returned)
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("LFMR_DT", response);

		// Return response
		return resp;
	}

	public FiscalResponse cmd86v0b1() throws IOException {
		int cmd = 86;

		// Prepare input params
		String inParams = "";
		inParams += "T";

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(6);
		// The first field is read by fixed position: characters 0-1, 3-4, 6-9, 11-12, 14-15 and
		// 17-18, with one separator character skipped at 2, 5, 10, 13 and 16. A first field
		// shorter than 19 characters throws StringIndexOutOfBoundsException.
		resp.put("DD", data[0].substring(0, 2));
		resp.put("MM", data[0].substring(3, 5));
		resp.put("YYYY", data[0].substring(6, 10));
		resp.put("HH", data[0].substring(11, 13));
		// "MMM" holds the two characters after the hour, and is a separate key from "MM", which
		// holds characters 3-4.
		resp.put("MMM", data[0].substring(14, 16));
		resp.put("SS", data[0].substring(17, 19));

		// Return response
		return resp;
	}

	public FiscalResponse cmd90v0b0() throws IOException {
		int cmd = 90;

		// Prepare input params
		String inParams = "";
		// This always sends the fixed argument "1" and expects five comma-separated fields back.
		inParams += "1";

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(5);
		resp.put("PrinterName", data[0]);
		resp.put("FwRev_FwDate", data[1]);
		resp.put("Chk", data[2]);
		resp.put("ConfigSwitches", data[3]);
		resp.put("Serial", data[4]);

		// Return response
		return resp;
	}

	public FiscalResponse cmd92v0b0( String IN_Extended ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Extended == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Extended.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			{
				boolean allowedParam = false;
				// Only "1" or "2" is accepted.
				for (String allowed : new String [] { "1", "2" }) {
					if (allowed.equals(IN_Extended)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
		}

		int cmd = 92;

		// Prepare input params
		String inParams = "";
		inParams += IN_Extended;

		// Send command
		customCommand(cmd, inParams);

		//Parse response params is not required

		// Return response
		return new FiscalResponse(0);
	}

	public FiscalResponse cmd93v0b0() throws IOException {
		int cmd = 93;

		// Prepare input params
		String inParams = "";

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(4);
		resp.put("DiscountsCnt", data[0]);
		resp.put("DiscountsSum", data[1]);
		resp.put("MarkupsCnt", data[2]);
		resp.put("MarkupsSum", data[3]);

		// Return response
		return resp;
	}
}
