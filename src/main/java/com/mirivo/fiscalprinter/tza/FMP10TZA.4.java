package com.mirivo.fiscalprinter.tza;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Implements communication protocol for fiscal printer Mirivo FMP-10TZA
 */
public class FMP10TZA extends FPBase {
    
   
    private String buffer;
    
    /**
     * Sale
     * @param pName Tax group, one of A..E
     * @param pUnitPrice Unit price
     * @param pQuantity Quantity
     * @param pDiscount Value after '#', up to 8 characters
     * @param pTaxGr Value after ',', from -99 to 99
     * @return FiscalResponse with following members:
     *  <ul>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd49v0b8(String pName, String pUnitPrice, String pQuantity, String pDiscount, String pTaxGr) throws IOException { 
        // All validation below runs only when input checking is on. When it is off, nothing here
        // stops a null, empty or out-of-range value from reaching the device data.
        if (getChkInputParams()) {
            if (pName==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pName.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
 
            // Check pName pattern
            boolean match = false;
            // Only a single uppercase letter A to E passes. equals is case-sensitive, so "a" or
            // "AB" is rejected with -10504.
            String[] listPat = {"A","B","C","D","E"};
            for (int i = 0; i < listPat.length; i++) {
                    if (listPat[i].equals(pName)) {
                            match = true;
                            break;
                    }
            }
            if (match == false) { throw new IllegalArgumentException("Wrong input data. Error number(-10504)"); }
            if (pUnitPrice==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pUnitPrice.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toDouble(pUnitPrice)>(double)(99999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10506)"); } 
            if (pQuantity==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pQuantity.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            // Quantity uses the same upper limit as the price but reports -10508 instead of
            // -10506.
            if (toDouble(pQuantity)>(double)(99999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10508)"); } 
            if (pDiscount==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pDiscount.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pDiscount.length()>8 ) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
            if (pTaxGr==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTaxGr.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            // The last value must lie in -99 to 99 inclusive. Above the range gives -10506 and
            // below it gives -10507.
            if (toDouble(pTaxGr)>(double)(99.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10506)"); } 
            if (toDouble(pTaxGr)<(double)(-99.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10507)"); } 
        } 

        // Data is a tab, the group letter, the price, '*', the quantity, '#', the next value, ','
        // and the last value. For "A", "1.50", "2", "10" and "5" this gives a tab followed by
        // A1.50*2#10,5.
        String line = "";
        line += "\t";
        line += pName;
        line += pUnitPrice;
        line += "*";
        line += pQuantity;
        line += "#";
        // The value is cut to 8 characters only when auto-cut is on. With input checks on, a
        // longer value has already been rejected with -10502, so this cut only changes anything
        // when checks are off.
        if (getAutoCutInputParams()==true) {
            if (pDiscount.length()>(int)8) {
                line += pDiscount.substring(0, (int)8) ;
            } else {
                line += pDiscount;
            }
        } else {
            line += pDiscount;
        }
        line += ",";
        line += pTaxGr;
        customCommand(49, line);

        return new FiscalResponse(0);
    }
    
    /**
     * Sale with two preceding text lines
     * @param pPrn First text line, up to 28 characters
     * @param pBarcode Second text line, up to 28 characters
     * @param pNumber Tax group, one of A..E
     * @param pJustify Unit price
     * @param pTged Quantity
     * @param pTerminator Value after '#', up to 8 characters
     * @return FiscalResponse with following members:
     *  <ul>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd49v0b10(String pPrn, String pBarcode, String pNumber, String pJustify, String pTged, String pTerminator) throws IOException { 
        if (getChkInputParams()) {
            if (pPrn==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pPrn.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            // Each text line is limited to 28 characters. The same 28 is used for the auto-cut
            // further down.
            if (pPrn.length()>28 ) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
            if (pBarcode==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pBarcode.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pBarcode.length()>28 ) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
            if (pNumber==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pNumber.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
 
            // Check pNumber pattern
            boolean match = false;
            String[] listPat = {"A","B","C","D","E"};
            for (int i = 0; i < listPat.length; i++) {
                    if (listPat[i].equals(pNumber)) {
                            match = true;
                            break;
                    }
            }
            if (match == false) { throw new IllegalArgumentException("Wrong input data. Error number(-10504)"); }
            if (pJustify==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pJustify.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toDouble(pJustify)>(double)(99999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10506)"); } 
            if (pTged==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTged.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toDouble(pTged)>(double)(99999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10508)"); } 
            if (pTerminator==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTerminator.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTerminator.length()>8 ) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
        } 

        // Data is the first text line, a line feed, the second text line, then a tab and the sale
        // fields. No ',' field follows the '#' value here. For "Line1", "Line2", "B", "3.00", "1"
        // and "0" this gives Line1, a line feed, Line2, a tab and B3.00*1#0.
        String line = "";
        if (getAutoCutInputParams()==true) {
            if (pPrn.length()>(int)28) {
                line += pPrn.substring(0, (int)28) ;
            } else {
                line += pPrn;
            }
        } else {
            line += pPrn;
        }
        line += "\n";
        if (getAutoCutInputParams()==true) {
            if (pBarcode.length()>(int)28) {
                line += pBarcode.substring(0, (int)28) ;
            } else {
                line += pBarcode;
            }
        } else {
            line += pBarcode;
        }
        line += "\t";
        line += pNumber;
        line += pJustify;
        line += "*";
        line += pTged;
        line += "#";
        if (getAutoCutInputParams()==true) {
            if (pTerminator.length()>(int)8) {
                line += pTerminator.substring(0, (int)8) ;
            } else {
                line += pTerminator;
            }
        } else {
            line += pTerminator;
        }
        customCommand(49, line);

        return new FiscalResponse(0);
    }
    
    /**
     * Sale with one preceding text line
     * @param pPrn Text line, up to 28 characters
     * @param pBarcode Tax group, one of A..E
     * @param pNumber Unit price
     * @param pTged Quantity
     * @param pTerminator Value after '#', up to 8 characters
     * @return FiscalResponse with following members:
     *  <ul>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd49v0b11(String pPrn, String pBarcode, String pNumber, String pTged, String pTerminator) throws IOException { 
        if (getChkInputParams()) {
            if (pPrn==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pPrn.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pPrn.length()>28 ) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
            if (pBarcode==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pBarcode.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
 
            // Check pBarcode pattern
            boolean match = false;
            String[] listPat = {"A","B","C","D","E"};
            for (int i = 0; i < listPat.length; i++) {
                    if (listPat[i].equals(pBarcode)) {
                            match = true;
                            break;
                    }
            }
            if (match == false) { throw new IllegalArgumentException("Wrong input data. Error number(-10504)"); }
            if (pNumber==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pNumber.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toDouble(pNumber)>(double)(99999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10506)"); } 
            if (pTged==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTged.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toDouble(pTged)>(double)(99999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10508)"); } 
            if (pTerminator==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTerminator.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTerminator.length()>8 ) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
        } 

        // Here pBarcode holds the group letter and pNumber the price. For "Note", "C", "2.00", "4"
        // and "0" this gives Note, a tab and C2.00*4#0.
        String line = "";
        if (getAutoCutInputParams()==true) {
            if (pPrn.length()>(int)28) {
                line += pPrn.substring(0, (int)28) ;
            } else {
                line += pPrn;
            }
        } else {
            line += pPrn;
        }
        line += "\t";
        line += pBarcode;
        line += pNumber;
        line += "*";
        line += pTged;
        line += "#";
        if (getAutoCutInputParams()==true) {
            if (pTerminator.length()>(int)8) {
                line += pTerminator.substring(0, (int)8) ;
            } else {
                line += pTerminator;
            }
        } else {
            line += pTerminator;
        }
        customCommand(49, line);

        return new FiscalResponse(0);
    }
    
    /**
     * Taxes declared 
     * @param pUse First value, up to 6 characters
     * @param pTerminator Second value, up to 6 characters
     * @return FiscalResponse with following members:
     *  <ul>
     *  <li>F_RESULT</li>
     *  <li>AA</li>
     *  <li>BB</li>
     *  <li>CC</li>
     *  <li>DD</li>
     *  <li>DDMMYY</li>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd50v0b0(String pUse, String pTerminator) throws IOException { 
        if (getChkInputParams()) {
            if (pUse==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pUse.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pUse.length()>6) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
            if (pTerminator==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTerminator.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTerminator.length()>6) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
        } 

        // The two values are joined by one comma, each cut to 6 characters when auto-cut is on.
        // For example, "123456" and "654321" give "123456,654321".
        String line = "";
        if (getAutoCutInputParams()==true) {
            if (pUse.length()>(int)6) {
                line += pUse.substring(0, (int)6) ;
            } else {
                line += pUse;
            }
        } else {
            line += pUse;
        }
        line += ",";
        if (getAutoCutInputParams()==true) {
            if (pTerminator.length()>(int)6) {
                line += pTerminator.substring(0, (int)6) ;
            } else {
                line += pTerminator;
            }
        } else {
            line += pTerminator;
        }
        // The reply is split on commas and must hold at least five fields, or the array reads
        // below throw ArrayIndexOutOfBoundsException. The first field carries the one-character
        // result flag directly followed by AA, so an empty first field throws
        // StringIndexOutOfBoundsException on substring(0, 1).
        String[] strTmp = split(customCommand(50,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(6);

        String strTmp0 = strTmp[0];
        // For a first field of "X123", F_RESULT becomes "X" and AA becomes "123"; the later fields
        // are stored whole.
        fr.put("F_RESULT"      , strTmp0.substring(0, 1));
        fr.put("AA"            , strTmp0.substring(1) );
        String strTmp1 = strTmp[1];
        fr.put("BB"            , strTmp1.substring(0) );
        String strTmp2 = strTmp[2];
        fr.put("CC"            , strTmp2.substring(0) );
        String strTmp3 = strTmp[3];
        fr.put("DD"            , strTmp3.substring(0) );
        String strTmp4 = strTmp[4];
        fr.put("DDMMYY"        , strTmp4.substring(0) );

        return fr;
    }
    
    
    /**
     * Subtotal. 
     * @param pDiscount 0 or 1
     * @return FiscalResponse with following members:
     *  <ul>
     *  <li>SubTotal</li>
     *  <li>TaxA .. TaxF</li>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd51v0b0(String pDiscount) throws IOException { 
        if (getChkInputParams()) {
            if (pDiscount==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pDiscount.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            // Only values above 1 are rejected, with -10511, after conversion by toInt. Nothing
            // below 0 is checked here.
            if (toInt(pDiscount)>(int)(1)) { throw new IllegalArgumentException("Wrong input data. Error number(-10511)"); } 
        } 

        String line = "";
        line += pDiscount;
        // The reply must have at least seven comma-separated fields, SubTotal then TaxA to TaxF in
        // that order. Fewer fields throw ArrayIndexOutOfBoundsException, and extra fields are
        // ignored.
        String[] strTmp = split(customCommand(51,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(7);

        String strTmp0 = strTmp[0];
        fr.put("SubTotal"      , strTmp0 );
        String strTmp1 = strTmp[1];
        fr.put("TaxA"          , strTmp1 );
        String strTmp2 = strTmp[2];
        fr.put("TaxB"          , strTmp2 );
        String strTmp3 = strTmp[3];
        fr.put("TaxC"          , strTmp3 );
        String strTmp4 = strTmp[4];
        fr.put("TaxD"          , strTmp4 );
        String strTmp5 = strTmp[5];
        fr.put("TaxE"          , strTmp5 );
        String strTmp6 = strTmp[6];
        fr.put("TaxF"          , strTmp6 );

        return fr;
    }
    
    /**
     * Subtotal. 
     * @param pPayType 0 or 1
     * @param pAmount Value after ','
     * @return FiscalResponse with following members:
     *  <ul>
     *  <li>SubTotal</li>
     *  <li>TaxA .. TaxF</li>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd51v0b1(String pPayType, String pAmount) throws IOException { 
        if (getChkInputParams()) {
            if (pPayType==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pPayType.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toInt(pPayType)>(int)(1)) { throw new IllegalArgumentException("Wrong input data. Error number(-10511)"); } 
            if (pAmount==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pAmount.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
        } 

        String line = "";
        // Pay type and amount are joined by a comma, so "1" and "5.00" give "1,5.00". The amount
        // has no length or range check.
        line += pPayType;
        line += ",";
        line += pAmount;
        String[] strTmp = split(customCommand(51,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(7);

        String strTmp0 = strTmp[0];
        fr.put("SubTotal"      , strTmp0 );
        String strTmp1 = strTmp[1];
        fr.put("TaxA"          , strTmp1 );
        String strTmp2 = strTmp[2];
        fr.put("TaxB"          , strTmp2 );
        String strTmp3 = strTmp[3];
        fr.put("TaxC"          , strTmp3 );
        String strTmp4 = strTmp[4];
        fr.put("TaxD"          , strTmp4 );
        String strTmp5 = strTmp[5];
        fr.put("TaxE"          , strTmp5 );
        String strTmp6 = strTmp[6];
        fr.put("TaxF"          , strTmp6 );

        return fr;
    }
    
    /**
     * Subtotal. 
     * @param pPayType 0 or 1
     * @param pBarcode Value after ';'
     * @return FiscalResponse with following members:
     *  <ul>
     *  <li>SubTotal</li>
     *  <li>TaxA .. TaxF</li>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd51v0b2(String pPayType, String pBarcode) throws IOException { 
        if (getChkInputParams()) {
            if (pPayType==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pPayType.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toInt(pPayType)>(int)(1)) { throw new IllegalArgumentException("Wrong input data. Error number(-10511)"); } 
            if (pBarcode==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pBarcode.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
        } 

        String line = "";
        // Pay type and barcode are joined by ';', so "0" and "12345" give "0;12345".
        line += pPayType;
        line += ";";
        line += pBarcode;
        String[] strTmp = split(customCommand(51,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(7);

        String strTmp0 = strTmp[0];
        fr.put("SubTotal"      , strTmp0 );
        String strTmp1 = strTmp[1];
        fr.put("TaxA"          , strTmp1 );
        String strTmp2 = strTmp[2];
        fr.put("TaxB"          , strTmp2 );
        String strTmp3 = strTmp[3];
        fr.put("TaxC"          , strTmp3 );
        String strTmp4 = strTmp[4];
        fr.put("TaxD"          , strTmp4 );
        String strTmp5 = strTmp[5];
        fr.put("TaxE"          , strTmp5 );
        String strTmp6 = strTmp[6];
        fr.put("TaxF"          , strTmp6 );

        return fr;
    }
    
    
    /**
     * Total
     * @param pPayMode Pay mode, one of P, N, C, D, I, J, K
     * @param pAmount Amount
     * @return FiscalResponse with following members:
     *  <ul>
     *  <li>PaidCode</li>
     *  <li>Amount_Out</li>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd53v0b0(String pPayMode, String pAmount) throws IOException { 
        if (getChkInputParams()) {
            if (pPayMode==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pPayMode.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
 
            // Check pPayMode pattern
            boolean match = false;
            // The pay mode must be exactly one of these seven uppercase letters, or -10504 is
            // raised.
            String[] listPat = {"P","N","C","D","I","J","K"};
            for (int i = 0; i < listPat.length; i++) {
                    if (listPat[i].equals(pPayMode)) {
                            match = true;
                            break;
                    }
            }
            if (match == false) { throw new IllegalArgumentException("Wrong input data. Error number(-10504)"); }
            if (pAmount==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pAmount.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            // The limit here is 999999999, one digit more than the price and quantity limits of
            // command 49.
            if (toDouble(pAmount)>(double)(999999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10506)"); } 
        } 

        String line = "";
        // Mode and amount are joined by '+', so "P" and "10.00" give "P+10.00".
        line += pPayMode;
        line += "+";
        line += pAmount;
        // Only the first comma field of the reply is read. Its first character is PaidCode and the
        // rest is Amount_Out, so "F2.50" yields "F" and "2.50". An empty first field throws
        // StringIndexOutOfBoundsException.
        String[] strTmp = split(customCommand(53,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(2);

        String strTmp0 = strTmp[0];
        fr.put("PaidCode"      , strTmp0.substring(0, 1));
        fr.put("Amount_Out"    , strTmp0.substring(1) );

        return fr;
    }
    
    /**
     * Total
     * @return FiscalResponse with following members:
     *  <ul>
     *  <li>PaidCode</li>
     *  <li>Amount_Out</li>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd53v0b1() throws IOException { 

        // Command 53 is sent with empty data, with no mode and no amount.
        String line = "";


        String[] strTmp = split(customCommand(53,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(2);

        String strTmp0 = strTmp[0];
        fr.put("PaidCode"      , strTmp0.substring(0, 1));
        fr.put("Amount_Out"    , strTmp0.substring(1) );

        return fr;
    }
    
    /**
     * Total
     * @param pPayMode Pay mode, one of P, N, C, D, I, J, K
     * @return FiscalResponse with following members:
     *  <ul>
     *  <li>PaidCode</li>
     *  <li>Amount_Out</li>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd53v0b2(String pPayMode) throws IOException { 
        if (getChkInputParams()) {
            if (pPayMode==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pPayMode.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
 
            // Check pPayMode pattern
            boolean match = false;
            String[] listPat = {"P","N","C","D","I","J","K"};
            for (int i = 0; i < listPat.length; i++) {
                    if (listPat[i].equals(pPayMode)) {
                            match = true;
                            break;
                    }
            }
            if (match == false) { throw new IllegalArgumentException("Wrong input data. Error number(-10504)"); }
        } 

        String line = "";
        // Only the mode letter is sent, with no '+' and no amount.
        line += pPayMode;
        String[] strTmp = split(customCommand(53,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(2);

        String strTmp0 = strTmp[0];
        fr.put("PaidCode"      , strTmp0.substring(0, 1));
        fr.put("Amount_Out"    , strTmp0.substring(1) );

        return fr;
    }
    
    /**
     * Total
     * @param pAmount Amount
     * @return FiscalResponse with following members:
     *  <ul>
     *  <li>PaidCode</li>
     *  <li>Amount_Out</li>
     *  </ul>
     * @throws java.io.IOException
     */
    public FiscalResponse cmd53v0b3(String pAmount) throws IOException { 
        if (getChkInputParams()) {
            if (pAmount==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pAmount.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toDouble(pAmount)>(double)(999999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10506)"); } 
        } 

        String line = "";
        // The amount is sent alone, without a mode letter or '+'.
        line += pAmount;
        String[] strTmp = split(customCommand(53,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(2);

        String strTmp0 = strTmp[0];
        fr.put("PaidCode"      , strTmp0.substring(0, 1));
        fr.put("Amount_Out"    , strTmp0.substring(1) );

        return fr;
    }
}
