package com.mirivo.fiscalprinter.tza;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Builds text payloads for printer commands 48 and 49 and sends them through customCommand. Each
 * method checks its arguments only when getChkInputParams() is true. With checks off, every
 * argument goes into the payload as given.
 */
public class FMP10TZA extends FPBase {

	private String textValue;

	/*Methods*/
	public FiscalResponse cmd48v0b1(java.lang.String RegisterIndex,java.lang.String RegisterNumber,java.lang.String ManagerNumber,java.lang.String TillNumber,java.lang.String TTN,java.lang.String DocNo,java.lang.String DocDate,java.lang.String FiscMemNo) throws IOException
	{
		// Command 48 joins eight fields with commas and returns the first two reply fields as
		// RecCnt and GlobRecCnt. When checks run, RegisterIndex must be 1 to 16, RegisterNumber at
		// most 99999999 and ManagerNumber at most 99999. The other five fields only need to be
		// non-empty.
		if (getChkInputParams()) {// Must be done input param check?
			if (RegisterIndex == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (RegisterIndex.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			// The upper bound is tested before the lower one. An index that is too high gets
			// -10511 and one that is too low gets -10512.
			if (toInt(RegisterIndex) > 16) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}
			if (toInt(RegisterIndex) < 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			}
			
			if (RegisterNumber == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (RegisterNumber.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			// This field has only an upper limit, and so does ManagerNumber; neither has a lower
			// bound checked.
			if (toInt(RegisterNumber) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}
			
			if (ManagerNumber == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ManagerNumber.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toInt(ManagerNumber) > 99999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}
			
			if (TillNumber == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (TillNumber.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			
			if (TTN == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (TTN.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			
			if (DocNo == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DocNo.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			
			if (DocDate == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DocDate.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			
			if (FiscMemNo == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (FiscMemNo.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			
		}
		// The printer reads fields by position, so their order is fixed. For example,
		// RegisterIndex "3", RegisterNumber "100", ManagerNumber "7" and TillNumber "1" start the
		// payload as "3,100,7,1,", followed by TTN, DocNo, DocDate and FiscMemNo. No field is
		// escaped, so a comma inside one shifts every later field.
		String str = "";
		str += RegisterIndex;
		str += ",";
		str += RegisterNumber;
		str += ",";
		str += ManagerNumber;
		str += ",";
		str += TillNumber;
		str += ",";
		str += TTN;
		str += ",";
		str += DocNo;
		str += ",";
		str += DocDate;
		str += ",";
		str += FiscMemNo;
	
		// The reply must hold at least two comma-separated fields; with fewer, ret[1] throws
		// ArrayIndexOutOfBoundsException. Any further fields are ignored.
		String[] ret = split(customCommand(48, str), new String[] { "," });
		FiscalResponse resp = new FiscalResponse(2);
		resp.put("RecCnt", ret[0]);
		resp.put("GlobRecCnt", ret[1]);
		return resp;
	}

	/**
	 * Command 49 with only a department and a price. DepIndex must equal one of "A" to "E"
	 * exactly, case included, and Price must not exceed 99999999.
	 */
	public FiscalResponse cmd49v0b0(java.lang.String DepIndex,java.lang.String Price) throws IOException
	{
		if (getChkInputParams()) {// Must be done input param check?
			if (DepIndex == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DepIndex.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			boolean found=false;
			for (String item:new String[] {"A", "B", "C", "D", "E" }){
				if (item.equals(DepIndex)){
					found=true;
					break;
				}
			}	
			if (!found) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (Price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Price) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			
		}
		// The department letter and the price are joined with no separator, which works because
		// the letter is one character. For example, DepIndex "B" and Price "12.50" give
		// "\tB12.50".
		String str = "";
		str += "\t";
		str += DepIndex;
		str += Price;
	
		// The reply of command 49 is not read, and an empty response is returned.
		customCommand(49, str);
		return new FiscalResponse(0);
	}

	/**
	 * Command 49 with two name lines, department, quantity, price, code and adjPrc. When checks
	 * run, each name is limited to 28 characters, Code to 8, and adjPrc to the range -99 to 99.
	 */
	public FiscalResponse cmd49v0b1(java.lang.String ItemName,java.lang.String ItemName2,java.lang.String DepIndex,java.lang.String Quantity,java.lang.String Price,java.lang.String Code,java.lang.String adjPrc) throws IOException
	{
		if (getChkInputParams()) {// Must be done input param check?
			if (ItemName == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() > 28) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (ItemName2 == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName2.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName2.length() > 28) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (DepIndex == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DepIndex.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			boolean found=false;
			for (String item:new String[] {"A", "B", "C", "D", "E" }){
				if (item.equals(DepIndex)){
					found=true;
					break;
				}
			}	
			if (!found) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (Quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Quantity) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			
			if (Price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			// A Price over the limit reports -10508, while a Quantity over the limit reports
			// -10506.
			if (toDouble(Price) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			
			if (Code == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() > 8) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (adjPrc == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (adjPrc.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(adjPrc) > 99) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
				if (toDouble(adjPrc) < -99) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			}
			
		}
		// Example: ItemName "Milk", ItemName2 "1L", DepIndex "A", Quantity "2", Price "1.50", Code
		// "123" and adjPrc "-10" give "Milk\n1L\tA2*1.50#123,-10".
		String str = "";
		// With checks on, names over 28 characters have already thrown. Cutting to 28 therefore
		// only changes the payload when checks are off and auto-cut is on; the same holds for Code
		// and its limit of 8.
		str += getAutoCutInputParams()?(ItemName.length()>28?ItemName.substring(0,28):ItemName):ItemName;
		str += "\n";
		str += getAutoCutInputParams()?(ItemName2.length()>28?ItemName2.substring(0,28):ItemName2):ItemName2;
		str += "\t";
		str += DepIndex;
		str += Quantity;
		str += "*";
		str += Price;
		str += "#";
		str += getAutoCutInputParams()?(Code.length()>8?Code.substring(0,8):Code):Code;
		// This variant puts a comma before adjPrc, while cmd49v0b2 and cmd49v0b3 use a semicolon.
		str += ",";
		str += adjPrc;
	
		customCommand(49, str);
		return new FiscalResponse(0);
	}

	/**
	 * Builds the same payload as cmd49v0b1, except that a semicolon precedes adjPrc and adjPrc may
	 * range from -99999999 to 99999999.
	 */
	public FiscalResponse cmd49v0b2(java.lang.String ItemName,java.lang.String ItemName2,java.lang.String DepIndex,java.lang.String Quantity,java.lang.String Price,java.lang.String Code,java.lang.String adjPrc) throws IOException
	{
		if (getChkInputParams()) {// Must be done input param check?
			if (ItemName == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() > 28) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (ItemName2 == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName2.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName2.length() > 28) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (DepIndex == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DepIndex.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			boolean found=false;
			for (String item:new String[] {"A", "B", "C", "D", "E" }){
				if (item.equals(DepIndex)){
					found=true;
					break;
				}
			}	
			if (!found) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (Quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Quantity) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			
			if (Price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Price) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			
			if (Code == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() > 8) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (adjPrc == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (adjPrc.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			// The upper limit is tested first, so a value that is too high gets -10506 and one
			// that is too low gets -10507.
			if (toDouble(adjPrc) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
				if (toDouble(adjPrc) < -99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			}
			
		}
		String str = "";
		str += getAutoCutInputParams()?(ItemName.length()>28?ItemName.substring(0,28):ItemName):ItemName;
		str += "\n";
		str += getAutoCutInputParams()?(ItemName2.length()>28?ItemName2.substring(0,28):ItemName2):ItemName2;
		str += "\t";
		str += DepIndex;
		str += Quantity;
		str += "*";
		str += Price;
		str += "#";
		str += getAutoCutInputParams()?(Code.length()>8?Code.substring(0,8):Code):Code;
		str += ";";
		str += adjPrc;
	
		customCommand(49, str);
		return new FiscalResponse(0);
	}

	/**
	 * Single-name form of cmd49v0b2. It has one name line with no "\n", then the same tab-led
	 * department, quantity, price, code and ";" adjPrc layout, for example
	 * "Milk\tA2*1.50#123;-10".
	 */
	public FiscalResponse cmd49v0b3(java.lang.String ItemName,java.lang.String DepIndex,java.lang.String Quantity,java.lang.String Price,java.lang.String Code,java.lang.String adjPrc) throws IOException
	{
		if (getChkInputParams()) {// Must be done input param check?
			if (ItemName == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() > 28) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (DepIndex == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DepIndex.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			boolean found=false;
			for (String item:new String[] {"A", "B", "C", "D", "E" }){
				if (item.equals(DepIndex)){
					found=true;
					break;
				}
			}	
			if (!found) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (Quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Quantity) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			
			if (Price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Price) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			
			if (Code == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() > 8) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (adjPrc == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (adjPrc.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(adjPrc) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
				if (toDouble(adjPrc) < -99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			}
			
		}
		String str = "";
		str += getAutoCutInputParams()?(ItemName.length()>28?ItemName.substring(0,28):ItemName):ItemName;
		str += "\t";
		str += DepIndex;
		str += Quantity;
		str += "*";
		str += Price;
		str += "#";
		str += getAutoCutInputParams()?(Code.length()>8?Code.substring(0,8):Code):Code;
		str += ";";
		str += adjPrc;
	
		customCommand(49, str);
		return new FiscalResponse(0);
	}

}
