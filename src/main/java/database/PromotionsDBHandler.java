/*
 * Stores promotions as id and name pairs in table sol_promotions of the shared file solutechrms.db
 * and reads them back for a picker. addPromotions inserts one row. getAllPromotions returns all
 * rows sorted by name behind a Select Item prompt with id 0. getLastClient reports the promotion
 * id of the newest row. Each call opens the database through the helper and closes it before
 * returning, while createpromotiontable and droppromotionstable work on the file directly.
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

public class PromotionsDBHandler extends SQLiteOpenHelper {

Context context;

public static final String COLUMN_promotion_id = "promotion_id";
public static final String COLUMN_promotion_name = "promotion_name";
    public static final String COLUMN_PID = "_promotion_id";


    public PromotionsDBHandler(Context context)
    {
        // Same file name and version as ProductsDBHandler. onCreate here runs only if this helper
        // is the first to create the file; createpromotiontable builds the table in the other
        // case.
        super(context, "solutechrms.db", null, 1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query = "create table if  not exists sol_promotions(" + COLUMN_PID + " integer primary key autoincrement, " +
                COLUMN_promotion_id + " integer , " + COLUMN_promotion_name +" text);";
        db.execSQL(query);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public  void createpromotiontable() {

        try {
            SQLiteDatabase db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            String query = "create table if  not exists sol_promotions(" + COLUMN_PID + " integer primary key autoincrement, " +
                    COLUMN_promotion_id + " integer , " + COLUMN_promotion_name +" text);";
            db.execSQL(query);
            if (db != null && db.isOpen())
                db.close();
        } catch (Exception e) {

            Toast.makeText(context.getApplicationContext(), "Error in creating table Promotions", Toast.LENGTH_LONG).show();
        }
    }


    //Add Promotion Record
    public void addPromotions(Promotions promotions)
    {
        // _promotion_id is left out so that SQLite assigns it. The handle is closed right after
        // the insert.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_promotion_id, promotions.get_promotionid());
        values.put(COLUMN_promotion_name, promotions.get_promotionname());


        db.insert("sol_promotions", null, values);
        Log.i("Promotion Inserted","");
        if(db != null && db.isOpen())
            db.close();
    }


    // GEt All Promotions

    public List<Promotions> getAllPromotions() {
        List<Promotions> industryList = new ArrayList<Promotions>();

        Promotions f = new Promotions();
        // The prompt sits at index 0 with id 0, so real promotions start at index 1.
        f.set_promotionid(0);
        f.set_promotionname("Select Item");
        industryList.add(f);

        // Select All Query
        String selectQuery = "SELECT  * FROM sol_promotions ORDER BY "+ COLUMN_promotion_name + " ASC ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Promotions m = new Promotions();
                // Columns are read by position: 1 is promotion_id and 2 is promotion_name, per the
                // create statement. A null or non-numeric promotion_id makes Integer.valueOf throw
                // NumberFormatException.
                m.set_promotionid(Integer.valueOf(cursor.getString(1)));
                m.set_promotionname(cursor.getString(2));
                industryList.add(m);
            } while (cursor.moveToNext());
        }

        cursor.close();
        if (db != null && db.isOpen())
            db.close();

        return industryList;
    }

//Get Last Quiery
    public  String  getLastClient()
    {
        String codeval="0";
        // Picks the newest row by the autoincrement key and returns its column 1, promotion_id, as
        // text. It returns "0" when the table is empty.
        String selectQuery = "SELECT  *  FROM sol_promotions ORDER BY "+ COLUMN_PID +" DESC LIMIT 1 ";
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

    public void droppromotionstable()
    {

        // "if exists" makes dropping a missing table a no-op. Failures surface only as a Toast.
        try {
            SQLiteDatabase db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            String query = "DROP TABLE IF EXISTS sol_promotions";
            db.execSQL(query);
            if (db != null && db.isOpen())
                db.close();
        } catch (Exception e) {

            Toast.makeText(context.getApplicationContext(), "Error in Deleting Promotions table", Toast.LENGTH_LONG).show();
        }
    }


}
