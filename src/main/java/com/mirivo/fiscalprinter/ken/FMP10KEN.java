/*
 * Drives a fiscal printer through numbered commands sent with the inherited customCommand. Each
 * call's arguments are built into a parameter string, and the reply is split into fields stored in
 * a FiscalResponse under fixed keys. The constructor runs INIT, which sets the receipt-opening
 * defaults and queries command 90 for the device name and serial number. The name sets modelType
 * and deviceType, and CHECK_STATUS uses those to decide which bits of the status bytes in mSB
 * raise a FiscalPrinterException. When chkInputParams is on, most command methods reject null,
 * empty, over-long or out-of-range arguments with IllegalArgumentException before anything is
 * sent. When autoCutInputParams is on, over-long text is truncated instead.
 */
package com.mirivo.fiscalprinter.ken;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalPrinterException;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The <code>FMP10KEN</code> class is class for communication with fiscal printer and fiscal device in Kenya
 */
public class FMP10KEN extends FPBase {

	// Configuration flags
	private String checkOperator;
	/**
	 * checkOperator, checkPassword and checkMode are joined with commas into command 48's
	 * parameter by openFiscalCheckWithDefaultValues. INIT sets them to "1", "0000" and "1", so the
	 * default parameter is "1,0000,1".
	 */
	private String checkPassword;
	private String checkMode;

	// Device information data
	private int deviceType;
	/**
	 * Set by readDeviceInfo to 200001 when the device name contains FMP, 100002 when it contains
	 * DP, and -1 otherwise. CHECK_STATUS tests the detailed status bits only for 200001, and INIT
	 * applies model defaults only for a positive value.
	 */
	private int modelType;
	/**
	 * countryCode, dealerCode, majorVersion and buildNumber are only assigned in readDeviceInfo,
	 * which sets each of them to -1.
	 */
	private int countryCode;
	private int dealerCode;
	private int majorVersion;
	private int buildNumber;
	/**
	 * Holds the first field of the command 90 reply, or empty text when that query failed with one
	 * of the status errors readDeviceInfo tolerates.
	 */
	private String deviceName;
	/**
	 * Holds the seventh field of the command 90 reply, or empty text when the reply had fewer
	 * fields.
	 */
	private String serialNumber;
	
	/**
	 * Set to true by readDeviceInfo when the device-info query failed with status byte 0 bit 1 or
	 * bit 0. It is reset to false at the start of each query.
	 */
	private boolean pendingStatusError;

	/**
	 * Runs INIT at once, so a constructed instance has already queried the device and set
	 * deviceType, modelType, deviceName and serialNumber.
	 */
	public FMP10KEN(InputStream in, OutputStream out) throws IOException {
		super(in, out, 1252);
		try{
			// Starts with input checking off and auto-truncation on. Over-long text is therefore
			// cut rather than rejected unless a caller changes these flags.
			INIT(false, true);
		}catch(IOException e){
			// Closes before rethrowing, because on failure the caller never receives the instance
			// and so cannot close it.
			close();
			throw e;
		}
	}


	/**
	 * Returns 2 for a device name containing FMP or DP and -1 otherwise. The field keeps its
	 * default of 0 only until readDeviceInfo assigns it.
	 */
	public int getDeviceType() {
		return deviceType;
	}

	public int getModelType() {
		return modelType;
	}


	public int getCountryCode() {
		return countryCode;
	}

	public int getDealerCode() {
		return dealerCode;
	}


	public int getMajorVersion() {
		return majorVersion;
	}


	public int getBuildNumber() {
		return buildNumber;
	}


	public String getDeviceName() {
		return deviceName;
	}


	public String getSerialNumber() {
		return serialNumber;
	}

	
	/**
	 * Resets the two flags, the language index and the receipt-opening defaults, then reads device
	 * info. It applies model defaults only when the name was recognised. readDeviceInfo must run
	 * after the defaults are set, because applyModelDefaults may overwrite them afterwards.
	 */
	@Override
	protected void INIT(boolean chkInputParams, boolean autoCutInputParams) throws IOException {
		setAutoCutInputParams(autoCutInputParams);
		setChkInputParams(chkInputParams);
		setLanguageIndex(0);
		checkOperator = "1";
		checkPassword = "0000";
		checkMode = "1";
		readDeviceInfo();
		// modelType is -1 for an unrecognised or empty name, so this test skips model defaults in
		// that case.
		if(modelType > 0)
			applyModelDefaults();		
	}
	
	
	/**
	 * Turns bits in the status bytes mSB into FiscalPrinterException, checking bits in a fixed
	 * order so the first match decides the message. Before readDeviceInfo has assigned deviceType
	 * it is 0, and only the syntax and invalid-command bits of byte 0 are checked. After that,
	 * only modelType 200001 gets further checks; -1 and 100002 raise nothing here.
	 */
	@Override
	protected void CHECK_STATUS() throws FiscalPrinterException {
		// The mask for bit n is 1 << n. Mask 2 is bit 1 and mask 1 is bit 0 of byte 0, which
		// getStatusBitEnStr labels as invalid command code and syntax error.
		if (getDeviceType() == 0) {
			if ((super.mSB[0] & 2) > 0) {
				throw new FiscalPrinterException("Code of incoming command is invalid", super.mSB);
			}
			if ((super.mSB[0] & 1) > 0) {
				throw new FiscalPrinterException("Incoming data has syntax error.", super.mSB);
			}
		}else {
			
			if (modelType == 200001) {
				// Bit 5 of byte 0 is checked first, so when mSB[0] is 34 (bits 5 and 1 both set)
				// the general error message is thrown rather than the invalid-command one.
				if ((super.mSB[0] & 32) > 0) {
					throw new FiscalPrinterException("General error OR of all errors marked with ‘#’", super.mSB);
				}
				if ((super.mSB[0] & 4) > 0) {
					throw new FiscalPrinterException("The clock needs setting", super.mSB);
				}
				if ((super.mSB[0] & 2) > 0) {
					throw new FiscalPrinterException("# Code of incoming command is invalid", super.mSB);
				}
				if ((super.mSB[0] & 1) > 0) {
					throw new FiscalPrinterException("# Incoming data has syntax error.", super.mSB);
				}
				// Byte 1 bits 2, 1 and 0 are the '#'-marked errors that getStatusBitEnStr lists
				// for that byte: memory cleared, not allowed in the current fiscal mode, and sum
				// overflow.
				if ((super.mSB[1] & 4) > 0) {
					throw new FiscalPrinterException("# Operational memory was cleared", super.mSB);
				}
				if ((super.mSB[1] & 2) > 0) {
					throw new FiscalPrinterException("# If command cannot be performed in the current fiscal mode", super.mSB);
				}
				if ((super.mSB[1] & 1) > 0) {
					throw new FiscalPrinterException("# If during command some of the fields for the sums overflow", super.mSB);
				}
				if ((super.mSB[2] & 1) > 0) {
					throw new FiscalPrinterException("# No paper", super.mSB);
				}
				// In byte 4, bit 5 is the summary bit for '*' errors in bytes 4 and 5, so it is
				// tested before the specific bits 4 and 0.
				if ((super.mSB[4] & 32) > 0) {
					throw new FiscalPrinterException("OR of all mistakes marked by ‘*’ from bytes 4 and 5", super.mSB);
				}
				if ((super.mSB[4] & 16) > 0) {
					throw new FiscalPrinterException("* Fiscal memory is fully engaged", super.mSB);
				}
				if ((super.mSB[4] & 1) > 0) {
					throw new FiscalPrinterException("* There is an error during entry in the fiscal memory", super.mSB);
				}
				// Byte 5 bit 2 is the bit getStatusBitEnStr labels "Last fiscal closure not OK";
				// bit 0, tested next, is read-only fiscal memory.
				if ((super.mSB[5] & 4) > 0) {
					throw new FiscalPrinterException("The last record in the fiscal memory is not successful", super.mSB);
				}
				if ((super.mSB[5] & 1) > 0) {
					throw new FiscalPrinterException("* The fiscal memory is in the “readonly” mode", super.mSB);
				}
				
			}
		}
	}
	
