package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

// Methods for commands 107 to 114. Each one checks its input parameters when input
// checking is on, sends the command and maps the split reply into a FiscalResponse.
public class BGRDP55KL extends FPBase 
{
	/**
	 * Sends command 107 with prefix "L" and a PLU number, and maps the nine-field reply.
	 */
	public FiscalResponse cmd107v7b0(String sPLUBuff) throws IOException
	{
	    String ansCmd;
	    
		// All checks run only when getChkInputParams() is true. With it off, the PLU text is sent
		// as given.
		if (getChkInputParams()) 
		{
			// Null and empty both give -10500. They are tested before any call that reads the
			// string.
			if(sPLUBuff == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(sPLUBuff.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			// notInt runs before the range checks, so toInt only sees integer text. The allowed
			// range is 1 to 999999999.
			if(notInt(sPLUBuff))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			if(toInt(sPLUBuff) > 999999999)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			if(toInt(sPLUBuff) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
		}
		// The letter goes in front of the PLU with no separator: PLU "25" is sent as "L25".
		ansCmd ="";
		
			ansCmd +="L";
		
		ansCmd += sPLUBuff;
		
		String sInfoCmd = customCommand(107,ansCmd);

		// Fields are read by fixed index, so a reply with fewer than nine comma-separated parts
		// throws ArrayIndexOutOfBoundsException.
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
	 * Sends command 107 with only "N" and no PLU. The reply is read into the same nine fields as
	 * cmd107v7b0.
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
	 * Same as cmd107v7b0 but with prefix "f".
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
	 * Same as cmd107v7b0 but with prefix "l".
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
	 * Sends command 107 with only "n" and no PLU. The reply is read into nine fields.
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
	 * Sends command 107 with prefix "X" and a PLU. Only the first two reply fields are read, and
	 * any further ones are dropped.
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
	 * Same as cmd107v12b0 but with prefix "x".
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
	 * Sends command 108 with the mode and DateBuff, and maps ten reply fields.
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
			boolean check222 = false;
			// The allowed list holds only "0", so any other mode fails with -10504.
			String[] check333 = new String[]{"0"};
			for(int i = 0 ; i < check333.length; i++ )
			{
				if(check333[i].equals(mode))
				{
					check222 = true;
					break;
				}
			}
			if(!check222)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10504)");
			
		}
		ansCmd ="";
		
			ansCmd +=mode;
		
		// DateBuff follows the mode with no separator and has no check of its own. Mode "0" with
		// DateBuff "X" sends "0X".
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
	 * Sends command 109 with countDate.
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
			// Only the value 1 passes both range checks, so countDate must be "1" when checking is
			// on. Unlike the other numeric inputs in this class, there is no notInt check before
			// toInt here.
			if(toInt(countDate) > 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10511)");
			if(toInt(countDate) < 1)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10512)");
			
		}
		ansCmd ="";
		
			ansCmd +=countDate;
		
		// The reply text is not read, and the returned response holds no fields.
		customCommand(109,ansCmd);

		FiscalResponse fr = new FiscalResponse(0);
		return fr;
	}
	
	/**
	 * Sends command 110 with no data and maps ten comma-separated reply fields. A shorter reply
	 * throws ArrayIndexOutOfBoundsException.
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
	 * Sends command 111 with a type letter, an invoice number and a key. The whole reply is stored
	 * unsplit as ErrorCode.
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
			boolean check2222 = false;
			String[] check3333 = new String[]{"S"};
			for(int i = 0 ; i < check3333.length; i++ )
			{
				if(check3333[i].equals(invType))
				{
					check2222 = true;
					break;
				}
			}
			if(!check2222)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10504)");
			
			
			
			
			if(invNum == null)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(invNum.length() == 0)
				throw new IllegalArgumentException ("Wrong input data. Error number(-10500)");
			if(notInt(invNum))
				throw new IllegalArgumentException ("Wrong input data. Error number(-10510)");
			// invNum has a lower bound of 1 and no upper bound here.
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
		ansCmd ="";
		
			// With checking on, a type longer than one character has already been rejected, so the
			// cut only has an effect when checking is off: "SX" is then sent as "S". With checking
			// off, a null invType throws NullPointerException at this length() call.
			if (getAutoCutInputParams()) 
			{
				if(invType.length() > 1)
					ansCmd +=invType.substring(0 , 1);
				else
					ansCmd +=invType;
			}
			else
				ansCmd +=invType;
		
		// The number follows the type letter directly, and only the key is comma-separated. Type
		// "S", number "12" and key "345" give "S12,345".
		ansCmd += invNum;
		ansCmd += "," ;
		ansCmd += keyInv;
		
		String sInfoCmd = customCommand(111,ansCmd);

		FiscalResponse fr = new FiscalResponse(1);
			fr.put("ErrorCode", sInfoCmd);
		return fr;
	}
	
	/**
	 * Same as cmd111v0b0 with a fourth value, invID, in the range 1 to 99.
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
			boolean check22222 = false;
			String[] check33333 = new String[]{"S"};
			for(int i = 0 ; i < check33333.length; i++ )
			{
				if(check33333[i].equals(invType))
				{
					check22222 = true;
					break;
				}
			}
			if(!check22222)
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
			// invID has no notInt check, and 1 to 99 is its only limit.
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
		
		// Same layout as cmd111v0b0 with invID added after a second comma. "S", "12", "345" and
		// "7" give "S12,345,7".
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
	 * Sends command 111 with only the type letter, which must be "S" when checking is on.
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
			boolean check222222 = false;
			String[] check333333 = new String[]{"S"};
			for(int i = 0 ; i < check333333.length; i++ )
			{
				if(check333333[i].equals(invType))
				{
					check222222 = true;
					break;
				}
			}
			if(!check222222)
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
	 * Sends command 112 with InfoType in the range 1 to 30, and maps eleven reply fields.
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

		// The reply is split on both commas and semicolons, so the 11 fields may arrive with
		// either separator between them.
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
	 * Sends command 113 with no data and stores the whole reply unsplit as DocNum.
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
	 * Sends command 114 with InfoBuff and ",0", and maps nine reply fields.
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
		
			// InfoBuff must be an integer but has no range limit. The fixed ",0" is appended after
			// it, so "5" is sent as "5,0". The three cmd114 methods differ only in this trailing
			// digit and in the fields they read back.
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
	 * Sends command 114 with InfoBuff and ",1", and maps eleven reply fields.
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
	 * Sends command 114 with InfoBuff and ",2", and maps eleven reply fields.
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
}
