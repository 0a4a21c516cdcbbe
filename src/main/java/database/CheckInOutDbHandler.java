/*
 * Records check-in and check-out events in the sol_checkinout table of solutechrms.db and reads
 * them back as CheckInOut objects. addCheckInOut inserts an event with its submitted flag.
 * SendCheckInOut lists the current saler's rows still at 0, and UpdateCheckInOut sets one row to
 * 1. ReSendCheckInOut lists rows from a recent date window, and CheckInOutList lists all of the
 * saler's rows. ListShops combines the outlet table with today's events. The saler id and the day
 * window come from the "login" SharedPreferences, which these methods only read.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shares the file name and version 1 with AppdataDBHandler. Its onCreate creates only
 * sol_checkinout, and only when this helper is the first to open the file.
 */
public class CheckInOutDbHandler extends SQLiteOpenHelper {

    Context context;

    public static final String COLUMN_CheckInOutid = "checkinout_id";
    public static final String COLUMN_SalerId = "saler_id";
    public static final String COLUMN_ShopId = "outlet_id";
    /**
     * outlet_name, check_in and check_out are not columns of sol_checkinout. They name values that
     * come from the outlet table or from the ListShops query.
     */
    public static final String COLUMN_ShopName = "outlet_name";
    public static final String COLUMN_Lat = "lat";
    public static final String COLUMN_Long = "longitude";
    public static final String COLUMN_CheckType = "check_type";
    public static final String COLUMN_CheckInTime = "check_in";
    public static final String COLUMN_CheckOutTime = "check_out";
    public static final String COLUMN_CheckTime = "check_time";
    public static final String COLUMN_Submitted = "submitted";

    public CheckInOutDbHandler(Context context) {
        super(context, "solutechrms.db",null,1);
        this.context = context;
    }

    /**
     * saler_id is declared integer while CheckInOut holds it as text. Under integer affinity,
     * numeric-looking text is stored as an integer and comes back as digits through getString.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        //Creating Table
        String Create_table =  "create table if  not exists sol_checkinout(checkinout_id integer primary key autoincrement, saler_id integer , outlet_id text , lat text , longitude text , check_type text , check_time text , submitted integer);";

        db.execSQL(Create_table);

    }

    /**
     * Only logs the old and new version numbers; the table is left unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        Log.d("Upgrade Database", String.format("IansSQLiteDatabase.onUpgrade(%d -> %d)",i,i1));
    }


    /**
     * Creates sol_checkinout directly on the file with "if not exists", so it also works when
     * another helper created the file first and existing rows are kept.
     */
    public void CreateCheckInOutTable() {
        try{
            SQLiteDatabase db;
            // Opens the file read-write and creates it if it is missing.
            db = context.openOrCreateDatabase("solutechrms.db", SQLiteDatabase.OPEN_READWRITE, null);

            String Create_table =  "create table if  not exists sol_checkinout(checkinout_id integer primary key autoincrement, saler_id integer , outlet_id text , lat text , longitude text , check_type text , check_time text , submitted integer);";

            db.execSQL(Create_table);

            if (db != null && db.isOpen()) {
                db.close();
            }

        }catch(Exception e){
            Toast.makeText(context.getApplicationContext(), "Error in creating Table Orders", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Inserts one event and returns the new row id, or -1 if the insert failed. checkinout_id is
     * left out of the values so autoincrement assigns it; for example, the third insert into a new
     * table returns 3.
     */
    public Long addCheckInOut(CheckInOut checkinout){

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_SalerId, checkinout.get_saler_id());
        values.put(COLUMN_ShopId, checkinout.get_outlet_id());
        values.put(COLUMN_CheckType, checkinout.get_check_type());
        values.put(COLUMN_Lat, checkinout.get_lat());
        values.put(COLUMN_Long, checkinout.get_long());
        values.put(COLUMN_CheckTime, checkinout.get_check_time());
        // A row stored with 0 is picked up by SendCheckInOut until UpdateCheckInOut sets it to 1.
        values.put(COLUMN_Submitted, checkinout.get_submitted());

        // The primitive long from insert is autoboxed, so insert_ID is never null and the toString
        // below is safe to call.
        Long insert_ID = db.insert("sol_checkinout", null, values);
        // 4. Log
        Log.i("Check In Out Inserted", insert_ID.toString());

        if (db != null && db.isOpen()){
            db.close();
        }
        return insert_ID;
    }

    /**
     * Returns up to 100 outlets on the given route, ordered by outlet_id descending. Each entry
     * carries today's check-in and check-out times and their submitted values, or null where no
     * such event exists. Each scalar subquery yields a single value, so if several matching events
     * exist on one day, only one of them is shown.
     */
    public ArrayList<CheckInOut> ListShops(String get_route_id) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        String saler_route = get_route_id;

        ArrayList<CheckInOut> shop_list = new ArrayList<CheckInOut>();

        // Today's date as yyyy-MM-dd in the device's default time zone. The LIKE '%…%' filters
        // match any check_time containing this text, so stored times must use the same date form
        // to count as today.
        String Today_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString();

        // 1. build query
        String query = "SELECT " +
                "sol_outlets.*," +
                "( SELECT check_time from sol_checkinout WHERE outlet_id=sol_outlets.outlet_id AND check_type ='CHECKIN' AND check_time LIKE '%" + Today_date + "%') as check_in," +
                "( SELECT submitted from sol_checkinout WHERE outlet_id=sol_outlets.outlet_id AND check_type ='CHECKIN' AND check_time LIKE '%" + Today_date + "%') as checkin_sub," +
                "( SELECT check_time from sol_checkinout WHERE outlet_id=sol_outlets.outlet_id AND check_type ='CHECKOUT' AND check_time LIKE '%" + Today_date + "%') as check_out, " +
                "( SELECT submitted from sol_checkinout WHERE outlet_id=sol_outlets.outlet_id AND check_type ='CHECKOUT' AND check_time LIKE '%" + Today_date + "%') as checkout_sub " +
                " FROM sol_outlets WHERE " +
                "route_id=? ORDER BY " + COLUMN_ShopId + " DESC LIMIT 100" ;

        // 2. get reference to writable DB
        SQLiteDatabase db = getWritableDatabase();
        // Only the route id is bound as a parameter; the date is already part of the query text.
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(saler_route) });

