/*
 * Drives one fiscal printer through the stream pair handed to FPBase: each public command method
 * checks its string arguments when input checking is on, trims them to fixed widths when auto-cut
 * is on, joins them with the separators the device expects and sends them with a numeric code
 * through customCommand. Where the device answers, the reply is split on commas and stored under
 * named keys in a FiscalResponse; otherwise an empty FiscalResponse(0) is returned. The
 * constructor runs INIT, which sets the two input flags, identifies the device with two forms of
 * command 0x5a and, for model code 200001, loads the operator fields that openFiscalCheck later
 * sends. CHECK_STATUS turns set bits of the status bytes in mSB into FiscalPrinterException, with
 * the full set of bit checks only for model code 200001. checkAndResolve reads receipt state and
 * finishes or cancels an open receipt through cmd60v0b0, totalInCash, closeFiscalCheck and
 * cmd39v0b0.
 */
package com.mirivo.fiscalprinter.tza;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalPrinterException;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The identification fields below are written only by identifyDevice and initOperatorDefaults, and
 * read by INIT, CHECK_STATUS, checkAndResolve, openFiscalCheck and the getters; every command
 * method also depends on the two input flags that INIT stores in FPBase and reads back through
 * getChkInputParams and getAutoCutInputParams.
 */
public class FMP10TZA extends FPBase{

    // device identification (model, country, etc.)
    private int deviceType;    // 2-Full Fiscal Device
    /**
     * Holds -1 when identification matches no known name; 200001 turns on the operator defaults in
     * initOperatorDefaults and the full bit checks in CHECK_STATUS, and 100002 is set when the
     * first reply's name contains DP. The '#' reply can reset it to -1 again.
     */
    private int modelType;     // model type code
    /**
     * Stays -1 unless the '#' identification request is accepted; only the value 21, together with
     * deviceType 2 and the name FMP10, gives modelType 200001 after that request.
     */
    private int countryCode;
    /**
     * Filled from the fourth comma field of the '#' reply through toInt, otherwise left at -1.
     */
    private int dealerCode;
    /**
     * Comes from the fifth comma field of the '#' reply; its companion below comes from the sixth.
     */
    private int oMajorVersion; // -1 if cmd.# is not supported
    private int oBuildNumber;  // -1 if cmd.# is not supported
    /**
     * First taken from the first space or comma piece of the first identification reply, then
     * replaced by the third comma field of the '#' reply when that request is accepted;
     * identifyDevice matches it against FMP, DP and FMP10.
     */
    private String deviceName; // may be "FMP10"
    /**
     * Read through getSerialNumber; taken from the seventh piece of the first reply, or the eighth
     * comma field of the '#' reply. Several command methods declare a local String also named
     * buffer, which hides this field inside them, so they leave the serial number untouched.
     */
    private String buffer;     // used to store Serial No
    /**
     * openFiscalCheck sends these three fields as number, password and type joined by commas; only
     * initOperatorDefaults assigns them, so for other model codes they keep Java's default null,
     * which string concatenation writes out as the text null.
     */
    private String operatorNumber;
    private String operatorPassword;
    private String checkType; // fiscal check type
    /**
     * Reset at the start of identifyDevice and set when either identification request is rejected
     * with bit 1 or bit 0 of status byte 0; once set, the second reply is not parsed and the
     * values from the first reply stay in place.
     */
    private boolean commandFailed;

    /**
     * Before identifyDevice assigns it, deviceType holds Java's default 0, the value CHECK_STATUS
     * tests for; afterwards it is -1, 2 from a name match, or the first field of the '#' reply.
     */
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

    /**
     * Returns the field named buffer, which identifyDevice fills with the serial piece of
     * whichever identification reply it parsed last.
     */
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
     * Identifies the device with two requests on command 0x5a: first with '1', whose reply fills
     * the returned FiscalResponse and a first guess of every field, then with '#', whose
     * comma-separated reply overrides the fields when accepted. Rejections flagged by bit 1 or bit
     * 0 of status byte 0 are tolerated; any other FiscalPrinterException propagates, and an
     * IOException closes the connection before it is rethrown.
     */
    private FiscalResponse identifyDevice() throws IOException{
        // Starts as the empty string so that r is never null when the first request is rejected
        // and the split below still runs.
        String r = "";
        String[] pieces;

        // Cleared on every call so that a rejection remembered from an earlier identification does
        // not skip parsing of a '#' reply that is now accepted.
        commandFailed = false;
        // Seven entries are put below, one per piece of the first reply.
        FiscalResponse fR = new FiscalResponse(7);

        try{
            // 0x5a is 90, the same code and data that cmd90v0b0 sends; that method returns a
            // five-field view of the same reply, split on commas only.
            r = customCommand(0x5a, "1");
        } catch (FiscalPrinterException fpe){
            // sB is the status byte array carried by the exception; only byte 0 decides whether
            // the rejection is tolerated.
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
            // The streams are closed before rethrowing so a broken link is not left open; the
            // constructor catches the same exception and calls close again before passing it on.
            close();
            throw ioe;
        }
        // The first answer is split into seven pieces on commas and spaces; index 6 is taken as
        // the serial number. After a tolerated error it may be empty: missing pieces read as "".
        pieces = java.util.Arrays.copyOf(split(r, new String[]{",", " "}), 7);
        for(int i = 0; i < pieces.length; i++) if(pieces[i] == null) pieces[i] = "";
        // Keys are assigned by position only, and splitting on spaces as well as commas means a
        // value that itself contains a space moves every later piece one key along.
        fR.put("DeviceName", pieces[0]);
        fR.put("FwRev", pieces[1]);
        fR.put("FwDate", pieces[2]);
        fR.put("FwTime", pieces[3]);
        fR.put("Chk", pieces[4]);
        fR.put("Sw", pieces[5]);
        fR.put("Serial", pieces[6]);

        // set DeviceName, Serial, modelType (by default no model)
        modelType = -1;
        // Every numeric field starts at -1 so that, when the '#' request is rejected, callers can
        // tell these values were never reported by the device.
        deviceType = -1;
        countryCode = -1;
        deviceName = fR.get("DeviceName");
        dealerCode = -1;
        oMajorVersion = -1;
        oBuildNumber = -1;
        // Provisional serial from the first reply; replaced by the eighth comma field of the '#'
        // reply when that one is accepted.
        buffer = fR.get("Serial");
        // deviceType = 2 => Full Fiscal Mode.
        if(deviceName.contains("FMP")){
            modelType = 200001;
            deviceType = 2;
        }
        // The two name tests run one after the other, so a name containing both FMP and DP ends
        // with model code 100002; a name containing neither leaves modelType and deviceType at -1.
        if(deviceName.contains("DP")){
            modelType = 100002;
            deviceType = 2;
        }

        try{
            // The '#' form is sent even when the first request was rejected; its own rejection
            // only sets commandFailed, and the return below then keeps the values assigned above.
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
            // Same cleanup as for the first request: close, then rethrow the IOException to INIT.
            close();
            throw ioe;
        }
        // keep the identification from the first request if either one was rejected
        if(commandFailed)
            return fR;

        // The reply must hold at least eight comma fields: type, country, name, dealer, major
        // version, build, a skipped field and serial. Fewer fields make the indexing below throw
        // ArrayIndexOutOfBoundsException.
        pieces = split(r, new String[]{","});
        // toInt parses each numeric field; these assignments overwrite the values derived from the
        // name above.
        deviceType = toInt(pieces[0]);
        countryCode = toInt(pieces[1]);
        deviceName = pieces[2];
        dealerCode = toInt(pieces[3]);
        oMajorVersion = toInt(pieces[4]);
        oBuildNumber = toInt(pieces[5]);
        // pieces[6] is skipped
        buffer = pieces[7];
        // Reset so that only the exact combination tested below keeps a model code; a device named
        // with DP that answers '#' therefore ends with -1, and INIT then skips
        // initOperatorDefaults.
        modelType = -1;

        // Example: fields 2,21,FMP10,... give modelType 200001; 2,22,FMP10,... or 1,21,FMP10,...
        // leave it at -1. The comparison with FMP10 is exact and case-sensitive.
        if(deviceType == 2){ // 2-Full Fiscal Device
            if(countryCode == 21){
                if(deviceName.equals("FMP10")){
                    modelType = 200001;
                }
            }
        }
        // The returned response always carries the first reply's seven keys, even when the '#'
        // reply changed the fields; INIT does not use the return value.
        return fR;
    }

    /**
     * Basic init, overide to set a specific init
     * @throws IOException
     */
    @Override
    protected void INIT(boolean chkInput, boolean autoCut) throws IOException{
        setAutoCutInputParams(autoCut);
        setChkInputParams(chkInput);
        setLanguageIndex(0);
        identifyDevice();
        // A rejected '#' request still leaves 200001 from a name containing FMP, so such devices
        // get the defaults either way; -1 and other non-positive codes skip them.
        if(modelType > 0)
            initOperatorDefaults();
    }

