package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Each method builds the data part of one printer command from string arguments and sends it
 * through customCommand. Checks run only when getChkInputParams() is true, and then in argument
 * order, so the first bad argument decides the error. The codes used are -10500 for null or empty,
 * -10502 too long, -10503 too short, -10504 not in the allowed list, -10505 not a number, -10506
 * and -10508 above the upper limit, -10507 below the lower limit, and -10511 and -10512 for a
 * department out of range.
 */
public class BGRDP55KL extends FPBase {

	/**
	 * Sends command 52 with an article name, a one-symbol group, a price and a
	 * quantity.
	 * 
	 * @param name
	 *            Article name. Maximum length is 20 symbols.
	 * @param group
	 *            Group. Exactly one symbol.
	 * @param price
	 *            Price.
	 * @param quantity
	 *            Quantity.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd52v0b2(String name, String group, String price,
			String quantity) throws IOException {

		// Every argument is checked here: null or empty first, then its length or numeric range.
		if (getChkInputParams()) {

			if (name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() > 20) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (group == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (group.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (group.length() > 1) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (price == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (price.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			// Only an upper limit is checked for price and quantity here, so a negative value
			// passes.
			if (toDouble(price) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (quantity == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (quantity.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(quantity) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10508)");
			}

		}

		// With checking on, names over 20 symbols are already rejected, so this cut only takes
		// effect when checking is off and auto cut is on.
		String cmd = (getAutoCutInputParams() == true) ? (name.length() > 20) ? ""
				+ name.substring(0, 20)
				: "" + name
				: "" + name;

		cmd = cmd + "\t";

		// The group is exactly one symbol and the price follows it with no separator. For name
		// "Bread", group "B", price "1.20" and quantity "2", the data is "Bread\tB1.20*2".
		cmd = (getAutoCutInputParams() == true) ? (group.length() > 1) ? cmd
				+ group.substring(0, 1) : cmd + group : cmd + group;

		cmd = "" + cmd + price;

		// The '*' separates price from quantity.
		cmd = "" + cmd + "*";

		cmd = "" + cmd + quantity;

		customCommand(52, cmd);

		return new FiscalResponse(0);
	}

	/**
	 * Sends command 52 with an article name, a department, a price, a quantity
	 * and a discount.
	 * 
	 * @param name
	 *            Article name. Maximum length is 20 symbols.
	 * @param department
	 *            Department, from 1 to 60.
	 * @param price
	 *            Price.
	 * @param quantity
	 *            Quantity.
	 * @param discount
	 *            Discount, from -99 to 99.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd52v1b0(String name, String department,
			String price, String quantity, String discount) throws IOException {

		if (getChkInputParams()) {

			if (name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() > 20) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (department == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (department.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			// The department must be a whole number from 1 to 60. Both bounds are inclusive.
			if (toInt(department) > 60) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10511)");
			}

			if (toInt(department) < 1) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10512)");
			}

			if (price == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (price.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(price) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (quantity == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (quantity.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(quantity) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10508)");
			}

			if (discount == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (discount.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			// The discount must lie between -99 and 99. Both bounds are inclusive.
			if (toDouble(discount) > 99D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (toDouble(discount) < -99D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10507)");
			}

		}

		// The name is cut only when auto cut is on and the name is over 20 symbols, which can
		// happen only with checking off.
		String cmd = (getAutoCutInputParams() == true) ? (name.length() > 20) ? ""
				+ name.substring(0, 20)
				: "" + name
				: "" + name;

		cmd = cmd + "\t";

		cmd = "" + cmd + department;

		cmd = cmd + "\t";

		cmd = "" + cmd + price;

		cmd = "" + cmd + "*";

		cmd = "" + cmd + quantity;

		// The ',' marks the discount field. For "Bread", department "3", price "1.20", quantity
		// "2" and discount "-10", the data is "Bread\t3\t1.20*2,-10".
		cmd = "" + cmd + ",";

		cmd = customCommand(52, "" + cmd + discount);

		return new FiscalResponse(0);
	}

	/**
	 * Sends command 52 with an article name, a department, a price, a quantity
	 * and a discount given as a number after ';'.
	 * 
	 * @param name
	 *            Article name. Maximum length is 20 symbols.
	 * @param department
	 *            Department, from 1 to 60.
	 * @param price
	 *            Price.
	 * @param quantity
	 *            Quantity.
	 * @param discount
	 *            Discount. Must be a number.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd52v1b1(String name, String department,
			String price, String quantity, String discount) throws IOException {

		if (getChkInputParams()) {

			if (name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() > 20) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (department == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (department.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toInt(department) > 60) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10511)");
			}

			if (toInt(department) < 1) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10512)");
			}

			if (price == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (price.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(price) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (quantity == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (quantity.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(quantity) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10508)");
			}

			if (discount == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (discount.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			// Here the discount only has to be numeric. No range is checked, unlike the ',' form
			// in cmd52v1b0.
			if (notDbl(discount) == true) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10505)");
			}

		}

		String cmd = (getAutoCutInputParams() == true) ? (name.length() > 20) ? ""
				+ name.substring(0, 20)
				: "" + name
				: "" + name;

		cmd = cmd + "\t";

		cmd = "" + cmd + department;

		cmd = cmd + "\t";

		cmd = "" + cmd + price;

		cmd = "" + cmd + "*";

		cmd = "" + cmd + quantity;

		// This form puts the discount after ';' instead of ','. For example: "Bread\t3\t1.20*2;5".
		cmd = "" + cmd + ";";

		cmd = customCommand(52, "" + cmd + discount);

		return new FiscalResponse(0);
	}

	/**
	 * Sends command 52 with an article name, a department, a price and a
	 * quantity.
	 * 
	 * @param name
	 *            Article name. Maximum length is 20 symbols.
	 * @param department
	 *            Department, from 1 to 60.
	 * @param price
	 *            Price.
	 * @param quantity
	 *            Quantity.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd52v1b2(String name, String department,
			String price, String quantity) throws IOException {

		if (getChkInputParams()) {

			if (name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (name.length() > 20) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (department == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (department.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toInt(department) > 60) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10511)");
			}

			if (toInt(department) < 1) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10512)");
			}

			if (price == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (price.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(price) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (quantity == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (quantity.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(quantity) > 99999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10508)");
			}

		}

		String cmd = (getAutoCutInputParams() == true) ? (name.length() > 20) ? ""
				+ name.substring(0, 20)
				: "" + name
				: "" + name;

		cmd = cmd + "\t";

		cmd = "" + cmd + department;

		cmd = cmd + "\t";

		cmd = "" + cmd + price;

		cmd = "" + cmd + "*";

		// The data has no discount part and ends with the quantity. For example:
		// "Bread\t3\t1.20*2".
		cmd = customCommand(52, "" + cmd + quantity);

		return new FiscalResponse(0);
	}

	/**
	 * Sends command 53 with two text lines, a payment code and an amount.
	 * 
	 * @param text1
	 *            First text line. Maximum length is 36 symbols.
	 * @param text2
	 *            Second text line. Maximum length is 36 symbols.
	 * @param paid_code
	 *            Payment code. One of "P", "N", "C", "D", "I", "J", "K".
	 * @param type
	 *            Amount. Must be a number.
	 * @return On success FiscalResponse object is returned with the fields
	 *         "PaidCode" and "Amount_Out".
	 */