	/**
	 * Sends command 90 with parameter "1" and splits the reply on commas and spaces. It stores the
	 * eight fields under short keys and derives deviceName, serialNumber, modelType and
	 * deviceType. The other device numbers are set to -1. On a tolerated status error the reply is
	 * treated as empty, so the name is empty and the model stays unrecognised.
	 */
	private FiscalResponse readDeviceInfo() throws IOException{
		pendingStatusError = false;
		FiscalResponse rsp = new FiscalResponse(8);	
		String data = "";
		try {
			// data stays empty if customCommand throws, which the padding below relies on.
			data = customCommand(90, "1");
		} catch (FiscalPrinterException e) {
			byte[] SB = e.getStatusBytes();
			// Only bits 1 and 0 of status byte 0 (masks 2 and 1) are tolerated. These are the same
			// two conditions CHECK_STATUS checks while deviceType is still 0.
			if ((SB[0] & 2) > 0) {
				pendingStatusError = true;
			} else if ((SB[0] & 1) > 0){
				pendingStatusError = true;
			}else{
				// Any other status error ends initialisation and reaches the constructor, which
				// closes and rethrows it.
				throw e;	
			}
		}catch(IOException e){
			// FiscalPrinterException is caught in the branch above, so this branch handles the
			// other I/O failures. It closes before rethrowing.
			close();
			throw e;
		}	
			
		// The reply is split on commas and spaces into eight fields, in this order: name, firmware
		// revision, date, time, checksum, switches, serial, fiscal memory. After a tolerated error
		// the reply may be empty: missing fields read as empty text.
		String[] groups = java.util.Arrays.copyOf(split(data, new String[] {",", " "}), 8);
		// copyOf drops any parts beyond the eighth. This loop turns its padding nulls into empty
		// text so that deviceName.contains below never meets null.
		for (int i = 0; i < groups.length; i++) if (groups[i] == null) groups[i] = "";
		rsp.put("DeviceName", groups[0]);
		rsp.put("FwRev", groups[1]);
		rsp.put("FwDate", groups[2]);
		rsp.put("FwTime", groups[3]);
		rsp.put("Chk", groups[4]);
		rsp.put("Sw", groups[5]);
		rsp.put("Serial", groups[6]);
		rsp.put("FM", groups[7]);
		
		// All derived values are reset before matching, so a name that matches neither pattern
		// leaves modelType and deviceType at -1.
		modelType = -1;
		deviceType = -1;
		countryCode = -1;
		deviceName = rsp.get("DeviceName");
		dealerCode = -1;
		majorVersion = -1;
		buildNumber = -1;
		serialNumber = rsp.get("Serial");
		// Matching is by substring anywhere in the name, e.g. a name "FMP-10KE" gives modelType
		// 200001 and deviceType 2.
		if (deviceName.contains("FMP")) {
			modelType = 200001;
			deviceType = 2;
		}
		// This test runs after the FMP test, so a name containing both FMP and DP ends with
		// modelType 100002.
		if (deviceName.contains("DP")) {
			modelType = 100002;
			deviceType = 2;
		}

		return rsp;
	}
	