    /**
     * Connects FPBase to the given streams with code page 1252 and identifies the device at once,
     * so a usable object exists only after identification has reached the device.
     */
    public FMP10TZA(InputStream i, OutputStream o) throws IOException{
        // code page 1252
        super(i, o, 1252);
        try{
            // Input checking starts off and auto-cut on, so until these flags are changed,
            // over-long values are trimmed silently instead of rejected with
            // IllegalArgumentException.
            INIT(false, true);
        } catch (IOException ioe){
            // close() releases the streams before the IOException from INIT reaches the caller, so
            // a failed construction does not leave them open.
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
        // deviceType is Java's default 0 until identifyDevice assigns it; in that state only bits
        // 1 and 0 of byte 0 are tested, the same two bits identifyDevice's catch blocks tolerate.
        if(getDeviceType() == 0){
            if((mSB[0] & 0x02) > 0)
                throw new FiscalPrinterException("Code of incoming command is invalid", mSB);
            else if((mSB[0] & 0x01) > 0)
                throw new FiscalPrinterException("Incoming data has syntax error.", mSB);
            
            // Returning here keeps the model-specific checks below from running while deviceType
            // is 0.
            return;
        }
        
        // Any other model code, including 100002 and -1, gets no status checks at all from this
        // method.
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
     * Opens a fiscal receipt with command 0x30 (48) and the three operator fields, and returns the
     * first two reply fields as RecCnt and GlobRecCnt. checkAndResolve shows the closing order
     * used elsewhere in this class: payment through totalInCash, then closeFiscalCheck.
     */
    public FiscalResponse openFiscalCheck() throws IOException{
        FiscalResponse fR = new FiscalResponse(2);

        // Open fiscal receipt
        String opLogin = new String("");
        // The data is number, password and type joined by commas; with fields that
        // initOperatorDefaults never set, each part is the text null.
        opLogin += operatorNumber;
        // ,
        opLogin += ",";
        opLogin += operatorPassword;
        // ,
        opLogin += ",";
        opLogin += checkType;

        // 0x30 is 48, the code cmd48v0b0 and cmd48v0b1 also send with their own comma-separated
        // fields and parse into the same two counters.
        String r = customCommand(0x30, opLogin);
        String[] resp = split(r,new String[]{","});

        // The reply must split into at least two fields, otherwise indexing throws
        // ArrayIndexOutOfBoundsException.
        fR.put("RecCnt", resp[0]);
        fR.put("GlobRecCnt", resp[1]);

        return fR;
    }

    /**
     * Registers one sale line with command 0x31 (49): name, tab, tax group, price with two
     * decimals, '*', quantity with three decimals. Example: ('Milk', 'A', '1.5', '2') sends Milk,
     * a tab, then A1.50*2.000.
     */
    public FiscalResponse sellThis(String itemName, String taxGroup,
                                   String unitRetailPrice, String quantity) throws IOException{
        // The checks run only when input checking is on; itemName has no check. Across this class
        // -10500 marks a missing or empty value, -10502 a value too long, and the other numbers
        // mark out-of-range or malformed values.
        if(getChkInputParams()){
            // input-data validation
            if(taxGroup == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(taxGroup.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            // A tax group longer than one character is rejected here; with checking off, the
            // auto-cut branch below trims it instead.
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
            // Only the first character is kept under auto-cut, so 'AB' becomes 'A'; with auto-cut
            // off the full string is sent as given.
            if(taxGroup.length() > 1)
                str += taxGroup.substring(0, 1);
            else
                str += taxGroup;
        } else
            str += taxGroup;

        // PRICE
        String adv = String.format(java.util.Locale.ROOT, "%.2f", toDouble(unitRetailPrice));
        // Locale.ROOT in the format keeps a dot as the decimal separator whatever the default
        // locale is, so 1.5 goes out as 1.50 rather than with a comma.
        str += adv;
        // *
        adv = String.format(java.util.Locale.ROOT, "%.3f", toDouble(quantity));
        // Three decimals for the quantity: '2' becomes 2.000, and values with more decimals are
        // rounded by String.format, for instance 1.23456 becomes 1.235.
        str += "*" + adv;

        customCommand(0x31, str);

        // No reply fields are parsed; FiscalResponse(0) is the empty result every command here
        // returns when it reads nothing back.
        return new FiscalResponse(0);
    }

    /**
     * Pays the open receipt with command 0x35 (53) and empty data, the same request cmd53v0b1
     * sends. The first reply field is split into a one-character PaidCode and the rest as
     * Amount_Out; a first field such as D12.50 gives D and 12.50.
     */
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

    /**
     * Closes the receipt with command 0x38 (56), the same code and reply parsing cmd56v0b0 uses.
     */
    public FiscalResponse closeFiscalCheck() throws IOException{
        FiscalResponse fR = new FiscalResponse(2);
        // Closes fiscal receipt.
        String r = customCommand(0x38, "");
        String[] resp = split(r,new String[]{","});

        fR.put("RecCnt", resp[0]);
        fR.put("GlobRecCnt", resp[1]);

        return fR;
    }

    /**
     * Reads receipt state with command 0x4c (76) and 'T', the code cmd76v0b0 sends, then tries to
     * leave the printer with no open receipt. Returns true when FT_Opened is 0 or the receipt
     * flagged by byte 2 bit 3 was finished, and for the receipt flagged by byte 2 bit 5 only if
     * cmd39v0b0 succeeds.
     */
    public boolean checkAndResolve() throws IOException {
        // The data is the single letter T; cmd76v0b0 instead sends whatever one character its
        // caller passes.
        String r = customCommand(0x4c, "" + "T");
        String[] resp = split(r,new String[]{","});
        boolean resolved = false;

        // The response is built only to read FT_Opened back out of it; it is not returned to the
        // caller. The reply needs at least four comma fields.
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
        // FT_Opened values other than 0 and 1 leave resolved false and try no closing command at
        // all.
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
                // Bits 3 and 5 of status byte 2 choose the closing path; when both are set, both
                // paths run, the sale path first.
                isOpenSell = getStatusBitBol(2, 3);
                isOpenVoid = getStatusBitBol(2, 5);
            } else{
                isOpenSell = getStatusBitBol(2, 3);
                isOpenVoid = getStatusBitBol(2, 5);
            }
            if(isOpenSell == true){
                // cmd60v0b0 sends command 60 with no data; if the printer rejects it with a
                // FiscalPrinterException, payment in cash and closing are done instead. An
                // IOException from any of these calls leaves the method.
                try{
                    cmd60v0b0();
                } catch (FiscalPrinterException fE){
                    // Pay total in cash.
                    totalInCash();
                    // Close fiscal check
                    closeFiscalCheck();
                }
                // Set after either route, so true does not say which one finished the receipt; an
                // exception thrown by the fallback itself propagates instead of reaching this
                // line.
                resolved = true;
            }
            if(isOpenVoid == true){
                try{
                    // cmd39v0b0 sends 0x27 (39); a FiscalPrinterException is swallowed, leaving
                    // resolved as the sale path set it, or false.
                    cmd39v0b0();
                    resolved = true;
                } catch (FiscalPrinterException fE){
                }
            }
        }
        return resolved;
    }

    /**
     * Sends 0x26 (38) with no data and returns the first two reply fields as RecCnt and
     * GlobRecCnt, the same shape openFiscalCheck and closeFiscalCheck return.
     */
    public FiscalResponse cmd38v0b0() throws IOException{
        FiscalResponse fR;
        String r = customCommand(0x26, "");
        String[] resp = split(r,new String[]{","});

        fR = new FiscalResponse(2);
        fR.put("RecCnt", resp[0]);
        fR.put("GlobRecCnt", resp[1]);

        return fR;
    }

    /**
     * Same as cmd38v0b0 but with code 0x27 (39); checkAndResolve calls it for the receipt flagged
     * by status byte 2 bit 5.
     */
    public FiscalResponse cmd39v0b0() throws IOException{
        FiscalResponse fR;
        String r = customCommand(0x27, "");
        String[] resp = split(r,new String[]{","});

        fR = new FiscalResponse(2);
        fR.put("RecCnt", resp[0]);
        fR.put("GlobRecCnt", resp[1]);

        return fR;
    }


    /**
     * Sends up to eight characters with 0x29 (41). With checking on, more than eight throws
     * -10502; with checking off and auto-cut on, ABCDEFGHIJ goes out as ABCDEFGH; with both off
     * the text is sent whole.
     */
    public FiscalResponse cmd41v0b0(String dTSS) throws IOException{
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

    /**
     * Same command 41 with empty data and no reply parsing.
     */
    public FiscalResponse cmd41v0b1() throws IOException{
        customCommand(0x29, "");

        return new FiscalResponse(0);
    }


    /**
     * Sends a text of 1 to 28 characters with 0x2a (42) and reads no reply.
     */
    public FiscalResponse cmd42v0b0(String taxConversionStr) throws IOException{
        if(getChkInputParams()){
            // input-data validation
            if(taxConversionStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(taxConversionStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(taxConversionStr.length() > 28)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
        }
        String str = new String("");

        // Example with checking off and auto-cut on: a 30-character value keeps characters 0 to 27
        // and drops the last two.
        if(getAutoCutInputParams() && taxConversionStr.length() > 28)
            str += taxConversionStr.substring(0, 28);
        else
            str += taxConversionStr;

        customCommand(0x2a, str);

        return new FiscalResponse(0);
    }

    /**
     * Sends number and date joined by a comma with 0x2b (43); only presence is checked, not
     * format, so 5 and any date text become 5, the comma and that text.
     */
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

        str += repNoStr;
        // ,
        str += ",";
        str += repDateStr;

        customCommand(0x2b, str);

        return new FiscalResponse(0);
    }

    /**
     * Same code 43 with a single mode value; the raw reply is returned whole under FP_ANSWER
     * without splitting.
     */
    public FiscalResponse cmd43v0b1(String modeStr) throws IOException{
        if(getChkInputParams()){
            // input-data validation
            if(modeStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(modeStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
        }
        String r = customCommand(0x2b, "" + modeStr);

        FiscalResponse fR = new FiscalResponse(1);
        fR.put("FP_ANSWER", r);

        return fR;
    }

    /**
     * Sends a line number 1 to 99 with 0x2c (44). The range is checked on the value toInt gives,
     * while the text itself is sent as given, so 07 passes and goes out as 07.
     */
    public FiscalResponse cmd44v0b0(String lineNoStr) throws IOException{
        if(getChkInputParams()){
            // input-data validation
            if(lineNoStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(lineNoStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(toInt(lineNoStr) > 99)
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            if(toInt(lineNoStr) < 1)
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
        }
        customCommand(0x2c, "" + lineNoStr);

        return new FiscalResponse(0);
    }

    /**
     * Sends type, amount and price joined by commas with 0x30 (48), the code openFiscalCheck uses,
     * and parses the same two counters. Limits: type 1 to 16, amount up to 99999999, price up to
     * 99999, all compared through toInt.
     */
    public FiscalResponse cmd48v0b0(String addLineTypeStr, String amntStr, String priceStr) throws IOException{
        if(getChkInputParams()){
            // input-data validation
            if(addLineTypeStr == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(addLineTypeStr.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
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

        String r = customCommand(0x30, str);
        String[] resp = split(r,new String[]{","});

        fR = new FiscalResponse(2);
        fR.put("RecCnt", resp[0]);
        fR.put("GlobRecCnt", resp[1]);

        return fR;
    }


	private String textValue;

	/*Methods*/
	public FiscalResponse cmd48v0b1(java.lang.String RegisterIndex,java.lang.String RegisterNumber,java.lang.String ManagerNumber,java.lang.String TillNumber,java.lang.String TTN,java.lang.String DocNo,java.lang.String DocDate,java.lang.String FiscMemNo) throws IOException
	{
		// Builds eight comma-separated values for command 48: register index 1 to 16, register
		// number up to 99999999, manager number up to 99999, then five text values checked only
		// for presence. The reply is parsed like cmd48v0b0's.
		if (getChkInputParams()) {// Must be done input param check?
			if (RegisterIndex == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (RegisterIndex.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toInt(RegisterIndex) > 16) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}
			if (toInt(RegisterIndex) < 1) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			}
			
			if (RegisterNumber == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (RegisterNumber.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toInt(RegisterNumber) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}
			
			if (ManagerNumber == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ManagerNumber.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toInt(ManagerNumber) > 99999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}
			
			if (TillNumber == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (TillNumber.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			
			if (TTN == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (TTN.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			
			if (DocNo == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DocNo.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			
			if (DocDate == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DocDate.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			
			if (FiscMemNo == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (FiscMemNo.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			
		}
		String str = "";
		str += RegisterIndex;
		str += ",";
		str += RegisterNumber;
		str += ",";
		str += ManagerNumber;
		str += ",";
		str += TillNumber;
		str += ",";
		str += TTN;
		str += ",";
		str += DocNo;
		str += ",";
		str += DocDate;
		str += ",";
		str += FiscMemNo;
	
		// 48 in decimal is the 0x30 that openFiscalCheck and cmd48v0b0 write in hex; the split
		// reply must hold at least two fields.
		String[] ret = split(customCommand(48, str), new String[] { "," });
		FiscalResponse resp = new FiscalResponse(2);
		resp.put("RecCnt", ret[0]);
		resp.put("GlobRecCnt", ret[1]);
		return resp;
	}

	/**
	 * Sends a tab, the department letter and the price with no separator between the last two, so
	 * ('B', '12.00') becomes a tab followed by B12.00 under command 49.
	 */
	public FiscalResponse cmd49v0b0(java.lang.String DepIndex,java.lang.String Price) throws IOException
	{
		if (getChkInputParams()) {// Must be done input param check?
			if (DepIndex == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DepIndex.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			boolean found=false;
			// The match is exact and case-sensitive, so 'a' or 'A ' fails with -10504; only the
			// five single capital letters pass.
			for (String item:new String[] {"A", "B", "C", "D", "E" }){
				if (item.equals(DepIndex)){
					found=true;
					break;
				}
			}	
			if (!found) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (Price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Price) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			
		}
		String str = "";
		str += "\t";
		str += DepIndex;
		str += Price;
	
		// 49 is the decimal form of the 0x31 that sellThis and cmd49v0b4 to cmd49v0b7 send.
		customCommand(49, str);
		return new FiscalResponse(0);
	}

	/**
	 * Builds the data for command 49 as name, newline, second name, tab, letter, quantity, '*',
	 * price, '#', code, ',', adjPrc. Example: ('Tea', 'Green', 'A', '2', '3.00', 'X1', '-5') gives
	 * Tea, newline, Green, tab, A2*3.00#X1,-5.
	 */
	public FiscalResponse cmd49v0b1(java.lang.String ItemName,java.lang.String ItemName2,java.lang.String DepIndex,java.lang.String Quantity,java.lang.String Price,java.lang.String Code,java.lang.String adjPrc) throws IOException
	{
		if (getChkInputParams()) {// Must be done input param check?
			if (ItemName == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() > 28) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (ItemName2 == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName2.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName2.length() > 28) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (DepIndex == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DepIndex.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			boolean found=false;
			for (String item:new String[] {"A", "B", "C", "D", "E" }){
				if (item.equals(DepIndex)){
					found=true;
					break;
				}
			}	
			if (!found) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (Quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Quantity) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			
			if (Price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			// Here the quantity limit reports -10506 and the price limit -10508, the opposite
			// pairing from sellThis.
			if (toDouble(Price) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			
			if (Code == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() > 8) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (adjPrc == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (adjPrc.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			// adjPrc is limited to -99..99 here, while cmd49v0b2 allows up to ±99999999 and puts
			// ';' before it instead of ','.
			if (toDouble(adjPrc) > 99) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
				if (toDouble(adjPrc) < -99) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			}
			
		}
		String str = "";
		// Ternary form of the auto-cut rule: with auto-cut on keep at most 28 characters,
		// otherwise send the value as given; the same pattern trims the code to 8 below.
		str += getAutoCutInputParams()?(ItemName.length()>28?ItemName.substring(0,28):ItemName):ItemName;
		str += "\n";
		str += getAutoCutInputParams()?(ItemName2.length()>28?ItemName2.substring(0,28):ItemName2):ItemName2;
		str += "\t";
		str += DepIndex;
		str += Quantity;
		str += "*";
		str += Price;
		str += "#";
		str += getAutoCutInputParams()?(Code.length()>8?Code.substring(0,8):Code):Code;
		str += ",";
		str += adjPrc;
	
		customCommand(49, str);
		return new FiscalResponse(0);
	}

	/**
	 * Same layout and checks as cmd49v0b1 except ';' before the last value and a wider range for
	 * it, ±99999999. Example: ('Tea', 'Green', 'A', '2', '3.00', 'X1', '10') ends in #X1;10.
	 */
	public FiscalResponse cmd49v0b2(java.lang.String ItemName,java.lang.String ItemName2,java.lang.String DepIndex,java.lang.String Quantity,java.lang.String Price,java.lang.String Code,java.lang.String adjPrc) throws IOException
	{
		if (getChkInputParams()) {// Must be done input param check?
			if (ItemName == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() > 28) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (ItemName2 == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName2.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName2.length() > 28) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (DepIndex == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DepIndex.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			boolean found=false;
			for (String item:new String[] {"A", "B", "C", "D", "E" }){
				if (item.equals(DepIndex)){
					found=true;
					break;
				}
			}	
			if (!found) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (Quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Quantity) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			
			if (Price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Price) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			
			if (Code == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() > 8) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (adjPrc == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (adjPrc.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(adjPrc) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
				if (toDouble(adjPrc) < -99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			}
			
		}
		String str = "";
		str += getAutoCutInputParams()?(ItemName.length()>28?ItemName.substring(0,28):ItemName):ItemName;
		str += "\n";
		str += getAutoCutInputParams()?(ItemName2.length()>28?ItemName2.substring(0,28):ItemName2):ItemName2;
		str += "\t";
		str += DepIndex;
		str += Quantity;
		str += "*";
		str += Price;
		str += "#";
		str += getAutoCutInputParams()?(Code.length()>8?Code.substring(0,8):Code):Code;
		str += ";";
		str += adjPrc;
	
		customCommand(49, str);
		return new FiscalResponse(0);
	}

	/**
	 * Like cmd49v0b2 with a single text line: name, tab, letter, quantity, '*', price, '#', code,
	 * ';', value. Example: ('Tea', 'B', '1', '2.50', 'C7', '0') gives Tea, tab, B1*2.50#C7;0.
	 */
	public FiscalResponse cmd49v0b3(java.lang.String ItemName,java.lang.String DepIndex,java.lang.String Quantity,java.lang.String Price,java.lang.String Code,java.lang.String adjPrc) throws IOException
	{
		if (getChkInputParams()) {// Must be done input param check?
			if (ItemName == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (ItemName.length() > 28) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (DepIndex == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (DepIndex.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			boolean found=false;
			for (String item:new String[] {"A", "B", "C", "D", "E" }){
				if (item.equals(DepIndex)){
					found=true;
					break;
				}
			}	
			if (!found) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (Quantity == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Quantity.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Quantity) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
			
			if (Price == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Price.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(Price) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10508)");
			}
			
			if (Code == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (Code.length() > 8) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			}
			
			if (adjPrc == null) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (adjPrc.length() == 0) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			}
			if (toDouble(adjPrc) > 99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			}
				if (toDouble(adjPrc) < -99999999) {
				throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			}
			
		}
		String str = "";
		str += getAutoCutInputParams()?(ItemName.length()>28?ItemName.substring(0,28):ItemName):ItemName;
		str += "\t";
		str += DepIndex;
		str += Quantity;
		str += "*";
		str += Price;
		str += "#";
		str += getAutoCutInputParams()?(Code.length()>8?Code.substring(0,8):Code):Code;
		str += ";";
		str += adjPrc;
	
		customCommand(49, str);
		return new FiscalResponse(0);
	}




    //0xb4 (180)
    //Parameters:
    //Tax group – 1 symbol (A, B, C, D, E)
    //Price
    //Quantity
    //Item text - up to 8 symbols
    //Subtotal amount
    public FiscalResponse cmd49v0b4(String taxgroup, String price, String quantity, String itemText, String subtAmount) throws IOException {
        // Unlike cmd49v0b1 to cmd49v0b3, the data puts the price before '*' and the quantity after
        // it. Example: ('A', '4.00', '3', 'AB', '10') sends a tab followed by A4.00*3#AB;10.
        if (getChkInputParams()) {
            if (taxgroup == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (taxgroup.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            String taxGroups[] = {"A", "B", "C", "D", "E"};
            boolean isOkCharFound = false;
            for (String t : taxGroups) {
                if (t.equals(taxgroup)) {
                    isOkCharFound = true;
                    break;
                }
            }
            if (!isOkCharFound) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }

            if (price == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (price.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toDouble(price) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if(quantity == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(quantity.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toDouble(quantity) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

            if(itemText == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText.length() > 8)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

            if(subtAmount == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(subtAmount.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

            // The subtotal is the only value here with a lower bound; price and quantity are only
            // limited from above.
            if (toDouble(subtAmount) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if (toDouble(subtAmount) < -99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10507)");

        }//if chk


        String parInput = "";
        parInput += "\t";
        parInput += taxgroup;
        parInput += price;
        parInput += "*";
        parInput += quantity;
        parInput += "#";

        // The item text is cut to 8 characters only with auto-cut on; with checking on, a longer
        // text has already thrown -10502 above.
        if(getAutoCutInputParams()) {
            if(itemText.length() > 8) {
                parInput += itemText.substring(0, 8);
            }
            else {
                parInput += itemText;
            }
        }
        else {
            parInput += itemText;
        }

        parInput += ";";
        parInput += subtAmount;

        // 0x31 is 49, the same command the methods written with decimal codes send.
        customCommand(0x31, parInput);
        return new FiscalResponse(0);
    }


    //0xb5 (181)
    /*
    Parameters:
    Item text – 1 to 28 symbols
    Tax group – 1 symbol (A, B, C, D, E)
    Price
    Quantity
    Item text - up to 8 symbols
    Subtotal amount
     */

    public FiscalResponse cmd49v0b5(String itemText1, String taxgroup, String price, String quantity, String itemText2, String subtAmount) throws IOException {
        // Like cmd49v0b4 but the data begins with a newline and a first item text of up to 28
        // characters before the tab. Example: ('Bread', 'A', '4.00', '3', 'AB', '10') sends a
        // newline, Bread, a tab, then A4.00*3#AB;10.
        if (getChkInputParams()) {
            if (itemText1 == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (itemText1.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText1.length() > 28)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

            if (taxgroup == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (taxgroup.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            String taxGroups[] = {"A", "B", "C", "D", "E"};
            boolean isOkCharFound = false;
            for (String t : taxGroups) {
                if (t.equals(taxgroup)) {
                    isOkCharFound = true;
                    break;
                }
            }
            if (!isOkCharFound) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }

            if (price == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (price.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toDouble(price) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if(quantity == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(quantity.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toDouble(quantity) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

            if(itemText2 == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText2.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText2.length() > 8)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

            if(subtAmount == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(subtAmount.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

            if (toDouble(subtAmount) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if (toDouble(subtAmount) < -99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10507)");

        }//if chk


        String parInput = "";

        // The leading newline comes before the first item text here and in cmd49v0b7; cmd49v0b6
        // starts directly with the text.
        parInput += "\n";

        if(getAutoCutInputParams()) {

                if(itemText1.length() > 28)
                    parInput += itemText1.substring(0, 28);
                else
                    parInput += itemText1;
        }
        else {
                parInput += itemText1;
        }

        parInput += "\t";
        parInput += taxgroup;
        parInput += price;
        parInput += "*";
        parInput += quantity;
        parInput += "#";

        if(getAutoCutInputParams()) {
            if(itemText2.length() > 8) {
                parInput += itemText2.substring(0, 8);
            }
            else {
                parInput += itemText2;
            }
        }
        else {
            parInput += itemText2;
        }

        parInput += ";";
        parInput += subtAmount;

        customCommand(0x31, parInput);
        return new FiscalResponse(0);
    }


    //0xb6 (182)
    /*
    Item text – 1 to 28 symbols
    Tax group – 1 symbol (A, B, C, D, E)
    Price
    Quantity
    Item text - up to 8 symbols
    Percent - from -99 to 99
     */

    public FiscalResponse cmd49v0b6(String itemText1, String taxgroup, String price, String quantity, String itemText2, String percent) throws IOException {
        // Same fields as cmd49v0b5 but ending with ',' and a percent in -99..99, and without a
        // leading newline. Example: ('Tea', 'A', '4.00', '3', 'AB', '-5') gives Tea, tab,
        // A4.00*3#AB,-5.
        if (getChkInputParams()) {
            if (itemText1 == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (itemText1.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText1.length() > 28)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

            if (taxgroup == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (taxgroup.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            String taxGroups[] = {"A", "B", "C", "D", "E"};
            boolean isOkCharFound = false;
            for (String t : taxGroups) {
                if (t.equals(taxgroup)) {
                    isOkCharFound = true;
                    break;
                }
            }
            if (!isOkCharFound) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }

            if (price == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (price.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toDouble(price) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if(quantity == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(quantity.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toDouble(quantity) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

            if(itemText2 == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText2.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText2.length() > 8)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

            if(percent == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(percent.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

            // The percent bounds are inclusive: 99 and -99 pass, 99.5 fails with -10506 and -99.5
            // with -10507.
            if (toDouble(percent) > 99.0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if (toDouble(percent) < -99.0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10507)");

        }//if chk


        String parInput = "";

        if(getAutoCutInputParams()) {

            if(itemText1.length() > 28)
                parInput += itemText1.substring(0, 28);
            else
                parInput += itemText1;
        }
        else {
            parInput += itemText1;
        }

        parInput += "\t";
        parInput += taxgroup;
        parInput += price;
        parInput += "*";
        parInput += quantity;
        parInput += "#";

        if(getAutoCutInputParams()) {
            if(itemText2.length() > 8) {
                parInput += itemText2.substring(0, 8);
            }
            else {
                parInput += itemText2;
            }
        }
        else {
            parInput += itemText2;
        }

        parInput += ",";
        parInput += percent;

        customCommand(0x31, parInput);
        return new FiscalResponse(0);
    }


    //0xb7 (183)
    /*
    Item text – 1 to 28 symbols
    Tax group – 1 symbol (A, B, C, D, E)
    Price
    Quantity
    Item text - up to 8 symbols
    Percent - from -99 to 99
     */


    public FiscalResponse cmd49v0b7(String itemText1, String taxgroup, String price, String quantity, String itemText2, String percent) throws IOException {
        // Same checks and fields as cmd49v0b6; the only difference is the newline at the very
        // start of the data.
        if (getChkInputParams()) {
            if (itemText1 == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (itemText1.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText1.length() > 28)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

            if (taxgroup == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (taxgroup.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            String taxGroups[] = {"A", "B", "C", "D", "E"};
            boolean isOkCharFound = false;
            for (String t : taxGroups) {
                if (t.equals(taxgroup)) {
                    isOkCharFound = true;
                    break;
                }
            }
            if (!isOkCharFound) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }

            if (price == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (price.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toDouble(price) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if(quantity == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(quantity.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toDouble(quantity) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

            if(itemText2 == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText2.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText2.length() > 8)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

            if(percent == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(percent.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

            if (toDouble(percent) > 99.0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if (toDouble(percent) < -99.0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10507)");

        }//if chk


        String parInput = "";

        // The newline is added before any item text, so the data always starts with it whatever
        // the auto-cut setting.
        parInput += "\n";

        if(getAutoCutInputParams()) {

            if(itemText1.length() > 28)
                parInput += itemText1.substring(0, 28);
            else
                parInput += itemText1;
        }
        else {
            parInput += itemText1;
        }

        parInput += "\t";
        parInput += taxgroup;
        parInput += price;
        parInput += "*";
        parInput += quantity;
        parInput += "#";

        if(getAutoCutInputParams()) {
            if(itemText2.length() > 8) {
                parInput += itemText2.substring(0, 8);
            }
            else {
                parInput += itemText2;
            }
        }
        else {
            parInput += itemText2;
        }

        parInput += ",";
        parInput += percent;

        customCommand(0x31, parInput);
        return new FiscalResponse(0);
    }


    //0xb9 (185)
    /*
Item name – up to 28 symbols
Item text – up to 28 symbols
Tax group – 1 symbol (A, B, C, D, E)
Price
Quantity
Item text - up to 8 symbols
    */
    public FiscalResponse cmd49v0b9(String itemName, String itemText, String taxgroup, String price, String quantity, String itemText2) throws IOException {
        // Two text lines of up to 28 characters joined by a newline, then tab, group letter,
        // price, '*', quantity, '#', and a short text of up to 8 characters, with no trailing
        // value. Example: ('Soap', 'Lemon', 'C', '1.20', '2', 'S1') ends in C1.20*2#S1.
        if (getChkInputParams()) {
            if (itemName == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (itemName.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (itemName.length() > 28)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

            if (itemText == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (itemText.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (itemText.length() > 28)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

            if (taxgroup == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (taxgroup.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            String taxGroups[] = {"A", "B", "C", "D", "E"};
            boolean isOkCharFound = false;
            for (String t : taxGroups) {
                if (t.equals(taxgroup)) {
                    isOkCharFound = true;
                    break;
                }
            }
            if (!isOkCharFound) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
            }

            if (price == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (price.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toDouble(price) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if(quantity == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(quantity.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toDouble(quantity) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10508)");

            if(itemText2 == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText2.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(itemText2.length() > 8)
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

        }//if chk

        String parInput = "";

        if(getAutoCutInputParams()) {

            if(itemName.length() > 28)
                parInput += itemName.substring(0, 28);
            else
                parInput += itemName;
        }
        else {
            parInput += itemName;
        }

        parInput += "\n";

        if(getAutoCutInputParams()) {

            if(itemText.length() > 28)
                parInput += itemText.substring(0, 28);
            else
                parInput += itemText;
        }
        else {
            parInput += itemText;
        }

        parInput += "\t";
        parInput += taxgroup;
        parInput += price;
        parInput += "*";
        parInput += quantity;
        parInput += "#";

        if(getAutoCutInputParams()) {
            if(itemText2.length() > 8) {
                parInput += itemText2.substring(0, 8);
            }
            else {
                parInput += itemText2;
            }
        }
        else {
            parInput += itemText2;
        }

        // 0x31 is 49; no reply fields are read.
        customCommand(0x31, parInput);
        return new FiscalResponse(0);
    }

/**
 * Implements communication protocol for fiscal printer Mirivo FMP-10TZA
 */
    
   
    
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
        // Example: ('C', '2.50', '4', 'PROMO', '-10') sends a tab followed by C2.50*4#PROMO,-10
        // under command 49; the first argument must be one of the five capital letters.
        if (getChkInputParams()) {
            if (pName==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pName.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
 
            // Check pName pattern
            boolean match = false;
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
            if (toDouble(pQuantity)>(double)(99999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10508)"); } 
            if (pDiscount==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pDiscount.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pDiscount.length()>8 ) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
            if (pTaxGr==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTaxGr.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toDouble(pTaxGr)>(double)(99.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10506)"); } 
            if (toDouble(pTaxGr)<(double)(-99.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10507)"); } 
        } 

        String line = "";
        line += "\t";
        line += pName;
        line += pUnitPrice;
        line += "*";
        line += pQuantity;
        line += "#";
        // Only the value after '#' is subject to the 8-character cut; the price and quantity are
        // sent exactly as passed.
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
        // Example: ('Line1', 'Line2', 'B', '9.99', '1', 'CODE') sends Line1, newline, Line2, tab,
        // B9.99*1#CODE under command 49, with nothing after the '#' value.
        if (getChkInputParams()) {
            if (pPrn==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pPrn.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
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

        String line = "";
        // Each text line is cut to 28 characters independently when auto-cut is on.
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
        // Example: ('Line1', 'A', '5', '2', 'X') sends Line1, tab, A5*2#X under command 49; the
        // second argument must be one of the five capital letters.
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
        // Both values must be 1 to 6 characters when checking is on; the reply must split into at
        // least five comma fields.
        if (getChkInputParams()) {
            if (pUse==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pUse.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pUse.length()>6) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
            if (pTerminator==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTerminator.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pTerminator.length()>6) { throw new IllegalArgumentException("Wrong input data. Error number(-10502)"); } 
        } 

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
        // The two values are sent as first, comma, second, for example AB,CD, with command 50.
        String[] strTmp = split(customCommand(50,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(6);

        String strTmp0 = strTmp[0];
        // The first reply field is split after its first character: a field P12 gives F_RESULT P
        // and AA 12; an empty first field throws StringIndexOutOfBoundsException.
        fr.put("F_RESULT"      , strTmp0.substring(0, 1));
        fr.put("AA"            , strTmp0.substring(1) );
        String strTmp1 = strTmp[1];
        // substring(0) returns the whole field, so these lines copy fields 1 to 4 unchanged.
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
        // Sends one value with command 51 and maps seven reply fields to SubTotal and TaxA to
        // TaxF. Only the upper bound 1 is checked through toInt.
        if (getChkInputParams()) {
            if (pDiscount==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pDiscount.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toInt(pDiscount)>(int)(1)) { throw new IllegalArgumentException("Wrong input data. Error number(-10511)"); } 
        } 

        String line = "";
        line += pDiscount;
        String[] strTmp = split(customCommand(51,line), new String[] { "," }); 

        // The reply must hold at least seven comma fields or the indexing below throws.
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
        // Sends type, comma, amount with command 51; the amount is only checked for presence, and
        // the reply is read the same way as in cmd51v0b0.
        if (getChkInputParams()) {
            if (pPayType==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pPayType.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toInt(pPayType)>(int)(1)) { throw new IllegalArgumentException("Wrong input data. Error number(-10511)"); } 
            if (pAmount==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pAmount.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
        } 

        String line = "";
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
        // Same as cmd51v0b1 except ';' before the second value; the reply is parsed identically
        // into seven keys.
        if (getChkInputParams()) {
            if (pPayType==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pPayType.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toInt(pPayType)>(int)(1)) { throw new IllegalArgumentException("Wrong input data. Error number(-10511)"); } 
            if (pBarcode==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pBarcode.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
        } 

        String line = "";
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
        // Sends mode letter, '+', amount with command 53. The mode must be one of P, N, C, D, I,
        // J, K and the amount at most 999999999, ten times the item limits. Example: ('C', '100')
        // sends C+100.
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
            if (pAmount==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pAmount.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toDouble(pAmount)>(double)(999999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10506)"); } 
        } 

        String line = "";
        line += pPayMode;
        line += "+";
        line += pAmount;
        String[] strTmp = split(customCommand(53,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(2);

        String strTmp0 = strTmp[0];
        // Same split as totalInCash: one character of code, the rest as the amount.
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

        // Empty data, the same request totalInCash sends with 0x35, parsed the same way.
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
        // Sends only the mode letter, for example P, and reads the same two keys back.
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
        // Sends only the amount, without a mode letter or '+'.
        if (getChkInputParams()) {
            if (pAmount==null) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (pAmount.length()==0) { throw new IllegalArgumentException("Wrong input data. Error number(-10500)"); } 
            if (toDouble(pAmount)>(double)(999999999.0)) { throw new IllegalArgumentException("Wrong input data. Error number(-10506)"); } 
        } 

        String line = "";
        line += pAmount;
        String[] strTmp = split(customCommand(53,line), new String[] { "," }); 

        FiscalResponse fr = new FiscalResponse(2);

        String strTmp0 = strTmp[0];
        fr.put("PaidCode"      , strTmp0.substring(0, 1));
        fr.put("Amount_Out"    , strTmp0.substring(1) );

        return fr;
    }

    private String str;

    /**
     * Sends one text line of up to 28 characters with command 54; nothing is read from the reply.
     */
    public FiscalResponse cmd54v0b0(String msg) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;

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

        // With auto-cut on, a 30-character message keeps its first 28 characters; with auto-cut
        // off it is sent whole even when checking is off.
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

        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Command 56 with no data, parsed into the same two counters as closeFiscalCheck; ri walks the
     * fields in order.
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
     * Sends code, '*', price, '#', info, ',', quantity with command 58. Example: ('12', '1.50',
     * 'INFO', '2') sends 12*1.50#INFO,2. Checks: code 1 to 999999999 via toInt, price 0.001 to
     * 99999999, info up to 8 characters, quantity -99 to 99.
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
            // The lower bound 0.001 rejects zero and negative prices with -10509.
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
            // The quantity may be negative down to -99; both bounds are inclusive.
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
     * Same prefix as cmd58v0b0 but ends with ';' and an article code of up to 8 characters instead
     * of a quantity: ('12', '1.50', 'INFO', 'A1') sends 12*1.50#INFO;A1.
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

        cmd += ";";

        // The article code is cut separately from the info text, each to 8 characters.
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
     * Sends code, '*', price, '#', info with no trailing value, under command 58.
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
     * Sends only code, '*', price under command 58, for example 12*1.50.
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
     * Sends only the code under command 58; the range 1 to 999999999 is checked through toInt.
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
    /**
     * Command 60 with empty data; checkAndResolve relies on the FiscalPrinterException it may
     * throw to switch to cash payment and closing.
     */
    public FiscalResponse cmd60v0b0() throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        String cmd = "";

        this.customCommand(60, cmd);

        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Sends two values of up to 8 characters separated by a single space under command 61, for
     * example A1 and INFO become A1 INFO.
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
     * Command 62 with empty data; the whole reply goes under FP_ANSWER without splitting.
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
     * Same request as cmd62v0b0, but the first reply field is cut at fixed positions: day at 0,
     * month at 3, two-digit year at 6, hour at 9, minutes at 12, seconds at 15. One separator
     * character sits between parts, and a field shorter than 17 characters throws.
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

        result.put("DD",dataSrc[ri].substring(0,2));
        result.put("MM",dataSrc[ri].substring(3,5));
        result.put("YY",dataSrc[ri].substring(6,8));
        result.put("HH",dataSrc[ri].substring(9,11));
        result.put("MINUTES",dataSrc[ri].substring(12,14));
        result.put("SS",dataSrc[ri].substring(15,17));

        return result;
    }
    /**
     * With checking on, only the text 0 is accepted; the reply maps eight comma fields in order to
     * Closure, TotA to TotF and ClosureDate.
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

        // The value is sent as given with command 64; with checking off any text passes through
        // unchanged.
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
     * Same input rule as cmd64v0b0 but command 65, reading six totals, TotA to TotF.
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
    /**
     * Command 68 with empty data; the whole reply goes under Logical without splitting.
     */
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
     * Joins the three values with no separator, so ('0', 'a', 'b') sends 0ab under command 69.
     * Only the first value is checked; the reply maps seven fields, Closure and TotA to TotF.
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
     * Sends a value of up to 9 characters with command 70. With checking on, notDbl rejects text
     * that is not a decimal number with -10505; the reply gives ExitCode, CashSum, ServIn and
     * ServOut.
     */
    public FiscalResponse cmd70v0b0(String CashSum) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        int ri=0;

        if(getChkInputParams())
        {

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

        // With auto-cut on, a 10-character value keeps its first 9 characters.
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
    /**
     * Command 71 with empty data; no reply fields are read.
     */
    public FiscalResponse cmd71v0b0() throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;
        String cmd = "";

        this.customCommand(71, cmd);

        result = new FiscalResponse(0);

        return result;
    }
    /**
     * Joins a one-character type, a code of up to four digits, ',' and a price of up to four
     * digits: ('A', '12', '99') sends A12,99 under command 73. The type has only a length check,
     * so an empty type passes and the code follows directly.
     */
    public FiscalResponse cmd73v0b0(String Type, String PLU, String Price) throws java.io.IOException {

        /* Lib variables define */
        FiscalResponse result = null;

        if(getChkInputParams())
        {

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
            // notInt runs before the length check, so a five-digit number reports -10502 and a
            // non-number reports -10510.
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



	/**
	 * Sends at most one character with command 76 and maps four reply fields, FT_Opened,
	 * Sales_Num, Amount and Tender, the same keys checkAndResolve reads.
	 */
	public FiscalResponse cmd76v0b0( String IN_TransactionId ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (!(IN_TransactionId.length() <= 1)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}

		int cmd = 76;

		// Prepare input params
		String inParams = "";
		// inParams is still empty here, so each branch adds the value once; with auto-cut on TX
		// becomes T.
		inParams += (getAutoCutInputParams() ? (IN_TransactionId.length() > 1 ? inParams + IN_TransactionId.substring(0, 1) : inParams + IN_TransactionId) : inParams + IN_TransactionId);

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(4);
		resp.put("FT_Opened", data[0]);
		resp.put("Sales_Num", data[1]);
		resp.put("Amount", data[2]);
		resp.put("Tender", data[3]);

		// Return response
		return resp;
	}

	/**
	 * Type and rate are 1 to 6 characters when checking is on; the first value has no check and
	 * may be any length.
	 */
	public FiscalResponse cmd79v0b0( String IN_Barcode, String IN_Type, String IN_Rate ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Type == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Type.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Type.length() <= 6)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (IN_Rate == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Rate.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Rate.length() <= 6)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}

		int cmd = 79;

		// Prepare input params (the first value is sent without a separator before the second)
		String inParams = "";
		// Example: ('12', 'AB', '5') sends 12AB,5 under command 79.
		inParams += IN_Barcode;
		inParams = (getAutoCutInputParams() ? (IN_Type.length() > 6 ? inParams + IN_Type.substring(0, 6) : inParams + IN_Type) : inParams + IN_Type);
		inParams += ",";
		inParams = (getAutoCutInputParams() ? (IN_Rate.length() > 6 ? inParams + IN_Rate.substring(0, 6) : inParams + IN_Rate) : inParams + IN_Rate);

		// Send command
		customCommand(cmd, inParams);

		//Parse response params is not required

		// Return response
		return new FiscalResponse(0);
	}

	/**
	 * Sends the given value as the whole data of command 80; only presence is checked.
	 */
	public FiscalResponse cmd80v0b0( String IN_Barcode ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Barcode == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Barcode.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
		}

		int cmd = 80;

		// Prepare input params
		String inParams = "";
		inParams += IN_Barcode;

		// Send command
		customCommand(cmd, inParams);

		//Parse response params is not required

		// Return response
		return new FiscalResponse(0);
	}

	/**
	 * Sends nine comma-separated values with command 83: decimals 0 to 3, switches only '0', a
	 * multiplier up to 6 characters and six tax rates from 0 to 99. The reply lists the multiplier
	 * first, then decimals and switches, before the six rates.
	 */
	public FiscalResponse cmd83v0b0( String IN_Decimals, String IN_EnabledSwitches, String IN_Multiplier, String IN_TaxA, String IN_TaxB, String IN_TaxC, String IN_TaxD, String IN_TaxE, String IN_TaxF ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Decimals == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Decimals.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			// The negated comparisons express the range 0 to 3 inclusive: -1 fails with -10512 and
			// 4 with -10511.
			if (!(toInt(IN_Decimals) >= 0)) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
			if (!(toInt(IN_Decimals) <= 3)) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			if (IN_EnabledSwitches == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_EnabledSwitches.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			{
				boolean allowedParam = false;
				for (String allowed : new String [] { "0" }) {
					if (allowed.equals(IN_EnabledSwitches)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (IN_Multiplier == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Multiplier.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Multiplier.length() <= 6)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
			if (IN_TaxA == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxA.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxA) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxA) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (IN_TaxB == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxB.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxB) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxB) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (IN_TaxC == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxC.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxC) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxC) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (IN_TaxD == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxD.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxD) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxD) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (IN_TaxE == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxE.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxE) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxE) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
			if (IN_TaxF == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_TaxF.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (toDouble(IN_TaxF) < 0.0) throw new IllegalArgumentException("Wrong input data. Error number(-10507)");
			if (toDouble(IN_TaxF) > 99.0) throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
		}

		int cmd = 83;

		// Prepare input params
		String inParams = "";
		inParams += IN_Decimals;
		inParams += ",";
		inParams += IN_EnabledSwitches;
		inParams += ",";
		// Only the multiplier is cut, to 6 characters; the rates are sent as given because their
		// checks bound the value, not the length.
		inParams = (getAutoCutInputParams() ? (IN_Multiplier.length() > 6 ? inParams + IN_Multiplier.substring(0, 6) : inParams + IN_Multiplier) : inParams + IN_Multiplier);
		inParams += ",";
		inParams += IN_TaxA;
		inParams += ",";
		inParams += IN_TaxB;
		inParams += ",";
		inParams += IN_TaxC;
		inParams += ",";
		inParams += IN_TaxD;
		inParams += ",";
		inParams += IN_TaxE;
		inParams += ",";
		inParams += IN_TaxF;

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(9);
		resp.put("OUTPUT_Multiplier", data[0]);
		resp.put("OUTPUT_Decimals", data[1]);
		resp.put("OUTPUT_EnabledSwitches", data[2]);
		resp.put("OUTPUT_TaxA", data[3]);
		resp.put("OUTPUT_TaxB", data[4]);
		resp.put("OUTPUT_TaxC", data[5]);
		resp.put("OUTPUT_TaxD", data[6]);
		resp.put("OUTPUT_TaxE", data[7]);
		resp.put("OUTPUT_TaxF", data[8]);

		// Return response
		return resp;
	}

	/**
	 * Command 83 with empty data; the reply is parsed into the same nine keys as cmd83v0b0.
	 */
	public FiscalResponse cmd83v0b1() throws IOException {
		int cmd = 83;

		// Prepare input params
		String inParams = "";

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(9);
		resp.put("OUTPUT_Multiplier", data[0]);
		resp.put("OUTPUT_Decimals", data[1]);
		resp.put("OUTPUT_EnabledSwitches", data[2]);
		resp.put("OUTPUT_TaxA", data[3]);
		resp.put("OUTPUT_TaxB", data[4]);
		resp.put("OUTPUT_TaxC", data[5]);
		resp.put("OUTPUT_TaxD", data[6]);
		resp.put("OUTPUT_TaxE", data[7]);
		resp.put("OUTPUT_TaxF", data[8]);

		// Return response
		return resp;
	}

	/**
	 * Sends a row number 1 to 4 and a text of up to 32 characters joined by ',' with command 84;
	 * no reply is read.
	 */
	public FiscalResponse cmd84v0b0( String IN_Row, String IN_Text ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Row == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Row.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Row.length() <= 1)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			{
				boolean allowedParam = false;
				for (String allowed : new String [] { "1", "2", "3", "4" }) {
					if (allowed.equals(IN_Row)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (IN_Text == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Text.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Text.length() <= 32)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}

		int cmd = 84;

		// Prepare input params
		String inParams = "";
		// inParams is empty at this point, so the row is added once; with auto-cut on a row like
		// 12 becomes 1.
		inParams += (getAutoCutInputParams() ? (IN_Row.length() > 1 ? inParams + IN_Row.substring(0, 1) : inParams + IN_Row) : inParams + IN_Row);
		inParams += ",";
		inParams = (getAutoCutInputParams() ? (IN_Text.length() > 32 ? inParams + IN_Text.substring(0, 32) : inParams + IN_Text) : inParams + IN_Text);

		// Send command
		customCommand(cmd, inParams);

		//Parse response params is not required

		// Return response
		return new FiscalResponse(0);
	}

	/**
	 * Same checks and cuts as cmd84v0b0 but ';' separates row and text.
	 */
	public FiscalResponse cmd84v0b1( String IN_Row, String IN_Text ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Row == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Row.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Row.length() <= 1)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			{
				boolean allowedParam = false;
				for (String allowed : new String [] { "1", "2", "3", "4" }) {
					if (allowed.equals(IN_Row)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (IN_Text == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Text.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Text.length() <= 32)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}

		int cmd = 84;

		// Prepare input params
		String inParams = "";
		inParams += (getAutoCutInputParams() ? (IN_Row.length() > 1 ? inParams + IN_Row.substring(0, 1) : inParams + IN_Row) : inParams + IN_Row);
		inParams += ";";
		inParams = (getAutoCutInputParams() ? (IN_Text.length() > 32 ? inParams + IN_Text.substring(0, 32) : inParams + IN_Text) : inParams + IN_Text);

		// Send command
		customCommand(cmd, inParams);

		//Parse response params is not required

		// Return response
		return new FiscalResponse(0);
	}

	/**
	 * Sends a row letter I, J or K and up to 24 characters with command 85; only the first
	 * character of the reply's first field is kept as FP_RESULT.
	 */
	public FiscalResponse cmd85v0b0( String IN_Row, String IN_Image ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Row == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Row.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Row.length() <= 1)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			{
				boolean allowedParam = false;
				for (String allowed : new String [] { "I", "J", "K" }) {
					if (allowed.equals(IN_Row)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
			if (IN_Image == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Image.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Image.length() <= 24)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
		}

		int cmd = 85;

		// Prepare input params
		String inParams = "";
		inParams += (getAutoCutInputParams() ? (IN_Row.length() > 1 ? inParams + IN_Row.substring(0, 1) : inParams + IN_Row) : inParams + IN_Row);
		inParams += ",";
		inParams = (getAutoCutInputParams() ? (IN_Image.length() > 24 ? inParams + IN_Image.substring(0, 24) : inParams + IN_Image) : inParams + IN_Image);

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(1);
		// An empty first reply field makes substring(0, 1) throw StringIndexOutOfBoundsException.
		resp.put("FP_RESULT", data[0].substring(0, 1));

		// Return response
		return resp;
	}

	/**
	 * Sends only the row letter with command 85; the whole reply is returned under OUTPUT_NAME.
	 */
	public FiscalResponse cmd85v0b1( String IN_Row ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Row == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Row.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (!(IN_Row.length() <= 1)) throw new IllegalArgumentException("Wrong input data. Error number(-10502)");

			{
				boolean allowedParam = false;
				for (String allowed : new String [] { "I", "J", "K" }) {
					if (allowed.equals(IN_Row)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
		}

		int cmd = 85;

		// Prepare input params
		String inParams = "";
		inParams += (getAutoCutInputParams() ? (IN_Row.length() > 1 ? inParams + IN_Row.substring(0, 1) : inParams + IN_Row) : inParams + IN_Row);

		// Send command
		String response = customCommand(cmd, inParams);

		// Prepare output params (the whole reply is returned)
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("OUTPUT_NAME", response);

		// Return response
		return resp;
	}

	/**
	 * Command 86 with the letter T; the whole reply is returned under LFMR_DT.
	 */
	public FiscalResponse cmd86v0b0() throws IOException {
		int cmd = 86;

		// Prepare input params
		String inParams = "";
		inParams += "T";

		// Send command
		String response = customCommand(cmd, inParams);

		// Prepare output params (the whole reply is returned)
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("LFMR_DT", response);

		// Return response
		return resp;
	}

	/**
	 * Same request as cmd86v0b0, but the first field is cut at fixed positions with a four-digit
	 * year: day at 0, month at 3, year at 6 to 9, hour at 11, minutes at 14, seconds at 17. A
	 * field shorter than 19 characters throws.
	 */
	public FiscalResponse cmd86v0b1() throws IOException {
		int cmd = 86;

		// Prepare input params
		String inParams = "";
		inParams += "T";

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(6);
		resp.put("DD", data[0].substring(0, 2));
		resp.put("MM", data[0].substring(3, 5));
		resp.put("YYYY", data[0].substring(6, 10));
		resp.put("HH", data[0].substring(11, 13));
		resp.put("MMM", data[0].substring(14, 16));
		resp.put("SS", data[0].substring(17, 19));

		// Return response
		return resp;
	}

	/**
	 * The same request identifyDevice sends first, but split on commas only into five fields, so a
	 * value containing a space stays whole here where identifyDevice would split it.
	 */
	public FiscalResponse cmd90v0b0() throws IOException {
		int cmd = 90;

		// Prepare input params
		String inParams = "";
		inParams += "1";

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(5);
		resp.put("PrinterName", data[0]);
		resp.put("FwRev_FwDate", data[1]);
		resp.put("Chk", data[2]);
		resp.put("ConfigSwitches", data[3]);
		resp.put("Serial", data[4]);

		// Return response
		return resp;
	}

	/**
	 * Sends 1 or 2 with command 92 when checking is on; any other text fails with -10504.
	 */
	public FiscalResponse cmd92v0b0( String IN_Extended ) throws IOException {
		// Check input params
		if (getChkInputParams()) {
			if (IN_Extended == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
			if (IN_Extended.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");

			{
				boolean allowedParam = false;
				for (String allowed : new String [] { "1", "2" }) {
					if (allowed.equals(IN_Extended)) {
						allowedParam = true;
						break;
					}
				}
				if (!allowedParam) throw new IllegalArgumentException("Wrong input data. Error number(-10504)");
			}
		}

		int cmd = 92;

		// Prepare input params
		String inParams = "";
		inParams += IN_Extended;

		// Send command
		customCommand(cmd, inParams);

		//Parse response params is not required

		// Return response
		return new FiscalResponse(0);
	}

	/**
	 * Command 93 with empty data; four reply fields give discount and markup counts and sums.
	 */
	public FiscalResponse cmd93v0b0() throws IOException {
		int cmd = 93;

		// Prepare input params
		String inParams = "";

		// Send command
		String response = customCommand(cmd, inParams);

		// Parse response params
		String[] data = split(response, new String[] { "," });

		// Prepare output params
		FiscalResponse resp = new FiscalResponse(4);
		resp.put("DiscountsCnt", data[0]);
		resp.put("DiscountsSum", data[1]);
		resp.put("MarkupsCnt", data[2]);
		resp.put("MarkupsSum", data[3]);

		// Return response
		return resp;
	}

/**
 * Fiscal printer FMP-10TZA
 *
 */


    /**
     * Command 94. The second and third values are cut to 6 characters when auto-cut is on.
     *
     * @throws IOException
     */
    public FiscalResponse cmd94v0b0(String IPAddr_SubNetMask_Gateway, String socketPort_httpPort_telnetPort, String DHCP) throws IOException {
        // The first value is sent first, unchecked and without a separator before the second;
        // ('X', '123', '1') sends X123,1 under command 94. The local buffer hides the
        // serial-number field of the same name.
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
        // Example: ('A', '5', '7') sends A5,7 under command 95; the first value is cut to one
        // character under auto-cut, the other two are only checked to be integers.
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
        if (this.getAutoCutInputParams()) {
            if (P1.length() > 1) {
                buffer += P1.substring(0, 1);
            } else {
                buffer += P1;
            }
        } else {
            buffer += P1;
        }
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
        // Command 97 with empty data; six reply fields map to TaxA to TaxF.
        String rb = customCommand(97, "");
        String[] pr = this.split(rb, new String[]{","});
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
        // Command 99 with empty data; the first two reply fields become TIN and VRN.
        String rb = customCommand(99, "");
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
        // First value 1 to 16; the other two must be 4 to 8 characters, where fewer than 4 gives
        // -10503 and more than 8 gives -10502. Sent as three comma-joined values under command
        // 101.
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
        buffer += daysList;
        buffer += ",";
        // Auto-cut trims only from above; a 3-character value passes unchanged when checking is
        // off.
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
        // Like cmd101v0b0 but the third value allows up to 24 characters and has no minimum
        // length; sent under command 102.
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
        // Command 103 with empty data; seven reply fields give CanVd and TaxA to TaxF.
        String rb = customCommand(103, "");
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
        // Command 105 with empty data; no reply is read.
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
        // Builds P, tax letter, code, ',', group, ',', price, ',', flag directly followed by
        // priceEdit, ',', name. Example: ('A', '5', '1', '2.00', '', '1', 'Bread') sends
        // PA5,1,2.00,1,Bread under command 107.
        if (getChkInputParams()) {
            if (taxGr == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            } else {
                if (taxGr.length() == 0) {
                    throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
                } else {
                    // With checking on, a tax group longer than one character is rejected before
                    // the A to E list; the cut below only matters with checking off.
                    if (taxGr.length() > 1) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
                    }
                }
            }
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
                    if (toDouble(todayPrice) > 999999.99) {
                        throw new IllegalArgumentException("Wrong input data. Error number(-10506)");
                    }
                }
            }
            // The flag may be empty; only a length over one is rejected.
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
        String buffer = "";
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
        // The reply must split into at least two fields, ErrorCode and FreeItemsNumber.
        String rb = customCommand(107, buffer); // Make command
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
        // Sends A, code, ',', value under command 107, for example A3,10.5; the whole reply is
        // returned under ErrorCode without splitting.
        if (getChkInputParams()) {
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
        buffer += "A";
        buffer += procentOperationCode;
        buffer += ",";
        buffer += maxYield;
        String rb = customCommand(107, buffer); // Make command
        FiscalResponse res = new FiscalResponse(1);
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
        // Sends C, code, ',', value under command 107; the value must parse as a decimal and be at
        // most 999999.99.
        if (getChkInputParams()) {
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
        // Sends the two letters DA under command 107; the whole reply is the error code.
        String buffer = "";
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
        // Sends D followed by the number, for example D5, under command 107.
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
        // Sends D, first number, ',', second number, for example D1,20, under command 107.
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
        buffer += "D";
        buffer += freeItemsNumber;
        buffer += ",";
        buffer += PLUNumber;
        String rb = customCommand(107, buffer); // Make command
        FiscalResponse res = new FiscalResponse(1);
        res.put("ErrorCode", rb);
        return res;
    }

/**
 * Command builders that send item, sales, operator and payment requests to the
 * printer and turn the comma-separated replies into named fiscal responses.
 */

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

        // The mode letter is placed directly before the number, so 42 is sent as R42.
        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
        // The first field is cut at fixed positions: character 0 is the error code and characters
        // 1 to 9 the item number, so the field must hold at least ten characters; fields 1 to 7
        // follow as separate values.
        resp.put("ErrorCode", answerFields[0].substring(0, 1));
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

        // Sent as F followed by the number, for example F42.
        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
        resp.put("ErrorCode", answerFields[0].substring(0, 1));
        // Unlike mode R, everything after the first character becomes ANSWER_PLU, so no fixed
        // width is needed.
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

        // Sent as L followed by the number, for example L42.
        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
        // Here the error code and item number arrive as separate fields, so nine fields are read
        // from indices 0 to 8.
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

        // Sends the single letter N with no number; the reply must hold nine comma fields.
        String response = customCommand(107, mode);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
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

        // Sent as lowercase f followed by the number; the reply is read into nine separate fields.
        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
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

        // Sent as lowercase l followed by the number; parsing matches cmd107v7b0.
        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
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

        // Sends the single letter n with no number; parsing matches cmd107v8b0.
        String response = customCommand(107, mode);

        String[] answerFields = split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(9);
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

        // Sent as X followed by the number; only ErrorCode and ANSWER_PLU are read back.
        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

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

        // Sent as lowercase x followed by the number; parsed like cmd107v12b0.
        String response = customCommand(107, mode + data);

        String[] answerFields = split(response, new String[]{","});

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
            // The two bounds together admit only the value 1; the text itself is sent as given
            // with command 109.
            if (toInt(data) > 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            }
            if (toInt(data) < 1) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            }
        }


        customCommand(109, mode + data);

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


        // Command 110 with empty data; the reply must hold ten comma fields, eight payment totals
        // followed by Closure and Receipt.
        String response = customCommand(110, "");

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
        // Example: ('S', '3', '12345') sends S,3,12345 under command 111; with checking on the
        // second value must be a positive integer and the third an integer of up to 28 characters.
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
            if (data2 == null) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (data2.length() == 0) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            }
            if (notInt(data2)) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10510)");
            }
            if (data2.length() > 28) {
                throw new IllegalArgumentException("Wrong input data. Error number(-10502)");
            }
        }

        if (getAutoCutInputParams()) {
            mode += (data.length() > 1) ? data.substring(0, 1) : data;
        } else {
            mode += data;
        }

        mode += ",";
        mode += data1;
        mode += ",";

        // The 28-character cut of the last value is applied inside the call argument; mode already
        // ends with the comma.
        String response = customCommand(111, (getAutoCutInputParams() ? ((data2.length() > 28) ? mode + data2.substring(0, 28) : mode + data2) : mode + data2));

        FiscalResponse resp = new FiscalResponse(1);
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
        // Sends option, ',', number, for example S,3, under command 111; the whole reply becomes
        // ErrorCode.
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

        if (getAutoCutInputParams()) {
            mode += (data.length() > 1) ? data.substring(0, 1) : data;
        } else {
            mode += data;
        }

        mode += ",";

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
        // Sends only the option letter under command 111; with checking on it must be S.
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

        if (getAutoCutInputParams()) {
            mode += (data.length() > 1) ? data.substring(0, 1) : data;
        } else {
            mode += data;
        }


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
        // Sends an operator number 1 to 16 with command 112; the reply must hold eleven fields,
        // from ReceiptsNumber to OperatorPassword.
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



        // mode is empty, so the number is sent exactly as given.
        String response = customCommand(112, (mode + data));

        String[] answerFields = split(response, new String[]{","});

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


        // Command 113 with empty data; three reply fields give the Fiscal, NonFiscal and Document
        // counters.
        String response = customCommand(113, "");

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
        // Sends the number followed by ',0' under command 114, so 1234 becomes 1234,0; eleven
        // reply fields are read.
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

        String response = customCommand(114, mode + "0");

        String[] answerFields = split(response, new String[]{","});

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


    /**
     * 0x72 is 114. The digit after the first value selects the form of the request: 1 here, 2 and
     * 3 in later methods, up to 8 in cmd114vb11. Sends the value, comma and 1, for example 1234,1,
     * and reads nine fields.
     */
    public FiscalResponse cmd114vb1(String pass) throws java.io.IOException {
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
            strCommand += "1";
            strResponse = customCommand(0x72, strCommand);
        }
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
     * Like cmd114vb1 with a third value appended: 1234,1 followed by a comma and the option.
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
            strCommand += "1";
        }
        strCommand += (",");
        strCommand += (opt);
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
     * Selector 2, sent as value,2; the reply's last six fields go under NetA to NetF instead of
     * TotA to TotF.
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
     * Selector 2 with a third value appended, read into the same NetA to NetF keys.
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
     * Selector 3, sent as value,3; the last six fields go under TaxA to TaxF.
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
     * Selector 3 with a third value appended after another comma.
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
     * Selector 4; eight reply fields, from ErrorCode to PRNDisc.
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
     * Selector 5; ten reply fields with decimals, VAT flag, six rates and DT.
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
     * Selector 6; only ErrorCode and DT are read.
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
     * Selector 7 with an option that must be 0 to 4 when checking is on; the reply gives
     * ErrorCode, DT and HeaderLine.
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

        FiscalResponse fr = new FiscalResponse(3);
        fr.put("ErrorCode", data[0]);
        fr.put("DT", data[1]);
        fr.put("HeaderLine", data[2]);
        return fr;
    }
    /**
     * Selector 8; only ErrorCode and DT are read.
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
        // Sends line, ',', text under 0x73 (115). The line must be 0 to 95 through toInt; the text
        // has no length limit and no cut.
        if (getChkInputParams()) {
            if (line == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (line.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (toInt(line) > 95) throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
            if (toInt(line) < 0) throw new IllegalArgumentException("Wrong input data. Error number(-10512)");
            if (data == null) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (data.length() == 0) throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
        }
        String strCommand = "";
        strCommand += (line);
        strCommand += (",");
        {
            strCommand += data;
            customCommand(0x73, strCommand);
        }
        return new FiscalResponse(0);
    }
    /**
     * @param line Line number (0...95)
     */
    public FiscalResponse cmd115vb1(String line) throws java.io.IOException {
        // Sends R followed by the line, for example R7, under 0x73; the whole reply is returned
        // under RowData.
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

        FiscalResponse fr = new FiscalResponse(1);
        fr.put("RowData", strResponse);
        return fr;
    }

    /**
     * Maps a status byte index 0 to 5 and a bit index 0 to 7 to the English text for that bit; any
     * other index or bit returns the empty string. The '#' and '*' marks show the bits folded into
     * byte 0 bit 5 and byte 4 bit 5.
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
