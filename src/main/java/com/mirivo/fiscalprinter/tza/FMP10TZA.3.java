package com.mirivo.fiscalprinter.tza;

import com.mirivo.fiscalprinter.FPBase;
import com.mirivo.fiscalprinter.FiscalResponse;

import java.io.IOException;

/**
 * Builds the parameter string for command 0x31 in several layouts and sends it through
 * customCommand. Input checks run only when getChkInputParams() is true. Over-long text is cut
 * only when getAutoCutInputParams() is true.
 */
public class FMP10TZA extends FPBase {

    private String buffer;


    //0xb4 (180)
    //Parameters:
    //Tax group – 1 symbol (A, B, C, D, E)
    //Price
    //Quantity
    //Item text - up to 8 symbols
    //Subtotal amount
    public FiscalResponse cmd49v0b4(String taxgroup, String price, String quantity, String itemText, String subtAmount) throws IOException {
        // Sends "\t" + tax group + price + "*" + quantity + "#" + item text + ";" + subtotal. For
        // example, A, 1.50, 2, Milk, 3.00 gives "\tA1.50*2#Milk;3.00". Returns FiscalResponse(0)
        // whenever customCommand returns without throwing.
        if (getChkInputParams()) {
            if (taxgroup == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if (taxgroup.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            String taxGroups[] = {"A", "B", "C", "D", "E"};
            boolean isOkCharFound = false;
            for (String t : taxGroups) {
                // The match is exact and case-sensitive, so "a" or "AB" fail with -10504.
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
            // Only an upper bound is checked for price, and the limit itself passes. 99999999.00
            // is accepted, while 99999999.01 gives -10506. Negative prices are not rejected here.
            if (toDouble(price) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if(quantity == null)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            if(quantity.length() == 0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
            // Quantity likewise has no lower bound, and going over the limit is reported as -10508
            // rather than -10506.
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

            // The subtotal is bounded on both sides at ±99999999.00, with the limits included.
            // Above the range gives -10506, below it gives -10507.
            if (toDouble(subtAmount) > 99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if (toDouble(subtAmount) < -99999999.00)
                throw new IllegalArgumentException("Wrong input data. Error number(-10507)");

        }//if chk


        // With checks off, a null field is appended as the text "null". A null item text instead
        // throws NullPointerException when auto-cut is on, because length() is called on it.
        String parInput = "";
        parInput += "\t";
        parInput += taxgroup;
        parInput += price;
        parInput += "*";
        parInput += quantity;
        parInput += "#";

        if(getAutoCutInputParams()) {
            // With checks on, text longer than 8 has already thrown -10502, so this cut only
            // changes the text when checks are off.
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
        // Uses the same layout as 0xb4, preceded by "\n" and a first text of up to 28 symbols:
        // "\n" + text1 + "\t" + group + price + "*" + quantity + "#" + text2 + ";" + subtotal.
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

        // The leading "\n" comes before the first text. 0xb6 builds the same leading fields
        // without it.
        parInput += "\n";

        // With checks off and auto-cut on, a null itemText1 throws NullPointerException here. With
        // auto-cut off, it is appended as "null".
        if(getAutoCutInputParams()) {

                // The cut to 28 only has an effect when checks are off, since longer text has
                // already thrown -10502 otherwise.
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
        // Starts directly with the first text, with no leading "\n", and ends with "," + percent
        // instead of ";" + subtotal. For example, Bread, B, 2.00, 1, Disc, -10 gives
        // "Bread\tB2.00*1#Disc,-10".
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

            // Percent reuses the amount error codes -10506 and -10507 but with a narrower range.
            // -99 and 99 pass, while 99.5 and -99.5 fail.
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

        // A comma separates the percent here, where the subtotal variants use ";".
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
        // Builds the string exactly like 0xb6, except that it starts with "\n". For example,
        // Bread, B, 2.00, 1, Disc, -10 gives "\nBread\tB2.00*1#Disc,-10".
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

            // The same inclusive -99 to 99 range applies, with the same reused error codes as
            // 0xb6.
            if (toDouble(percent) > 99.0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10506)");

            if (toDouble(percent) < -99.0)
                throw new IllegalArgumentException("Wrong input data. Error number(-10507)");

        }//if chk


        String parInput = "";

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
        // Joins two texts of up to 28 symbols with "\n", then adds the tax, price and quantity
        // block and a text of up to 8. Nothing follows that last text, so there is no subtotal or
        // percent. For example, Coffee, Large, A, 3.20, 1, Cup gives "Coffee\nLarge\tA3.20*1#Cup".
        // Unlike the other variants, it has no numeric check on any amount beyond price and
        // quantity.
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

        // Here "\n" sits between the name and the text, not at the start of the string as in 0xb5
        // and 0xb7.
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
            // As in the other variants, this cut only changes the text when checks are off,
            // because a longer itemText2 has already thrown -10502 otherwise.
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

        // The string ends right after itemText2, with no trailing separator.
        customCommand(0x31, parInput);
        return new FiscalResponse(0);
    }


}
