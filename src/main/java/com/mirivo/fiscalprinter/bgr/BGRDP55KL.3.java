package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Builds the text parameters of command 49 from caller strings and sends them through
 * customCommand. The 3B and 4B variants differ only in the VAT check and in the separator before
 * the VAT rate (',' for 3B, ';' for 4B). Suffix 0 sends name and code split by a newline, 1 sends
 * the name alone, and 2 sends a newline before the name.
 */
public class BGRDP55KL extends FPBase {
	
	
	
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
			// Checks run only when getChkInputParams() is on, and the first failing check throws
			// before anything is sent. Null and empty both report -10500, so the code alone does
			// not tell which field failed.
			if (null == iItemName) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemName.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// Name and code allow 1 to 30 characters; longer values report -10502.
			if (iItemName.length() > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (null == iItemCode) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemCode.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemCode.length() > 30) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (null == iItemQty) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemQty.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// Quantity must parse to a whole number from 1 to 60 inclusive; above that gives
			// -10511 and below gives -10512. The original string is sent, not the parsed value.
			if (toInt(iItemQty) > 60) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (toInt(iItemQty) < 1) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (null == iItemUnitPrice) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemUnitPrice.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// A unit price above 99999999 fails with -10506. There is no lower bound in this
			// check, so zero and negative prices pass it.
			if (toDouble(iItemUnitPrice) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (null == iItemAmount) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemAmount.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// The amount has the same limit as the unit price but reports -10508.
			if (toDouble(iItemAmount) > 99999999) throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			if (null == iItemVATRate) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (iItemVATRate.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// The VAT rate must lie in -99..99. Above that it reports -10506, the same code as an
			// oversized unit price, and below it reports -10507.
			if (toDouble(iItemVATRate) > 99) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (toDouble(iItemVATRate) < -99) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
		}

		// Input Parameters To String 
		String params = ""; 
		// Auto-cut keeps the first 30 characters, so a 35-character name goes out as its first 30.
		// With checks on, longer names are already rejected, so this only changes the output when
		// checks are off. With checks off, a null name throws NullPointerException here when
		// auto-cut is on, and is appended as the text "null" by string concatenation when it is
		// off.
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
		// The newline separates the name from the code in the sent text.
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
		// The finished text is name\ncode\tqty\tprice*amount,vat. For example, "Bread", "123",
		// "2", "1.50", "3.00", "20" gives "Bread\n123\t2\t1.50*3.00,20". Values are appended as
		// given, so a tab, '*' or ',' inside one is not escaped.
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

		// The result of customCommand is never read; the returned response is always built with 0,
		// so failures reach the caller only as thrown exceptions.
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
		// Same layout as cmd49v3b0 without the code line, for example "Bread\t2\t1.50*3.00,20".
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
		// The leading newline puts an empty line before the name, for example
		// "\nBread\t2\t1.50*3.00,20".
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
			// In 4B the VAT rate is checked only with notDbl, reporting -10505; unlike 3B, no
			// range limit applies to it here.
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
		// 4B separates amount and VAT rate with ';' instead of ',', for example
		// "Bread\n123\t2\t1.50*3.00;20".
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
		// Same as cmd49v3b1 but with ';' before the VAT rate, for example
		// "Bread\t2\t1.50*3.00;20".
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
		// The leading newline comes before the name, and ';' comes before the VAT rate, for
		// example "\nBread\t2\t1.50*3.00;20".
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

}
