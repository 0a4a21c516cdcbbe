/*
 * Keeps a local SQLite copy of the product catalogue in table sol_products, inside the shared file
 * solutechrms.db, and serves it as lists of Products for cascading pickers. Rows go in one at a
 * time through addProducts. The read methods narrow the rows by company, category and subcategory.
 * Each list they return begins with a prompt entry, so real rows start at index 1. Every read
 * opens the database through the helper, walks a cursor, then closes both, so no connection stays
 * open between calls. createproducttable and dropproductstable build and drop the table directly
 * on the file, outside the helper's create path.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ProductsDBHandler extends SQLiteOpenHelper {

/**
 * Held for Toast messages, and for opening the database file directly in createproducttable and
 * dropproductstable.
 */
Context context;
    public static final String COLUMN_company_id = "company_id";
    public static final String COLUMN_company_name = "company_name";
public static final String COLUMN_product_id = "product_id";
public static final String COLUMN_product_code = "product_code";
public static final String COLUMN_product_category= "product_category";
    public static final String COLUMN_product_subcategory= "product_subcategory";
    public static final String COLUMN_product_package= "product_package";
    public static final String COLUMN_product_name= "product_name";
    public static final String COLUMN_price_crtns= "price_crtns";
    public static final String COLUMN_price_pkts= "price_pkts";
    /**
     * Local autoincrement key, separate from product_id, which is an ordinary column.
     * getLastClient orders by this key to find the newest insert.
     */
    public static final String COLUMN_PID = "_product_id";



    public ProductsDBHandler(Context context)
    {
        // The name and version 1 match PromotionsDBHandler, so both helpers open the same file.
        // SQLiteOpenHelper calls onCreate only when the file has no version yet, so whichever
        // helper opens it first decides which table onCreate builds.
        super(context, "solutechrms.db", null, 1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This layout puts product_name before company_id, while createproducttable puts
        // company_id and company_name first. Column index 1 is product_id in both layouts. Prices
        // are stored as text.
        String query = "create table if  not exists sol_products(" + COLUMN_PID + " integer primary key autoincrement, " +
                COLUMN_product_id + " integer , " + COLUMN_product_code + " text , " + COLUMN_product_name + " text , "+ COLUMN_company_id + " integer , "+ COLUMN_company_name + " text , " +

                COLUMN_product_category + " text , "+ COLUMN_product_subcategory + " text , " +
                COLUMN_product_package + " text , " + COLUMN_price_crtns + " text , " + COLUMN_price_pkts + " text);";
        db.execSQL(query);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Builds sol_products even when the helper's onCreate has already run for another table; "if
     * not exists" makes the statement a no-op when the table is present. A failure is shown as a
     * long Toast and is not rethrown.
     */
    public  void createproducttable() {

        try {
            // Opens the file through Context rather than through the helper, so this handle is
            // separate from the one that getWritableDatabase caches.
            SQLiteDatabase db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            String query = "create table if  not exists sol_products(" + COLUMN_PID + " integer primary key autoincrement, " +
                    COLUMN_product_id + " integer , " + COLUMN_product_code + " text , "+ COLUMN_company_id + " integer , "+
                    COLUMN_company_name + " text , " + COLUMN_product_name + " text , "+ COLUMN_product_category + " text , "+ COLUMN_product_subcategory +
                    " text , " + COLUMN_product_package + " text , " + COLUMN_price_crtns + " text , " + COLUMN_price_pkts + " text);";
            db.execSQL(query);
            if (db != null && db.isOpen())
                db.close();
        } catch (Exception e) {

            Toast.makeText(context.getApplicationContext(), "Error in creating table Products", Toast.LENGTH_LONG).show();
        }
    }


    //Add Products Record
    public void addProducts(Products products)
    {
        // Each field of the Products object maps to one column. _product_id is left out so that
        // SQLite assigns the next key.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_product_id, products.get_productid());
        values.put(COLUMN_product_code, products.get_productcode());
        values.put(COLUMN_product_name, products.get_productname());
        values.put(COLUMN_company_id, products.get_companyid());
        values.put(COLUMN_company_name, products.get_companyname());
        values.put(COLUMN_product_category, products.get_productcategory());
        values.put(COLUMN_product_subcategory, products.get_productsubcategory());
        values.put(COLUMN_product_package, products.get_productpackage());
        values.put(COLUMN_price_crtns, products.get_price_crtns());
        values.put(COLUMN_price_pkts, products.get_price_pkts());

        // SQLiteDatabase.insert reports a failure by returning -1 rather than throwing, and this
        // method returns normally in either case.
        db.insert("sol_products", null, values);
        Log.i("Product Inserted","");
        // Closing after every insert means each call reopens the database through the helper.
        if(db != null && db.isOpen())
            db.close();
    }

    // GEt All Business Companys

    public List<Products> getProductsCompany() {
        // Returns the distinct company names in ascending order behind a Select Company prompt.
        // Only company_name is filled on each entry.
        List<Products> productsList = new ArrayList<Products>();

        // The prompt is added before the query, so it stays at index 0 even when the table is
        // empty. For example, rows for two companies give a list of three entries.
        Products f = new Products();
        f.set_companyname("Select Company");
        productsList.add(f);


            // GROUP BY on company_name yields one row per name. Rows with a null name form their
            // own group, which SQLite sorts before all text in ascending order.
            String selectQuery = "SELECT company_name FROM sol_products GROUP BY "+
                    COLUMN_company_name + " ORDER BY "+ COLUMN_company_name + " ASC ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null) {
            // The count test and moveToFirst both guard against an empty result, which leaves only
            // the prompt in the list.
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        Products m = new Products();
                        m.set_companyname(cursor.getString(0));
                        productsList.add(m);
                    } while (cursor.moveToNext());
                }

            }
        }

        cursor.close();

        // Closing here means the next call to any reader reopens the database through the helper.
        if(db != null && db.isOpen())
            db.close();

        return productsList;
    }