	public FiscalResponse cmd53v0b0(String text1, String text2,
			String paid_code, String type) throws IOException {

		if (getChkInputParams()) {

			if (text1.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (text2.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (paid_code == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (paid_code.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			boolean val = false;

			// The match is exact and case-sensitive, so "p" or "PN" is rejected.
			String[] list = { "P", "N", "C", "D", "I", "J", "K" };

			for (int i = 0; i < list.length; i++) {
				if (list[i].equals(paid_code) == true) {
					val = true;
					break;
				}
			}

			if (val == false) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10504)");
			}

			if (type == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (type.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			// The amount limit here is 999999999, ten times the price and quantity limit in
			// command 52.
			if (toDouble(type) > 999999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (notDbl(type) == true) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10505)");
			}

		}

		// The two text lines are joined by a newline. The tab then starts the payment part.
		String cmd = (getAutoCutInputParams() == true) ? (text1.length() > 36) ? ""
				+ text1.substring(0, 36)
				: "" + text1
				: "" + text1;

		cmd = cmd + "\n";

		cmd = (getAutoCutInputParams() == true) ? (text2.length() > 36) ? cmd
				+ text2.substring(0, 36) : cmd + text2 : cmd + text2;

		cmd = cmd + "\t";

		cmd = "" + cmd + paid_code;

		// The '+' separates the payment code from the amount. For text1 "Thank you", text2 "Come
		// again", code "P" and amount "10.00", the data is "Thank you\nCome again\tP+10.00".
		cmd = "" + cmd + "+";

		cmd = customCommand(53, "" + cmd + type);

		// Only the first comma-separated field of the reply is used.
		String[] cmdArray = split(cmd, new String[] { "," });

		FiscalResponse response = new FiscalResponse(2);

		// The first symbol of the reply field is the payment code and the rest is the amount. A
		// field "P1500" gives PaidCode "P" and Amount_Out "1500". An empty first field makes
		// substring throw StringIndexOutOfBoundsException.
		response.put("PaidCode", cmdArray[0].substring(0, 1));
		response.put("Amount_Out", cmdArray[0].substring(1));

		return response;
	}

	/**
	 * Sends command 53 with a payment code and an amount only.
	 * 
	 * @param paid_code
	 *            Payment code. One of "P", "N", "C", "D", "I", "J", "K".
	 * @param type
	 *            Amount. Must be a number.
	 * @return On success FiscalResponse object is returned with the fields
	 *         "PaidCode" and "Amount_Out".
	 */

	public FiscalResponse cmd53v0b1(String paid_code, String type)
			throws IOException {

		if (getChkInputParams()) {

			if (paid_code == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (paid_code.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			boolean val = false;

			String[] list = { "P", "N", "C", "D", "I", "J", "K" };

			for (int i = 0; i < list.length; i++) {
				if (list[i].equals(paid_code) == true) {
					val = true;
					break;
				}
			}

			if (val == false) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10504)");
			}

			if (type == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (type.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (toDouble(type) > 999999999D) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10506)");
			}

			if (notDbl(type) == true) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10505)");
			}

		}

		// With no text lines, the data starts directly with the tab. For code "C" and amount "5",
		// the data is "\tC+5".
		String cmd = "";

		cmd = cmd + "\t";

		cmd = "" + cmd + paid_code;

		cmd = "" + cmd + "+";

		cmd = customCommand(53, "" + cmd + type);

		String[] cmdArray = split(cmd, new String[] { "," });

		FiscalResponse response = new FiscalResponse(2);

		// The reply is split the same way as in cmd53v0b0: first symbol as code, the rest as
		// amount.
		response.put("PaidCode", cmdArray[0].substring(0, 1));
		response.put("Amount_Out", cmdArray[0].substring(1));

		return response;
	}

	/**
	 * Sends command 54 with a line of text. With auto cut enabled, longer text
	 * is cut to 42 symbols.
	 * 
	 * @param text
	 *            Any text. Maximum length is 42 symbols.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd54v0b0(String text) throws IOException {

		if (getChkInputParams()) {

			if (text == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (text.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (text.length() > 42) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

		}

		// The cut keeps the first 42 symbols. A 50-symbol text is sent as its first 42 symbols,
		// and the last 8 are dropped.
		String cmd = (getAutoCutInputParams() == true) ? (text.length() > 42) ? ""
				+ text.substring(0, 42)
				: "" + text
				: "" + text;

		customCommand(54, "" + cmd);

		return new FiscalResponse(0);
	}

	/**
	 * Sends command 56 without data.
	 * 
	 * @return On success FiscalResponse object is returned with the fields
	 *         "Allreceipt" and "FiscReceipt".
	 */

	public FiscalResponse cmd56v0b0() throws IOException {

		String cmd = customCommand(56, "");

		// The reply must have at least two comma-separated fields. With fewer, reading cmdArray[1]
		// throws ArrayIndexOutOfBoundsException.
		String[] cmdArray = split(cmd, new String[] { "," });

		FiscalResponse response = new FiscalResponse(2);

		response.put("Allreceipt", cmdArray[0]);
		response.put("FiscReceipt", cmdArray[1]);

		return response;
	}

	/**
	 * Sends command 57 with six tab-separated fields.
	 * 
	 * @param recipient_eik
	 *            Recipient EIK. Maximum length 14 symbols, minimum 9 symbols.
	 * @param recipient_name
	 *            Recipient name. Maximum length 36 symbols.
	 * @param recipient_address
	 *            Recipient address. Maximum length 36 symbols.
	 * @param basis_doc_details
	 *            Details of the basis document. Maximum length 36 symbols.
	 * @param operator_eik
	 *            Operator EIK. Maximum length 14 symbols, minimum 10 symbols.
	 * @param operator_name
	 *            Operator name. Maximum length 36 symbols.
	 * @return On success FiscalResponse object is returned.
	 */

	public FiscalResponse cmd57v0b0(String recipient_eik, String recipient_name,
			String recipient_address, String basis_doc_details,
			String operator_eik, String operator_name) throws IOException {

		if (getChkInputParams()) {

			if (recipient_eik == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_eik.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_eik.length() > 14) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			// The recipient EIK must be 9 to 14 symbols long. The operator EIK below needs at
			// least 10.
			if (recipient_eik.length() < 9) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10503)");
			}

			if (recipient_name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_name.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (recipient_address == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_address.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (recipient_address.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (basis_doc_details == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (basis_doc_details.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (basis_doc_details.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (operator_eik == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (operator_eik.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (operator_eik.length() > 14) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

			if (operator_eik.length() < 10) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10503)");
			}

			if (operator_name == null) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (operator_name.length() == 0) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10500)");
			}

			if (operator_name.length() > 36) {
				throw new IllegalArgumentException(
						"Wrong input data. Error number(-10502)");
			}

		}

		// Auto cut trims only values that are too long. EIK values that are too short are never
		// padded, so with checking off they are sent as given.
		String cmd = (getAutoCutInputParams() == true) ? (recipient_eik
				.length() > 14) ? ""
				+ recipient_eik.substring(0, 14)
				: "" + recipient_eik
				: "" + recipient_eik;

		// The six fields are joined by five tabs, with no tab after the last field.
		cmd = cmd + "\t";

		cmd = (getAutoCutInputParams() == true) ? (recipient_name.length() > 36) ? cmd
				+ recipient_name.substring(0, 36)
				: cmd + recipient_name
				: cmd + recipient_name;

		cmd = cmd + "\t";

		cmd = (getAutoCutInputParams() == true) ? (recipient_address.length() > 36) ? cmd
				+ recipient_address.substring(0, 36)
				: cmd + recipient_address
				: cmd + recipient_address;

		cmd = cmd + "\t";

		cmd = (getAutoCutInputParams() == true) ? (basis_doc_details.length() > 36) ? cmd
				+ basis_doc_details.substring(0, 36)
				: cmd + basis_doc_details
				: cmd + basis_doc_details;

		cmd = cmd + "\t";

		cmd = (getAutoCutInputParams() == true) ? (operator_eik.length() > 14) ? cmd
				+ operator_eik.substring(0, 14)
				: cmd + operator_eik
				: cmd + operator_eik;

		cmd = cmd + "\t";

		// The operator name is cut or appended inside the call itself, so the full data for
		// command 57 is never stored in cmd before it is sent.
		cmd = customCommand(
				57,
				(getAutoCutInputParams() == true) ? (operator_name.length() > 36) ? ""
						+ cmd + operator_name.substring(0, 36)
						: "" + cmd + operator_name
						: "" + cmd + operator_name);

		return new FiscalResponse(0);
	}

}
