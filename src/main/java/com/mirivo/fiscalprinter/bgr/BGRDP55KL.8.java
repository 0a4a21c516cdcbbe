package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Each cmdNNvXbY method sends command NN through customCommand with its parameters joined by
 * commas. It then maps the reply fields into a FiscalResponse sized to the number of values.
 * Argument checks run only when getChkInputParams() is true. Error codes used: -10500 null or
 * empty, -10502 too long, -10504 not an allowed value, -10505 not a decimal number, -10510 not an
 * integer, -10511 above the maximum, -10512 below the minimum.
 */
public class BGRDP55KL extends FPBase {

	/**
	 * Both texts must be 1 to 6 characters. Nothing is read back, so an empty FiscalResponse is
	 * returned.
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
		// The truncation below only matters when input checks are off, because with checks on any
		// text over 6 characters has already thrown. If checks are off and auto-cut is on, a null
		// argument throws NullPointerException from length(). If both are off, StringBuffer
		// appends the word "null".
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
	 * No checks here; the text is passed as given, and nothing is read back.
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
	 * TypeOfInfo must be 0 to 3, GetMode must be exactly "0", Currency up to 6 characters,
	 * EnabledT up to 8, and each of TaxA..TaxH must pass notDbl. Parameters are sent in this
	 * order, comma-separated.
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
			// GetMode is matched as an exact string, so "00" or " 0" is rejected.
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
		String XXXreply = customCommand(83,sbCommand.toString());
		// The reply must give at least 12 comma-separated fields in this order. Fewer makes the
		// indexing below throw ArrayIndexOutOfBoundsException.
		String[] $strRepl = split(XXXreply,new String[]{","});
		FiscalResponse frReply = new FiscalResponse(12);
		frReply.put("OUTPUT_Multiplier",$strRepl[0]);
		frReply.put("OUTPUT_Decimals",$strRepl[1]);
		frReply.put("OUTPUT_Currency",$strRepl[2]);
		frReply.put("OUTPUT_EnabledT",$strRepl[3]);
		frReply.put("OUTPUT_TaxA",$strRepl[4]);
		frReply.put("OUTPUT_TaxB",$strRepl[5]);
		frReply.put("OUTPUT_TaxC",$strRepl[6]);
		frReply.put("OUTPUT_TaxD",$strRepl[7]);
		frReply.put("OUTPUT_TaxE",$strRepl[8]);
		frReply.put("OUTPUT_TaxF",$strRepl[9]);
		frReply.put("OUTPUT_TaxG",$strRepl[10]);
		frReply.put("OUTPUT_TaxH",$strRepl[11]);
		return frReply;
	}

	public FiscalResponse cmd83v0b1() throws IOException {
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		String XXXreply = customCommand(83,sbCommand.toString());
		// Same 12-field reply mapping as cmd83v0b0, read without sending any parameters.
		String[] $strRepl = split(XXXreply,new String[]{","});
		FiscalResponse frReply = new FiscalResponse(12);
		frReply.put("OUTPUT_Multiplier",$strRepl[0]);
		frReply.put("OUTPUT_Decimals",$strRepl[1]);
		frReply.put("OUTPUT_Currency",$strRepl[2]);
		frReply.put("OUTPUT_EnabledT",$strRepl[3]);
		frReply.put("OUTPUT_TaxA",$strRepl[4]);
		frReply.put("OUTPUT_TaxB",$strRepl[5]);
		frReply.put("OUTPUT_TaxC",$strRepl[6]);
		frReply.put("OUTPUT_TaxD",$strRepl[7]);
		frReply.put("OUTPUT_TaxE",$strRepl[8]);
		frReply.put("OUTPUT_TaxF",$strRepl[9]);
		frReply.put("OUTPUT_TaxG",$strRepl[10]);
		frReply.put("OUTPUT_TaxH",$strRepl[11]);
		return frReply;
	}

	/**
	 * NameAttribute must be one of "N", "C", "D" or "I" (case-sensitive), and InputValue 1 to 24
	 * characters.
	 */
	public FiscalResponse cmd85v0b0(String in_NameAttribute, String in_InputValue) throws IOException {
		if (getChkInputParams()) {
			if (in_NameAttribute == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (in_NameAttribute.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// With the length limit of 1 above, this list check is what rejects any other single
			// character.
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
		sbCommand.append(",");
		if (getAutoCutInputParams() == true) {
			if (in_InputValue.length() > 24)
				sbCommand.append(in_InputValue.substring(0,24));
			else
				sbCommand.append(in_InputValue);
		}
		else
			sbCommand.append(in_InputValue);
		String XXXreply = customCommand(85,sbCommand.toString());
		String[] $strRepl = split(XXXreply,new String[]{","});
		FiscalResponse frReply = new FiscalResponse(1);
		// Only the first character of the first reply field is kept. An empty field makes
		// substring throw.
		frReply.put("FP_RESULT",$strRepl[0].substring(0 , 1));
		return frReply;
	}

	/**
	 * Reads the value for NameAttribute, with the same allowed letters as cmd85v0b0.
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
		// The reply is not split; the whole string is returned as OUTPUT_NAME, commas included.
		String XXXreply = customCommand(85,sbCommand.toString()); 
		FiscalResponse frReply = new FiscalResponse(1);
		frReply.put("OUTPUT_NAME",XXXreply);
		return frReply;
	}

	/**
	 * Sends "T" and returns the reply unparsed. cmd86v0b1 sends the same request and splits it
	 * into date and time parts.
	 */
	public FiscalResponse cmd86v0b0() throws IOException {
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		sbCommand.append("T");
		String XXXreply = customCommand(86,sbCommand.toString());
		FiscalResponse frReply = new FiscalResponse(1);
		frReply.put("LFMR_DT",XXXreply);
		return frReply;
	}

	public FiscalResponse cmd86v0b1() throws IOException {
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		sbCommand.append("T");
		String XXXreply = customCommand(86,sbCommand.toString());
		String[] $strRepl = split(XXXreply,new String[]{","});
		FiscalResponse frReply = new FiscalResponse(6);
		// Fixed character positions in the first reply field: day 0-2, month 3-5, year 6-10, hour
		// 11-13, minutes 14-16, seconds 17-19. The characters at 2, 5, 10, 13 and 16 are skipped
		// as separators. The field needs at least 19 characters, or substring throws
		// StringIndexOutOfBoundsException.
		frReply.put("DD",$strRepl[0].substring(0 , 2));
		frReply.put("MM",$strRepl[0].substring(3 , 5));
		frReply.put("YYYY",$strRepl[0].substring(6 , 10));
		frReply.put("HH",$strRepl[0].substring(11 , 13));
		// Minutes are stored under "MMM" because "MM" already holds the month.
		frReply.put("MMM",$strRepl[0].substring(14 , 16));
		frReply.put("SS",$strRepl[0].substring(17 , 19));
		return frReply;
	}

	/**
	 * Lines must be an integer from 1 to 60, Text1 up to 28 characters, Text2 up to 34. SymbSize
	 * is only checked for being present.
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
			// SymbSize has no range or list check, so any non-empty string is sent.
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
		// The two texts are joined by a newline, not a comma, so Text2 travels in the same
		// parameter as Text1.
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
	 * Same as cmd87v0b0 without the second text, so no newline is added.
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
	 * Lines must be 1 to 60. The reply yields eight values.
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
		String XXXreply = customCommand(88,sbCommand.toString());
		// The reply is split on both "," and "#10", so values separated either way become separate
		// fields. Reading index 6 needs at least 7 fields, or an ArrayIndexOutOfBoundsException is
		// thrown.
		String[] $strRepl = split(XXXreply,new String[]{",","#10"});
		FiscalResponse frReply = new FiscalResponse(8);
		// The first field packs two values: its first character is ExitCode and the rest is TaxGr.
		// An empty first field makes substring(0, 1) throw.
		frReply.put("ExitCode",$strRepl[0].substring(0 , 1));
		frReply.put("TaxGr",$strRepl[0].substring(1));
		frReply.put("RecSales",$strRepl[1].substring(0));
		frReply.put("RecSum",$strRepl[2].substring(0));
		frReply.put("TotSales",$strRepl[3].substring(0));
		frReply.put("TotSum",$strRepl[4].substring(0));
		frReply.put("Line1",$strRepl[5].substring(0));
		frReply.put("Line2",$strRepl[6].substring(0));
		return frReply;
	}

	/**
	 * Always sends "1". The reply is split into eight values, from PrinterName to FM.
	 */
	public FiscalResponse cmd90v0b0() throws IOException {
		StringBuffer sbCommand = new StringBuffer();
		sbCommand.append("");
		sbCommand.append("1");
		String XXXreply = customCommand(90,sbCommand.toString());
		// Splitting on a space as well as a comma means a date and time sent as one
		// space-separated value become FwDate and FwTime. The reply must give at least 8 fields.
		String[] $strRepl = split(XXXreply,new String[]{",", " "});
		FiscalResponse frReply = new FiscalResponse(8);
		frReply.put("PrinterName",$strRepl[0]);
		frReply.put("FwRev",$strRepl[1]);
		frReply.put("FwDate",$strRepl[2]);
		frReply.put("FwTime",$strRepl[3]);
		frReply.put("Chk",$strRepl[4]);
		frReply.put("Sw",$strRepl[5]);
		frReply.put("Serial",$strRepl[6]);
		frReply.put("FM",$strRepl[7]);
		return frReply;
	}

	/**
	 * ServiceCommand must be exactly "1" or "2". Nothing is read back.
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

}
