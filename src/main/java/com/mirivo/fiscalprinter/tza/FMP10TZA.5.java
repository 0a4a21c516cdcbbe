package com.mirivo.fiscalprinter.tza;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

/**
 * Each method sends the command number that appears in its name through customCommand, after
 * checking and formatting the data string. Reply fields are split on commas and stored in a
 * FiscalResponse whose constructor argument equals the number of fields put.
 */
public class FMP10TZA extends FPBase {
    private String str;

    /**
     * Sends msg unchanged as the data of command 54. With input checks on, msg must hold 1 to 28
     * characters.
     */
    public FiscalResponse cmd54v0b0(String msg) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;

        // Input checks run only when getChkInputParams() is true. With checks off, null or
        // oversized values reach the formatting code below.
        if(getChkInputParams())
        {

            if(msg == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(msg.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(msg.length() > 28)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }

        }

        String cmd = "";

        // With checks on, anything over 28 characters has already been rejected, so the cut only
        // takes effect when checks are off. Even then msg must be non-null, because length() is
        // called on it.
        if(getAutoCutInputParams())
        {
            if(msg.length() > 28)
            {
                cmd += msg.substring(0,28);
            }
            else
            {
                cmd += msg;
            }
        }
        else
        {
            cmd += msg;
        }


        this.customCommand(54, cmd);

        // Zero means the reply holds no fields; any data the printer returns is discarded.
        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Command 56 takes no data. The reply must hold at least two comma-separated fields, RecCnt
     * then GlobRecCnt. Fewer makes the array index throw ArrayIndexOutOfBoundsException.
     */
    public FiscalResponse cmd56v0b0() throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        int ri=0;
        String cmd = "";
        String responseData = null;

        responseData = this.customCommand( 56, cmd);

        String dataSrc[] = split(responseData, new String[]{","});

        int packId = 2;
        result = new FiscalResponse(packId);

        result.put("RecCnt",dataSrc[ri++]);
        result.put("GlobRecCnt",dataSrc[ri++]);

        return result;
    }
    /**
     * Builds "TaxCode*UnitPrice#ArticleInfo,Quantity", for example "1*12.50#ABC,2". TaxCode must
     * lie in 1..999999999, UnitPrice in 0.001..99999999.0, ArticleInfo must be 1 to 8 characters,
     * and Quantity must lie in -99..99.
     */
    public FiscalResponse cmd58v0b0(String TaxCode, String UnitPrice, String ArticleInfo, String Quantity) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;

