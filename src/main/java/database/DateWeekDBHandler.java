/*
 * Keeps a lookup table, sol_dateweek in solutechrms.db, that maps a date string to a week string;
 * addDateWeek inserts pairs and getWeek reads them back. The table comes from onCreate when this
 * helper first creates the file, or from createdateweektable, which opens the file directly.
 * dropdateweek removes it. Each method opens and closes the database itself.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class DateWeekDBHandler extends SQLiteOpenHelper {
    Context context;

    /**
     * This is the table's first column, so with SELECT * the date sits at index 1 and the week at
     * index 2.
     */
    public static final String COLUMN_DWID = "_dateweek_id";
    public static final String COLUMN_date = "date";
    public static final String COLUMN_week = "week";

    public DateWeekDBHandler(Context context) {
        // constructor
        super(context, "solutechrms.db", null, 1);
        this.context = context;

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create date week table

        String CREATE_DATEWEEK_TABLE = "create table if  not exists sol_dateweek(" +
                COLUMN_DWID + " integer primary key autoincrement, " +
                COLUMN_date + " text , " +
                COLUMN_week + " text" + ");";
        db.execSQL(CREATE_DATEWEEK_TABLE);
    }

    /**
     * Uses the same statement as onCreate, and the two must stay identical. It runs even when
     * another helper created the file first, and any failure is shown only as a toast.
     */
    public void createdateweektable() {
        try {
            SQLiteDatabase db = context.openOrCreateDatabase(
                    "solutechrms.db", Context.MODE_PRIVATE, null);
            String CREATE_DATEWEEK_TABLE = "create table if  not exists sol_dateweek(" +
                    COLUMN_DWID + " integer primary key autoincrement, " +
                    COLUMN_date + " text , " +
                    COLUMN_week + " text" + ");";
            db.execSQL(CREATE_DATEWEEK_TABLE);
            if (db != null && db.isOpen()) {
                db.close();

            }
        }
        catch (Exception exception)
        {
            Toast.makeText(context.getApplicationContext(), "Error in creating table Products",
                    Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
/* --------------------------------- Handling date week table data ----------------------------------- */
    // Adding new DateWeek
    public void addDateWeek(DateWeek dateweek) {
        // No uniqueness is set on date, so adding the same date twice stores two rows.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_date, dateweek.get_date());
        values.put(COLUMN_week, dateweek.get_week());
        db.insert(  "sol_dateweek", null, values);

        if (db != null && db.isOpen())
        {
            db.close();
        }
    }

    // Getting the week of a date; returns the date itself when no row matches
    public String getWeek(String date) {
        String selectQuery = "SELECT  * FROM sol_dateweek WHERE date = ? LIMIT 1 ";

        SQLiteDatabase db = this.getWritableDatabase();
        // LIMIT 1 has no ORDER BY, so when a date has duplicate rows, SQLite picks which one is
        // returned.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Reads the week by position 2, which depends on the column order in the create
                // statement; a row (7, d, w) replaces the date argument with w.
                date = cursor.getString(2);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db != null && db.isOpen())
        {
            db.close();
        }
        // return date week
        return date;

    }

    // Handling Dropping date week  Table
    public void dropdateweek() {
        // IF EXISTS lets repeated calls succeed. The table returns only through
        // createdateweektable, since onCreate does not run again on an existing file.
        try {
            SQLiteDatabase db = context.openOrCreateDatabase(
                    "solutechrms.db", Context.MODE_PRIVATE, null);
            String query = "DROP TABLE IF EXISTS " + "sol_dateweek";
            db.execSQL(query);
            if (db != null && db.isOpen()) {
                db.close();

            }
        }
        catch (Exception exception)
        {
            Toast.makeText(context.getApplicationContext(), "Error in Deleting Date Week table",
                    Toast.LENGTH_LONG).show();
        }
    }
}
