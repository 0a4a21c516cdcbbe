package com.mirivo.fiscalprinter.bgr;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Each method builds the data field of printer command 57 or 58 as one string and hands it to
 * customCommand. Argument checks run only when getChkInputParams is on. Truncation of over-long
 * text runs only when getAutoCutInputParams is on.
 */
public class BGRDP55KL extends FPBase {

    /**
     * Fiscal reference command
     * 
     * @param param
     *            - (Stri[9 : 14]) - Document number.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd57v0b1(String param) throws IOException {

        // The null or empty test comes first, so the length tests never see a null. With checks
        // off none of these tests run and param goes on unchanged.
        if (getChkInputParams()) {

            if (param == null || param.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            // A value that is too long fails with -10502 and one too short fails with -10503.
            // Lengths 9 to 14 inclusive pass.
            if (param.length() > 14)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            if (param.length() < 9)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10503)");
        }

        String seq = "";
        // Cutting to 14 characters only changes anything when checks are off, since with checks on
        // a longer value has already been rejected.
        if (getAutoCutInputParams()) {

            if (param.length() > 14)
                seq += param.substring(0, 14);
            else
                seq += param;
        } else
            seq += param;

        // Only the document number is sent as the data of command 57.
        customCommand(57, seq);
        // The returned status is always constructed with 0; the result of customCommand is not
        // looked at here.
        return new FiscalResponse(0);
    }

    /**
     * Correction with tax group
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Qnt
     *            - (Nmb[1:60]) - Quantity, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @param Percent
     *            - (Nmb[-99:99]) - Percent of adjustment.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v0b0(String TaxGr, String Price, String Qnt,
            String Adjustment, String Percent) throws IOException {

        // The Stri and Nmb limits in the javadoc are enforced only inside this block. With checks
        // off, the strings are sent exactly as given.
        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            // notInt runs before toInt, so toInt only receives text already accepted as an
            // integer.
            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            // Both bounds are inclusive: 1 and 999999999 pass. The upper bound is below the int
            // maximum of 2147483647, so toInt can hold any accepted price. Too small gives -10512,
            // too large gives -10511.
            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            /* Qnt */
            if (Qnt == null || Qnt.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Qnt))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Qnt) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            // 60 is the largest accepted quantity; 61 fails with -10511 and 0 with -10512.
            if (toInt(Qnt) > 60)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            // The adjustment is only checked to be a number. It has no range, so negative values
            // and fractions pass.
            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            /* Percent */
            if (Percent == null || Percent.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Percent))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            // Both -99 and 99 pass. -99.5 fails with -10507 and 99.5 fails with -10506.
            if (toDouble(Percent) < -99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10507)");

            if (toDouble(Percent) > 99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10506)");
        }

        // The field is built as "D", tax group, price, tab, quantity, tab, "*", adjustment, ",",
        // percent. For TaxGr "A", Price "100", Qnt "2", Adjustment "5" and Percent "10" it becomes
        // "DA100\t2\t*5,10".
        String seq = "";
        seq += "D";
        // Only the first character of the tax group is kept. With checks on, a longer group never
        // reaches this point.
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        // Price, quantity, adjustment and percent are appended as the caller's text, not as the
        // parsed numbers.
        seq += Price;
        seq += "\t";
        seq += Qnt;
        seq += "\t";
        // The "*" marks the start of the adjustment value in every command 58 layout.
        seq += "*";
        seq += Adjustment;
        seq += ",";
        seq += Percent;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }

    /**
     * Correction with tax group (%) reduction
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Qnt
     *            - (Nmb[1:60]) - Quantity, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @param Percent
     *            - (Nmb) - Percent of adjustment.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v0b1(String TaxGr, String Price, String Qnt,
            String Adjustment, String Percent) throws IOException {

        if (getChkInputParams()) {

            // The tax group may be at most one character. An empty group is not rejected by this
            // test.
            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            /* Qnt */
            if (Qnt == null || Qnt.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Qnt))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Qnt) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Qnt) > 60)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            /* Percent */
            if (Percent == null || Percent.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            // Unlike cmd58v0b0, the percent is only checked to be a number here; it has no -99 to
            // 99 limit.
            if (notDbl(Percent))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");
        }

        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        seq += Price;
        seq += "\t";
        seq += Qnt;
        seq += "\t";
        seq += "*";
        seq += Adjustment;
        // A semicolon, not the comma that cmd58v0b0 uses, separates adjustment from percent here.
        // The same example values therefore give "DA100\t2\t*5;10".
        seq += ";";
        seq += Percent;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }

    /**
     * Correction with tax group (%)
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Qnt
     *            - (Nmb[1:60]) - Quantity, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v0b2(String TaxGr, String Price, String Qnt,
            String Adjustment) throws IOException {

        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            /* Qnt */
            if (Qnt == null || Qnt.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Qnt))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Qnt) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Qnt) > 60)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");
        }

        // The field ends after the adjustment with no percent part. TaxGr "A", Price "100", Qnt
        // "2" and Adjustment "5" give "DA100\t2\t*5".
        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        seq += Price;
        seq += "\t";
        seq += Qnt;
        seq += "\t";
        seq += "*";
        seq += Adjustment;

        customCommand(58, seq);

        return new FiscalResponse(0);
    }

    /**
     * Correction with tax group/ without quantity reduction
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @param Percent
     *            - (Nmb[-99:99]) - Percent of adjustment.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v1b0(String TaxGr, String Price,
            String Adjustment, String Percent) throws IOException {

        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            /* Percent */
            if (Percent == null || Percent.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Percent))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            // The percent limits and error codes match cmd58v0b0: -99 and 99 pass, values outside
            // fail with -10507 or -10506.
            if (toDouble(Percent) < -99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10507)");

            if (toDouble(Percent) > 99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10506)");
        }

        // Without a quantity there are no tab separators. TaxGr "A", Price "100", Adjustment "5"
        // and Percent "10" give "DA100*5,10".
        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        seq += Price;
        seq += "*";
        seq += Adjustment;
        seq += ",";
        seq += Percent;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }


    /**
     * Correction with tax group (%) without reduction of number of items
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @param Percent
     *            - (Nmb) - Percent of adjustment.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v1b1(String TaxGr, String Price,
            String Adjustment, String Percent) throws IOException {

        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            /* Percent */
            if (Percent == null || Percent.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            // As in cmd58v1b1's sibling cmd58v0b1, the percent has no range check, only a numeric
            // one.
            if (notDbl(Percent))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

        }

        // Same layout as cmd58v1b0 but with a semicolon before the percent, so the example values
        // give "DA100*5;10".
        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        seq += Price;
        seq += "*";
        seq += Adjustment;
        seq += ";";
        seq += Percent;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }

    /**
     * Correction with a tax group
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @return FiscalResponse object.
     * @throws IOException
     */
    public FiscalResponse cmd58v1b2(String TaxGr, String Price,
            String Adjustment) throws IOException {

        if (getChkInputParams()) {

            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");
        }

        // The field ends after the adjustment, so TaxGr "A", Price "100" and Adjustment "5" give
        // "DA100*5".
        String seq = "";
        seq += "D";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        seq += Price;
        seq += "*";
        seq += Adjustment;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }

    /**
     * Correction with tax group, sent without the "D" prefix
     * 
     * @param TaxGr
     *            - (Stri[1]) - Tax group.
     * @param Price
     *            - (Nmb[1:999999999]) - Price, integer.
     * @param Qnt
     *            - (Nmb[1:60]) - Quantity, integer.
     * @param Adjustment
     *            - (Nmb) - Adjustment value.
     * @param Percent
     *            - (Nmb[-99:99]) - Percent of adjustment.
     * @return Status object.
     * @throws IOException
     */
    public FiscalResponse cmd58v2b0(String TaxGr, String Price, String Qnt,
            String Adjustment, String Percent) throws IOException {

        if (getChkInputParams()) {

            // The checks are the same as in cmd58v0b0; only the built field differs.
            if (TaxGr.length() > 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10502)");

            /* Price */
            if (Price == null || Price.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Price))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Price) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Price) > 999999999)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            /* Qnt */
            if (Qnt == null || Qnt.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notInt(Qnt))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10510)");

            if (toInt(Qnt) < 1)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10512)");

            if (toInt(Qnt) > 60)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10511)");

            // Adjustment
            if (Adjustment == null || Adjustment.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Adjustment))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            /* Percent */
            if (Percent == null || Percent.length() == 0)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10500)");

            if (notDbl(Percent))
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10505)");

            if (toDouble(Percent) < -99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10507)");

            if (toDouble(Percent) > 99)
                throw new IllegalArgumentException(
                        "Wrong input data. Error number(-10506)");
        }

        // Unlike the other command 58 builders, no "D" is placed before the tax group. The example
        // values then give "A100\t2\t*5,10".
        String seq = "";
        if (getAutoCutInputParams()) {

            if (TaxGr.length() > 1)
                seq += TaxGr.substring(0, 1);
            else
                seq += TaxGr;

        } else
            seq += TaxGr;

        seq += Price;
        seq += "\t";
        seq += Qnt;
        seq += "\t";
        seq += "*";
        seq += Adjustment;
        seq += ",";
        seq += Percent;

        customCommand(58, seq);
        return new FiscalResponse(0);
    }

}
