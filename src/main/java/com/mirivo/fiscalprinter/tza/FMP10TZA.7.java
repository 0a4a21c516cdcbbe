package com.mirivo.fiscalprinter.tza;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Fiscal printer FMP-10TZA
 *
 */
public class FMP10TZA extends FPBase {

    /**
     * Input checks in every command method run only when getChkInputParams() is true. Each failure
     * throws IllegalArgumentException with a code: -10500 null or empty, -10502 too long, -10503
     * too short, -10504 not an allowed value, -10505 not a decimal, -10506 decimal above its
     * maximum, -10510 not an integer, -10511 integer above its maximum, -10512 integer below its
     * minimum.
     */
    private String buffer;

    /**
     * Command 94. The second and third values are cut to 6 characters when auto-cut is on.
     *
     * @throws IOException
     */
    public FiscalResponse cmd94v0b0(String IPAddr_SubNetMask_Gateway, String socketPort_httpPort_telnetPort, String DHCP) throws IOException {
        // Only the second and third values are checked here; each must be 1 to 6 characters long.
        if (getChkInputParams()) {
            if (socketPort_httpPort_telnetPort == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (socketPort_httpPort_telnetPort.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (socketPort_httpPort_telnetPort.length() > 6) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
                    }
                }
            }
            if (DHCP == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (DHCP.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (DHCP.length() > 6) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
                    }
                }
            }
        }
        String buffer = "";
        buffer += IPAddr_SubNetMask_Gateway;
        // With checks on, a value longer than 6 has already thrown. So this cut only changes
        // anything when checks are off and auto-cut is on; for example "1234567" is sent as
        // "123456".
        if (this.getAutoCutInputParams()) {
            if (socketPort_httpPort_telnetPort.length() > 6) {
                buffer += socketPort_httpPort_telnetPort.substring(0, 6);
            } else {
                buffer += socketPort_httpPort_telnetPort;
            }
        } else {
            buffer += socketPort_httpPort_telnetPort;
        }
        buffer += ",";
        if (this.getAutoCutInputParams()) {
            if (DHCP.length() > 6) {
                buffer += DHCP.substring(0, 6);
            } else {
                buffer += DHCP;
            }
        } else {
            buffer += DHCP;
        }
        // The reply is discarded, and the returned response carries no values.
        customCommand(94, buffer); // Make command
        return new FiscalResponse(0);
    }

    /**
     * Command 95. P1 is one character, P2 and P3 are integers.
     *
     * @return No answer parameters
     * @throws IOException
     */
    public FiscalResponse cmd95v0b0(String P1, String P2, String P3) throws IOException {
        // P1 must be exactly one character; P2 and P3 must be non-empty integers.
        if (getChkInputParams()) {
            if (P1 == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (P1.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (P1.length() > 1) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
                    }
                }
            }
            if (P2 == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (P2.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (this.notInt(P2)) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
                    }
                }
            }
            if (P3 == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (P3.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (this.notInt(P3)) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
                    }
                }
            }
        }
        String buffer = "";
        // As with the other cuts, this only takes effect when checks are off; "XY" becomes "X".
        if (this.getAutoCutInputParams()) {
            if (P1.length() > 1) {
                buffer += P1.substring(0, 1);
            } else {
                buffer += P1;
            }
        } else {
            buffer += P1;
        }
        // P1 is one character wide, so P2 follows it with no separator. For example "X", "12",
        // "34" gives "X12,34".
        buffer += P2;
        buffer += ",";
        buffer += P3;
        customCommand(95, buffer); // Make command
        return new FiscalResponse(0);
    }

    /**
     * Command 97.
     *
     * @return TaxA, TaxB, TaxC, TaxD, TaxE, TaxF
     * @throws IOException
     */
    public FiscalResponse cmd97v0b0() throws IOException {
        String rb = customCommand(97, "");
        // The reply is split on commas and mapped by position. A reply with fewer than six fields
        // throws ArrayIndexOutOfBoundsException when indexed.
        String[] pr = this.split(rb, new String[]{","});
        // The count passed to FiscalResponse matches the number of values put below.
        FiscalResponse res = new FiscalResponse(6);
        res.put("TaxA", pr[0]);
        res.put("TaxB", pr[1]);
        res.put("TaxC", pr[2]);
        res.put("TaxD", pr[3]);
        res.put("TaxE", pr[4]);
        res.put("TaxF", pr[5]);
        return res;
    }

    /**
     * Get current TIN and VRN numbers
     *
     * @return <ul><li>TIN</li><li>VRN</li></ul>
     * @throws IOException
     */
    public FiscalResponse cmd99v0b0() throws IOException {
        String rb = customCommand(99, "");
        // This uses the same positional mapping: TIN is the first field and VRN the second. A
        // reply with fewer than two fields throws on indexing.
        String[] pr = this.split(rb, new String[]{","});
        FiscalResponse res = new FiscalResponse(2);
        res.put("TIN", pr[0]);
        res.put("VRN", pr[1]);
        return res;
    }

    /**
     * Command 101. The first value is an integer 1...16, the other two have 4 to 8 characters.
     *
     * @return No output parameters
     * @throws IOException
     */
    public FiscalResponse cmd101v0b0(String daysList, String dateFormat, String transactionNumber) throws IOException {
        // daysList must be an integer from 1 to 16. The upper bound is tested first, so too-large
        // values report -10511 and too-small ones -10512. The other two values must be 4 to 8
        // characters long.
        if (getChkInputParams()) {
            if (daysList == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (daysList.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (toInt(daysList) > 16) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
                    } else {
                        if (toInt(daysList) < 1) {
                            throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
                        }
                    }
                }
            }
            if (dateFormat == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (dateFormat.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (dateFormat.length() > 8) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
                    } else {
                        if (dateFormat.length() < 4) {
                            throw new IllegalArgumentException("Wrong input data. Error number(-10503)");
                        }
                    }
                }
            }
            if (transactionNumber == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (transactionNumber.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (transactionNumber.length() > 8) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
                    } else {
                        if (transactionNumber.length() < 4) {
                            throw new IllegalArgumentException("Wrong input data. Error number(-10503)");
                        }
                    }
                }
            }
        }
        String buffer = "";
        // daysList is sent as given, with no cut; only the two length-limited values are cut. For
        // example "3", "ABCD", "12345678" gives "3,ABCD,12345678".
        buffer += daysList;
        buffer += ",";
        if (this.getAutoCutInputParams()) {
            if (dateFormat.length() > 8) {
                buffer += dateFormat.substring(0, 8);
            } else {
                buffer += dateFormat;
            }
        } else {
            buffer += dateFormat;
        }
        buffer += ",";
        if (this.getAutoCutInputParams()) {
            if (transactionNumber.length() > 8) {
                buffer += transactionNumber.substring(0, 8);
            } else {
                buffer += transactionNumber;
            }
        } else {
            buffer += transactionNumber;
        }
        customCommand(101, buffer); // Make command
        return new FiscalResponse(0);
    }

    /**
     * Command 102. The first value is an integer 1...16, the second has 4 to 8 characters,
     * the third up to 24 characters.
     *
     * @return No output parameters
     * @throws IOException
     */
    public FiscalResponse cmd102v0b0(String taxList, String dateFormat, String transactionNumber) throws IOException {
        // The rules match command 101 except for transactionNumber, which has no minimum length
        // and may be up to 24 characters.
        if (getChkInputParams()) {
            if (taxList == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (taxList.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (toInt(taxList) > 16) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
                    } else {
                        if (toInt(taxList) < 1) {
                            throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
                        }
                    }
                }
            }
            if (dateFormat == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (dateFormat.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (dateFormat.length() > 8) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
                    } else {
                        if (dateFormat.length() < 4) {
                            throw new IllegalArgumentException("Wrong input data. Error number(-10503)");
                        }
                    }
                }
            }
            if (transactionNumber == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (transactionNumber.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (transactionNumber.length() > 24) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
                    }
                }
            }
        }
        String buffer = "";
        buffer += taxList;
        buffer += ",";
        if (this.getAutoCutInputParams()) {
            if (dateFormat.length() > 8) {
                buffer += dateFormat.substring(0, 8);
            } else {
                buffer += dateFormat;
            }
        } else {
            buffer += dateFormat;
        }
        buffer += ",";
        if (this.getAutoCutInputParams()) {
            // The 24-character cut mirrors the check above, so it only has an effect when checks
            // are off.
            if (transactionNumber.length() > 24) {
                buffer += transactionNumber.substring(0, 24);
            } else {
                buffer += transactionNumber;
            }
        } else {
            buffer += transactionNumber;
        }
        customCommand(102, buffer); // Make command
        return new FiscalResponse(0);
    }

    /**
     * Command 103.
     *
     * @return <ul><li>CanVd</li><li>TaxA</li><li>TaxB</li><li>TaxC</li><li>TaxD</li><li>TaxE</li><li>TaxF</li></ul>
     * @throws IOException
     */
    public FiscalResponse cmd103v0b0() throws IOException {
        String rb = customCommand(103, "");
        // CanVd is the first field here, so each tax value sits one position later than in the
        // reply to command 97.
        String[] pr = this.split(rb, new String[]{","});
        FiscalResponse res = new FiscalResponse(7);
        res.put("CanVd", pr[0]);
        res.put("TaxA", pr[1]);
        res.put("TaxB", pr[2]);
        res.put("TaxC", pr[3]);
        res.put("TaxD", pr[4]);
        res.put("TaxE", pr[5]);
        res.put("TaxF", pr[6]);
        return res;
    }

    /**
     * Command 105.
     *
     * @return No answer parameters
     * @throws IOException
     */
    public FiscalResponse cmd105v0b0() throws IOException {
        customCommand(105, "");
        return new FiscalResponse(0);
    }

    /**
     * Current transaction status
     *
     * @return <ul><li>ErrorCode</li><li>Total</li><li>Progr</li><li>Len</li></ul>
     * @throws IOException
     */
    public FiscalResponse cmd107v0b0() throws IOException {
        String buffer = "";
        // "I" selects the status form of command 107. The other command 107 methods lead with "P",
        // "A", "C" or "D" instead.
        buffer += "I";
        String rb = customCommand(107, buffer);
        String[] pr = this.split(rb, new String[]{","});
        FiscalResponse res = new FiscalResponse(4);
        res.put("ErrorCode", pr[0]);
        res.put("Total", pr[1]);
        res.put("Progr", pr[2]);
        res.put("Len", pr[3]);
        return res;
    }

    /**
     * Programming of PLUs
     *
     * @param taxGr Tax group, one of A, B, C, D or E
     * @param PLUCode Integer 1...999999999
     * @param groupNumber Integer 1...99
     * @param todayPrice Price, up to 999999.99
     * @param priceFlag One character, may be empty
     * @param priceEdit Decimal number
     * @param PLUName Up to 36 characters
     * @return <ul><li>ErrorCode</li><li>FreeItemsNumber</li></ul>
     * @throws IOException
     */
    public FiscalResponse cmd107v1b0(String taxGr, String PLUCode, String groupNumber, String todayPrice, String priceFlag, String priceEdit, String PLUName) throws IOException {
        // Fields are checked in parameter order, so the first invalid field decides the error code
        // that is thrown.
        if (getChkInputParams()) {
            if (taxGr == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (taxGr.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (taxGr.length() > 1) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
                    }
                }
            }
            // Only the five uppercase letters are accepted, and equals is case-sensitive, so "a"
            // fails with -10504. The length check above runs first, so "AB" fails with -10502
            // instead.
            String[] taxGroups = {"A", "B", "C", "D", "E"};
            boolean found = false;
            for (int index = 0; index < taxGroups.length; index++) {
                if (taxGroups[index].equals(taxGr)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }
            if (PLUCode == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (PLUCode.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    // PLUCode must lie in 1 to 999999999. The upper bound is tested before the
                    // lower, so the codes are -10511 and -10512 respectively.
                    if (toInt(PLUCode) > 999999999) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
                    } else {
                        if (toInt(PLUCode) < 1) {
                            throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
                        }
                    }
                }
            }
            if (groupNumber == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (groupNumber.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    // groupNumber must lie in 1 to 99.
                    if (toInt(groupNumber) > 99) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
                    } else {
                        if (toInt(groupNumber) < 1) {
                            throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
                        }
                    }
                }
            }
            if (todayPrice == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (todayPrice.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    // todayPrice is checked only against an upper bound of 999999.99.
                    if (toDouble(todayPrice) > 999999.99) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
                    }
                }
            }
            // priceFlag has no empty check. An empty flag is allowed and adds nothing to the
            // buffer.
            if (priceFlag.length() > 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }
            if (priceEdit == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (priceEdit.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (this.notDbl(priceEdit)) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
                    }
                }
            }
            if (PLUName == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (PLUName.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (PLUName.length() > 36) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
                    }
                }
            }
        }
        // The full field order is P, tax group, code, group, price, flag and edit, then name. For
        // example "A", "123", "5", "10.50", "", "0", "Milk" gives "PA123,5,10.50,0,Milk".
        String buffer = "";
        // "P" selects PLU programming. The tax group letter follows it directly, with no
        // separator.
        buffer += "P";
        if (this.getAutoCutInputParams()) {
            if (taxGr.length() > 1) {
                buffer += taxGr.substring(0, 1);
            } else {
                buffer += taxGr;
            }
        } else {
            buffer += taxGr;
        }
        buffer += PLUCode;
        buffer += ",";
        buffer += groupNumber;
        buffer += ",";
        buffer += todayPrice;
        buffer += ",";
        if (this.getAutoCutInputParams()) {
            if (priceFlag.length() > 1) {
                buffer += priceFlag.substring(0, 1);
            } else {
                buffer += priceFlag;
            }
        } else {
            buffer += priceFlag;
        }
        // priceFlag and priceEdit share one comma-separated field with nothing between them. Flag
        // "" with edit "0" gives "0"; flag "X" with edit "0" gives "X0".
        buffer += priceEdit;
        buffer += ",";
        if (this.getAutoCutInputParams()) {
            if (PLUName.length() > 36) {
                buffer += PLUName.substring(0, 36);
            } else {
                buffer += PLUName;
            }
        } else {
            buffer += PLUName;
        }
        String rb = customCommand(107, buffer); // Make command
        // The reply holds ErrorCode followed by FreeItemsNumber.
        String[] pr = this.split(rb, new String[]{","});
        FiscalResponse res = new FiscalResponse(2);
        res.put("ErrorCode", pr[0]);
        res.put("FreeItemsNumber", pr[1]);
        return res;
    }

    /**
     * Command 107, sub-command "A".
     *
     * @param procentOperationCode Integer 1...999999999
     * @param maxYield Decimal number
     * @return ErrorCode
     * @throws IOException
     */
    public FiscalResponse cmd107v2b0(String procentOperationCode, String maxYield) throws IOException {
        if (getChkInputParams()) {
            // procentOperationCode must lie in 1 to 999999999, and maxYield must parse as a
            // decimal.
            if (procentOperationCode == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (procentOperationCode.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (toInt(procentOperationCode) > 999999999) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
                    } else {
                        if (toInt(procentOperationCode) < 1) {
                            throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
                        }
                    }
                }
            }
            if (maxYield == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (maxYield.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (this.notDbl(maxYield)) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
                    }
                }
            }
        }
        String buffer = "";
        // The code follows "A" directly. For example "12", "3.5" gives "A12,3.5".
        buffer += "A";
        buffer += procentOperationCode;
        buffer += ",";
        buffer += maxYield;
        String rb = customCommand(107, buffer); // Make command
        FiscalResponse res = new FiscalResponse(1);
        // The whole reply is stored as ErrorCode without splitting on commas, unlike the "P" and
        // "I" forms of command 107.
        res.put("ErrorCode", rb);
        return res;
    }

    /**
     * Command 107, sub-command "C".
     *
     * @param trPlusMin Integer 1...999999999
     * @param oneByOneItemNucbers Decimal number up to 999999.99
     * @return ErrorCode
     * @throws IOException
     */
    public FiscalResponse cmd107v3b0(String trPlusMin, String oneByOneItemNucbers) throws IOException {
        if (getChkInputParams()) {
            // trPlusMin must lie in 1 to 999999999. The second value must be a decimal no greater
            // than 999999.99.
            if (trPlusMin == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (trPlusMin.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (toInt(trPlusMin) > 999999999) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
                    } else {
                        if (toInt(trPlusMin) < 1) {
                            throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
                        }
                    }
                }
            }
            if (oneByOneItemNucbers == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (oneByOneItemNucbers.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (this.notDbl(oneByOneItemNucbers)) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
                    }
                    if (toDouble(oneByOneItemNucbers) > 999999.99) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
                    }
                }
            }
        }
        String buffer = "";
        // For example "5", "2.000" gives "C5,2.000".
        buffer += "C";
        buffer += trPlusMin;
        buffer += ",";
        buffer += oneByOneItemNucbers;
        String rb = customCommand(107, buffer); // Make command
        FiscalResponse res = new FiscalResponse(1);
        res.put("ErrorCode", rb);
        return res;
    }

    /**
     * Command 107, sub-command "DA".
     *
     * @return ErrorCode
     * @throws IOException
     */
    public FiscalResponse cmd107v4b0() throws IOException {
        String buffer = "";
        // The letter after "D" separates this form from the numbered "D" forms, which put digits
        // in that position. Here "DA" is sent.
        buffer += "D";
        buffer += "A";
        String rb = customCommand(107, buffer); // Make command
        FiscalResponse res = new FiscalResponse(1);
        res.put("ErrorCode", rb);
        return res;
    }

    /**
     * Command 107, sub-command "D" with one integer.
     *
     * @return ErrorCode
     * @throws IOException
     */
    public FiscalResponse cmd107v4b1(String freeItemsNumber) throws IOException {
        if (getChkInputParams()) {
            if (freeItemsNumber == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (freeItemsNumber.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (this.notInt(freeItemsNumber)) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
                    }
                }
            }
        }
        String buffer = "";
        // For example "7" gives "D7".
        buffer += "D";
        buffer += freeItemsNumber;
        String rb = customCommand(107, buffer); // Make command
        FiscalResponse res = new FiscalResponse(1);
        res.put("ErrorCode", rb);
        return res;
    }

    /**
     * Command 107, sub-command "D" with two integers.
     *
     * @return ErrorCode
     * @throws IOException
     */
    public FiscalResponse cmd107v4b2(String freeItemsNumber, String PLUNumber) throws IOException {
        if (getChkInputParams()) {
            if (freeItemsNumber == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (freeItemsNumber.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (this.notInt(freeItemsNumber)) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
                    }
                }
            }
            if (PLUNumber == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (PLUNumber.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    if (this.notInt(PLUNumber)) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
                    }
                }
            }
        }
        String buffer = "";
        // For example "7", "15" gives "D7,15".
        buffer += "D";
        buffer += freeItemsNumber;
        buffer += ",";
        buffer += PLUNumber;
        String rb = customCommand(107, buffer); // Make command
        FiscalResponse res = new FiscalResponse(1);
        res.put("ErrorCode", rb);
        return res;
    }
}