        // 3 . go over each row, build shops and add it to list
        CheckInOut shops = null;
        // Each row becomes a CheckInOut holding only outlet and status fields; saler, position and
        // type stay null.
        if (cursor.moveToFirst()) {
            do {
                shops = new CheckInOut();
                shops.set_outlet_id(cursor.getString(cursor.getColumnIndex("outlet_id")));
                shops.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
                shops.set_check_in(cursor.getString(cursor.getColumnIndex("check_in")));
                shops.set_check_out(cursor.getString(cursor.getColumnIndex("check_out")));
                // check_time is filled from the outlet row's visit_time column, not from
                // sol_checkinout.
                shops.set_check_time(cursor.getString(cursor.getColumnIndex("visit_time")));
                // The submitted values arrive as text, or as null when there is no event that day.
                shops.set_checkin_sub(cursor.getString(cursor.getColumnIndex("checkin_sub")));
                shops.set_checkout_sub(cursor.getString(cursor.getColumnIndex("checkout_sub")));
                shop_list.add(shops);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (db != null && db.isOpen()) {
            db.close();
        }

        return  shop_list;
    }

    /**
     * Returns the events of the saler stored under "saler_id" in the "login" preferences whose
     * submitted flag is 0, in ascending id order.
     */
    public List<CheckInOut> SendCheckInOut(){

        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);

        List<CheckInOut> checkinoutlist = new ArrayList<CheckInOut>();

        // 1. build query
        String query = "SELECT  * FROM sol_checkinout WHERE sol_checkinout.saler_id = ? AND " +
                COLUMN_Submitted + " = 0 ORDER BY " + COLUMN_CheckInOutid + " ASC ";

        // 2. get reference to writable DB
        SQLiteDatabase db = getWritableDatabase();
        // The saler id is read from preferences on every call, so after a login change the next
        // call filters on the new saler.
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(sharedPreferences.getString("saler_id","" )) });

        CheckInOut checkinout = null;
        if (cursor.moveToFirst()) {
            do {
                checkinout = new CheckInOut();
                checkinout.set_checkinoutid(cursor.getInt(cursor.getColumnIndex(COLUMN_CheckInOutid)));
                checkinout.set_saler_id (cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
                checkinout.set_check_type (cursor.getString(cursor.getColumnIndex(COLUMN_CheckType)));
                checkinout.set_outlet_id (cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
                checkinout.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
                checkinout.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
                checkinout.set_check_time (cursor.getString(cursor.getColumnIndex(COLUMN_CheckTime)));
                // The flag is read as text and parsed. The column must not be null, because
                // Integer.valueOf would throw on it.
                checkinout.set_submitted (Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_Submitted))));
                checkinoutlist.add(checkinout);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (db != null && db.isOpen()) {
            db.close();
        }

        return checkinoutlist;
    }

    /**
     * Like SendCheckInOut but without the submitted filter: returns every event of the current
     * saler, oldest id first.
     */
    public List<CheckInOut> CheckInOutList(){

        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);

        List<CheckInOut> checkinoutlist = new ArrayList<CheckInOut>();

        // 1. build query
        String query = "SELECT  * FROM sol_checkinout WHERE sol_checkinout.saler_id = ? ORDER BY " + COLUMN_CheckInOutid + " ASC ";

        // 2. get reference to writable DB
        SQLiteDatabase db = getWritableDatabase();
        // A saler with no events gives an empty list, not null.
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(sharedPreferences.getString("saler_id","" )) });

        CheckInOut checkinout = null;
        if (cursor.moveToFirst()) {
            do {
                checkinout = new CheckInOut();
                checkinout.set_checkinoutid(cursor.getInt(cursor.getColumnIndex(COLUMN_CheckInOutid)));
                checkinout.set_saler_id (cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
                checkinout.set_check_type (cursor.getString(cursor.getColumnIndex(COLUMN_CheckType)));
                checkinout.set_outlet_id (cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
                checkinout.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
                checkinout.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
                checkinout.set_check_time (cursor.getString(cursor.getColumnIndex(COLUMN_CheckTime)));
                checkinout.set_submitted (Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_Submitted))));
                checkinoutlist.add(checkinout);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (db != null && db.isOpen()) {
            db.close();
        }

        return checkinoutlist;
    }

    /**
     * Returns the current saler's events whose check_time is on or after SQLite's date('now',
     * modifier). The modifier is the "query_day" preference. For example, '-3 days' gives the UTC
     * date three days ago as yyyy-MM-dd, and any check_time at or above that text passes.
     */
    public List<CheckInOut> ReSendCheckInOut() {

        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);

        List<CheckInOut> checkinoutlist = new ArrayList<CheckInOut>();

        // 1. build query
        String query = "SELECT  * FROM sol_checkinout WHERE sol_checkinout.saler_id = ?"
                + " AND  check_time >= date('now',?) ORDER BY "
                + COLUMN_CheckInOutid + " ASC ";

        // 2. get reference to writable DB
        SQLiteDatabase db = getWritableDatabase();
        // Both parameters are bound in order: the saler id fills the first ?, and the date
        // modifier fills the one inside date().
        Cursor cursor = db.rawQuery(query, new String[] {
                String.valueOf(sharedPreferences.getString("saler_id", "")),
                String.valueOf(sharedPreferences.getString("query_day", "")) });

        CheckInOut checkinout = null;
        if (cursor.moveToFirst()) {
            do {
                checkinout = new CheckInOut();
                checkinout.set_checkinoutid(cursor.getInt(cursor.getColumnIndex(COLUMN_CheckInOutid)));
                checkinout.set_saler_id (cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
                checkinout.set_check_type (cursor.getString(cursor.getColumnIndex(COLUMN_CheckType)));
                checkinout.set_outlet_id (cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
                checkinout.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
                checkinout.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
                checkinout.set_check_time (cursor.getString(cursor.getColumnIndex(COLUMN_CheckTime)));
                // Same parsing as in SendCheckInOut, so a null submitted value here also throws.
                checkinout.set_submitted (Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_Submitted))));
                checkinoutlist.add(checkinout);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (db != null && db.isOpen()) {
            db.close();
        }

        return checkinoutlist;
    }

    /**
     * Returns the saler_id of the event with the highest checkinout_id, or "0" when the table is
     * empty.
     */
    public String getLastClient(){

        // 1. build query
        String query = "SELECT  *  FROM sol_checkinout ORDER BY checkinout_id DESC LIMIT 1 ";

        String last_client = "0";

        // 2. get reference to writable DB
        SQLiteDatabase db = getWritableDatabase();
        // No filter is applied, so the newest event of any saler counts.
        Cursor cursor = db.rawQuery(query, null);

        // 3. read the saler id (second column) of the latest row
        if (cursor.moveToFirst()) {
            do {
                // Reads by position: index 1 of SELECT * is saler_id in the column order of the
                // CREATE statement. LIMIT 1 means the loop runs at most once.
                last_client = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close() ;

        if (db != null && db.isOpen()) {
            db.close();
        }

        return last_client;

    }


    /**
     * Drops sol_checkinout with all its events. Errors are only shown as a toast.
     */
    public void dropordertable_bk(){

        try{
            SQLiteDatabase db;
            db = context.openOrCreateDatabase("solutechrms.db", SQLiteDatabase.OPEN_READWRITE, null);

            String query = "DROP TABLE IF EXISTS sol_checkinout";
            db.execSQL(query);

            if (db != null && db.isOpen()) {
                db.close();
            }

        }catch(Exception e){
            Toast.makeText(context.getApplicationContext(), "Error in Deleting table", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets submitted to 1 on the row whose checkinout_id equals the object's id. Returns the
     * number of rows changed: 1 when the id exists, 0 otherwise. A null id is bound as the text
     * "null", which matches no integer key.
     */
    public int UpdateCheckInOut(CheckInOut checkInOut) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        // Only the flag is written; all other columns of the row stay as they were.
        values.put(COLUMN_Submitted, 1);

        // 3. updating row
        int i = db.update("sol_checkinout", //table
                values, // column/value
                COLUMN_CheckInOutid + " = ?", // selections
                new String[] { String.valueOf(checkInOut.get_checkinoutid()) }); //selection args
        return i;

    }

}
