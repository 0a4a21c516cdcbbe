/*
 * Stores and reads lookup rows in the sol_appdata table of the solutechrms.db SQLite file. Each
 * row holds a numeric id, a name and a category. addAppDataRecords writes rows from Appdata
 * objects. getAllAppdata reads back the rows of one category, sorted by name, behind a fixed
 * placeholder entry. The table is made by the helper's onCreate or by CreateAppDataTable, and
 * dropAppdatatable removes it; both explicit methods open the file directly instead of going
 * through the helper.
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

/**
 * Uses version 1 and the same file name as CheckInOutDbHandler, so both helpers work on one
 * database file.
 */
public class AppdataDBHandler extends SQLiteOpenHelper {

    /**
     * Needed by the explicit openOrCreateDatabase calls and by the error toasts.
     */
    Context context;

    /**
     * These names must match the column names written out literally in the CREATE TABLE text
     * below; a mismatch would break the inserts and the cursor lookups.
     */
    public static final String COLUMN_ADID = "_appdata_id";
    public static final String COLUMN_appdata_id = "appdata_id";
    public static final String COLUMN_appdata_name = "appdata_name";
    public static final String COLUMN_appdata_category = "appdata_category";

    /**
     * SQLiteOpenHelper calls onCreate only when the file has no version yet. If the other helper
     * on this file opened it first, this onCreate never runs, and CreateAppDataTable is then the
     * way to add sol_appdata.
     */
    public AppdataDBHandler(Context context) {
        super(context, "solutechrms.db", null,1);
        this.context =  context;
    }

    /**
     * Because of "if not exists", running this statement against a file that already has the table
     * is harmless.
     */
    @Override
    public void onCreate(SQLiteDatabase db){

        //Create SQL Table
        String Create_table =  "create table if  not exists sol_appdata(_appdata_id integer primary key autoincrement, appdata_id integer , appdata_name text , appdata_category text);";
        db.execSQL(Create_table);

    }

    /**
     * Left empty, so a version change neither alters nor recreates sol_appdata.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Creates the table outside the helper's lifecycle. Because of "if not exists", calling this
     * again keeps the existing rows.
     */
    public void CreateAppDataTable() {
        try{
            SQLiteDatabase db;
            // openOrCreateDatabase creates the file if it does not exist yet.
            db = context.openOrCreateDatabase("solutechrms.db", SQLiteDatabase.OPEN_READWRITE, null);

            String Create_table =  "create table if  not exists sol_appdata(_appdata_id integer primary key autoincrement, appdata_id integer , appdata_name text , appdata_category text);";
            db.execSQL(Create_table);

            if (db != null && db.isOpen()) {
                db.close();
            }

        }catch(Exception e){
            // Any exception from opening the file or running the statement becomes a long toast
            // and is not rethrown, so the caller gets no signal of failure.
            Toast.makeText(context.getApplicationContext(), "Error in creating table Appdata", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * _appdata_id is left out of the values, so SQLite assigns the next autoincrement key; the
     * Appdata object's own id field is never stored.
     */
    public void addAppDataRecords(Appdata appdata) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        // A null getter result is written as SQL NULL.
        values.put(COLUMN_appdata_id, appdata.get_appdataid());
        values.put(COLUMN_appdata_name, appdata.get_appdataname());
        values.put(COLUMN_appdata_category, appdata.get_appdatacategory());

        // 3. insert
        db.insert("sol_appdata", null, values);

        // 4. Log
        Log.i("Appdata Inserted", "");

        if (db != null && db.isOpen()) {
            db.close();
        }

    }

    /**
     * Returns a new list that always starts with a placeholder at index 0: id 0, name "Please
     * Select", no category. Then come the rows whose category equals the argument, sorted by name
     * ascending. Example: stored names "Beta" and "Alpha" in that category give placeholder,
     * Alpha, Beta. If no row matches, the list holds only the placeholder.
     */
    public List<Appdata> getAllAppdata(String appdatacategory) {

        List<Appdata> allAppdata = new ArrayList<Appdata>();


        // 1. build query
        String query = "SELECT  * FROM sol_appdata WHERE appdata_category = ? ORDER BY " + COLUMN_appdata_name + " ASC " ;

        // 2. Add First Value
        Appdata  firstappdata = new Appdata();
        firstappdata.set_appdataid (0);
        firstappdata.set_appdataname ("Please Select");
        allAppdata.add(0, firstappdata);

        // 3. get reference to writable DB
        SQLiteDatabase db = getWritableDatabase();
        // The category is bound as a parameter. String.valueOf turns a null argument into the text
        // "null".
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(appdatacategory) });

        //4 . go over each row, build appdata and add it to list
        Appdata appdata = null;
        // On an empty result moveToFirst returns false and the loop is skipped.
        if (cursor.moveToFirst()) {
            do {
                appdata = new Appdata();
                // Each column index is looked up by name, so the column order of SELECT * does not
                // matter here.
                appdata.set_appdataid (cursor.getInt(cursor.getColumnIndex(COLUMN_appdata_id)));
                appdata.set_appdataname (cursor.getString(cursor.getColumnIndex(COLUMN_appdata_name)));
                appdata.set_appdatacategory (cursor.getString(cursor.getColumnIndex(COLUMN_appdata_category)));
                allAppdata.add(appdata);
            } while (cursor.moveToNext());
        }
        cursor.close();


        if (db != null && db.isOpen()) {
            db.close();
        }

        return allAppdata;
    }


    /**
     * Deletes the table with all its rows. getAllAppdata fails after this until CreateAppDataTable
     * runs, because onCreate is not called again for a file that already exists.
     */
    public void dropAppdatatable(){

        try{
            SQLiteDatabase db;
            db = context.openOrCreateDatabase("solutechrms.db", SQLiteDatabase.OPEN_READWRITE, null);

            String query = "DROP TABLE IF EXISTS sol_appdata";
            db.execSQL(query);

            if (db != null && db.isOpen()) {
                db.close();
            }

        }catch(Exception e){

            // The failure is only shown as a toast and is not rethrown.
            Toast.makeText(context.getApplicationContext(), "Error in Deleting Appdata table", Toast.LENGTH_LONG).show();
        }
    }

}
