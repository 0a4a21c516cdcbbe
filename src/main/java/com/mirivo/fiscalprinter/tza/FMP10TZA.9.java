package com.mirivo.fiscalprinter.tza;

import com.mirivo.fiscalprinter.FiscalResponse;

/**
 * Builds text parameters for commands 0x72 and 0x73 and sends them through customCommand. Each
 * 0x72 reply is split on commas and its fields are stored by position under fixed names, with
 * data[0] always ErrorCode.
 */
public class FMP10TZA extends com.mirivo.fiscalprinter.FPBase {
    private String buffer;

    public FiscalResponse cmd114vb1(String pass) throws java.io.IOException {
        // Checks run only when getChkInputParams() is true. With them off, pass goes into the
        // command as given, and a null is appended as the text "null" by string concatenation.
        if (getChkInputParams()) {
            // Error numbers used in this class: -10500 for null or empty, -10510 for a
            // non-integer, -10511 above the maximum, -10512 below the minimum, and -10504 for a
            // value outside an allowed list.
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            // The digit after the comma selects which data set 0x72 returns, and so which names
            // the fields below get. For pass "1" this sends "1,1" and reads totals.
            strCommand += "1";
            strResponse = customCommand(0x72, strCommand);
        }
        // The reply must hold at least nine comma-separated fields. Fewer makes the indexing below
        // throw ArrayIndexOutOfBoundsException.
        String[] data = split(strResponse, new String[] { "," });

        FiscalResponse fr = new FiscalResponse(9);
        fr.put("ErrorCode", data[0]);
        fr.put("Clos", data[1]);
        fr.put("Fisc", data[2]);
        fr.put("TotA", data[3]);
        fr.put("TotB", data[4]);
        fr.put("TotC", data[5]);
        fr.put("TotD", data[6]);
        fr.put("TotE", data[7]);
        fr.put("TotF", data[8]);
        return fr;
    }
    /**
     * Same request as cmd114vb1 with an integer option appended after the selector. The reply is
     * read with the same nine-field layout.
     */
    public FiscalResponse cmd114vb2(String pass, String opt) throws java.io.IOException {
        if (getChkInputParams()) {
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            if (opt == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (opt.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(opt)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            // Fields are sent in the order pass, selector, opt, so the selector must stay between
            // them. For pass "1" and opt "3" the command is "1,1,3".
            strCommand += "1";
        }
        strCommand += (",");
        strCommand += (opt);
        // The call comes after opt is appended, so the option goes out in the same command as the
        // selector.
        strResponse = customCommand(0x72, strCommand);
        String[] data = split(strResponse, new String[] { "," });

        FiscalResponse fr = new FiscalResponse(9);
        fr.put("ErrorCode", data[0]);
        fr.put("Clos", data[1]);
        fr.put("Fisc", data[2]);
        fr.put("TotA", data[3]);
        fr.put("TotB", data[4]);
        fr.put("TotC", data[5]);
        fr.put("TotD", data[6]);
        fr.put("TotE", data[7]);
        fr.put("TotF", data[8]);
        return fr;
    }
    /**
     * Selector "2" uses the same layout as cmd114vb1, except fields 3 to 8 are named NetA to NetF.
     */
    public FiscalResponse cmd114vb3(String pass) throws java.io.IOException {
        if (getChkInputParams()) {
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            strCommand += "2";
            strResponse = customCommand(0x72, strCommand);
        }
        String[] data = split(strResponse, new String[] { "," });

        FiscalResponse fr = new FiscalResponse(9);
        fr.put("ErrorCode", data[0]);
        fr.put("Clos", data[1]);
        fr.put("Fisc", data[2]);
        fr.put("NetA", data[3]);
        fr.put("NetB", data[4]);
        fr.put("NetC", data[5]);
        fr.put("NetD", data[6]);
        fr.put("NetE", data[7]);
        fr.put("NetF", data[8]);
        return fr;
    }
    /**
     * Selector "2" with an option, sent as "pass,2,opt". The reply needs at least nine fields.
     */
    public FiscalResponse cmd114vb4(String pass, String opt) throws java.io.IOException {
        if (getChkInputParams()) {
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            if (opt == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (opt.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(opt)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            strCommand += "2";
        }
        strCommand += (",");
        strCommand += (opt);
        strResponse = customCommand(0x72, strCommand);
        String[] data = split(strResponse, new String[] { "," });

        FiscalResponse fr = new FiscalResponse(9);
        fr.put("ErrorCode", data[0]);
        fr.put("Clos", data[1]);
        fr.put("Fisc", data[2]);
        fr.put("NetA", data[3]);
        fr.put("NetB", data[4]);
        fr.put("NetC", data[5]);
        fr.put("NetD", data[6]);
        fr.put("NetE", data[7]);
        fr.put("NetF", data[8]);
        return fr;
    }
    /**
     * Selector "3" names fields 3 to 8 TaxA to TaxF. The reply needs at least nine fields.
     */
    public FiscalResponse cmd114vb5(String pass) throws java.io.IOException {
        if (getChkInputParams()) {
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            strCommand += "3";
            strResponse = customCommand(0x72, strCommand);
        }
        String[] data = split(strResponse, new String[] { "," });

        FiscalResponse fr = new FiscalResponse(9);
        fr.put("ErrorCode", data[0]);
        fr.put("Clos", data[1]);
        fr.put("Fisc", data[2]);
        fr.put("TaxA", data[3]);
        fr.put("TaxB", data[4]);
        fr.put("TaxC", data[5]);
        fr.put("TaxD", data[6]);
        fr.put("TaxE", data[7]);
        fr.put("TaxF", data[8]);
        return fr;
    }
    /**
     * Selector "3" with an option, sent as "pass,3,opt". The reply needs at least nine fields.
     */
    public FiscalResponse cmd114vb6(String pass, String opt) throws java.io.IOException {
        if (getChkInputParams()) {
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            if (opt == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (opt.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(opt)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            strCommand += "3";
        }
        strCommand += (",");
        strCommand += (opt);
        strResponse = customCommand(0x72, strCommand);
        String[] data = split(strResponse, new String[] { "," });

        FiscalResponse fr = new FiscalResponse(9);
        fr.put("ErrorCode", data[0]);
        fr.put("Clos", data[1]);
        fr.put("Fisc", data[2]);
        fr.put("TaxA", data[3]);
        fr.put("TaxB", data[4]);
        fr.put("TaxC", data[5]);
        fr.put("TaxD", data[6]);
        fr.put("TaxE", data[7]);
        fr.put("TaxF", data[8]);
        return fr;
    }
    /**
     * Selector "4" reads eight fields, not nine, and has no Fisc field. A shorter reply throws on
     * indexing.
     */
    public FiscalResponse cmd114vb7(String pass) throws java.io.IOException {
        if (getChkInputParams()) {
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            strCommand += "4";
            strResponse = customCommand(0x72, strCommand);
        }
        String[] data = split(strResponse, new String[] { "," });

        FiscalResponse fr = new FiscalResponse(8);
        fr.put("ErrorCode", data[0]);
        fr.put("Clos", data[1]);
        fr.put("DecRec", data[2]);
        fr.put("ResetRec", data[3]);
        fr.put("HeaderRec", data[4]);
        fr.put("TechIntervRec", data[5]);
        fr.put("FMDisc", data[6]);
        fr.put("PRNDisc", data[7]);
        return fr;
    }
    /**
     * Selector "5" reads ten fields, with DecimalsCount and VATEnabled before the six rates and DT
     * last.
     */
    public FiscalResponse cmd114vb8(String pass) throws java.io.IOException {
        if (getChkInputParams()) {
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            strCommand += "5";
            strResponse = customCommand(0x72, strCommand);
        }
        String[] data = split(strResponse, new String[] { "," });

        FiscalResponse fr = new FiscalResponse(10);
        fr.put("ErrorCode", data[0]);
        fr.put("DecimalsCount", data[1]);
        fr.put("VATEnabled", data[2]);
        fr.put("PercA", data[3]);
        fr.put("PercB", data[4]);
        fr.put("PercC", data[5]);
        fr.put("PercD", data[6]);
        fr.put("PercE", data[7]);
        fr.put("PercF", data[8]);
        fr.put("DT", data[9]);
        return fr;
    }
    /**
     * Selector "6" reads only ErrorCode and DT, and any further fields are ignored. The reply
     * still needs at least two fields.
     */
    public FiscalResponse cmd114vb9(String pass) throws java.io.IOException {
        if (getChkInputParams()) {
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            strCommand += "6";
            strResponse = customCommand(0x72, strCommand);
        }
        String[] data = split(strResponse, new String[] { "," });

        FiscalResponse fr = new FiscalResponse(2);
        fr.put("ErrorCode", data[0]);
        fr.put("DT", data[1]);
        return fr;
    }
    /**
     * Selector "7" takes opt restricted to "0" through "4". For pass "1" and opt "2" this sends
     * "1,7,2".
     */
    public FiscalResponse cmd114vb10(String pass, String opt) throws java.io.IOException {
        if (getChkInputParams()) {
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            if (opt == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (opt.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            // opt must be one of the allowed values
            {
                // opt is matched as an exact string, so "02" or " 2" is rejected with -10504 even
                // though its number is in range. No notInt check is needed for this parameter.
                String[] listOfValues = { "0", "1", "2", "3", "4", };
                boolean foundValue = false;
                for (int i = 0; i < listOfValues.length; i++) {
                    if (listOfValues[i].equals(opt)) {
                        foundValue = true;
                        break;
                    }
                }
                if (!foundValue) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            strCommand += "7";
        }
        strCommand += (",");
        strCommand += (opt);
        strResponse = customCommand(0x72, strCommand);
        String[] data = split(strResponse, new String[] { "," });

        // Three fields are read, with the header text last as HeaderLine.
        FiscalResponse fr = new FiscalResponse(3);
        fr.put("ErrorCode", data[0]);
        fr.put("DT", data[1]);
        fr.put("HeaderLine", data[2]);
        return fr;
    }
    /**
     * Selector "8" reads only ErrorCode and DT, the same layout as selector "6".
     */
    public FiscalResponse cmd114vb11(String pass) throws java.io.IOException {
        if (getChkInputParams()) {
            if (pass == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (pass.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (notInt(pass)) throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
        }
        String strCommand = "";
        strCommand += (pass);
        strCommand += (",");
        String strResponse = null;
        {
            strCommand += "8";
            strResponse = customCommand(0x72, strCommand);
        }
        String[] data = split(strResponse, new String[] { "," });

        FiscalResponse fr = new FiscalResponse(2);
        fr.put("ErrorCode", data[0]);
        fr.put("DT", data[1]);
        return fr;
    }
    /**
     * @param line Line number (0...95)
     * @param data Line text
     */
    public FiscalResponse cmd115vb0(String line, String data) throws java.io.IOException {
        if (getChkInputParams()) {
            if (line == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (line.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            // The accepted range is 0 to 95 inclusive. toInt runs once for each bound on the same
            // string.
            if (toInt(line) > 95) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            if (toInt(line) < 0) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            if (data == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (data.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
        }
        String strCommand = "";
        strCommand += (line);
        strCommand += (",");
        {
            // data is appended as given and is not checked here for length or content.
            strCommand += data;
            customCommand(0x73, strCommand);
        }
        // The reply of customCommand is discarded, so callers always get an empty response on
        // success.
        return new FiscalResponse(0);
    }
    /**
     * @param line Line number (0...95)
     */
    public FiscalResponse cmd115vb1(String line) throws java.io.IOException {
        if (getChkInputParams()) {
            if (line == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (line.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toInt(line) > 95) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            if (toInt(line) < 0) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
        }
        String strCommand = "";
        String strResponse = null;
        {
            strCommand += "R";
            strCommand += (line);
            strResponse = customCommand(0x73, strCommand);
        }

        // The reply is stored whole under RowData and is not split into fields.
        FiscalResponse fr = new FiscalResponse(1);
        fr.put("RowData", strResponse);
        return fr;
    }

    /**
     * index selects a status byte from 0 to 5 and bitIndex a bit in it from 0 to 7. Any other pair
     * returns an empty string.
     */
    public String getStatusBitEnStr(int index, int bitIndex) {
        String toReturn = "";
        
        switch (index)
        {
            case 0:
                switch (bitIndex)
                {
                    case 0:
                        toReturn = "# Incoming data has syntax error.";
                        break;
                    case 1:
                        toReturn = "# Code of incoming command is invalid.";
                        break;
                    case 2:
                        toReturn = "The clock needs setting.";
                        break;
                    case 3:
                        toReturn = "Not used.";
                        break;
                    case 4:
                        toReturn = "Failure in printing mechanism.";
                        break;
                    case 5:
                        // This bit summarises the texts starting with '#' in this byte, which are
                        // bits 0 and 1.
                        toReturn = "General error OR of all errors marked with ‘#’.";
                        break;
                    case 6:
                        toReturn = "Printer cover is opened.";
                        break;
                    case 7:
                        toReturn = "Reserved.";
                        break;
                }
                break;
            case 1:
                switch (bitIndex)
                {
                    case 0:
                        toReturn = "If during command some of the fields for the sums overflow";
                        break;
                    case 1:
                        toReturn = "If command cannot be performed in the current fiscal mode";
                        break;
                    case 2:
                        toReturn = "Operational memory was cleared";
                        break;
                    case 3:
                        toReturn = "Low battery (the clock is in reset state)";
                        break;
                    case 4:
                        toReturn = "RAM failure after switch ON";
                        break;
                    case 5:
                        toReturn = "Not used";
                        break;
                    case 6:
                        toReturn = "Not used";
                        break;
                    case 7:
                        toReturn = "Reserved";
                        break;
                };
                break;
            case 2:
                switch (bitIndex)
                {
                    case 0:
                        toReturn = "No paper";
                        break;
                    case 1:
                        toReturn = "Not enough paper";
                        break;
                    case 2:
                        toReturn = "Electronic journal end";
                        break;
                    case 3:
                        toReturn = "A fiscal receipt is opened";
                        break;
                    case 4:
                        toReturn = "Electronic journal near end";
                        break;
                    case 5:
                        toReturn = "A non fiscal receipt is opened";
                        break;
                    case 6:
                        toReturn = "Electronic journal is not empty";
                        break;
                    case 7:
                        toReturn = "Reserved";
                        break;
                }
                break;
            case 3:
                switch (bitIndex)
                {
                    case 0:
                        toReturn = "SW1 state";
                        break;
                    case 1:
                        toReturn = "SW2 state";
                        break;
                    case 2:
                        toReturn = "SW3 state";
                        break;
                    case 3:
                        toReturn = "SW4 state";
                        break;
                    case 4:
                        toReturn = "SW5 state";
                        break;
                    case 5:
                        toReturn = "SW6 state";
                        break;
                    case 6:
                        toReturn = "SW7 state";
                        break;
                    case 7:
                        toReturn = "Reserved";
                        break;
                }
                break;
            case 4:
                switch (bitIndex)
                {
                    case 0:
                        toReturn = "* When there is an error during entry in the fiscal memory";
                        break;
                    case 1:
                        toReturn = "TIN and VRN numbers set";
                        break;
                    case 2:
                        toReturn = "Serial number set.";
                        break;
                    case 3:
                        toReturn = "If there is space for not more than 30 entries in the FM";
                        break;
                    case 4:
                        toReturn = "Fiscal memory is fully engaged";
                        break;
                    case 5:
                        // This bit summarises the texts starting with '*' in bytes 4 and 5, which
                        // are byte 4 bit 0 and byte 5 bit 0.
                        toReturn = "OR of all mistakes marked by ‘*’ from bytes 4 and 5";
                        break;
                    case 6:
                        toReturn = "Reserved";
                        break;
                    case 7:
                        toReturn = "Reserved";
                        break;
                }
                break;
            case 5:
                switch (bitIndex)
                {
                    case 0:
                        toReturn = "* If the fiscal memory is in read-only mode";
                        break;
                    case 1:
                        toReturn = "If the fiscal memory has been formatted";
                        break;
                    case 2:
                        toReturn = "Last fiscal closure not OK";
                        break;
                    case 3:
                        toReturn = "The printer is in a fiscal mode";
                        break;
                    case 4:
                        toReturn = "Tax rates have been entered at least once";
                        break;
                    case 5:
                        toReturn = "Error during reading from the fiscal memory";
                        break;
                    case 6:
                        toReturn = "Reserved";
                        break;
                    case 7:
                        toReturn = "Reserved";
                        break;
                }
                break;
        };
        
        return toReturn;
    }

}