	/**
	 * For modelType 200001 this sets the receipt-opening defaults to the same "1", "0000" and "1"
	 * that INIT assigns. Other models keep whatever INIT set.
	 */
	private void applyModelDefaults() {
		if (modelType == 200001)	{
			checkOperator = "1";
			checkPassword = "0000";
			checkMode = "1";
		}
	}
	
	
	/**
	 * Sends command 48 with the stored operator, password and mode joined by commas, e.g.
	 * "1,0000,1". It reads the first two comma-separated reply fields as RecCnt and GlobRecCnt.
	 */
	public FiscalResponse openFiscalCheckWithDefaultValues() throws IOException {
		String param = "";
		param += checkOperator;
		param += ",";
		param += checkPassword;
		param += ",";
		param += checkMode;	
		String responseData = customCommand(48, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("RecCnt", groups[0]);
		rsp.put("GlobRecCnt", groups[1]);
		return rsp;
	}
	
	/**
	 * Sends command 49 with a sale line built as plu, a tab, the VAT class, the price with two
	 * decimals, "*" and the quantity with three decimals. For plu "101", class "A", price "12.5"
	 * and quantity "2" the parameter is "101\tA12.50*2.000". The reply is not read, and an empty
	 * FiscalResponse is returned.
	 */
	public FiscalResponse sellThisWithQuantity(
		String plu,
		String optionVATClass,
		String price,
		String qty) throws IOException {
		
		// Checks run only when chkInputParams is on. Missing or empty values give -10500, a VAT
		// class longer than one character gives -10502, and price or quantity above 99999999 gives
		// -10506 or -10508. There is no lower bound.
		if (getChkInputParams()) {
			if (optionVATClass == null)	
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (optionVATClass.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
					
			if (optionVATClass.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
					
			if (price == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
					
			if (price.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
					
			if (toDouble(price) > 99999999.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			
			if (qty == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			
			if (qty.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			
			if (toDouble(qty) > 99999999.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");		
		}

		String param = "";
		param += plu;
		param += "\t";
		// With auto-cut on, a longer VAT class keeps only its first character, e.g. "AB" is sent
		// as "A". No separator follows it, so the price is written straight after it.
		param += getAutoCutInputParams() ? (optionVATClass.length() > 1 ? optionVATClass.substring(0, 1) : optionVATClass) : optionVATClass;
		double dprice = toDouble(price);
		// Locale.ROOT makes the decimal separator a dot whatever the default locale is, so a price
		// of 12.5 is always written as "12.50".
		param += String.format(java.util.Locale.ROOT, "%.2f",dprice);
		double dqty = toDouble(qty);
		param +="*";
		param += String.format(java.util.Locale.ROOT, "%.3f",dqty);
		customCommand(49, param);
		FiscalResponse rsp = new FiscalResponse(0);
		
		return rsp;
	}


	/**
	 * Sends command 53 with an empty parameter. The first character of the first reply field
	 * becomes paidCode and the rest becomes amountOut, e.g. a first field "R12.50" gives "R" and
	 * "12.50".
	 */
	public FiscalResponse totalInCash() throws IOException {
		String param = "";
		String responseData = customCommand(53, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("paidCode", groups[0].substring(0, 1));
		rsp.put("amountOut", groups[0].substring(1));

		return rsp;
	}
	
	/**
	 * Sends command 56 and returns the first two comma-separated reply fields as allReceipt and
	 * fiscalReceipt. It does the same as command56Variant0Version0.
	 */
	public FiscalResponse closeFiscalCheck() throws IOException {
		String param = "";
		String responseData = customCommand(56, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("allReceipt", groups[0]);
		rsp.put("fiscalReceipt", groups[1]);

		return rsp;
	}
	
	/**
	 * Queries command 76 with "T". It returns true at once when the first reply field is 0, and
	 * when it is 1 it finishes whichever receipt the status bits show as open. Any other first
	 * field returns false. An open fiscal receipt is tried first with command 60. If that throws
	 * FiscalPrinterException, the method falls back to a payment through totalInCash and then
	 * closeFiscalCheck.
	 */
	public boolean checkAndResolve() throws IOException{
		
		String param = "";
		String input ="T";
		param +=input;
		boolean isResult = false;
		String responseData = customCommand(76, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(4);
		rsp.put("receiptIsOpened", groups[0]);
		rsp.put("countOfRegisteredSales", groups[1]);
		rsp.put("lastFiscalReceiptAmount", groups[2]);
		rsp.put("lastFiscalReceiptTender", groups[3]);
		// toInt parses the first reply field, so the reply must contain at least four
		// comma-separated fields, because all four are read above.
		if(toInt(rsp.get("receiptIsOpened")) == 0)
			isResult = true;
		if(toInt(rsp.get("receiptIsOpened")) == 1){
			// The pairs (2,3) and (2,5) passed to getStatusBitBol are the ones getStatusBitEnStr
			// labels as an open fiscal receipt and an open non-fiscal receipt.
			boolean fiscalOpened;
			boolean nonFiscalOpened;
			if (modelType != 200001){
				fiscalOpened = getStatusBitBol(2,3);
				nonFiscalOpened = getStatusBitBol(2,5);
			} else {
				fiscalOpened = getStatusBitBol(2,3);
				nonFiscalOpened = getStatusBitBol(2,5);
			}
			if (fiscalOpened){
				try {
					command60Variant0Version0();
				} catch (FiscalPrinterException e) {
					try {
						// Errors from the payment step are ignored so that closing is still
						// attempted. An exception from closeFiscalCheck is not caught and leaves
						// the method.
						totalInCash();
					} catch (FiscalPrinterException e1) {												
					}
					closeFiscalCheck();
				} 
				// Reached after command 60 succeeds or after the fallback close returns, so either
				// path counts as resolved.
				isResult = true;
			}
			if (nonFiscalOpened){
				// When command 39 throws FiscalPrinterException, the exception is swallowed and
				// isResult keeps its earlier value.
				try {
					command39Variant0Version0();
					isResult = true;
				} catch (FiscalPrinterException e) {
				}
			}
		}
		return isResult;	
	}

	/**
	 * Sends command 38 with no parameter and stores the whole reply, unsplit, under Allreceipt.
	 */
	public FiscalResponse command38Variant0Version0() throws IOException {
		String param = "";
		String responseData = customCommand(38, param);
		FiscalResponse rsp = new FiscalResponse(1);
		rsp.put("Allreceipt", responseData);
		return rsp;
	}

	/**
	 * Sends command 39 with no parameter and stores the whole reply under AllReceipt.
	 * checkAndResolve uses it to finish an open non-fiscal receipt.
	 */
	public FiscalResponse command39Variant0Version0() throws IOException {
		String param = "";
		String responseData = customCommand(39, param);
		FiscalResponse rsp = new FiscalResponse(1);
		rsp.put("AllReceipt", responseData);
		return rsp;
	}

	/**
	 * Sends command 42 with one text line of at most 26 characters. With checks on, null or empty
	 * text gives -10500 and longer text gives -10502.
	 */
	public FiscalResponse command42Variant0Version0(String text) throws IOException {
		String param = "";
		if (getChkInputParams()) {
			if (text == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (text.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (text.length() > 26)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");	
		}
		// With checks on, text over 26 characters has already been rejected, so this cut only
		// takes effect when checks are off and auto-cut is on.
		param += getAutoCutInputParams() ? (text.length() > 26 ? text.substring(0, 26) : text)
				: text;
		customCommand(42, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends command 44 with the given value unchanged. With checks on it must parse to an integer
	 * from 1 to 99: above 99 gives -10511 and below 1 gives -10512.
	 */
	public FiscalResponse command44Variant0Version0(String lineSpace) throws IOException {
		String param = "";
		if (getChkInputParams()) {
			if (lineSpace == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (lineSpace.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(lineSpace) > 99)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(lineSpace) < 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");	
		}
		param += lineSpace;
		customCommand(44, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends command 51 with display index 1 alone. It reads six comma-separated reply fields: the
	 * subtotal and tax groups A to E.
	 */
	public FiscalResponse command51Variant0Version0() throws IOException {
		String param = "";
		int displayIndex = 1;
		param += displayIndex;	
		
		String responseData = customCommand(51, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(6);
		rsp.put("subTotal", groups[0]);
		rsp.put("taxGroupA", groups[1]);
		rsp.put("taxGroupB", groups[2]);
		rsp.put("taxGroupC", groups[3]);
		rsp.put("taxGroupD", groups[4]);
		rsp.put("taxGroupE", groups[5]);
		return rsp;
	}
	
	/**
	 * Same as command51Variant0Version0 but appends a comma and the text, e.g. "1,note". The text
	 * is neither checked nor cut.
	 */
	public FiscalResponse command51Variant0Version1(String text) throws IOException {
		String param = "";
		int displayIndex = 1;
		param += displayIndex;
		param += ",";
		param += text;	
	
		String responseData = customCommand(51, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(6);
		rsp.put("subTotal", groups[0]);
		rsp.put("taxGroupA", groups[1]);
		rsp.put("taxGroupB", groups[2]);
		rsp.put("taxGroupC", groups[3]);
		rsp.put("taxGroupD", groups[4]);
		rsp.put("taxGroupE", groups[5]);
		return rsp;
	}
	
	/**
	 * Same as command51Variant0Version1 but uses a semicolon between the index and the text, e.g.
	 * "1;note".
	 */
	public FiscalResponse command51Variant0Version2(String text) throws IOException {
		String param = "";
		int displayIndex = 1;
		param += displayIndex;
		param += ";";
		param += text;	
	
		String responseData = customCommand(51, param);
		
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(6);
		rsp.put("subTotal", groups[0]);
		rsp.put("taxGroupA", groups[1]);
		rsp.put("taxGroupB", groups[2]);
		rsp.put("taxGroupC", groups[3]);
		rsp.put("taxGroupD", groups[4]);
		rsp.put("taxGroupE", groups[5]);
		return rsp;
	}

	/**
	 * Like command51Variant0Version0 but sends display index 2.
	 */
	public FiscalResponse command51Variant1Version0() throws IOException {
		String param = "";
		int displayIndex = 2;
		param += displayIndex;
		
		String responseData = customCommand(51, param);
		
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(6);
		rsp.put("subTotal", groups[0]);
		rsp.put("taxGroupA", groups[1]);
		rsp.put("taxGroupB", groups[2]);
		rsp.put("taxGroupC", groups[3]);
		rsp.put("taxGroupD", groups[4]);
		rsp.put("taxGroupE", groups[5]);
		return rsp;
	}
	
	/**
	 * Sends display index 2, a comma and the text, and reads the same six reply fields.
	 */
	public FiscalResponse command51Variant1Version1(String text) throws IOException {
		String param = "";
		int displayIndex = 2;
		param += displayIndex;
		param += ",";
		param += text;
		
		String responseData = customCommand(51, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(6);
		rsp.put("subTotal", groups[0]);
		rsp.put("taxGroupA", groups[1]);
		rsp.put("taxGroupB", groups[2]);
		rsp.put("taxGroupC", groups[3]);
		rsp.put("taxGroupD", groups[4]);
		rsp.put("taxGroupE", groups[5]);
		return rsp;
	}
	
	/**
	 * Sends display index 2, a semicolon and the text. It is the only command 51 variant that
	 * reads a seventh reply field, stored as specialTax.
	 */
	public FiscalResponse command51Variant1Version2(String text) throws IOException {
		String param = "";
		int displayIndex = 2;
		param += displayIndex;
		param += ";";
		param += text;
		
		String responseData = customCommand(51, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(7);
		rsp.put("subTotal", groups[0]);
		rsp.put("taxGroupA", groups[1]);
		rsp.put("taxGroupB", groups[2]);
		rsp.put("taxGroupC", groups[3]);
		rsp.put("taxGroupD", groups[4]);
		rsp.put("taxGroupE", groups[5]);
		rsp.put("specialTax", groups[6]);
		return rsp;
	}

	/**
	 * Sends command 53 as a tab, the paid code, "+" and the amount, e.g. paid code "P" and amount
	 * "100.00" give "\tP+100.00". The amount is sent exactly as given, without reformatting. The
	 * reply is parsed like totalInCash.
	 */
	public FiscalResponse command53Variant0Version0(String optionPaidCode, String valuePayment) throws IOException {
		if (getChkInputParams()) {
			if (optionPaidCode == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (optionPaidCode.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// With checks on, the paid code must equal one of these seven one-letter strings
			// exactly. A lowercase "p" gives -10504.
			String[] enum_optionPaidCode = { "P", "N", "C", "D", "I", "J", "K" };
			boolean found_optionPaidCode = false;
			for (int i_optionPaidCode = 0; i_optionPaidCode < enum_optionPaidCode.length; i_optionPaidCode++) {
				if (enum_optionPaidCode[i_optionPaidCode].equals(optionPaidCode)) {
					found_optionPaidCode = true;
					break;
				}
			}
			if (!found_optionPaidCode)
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			if (valuePayment == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (valuePayment.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// With checks on, the amount must lie between 0 and 999999999 inclusive. Above gives
			// -10506 and below gives -10507.
			if (toDouble(valuePayment) > 999999999.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (toDouble(valuePayment) < 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (notDbl(valuePayment))
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");	
		}
		String param = "";
		param += "\t";
		param += optionPaidCode;
		param +="+";
		param += valuePayment;
		String responseData = customCommand(53, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("paidCode", groups[0].substring(0, 1));
		rsp.put("amountOut", groups[0].substring(1));

		return rsp;
	}
	
	/**
	 * Like command53Variant0Version0 but places a newline and a text line of at most 26 characters
	 * before the tab. For example, text "Thanks" with paid code "C" and amount "5" gives
	 * "\nThanks\tC+5".
	 */
	public FiscalResponse command53Variant0Version1(String text, String optionPaidCode, String valuePayment) throws IOException {
		if (getChkInputParams()) {
			if (text.length() > 26)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (optionPaidCode == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (optionPaidCode.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			String[] enum_optionPaidCode = { "P", "N", "C", "D", "I", "J", "K" };
			boolean found_optionPaidCode = false;
			for (int i_optionPaidCode = 0; i_optionPaidCode < enum_optionPaidCode.length; i_optionPaidCode++) {
				if (enum_optionPaidCode[i_optionPaidCode].equals(optionPaidCode)) {
					found_optionPaidCode = true;
					break;
				}
			}
			if (!found_optionPaidCode)
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			if (valuePayment == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (valuePayment.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(valuePayment) > 999999999.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (toDouble(valuePayment) < 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (notDbl(valuePayment))
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");	
		}
		String param = "";
		param += "\n";
		param += getAutoCutInputParams() ? (text.length() > 26 ? text.substring(0, 26) : text)
				: text;
		param += "\t";
		param += optionPaidCode;
		param +="+";
		param += valuePayment;		
	
		String responseData = customCommand(53, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("paidCode", groups[0].substring(0, 1));
		rsp.put("amountOut", groups[0].substring(1));

		return rsp;
	}
	
	/**
	 * Like command53Variant0Version1 but without the leading newline, so the text starts the
	 * parameter, e.g. "Thanks\tC+5".
	 */
	public FiscalResponse command53Variant0Version2(String text, String optionPaidCode, String valuePayment) throws IOException {
		if (getChkInputParams()) {
			// The text has no null or empty check in this variant. Only a length over 26 is
			// rejected, with -10502.
			if (text.length() > 26)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (optionPaidCode == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (optionPaidCode.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			String[] enum_optionPaidCode = { "P", "N", "C", "D", "I", "J", "K" };
			boolean found_optionPaidCode = false;
			for (int i_optionPaidCode = 0; i_optionPaidCode < enum_optionPaidCode.length; i_optionPaidCode++) {
				if (enum_optionPaidCode[i_optionPaidCode].equals(optionPaidCode)) {
					found_optionPaidCode = true;
					break;
				}
			}
			if (!found_optionPaidCode)
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			if (valuePayment == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (valuePayment.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(valuePayment) > 999999999.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (toDouble(valuePayment) < 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (notDbl(valuePayment))
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");	
		}
		String param = "";
		param += getAutoCutInputParams() ? (text.length() > 26 ? text.substring(0, 26) : text)
				: text;
		param += "\t";
		param += optionPaidCode;
		param +="+";
		param += valuePayment;		
	
		String responseData = customCommand(53, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("paidCode", groups[0].substring(0, 1));
		rsp.put("amountOut", groups[0].substring(1));

		return rsp;
	}
	
	/**
	 * Sends two text lines separated by a newline, then the tab, the paid code, "+" and the
	 * amount. For example, "A", "B", "N" and "10" give "A\nB\tN+10". Each line is limited to 26
	 * characters.
	 */
	public FiscalResponse command53Variant0Version4(String text1, String text2, String optionPaidCode, String valuePayment) throws IOException {
		if (getChkInputParams()) {
			if (text1.length() > 26)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (text2.length() > 26)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (optionPaidCode == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (optionPaidCode.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			String[] enum_optionPaidCode = { "P", "N", "C", "D", "I", "J", "K" };
			boolean found_optionPaidCode = false;
			for (int i_optionPaidCode = 0; i_optionPaidCode < enum_optionPaidCode.length; i_optionPaidCode++) {
				if (enum_optionPaidCode[i_optionPaidCode].equals(optionPaidCode)) {
					found_optionPaidCode = true;
					break;
				}
			}
			if (!found_optionPaidCode)
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			if (valuePayment == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (valuePayment.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// This variant checks the amount with notDbl before the range tests, so non-numeric
			// text is reported as -10505 before -10507 or -10506.
			if (notDbl(valuePayment))
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			if (toDouble(valuePayment) < 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(valuePayment) > 999999999.0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
				
		}
		String param = "";

		param += getAutoCutInputParams() ? (text1.length() > 26 ? text1.substring(0, 26) : text1)
				: text1;
				param += "\n";
		param += getAutoCutInputParams() ? (text2.length() > 26 ? text2.substring(0, 26) : text2)
				: text2;	
		param += "\t";
		param += optionPaidCode;
		param +="+";
		param += valuePayment;		
	
		String responseData = customCommand(53, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("paidCode", groups[0].substring(0, 1));
		rsp.put("amountOut", groups[0].substring(1));

		return rsp;
	}
	
	/**
	 * Sends command 53 with only a tab, so no paid code or amount is given, and parses the reply
	 * like totalInCash.
	 */
	public FiscalResponse command53Variant1Version0() throws IOException {
		String param = "";	
		param += "\t";
		String responseData = customCommand(53, param);	
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("paidCode", groups[0].substring(0, 1));
		rsp.put("amountOut", groups[0].substring(1));
		
		return rsp;
	}
	
	/**
	 * Sends a newline, a text line of at most 26 characters and a tab, with no paid code or
	 * amount.
	 */
	public FiscalResponse command53Variant1Version1(String text) throws IOException {
		if (getChkInputParams()) {
			if (text.length() > 26)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		String param = "";
		param += "\n";
		param += getAutoCutInputParams() ? (text.length() > 26 ? text.substring(0, 26) : text)
				: text;
		param += "\t";

		String responseData = customCommand(53, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("paidCode", groups[0].substring(0, 1));
		rsp.put("amountOut", groups[0].substring(1));

		return rsp;
	}
	
	/**
	 * Like command53Variant1Version1 but without the leading newline: the text and then the tab.
	 */
	public FiscalResponse command53Variant1Version2(String text) throws IOException {
		if (getChkInputParams()) {
		if (text.length() > 26)
			throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		String param = "";
		param += getAutoCutInputParams() ? (text.length() > 26 ? text.substring(0, 26) : text)
				: text;
		param += "\t";

		String responseData = customCommand(53, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("paidCode", groups[0].substring(0, 1));
		rsp.put("amountOut", groups[0].substring(1));

		return rsp;
	}
	
	/**
	 * Sends two text lines of at most 26 characters joined by a newline and followed by a tab,
	 * with no payment part.
	 */
	public FiscalResponse command53Variant1Version3(String text1, String text2) throws IOException {
		if (getChkInputParams()) {
			if (text1.length() > 26)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (text2.length() > 26)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		String param = "";
		param += getAutoCutInputParams() ? (text1.length() > 26 ? text1.substring(0, 26) : text1)
				: text1;
				param += "\n";
		param += getAutoCutInputParams() ? (text2.length() > 26 ? text2.substring(0, 26) : text2)
				: text2;	
		param += "\t";

		String responseData = customCommand(53, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("paidCode", groups[0].substring(0, 1));
		rsp.put("amountOut", groups[0].substring(1));

		return rsp;
	}

	
	/**
	 * Sends command 54 with one text of at most 30 characters. The checks give -10500 for null or
	 * empty and -10502 for longer text. With auto-cut on, the text is cut to 30 characters.
	 */
	public FiscalResponse command54Variant0Version0(String itemText) throws IOException {
		if (getChkInputParams()) {
			if (itemText == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (itemText.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (itemText.length() > 30)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		String param = "";
		param += getAutoCutInputParams() ? (itemText.length() > 30 ? itemText.substring(0, 30)
				: itemText) : itemText;
		customCommand(54, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends command 56 and reads two comma-separated reply fields, the same as closeFiscalCheck.
	 */
	public FiscalResponse command56Variant0Version0() throws IOException {
		String param = "";
		String responseData = customCommand(56, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("allReceipt", groups[0]);
		rsp.put("fiscalReceipt", groups[1]);

		return rsp;
	}

	/**
	 * Sends command 60 with no parameter and ignores the reply. checkAndResolve tries it first for
	 * an open fiscal receipt and treats a FiscalPrinterException from it as the signal to fall
	 * back.
	 */
	public FiscalResponse command60Variant0Version0() throws IOException {
		String param = "";
		customCommand(60, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends command 61 with two texts of at most 8 characters each, joined by a single space, e.g.
	 * "ab" and "cd" give "ab cd".
	 */
	public FiscalResponse command61Variant0Version0(String firstLine, String secondLine) throws IOException {
		if (getChkInputParams()) {
			if (firstLine == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (firstLine.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (firstLine.length() > 8)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (secondLine == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (secondLine.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (secondLine.length() > 8)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");	
		}
		String param = "";
		param += getAutoCutInputParams() ? (firstLine.length() > 8 ? firstLine.substring(0, 8) : firstLine) : firstLine;
		param += " ";
		param += getAutoCutInputParams() ? (secondLine.length() > 8 ? secondLine.substring(0, 8) : secondLine) : secondLine;
		customCommand(61, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends command 62 with no parameter and stores the whole reply under outputText.
	 */
	public FiscalResponse command62Variant0Version0() throws IOException {
		String param = "";
		String responseData = customCommand(62, param);
		FiscalResponse rsp = new FiscalResponse(1);
		rsp.put("outputText", responseData);
		return rsp;
	}

	/**
	 * Sends command 69 with the report type unchanged. It reads seven comma-separated reply
	 * fields: the record number, the day's total and tax groups A to E. The report type is only
	 * checked for null or empty.
	 */
	public FiscalResponse command69Variant0Version0(String optionReportType) throws IOException {
		if (getChkInputParams()) {
			if (optionReportType == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (optionReportType.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
		}
		String param = "";
		param += optionReportType;
		String responseData = customCommand(69, param);
		
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(7);
		rsp.put("fiscalRecordNumber", groups[0]);
		rsp.put("totalSumForTheDay", groups[1]);
		rsp.put("totalSumInTaxGroupA", groups[2]);
		rsp.put("totalSumInTaxGroupB", groups[3]);
		rsp.put("totalSumInTaxGroupC", groups[4]);
		rsp.put("totalSumInTaxGroupD", groups[5]);
		rsp.put("totalSumInTaxGroupE", groups[6]);

		return rsp;
	}

	/**
	 * Sends command 70 with the amount exactly as given. With checks on, non-numeric text gives
	 * -10505. It reads four reply fields starting with exitCode.
	 */
	public FiscalResponse command70Variant0Version0(String cashAmount) throws IOException {
		if(getChkInputParams())
			if (notDbl(cashAmount))
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
		String param = "";
		param += cashAmount;
		String responseData = customCommand(70, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(4);
		rsp.put("exitCode", groups[0]);
		rsp.put("sumInCashRegister", groups[1]);
		rsp.put("totalForAllInputs", groups[2]);
		rsp.put("totalForOutputs", groups[3]);
		return rsp;
	}
	
	/**
	 * Sends command 70 with an empty parameter and reads the same four fields as
	 * command70Variant0Version0.
	 */
	public FiscalResponse command70Variant0Version1() throws IOException {
		String param = "";
		String responseData = customCommand(70, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(4);
		rsp.put("exitCode", groups[0]);
		rsp.put("sumInCashRegister", groups[1]);
		rsp.put("totalForAllInputs", groups[2]);
		rsp.put("totalForOutputs", groups[3]);
		return rsp;
	}

	/**
	 * Sends command 71 with no parameter and returns an empty response.
	 */
	public FiscalResponse command71Variant0Version0() throws IOException {
		String param = "";
		customCommand(71, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends command 73 as the cashier number and password joined by a comma, e.g. "1,0000". With
	 * checks on, both must be non-empty and pass notInt, otherwise -10510 is thrown.
	 */
	public FiscalResponse command73Variant0Version0(String cashierNumber, String cashierPassword) 
		throws IOException {
		if (getChkInputParams()) {
			if (cashierNumber == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (cashierNumber.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(cashierNumber))
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			if (cashierPassword == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (cashierPassword.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(cashierPassword))
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
		}
		String param = "";
		param += cashierNumber;
		param += ",";
		param += cashierPassword;
		customCommand(73, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends the same command 76 query with "T" that checkAndResolve uses and returns its four
	 * fields without acting on them.
	 */
	public FiscalResponse command76Variant0Version0() throws IOException {
		String param = "";
		param += "T";
		String responseData = customCommand(76, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(4);
		rsp.put("receiptIsOpened", groups[0]);
		rsp.put("countOfRegisteredSales", groups[1]);
		rsp.put("lastFiscalReceiptAmount", groups[2]);
		rsp.put("lastFiscalReceiptTender", groups[3]);
		return rsp;
	}

	/**
	 * Sends command 79 with two texts of at most 6 characters each, joined by a comma.
	 */
	public FiscalResponse command79Variant0Version0(String firstLine, String secondLine) throws IOException {
		if (getChkInputParams()) {
			if (firstLine == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (firstLine.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (firstLine.length() > 6)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (secondLine == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (secondLine.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (secondLine.length() > 6)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		String param = "";
		param += getAutoCutInputParams() ? (firstLine.length() > 6 ? firstLine.substring(0, 6) : firstLine)
				: firstLine;
		param += ",";
		param += getAutoCutInputParams() ? (secondLine.length() > 6 ? secondLine.substring(0, 6) : secondLine)
				: secondLine;
		customCommand(79, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends command 84 with a one-character flag, a comma and the second value unchanged. Only the
	 * flag is length-checked and cut.
	 */
	public FiscalResponse command84Variant0Version0(String mountOnOff, String printFinalAmount) throws IOException {
		if (getChkInputParams()) {
			if (mountOnOff == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (mountOnOff.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (mountOnOff.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (printFinalAmount == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (printFinalAmount.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");	
		}
		String param = "";
		param += getAutoCutInputParams() ? (mountOnOff.length() > 1 ? mountOnOff.substring(0, 1)
				: mountOnOff) : mountOnOff;
		param += ",";
		param += printFinalAmount;
		customCommand(84, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends command 85 with a payment type of I, J or K, a comma and a name of at most 24
	 * characters. An unlisted type gives -10504.
	 */
	public FiscalResponse command85Variant0Version0(String payment1Type, String payment1Name) throws IOException {
		if (getChkInputParams()) {
			if (payment1Type == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (payment1Type.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (payment1Type.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			String[] enum_payment1Type = { "I", "J", "K" };
			boolean found_payment1Type = false;
			for (int i_payment1Type = 0; i_payment1Type < enum_payment1Type.length; i_payment1Type++) {
				if (enum_payment1Type[i_payment1Type].equals(payment1Type)) {
					found_payment1Type = true;
					break;
				}
			}
			if (!found_payment1Type)
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			if (payment1Name == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (payment1Name.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (payment1Name.length() > 24)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		String param = "";
		param += getAutoCutInputParams() ? (payment1Type.length() > 1 ? payment1Type.substring(0, 1)
				: payment1Type) : payment1Type;
		param += ",";
		param += getAutoCutInputParams() ? (payment1Name.length() > 24 ? payment1Name.substring(0,
				24) : payment1Name) : payment1Name;
		String responseData = customCommand(85, param);		
		
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(1);
		// Only the first character of the first reply field is kept, so an empty reply field would
		// fail here.
		rsp.put("outputText", groups[0].substring(0, 1));
		return rsp;
	}

	/**
	 * Sends command 85 with only the payment type and stores the whole reply under
	 * outputAdditionalPaymentName.
	 */
	public FiscalResponse command85Variant0Version1(String payment1Type) throws IOException {
		if (getChkInputParams()) {
			if (payment1Type == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (payment1Type.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (payment1Type.length() > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			String[] enum_payment1Type = { "I", "J", "K" };
			boolean found_payment1Type = false;
			for (int i_payment1Type = 0; i_payment1Type < enum_payment1Type.length; i_payment1Type++) {
				if (enum_payment1Type[i_payment1Type].equals(payment1Type)) {
					found_payment1Type = true;
					break;
				}
			}
			if (!found_payment1Type)
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");	
		}
		String param = "";
		param += getAutoCutInputParams() ? (payment1Type.length() > 1 ? payment1Type.substring(0, 1)
				: payment1Type) 
				: payment1Type;	
		String responseData = customCommand(85, param);
		FiscalResponse rsp = new FiscalResponse(1);
		rsp.put("outputAdditionalPaymentName", responseData);
		return rsp;
	}

	/**
	 * Sends command 86 with no parameter and stores the whole reply under lastFiscalMemoryDate.
	 */
	public FiscalResponse command86Variant0Version0() throws IOException {
		String param = "";
		String responseData = customCommand(86, param);
		FiscalResponse rsp = new FiscalResponse(1);
		rsp.put("lastFiscalMemoryDate", responseData);
		return rsp;
	}
	
	/**
	 * Sends the same device-info query as readDeviceInfo but stores the fields under longer key
	 * names. Unlike readDeviceInfo, the split result is indexed directly without padding, so the
	 * reply must hold at least eight fields.
	 */
	public FiscalResponse command90Variant0Version0() throws IOException {
		String param = "";
		param += "1";
		String responseData = customCommand(90, param);
		
		String[] groups = split(responseData, new String[] { ",", " " });
		FiscalResponse rsp = new FiscalResponse(8);
		rsp.put("printerName", groups[0]);
		rsp.put("firmwareRevision", groups[1]);
		rsp.put("firmwareDate", groups[2]);
		rsp.put("firmwareTime", groups[3]);
		rsp.put("checkSum", groups[4]);
		rsp.put("softwareSwitches", groups[5]);
		rsp.put("serialNumber", groups[6]);
		rsp.put("fiscalMemoryNumber", groups[7]);
		
		return rsp;
	}

	/**
	 * Sends command 94 with two receipt numbers of at most 6 characters each, joined by a comma.
	 * Only the length is checked, not the value.
	 */
	public FiscalResponse command94Variant0Version0(String receiptNumberFrom, String receiptNumberTo) 
		throws IOException {
		if (getChkInputParams()) {
			if (receiptNumberFrom == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (receiptNumberFrom.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (receiptNumberFrom.length() > 6)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");	
			if (receiptNumberTo == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (receiptNumberTo.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (receiptNumberTo.length() > 6)
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}
		String param = "";
		param += getAutoCutInputParams() ? (receiptNumberFrom.length() > 6 ? receiptNumberFrom.substring(0, 6) 
				: receiptNumberFrom) : receiptNumberFrom;
		param += ",";
		param += getAutoCutInputParams() ? (receiptNumberTo.length() > 6 ? receiptNumberTo.substring(0, 6) 
				: receiptNumberTo) : receiptNumberTo;
		customCommand(94, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends command 95 with two dates joined by a comma. With checks on, each must pass notInt,
	 * otherwise -10510 is thrown. No length or format beyond that is enforced.
	 */
	public FiscalResponse command95Variant0Version0(String dateFrom, String dateTo) throws IOException {
		if (getChkInputParams()) {
			if (dateFrom == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (dateFrom.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(dateFrom))
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
			if (dateTo == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (dateTo.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(dateTo))
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
		}
		String param = "";
		param += dateFrom;
		param += ",";
		param += dateTo;
		customCommand(95, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}


	/**
	 * Sends command 97 with no parameter and reads four comma-separated reply fields as tax groups
	 * A to D.
	 */
	public FiscalResponse command97Variant0Version0() throws IOException {
		String param = "";
		String responseData = customCommand(97, param);
		String[] groups = split(responseData, new String[] { "," });
		FiscalResponse rsp = new FiscalResponse(4);
		rsp.put("taxGroupA", groups[0]);
		rsp.put("taxGroupB", groups[1]);
		rsp.put("taxGroupC", groups[2]);
		rsp.put("taxGroupD", groups[3]);
		return rsp;
	}
	
	/**
	 * Sends command 109 with the display index unchanged after an integer check. It ignores the
	 * reply.
	 */
	public FiscalResponse command109Variant0Version0(String optionDisplayIndex) throws IOException {
		if (getChkInputParams()) {
			if (optionDisplayIndex == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (optionDisplayIndex.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (notInt(optionDisplayIndex))
				throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
		}
		String param = "";
		param += optionDisplayIndex;
		customCommand(109, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Sends command 113 with no parameter and stores the whole reply under lastDocumentNumber.
	 */
	public FiscalResponse command113Variant0Version0() throws IOException {
		String param = "";
		String responseData = customCommand(113, param);
		FiscalResponse rsp = new FiscalResponse(1);
		rsp.put("lastDocumentNumber", responseData);
		return rsp;
	}
	
	/**
	 * Sends command 122 with no parameter and stores the whole reply under fiscalPrinterAnswer.
	 */
	public FiscalResponse command122Variant0Version0() throws IOException{
		String param = "";
		String response = this.customCommand(122,param);
		FiscalResponse rsp = new FiscalResponse(1);
		rsp.put("fiscalPrinterAnswer",response);
		return rsp;
	}
	
	/**
	 * Sends command 120 with "I" and splits the reply on any of the listed separators. The first
	 * six parts fill the six keys in order.
	 */
	public FiscalResponse command120Variant0Version0() throws IOException {
		String param = "";
		param += "I";
		String response = customCommand(120, param);
		
		String[] groups = split(response, new String[] { ",", ";", "#10", "#9", " " });
		FiscalResponse rsp = new FiscalResponse(6);
		rsp.put("journalNumber", groups[0]);
		rsp.put("jnumberAfterLastZ", groups[1]);
		rsp.put("nextJournalNumber", groups[2]);
		rsp.put("totalJLinesAfterErase", groups[3]);
		rsp.put("freeBytesCount", groups[4]);
		rsp.put("totalBytesCount", groups[5]);

		return rsp;
	}

	/**
	 * Sends command 120 with "F". The first reply character becomes errorCode and the text from
	 * index 2 onward becomes journalLineText. A one-character reply gives empty text, and an empty
	 * reply fails on the first substring.
	 */
	public FiscalResponse command120Variant1Version0() throws IOException {
		String param = "";
		param += "F";
		String response = customCommand(120, param);
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("errorCode", response.substring(0, 1));
		if (response.length() > 1){
			rsp.put("journalLineText", response.substring(2));
		}
		else
		{
			rsp.put("journalLineText", "");
		}

		return rsp;
	}
	
	/**
	 * Sends command 120 with "N" and parses the reply like command120Variant1Version0. A reply of
	 * exactly two characters takes the else branch and gives the same empty text.
	 */
	public FiscalResponse command120Variant1Version1() throws IOException {
		String param = "";
		param += "N";
		String response = customCommand(120, param);
		FiscalResponse rsp = new FiscalResponse(2);
		rsp.put("errorCode", response.substring(0, 1));
		if (response.length() > 2){
			rsp.put("journalLineText", response.substring(2));
		}
		else
		{
			rsp.put("journalLineText", "");
		}

		return rsp;
	}
	
	/**
	 * Sends command 120 as "E", a comma and the journal number, e.g. "E,5". The reply is ignored.
	 */
	public FiscalResponse command120Variant2Version0(String optionJournalNumber) throws IOException {
		if (getChkInputParams()) {
			if (optionJournalNumber == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (optionJournalNumber.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
		}
		String param = "";
		param += "E";
		param += ",";
		param += optionJournalNumber;
		customCommand(120, param);
		FiscalResponse rsp = new FiscalResponse(0);
		return rsp;
	}

	/**
	 * Returns the English text for bit ixB of status byte ixSB. Byte indexes run from 0 to 5 and
	 * bit indexes from 0 to 7. Any other byte index returns empty text, and so does a bit outside
	 * 0 to 7 within a listed byte. The bit numbers match the masks in CHECK_STATUS as 1 << ixB,
	 * e.g. (0,1) is tested there with mask 2.
	 */
	public String getStatusBitEnStr(int ixSB, int ixB) {
		String ret = "";
		switch (ixSB) {
		case 0: {
			switch (ixB) {
			case 0: {
				ret = "# Incoming data has syntax error.";
				break;
			}
			case 1: {
				ret = "# Code of incoming command is invalid.";
				break;
			}
			case 2: {
				ret = "The clock needs setting.";
				break;
			}
			case 3: {
				ret = "Not used.";
				break;
			}
			case 4: {
				ret = "Not used.";
				break;
			}
			case 5: {
				// Texts marked '#' are the errors summarised by byte 0 bit 5, and texts marked '*'
				// are those summarised by byte 4 bit 5.
				ret = "General error OR of all errors marked with ‘#’.";
				break;
			}
			case 6: {
				ret = "Over 24 hours after last fiscal receipt";
				break;
			}
			case 7: {
				ret = "Reserved.";
				break;
			}
			}
			break;
		}
		case 1: {
			switch (ixB) {
			case 0: {
				ret = "# If during command some of the fields for the sums overflow";
				break;
			}
			case 1: {
				ret = "# If command cannot be performed in the current fiscal mode";
				break;
			}
			case 2: {
				ret = "# Operational memory was cleared";
				break;
			}
			case 3: {
				ret = "Electronic journal is not empty";
				break;
			}
			case 4: {
				ret = "Battery is low";
				break;
			}
			case 5: {
				ret = "Rotated non-fiscal receipt is open";
				break;
			}
			case 6: {
				ret = "Reserved";
				break;
			}
			case 7: {
				ret = "Reserved";
				break;
			}
			}
			break;
		}
		case 2: {
			switch (ixB) {
			case 0: {
				ret = "No paper";
				break;
			}
			case 1: {
				ret = "Not used.";
				break;
			}
			case 2: {
				ret = "Electronic journal end";
				break;
			}
			case 3: {
				ret = "A fiscal receipt is opened";
				break;
			}
			case 4: {
				ret = "Electronic journal near end";
				break;
			}
			case 5: {
				ret = "A non fiscal receipt is opened";
				break;
			}
			case 6: {
				ret = "Reserved";
				break;
			}
			case 7: {
				ret = "Reserved";
				break;
			}
			}
			break;
		}
		// Byte 3 reports the states SW1 to SW7 in bits 0 to 6 rather than errors, and CHECK_STATUS
		// tests none of them.
		case 3: {
			switch (ixB) {
			case 0: {
				ret = "SW1 state";
				break;
			}
			case 1: {
				ret = "SW2 state";
				break;
			}
			case 2: {
				ret = "SW3 state";
				break;
			}
			case 3: {
				ret = "SW4 state";
				break;
			}
			case 4: {
				ret = "SW5 state";
				break;
			}
			case 5: {
				ret = "SW6 state";
				break;
			}
			case 6: {
				ret = "SW7 state";
				break;
			}
			case 7: {
				ret = "Reserved";
				break;
			}
			}
			break;
		}
		case 4: {
			switch (ixB) {
			case 0: {
				ret = "* When there is an error during entry in the fiscal memory";
				break;
			}
			case 1: {
				ret = "Fiscal memory format invalid";
				break;
			}
			case 2: {
				ret = "Tax number programmed";
				break;
			}
			case 3: {
				ret = "If there is space for not more than 30 entries in the FM";
				break;
			}
			case 4: {
				ret = "* Fiscal memory is fully engaged";
				break;
			}
			case 5: {
				ret = "OR of all mistakes marked by ‘*’ from bytes 4 and 5";
				break;
			}
			case 6: {
				ret = "Reserved";
				break;
			}
			case 7: {
				ret = "Reserved";
				break;
			}
			}
			break;
		}
		case 5: {
			switch (ixB) {
			case 0: {
				ret = "* If the fiscal memory is in read-only mode";
				break;
			}
			case 1: {
				ret = "If the fiscal memory has been formatted";
				break;
			}
			case 2: {
				ret = "Last fiscal closure not OK";
				break;
			}
			case 3: {
				ret = "The printer is in a fiscal mode";
				break;
			}
			case 4: {
				ret = "Tax rates have been entered at least once";
				break;
			}
			case 5: {
				ret = "Serial number is programmed";
				break;
			}
			case 6: {
				ret = "Reserved";
				break;
			}
			case 7: {
				ret = "Reserved";
				break;
			}
			}
			break;
		}
		// Byte indexes outside 0 to 5 return the empty text that ret already held.
		default: {
			ret = "";
			break;
		}
		}
		return ret;
	}
}
