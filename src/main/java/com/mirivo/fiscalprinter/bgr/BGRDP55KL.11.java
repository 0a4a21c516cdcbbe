package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/*
 * Wraps the custom fiscal command families 114, 115, 117, 118 and 119,
 * validates their arguments, maps the returned fields into a FiscalResponse,
 * and translates status bits into English descriptions.
 */
public class BGRDP55KL extends FPBase {

    /**
     * Command 114 with selector 3 and no data argument. It returns ErrorCode, Closure, Receipts
     * and the eight tax fields TaxA..TaxH.
     */
    public FiscalResponse cmd114v3b0(String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        // Checks run only when getChkInputParams() is true. With it off, aNum is sent as given.
        // Null or empty gives error -10500, and a non-integer gives -10510.
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        // The request is aNum, a comma, then the fixed selector 3, so aNum "12" gives "12,3".
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "3" + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse из 11 елемента
        String[] _ParsedFields = split(_Reply, new String[]{","});
        // Fields are read strictly by position: ErrorCode, Closure and Receipts, then TaxA..TaxH.
        // A reply with fewer than 11 comma-separated fields makes the array index throw
        // ArrayIndexOutOfBoundsException. Extra fields are ignored.
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(11);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("Receipts", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxA", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxB", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxC", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxD", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxE", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxF", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxG", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Command 114 with selector 1 and a data argument. It has the same 11-field layout as
     * cmd114v3b0, but the per-group fields are keyed TotA..TotH.
     */
    public FiscalResponse cmd114v1b1(String aNum, String aData) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        // When checking is on, both aNum and aData must be non-empty integers. aNum is tested
        // first, so its error is reported even if aData is also bad.
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (aData == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aData.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aData)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        // The wire order is aNum, selector, aData: aNum "12" and aData "5" give "12,1,5".
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "1" + "";
        PCParams = PCParams + ",";
        PCParams = PCParams + aData + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse init 11 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(11);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("Receipts", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotA", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotB", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotC", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotD", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotE", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotF", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotG", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Command 114 with selector 2 and a data argument. The per-group fields are keyed NetA..NetH.
     */
    public FiscalResponse cmd114v2b1(String aNum, String aData) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (aData == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aData.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aData)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        // aNum "12" and aData "5" give "12,2,5".
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "2" + "";
        PCParams = PCParams + ",";
        PCParams = PCParams + aData + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse init 11 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(11);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("Receipts", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetA", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetB", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetC", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetD", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetE", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetF", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetG", _ParsedFields[_Index++]);
        _FiscalResponse.put("NetH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Command 114 with selector 3 plus a data argument. It uses the same keys as cmd114v3b0, so
     * callers can read both results the same way.
     */
    public FiscalResponse cmd114v3b1(String aNum, String aData) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (aData == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aData.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aData)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        // This differs from cmd114v3b0 only by the trailing ",aData": aNum "12" and aData "5" give
        // "12,3,5".
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "3" + "";
        PCParams = PCParams + ",";
        PCParams = PCParams + aData + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse initialization - 11 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(11);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("Receipts", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxA", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxB", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxC", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxD", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxE", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxF", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxG", _ParsedFields[_Index++]);
        _FiscalResponse.put("TaxH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Command 114 with selector 4. The reply carries six fields, ending with KLEN_NUM and DT.
     */
    public FiscalResponse cmd114v4b0(String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "4" + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse init - 6 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        // At least six fields must come back in this order, or the indexing throws.
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(6);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("DecRec", _ParsedFields[_Index++]);
        _FiscalResponse.put("ResetRec", _ParsedFields[_Index++]);
        _FiscalResponse.put("KLEN_NUM", _ParsedFields[_Index++]);
        _FiscalResponse.put("DT", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Command 114 with selector 5. Only four percentage fields PercA..PercD are read, and
     * DecimalsCount follows ErrorCode directly with no Closure field.
     */
    public FiscalResponse cmd114v5b0(String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "5" + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse 8 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(8);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("DecimalsCount", _ParsedFields[_Index++]);
        _FiscalResponse.put("VATEnabled", _ParsedFields[_Index++]);
        _FiscalResponse.put("PercA", _ParsedFields[_Index++]);
        _FiscalResponse.put("PercB", _ParsedFields[_Index++]);
        _FiscalResponse.put("PercC", _ParsedFields[_Index++]);
        _FiscalResponse.put("PercD", _ParsedFields[_Index++]);
        _FiscalResponse.put("DT", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Command 114 with selector 6. Only ErrorCode and DT are read from the reply.
     */
    public FiscalResponse cmd114v6b0(String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aNum == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aNum.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(aNum)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
        }
        PCParams = PCParams + aNum;
        PCParams = PCParams + ",";
        PCParams = PCParams + "6" + "";
        String _Reply = customCommand(114, PCParams);
        //FiskalResponse 2 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(2);
        _FiscalResponse.put("ErrorCode", _ParsedFields[_Index++]);
        _FiscalResponse.put("DT", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Command 115 write form. aRow must be an integer string from 0 to 95 inclusive. aData is only
     * checked for null and empty, and is passed as given.
     */
    public FiscalResponse cmd115v0b0(String aRow, String aData) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aRow == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aRow.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            // The upper bound is tested before the lower one: 96 gives -10511, -1 gives -10512,
            // and both 0 and 95 pass.
            if (toInt(aRow) > 95) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(aRow) < 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
            if (aData == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aData.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
        }
        // Row "3" and data "abc" give "3,abc".
        PCParams = PCParams + aRow;
        PCParams = PCParams + ",";
        PCParams = PCParams + aData + "";
        // The reply is not read, and the returned response holds no fields.
        customCommand(115, PCParams);
        //FiskalResponse 0 elements
        _FiscalResponse = new FiscalResponse(0);

        return _FiscalResponse;
    }

    /**
     * Command 115 read form. It takes the same 0 to 95 row range and error codes as cmd115v0b0.
     */
    public FiscalResponse cmd115v1b0(String aRow) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aRow == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aRow.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (toInt(aRow) > 95) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(aRow) < 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }
        // The R prefix goes directly before the row with no comma, so row "7" is sent as "R7".
        PCParams = PCParams + "R";
        PCParams = PCParams + aRow + "";
        String _Reply = customCommand(115, PCParams);
        //FiskalResponse init 1 elements, the whole reply is the row data
        _FiscalResponse = new FiscalResponse(1);
        // The reply is not split, so any commas inside the row text are kept.
        _FiscalResponse.put("RowData", _Reply);

        return _FiscalResponse;
    }

    /**
     * Command 117. aMode must be exactly "0", otherwise error -10504 is raised.
     */
    public FiscalResponse cmd117v0b0(String aMode, String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aMode == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aMode.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            // The membership test uses equals, so "00" or " 0" are rejected with -10504.
            boolean Chk = false;
            String[] _TmpList = new String[]{
                "0"
            };
            for (int i = 0; i < _TmpList.length; i++) {
                if (_TmpList[i].equals(aMode)) {
                    Chk = true;
                    break;
                }
            }
            if (!Chk) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }
        }
        // Mode and number are joined with no separator, so mode "0" and number "25" go out as
        // "025". aNum is never validated, even when checking is on.
        PCParams = PCParams + aMode;
        PCParams = PCParams + aNum + "";
        String _Reply = customCommand(117, PCParams);
        //FiskalResponse from 10 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        // Unlike the command 114 replies, there is no leading ErrorCode field here, so the first
        // field is Closure. Shifting these keys by one would mislabel every total.
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(10);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("FM_Total", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotA", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotB", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotC", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotD", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotE", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotF", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotG", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Command 118. It takes the same arguments, checks and 10-field reply layout as cmd117v0b0,
     * and differs only in the command number.
     */
    public FiscalResponse cmd118v0b0(String aMode, String aNum) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aMode == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aMode.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            boolean Chk = false;
            String[] _TmpList = new String[]{
                "0"
            };
            for (int i = 0; i < _TmpList.length; i++) {
                if (_TmpList[i].equals(aMode)) {
                    Chk = true;
                    break;
                }
            }
            if (!Chk) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }
        }
        // Same joining as command 117: mode "0" and number "25" give "025", and aNum is passed
        // unchecked.
        PCParams = PCParams + aMode;
        PCParams = PCParams + aNum + "";
        String _Reply = customCommand(118, PCParams);
        //FiskalResponse from 10 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        // Again there is no ErrorCode field, and Closure comes first.
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(10);
        _FiscalResponse.put("Closure", _ParsedFields[_Index++]);
        _FiscalResponse.put("FM_Total", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotA", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotB", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotC", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotD", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotE", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotF", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotG", _ParsedFields[_Index++]);
        _FiscalResponse.put("TotH", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Command 119 with fixed "R" first parameter. aType must be one of A, F, N, R, S or X. aBIC
     * and aPropVal are only checked for null and empty.
     */
    public FiscalResponse cmd119v2b3(String aType, String aBIC, String aPropVal) throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        if (getChkInputParams()) {
            if (aType == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aType.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            // The match uses equals, so it is case-sensitive and "a" fails with -10504.
            boolean Chk = false;
            String[] _TmpList = new String[]{
                "A",
                "F",
                "N",
                "R",
                "S",
                "X"
            };
            for (int i = 0; i < _TmpList.length; i++) {
                if (_TmpList[i].equals(aType)) {
                    Chk = true;
                    break;
                }
            }
            if (!Chk) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }
            if (aBIC == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aBIC.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aPropVal == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (aPropVal.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
        }
        // The layout is "R,", then type and BIC fused with no comma, then ",aPropVal". Type "A",
        // BIC "X1" and value "7" give "R,AX1,7".
        PCParams = PCParams + "R";
        PCParams = PCParams + ",";
        PCParams = PCParams + aType;
        PCParams = PCParams + aBIC;
        PCParams = PCParams + ",";
        PCParams = PCParams + aPropVal + "";
        String _Reply = customCommand(119, PCParams);
        //FiskalResponse init - 2 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        // F_RESULT is read from the first field and THE_TEXT from the second. A reply with fewer
        // than two fields makes the indexing throw.
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(2);
        _FiscalResponse.put("F_RESULT", _ParsedFields[_Index++]);
        _FiscalResponse.put("THE_TEXT", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /**
     * Command 119 with the single parameter "N". There are no inputs, so nothing is checked
     * whatever getChkInputParams() returns.
     */
    public FiscalResponse cmd119v3b0() throws IOException {
        FiscalResponse _FiscalResponse = null;
        String PCParams = "";
        PCParams = PCParams + "N";
        String _Reply = customCommand(119, PCParams);
        //FiskalResponse init - 2 elements
        String[] _ParsedFields = split(_Reply, new String[]{","});
        int _Index = 0;
        _FiscalResponse = new FiscalResponse(2);
        _FiscalResponse.put("F_RESULT", _ParsedFields[_Index++]);
        _FiscalResponse.put("THE_TEXT", _ParsedFields[_Index++]);

        return _FiscalResponse;
    }

    /// Device detection is not supported here; always returns null.
    @Override
    public FiscalResponse detectDevice() {
        return null;

    }

    /**
     * Maps a status byte 0..5 and bit 0..7 to English text. Any other pair returns an empty
     * string, never null. Bit 7 of every mapped byte is described as reserved and always 1.
     */
    @Override
    public String getStatusBitEnStr(int byteNom, int bitNum) {
        // It starts empty so that unmapped byte or bit numbers fall through to "".
        String retVal = "";
        switch (byteNom) {
            case 0:
                switch (bitNum) {
                    case 0:
                        retVal = "Incoming data has syntax error";
                        break;
                    case 1:
                        retVal = "Code of incoming command is invalid";
                        break;
                    case 2:
                        retVal = "Reserved – always 0";
                        break;
                    case 3:
                        retVal = "Not connected a customer display";
                        break;
                    case 4:
                        retVal = "Reserved – always 0";
                        break;
                    case 5:
                        retVal = "General error - OR of all errors marked with ‘#’"; //all mistakes marked by #
                        break;
                    case 6:
                        retVal = "Reserved – always 0";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;

            case 1:
                switch (bitNum) {
                    case 0:
                        retVal = "If during command some of the fields for the sums overflow.";
                        break;
                    case 1:
                        retVal = "If command cannot be performed in the current fiscal mode";
                        break;
                    case 2:
                        retVal = "Reserved – always 0";
                        break;
                    case 3:
                        retVal = "Reserved – always 0";
                        break;
                    case 4:
                        retVal = "Reserved – always 0";
                        break;
                    case 5:
                        retVal = "Reserved – always 0";
                        break;
                    case 6:
                        retVal = "The internal tax terminal does not respond";
                        break;
                    case 7:
                        retVal = "Reserved – always 0";
                        break;
                }
                break;

            case 2:
                switch (bitNum) {
                    case 0:
                        retVal = "No paper"; //No paper
                        break;
                    case 1:
                        retVal = "Reserved – always 0";
                        break;
                    case 2:
                        retVal = "End of KLEN (less than 1 MB of KLEN free)";
                        break;
                    case 3:
                        retVal = "A fiscal receipt is opened"; //If the fiscal receipt is opened
                        break;
                    case 4:
                        retVal = "Coming end of KLEN (10MB free)";
                        break;
                    case 5:
                        retVal = "A non-fiscal receipt is opened"; //If the non-fiscal receipt is opened.
                        break;
                    case 6:
                        retVal = "Not used";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;

            // Every bit of byte 3 is reserved, and only bit 7 is described as set.
            case 3:
                switch (bitNum) {
                    case 0:
                        retVal = "Reserved – always 0";
                        break;
                    case 1:
                        retVal = "Reserved – always 0";
                        break;
                    case 2:
                        retVal = "Reserved – always 0";
                        break;
                    case 3:
                        retVal = "Reserved – always 0";
                        break;
                    case 4:
                        retVal = "Reserved – always 0";
                        break;
                    case 5:
                        retVal = "Reserved – always 0";
                        break;
                    case 6:
                        retVal = "Reserved – always 0";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;

            case 4:
                switch (bitNum) {
                    case 0:
                        retVal = "Reserved – always 0";
                        break;
                    case 1:
                        retVal = "EIK - Unified Identification Code is set";
                        break;
                    case 2:
                        retVal = "The serial number and fiscal memory number are set";
                        break;
                    case 3:
                        retVal = "There is space for not more than 50 entries in the FM.";
                        break;
                    case 4:
                        retVal = "Fiscal memory is full.";
                        break;
                    case 5:
                        retVal = "OR of all mistakes marked by ‘*’ from bytes 4 and 5";
                        break;
                    case 6:
                        retVal = "Not used";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;

            case 5:
                switch (bitNum) {
                    case 0:
                        retVal = "Reserved – always 0";
                        break;
                    case 1:
                        retVal = "The fiscal memory is formatted";
                        break;
                    case 2:
                        retVal = "Reserved – always 0";
                        break;
                    case 3:
                        retVal = "The cash register is in a fiscal mode";
                        break;
                    case 4:
                        retVal = "Tax rates have been entered at least once";
                        break;
                    case 5:
                        retVal = "Reserved – always 0";
                        break;
                    case 6:
                        retVal = "Not used";
                        break;
                    case 7:
                        retVal = "Reserved – always 1";
                        break;
                }
                break;
        }
        return retVal;
    }

}
