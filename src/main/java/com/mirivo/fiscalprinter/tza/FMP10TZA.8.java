package com.mirivo.fiscalprinter.tza;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Command builders that send item, sales, operator and payment requests to the
 * printer and turn the comma-separated replies into named fiscal responses.
 */
public class FMP10TZA extends FPBase {

    private String stringValue;

    /**
     * Sends command 107 in mode "R" for the given item number. The first reply
     * field carries the error code followed by the item number.
     *
     * @param data item number, 1 to 999999999
     * @return the parsed item data
     * @throws IOException
     * @throws IllegalArgumentException Thrown when input checking is on and
     *                                  data is missing, not a number or out of range.
     */
    public FiscalResponse cmd107v5b0(String data) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            // The null and empty checks come first so that notInt and toInt are only reached with
            // a non-empty string. notInt runs before toInt so the range checks only see numeric
            // text.
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (toInt(data) > 999999999) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(data) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }

        mode += "R";

        // The command data is the mode letter followed directly by the item number with no
        // separator, so item "42" is sent as "R42".
        String response = customCommand(107, mode + data);

        // Fields are read by position from here on. The reply must split into at least eight
        // fields, or indexing throws an ArrayIndexOutOfBoundsException.
        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
        // The first reply field packs two values. Its first character is the error code and the
        // next nine characters are the item number, so a field of "0000000042" gives ErrorCode "0"
        // and ANSWER_PLU "000000042".
        resp.put("ErrorCode", answerFields[0].substring(0, 1));
        // substring(1, 10) needs the first field to be at least ten characters long, otherwise a
        // StringIndexOutOfBoundsException is thrown. Any characters past the tenth are dropped.
        resp.put("ANSWER_PLU", answerFields[0].substring(1, 10));
        resp.put("TaxGr", answerFields[1].substring(0));
        resp.put("Group", answerFields[2].substring(0));
        resp.put("SPrice", answerFields[3].substring(0));
        resp.put("Total", answerFields[4].substring(0));
        resp.put("Sold", answerFields[5].substring(0));
        resp.put("Available", answerFields[6].substring(0));
        resp.put("ItemName", answerFields[7].substring(0));
        return resp;
    }

    /**
     * Sends command 107 in mode "F" for the given item number. The first reply
     * field carries the error code followed by the item number.
     *
     * @param data item number, 1 to 999999999
     * @return the parsed item data
     * @throws IOException
     * @throws IllegalArgumentException Thrown when input checking is on and
     *                                  data is missing, not a number or out of range.
     */
    public FiscalResponse cmd107v6b0(String data) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (toInt(data) > 999999999) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(data) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }

        mode += "F";

        String response = customCommand(107, mode + data);

        // Same positional layout as mode "R", so at least eight fields are needed.
        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
        // The first field must hold at least one character, or substring(0, 1) throws a
        // StringIndexOutOfBoundsException.
        resp.put("ErrorCode", answerFields[0].substring(0, 1));
        // Unlike mode "R", everything after the error code character is kept as the item number,
        // so the item number may be of any length.
        resp.put("ANSWER_PLU", answerFields[0].substring(1));
        resp.put("TaxGr", answerFields[1].substring(0));
        resp.put("Group", answerFields[2].substring(0));
        resp.put("SPrice", answerFields[3].substring(0));
        resp.put("Total", answerFields[4].substring(0));
        resp.put("Sold", answerFields[5].substring(0));
        resp.put("Available", answerFields[6].substring(0));
        resp.put("ItemName", answerFields[7].substring(0));

        return resp;
    }

    /**
     * Sends command 107 in mode "L" for the given item number.
     *
     * @param data item number, 1 to 999999999
     * @return the parsed item data
     * @throws IOException
     * @throws IllegalArgumentException Thrown when input checking is on and
     *                                  data is missing, not a number or out of range.
     */
    public FiscalResponse cmd107v7b0(String data) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (toInt(data) > 999999999) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(data) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }

        mode += "L";

        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
        // In this mode the error code and the item number arrive as separate fields. Every later
        // value therefore sits one index higher than in modes "R" and "F", and the reply must
        // split into at least nine fields or indexing throws.
        resp.put("ErrorCode", answerFields[0]);
        resp.put("ANSWER_PLU", answerFields[1]);
        resp.put("TaxGr", answerFields[2]);
        resp.put("Group", answerFields[3]);
        resp.put("SPrice", answerFields[4]);
        resp.put("Total", answerFields[5]);
        resp.put("Sold", answerFields[6]);
        resp.put("Available", answerFields[7]);
        resp.put("ItemName", answerFields[8]);


        return resp;
    }

    /**
     * Sends command 107 in mode "N", which takes no item number.
     *
     * @return the parsed item data
     * @throws IOException
     */
    public FiscalResponse cmd107v8b0() throws IOException {
        String mode = "";

        mode += "N";

        // Only the mode letter is sent, because this mode takes no item number.
        String response = customCommand(107, mode);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
        // Same layout as mode "L": nine separate fields, read by position.
        resp.put("ErrorCode", answerFields[0]);
        resp.put("ANSWER_PLU", answerFields[1]);
        resp.put("TaxGr", answerFields[2]);
        resp.put("Group", answerFields[3]);
        resp.put("SPrice", answerFields[4]);
        resp.put("Total", answerFields[5]);
        resp.put("Sold", answerFields[6]);
        resp.put("Available", answerFields[7]);
        resp.put("ItemName", answerFields[8]);


        return resp;
    }


    /**
     * Sends command 107 in mode "f" for the given item number.
     *
     * @param data item number, 1 to 999999999
     * @return the parsed item data
     * @throws IOException
     * @throws IllegalArgumentException Thrown when input checking is on and
     *                                  data is missing, not a number or out of range.
     */
    public FiscalResponse cmd107v9b0(String data) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (toInt(data) > 999999999) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(data) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }

        mode += "f";

        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
        // Same layout as mode "L": nine separate fields, with the error code and item number
        // apart.
        resp.put("ErrorCode", answerFields[0]);
        resp.put("ANSWER_PLU", answerFields[1]);
        resp.put("TaxGr", answerFields[2]);
        resp.put("Group", answerFields[3]);
        resp.put("SPrice", answerFields[4]);
        resp.put("Total", answerFields[5]);
        resp.put("Sold", answerFields[6]);
        resp.put("Available", answerFields[7]);
        resp.put("ItemName", answerFields[8]);

        return resp;
    }


    /**
     * Sends command 107 in mode "l" for the given item number.
     *
     * @param data item number, 1 to 999999999
     * @return the parsed item data
     * @throws IOException
     * @throws IllegalArgumentException Thrown when input checking is on and
     *                                  data is missing, not a number or out of range.
     */
    public FiscalResponse cmd107v10b0(String data) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (toInt(data) > 999999999) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(data) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }

        mode += "l";

        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
        // Same layout as mode "L": nine separate fields, with the error code and item number
        // apart.
        resp.put("ErrorCode", answerFields[0]);
        resp.put("ANSWER_PLU", answerFields[1]);
        resp.put("TaxGr", answerFields[2]);
        resp.put("Group", answerFields[3]);
        resp.put("SPrice", answerFields[4]);
        resp.put("Total", answerFields[5]);
        resp.put("Sold", answerFields[6]);
        resp.put("Available", answerFields[7]);
        resp.put("ItemName", answerFields[8]);

        return resp;
    }


    /**
     * Sends command 107 in mode "n", which takes no item number.
     *
     * @return the parsed item data
     * @throws IOException
     */
    public FiscalResponse cmd107v11b0() throws IOException {
        String mode = "";


        mode += "n";

        // Only the mode letter is sent, because this mode takes no item number.
        String response = customCommand(107, mode);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
        // Same layout as mode "L": nine separate fields, read by position.
        resp.put("ErrorCode", answerFields[0]);
        resp.put("ANSWER_PLU", answerFields[1]);
        resp.put("TaxGr", answerFields[2]);
        resp.put("Group", answerFields[3]);
        resp.put("SPrice", answerFields[4]);
        resp.put("Total", answerFields[5]);
        resp.put("Sold", answerFields[6]);
        resp.put("Available", answerFields[7]);
        resp.put("ItemName", answerFields[8]);

        return resp;
    }


    /**
     * Sends command 107 in mode "X" for the given item number.
     *
     * @param data item number, 1 to 999999999
     * @return the error code and item number
     * @throws IOException
     * @throws IllegalArgumentException Thrown when input checking is on and
     *                                  data is missing, not a number or out of range.
     */
    public FiscalResponse cmd107v12b0(String data) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (toInt(data) > 999999999) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(data) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }

        mode += "X";

        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

        // Only the first two reply fields are read, and any further fields are ignored.
        FiscalResponse resp = new FiscalResponse(2);
        resp.put("ErrorCode", answerFields[0]);
        resp.put("ANSWER_PLU", answerFields[1]);

        return resp;
    }

    /**
     * Sends command 107 in mode "x" for the given item number.
     *
     * @param data item number, 1 to 999999999
     * @return the error code and item number
     * @throws IOException
     * @throws IllegalArgumentException Thrown when input checking is on and
     *                                  data is missing, not a number or out of range.
     */
    public FiscalResponse cmd107v12b1(String data) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (toInt(data) > 999999999) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(data) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }

        mode += "x";

        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

        // Only the first two reply fields are read, and any further fields are ignored.
        FiscalResponse resp = new FiscalResponse(2);
        resp.put("ErrorCode", answerFields[0]);
        resp.put("ANSWER_PLU", answerFields[1]);

        return resp;
    }


    /**
     * Sends command 109; the reply is not used.
     *
     * @param data the only accepted value is 1
     * @return an empty response
     * @throws IOException
     */
    public FiscalResponse cmd109vb0(String data) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            // Both bounds are 1, so 1 is the only value that passes when input checking is on.
            if (toInt(data) > 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(data) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }


        // mode stays empty, so only data is sent, and the reply is discarded.
        customCommand(109, mode + data);

        // No fields are returned, whatever the printer replied.
        return new FiscalResponse(0);
    }

    /**
     * Sends command 110 and returns the payment totals with the closure and
     * receipt numbers.
     *
     * @return the parsed totals
     * @throws IOException
     */
    public FiscalResponse cmd110vb0() throws IOException {


        String response = customCommand(110, "");

        // The reply must split into at least ten fields. The first eight are payment totals in
        // this fixed order, followed by the closure and receipt numbers.
        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(10);
        resp.put("Cash", answerFields[0]);
        resp.put("Credit", answerFields[1]);
        resp.put("Debit", answerFields[2]);
        resp.put("Cheque", answerFields[3]);
        resp.put("Pay_I", answerFields[4]);
        resp.put("Pay_J", answerFields[5]);
        resp.put("Pay_K", answerFields[6]);
        resp.put("Pay_L", answerFields[7]);
        resp.put("Closure", answerFields[8]);
        resp.put("Receipt", answerFields[9]);
        return resp;

    }

    /**
     * Sends command 111 as "option,number,value". The value is cut to 28
     * characters when auto cutting is on.
     *
     * @param data  option, only "S" is accepted
     * @param data1 positive number
     * @param data2 numeric value of up to 28 characters
     * @return the error code
     * @throws IOException
     */
    public FiscalResponse cmd111vb0(String data, String data1, String data2) throws IOException {
        String mode = "";

        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() > 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }
            boolean found = false;
            String[] data0 = new String[]{"S"};
            for (int index = 0; index < data0.length; index++) {
                if (data0[index].equals(data)) {
                    found = true;
                    break;
                }
            }
            if (found == false) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }
            if (data1 == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data1.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data1)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            // Only a lower bound is enforced, so any larger number is sent as given.
            if (toInt(data1) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
            if (data2 == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data2.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data2)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            // The length limit is checked after the numeric check, so text that is both
            // non-numeric and too long is reported as -10510.
            if (data2.length() > 28) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }
        }

        if (getAutoCutInputParams()) {
            // Input checking rejects options longer than one character, so this cut only matters
            // when checking is off. It then keeps just the first character of the option.
            mode += (data.length() > 1) ? data.substring(0, 1) : data;
        } else {
            mode += data;
        }

        // The option, number and value are joined with commas in this fixed order.
        mode += ",";
        mode += data1;
        mode += ",";

        // With auto cutting on, a value longer than 28 characters is cut to its first 28, and with
        // it off the value is sent whole. Input checking already rejects anything longer than 28,
        // so the cut only takes effect when checking is off. For option "S", number "5" and value
        // "123" the data sent is "S,5,123".
        String response = customCommand(111, (getAutoCutInputParams() ? ((data2.length() > 28) ? mode + data2.substring(0, 28) : mode + data2) : mode + data2));

        FiscalResponse resp = new FiscalResponse(1);
        // The reply is not split, so the whole string is stored as the error code.
        resp.put("ErrorCode", response);
        return resp;
    }

    /**
     * Sends command 111 as "option,number".
     *
     * @param data  option, only "S" is accepted
     * @param data1 positive number
     * @return the error code
     * @throws IOException
     */
    public FiscalResponse cmd111vb1(String data, String data1) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() > 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }
            boolean found = false;
            String[] data0 = new String[]{"S"};
            for (int index = 0; index < data0.length; index++) {
                if (data0[index].equals(data)) {
                    found = true;
                    break;
                }
            }
            if (found == false) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }
            if (data1 == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data1.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data1)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (toInt(data1) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
            if (toInt(data1) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }

        // As in the three-argument form, the cut only matters when input checking is off.
        if (getAutoCutInputParams()) {
            mode += (data.length() > 1) ? data.substring(0, 1) : data;
        } else {
            mode += data;
        }

        mode += ",";

        // The option and number are joined by a comma, for example "S,5".
        String response = customCommand(111, mode + data1);

        FiscalResponse resp = new FiscalResponse(1);
        resp.put("ErrorCode", response);
        return resp;
    }


    /**
     * Sends command 111 with the option only.
     *
     * @param data option, only "S" is accepted
     * @return the error code
     * @throws IOException
     */
    public FiscalResponse cmd111vb2(String data) throws IOException {
        String mode = "";

        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() > 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }
            boolean found = false;
            String[] data0 = new String[]{"S"};
            for (int index = 0; index < data0.length; index++) {
                if (data0[index].equals(data)) {
                    found = true;
                    break;
                }
            }
            if (found == false) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }

        }

        // As in the other forms, the cut only matters when input checking is off.
        if (getAutoCutInputParams()) {
            mode += (data.length() > 1) ? data.substring(0, 1) : data;
        } else {
            mode += data;
        }


        // Only the option is sent, for example "S".
        String response = customCommand(111, mode);

        FiscalResponse resp = new FiscalResponse(1);
        resp.put("ErrorCode", response);
        return resp;
    }

    /**
     * Sends command 112 and returns the totals of the given operator.
     *
     * @param data operator number, 1 to 16
     * @return the parsed operator totals
     * @throws IOException
     * @throws IllegalArgumentException Thrown when input checking is on and
     *                                  data is missing, not a number or out of range.
     */
    public FiscalResponse cmd112vb0(String data) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (toInt(data) > 16) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(data) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }



        // mode stays empty, so the operator number is sent as given, for example "3".
        String response = customCommand(112, (mode + data));

        String[] answerFields = split(response, new String[]{","});

        // The reply must split into at least eleven fields, read in this fixed order.
        FiscalResponse resp = new FiscalResponse(11);
        resp.put("ReceiptsNumber", answerFields[0]);
        resp.put("RegisteredSalesNumber", answerFields[1]);
        resp.put("TotalAccumulatedSum", answerFields[2]);
        resp.put("DiscountsNumber", answerFields[3]);
        resp.put("TotalDiscountsNumber", answerFields[4]);
        resp.put("MarkUpNumber", answerFields[5]);
        resp.put("TotalMarkUpNumber", answerFields[6]);
        resp.put("VoidNumber", answerFields[7]);
        resp.put("VoidsTotal", answerFields[8]);
        resp.put("OperatorName", answerFields[9]);
        resp.put("OperatorPassword", answerFields[10]);


        return resp;
    }

    /**
     * Sends command 113 and returns the fiscal, non-fiscal and document counters.
     *
     * @return the parsed counters
     * @throws IOException
     */
    public FiscalResponse cmd113vb0() throws IOException {


        String response = customCommand(113, "");

        // The reply must split into at least three fields, read in this fixed order.
        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(3);
        resp.put("Fiscal", answerFields[0]);
        resp.put("NonFiscal", answerFields[1]);
        resp.put("Document", answerFields[2]);

        return resp;
    }

    /**
     * Sends command 114 as "number,0" and returns the decimals and tax rate
     * settings.
     *
     * @param data numeric value
     * @return the parsed settings
     * @throws IOException
     */
    public FiscalResponse cmd114vb0(String data) throws IOException {
        String mode = "";


        // Check input parameters
        if (getChkInputParams()) {
            if (data == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }

        }

        mode += data;

        mode += ",";

        // A fixed "0" is appended as the second field, so data "3" is sent as "3,0".
        String response = customCommand(114, mode + "0");

        String[] answerFields = split(response, new String[]{","});

        // The reply must split into at least eleven fields, or indexing throws an
        // ArrayIndexOutOfBoundsException.
        FiscalResponse resp = new FiscalResponse(11);
        resp.put("ErrorCode", answerFields[0]);
        resp.put("DecRec", answerFields[1]);
        resp.put("DecimalsCount", answerFields[2]);
        resp.put("VATEnabled", answerFields[3]);
        resp.put("PercA", answerFields[4]);
        resp.put("PercB", answerFields[5]);
        resp.put("PercC", answerFields[6]);
        resp.put("PercD", answerFields[7]);
        resp.put("PercE", answerFields[8]);
        resp.put("PercF", answerFields[9]);
        resp.put("DT", answerFields[10]);


        return resp;
    }


}
