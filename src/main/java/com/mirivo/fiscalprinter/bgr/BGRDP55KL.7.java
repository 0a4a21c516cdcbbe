package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Wraps numbered printer commands. Each method builds the text argument for one command code and
 * passes it to customCommand. Methods that return FiscalResponse(0) discard the printer's answer.
 */
public class BGRDP55KL extends FPBase
{
	public FiscalResponse cmd58v2b1(String QL, String AD, String NP, String KC, String KS) throws IOException
	{
		// These checks only run when getChkInputParams() is true; otherwise the arguments are sent
		// as given. Each error number names a kind of fault: -10500 null or empty, -10502 too
		// long, -10505 not a number, -10510 not an integer, -10511 above the maximum, -10512 below
		// the minimum.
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
			// toInt is only reached after the null, empty and notInt checks have passed, so it
			// always sees an integer string. The accepted range is 1..999999999, which fits in an
			// int.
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
			// NP is limited to 1..60.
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
		// Cutting to one character only has an effect when input checking is off, because with
		// checking on a QL longer than one character has already been rejected above.
		command += (getAutoCutInputParams() ? ((QL.length() > 1) ? QL.substring(0, 1) : QL) : QL);
		command += AD;
		command += "\t";
		command += NP;
		command += "\t";
		command += "*";
		command += KC;
		command += ";";
		// Example: QL "A", AD "123", NP "5", KC "2", KS "1.5" give "A123\t5\t*2;1.5". Fields are
		// split by tabs, KC is marked by "*", and KS follows ";".
		command += KS;

		customCommand(58, command);
		return new FiscalResponse(0);
	}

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
		// The same layout as cmd58v2b1, but it ends after KC with no ";" part. Example:
		// "A123\t5\t*2".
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
			// KS must lie in -99..99 inclusive. -10507 is used for values below the range and
			// -10506 for values above it.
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
		// Example: KL "A", AD "123", KN "2", KS "1.5" give "A123*2,1.5". This differs from
		// cmd58v3b1 only in the "," before KS, and only this variant range-checks KS.
		command += KS;

		customCommand(58, command);
		return new FiscalResponse(0);
	}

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
		// The same layout as cmd58v3b0, but KS follows ";" and has no range check.
		command += KS;

		customCommand(58, command);
		return new FiscalResponse(0);
	}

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
		// Example: KL "A", AD "123", KN "2" give "A123*2".
		command += KN;

		customCommand(58, command);
		return new FiscalResponse(0);
	}

	public FiscalResponse cmd60v0b0() throws IOException
	{
		String command;

		command = "";

		customCommand(60, command);
		return new FiscalResponse(0);
	}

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
			// SlNum and CurrTime may each be at most 8 characters long.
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
		// A single space separates the two fields. Example: "12345678 ABCDEFGH".
		command += " ";
		command += (getAutoCutInputParams() ? ((CurrTime.length() > 8) ? CurrTime.substring(0, 8) : CurrTime) : CurrTime);

		customCommand(61, command);
		return new FiscalResponse(0);
	}

	public FiscalResponse cmd62v0b0() throws IOException
	{
		String command;

		command = "";

		String FPAnswer = customCommand(62, command);
		FiscalResponse Response = new FiscalResponse(1);
		// The raw answer is stored unparsed; cmd62v0b1 sends the same command and splits the
		// answer instead.
		Response.put("FP_ANSWER",FPAnswer);
		return Response;
	}

	public FiscalResponse cmd62v0b1() throws IOException
	{
		String command;

		command = "";

		String FPAnswer = customCommand(62, command);
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(6);
		// The first answer field must hold at least 17 characters in fixed positions,
		// DD?MM?YY?HH?MM?SS; the characters at indexes 2, 5, 8, 11 and 14 are skipped as
		// separators. A shorter field makes substring throw StringIndexOutOfBoundsException.
		Response.put("DD",FPData[0].substring(0,2));
		Response.put("MM",FPData[0].substring(3,5));
		Response.put("YY",FPData[0].substring(6,8));
		Response.put("HH",FPData[0].substring(9,11));
		Response.put("MMM",FPData[0].substring(12,14));
		Response.put("SS",FPData[0].substring(15,17));
		return Response;
	}

	public FiscalResponse cmd63v0b0() throws IOException
	{
		String command;

		command = "";

		customCommand(63, command);
		return new FiscalResponse(0);
	}

	public FiscalResponse cmd64v0b0() throws IOException
	{
		String command;

		command = "";

		String FPAnswer = customCommand(64, command);
		// The answer must split into at least 11 comma-separated fields, or the indexing below
		// throws ArrayIndexOutOfBoundsException. The size passed to FiscalResponse matches the
		// number of keys put.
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
			// "0" is the only value accepted here; any other value fails with -10504.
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
		command += NoReset;

		// The answer must hold at least 8 comma-separated fields.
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
		// Both values are checked only as integers. No order is enforced between NStart and NEnd
		// before they are sent as "NStart,NEnd".
		command += NStart;
		command += ",";
		command += NEnd;

		customCommand(66, command);
		return new FiscalResponse(0);
	}

	public FiscalResponse cmd66v0b1() throws IOException
	{
		String command;

		command = "";

		// This uses the same command code as cmd66v0b0, but sends no argument and reads back three
		// comma-separated fields.
		String FPAnswer = customCommand(66, command);
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(3);
		Response.put("START_NUM",FPData[0]);
		Response.put("END_NUM",FPData[1]);
		Response.put("CURRENT",FPData[2]);
		return Response;
	}

	public FiscalResponse cmd68v0b0() throws IOException
	{
		String command;

		command = "";

		String FPAnswer = customCommand(68, command);
		FiscalResponse Response = new FiscalResponse(1);
		Response.put("Logical",FPAnswer);
		return Response;
	}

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
			// Type must be exactly "0"; other values fail with -10504.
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
		// NoReset is not checked and is added straight after Type with no separator, so Type "0"
		// and NoReset "1" send "01".
		command += NoReset;

		String FPAnswer = customCommand(69, command);
		// The answer must hold at least 10 comma-separated fields.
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

	public FiscalResponse cmd70v0b0(String Sum) throws IOException
	{
		if (getChkInputParams())
		{

			// Sum is only checked with notDbl; there is no separate null or empty check. It is
			// sent unchanged.
			if(notDbl(Sum)){
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}	
		}
		String command;

		command = "";
		command += Sum;

		String FPAnswer = customCommand(70, command);
		// The answer must hold at least 4 comma-separated fields.
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(4);
		Response.put("ExitCode",FPData[0]);
		Response.put("CashSum",FPData[1]);
		Response.put("ServIn",FPData[2]);
		Response.put("ServOut",FPData[3]);
		return Response;
	}

	public FiscalResponse cmd71v0b0() throws IOException
	{
		String command;

		command = "";

		customCommand(71, command);
		return new FiscalResponse(0);
	}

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

	public FiscalResponse cmd76v0b0() throws IOException
	{
		String command;

		command = "";
		// The argument is always the single fixed letter "T".
		command += "T";

		String FPAnswer = customCommand(76, command);
		// The answer must hold at least 4 comma-separated fields.
		String[] FPData = split(FPAnswer,new String[]{","});
		FiscalResponse Response = new FiscalResponse(4);
		Response.put("FT_Opened",FPData[0]);
		Response.put("Sales_Num",FPData[1]);
		Response.put("Amount",FPData[2]);
		Response.put("Tender",FPData[3]);
		return Response;
	}

}