// GEt All Product Categories

    public List<Products> getProductsCat() {
        List<Products> productsList = new ArrayList<Products>();

        Products f = new Products();
        f.set_productcategory("Select Category");
        productsList.add(f);


        // Same pattern as getProductsCompany, but over product_category and with DISTINCT instead
        // of GROUP BY; both give one row per value.
        String selectQuery = "SELECT  DISTINCT  " + COLUMN_product_category
                + " FROM sol_products ORDER BY "+ COLUMN_product_category + " ASC ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null) {
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        Products m = new Products();
                        m.set_productcategory(cursor.getString(0));
                        productsList.add(m);
                    } while (cursor.moveToNext());
                }

            }
        }

        cursor.close();

        if(db != null && db.isOpen())
            db.close();

        return productsList;
    }

    // GEt All Product Sub Categories

    public List<Products> getProductsSubCat() {
        List<Products> productsList = new ArrayList<Products>();

        Products f = new Products();
        // The prompt text sits in product_subcategory, the field this list fills from column 0.
        f.set_productsubcategory("Select Category");
        productsList.add(f);


        String selectQuery = "SELECT  DISTINCT  " + COLUMN_product_subcategory
                + " FROM sol_products ORDER BY "+ COLUMN_product_subcategory + " ASC ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null) {
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        Products m = new Products();
                        m.set_productsubcategory(cursor.getString(0));
                        productsList.add(m);
                    } while (cursor.moveToNext());
                }

            }
        }

        cursor.close();

        if(db != null && db.isOpen())
            db.close();

        return productsList;
    }

    /// GET Product Categories by Company
    public List<Products> getProductsCatCompany(String country) {
        List<Products> productsList = new ArrayList<Products>();


        // The parameter named country is matched against company_name. The result is that
        // company's categories, one per group, sorted ascending.
        String selectQuery = "SELECT  "+ COLUMN_company_name + ", "+ COLUMN_product_category +
                " FROM sol_products WHERE "+ COLUMN_company_name + " = ?" +
                " GROUP BY "+ COLUMN_product_category + " ORDER BY "+ COLUMN_product_category + " ASC ";

        Products f = new Products();
        f.set_productcategory("Select Category");
        productsList.add(f);

        SQLiteDatabase db = this.getWritableDatabase();
        // The ? placeholder passes the name as a value, so it needs no quoting. String.valueOf
        // turns a null argument into the text "null", which matches only rows holding those four
        // letters, not SQL NULL.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(country)});

        // looping through all rows and adding to list
        if (cursor != null) {
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        Products m = new Products();
                        // Index 1 is product_category because the select list puts company_name
                        // first.
                        m.set_productcategory(cursor.getString(1));
                        productsList.add(m);
                    } while (cursor.moveToNext());
                }

            }
        }

        cursor.close();

        if(db != null && db.isOpen())
            db.close();

        return productsList;
    }

    // Getting All Types
    public List<Products> getAllProductTypes(String country, String company) {
        List<Products> productList = new ArrayList<Products>();



        // company is matched against company_name and country against product_category, in that
        // order in the argument array. The result is the distinct subcategories for that pair.
        String selectQuery = "SELECT  " + COLUMN_product_subcategory +
                " FROM sol_products WHERE "+ COLUMN_company_name + " = ? AND  " +
                COLUMN_product_category + " = ? GROUP BY "+ COLUMN_product_subcategory + " ORDER BY "+ COLUMN_product_subcategory + " ASC ";
        Products f = new Products();
        f.set_productsubcategory("Select Product");
        productList.add(f);


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(company), String.valueOf(country)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // There is no null or count check here; moveToFirst alone returns false on an empty
            // result, which leaves only the prompt in the list.
            do {
                Products p = new Products();
                p.set_productsubcategory(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_subcategory)));
                productList.add(p);
            } while (cursor.moveToNext());
        }

        cursor.close();

        if (db != null && db.isOpen())
            db.close();
        return productList;
    }

    //  GEt All Products

    public List<Products> getAllProducts(String country) {
        List<Products> productsList = new ArrayList<Products>();

        String selectQuery;
        String[] selectionArgs = null;
     // An empty country returns every product sorted by name. Any other value, null included,
     // filters on product_category. With "" the query has no ? placeholder, and rawQuery accepts
     // null selectionArgs for it.
     if("".equals(country))
     {
         selectQuery = "SELECT  * FROM sol_products ORDER BY "+ COLUMN_product_name + " ASC ";

     }
        else
     {
         selectQuery = "SELECT  * FROM sol_products WHERE "+ COLUMN_product_category + " = ? ORDER BY "+ COLUMN_product_name + " ASC ";
         selectionArgs = new String[]{String.valueOf(country)};
     }

        Products f = new Products();
        // The prompt gets product id "0" and empty descriptive fields, so callers reading index 0
        // see values. Its code and price setters are not called.
        f.set_productid("0");
        f.set_productname("Select Product");
        f.set_productcategory("");
        f.set_productsubcategory("");
        f.set_productpackage("");
        productsList.add(f);


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Products p = new Products();
                // Columns are looked up by name, so the two table layouts read the same way.
                // getString on the integer product_id returns its decimal text; for example, 42
                // becomes "42".
                p.set_productid(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_id)));
                p.set_productname(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_name)));
                p.set_productcategory(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_category)));
                p.set_productsubcategory(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_subcategory)));
                p.set_productpackage(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_package)));
                p.set_price_crtns(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_price_crtns)));
                p.set_price_pkts(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_price_pkts)));

                productsList.add(p);
            } while (cursor.moveToNext());
        }
        cursor.close();
            if (db != null && db.isOpen())
                db.close();

        return productsList;
    }

    // GET Products Company
    public List<Products> getAllProductsCompany(String country, String company) {
        List<Products> productsList = new ArrayList<Products>();

        String selectQuery;
        // company is matched against company_name and country against product_subcategory. This
        // gives every SKU of one company within one subcategory, sorted by name.
        selectQuery = "SELECT  * " +
                " FROM sol_products WHERE "+ COLUMN_company_name + " = ? AND  " +
                COLUMN_product_subcategory + " = ? ORDER BY "+ COLUMN_product_name + " ASC ";

        Products f = new Products();
        f.set_productid("0");
        // This prompt also sets an empty product code, because this list carries codes.
        f.set_productname("Select SKU");
        f.set_productcode("");
        f.set_productcategory("");
        f.set_productsubcategory("");
        f.set_productpackage("");
        productsList.add(f);


        SQLiteDatabase db = this.getWritableDatabase();
        // The argument order follows the order of the ? marks: company first, then subcategory.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(company), String.valueOf(country)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Products p = new Products();
                p.set_productid(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_id)));
                p.set_productcode(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_code)));
                p.set_productname(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_name)));
                p.set_productcategory(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_category)));
                p.set_productsubcategory(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_subcategory)));
                p.set_productpackage(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_package)));
                p.set_price_crtns(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_price_crtns)));
                p.set_price_pkts(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_price_pkts)));

                productsList.add(p);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db != null && db.isOpen())
            db.close();

        return productsList;
    }

    //  GEt All Products
    public List<Products> getProductSKU(String country) {
        List<Products> productsList = new ArrayList<Products>();

        String selectQuery;
        String[] selectionArgs = null;
        // Same split as getAllProducts, but a non-empty argument filters on product_subcategory
        // instead of category.
        if("".equals(country))
        {
            selectQuery = "SELECT  * FROM sol_products ORDER BY "+ COLUMN_product_name + " ASC ";

        }
        else
        {
            selectQuery = "SELECT  * FROM sol_products WHERE " +
                    COLUMN_product_subcategory + " = ? ORDER BY "+ COLUMN_product_name + " ASC ";
            selectionArgs = new String[]{String.valueOf(country)};
        }

        // The prompt uses id "0", like the other product lists.
        Products f = new Products();
        f.set_productid("0");
        f.set_productname("Select Product");
        f.set_productcategory("");
        f.set_productpackage("");
        productsList.add(f);


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Products p = new Products();
                p.set_productid(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_id)));
                p.set_productcode(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_code)));
                p.set_productname(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_name)));
                p.set_productcategory(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_category)));
                p.set_productpackage(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_product_package)));
                p.set_price_crtns(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_price_crtns)));
                p.set_price_pkts(cursor.getString(cursor
                        .getColumnIndex(ProductsDBHandler.COLUMN_price_pkts)));

                productsList.add(p);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db != null && db.isOpen())
            db.close();

        return productsList;
    }

        //  GEt All Product Brands
        public List<Products> getProductBrand(String country) {
            List<Products> productsList = new ArrayList<Products>();


            // Returns the distinct product_category values found under one subcategory, labelled
            // as brands by the prompt. For example, a subcategory holding rows in categories B, A
            // and B yields the prompt, then A, then B.
            String selectQuery = "SELECT  DISTINCT  " + COLUMN_product_category
                    + " FROM sol_products WHERE "+ COLUMN_product_subcategory + " = ? ORDER BY "+ COLUMN_product_category + " ASC ";

            Products f = new Products();
            f.set_productcategory("Select Brand");
            productsList.add(f);


            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(country)});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Products p = new Products();
                    p.set_productcategory(cursor.getString(0));

                    productsList.add(p);
                } while (cursor.moveToNext());
            }

            cursor.close();
            if (db != null && db.isOpen())
                db.close();

            return productsList;
        }


    //Get Last Quiery
    public  String  getLastClient()
    {
        // Starts at "0", so an empty table returns that text.
        String codeval="0";
        // Orders by the autoincrement key descending with LIMIT 1, so the loop runs at most once.
        // It reads column 1, which is product_id in both layouts. For example, after inserts with
        // product ids 7 and then 3, it returns "3".
        String selectQuery = "SELECT  *  FROM sol_products ORDER BY "+ COLUMN_PID +" DESC LIMIT 1 ";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                codeval=cursor.getString(1);
            } while (cursor.moveToNext());
        }

        cursor.close();
        if (db != null && db.isOpen())
            db.close();

        return codeval;
    }

    public void dropproductstable()
    {

        // Drops the table directly on the file. "if exists" turns a repeated call into a no-op,
        // and a later createproducttable rebuilds the table empty. Errors end in a Toast rather
        // than an exception.
        try {
            SQLiteDatabase db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            String query = "DROP TABLE IF EXISTS sol_products";
            db.execSQL(query);
            if (db != null && db.isOpen())
                db.close();
        } catch (Exception e) {

            Toast.makeText(context.getApplicationContext(), "Error in Deleting Products table", Toast.LENGTH_LONG).show();
        }
    }



}
