/*
 * Keeps a local SQLite log of merchandiser visits in the merchandiser_log table of solutechrms.db;
 * each row holds a user id, an outlet id, a submitted flag and latitude and longitude text. addLog
 * stores rows with whatever submitted value the caller sets. getAllMerchantslog returns only rows
 * whose submitted is 0, and updateMerchantLog sets a row to 1 by its _id so later reads skip it.
 * deleteMerchLog removes a row by _id. droptasktable and createmerchandiserlogtable open the same
 * file through the Context instead of the helper, so the table can be dropped and rebuilt while
 * the file and its version stay in place.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MerchantDatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Used by the openOrCreateDatabase calls and to build the Toast messages shown when those
	 * calls throw.
	 */
	Context context;

	/**
	 * Primary key of merchandiser_log; updateMerchantLog and deleteMerchLog match rows on it.
	 */
	public static final String COLUMN_MID = "_id";
	public static final String COLUMN_Muser_id = "user_id";
	public static final String COLUMN_Moutlet_id = "outlet_id";
	/**
	 * getAllMerchantslog reads a row back only while this column is 0, and updateMerchantLog sets
	 * it to 1.
	 */
	public static final String COLUMN_Msubmitted = "submitted";
	public static final String COLUMN_Mlat = "latitude";
	public static final String COLUMN_Mlong = "longitude";
	public MerchantDatabaseHandler(Context context) {
		super(context, "solutechrms.db", null, 1);
		this.context=context;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {

		// This column order fixes positions 0 to 5 that getAllMerchantslog reads, so a new column
		// must go at the end or those reads must shift. "if not exists" lets the statement run
		// again without error when the table is already there.
		String sql_createtask ="create table if  not exists merchandiser_log(_id integer primary key autoincrement, user_id integer , outlet_id integer , submitted integer, latitude text , longitude text);";
		database.execSQL(sql_createtask);

	}


	/**
	 * onCreate runs only when the file is first created, so after droptasktable this method is
	 * what brings the table back. Mode 0 opens the file private to the app, and any failure is
	 * shown as a toast rather than thrown.
	 */
	public void createmerchandiserlogtable(){


		try{
			SQLiteDatabase database = context.openOrCreateDatabase("solutechrms.db",0,null);
			String sql_createtask ="create table if  not exists merchandiser_log(_id integer primary key autoincrement, user_id integer , outlet_id integer , submitted integer, latitude text , longitude text);";
			database.execSQL(sql_createtask);

			if (database != null && database.isOpen()) {
				database.close();
			}

		}catch (Exception e){
			Toast.makeText(context.getApplicationContext(), "Error in creating table Products", Toast.LENGTH_LONG).show();
		}

	}


	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}


	/**
	 * _id is left out so SQLite assigns the next autoincrement value. The submitted value comes
	 * from the caller, and only rows stored with 0 show up in getAllMerchantslog.
	 */
	public void addLog(Merchandisers merch) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(COLUMN_Muser_id, merch.getUser_id());
		values.put(COLUMN_Moutlet_id, merch.getoutlet_id());
		values.put(COLUMN_Msubmitted, merch.getSubmitted());
		values.put(COLUMN_Mlat, merch.getLat());
		values.put(COLUMN_Mlong, merch.getLong());


		db.insert("merchandiser_log", null, values);

		if (db != null && db.isOpen()) {
			db.close();
		}

	}


	public List<Merchandisers> getAllMerchantslog() {
		List<Merchandisers> list = new ArrayList<Merchandisers>();

		SQLiteDatabase db = this.getWritableDatabase();
		// Ascending _id returns pending rows in the order they were inserted.
		Cursor cursor = db.rawQuery("SELECT  * FROM merchandiser_log WHERE submitted = 0 ORDER BY _id ASC ",null);


		if (cursor.moveToFirst()) {
			do {
				Merchandisers merch = new Merchandisers();
				// Values are read as text; _id and submitted are parsed back to Integer, while the
				// two ids and the coordinates stay strings.
				merch.setID(Integer.valueOf(cursor.getString(0)));
				merch.setUser_id(cursor.getString(1));
				merch.setoutlet_id(cursor.getString(2));
				merch.setSubmitted(Integer.valueOf(cursor.getString(3)));
				merch.setLat(cursor.getString(4));
				merch.setLong(cursor.getString(5));


				list.add(merch);
			} while (cursor.moveToNext());
		}

		cursor.close();
		if (db != null && db.isOpen()) {
			db.close();
		}

		return list;

	}

	/**
	 * Returns the count of rows changed: 1 when a row with the object's _id exists, 0 when none
	 * does.
	 */
	public int updateMerchantLog(Merchandisers merch){
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(COLUMN_Msubmitted, 1);

		return db.update("merchandiser_log", values, COLUMN_MID + " = ?",
				new String[] { String.valueOf(merch.getID()) });
	}

	public void deleteMerchLog(Merchandisers merch){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("merchandiser_log", COLUMN_MID + " = ?",
				new String[] { String.valueOf(merch.getID())});
		if (db != null && db.isOpen()) {
			db.close();
		}

	}

	/**
	 * Once the table is dropped, inserts and reads on it fail until createmerchandiserlogtable
	 * runs, because onCreate is not called again for an existing file.
	 */
	public void droptasktable(){

		try{
			SQLiteDatabase database = context.openOrCreateDatabase("solutechrms.db",0,null);
			database.execSQL("DROP TABLE IF EXISTS merchandiser_log");
			if (database != null && database.isOpen()) {
				database.close();
			}
		}catch (Exception e){
			Toast.makeText(context.getApplicationContext(), "Error in Deleting table", Toast.LENGTH_LONG).show();
		}

	}

}
