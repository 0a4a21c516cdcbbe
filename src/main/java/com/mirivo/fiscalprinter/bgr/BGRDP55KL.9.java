package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Builds command strings for the device and turns comma-separated replies into named fields. Input
 * errors are reported by number: -10500 for a null or empty value, -10502 for text that is too
 * long, -10510 for a value that is not an integer, -10511 and -10512 for values above or below the
 * allowed range, -10505 for a value that is not a number, and -10506 for an amount above the
 * limit.
 */
public class BGRDP55KL extends FPBase {

	/**
	 * Checks run only when getChkInputParams is true, and a value over 6 characters then throws.
	 * Cutting to 6 characters therefore only matters when checking is off and auto-cut is on. For
	 * example, "ABCDEFGH" is sent as "ABCDEF".
	 */
	public FiscalResponse cmd94v0b0(String Artcode, String NS) throws IOException {
		if (getChkInputParams()) {
			// Each null test comes before its length test, so that length() is never called on
			// null while checking is on.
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
		// The device reply is not read, so the returned response holds no fields.
		FiscalResponse Resp = new FiscalResponse(0);
		// Send command to device.
		customCommand(94, Pcom);

		return Resp;
	}

	/**
	 * Both values are sent unchanged, with no cutting, after they pass the integer check. For
	 * example, "12" and "3" give "12,3".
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

	public FiscalResponse cmd97v0b0() throws IOException {
		// Command
		String Pcom = "";
		
		// The reply must hold at least eight comma-separated fields. If the split yields fewer,
		// indexing throws ArrayIndexOutOfBoundsException.
		String Preply = customCommand(97, Pcom);
		// Split reply into an array of strings.
		String[] Pdata = split(Preply, new String[] { "," });
		// The count given here matches the eight fields stored below.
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

	public FiscalResponse cmd99v0b0() throws IOException {
		// Command
		String Pcom = "";
		
		String Preply = customCommand(99, Pcom);
		// Split reply into an array of strings.
		String[] Pdata = split(Preply, new String[] { "," });
		// The reply needs at least two fields, stored in reply order.
		FiscalResponse Resp = new FiscalResponse(2);
		// Get response. Initialization of group. Type: string.
		Resp.put("EIK_Text", Pdata[0]);
		// Get response. Initialization of group. Type: string.
		Resp.put("EIK_Name", Pdata[1]);

		return Resp;
	}

	/**
	 * The limit is 40 characters. Cutting applies only when checking is off and auto-cut is on.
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
	 * PLU_Num must lie in 1..30 inclusive and is sent as given. Group and BarCode are limited to 8
	 * characters each. For example, "5", "GRP", "12345678" gives "5,GRP,12345678".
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
	 * This follows the same layout as cmd101v0b0, but the second field is limited to 8 characters
	 * and BarCode to 24.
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

	public FiscalResponse cmd103v0b0() throws IOException {
		// Command
		String Pcom = "";
		
		// CanVd comes first, so the tax fields here start at index 1. In cmd97v0b0 they start at
		// index 0. At least eleven fields are needed.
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
	 * The command is sent with an empty payload, and the reply is not read.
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
	 * RSec must lie in 5..100 inclusive. It is sent as given, with no cutting.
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

	public FiscalResponse cmd107v0b0() throws IOException {
		// Command
		String Pcom = "";
		
		// This letter is the whole payload. Only this leading letter tells the cmd107v0b0 call
		// apart from the other command-107 methods, which all send the same command number.
		Object EC = "I";
		{
			// Input. Type: string.
			Pcom += (EC);
		}
		String Preply = customCommand(107, Pcom);
		// Split reply into an array of strings.
		String[] Pdata = split(Preply, new String[] { "," });
		// The reply must have at least four fields.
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
	 * flag and PrP are held to one character by checking or by cutting. Each is joined to the next
	 * value with no comma. For example, flag "1", USPO "12", OpCode "3", TotalSum "10.00", PrP
	 * "X", SPtType "5.00" and OpName "abc" give "P112,3,10.00,X5.00,abc".
	 */
	public FiscalResponse cmd107v1b0(String flag, String USPO, String OpCode, String TotalSum, String PrP, String SPtType, String OpName) throws IOException {
		if (getChkInputParams()) {
			if (flag == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (flag.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (flag.length() > 1) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (USPO == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (USPO.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// USPO and OpCode are range-checked with toInt: USPO in 1..999999999 and OpCode in
			// 1..99.
			if (toInt(USPO) > 999999999) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(USPO) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (OpCode == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (OpCode.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toInt(OpCode) > 99) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(OpCode) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (TotalSum == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (TotalSum.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// Only an upper bound of 999999.99 is checked on TotalSum.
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
		
		// The leading letter is written before flag, so the payload always starts with "P".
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
		String Preply = customCommand(107, Pcom);
		// The whole reply is stored unsplit as ErrorCode.
		FiscalResponse Resp = new FiscalResponse(1);
		// Get response. Initialization of group. Type: string.
		Resp.put("ErrorCode", Preply);

		return Resp;
	}

	/**
	 * RefNum must lie in 1..999999999. SPT must pass notDbl. For example, "7" and "2.50" give
	 * "A7,2.50".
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
	 * The two letters are sent joined with no delimiter, so the payload is "DA".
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
	 * RecNum goes right after the letter with no delimiter. For example, "15" gives "D15".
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
	 * The payload is the letter, then ReportNum, a comma and VariantNum. For example, "2" and "1"
	 * give "D2,1".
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
	 * PLUNum is checked with notInt before the range check, so toInt only sees integer text. Its
	 * range is 1..999999999.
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
		// The nine stored fields come from eight reply fields, because the first reply field is
		// split in two.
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
	 * This matches cmd107v5b0 in input checks and reply layout. Only the leading letter "F"
	 * differs.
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
		// The nine stored fields come from eight reply fields, because the first reply field is
		// split into ErrorCode and ANSWER_PLU.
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
}
