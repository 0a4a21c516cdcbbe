package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

public class BGRDP55KL extends FPBase
{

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
		// Checks run only when input checking is on. With it off, arguments reach the printer
		// unchecked and only the auto-cut steps below can change them.
		if(getChkInputParams())
		{
			// Each null test comes before the matching length test, so length() is never called on
			// null. Null and empty both give -10500.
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

			// Empty input was rejected just above, so toInt never sees "". The accepted range is 1
			// to 60 inclusive: above gives -10511, below gives -10512.
			if (toInt(Price) > 60)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (toInt(Price) < 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");

			if (Quantity == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (Quantity.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			// Only an upper bound is checked, so zero and negative values pass.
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
		// With checks on, a Description over 30 characters has already thrown, so this cut only
		// takes effect when checks are off and auto-cut is on. For Description "Bread", TaxGroup
		// "A", Price "5", Quantity "2" and DiscSurcharge "10", the text sent is
		// "Bread\nA\t5\t2*10".
		parameters += getAutoCutInputParams()?(Description.length() > 30?(Description.substring(0, 30)):(Description)):(Description);
		parameters += "\n";
		parameters += getAutoCutInputParams()?(TaxGroup.length() > 30?(TaxGroup.substring(0, 30)):(TaxGroup)):(TaxGroup);
		parameters += "\t";
		parameters += Price;
		parameters += "\t";
		parameters += Quantity;
		parameters += "*";
		parameters += DiscSurcharge;
		
		// The printer reply is not read, and the returned response carries no fields.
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

			// TaxGroup here is numeric, 1 to 60 inclusive, with the same codes as the Price range
			// in cmd49v5b0.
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
		// For Description "Bread", TaxGroup "1", Price "2.50" and Quantity "3", the text sent is
		// "Bread\t1\t2.50*3".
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
	 * Command 49, the text preceded by a line feed
	 * Description - text, up to 30 characters
	 * TaxGroup - integer from 1 to 60
	 * Price - number up to 99999999
	 * Quantity - number up to 99999999
	 */
	public FiscalResponse cmd49v5b2(String Description, String TaxGroup, String Price, String Quantity) throws IOException 
	{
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
		// The leading line feed is the only difference from cmd49v5b1. The same example gives
		// "\nBread\t1\t2.50*3".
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

		String parameters = "";
		// Both values are joined by a comma. "A" and "20" give "A,20", and with auto-cut on each
		// value is cut to 6 characters.
		parameters += getAutoCutInputParams()?(TaxCode.length() > 6?(TaxCode.substring(0, 6)):(TaxCode)):(TaxCode);
		parameters += ",";
		parameters += getAutoCutInputParams()?(TaxValue.length() > 6?(TaxValue.substring(0, 6)):(TaxValue)):(TaxValue);

		
		String answer = customCommand(50,  parameters);
		// The reply must hold at least 9 comma-separated fields. With fewer, the reads below throw
		// ArrayIndexOutOfBoundsException.
		String aCodes[] = split(answer, new String[] {","});

		FiscalResponse response = new FiscalResponse(10);
		// The first field is split in two: its first character goes to F_RESULT and the rest to
		// AA, so "P5" gives "P" and "5". An empty first field makes substring(0, 1) throw.
		response.put("F_RESULT", aCodes[0].substring(0, 1));
		response.put("AA", aCodes[0].substring(1));
		response.put("BB", aCodes[1].substring(0));
		response.put("CC", aCodes[2].substring(0));
		response.put("DD", aCodes[3].substring(0));
		response.put("EE", aCodes[4].substring(0));
		response.put("FF", aCodes[5].substring(0));
		response.put("GG", aCodes[6].substring(0));
		response.put("HH", aCodes[7].substring(0));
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
			if (OpeningFiscalReceipt == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (OpeningFiscalReceipt.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			// Only the upper bound is checked. The two flags are sent side by side with no
			// separator, so each must be a single character: "1" and "0" are sent as "10".
			if (toInt(OpeningFiscalReceipt) > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

			if (PrintDetails == null)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (PrintDetails.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			if (toInt(PrintDetails) > 1)
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");

		}

		String parameters = "";
		parameters += OpeningFiscalReceipt;
		parameters += PrintDetails;

		
		String answer = customCommand(51,  parameters);
		// The reply is read as 9 comma-separated fields: SubTotal, then TaxA to TaxH in order.
		// Fewer fields throw ArrayIndexOutOfBoundsException.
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

			// Text has no length limit and is never cut.
			if (Text.length() == 0)
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

		}

		String parameters = "";
		parameters += OpeningFiscalReceipt;
		parameters += PrintDetails;
		// A comma separates the flags from Text: "1", "0" and "abc" give "10,abc". The reply is
		// still split on commas.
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
		// A semicolon separates the flags from Text, which is the only difference from cmd51v0b1.
		// The reply is still split on commas.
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

			// Amount and TimeLimit are checked only against the upper bound, so negative values
			// pass.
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

			// Rate must lie between -99 and 99 inclusive: above gives -10506, below gives -10507.
			if (toDouble(Rate) > 99)
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

			if (toDouble(Rate) < -99)
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");

		}

		String parameters = "";
		parameters += getAutoCutInputParams()?(NameEP.length() > 20?(NameEP.substring(0, 20)):(NameEP)):(NameEP);
		parameters += "\t";
		// Type is placed directly before Amount with no separator. Keeping it to one character
		// makes Amount always start right after it. NameEP "Cola", Type "A", Amount "12.5",
		// TimeLimit "30" and Rate "5" give "Cola\tA12.5*30,5".
		parameters += getAutoCutInputParams()?(Type.length() > 1?(Type.substring(0, 1)):(Type)):(Type);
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

			// This variant only requires Rate to parse as a number, otherwise -10505. No range is
			// applied to it.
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
		// A semicolon before Rate is the only difference in the sent text from cmd52v0b0. The same
		// example gives "Cola\tA12.5*30;5".
		parameters += ";";
		parameters += Rate;
		customCommand(52,  parameters);
		return new FiscalResponse(0);
	}

}
