/*
 * Stores cash-collection records in the sol_collections table of the solutechrms.db file and reads
 * them back as Collections objects. A record is inserted by addCollectionRecord with a submitted
 * flag. SendCollectionsRecords returns the rows still flagged 0, oldest first, and
 * updateCollectionsRecord sets a row's flag to 1 by its collection_id, which takes it out of that
 * pending set. All three listing methods join sol_outlets to get the outlet name and filter on the
 * saler_id kept in the "login" shared preferences, so that table and that preference must exist
 * before they run. Most methods open the database for a single statement or query and close it
 * before returning.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The helper uses file solutechrms.db at version 1, the same name and version DateWeekDBHandler
 * uses. onCreate therefore runs only for whichever helper first creates the file. When another
 * helper created it first, sol_collections exists only after CreateCollectionsTable has been
 * called.
 */
public class CollectionDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Kept for shared-preference reads, direct file opens and toast messages.
     */
    Context context;
    /**
     * These names are both the schema columns and the keys for ContentValues and cursor lookups.
     * The query strings below also spell collection_id, saler_id, outlet_id and submitted
     * literally, so a rename must change both places.
     */
    public static final String COLUMN_collectionId = "collection_id";

    public static final String COLUMN_SalerId = "saler_id";
    public static final String COLUMN_RouteId  = "route_id";
    public static final String COLUMN_OutletId  = "outlet_id";
    public static final String COLUMN_Amount = "amount";
    public static final String COLUMN_PaymentMethod = "payment_method";
    public static final String COLUMN_Notes = "notes";
    public static final String COLUMN_Lat  = "lat";
    public static final String COLUMN_Long  = "longitude";
    public static final String COLUMN_Time = "record_time";
    public static final String COLUMN_Submitted = "submitted";

    /**
     * Passes no cursor factory; the file is not opened here but on the first getWritableDatabase
     * call.
     */
    public CollectionDatabaseHandler(Context context) {
        // constructor
        super(context, "solutechrms.db", null, 1);
        this.context = context;

    }
    /**
     * "if not exists" lets this run alongside CreateCollectionsTable without error, and its column
     * list must stay identical to the one there.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create collections table

        String CREATE_COLLECTION_TABLE = "create table if  not exists sol_collections(" +
                COLUMN_collectionId + " integer primary key autoincrement, " +
                COLUMN_SalerId + " integer , " +
                COLUMN_RouteId + " integer , " +
                COLUMN_OutletId + " text , " +
                COLUMN_Amount + " text , " +
                COLUMN_PaymentMethod + " text , " +
                COLUMN_Notes + " text , " +
                COLUMN_Lat + " text , " +
                COLUMN_Long + " text , " +
                COLUMN_Time + " text , " +
                COLUMN_Submitted + " integer" + ");";
        db.execSQL(CREATE_COLLECTION_TABLE);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Opens the file through the Context instead of the helper, so the table is created even when
     * this helper's onCreate never ran. Any exception is caught and shown only as a toast, so the
     * caller gets no return value or exception telling it the create failed.
     */
    public void CreateCollectionsTable() {
        try {
            SQLiteDatabase db = context.openOrCreateDatabase(
                    "solutechrms.db", Context.MODE_PRIVATE, null);
            String CREATE_COLLECTION_TABLE = "create table if  not exists sol_collections(" +
                    COLUMN_collectionId + " integer primary key autoincrement, " +
                    COLUMN_SalerId + " integer , " +
                    COLUMN_RouteId + " integer , " +
                    COLUMN_OutletId + " text , " +
                    COLUMN_Amount + " text , " +
                    COLUMN_PaymentMethod + " text , " +
                    COLUMN_Notes + " text , " +
                    COLUMN_Lat + " text , " +
                    COLUMN_Long + " text , " +
                    COLUMN_Time + " text , " +
                    COLUMN_Submitted + " integer" + ");";
            db.execSQL(CREATE_COLLECTION_TABLE);
            if (db != null && db.isOpen()) {
                db.close();

            }
        }
        catch (Exception exception)
        {
            Toast.makeText(context.getApplicationContext(), "Error in creating table Assets",
                    Toast.LENGTH_LONG).show();
        }
    }

  // Adding new Collection Record
    public Long addCollectionRecord(Collections collections) {
        // collection_id is left out of the values so SQLite assigns the next autoincrement id; in
        // an empty table that first id is 1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(COLUMN_SalerId, collections.get_salerId());
        values.put(COLUMN_RouteId, collections.get_routeId());
        values.put(COLUMN_OutletId, collections.get_outletId());
        values.put(COLUMN_Amount, collections.get_amount());
        values.put(COLUMN_PaymentMethod, collections.get_paymentMethod());
        values.put(COLUMN_Notes, collections.get_notes());
        values.put(COLUMN_Lat, collections.get_lat());
        values.put(COLUMN_Long, collections.get_long());
        values.put(COLUMN_Time, collections.get_recordTime());
        // Only rows stored with submitted 0 are later returned by SendCollectionsRecords. A null
        // stored here never equals 0 in SQL, so such a row is never listed as pending.
        values.put(COLUMN_Submitted, collections.get_submitted());
        // Inserting Row
        Long tsLong = db.insert(  "sol_collections", null, values);
        // insert returns the new row id, or -1 when the row could not be inserted, and that value
        // is both logged and returned to the caller.
        Log.i("Collection Inserted",tsLong.toString());

        if (db != null && db.isOpen())
        {
            // Because the connection is closed here, the next getWritableDatabase call reopens it
            // through the helper.
            db.close();
        }
  return  tsLong;
    }

    // Getting the latest collection records of the logged-in saler
    public List<Collections> ListCollectionsRecords() {
        // The saler id is read from the "login" preferences on every call; when the key is absent,
        // the default string is bound instead.
        SharedPreferences shared = context.getSharedPreferences("login", context.MODE_PRIVATE);
        List<Collections> CollectionsList = new ArrayList<Collections>();
        // Select All Query

        String selectQuery = "SELECT  * FROM sol_collections INNER JOIN sol_outlets ON sol_collections.outlet_id = sol_outlets.outlet_id " +
                " WHERE saler_id = ? " +
                " ORDER BY collection_id DESC LIMIT 50";

        SQLiteDatabase db = this.getWritableDatabase();
        // Newest first by collection_id, capped at 50 rows. The saler id is bound as text, but
        // because saler_id has integer type, SQLite converts numeric text such as "12" and matches
        // a stored 12. The INNER JOIN leaves out any collection whose outlet_id has no row in
        // sol_outlets.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{shared.getString("saler_id", "")});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst is false for an empty result, so the method then returns an empty list.
            do {
                Collections collections = new Collections();
                // Columns are looked up by name. SELECT * over the join yields outlet_id from both
                // tables, but the join condition makes the two equal, so the value is the same
                // whichever index getColumnIndex returns.
                collections.set_collectionId(cursor.getInt(cursor.getColumnIndex(COLUMN_collectionId)));
                collections.set_salerId(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
                collections.set_outletId(cursor.getString(cursor.getColumnIndex(COLUMN_OutletId)));
                collections.set_amount(cursor.getString(cursor.getColumnIndex(COLUMN_Amount)));
                collections.set_paymentMethod(cursor.getString(cursor.getColumnIndex(COLUMN_PaymentMethod)));
                collections.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_Notes)));
                collections.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
                collections.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
                collections.set_recordTime(cursor.getString(cursor.getColumnIndex(COLUMN_Time)));
                // outlet_name is the one column taken from sol_outlets.
                collections.set_outletName(cursor.getString(cursor.getColumnIndex("outlet_name")));
                // submitted is read as text and then parsed, so a stored 0 comes back as "0" and
                // is set as 0.
                collections.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_Submitted))));
                // Adding collection to list
                CollectionsList.add(collections);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        if (db != null && db.isOpen())
        {
            db.close();
        }
        // return collection list
        return CollectionsList;

    }

    // Getting the unsubmitted collection records of the logged-in saler
    public List<Collections> SendCollectionsRecords() {
        SharedPreferences shared = context.getSharedPreferences("login", context.MODE_PRIVATE);
        List<Collections> CollectionsList = new ArrayList<Collections>();
        // Select All Query

        String selectQuery = "SELECT  * FROM sol_collections INNER JOIN sol_outlets ON sol_collections.outlet_id = sol_outlets.outlet_id " +
                " WHERE submitted = 0 AND saler_id = ?" +
                " ORDER BY collection_id ASC ";

        SQLiteDatabase db = this.getWritableDatabase();
        // Unlike the other listings, this keeps only rows with submitted 0 and has no row cap.
        // Rows are ordered by ascending collection_id, so the oldest pending record comes first;
        // the same saler filter and outlet join apply.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{shared.getString("saler_id", "")});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Collections collections = new Collections();
                collections.set_collectionId(cursor.getInt(cursor.getColumnIndex(COLUMN_collectionId)));
                collections.set_salerId(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
                collections.set_outletId(cursor.getString(cursor.getColumnIndex(COLUMN_OutletId)));
                collections.set_amount(cursor.getString(cursor.getColumnIndex(COLUMN_Amount)));
                collections.set_paymentMethod(cursor.getString(cursor.getColumnIndex(COLUMN_PaymentMethod)));
                collections.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_Notes)));
                collections.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
                collections.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
                collections.set_recordTime(cursor.getString(cursor.getColumnIndex(COLUMN_Time)));
                collections.set_outletName(cursor.getString(cursor.getColumnIndex("outlet_name")));
                collections.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_Submitted))));
                // Adding collection to list
                CollectionsList.add(collections);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db != null && db.isOpen())
        {
            db.close();
        }
        // return collection list
        return CollectionsList;

    }
    // Getting the latest collection records to re-send, limited by the stored query limit
    public List<Collections> ReSendCollectionsRecords() {
        SharedPreferences shared = context.getSharedPreferences("login", context.MODE_PRIVATE);
        List<Collections> CollectionsList = new ArrayList<Collections>();
        // Select All Query

        String selectQuery = "SELECT  * FROM sol_collections INNER JOIN sol_outlets ON sol_collections.outlet_id = sol_outlets.outlet_id " +
                " WHERE saler_id = ?" +
                " ORDER BY collection_id DESC LIMIT " + shared.getString("query_limit", "");

        // The row cap comes from the query_limit preference and is appended to the SQL text rather
        // than bound, so that preference must hold a number; for example, "20" gives LIMIT 20.
        // Both submitted and pending rows are returned, newest first.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{shared.getString("saler_id", "")});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Collections collections = new Collections();
                collections.set_collectionId(cursor.getInt(cursor.getColumnIndex(COLUMN_collectionId)));
                collections.set_salerId(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
                collections.set_outletId(cursor.getString(cursor.getColumnIndex(COLUMN_OutletId)));
                collections.set_amount(cursor.getString(cursor.getColumnIndex(COLUMN_Amount)));
                collections.set_paymentMethod(cursor.getString(cursor.getColumnIndex(COLUMN_PaymentMethod)));
                collections.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_Notes)));
                collections.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
                collections.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
                collections.set_recordTime(cursor.getString(cursor.getColumnIndex(COLUMN_Time)));
                collections.set_outletName(cursor.getString(cursor.getColumnIndex("outlet_name")));
                collections.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_Submitted))));
                // Adding collection to list
                CollectionsList.add(collections);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db != null && db.isOpen())
        {
            db.close();
        }
        // return collection list
        return CollectionsList;

    }

    // Marking a single Collection Record as submitted
    public int updateCollectionsRecord(Collections collections) {
        // Only the submitted column changes, to 1, for the row whose collection_id equals the
        // object's; the object's other fields are ignored.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(COLUMN_Submitted, 1);

        // updating row
        int x = db.update("sol_collections", values,  COLUMN_collectionId + " = ?",
                new String[] { String.valueOf(collections.get_collectionId())});

        // Returns the count of changed rows: 1 when the id exists, 0 when it does not, since
        // collection_id is a unique primary key.
        return x;
    }

    // Deleting Single Collection Record
    public void deleteCollectionsRecord(Collections collections) {
        // Deletes by collection_id only; an id with no row removes nothing and raises no error.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("sol_collections",  COLUMN_collectionId + " = ?",
                new String[]{String.valueOf(collections.get_collectionId())});

        if (db != null && db.isOpen())
        {
            db.close();
        }
    }
    // Handling Dropping Collections  Table
    public void dropCollectionTable() {
        // Opens the file directly, like CreateCollectionsTable, and IF EXISTS lets a second drop
        // succeed quietly. Because the file's version is already 1, the helper's onCreate does not
        // run again, so the table comes back only through CreateCollectionsTable.
        try {
            SQLiteDatabase db = context.openOrCreateDatabase(
                    "solutechrms.db", Context.MODE_PRIVATE, null);
            String query = "DROP TABLE IF EXISTS " + "sol_collections";
            db.execSQL(query);
            if (db != null && db.isOpen()) {
                db.close();

            }
        }
        catch (Exception exception)
        {
            Toast.makeText(context.getApplicationContext(), "Error in Deleting table",
                    Toast.LENGTH_LONG).show();
        }
    }

}
