/*
 * Stores timesheet entries in a local SQLite table named timesheet in solutechrms.db and reads
 * them back, filtered by the saler_id held in the "login" shared preferences. Rows enter through
 * addTImeSheet with a submitted flag. SendTimeSheet returns rows whose flag is 0, oldest first,
 * and UpdateTS sets a row's flag to 1, so a caller can send pending rows in order and mark each
 * one afterwards. ListTimeSheet and ReSendTimeSheet return the newest rows whatever their flag.
 * CreateTimeSheetTable and droptimesheettable open the database file directly through the Context
 * rather than through the helper.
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
 * The helper owns the database name and version; every query method reads saler_id from the
 * "login" preferences, so results depend on that value being stored first.
 */
public class TimeSheetDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Used for shared preferences, for opening the database file directly, and for showing error
     * toasts.
     */
    Context context;
    //Database and Table Parameters
    public static final String COLUMN_TSID= "timesheet_id";
    /**
     * These names are shared by the table definition, the ContentValues keys in inserts and
     * updates, and the cursor column lookups, so a rename must stay consistent across all three.
     */
    public static final String COLUMN_SalerId = "saler_id";
    public static final String COLUMN_RouteID = "route_id";
    public static final String COLUMN_Mileage = "mileage";
    public static final String COLUMN_TS_Category = "ts_category";
    public static final String COLUMN_TS_Photo = "ts_photo";
    public static final String COLUMN_TS_Notes = "ts_notes";
    public static final String COLUMN_TSLat = "lat";
    public static final String COLUMN_TSLong = "longitude";
    public static final String COLUMN_TSTime = "m_time";
    public static final String COLUMN_TSSubmitted = "submitted";

    public TimeSheetDatabaseHandler(Context ctx) {
        // The version is fixed at 1, so the helper calls onCreate only when the file has no schema
        // yet, and never calls onUpgrade.
        super(ctx, "solutechrms.db", null, 1);
        context = ctx;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" keeps this harmless when CreateTimeSheetTable has already built the same
        // table in this file.
        String CREATE_TIMESHEET_TABLE = "create table if  not exists timesheet(" +
                COLUMN_TSID+" integer primary key autoincrement, " +
                COLUMN_SalerId+" integer , "+
                COLUMN_RouteID+" integer , "+
                COLUMN_Mileage+" integer , "+
                COLUMN_TS_Photo+" text , "+
                COLUMN_TS_Category+" text , "+
                COLUMN_TS_Notes+" text , "+
                COLUMN_TSLat+" text , "+
                COLUMN_TSLong+" text , "+
                COLUMN_TSTime+" text , "+
                COLUMN_TSSubmitted+" integer);";
        db.execSQL(CREATE_TIMESHEET_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    /**
     * onCreate runs only for a brand-new file, so this method is the way to add the table to a
     * solutechrms.db that already exists without it; it repeats the same definition as onCreate.
     */
    public void CreateTimeSheetTable(){
        SQLiteDatabase db;

        try{
            db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            String CREATE_TIMESHEET_TABLE = "create table if  not exists timesheet(" +
                    COLUMN_TSID+" integer primary key autoincrement, " +
                    COLUMN_SalerId+" integer , "+
                    COLUMN_RouteID+" integer , "+
                    COLUMN_Mileage+" integer , "+
                    COLUMN_TS_Photo+" text , "+
                    COLUMN_TS_Category+" text , "+
                    COLUMN_TS_Notes+" text , "+
                    COLUMN_TSLat+" text , "+
                    COLUMN_TSLong+" text , "+
                    COLUMN_TSTime+" text , "+
                    COLUMN_TSSubmitted+" integer);";
            db.execSQL(CREATE_TIMESHEET_TABLE);
            if(db!=null && db.isOpen()){
                db.close();
            }
        }catch(Exception ex){
            // Any failure is swallowed and shown only as a long toast, so the caller gets no
            // return value or exception to check.
            Toast.makeText(context.getApplicationContext(), "Error in creating Table Orders", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that value is
     * passed straight back. A sheet whose submitted value is 0 will later be picked up by
     * SendTimeSheet.
     */
    public Long addTImeSheet(TimeSheet sheet) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_SalerId, sheet.get_saler_id());
        values.put(COLUMN_RouteID, sheet.get_route_id());
        values.put(COLUMN_Mileage, sheet.get_mileage());
        values.put(COLUMN_TS_Category, sheet.get_category());
        values.put(COLUMN_TS_Photo, sheet.get_photo());
        values.put(COLUMN_TS_Notes, sheet.get_notes());
        values.put(COLUMN_TSLat, sheet.get_lat());
        values.put(COLUMN_TSLong, sheet.get_long());
        values.put(COLUMN_TSTime, sheet.get_timesheet_time());
        values.put(COLUMN_TSSubmitted, sheet.get_submitted());
        // Inserting Row
        Long lastInsertedRowid = db.insert("timesheet", null, values);
        // Logs the returned id, which makes a -1 failure visible in the log.
        Log.i("TimeSheet Inserted", lastInsertedRowid.toString());
        // Closing database connection
        if(db!=null && db.isOpen()){
            db.close();
        }

        return lastInsertedRowid;
    }

    /**
     * Returns at most 30 rows for the current saler_id, newest id first. For example, with ids 1
     * to 40 stored for that saler, the list holds 40 down to 11.
     */
    public List<TimeSheet> ListTimeSheet() {

        SharedPreferences sharedPref = context.getSharedPreferences("login", 0);

        List<TimeSheet> list = new ArrayList<TimeSheet>();
        // select query
        String sql = "SELECT  * FROM timesheet" + " WHERE " + COLUMN_SalerId + " = ?  ORDER BY "+ COLUMN_TSID   +" DESC LIMIT 30";

        // getWritableDatabase is used even though this method only reads.
        SQLiteDatabase db = this.getWritableDatabase();

        // cursor
        Cursor cursor = db.rawQuery(sql, new String[]{sharedPref.getString("saler_id", "")});

        // moveToFirst returns false when no row matches, so the method then returns an empty list.
        if (cursor.moveToFirst()) {
            do {

                TimeSheet sheet = new TimeSheet();
                // SELECT * returns every column, so each getColumnIndex lookup finds its column.
                // Integer columns such as saler_id and mileage are read as strings for the
                // TimeSheet setters.
                sheet.set_timesheet_id(cursor.getInt(cursor.getColumnIndex(COLUMN_TSID)));
                sheet.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
                sheet.set_route_id(cursor.getString(cursor.getColumnIndex(COLUMN_RouteID)));
                sheet.set_mileage(cursor.getString(cursor.getColumnIndex(COLUMN_Mileage)));
                sheet.set_category(cursor.getString(cursor.getColumnIndex(COLUMN_TS_Category)));
                sheet.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_TS_Photo)));
                sheet.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_TS_Notes)));
                sheet.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_TSLat)));
                sheet.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_TSLong)));
                sheet.set_timesheet_time(cursor.getString(cursor.getColumnIndex(COLUMN_TSTime)));
                // submitted is read as text and parsed back into an Integer, so a stored value
                // must be numeric for this to succeed.
                sheet.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_TSSubmitted))));
                list.add(sheet);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Closing database connection
        if(db!=null && db.isOpen()){
            db.close();
        }
        return list;
    }


    /**
     * Lists every row for the current saler whose submitted flag is still 0, oldest id first and
     * with no limit, so pending entries come back in the order they were recorded.
     */
    public List<TimeSheet> SendTimeSheet() {

        SharedPreferences sharedPref = context.getSharedPreferences("login", 0);

        List<TimeSheet> list = new ArrayList<TimeSheet>();

        // select query
        String sql = "SELECT  * FROM timesheet" + " WHERE " + COLUMN_TSSubmitted + " = 0 AND " +  COLUMN_SalerId + " = ?  ORDER BY "+ COLUMN_TSID   +" ASC ";

        SQLiteDatabase db = this.getWritableDatabase();

        // cursor
        Cursor cursor = db.rawQuery(sql, new String[]{sharedPref.getString("saler_id", "")});

        if (cursor.moveToFirst()) {
            do {
                TimeSheet sheet = new TimeSheet();
                sheet.set_timesheet_id(cursor.getInt(cursor.getColumnIndex(COLUMN_TSID)));
                sheet.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
                sheet.set_route_id(cursor.getString(cursor.getColumnIndex(COLUMN_RouteID)));
                sheet.set_mileage(cursor.getString(cursor.getColumnIndex(COLUMN_Mileage)));
                sheet.set_category(cursor.getString(cursor.getColumnIndex(COLUMN_TS_Category)));
                sheet.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_TS_Photo)));
                sheet.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_TS_Notes)));
                sheet.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_TSLat)));
                sheet.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_TSLong)));
                sheet.set_timesheet_time(cursor.getString(cursor.getColumnIndex(COLUMN_TSTime)));
                sheet.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_TSSubmitted))));

                list.add(sheet);

            } while (cursor.moveToNext());
        }
        cursor.close();

        // Closing database connection
        if(db!=null && db.isOpen()){
            db.close();
        }
        return list;
    }


    /**
     * Returns the newest rows for the current saler whatever their submitted flag. The row count
     * comes from the "query_limit" preference.
     */
    public List<TimeSheet> ReSendTimeSheet() {

        SharedPreferences sharedPref = context.getSharedPreferences("login", 0);

        List<TimeSheet> list = new ArrayList<TimeSheet>();
        // select query
        String sql = "SELECT  * FROM timesheet" + " WHERE  " + COLUMN_SalerId + " = ?  ORDER BY "+ COLUMN_TSID   +" DESC LIMIT "+ sharedPref.getString("query_limit", "");


        SQLiteDatabase db = this.getWritableDatabase();

        // cursor
        Cursor cursor = db.rawQuery(sql, new String[]{sharedPref.getString("saler_id", "")});

        if (cursor.moveToFirst()) {
            do {
                TimeSheet sheet = new TimeSheet();
                sheet.set_timesheet_id(cursor.getInt(cursor.getColumnIndex(COLUMN_TSID)));
                sheet.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
                sheet.set_route_id(cursor.getString(cursor.getColumnIndex(COLUMN_RouteID)));
                sheet.set_mileage(cursor.getString(cursor.getColumnIndex(COLUMN_Mileage)));
                sheet.set_category(cursor.getString(cursor.getColumnIndex(COLUMN_TS_Category)));
                sheet.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_TS_Photo)));
                sheet.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_TS_Notes)));
                sheet.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_TSLat)));
                sheet.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_TSLong)));
                sheet.set_timesheet_time(cursor.getString(cursor.getColumnIndex(COLUMN_TSTime)));
                sheet.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_TSSubmitted))));

                list.add(sheet);

            } while (cursor.moveToNext());
        }
        cursor.close();

        // Closing database connection
        if(db!=null && db.isOpen()){
            db.close();
        }
        return list;
    }

    /**
     * Sets submitted to 1 for the row whose id matches the sheet, which removes that row from
     * later SendTimeSheet results. It returns the number of rows changed, which is 0 when no row
     * has that id.
     */
    public int UpdateTS(TimeSheet note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the submitted column is written; every other stored field of the row keeps its
        // value.
        values.put(COLUMN_TSSubmitted,1);

        // updating row
        return db.update("timesheet", values, COLUMN_TSID + " = ?",
                new String[]{String.valueOf(note.get_timesheet_id())});
    }

    /**
     * Deletes the row with the sheet's id; when no row has that id, nothing changes.
     */
    public void deleteTS(TimeSheet note) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("timesheet", COLUMN_TSID + " = ?",
                new String[]{String.valueOf(note.get_timesheet_id())});

        // Closing database connection
        if(db!=null && db.isOpen()){
            db.close();
        }
    }

    /**
     * Removes the whole table with all its rows. onCreate will not run again for this existing
     * file, so CreateTimeSheetTable must be called before the table can be used again.
     */
    public void droptimesheettable(){
        SQLiteDatabase db;
        try{
            db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            db.execSQL("DROP TABLE IF EXISTS timesheet");
            // Closing database connection
            if(db!=null && db.isOpen()){
                db.close();
            }
        }catch(Exception ex){
            // As in CreateTimeSheetTable, an error is shown only as a toast and is not returned to
            // the caller.
            Toast.makeText(context.getApplicationContext(), "Error in Deleting table", Toast.LENGTH_LONG).show();
        }
    }
}