        if(getChkInputParams())
        {

            if(TaxCode == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(TaxCode.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            // The null and empty tests must stay ahead of toInt, so the numeric parse only ever
            // sees a non-empty string. Too large maps to -10511 and too small to -10512.
            if(toInt(TaxCode) > 999999999)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if(toInt(TaxCode) < 1)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }

            if(UnitPrice == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(UnitPrice.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            // The lower bound is 0.001, so a zero or negative price is rejected with -10509.
            if(toDouble(UnitPrice) > 99999999.0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
            }
            if(toDouble(UnitPrice) < 0.001)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10509)");
            }

            if(ArticleInfo == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleInfo.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleInfo.length() > 8)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }

            if(Quantity == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(Quantity.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            // Quantity may be negative, down to -99. Below that gives -10507 and above 99 gives
            // -10506.
            if(toDouble(Quantity) < -99.0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
            }
            if(toDouble(Quantity) > 99.0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
            }

        }

        String cmd = "";

        // The separators '*', '#' and ',' mark field boundaries in the data. Their order must
        // match the argument order above.
        cmd += TaxCode;
        cmd += "*";
        cmd += UnitPrice;
        cmd += "#";

        if(getAutoCutInputParams())
        {
            if(ArticleInfo.length() > 8)
            {
                cmd += ArticleInfo.substring(0,8);
            }
            else
            {
                cmd += ArticleInfo;
            }
        }
        else
        {
            cmd += ArticleInfo;
        }

        cmd += ",";
        cmd += Quantity;


        this.customCommand(58, cmd);

        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Same as cmd58v0b0, except that ArticleCode (1 to 8 characters) replaces Quantity after a
     * ';'. Example: "1*12.50#ABC;X1".
     */
    public FiscalResponse cmd58v0b1(String TaxCode, String UnitPrice, String ArticleInfo, String ArticleCode) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;

        if(getChkInputParams())
        {

            if(TaxCode == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(TaxCode.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(toInt(TaxCode) > 999999999)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if(toInt(TaxCode) < 1)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }

            if(UnitPrice == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(UnitPrice.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(toDouble(UnitPrice) > 99999999.0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
            }
            if(toDouble(UnitPrice) < 0.001)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10509)");
            }

            if(ArticleInfo == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleInfo.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleInfo.length() > 8)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }

            if(ArticleCode == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleCode.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleCode.length() > 8)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }

        }

        String cmd = "";

        cmd += TaxCode;
        cmd += "*";
        cmd += UnitPrice;
        cmd += "#";

        if(getAutoCutInputParams())
        {
            if(ArticleInfo.length() > 8)
            {
                cmd += ArticleInfo.substring(0,8);
            }
            else
            {
                cmd += ArticleInfo;
            }
        }
        else
        {
            cmd += ArticleInfo;
        }

        // ';' separates this variant from the ',' plus Quantity form of cmd58v0b0.
        cmd += ";";

        if(getAutoCutInputParams())
        {
            if(ArticleCode.length() > 8)
            {
                cmd += ArticleCode.substring(0,8);
            }
            else
            {
                cmd += ArticleCode;
            }
        }
        else
        {
            cmd += ArticleCode;
        }


        this.customCommand(58, cmd);

        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Short form without quantity or article code: "TaxCode*UnitPrice#ArticleInfo".
     */
    public FiscalResponse cmd58v0b2(String TaxCode, String UnitPrice, String ArticleInfo) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;

        if(getChkInputParams())
        {

            if(TaxCode == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(TaxCode.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(toInt(TaxCode) > 999999999)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if(toInt(TaxCode) < 1)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }

            if(UnitPrice == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(UnitPrice.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(toDouble(UnitPrice) > 99999999.0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
            }
            if(toDouble(UnitPrice) < 0.001)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10509)");
            }

            if(ArticleInfo == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleInfo.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleInfo.length() > 8)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }

        }

        String cmd = "";

        cmd += TaxCode;
        cmd += "*";
        cmd += UnitPrice;
        cmd += "#";

        if(getAutoCutInputParams())
        {
            if(ArticleInfo.length() > 8)
            {
                cmd += ArticleInfo.substring(0,8);
            }
            else
            {
                cmd += ArticleInfo;
            }
        }
        else
        {
            cmd += ArticleInfo;
        }


        this.customCommand(58, cmd);

        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Short form "TaxCode*UnitPrice". No '#' is appended, because there is no article text to
     * follow it.
     */
    public FiscalResponse cmd58v0b3(String TaxCode, String UnitPrice) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;

        if(getChkInputParams())
        {

            if(TaxCode == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(TaxCode.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(toInt(TaxCode) > 999999999)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if(toInt(TaxCode) < 1)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }

            if(UnitPrice == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(UnitPrice.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(toDouble(UnitPrice) > 99999999.0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
            }
            if(toDouble(UnitPrice) < 0.001)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10509)");
            }

        }

        String cmd = "";

        cmd += TaxCode;
        cmd += "*";
        cmd += UnitPrice;


        this.customCommand(58, cmd);

        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Sends only the tax code. The same 1..999999999 range applies.
     */
    public FiscalResponse cmd58v0b4(String TaxCode) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;

        if(getChkInputParams())
        {

            if(TaxCode == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(TaxCode.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(toInt(TaxCode) > 999999999)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if(toInt(TaxCode) < 1)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }

        }

        String cmd = "";

        cmd += TaxCode;


        this.customCommand(58, cmd);

        result = new FiscalResponse(0);

        return result;
    }
    public FiscalResponse cmd60v0b0() throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        String cmd = "";

        this.customCommand(60, cmd);

        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Builds "ArticleCode ArticleInfo" with a single space between them. Each part must hold 1 to
     * 8 characters. Each part is cut to 8 characters separately, so the data is at most 17
     * characters long.
     */
    public FiscalResponse cmd61v0b0(String ArticleCode, String ArticleInfo) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;

        if(getChkInputParams())
        {

            if(ArticleCode == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleCode.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleCode.length() > 8)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }

            if(ArticleInfo == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleInfo.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(ArticleInfo.length() > 8)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }

        }

        String cmd = "";

        if(getAutoCutInputParams())
        {
            if(ArticleCode.length() > 8)
            {
                cmd += ArticleCode.substring(0,8);
            }
            else
            {
                cmd += ArticleCode;
            }
        }
        else
        {
            cmd += ArticleCode;
        }

        cmd += " ";

        if(getAutoCutInputParams())
        {
            if(ArticleInfo.length() > 8)
            {
                cmd += ArticleInfo.substring(0,8);
            }
            else
            {
                cmd += ArticleInfo;
            }
        }
        else
        {
            cmd += ArticleInfo;
        }


        this.customCommand(61, cmd);

        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Returns the whole command 62 reply, unsplit, under FP_ANSWER.
     */
    public FiscalResponse cmd62v0b0() throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        String cmd = "";
        String responseData = null;

        responseData = this.customCommand( 62, cmd);


        int packId = 1;
        result = new FiscalResponse(packId);

        result.put("FP_ANSWER",responseData);

        return result;
    }
    /**
     * Sends command 62 and splits the first reply field into date and time parts by fixed offsets.
     * Each part is two characters wide, and one separator sits at each of offsets 2, 5, 8, 11 and
     * 14, as in "DD?MM?YY?HH?MM?SS". The field must therefore be at least 17 characters, or
     * substring throws StringIndexOutOfBoundsException.
     */
    public FiscalResponse cmd62v0b1() throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        int ri=0;
        String cmd = "";
        String responseData = null;

