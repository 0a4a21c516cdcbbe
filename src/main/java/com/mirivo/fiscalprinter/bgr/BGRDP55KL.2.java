package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Each method here checks its string arguments, joins them into one parameter string for command
 * 49 and sends it through customCommand. The variants differ only in which fields appear and in
 * the separators between them.
 */
public class BGRDP55KL extends FPBase {

	/** Command <b>49</b> for modification <b>" / 1 /" </b> subscription code <b>" / 0 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text. Constraints: up to 30 characters.
	  * @param textExtra         Second line of item text. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @param amountPlusMinus	Amount, a number with a plus sign for positive and minus sign for a negative amount.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v1b0(String textArticle, String textExtra, String taxGroup, String quantity, String price, String amountPlusMinus) throws IOException { 
 		// These checks run only when getChkInputParams() is true. Every later step uses the
 		// arguments without its own null test, so with checks off a null argument is not caught
 		// here. Null and empty both give -10500, and over-long text gives -10502.
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(textExtra == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textExtra.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textExtra.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			// Only an upper bound is tested. 99999999 itself passes, and zero or negative
			// quantities are not rejected here. A larger value gives -10506.
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			// Same bound as the quantity, with its own code -10508.
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			if(amountPlusMinus == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(amountPlusMinus.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			// The amount is sent with its sign as written, for example "-0.20", so a negative
			// amount needs no other field.
			if(notDbl(amountPlusMinus)) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}
 		}
		String param = "";
		if(getAutoCutInputParams()) {
			// With checks on, text over 30 characters has already thrown, so this trim only
			// matters when checks are off. A 35-character text is then sent as its first 30
			// characters.
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		// A line feed separates the article text from the second text line.
		param += "\n";
		if(getAutoCutInputParams()) {
			if(textExtra.length() > 30) {
				param += textExtra.substring(0, 30);
			}
			else {
				param += textExtra;
			}
		}
		else {
			param += textExtra;
		}
		// A tab ends the text part, and the tax group follows it.
		param += "\t";
		if(getAutoCutInputParams()) {
			// With checks off, a group such as "B1" is cut to "B". With checks on it has already
			// thrown -10502.
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		// Nothing separates the tax group from the quantity, which is why the group is held to one
		// character. A longer group would run straight into the quantity digits.
		param += quantity;
		param += "*";
		param += price;
		param += ";";
		param += amountPlusMinus;
		// Worked example: ("Milk", "1L", "B", "2", "1.50", "-0.20") is sent as
		// "Milk\n1L\tB2*1.50;-0.20". An IOException from sending reaches the caller, and no
		// response object is built.
		customCommand(49, param);
		// The returned object is built from 0 alone; nothing from the reply to customCommand is
		// passed into it.
		return new FiscalResponse(0);
	}



	/** Command <b>49</b> for modification <b>" / 1 /" </b> subscription code <b>" / 1 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @param amountPlusMinus	Amount, a number with a plus sign for positive and minus sign for a negative amount.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v1b1(String textArticle, String taxGroup, String quantity, String price, String amountPlusMinus) throws IOException { 
 		// Same checks as cmd49v1b0, without the second text line.
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			if(amountPlusMinus == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(amountPlusMinus.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(notDbl(amountPlusMinus)) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}
 		}
		String param = "";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		// With no second line, the tab follows the article text directly.
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		param += quantity;
		param += "*";
		param += price;
		param += ";";
		param += amountPlusMinus;
		// Example: ("Milk", "B", "2", "1.50", "-0.20") becomes "Milk\tB2*1.50;-0.20".
		customCommand(49, param);
		return new FiscalResponse(0);
	}



	/** Command <b>49</b> for modification <b>" / 1 /" </b> subscription code <b>" / 2 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text, sent after a leading line feed. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @param amountPlusMinus	Amount, a number with a plus sign for positive and minus sign for a negative amount.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v1b2(String textArticle, String taxGroup, String quantity, String price, String amountPlusMinus) throws IOException { 
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			if(amountPlusMinus == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(amountPlusMinus.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(notDbl(amountPlusMinus)) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
			}
 		}
		String param = "";
		// The parameter starts with a line feed before the article text. This leading line feed is
		// the only difference from cmd49v1b1.
		param += "\n";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		param += quantity;
		param += "*";
		param += price;
		param += ";";
		param += amountPlusMinus;
		// Example: ("Milk", "B", "2", "1.50", "-0.20") becomes "\nMilk\tB2*1.50;-0.20".
		customCommand(49, param);
		return new FiscalResponse(0);
	}



	/** Command <b>49</b> for modification <b>" / 2 /" </b> subscription code <b>" / 0 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text. Constraints: up to 30 characters.
	  * @param textExtra         Second line of item text. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v2b0(String textArticle, String textExtra, String taxGroup, String quantity, String price) throws IOException { 
 		// This variant takes no amount, so there is no number-format check and no -10505 case.
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(textExtra == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textExtra.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textExtra.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
 		}
		String param = "";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		param += "\n";
		if(getAutoCutInputParams()) {
			if(textExtra.length() > 30) {
				param += textExtra.substring(0, 30);
			}
			else {
				param += textExtra;
			}
		}
		else {
			param += textExtra;
		}
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		param += quantity;
		param += "*";
		param += price;
		// Without an amount the string ends at the price, with no ";" part. ("Milk", "1L", "B",
		// "2", "1.50") becomes "Milk\n1L\tB2*1.50".
		customCommand(49, param);
		return new FiscalResponse(0);
	}



	/** Command <b>49</b> for modification <b>" / 2 /" </b> subscription code <b>" / 1 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v2b1(String textArticle, String taxGroup, String quantity, String price) throws IOException { 
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
 		}
		String param = "";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		param += quantity;
		param += "*";
		param += price;
		// Example: ("Milk", "B", "2", "1.50") becomes "Milk\tB2*1.50".
		customCommand(49, param);
		return new FiscalResponse(0);
	}



	/** Command <b>49</b> for modification <b>" / 2 /" </b> subscription code <b>" / 2 /"</b>.<br>
	  * <b>Registration of a sale command.</b><br>
	  * @param textArticle		Article text, sent after a leading line feed. Constraints: up to 30 characters.
	  * @param taxGroup			Tax group, one character.
	  * @param quantity			Quantity, up to 99,999,999.
	  * @param price				Unit price, up to 99,999,999.
	  * @return					Object type of <b>FiscalResponse</b> class, containing the response to the command <b>49</b>
	  */
	public FiscalResponse cmd49v2b2(String textArticle, String taxGroup, String quantity, String price) throws IOException { 
 		if(getChkInputParams()) {
			if(textArticle == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(textArticle.length() > 30) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(taxGroup == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(taxGroup.length() > 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			if(quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(quantity) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			if(price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if(toDouble(price) > +99999999.0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
 		}
		String param = "";
		// Leading line feed before the article text, as in cmd49v1b2.
		param += "\n";
		if(getAutoCutInputParams()) {
			if(textArticle.length() > 30) {
				param += textArticle.substring(0, 30);
			}
			else {
				param += textArticle;
			}
		}
		else {
			param += textArticle;
		}
		param += "\t";
		if(getAutoCutInputParams()) {
			if(taxGroup.length() > 1) {
				param += taxGroup.substring(0, 1);
			}
			else {
				param += taxGroup;
			}
		}
		else {
			param += taxGroup;
		}
		param += quantity;
		param += "*";
		param += price;
		// Example: ("Milk", "B", "2", "1.50") becomes "\nMilk\tB2*1.50".
		customCommand(49, param);
		return new FiscalResponse(0);
	}



}
