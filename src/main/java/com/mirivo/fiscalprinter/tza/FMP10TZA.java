package com.mirivo.fiscalprinter.tza;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalPrinterException;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FMP10TZA extends FPBase{

    // device identification (model, country, etc.)
    private int deviceType;    // 2-Full Fiscal Device
    private int modelType;     // model type code
    private int countryCode;
    private int dealerCode;
    private int oMajorVersion; // -1 if cmd.# is not supported
    private int oBuildNumber;  // -1 if cmd.# is not supported
    private String deviceName; // may be "FMP10"
    private String buffer;     // used to store Serial No
    private String operatorNumber;
    private String operatorPassword;
    private String checkType; // fiscal check type
    private boolean commandFailed;

    public int getDeviceType(){
        return deviceType;
    }

    public int getModelType(){
        return modelType;
    }

    public int getCountryCode(){
        return countryCode;
    }

    public int getDealerCode(){
        return dealerCode;
    }

    public int getOMajorVersion(){
        return oMajorVersion;
    }

    public int getOBuildNumber(){
        return oBuildNumber;
    }

    public String getDeviceName(){
        return deviceName;
    }

    public String getSerialNumber(){
        return buffer;
    }

    // default operator credentials and receipt type for the FMP10 model
    private void initOperatorDefaults(){
        if(modelType == 200001){
            operatorNumber = "1";
            operatorPassword = "0000";
            checkType = "1";
        }
    }

    /**
     * Sends identification command 0x5A twice: "1" for a comma/space separated model and serial
     * line, then "#" for comma separated device data. Every identity field is rewritten. The
     * returned response holds only the fields of the first answer.
     */
    private FiscalResponse identifyDevice() throws IOException{
        String r = "";
        String[] pieces;

        commandFailed = false;
        FiscalResponse fR = new FiscalResponse(7);

        try{
            // Only status byte 0 bits 1 (invalid command) and 0 (syntax error) are tolerated here.
            // Any other device error is rethrown, and an I/O failure closes the connection before
            // rethrowing.
            r = customCommand(0x5a, "1");
        } catch (FiscalPrinterException fpe){
            byte[] sB = fpe.getStatusBytes();

            // is the error acceptable?
            if((sB[0] & 0x02) > 0)
                commandFailed = true;// error is acceptable "invalid command code"
            else 
                if((sB[0] & 0x01) > 0)
                    commandFailed = true;// error is acceptable "syntax error"
                else
                    throw fpe;
        } catch (IOException ioe){
            close();
            throw ioe;
        }
        // The first answer must split into at least seven pieces on commas and spaces; index 6 is
        // taken as the serial number.
        pieces = split(r, new String[]{",", " "});
        fR.put("DeviceName", pieces[0]);
        fR.put("FwRev", pieces[1]);
        fR.put("FwDate", pieces[2]);
        fR.put("FwTime", pieces[3]);
        fR.put("Chk", pieces[4]);
        fR.put("Sw", pieces[5]);
        fR.put("Serial", pieces[6]);

        // set DeviceName, Serial, modelType (by default no model)
        modelType = -1;
        deviceType = -1;
        countryCode = -1;
        deviceName = fR.get("DeviceName");
        dealerCode = -1;
        oMajorVersion = -1;
        oBuildNumber = -1;
        buffer = fR.get("Serial");
        // deviceType = 2 => Full Fiscal Mode.
        if(deviceName.contains("FMP")){
            modelType = 200001;
            deviceType = 2;
        }
        // This test runs after the "FMP" test, so a name containing both "FMP" and "DP" ends with
        // model 100002.
        if(deviceName.contains("DP")){
            modelType = 100002;
            deviceType = 2;
        }

        // commandFailed is not cleared before this request, so a rejection of the first request
        // also triggers the early return below.
        try{
            r = customCommand(0x5a, "#");
        } catch (FiscalPrinterException fpe){
            byte[] sB = fpe.getStatusBytes();
            // is the error acceptable?
            if((sB[0] & 0x02) > 0)
                commandFailed = true;// error is acceptable "invalid command code"
            else if((sB[0] & 0x01) > 0)
                commandFailed = true;// error is acceptable "syntax error"
            else
                throw fpe;
        } catch (IOException ioe){
            close();
            throw ioe;
        }
        // keep the identification from the first request if either one was rejected
        if(commandFailed)
            return fR;

        // The second answer needs at least eight comma separated fields; the serial number at
        // index 7 replaces the one from the first answer.
        pieces = split(r, new String[]{","});
        deviceType = toInt(pieces[0]);
        countryCode = toInt(pieces[1]);
        deviceName = pieces[2];
        dealerCode = toInt(pieces[3]);
        oMajorVersion = toInt(pieces[4]);
        oBuildNumber = toInt(pieces[5]);
        // pieces[6] is skipped
        buffer = pieces[7];
        // The model is decided again from this answer alone. Only a full fiscal device (2) with
        // country code 21 and the exact name "FMP10" keeps 200001, so a "DP" match from the first
        // answer drops back to -1.
        modelType = -1;

        if(deviceType == 2){ // 2-Full Fiscal Device
            if(countryCode == 21){
                if(deviceName.equals("FMP10")){
                    modelType = 200001;
                }
            }
        }
        return fR;
    }

    /**
     * Basic init, overide to set a specific init
     * @throws IOException
     */
    @Override
    protected void INIT(boolean chkInput, boolean autoCut) throws IOException{
        // Both flags must be set before identification so that later commands see them. The
        // language index is fixed at 0.
        setAutoCutInputParams(autoCut);
        setChkInputParams(chkInput);
        setLanguageIndex(0);
        identifyDevice();
        // initOperatorDefaults fills the operator fields only for model 200001. For every other
        // model they stay unset.
        if(modelType > 0)
            initOperatorDefaults();
    }

    public FMP10TZA(InputStream i, OutputStream o) throws IOException{
        // code page 1252
        super(i, o, 1252);
        // If initialisation fails the streams are closed before rethrowing, so a caller never
        // holds a half-opened printer.
        try{
            INIT(false, true);
        } catch (IOException ioe){
            close();
            throw ioe;
        }
    }

    /**
     * Basic check, overide to set a specific check
     * @throws FiscalPrinterException
     */
    @Override
    protected void CHECK_STATUS() throws FiscalPrinterException{
        // A device type of 0 gets only the invalid-command and syntax checks. Models other than 0
        // and 200001 get no status checks at all.
        if(getDeviceType() == 0){
            if((mSB[0] & 0x02) > 0)
                throw new FiscalPrinterException("Code of incoming command is invalid", mSB);
            else if((mSB[0] & 0x01) > 0)
                throw new FiscalPrinterException("Incoming data has syntax error.", mSB);
            
            return;
        }
        
        // Checks run in a fixed order and the first bit found set decides the message, even when
        // several are set. Status byte 3 is never examined.
        if(modelType == 200001){
            // status bytes accumulate the errors
            // Status byte 0:
            // Bit 5(0x20)=1 -general error, OR of all errors marked with ’#’
            if((mSB[0] & 0x20) > 0)
                throw new FiscalPrinterException("General error OR of all errors marked with ‘#’", mSB);
            // Bit 4(0x10)=1 -failure in printing mechanism
            if((mSB[0] & 0x10) > 0)
                throw new FiscalPrinterException("Failure in printing mechanism", mSB);
            // Bit 2(0x04)=1 -the clock needs setting
            if((mSB[0] & 0x04) > 0)
                throw new FiscalPrinterException("The clock needs setting", mSB);
            // Bit 1(0x02)=1 -code on the incoming command is invalid
            if((mSB[0] & 0x02) > 0)
                throw new FiscalPrinterException("Code of incoming command is invalid", mSB);
            // Bit 0(0x01)=1 -incoming data has syntax error.
            if((mSB[0] & 0x01) > 0)
                throw new FiscalPrinterException("Incoming data has syntax error.", mSB);

            // Status byte 1:
            // Bit 4(0x10)=1 -RAM failure after switch ON
            if((mSB[1] & 0x10) > 0)
                throw new FiscalPrinterException("RAM failure after switch ON", mSB);
            // Bit 2(0x04)=1 -operational memory was cleared
            if((mSB[1] & 0x04) > 0)
                throw new FiscalPrinterException("Operational memory was cleared", mSB);
            // 1: Bit 1(0x02)=1 -if command cannot be performed in the current fiscal mode
            if((mSB[1] & 0x02) > 0)
                throw new FiscalPrinterException("If command cannot be performed in the current fiscal mode", mSB);
            // 1: Bit 0(0x01)=1 -if during command some of the fields for the sums overflow
            if((mSB[1] & 0x01) > 0)
                throw new FiscalPrinterException("If during command some of the fields for the sums overflow", mSB);

            // Status byte 2:
            // Bit 0(0x01)=1 -no paper
            if((mSB[2] & 0x01) > 0)
                throw new FiscalPrinterException("No paper", mSB);

            // Status byte 4:
            // Bit 5(0x20)=1 -OR of all mistakes marked by ‘*’ from bytes 4 and 5
            if((mSB[4] & 0x20) > 0)
                throw new FiscalPrinterException("OR of all mistakes marked by ‘*’ from bytes 4 and 5", mSB);
            // Bit 4(0x10)=1 -fiscal memory is fully engaged
            if((mSB[4] & 0x10) > 0)
                throw new FiscalPrinterException("Fiscal memory is fully engaged", mSB);
            // Bit 0(0x01)=1 -there is an error during entry in the fiscal memory
            if((mSB[4] & 0x01) > 0)
                throw new FiscalPrinterException("There is an error during entry in the fiscal memory", mSB);

            // Status byte 5:
            // Bit 5(0x20)=1 -error during reading from the fiscal memory
            if((mSB[5] & 0x20) > 0)
                throw new FiscalPrinterException("Error during reading from the fiscal memory", mSB);
            // Bit 2(0x04)=1 -the last record in the fiscal memory is not successful
            if((mSB[5] & 0x04) > 0)
                throw new FiscalPrinterException("The last record in the fiscal memory is not successful", mSB);
            // Bit 0(0x01)=1 -the fiscal memory is in the “readonly” mode.
            if((mSB[5] & 0x01) > 0)
                throw new FiscalPrinterException("The fiscal memory is in the “readonly” mode", mSB);
        }
    }

    /**
     * With the FMP10 defaults the payload is "1,0000,1": operator number, password and receipt
     * type joined by commas. The answer must hold two comma fields.
     */
    public FiscalResponse openFiscalCheck() throws IOException{
        FiscalResponse fR = new FiscalResponse(2);

        // Open fiscal receipt
        String opLogin = new String("");
        opLogin += operatorNumber;
        // ,
        opLogin += ",";
        opLogin += operatorPassword;
        // ,
        opLogin += ",";
        opLogin += checkType;

        String r = customCommand(0x30, opLogin);
        String[] resp = split(r,new String[]{","});

        fR.put("RecCnt", resp[0]);
        fR.put("GlobRecCnt", resp[1]);

        return fR;
    }

    public FiscalResponse sellThis(String itemName, String taxGroup,
                                   String unitRetailPrice, String quantity) throws IOException{
        // Validation runs only when input checking is on. The limits are inclusive, so a price or
        // quantity of exactly 99999999 passes.
        if(getChkInputParams()){
            // input-data validation
            if(taxGroup == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(taxGroup.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(taxGroup.length() > 1)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            if(unitRetailPrice == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(unitRetailPrice.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(toDouble(unitRetailPrice) > 99999999.0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
            if(quantity == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(quantity.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(toDouble(quantity) > 99999999.0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
        }
        String str = new String("");
        // NAME
        str += itemName;
        // Tab
        str += "\t";

        // tax group
        if(getAutoCutInputParams()){
            // With auto-cut on, a tax group longer than one character is reduced to its first
            // character instead of being rejected.
            if(taxGroup.length() > 1)
                str += taxGroup.substring(0, 1);
            else
                str += taxGroup;
        } else
            str += taxGroup;

        // PRICE
        String adv = String.format("%.2f", toDouble(unitRetailPrice));
        str += adv;
        // *
        adv = String.format("%.3f", toDouble(quantity));
        str += "*" + adv;

        customCommand(0x31, str);

        return new FiscalResponse(0);
    }

    public FiscalResponse totalInCash() throws IOException{
        FiscalResponse fR = new FiscalResponse(2);
        String r = customCommand(0x35, "");
        String[] resp = split(r,new String[]{","});

        // PaidCode([0;1])
        fR.put("PaidCode", resp[0].substring(0, 1));
        // Amount Out([1;])
        fR.put("Amount_Out", resp[0].substring(1));

        return fR;
    }

    public FiscalResponse closeFiscalCheck() throws IOException{
        FiscalResponse fR = new FiscalResponse(2);
        // Closes fiscal receipt.
        String r = customCommand(0x38, "");
        String[] resp = split(r,new String[]{","});

        fR.put("RecCnt", resp[0]);
        fR.put("GlobRecCnt", resp[1]);

        return fR;
    }

    public boolean checkAndResolve() throws IOException {
        // Command 0x4C with "T" reports whether a fiscal receipt is open. The answer must hold at
        // least four comma fields.
        String r = customCommand(0x4c, "" + "T");
        String[] resp = split(r,new String[]{","});
        boolean resolved = false;

        FiscalResponse fR = new FiscalResponse(4);
        // FLTOPEN
        fR.put("FT_Opened", resp[0]);
        // TRNSCNT
        fR.put("Sales_Num", resp[1]);
        // AMOUNT
        fR.put("Amount", resp[2]);
        // TENDERAMOUNT
        fR.put("Tender", resp[3]);

        // Fiscal Receipt is open or closed.
        int FT_Opened = toInt(fR.get("FT_Opened"));
        // Any value other than 0 or 1 returns false without trying to close anything.
        if(FT_Opened == 0)
            resolved = true; // closed
        if(FT_Opened == 1){
            // open
            boolean isOpenSell;
            boolean isOpenVoid;
            // Status byte 2:
            // Bit 3(0x08)=1 - sell
            // Bit 5(0x20)=1 -void
            if(modelType != 200001){
                isOpenSell = getStatusBitBol(2, 3);
                isOpenVoid = getStatusBitBol(2, 5);
            } else{
                isOpenSell = getStatusBitBol(2, 3);
                isOpenVoid = getStatusBitBol(2, 5);
            }
            if(isOpenSell == true){
                try{
                    // If this close attempt is refused, the receipt is paid in cash and closed
                    // instead. resolved is set after either path. An error from the fallback
                    // itself propagates.
                    cmd60v0b0();
                } catch (FiscalPrinterException fE){
                    // Pay total in cash.
                    totalInCash();
                    // Close fiscal check
                    closeFiscalCheck();
                }
                resolved = true;
            }
            if(isOpenVoid == true){
                // A refused void close is ignored. resolved then stays false unless the sell
                // branch already set it.
                try{
                    cmd39v0b0();
                    resolved = true;
                } catch (FiscalPrinterException fE){
                }
            }
        }
        return resolved;
    }

    public FiscalResponse cmd38v0b0() throws IOException{
        FiscalResponse fR;
        // Command 0x26. The answer is read as two comma fields, the receipt counters.
        String r = customCommand(0x26, "");
        String[] resp = split(r,new String[]{","});

        fR = new FiscalResponse(2);
        fR.put("RecCnt", resp[0]);
        fR.put("GlobRecCnt", resp[1]);

        return fR;
    }

    public FiscalResponse cmd39v0b0() throws IOException{
        FiscalResponse fR;
        // Command 0x27, the same command checkAndResolve uses to close a void receipt. The answer
        // is read as two comma fields, the receipt counters.
        String r = customCommand(0x27, "");
        String[] resp = split(r,new String[]{","});

        fR = new FiscalResponse(2);
        fR.put("RecCnt", resp[0]);
        fR.put("GlobRecCnt", resp[1]);

        return fR;
    }


    public FiscalResponse cmd41v0b0(String dTSS) throws IOException{
        // The limit is eight characters. With checking off and auto-cut on, longer text is cut to
        // eight; with both off it is sent unchanged.
        if(getChkInputParams()){
            // input-data validation
            if(dTSS.length() > 8)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
        }
        String str = new String("");

        if(getAutoCutInputParams() && dTSS.length() > 8)
           str += dTSS.substring(0, 8);
        else
           str += dTSS;

        customCommand(0x29, str);

        return new FiscalResponse(0);
    }

    public FiscalResponse cmd41v0b1() throws IOException{
        // Same command 0x29 as cmd41v0b0, but with an empty payload.
        customCommand(0x29, "");

        return new FiscalResponse(0);
    }


    public FiscalResponse cmd42v0b0(String taxConversionStr) throws IOException{
        if(getChkInputParams()){
            // input-data validation
            if(taxConversionStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(taxConversionStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            // Same pattern as cmd41v0b0, with a limit of 28 characters.
            if(taxConversionStr.length() > 28)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
        }
        String str = new String("");

        if(getAutoCutInputParams() && taxConversionStr.length() > 28)
            str += taxConversionStr.substring(0, 28);
        else
            str += taxConversionStr;

        customCommand(0x2a, str);

        return new FiscalResponse(0);
    }

    public FiscalResponse cmd43v0b0(String repNoStr, String repDateStr) throws IOException{
        if(getChkInputParams()){
            // input-data validation
            if(repNoStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(repNoStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(repDateStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(repDateStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
        }
        String str = "";

        // The payload is "repNo,repDate", e.g. "5,010120" for values "5" and "010120".
        str += repNoStr;
        // ,
        str += ",";
        str += repDateStr;

        customCommand(0x2b, str);

        return new FiscalResponse(0);
    }

    public FiscalResponse cmd43v0b1(String modeStr) throws IOException{
        if(getChkInputParams()){
            // input-data validation
            if(modeStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(modeStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
        }
        // Uses the same command 0x2B as cmd43v0b0 but with a single mode field, and returns the
        // raw answer unsplit.
        String r = customCommand(0x2b, "" + modeStr);

        FiscalResponse fR = new FiscalResponse(1);
        fR.put("FP_ANSWER", r);

        return fR;
    }

    public FiscalResponse cmd44v0b0(String lineNoStr) throws IOException{
        if(getChkInputParams()){
            // input-data validation
            if(lineNoStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(lineNoStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            // The accepted range is 1 to 99 inclusive.
            if(toInt(lineNoStr) > 99)
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            if(toInt(lineNoStr) < 1)
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
        }
        customCommand(0x2c, "" + lineNoStr);

        return new FiscalResponse(0);
    }

    public FiscalResponse cmd48v0b0(String addLineTypeStr, String amntStr, String priceStr) throws IOException{
        if(getChkInputParams()){
            // input-data validation
            if(addLineTypeStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(addLineTypeStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            // Line type must be 1 to 16. Amount and price have only upper bounds, 99999999 and
            // 99999.
            if(toInt(addLineTypeStr) > 16)
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            if(toInt(addLineTypeStr) < 1)
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            if(amntStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(amntStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(toInt(amntStr) > 99999999)
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            if(priceStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(priceStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(toInt(priceStr) > 99999)
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
        }
        FiscalResponse fR;
        String str = new String("");
        str += addLineTypeStr;
        // ,
        str += ",";
        str += amntStr;
        // ,
        str += ",";
        str += priceStr;

        // This sends command 0x30, the same code openFiscalCheck uses, with "type,amount,price",
        // e.g. "3,100,250". The answer must hold two comma fields.
        String r = customCommand(0x30, str);
        String[] resp = split(r,new String[]{","});

        fR = new FiscalResponse(2);
        fR.put("RecCnt", resp[0]);
        fR.put("GlobRecCnt", resp[1]);

        return fR;
    }
}