        responseData = this.customCommand( 62, cmd);

        String dataSrc[] = split(responseData, new String[]{","});

        int packId = 6;
        result = new FiscalResponse(packId);

        // ri is never advanced; every part comes from dataSrc[0] and any further fields are
        // ignored.
        result.put("DD",dataSrc[ri].substring(0,2));
        result.put("MM",dataSrc[ri].substring(3,5));
        result.put("YY",dataSrc[ri].substring(6,8));
        result.put("HH",dataSrc[ri].substring(9,11));
        result.put("MINUTES",dataSrc[ri].substring(12,14));
        result.put("SS",dataSrc[ri].substring(15,17));

        return result;
    }
    /**
     * With checks on, PrintNumZRep must be exactly "0". The reply must carry eight fields in the
     * order Closure, TotA to TotF, ClosureDate.
     */
    public FiscalResponse cmd64v0b0(String PrintNumZRep) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        int ri=0;

        if(getChkInputParams())
        {

            if(PrintNumZRep == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(PrintNumZRep.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            String[] dataFilter;
            boolean matched = false;

            // This is the list of accepted values. Adding a value here widens what the check lets
            // through, and the value is still sent verbatim as the whole data string.
            dataFilter = new String[]{"0"};
            for(int idx = 0; idx < dataFilter.length; ++idx)
            {
                String odVal = dataFilter[idx];

                if(odVal.equals(PrintNumZRep))
                {
                    matched = true;
                    break;
                }
            }

            // A value that is not in the list raises -10504, which is distinct from the empty or
            // missing code -10500.
            if(!matched)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }

        }

        String cmd = "";

        cmd += PrintNumZRep;

        String responseData = null;

        responseData = this.customCommand( 64, cmd);

        String dataSrc[] = split(responseData, new String[]{","});

        int packId = 8;
        result = new FiscalResponse(packId);

        result.put("Closure",dataSrc[ri++]);
        result.put("TotA",dataSrc[ri++]);
        result.put("TotB",dataSrc[ri++]);
        result.put("TotC",dataSrc[ri++]);
        result.put("TotD",dataSrc[ri++]);
        result.put("TotE",dataSrc[ri++]);
        result.put("TotF",dataSrc[ri++]);
        result.put("ClosureDate",dataSrc[ri++]);

        return result;
    }
    /**
     * Same input rule as cmd64v0b0. Here the reply holds only the six totals TotA to TotF, with no
     * closure number or date.
     */
    public FiscalResponse cmd65v0b0(String PrintNumZRep) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        int ri=0;

        if(getChkInputParams())
        {

            if(PrintNumZRep == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(PrintNumZRep.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            String[] dataFilter;
            boolean matched = false;

            dataFilter = new String[]{"0"};
            for(int idx = 0; idx < dataFilter.length; ++idx)
            {
                String odVal = dataFilter[idx];

                if(odVal.equals(PrintNumZRep))
                {
                    matched = true;
                    break;
                }
            }

            if(!matched)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }

        }

        String cmd = "";

        cmd += PrintNumZRep;

        String responseData = null;

        responseData = this.customCommand( 65, cmd);

        String dataSrc[] = split(responseData, new String[]{","});

        int packId = 6;
        result = new FiscalResponse(packId);

        result.put("TotA",dataSrc[ri++]);
        result.put("TotB",dataSrc[ri++]);
        result.put("TotC",dataSrc[ri++]);
        result.put("TotD",dataSrc[ri++]);
        result.put("TotE",dataSrc[ri++]);
        result.put("TotF",dataSrc[ri++]);

        return result;
    }
    public FiscalResponse cmd68v0b0() throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        String cmd = "";
        String responseData = null;

        responseData = this.customCommand( 68, cmd);


        int packId = 1;
        result = new FiscalResponse(packId);

        result.put("Logical",responseData);

        return result;
    }
    /**
     * PrintNumZRep, TimeStart and TimeEnd are joined with no separator between them. Only
     * PrintNumZRep is checked. The reply carries Closure followed by TotA to TotF, which is seven
     * fields.
     */
    public FiscalResponse cmd69v0b0(String PrintNumZRep, String TimeStart, String TimeEnd) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        int ri=0;

        if(getChkInputParams())
        {

            if(PrintNumZRep == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(PrintNumZRep.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            String[] dataFilter;
            boolean matched = false;

            dataFilter = new String[]{"0"};
            for(int idx = 0; idx < dataFilter.length; ++idx)
            {
                String odVal = dataFilter[idx];

                if(odVal.equals(PrintNumZRep))
                {
                    matched = true;
                    break;
                }
            }

            if(!matched)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }

        }

        String cmd = "";

        cmd += PrintNumZRep;
        // A null TimeStart or TimeEnd becomes the text "null" under Java string concatenation,
        // because nothing above rejects it.
        cmd += TimeStart;
        cmd += TimeEnd;

        String responseData = null;

        responseData = this.customCommand( 69, cmd);

        String dataSrc[] = split(responseData, new String[]{","});

        int packId = 7;
        result = new FiscalResponse(packId);

        result.put("Closure",dataSrc[ri++]);
        result.put("TotA",dataSrc[ri++]);
        result.put("TotB",dataSrc[ri++]);
        result.put("TotC",dataSrc[ri++]);
        result.put("TotD",dataSrc[ri++]);
        result.put("TotE",dataSrc[ri++]);
        result.put("TotF",dataSrc[ri++]);

        return result;
    }
    /**
     * CashSum is sent as at most 9 characters. The reply carries ExitCode, CashSum, ServIn and
     * ServOut in that order.
     */
    public FiscalResponse cmd70v0b0(String CashSum) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        int ri=0;

        if(getChkInputParams())
        {

            // There is no null or empty test before this line, so with checks on a null CashSum
            // throws NullPointerException here rather than an IllegalArgumentException. An empty
            // string passes the length test and goes on to the notDbl test.
            if(CashSum.length() > 9)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }
            if(notDbl(CashSum))
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10505)");
            }

        }

        String cmd = "";

        if(getAutoCutInputParams())
        {
            if(CashSum.length() > 9)
            {
                cmd += CashSum.substring(0,9);
            }
            else
            {
                cmd += CashSum;
            }
        }
        else
        {
            cmd += CashSum;
        }

        String responseData = null;

        responseData = this.customCommand( 70, cmd);

        String dataSrc[] = split(responseData, new String[]{","});

        int packId = 4;
        result = new FiscalResponse(packId);

        result.put("ExitCode",dataSrc[ri++]);
        result.put("CashSum",dataSrc[ri++]);
        result.put("ServIn",dataSrc[ri++]);
        result.put("ServOut",dataSrc[ri++]);

        return result;
    }
    public FiscalResponse cmd71v0b0() throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        String cmd = "";

        this.customCommand(71, cmd);

        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Builds Type, then PLU, then "," and Price. Type is limited to one character, so no separator
     * is needed before PLU. For example "A12,150".
     */
    public FiscalResponse cmd73v0b0(String Type, String PLU, String Price) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;

        if(getChkInputParams())
        {

            // Type is not tested for null or empty. An empty Type leaves PLU at the start of the
            // data string.
            if(Type.length() > 1)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }

            if(PLU == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(PLU.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            // The integer test runs before the length test, so a long non-numeric PLU reports
            // -10510, not -10502.
            if(notInt(PLU))
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if(PLU.length() > 4)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }

            if(Price == null)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if(Price.length() == 0)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            // Price is an integer of up to 4 characters, not a decimal like UnitPrice in command
            // 58.
            if(notInt(Price))
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if(Price.length() > 4)
            {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }

        }

        String cmd = "";

        if(getAutoCutInputParams())
        {
            if(Type.length() > 1)
            {
                cmd += Type.substring(0,1);
            }
            else
            {
                cmd += Type;
            }
        }
        else
        {
            cmd += Type;
        }

        if(getAutoCutInputParams())
        {
            if(PLU.length() > 4)
            {
                cmd += PLU.substring(0,4);
            }
            else
            {
                cmd += PLU;
            }
        }
        else
        {
            cmd += PLU;
        }

        cmd += ",";

        if(getAutoCutInputParams())
        {
            if(Price.length() > 4)
            {
                cmd += Price.substring(0,4);
            }
            else
            {
                cmd += Price;
            }
        }
        else
        {
            cmd += Price;
        }


        this.customCommand(73, cmd);

        result = new FiscalResponse(0);

        return result;
    }
}
