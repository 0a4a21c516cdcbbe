/*
 * Keeps field visit records of three kinds (assets, competitor activity and product updates) in a
 * local SQLite file and hands them back for display and for sending. Each kind has an insert
 * method, a list of the 50 newest rows, a list of unsent rows, a resend list of the newest N rows,
 * a mark-as-sent update and a delete by id. The reads are filtered by the saler_id kept in the
 * "login" shared preferences, so that value must be stored before any list is useful. The
 * submitted column carries the send state: Send* methods return rows where it is 0, update*
 * methods set it to 1, and ReSend* methods ignore it.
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
 * Opens "solutechrms.db" through SQLiteOpenHelper for reads and writes, but creates and drops the
 * competitor and product update tables, and can recreate the asset table, through separate
 * connections from Context.openOrCreateDatabase on the same file.
 */
public class MerchandisersDatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Used for shared preferences, for toasts and for opening the database file directly in the
	 * create and drop methods.
	 */
	Context context;

	/**
	 * The asset, competitor and product update column groups reuse the names saler_id, route_id,
	 * outlet_id, lat, longitude and submitted. Constants from any group therefore resolve to the
	 * same column text, and renaming one in a single group splits it from the others.
	 */
	public static final String COLUMN_AssetId = "asset_id";
	public static final String COLUMN_ASalerId = "saler_id";
	public static final String COLUMN_ARouteId = "route_id";
	public static final String COLUMN_AShopId = "outlet_id";
	public static final String COLUMN_AssetType = "asset_type";
	public static final String COLUMN_AssetStatus = "asset_status";
	public static final String COLUMN_AssetQuantity = "asset_quantity";
	public static final String COLUMN_A_Photo = "a_photo";
	public static final String COLUMN_A_Notes = "a_notes";
	public static final String COLUMN_ALat = "lat";
	public static final String COLUMN_ALong = "longitude";
	public static final String COLUMN_ATime = "m_time";
	public static final String COLUMN_ASubmitted = "submitted";
	
	/**
	 * Product update columns. product_id also serves as the join key to sol_products when listing.
	 */
	public static final String COLUMN_ProductupdateId = "pupdate_id";
	public static final String COLUMN_PUSalerId = "saler_id";
	public static final String COLUMN_PURouteId = "route_id";
	public static final String COLUMN_PUShopId = "outlet_id";
	public static final String COLUMN_PU_Type = "pu_type";
	public static final String COLUMN_ProductId = "product_id";
	public static final String COLUMN_ManDate = "mandate";
	public static final String COLUMN_ExpDate = "expdate";
	public static final String COLUMN_Availability = "availability";
	public static final String COLUMN_Packaging = "packaging";
	public static final String COLUMN_Quantity = "quantity";
	public static final String COLUMN_PriceStatus = "pricestatus";
	public static final String COLUMN_PriceChange = "pricechange";
	public static final String COLUMN_PU_Photo = "pu_photo";
	public static final String COLUMN_PU_Notes = "pu_notes";
	public static final String COLUMN_PULat = "lat";
	public static final String COLUMN_PULong = "longitude";
	public static final String COLUMN_PUTime = "pu_time";
	public static final String COLUMN_PUSubmitted = "submitted";
	
	/**
	 * Competitor columns. Every value except the id and the saler and route ids is stored as text.
	 */
	public static final String COLUMN_CompetitorId = "competitor_id";
	public static final String COLUMN_CSalerId = "saler_id";
	public static final String COLUMN_CRouteId = "route_id";
	public static final String COLUMN_CShopId = "outlet_id";
	public static final String COLUMN_ProductCategory = "product_category";
	public static final String COLUMN_ProductSubCategory = "product_subcategory";
	public static final String COLUMN_Mechanism = "mechanism";
	public static final String COLUMN_Company = "company";
	public static final String COLUMN_C_Photo = "c_photo";
	public static final String COLUMN_C_Notes = "c_notes";
	public static final String COLUMN_CLat = "lat";
	public static final String COLUMN_CLong = "longitude";
	public static final String COLUMN_CTime = "c_time";
	public static final String COLUMN_CSubmitted = "submitted";
	

	/**
	 * Version 1 means onCreate runs only when the file has no schema version yet, and onUpgrade is
	 * never called while this number stays 1.
	 */
	public MerchandisersDatabaseHandler(Context context) {
		super(context, "solutechrms.db", null, 1);
		this.context = context;
	}

	/**
	 * Creates only sol_asset. sol_competitor and sol_productupdate exist only after
	 * CreateCompetitorTable and CreateProductUpdateTable run. "if not exists" lets this run on a
	 * file where the create methods already built the table without raising an error.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("create table if  not exists sol_asset" + 
				"(asset_id integer primary key autoincrement, " + 
				"saler_id integer , " +
				"route_id integer , " + 
				"outlet_id text , " + 
				"a_photo text , " +
				"asset_type text , " + 
				"asset_status text , " +
				"asset_quantity text , " +
				"a_notes text , " +
				"lat text , " +
				"longitude text , " + 
				"m_time text , " +
				"submitted integer);");
	}

	/**
	 * Builds the same sol_asset schema as onCreate on its own connection. After a dropassettable
	 * call this is the only way to get the table back, because the helper has already recorded
	 * version 1 and will not call onCreate again.
	 */
	public void CreateAssetsTable() {
		try {
			SQLiteDatabase database = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			database.execSQL("create table if  not exists sol_asset" + 
					"(asset_id integer primary key autoincrement, " + 
					"saler_id integer , " +
					"route_id integer , " + 
					"outlet_id text , " + 
					"a_photo text , " +
					"asset_type text , " + 
					"asset_status text , " +
					"asset_quantity text , " +
					"a_notes text , " +
					"lat text , " +
					"longitude text , " + 
					"m_time text , " +
					"submitted integer);");
			
			// Closes only this direct connection. A connection held by the helper from
			// getWritableDatabase is a separate object and stays as it was.
			if(database != null && database.isOpen()) {
				database.close();
			}
		} 
		catch (Exception e) 
		{
			// Any failure, including an SQL error, is reduced to a toast, so callers get no
			// exception and cannot tell whether the table now exists.
			Toast.makeText(context.getApplicationContext(), "Error in creating table Assets", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Creates sol_competitor on a direct connection. This table has no statement in onCreate, so
	 * this must run before addCompetitorRecord or any competitor query, or those calls fail on a
	 * missing table.
	 */
	public void CreateCompetitorTable() {
		try {
			SQLiteDatabase database = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			database.execSQL("create table if  not exists sol_competitor" + 
					"(competitor_id integer primary key autoincrement, " + 
					"saler_id integer , " +
					"route_id integer , " + 
					"outlet_id text , " + 
					"product_category text , " +
					"product_subcategory text , " + 
					"mechanism text , " +
					"company text , " +
					"c_photo text , " +
					"c_notes text , " +
					"lat text , " +
					"longitude text , " + 
					"c_time text , " +
					"submitted integer);");
			
			if(database != null && database.isOpen()) {
				database.close();
			}
		}
		catch (Exception e) 
		{
			Toast.makeText(context.getApplicationContext(), "Error in creating table Assets", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Creates sol_productupdate on a direct connection. It must run before any product update
	 * insert or query, because onCreate does not build this table.
	 */
	public void CreateProductUpdateTable() {
		try {
			SQLiteDatabase database = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			database.execSQL("create table if  not exists sol_productupdate" + 
					"(pupdate_id integer primary key autoincrement, " + 
					"saler_id integer , " +
					"route_id integer , " + 
					"outlet_id text , " + 
					"pu_type text , " +
					"product_id text , " + 
					"mandate text , " +
					"expdate text , " +
					"availability text , " +
					"packaging text , " +
					"quantity text , " +
					"pricestatus text , " +
					"pricechange text , " +
					"pu_photo text , " +
					"pu_notes text , " +
					"lat text , " +
					"longitude text , " + 
					"pu_time text , " +
					"submitted integer);");
			
			if(database != null && database.isOpen()) {
				database.close();
			}
		}
		catch (Exception e) 
		{
			Toast.makeText(context.getApplicationContext(), "Error in creating table Assets", Toast.LENGTH_LONG).show();
		}
	}
	

	/**
	 * Left empty. A column added to a CREATE statement above therefore never reaches a device
	 * where the table already exists, since "if not exists" skips the statement.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}
	
	/**
	 * Copies every asset field except the id into one row. The id comes from autoincrement, and
	 * the new row id is returned, for example 1 for the first row ever inserted.
	 * SQLiteDatabase.insert returns -1 when the insert fails.
	 */
	public Long addAssetRecord(Assets assets) {
	    SQLiteDatabase db = this.getWritableDatabase();

	    ContentValues values = new ContentValues();
	    values.put(COLUMN_ASalerId, assets.get_saler_id());
	    values.put(COLUMN_ARouteId, assets.get_route_id());
	    values.put(COLUMN_AShopId, assets.get_outlet_id());
		values.put(COLUMN_AssetType, assets.get_assettype());
		values.put(COLUMN_AssetStatus, assets.get_assetstatus());
		values.put(COLUMN_AssetQuantity, assets.get_assetquantity());
	    values.put(COLUMN_A_Photo, assets.get_photo());
	    values.put(COLUMN_A_Notes, assets.get_notes());
	    values.put(COLUMN_ALat, assets.get_lat());
	    values.put(COLUMN_ALong, assets.get_long());
	    values.put(COLUMN_ATime, assets.get_m_time());
		// The caller decides the starting send state. A row inserted with 0 is picked up by
		// SendAssetRecords, while a row inserted with 1 only appears in the list and resend
		// queries.
		values.put(COLUMN_ASubmitted, assets.get_submitted());

	    // Inserting Row
	    Long asset_id =  db.insert("sol_asset", null, values);
	    // Logs the row id, which is -1 after a failed insert.
	    Log.i("Asset Inserted", asset_id.toString());
	    
	    // Closes the helper's shared connection, so every later method reopens it with
	    // getWritableDatabase.
	    if(db != null && db.isOpen()) {
	    	db.close();
	    }
	    
	    return asset_id;
	}
	
	/**
	 * Inserts one competitor row the same way as addAssetRecord and returns the new competitor_id,
	 * or -1 on failure. sol_competitor must already exist through CreateCompetitorTable.
	 */
	public Long addCompetitorRecord(Competitor competitor) {
	    SQLiteDatabase db = this.getWritableDatabase();

	    ContentValues values = new ContentValues();
	    values.put(COLUMN_CSalerId, competitor.get_saler_id());
	    values.put(COLUMN_CRouteId, competitor.get_route_id());
	    values.put(COLUMN_CShopId, competitor.get_outlet_id());
	    values.put(COLUMN_ProductCategory, competitor.get_productcategory());
	    values.put(COLUMN_ProductSubCategory, competitor.get_productsubcategory());
	    values.put(COLUMN_Mechanism, competitor.get_mechanism());
	    values.put(COLUMN_Company, competitor.get_company());
	    values.put(COLUMN_C_Photo, competitor.get_photo());
	    values.put(COLUMN_C_Notes, competitor.get_notes());
	    values.put(COLUMN_CLat, competitor.get_lat());
	    values.put(COLUMN_CLong, competitor.get_long());
	    values.put(COLUMN_CTime, competitor.get_m_time());
	    values.put(COLUMN_CSubmitted, competitor.get_submitted());

	    // Inserting Row
	    Long competitor_id =  db.insert("sol_competitor", null, values);
	    Log.i("Competitor Inserted", competitor_id.toString());
	    
	    if(db != null && db.isOpen()) {
	    	db.close();
	    }
	    
	    return competitor_id;
	}
	
	/**
	 * Inserts one product update row and returns the new pupdate_id, or -1 on failure. product_id
	 * is stored as given, and the list view later uses it to look up a product name in
	 * sol_products.
	 */
	public Long addProductUpdateRecord(ProductUpdate productupdate) {
	    SQLiteDatabase db = this.getWritableDatabase();

	    ContentValues values = new ContentValues();
	    values.put(COLUMN_PUSalerId, productupdate.get_saler_id());
	    values.put(COLUMN_PURouteId, productupdate.get_route_id());
	    values.put(COLUMN_PUShopId, productupdate.get_outlet_id());
		values.put(COLUMN_PU_Type, productupdate.get_pupdate_type());
		values.put(COLUMN_ProductId, productupdate.get_productid());
		values.put(COLUMN_ManDate, productupdate.get_mandate());
		values.put(COLUMN_ExpDate, productupdate.get_expirydate());
		values.put(COLUMN_Availability, productupdate.get_availability());
		values.put(COLUMN_Packaging, productupdate.get_packaging());
		values.put(COLUMN_Quantity, productupdate.get_quantity());
		values.put(COLUMN_PriceStatus, productupdate.get_pricestatus());
		values.put(COLUMN_PriceChange, productupdate.get_pricechange());
	    values.put(COLUMN_PU_Photo, productupdate.get_photo());
	    values.put(COLUMN_PU_Notes, productupdate.get_notes());
	    values.put(COLUMN_PULat, productupdate.get_lat());
	    values.put(COLUMN_PULong, productupdate.get_long());
	    values.put(COLUMN_PUTime, productupdate.get_time());
		values.put(COLUMN_PUSubmitted, productupdate.get_submitted());

	    // Inserting Row
	    Long productupdate_id =  db.insert("sol_productupdate", null, values);
	    Log.i("Product Update Inserted", productupdate_id.toString());
	    
	    if(db != null && db.isOpen()) {
	    	db.close();
	    }
	    
	    return productupdate_id;
	}
	
	/**
	 * Returns up to 50 of this saler's asset rows, newest id first, each joined with its outlet to
	 * pick up outlet_name. route_id is not copied into the objects here, unlike in
	 * SendAssetRecords and ReSendAssetRecords.
	 */
	public List<Assets> ListAssetRecords() {
			SharedPreferences prefs = context.getSharedPreferences("login", 0);
			// With no stored login the empty default is bound, which matches no row whose saler_id
			// holds a number, so the list comes back empty.
			String salerid = prefs.getString("saler_id", "");

			 List<Assets> assetList = new ArrayList<Assets>();
		    // INNER JOIN drops any asset whose outlet_id has no row in sol_outlets, so such a
		    // record is stored but never listed. sol_outlets must exist and have outlet_id and
		    // outlet_name columns.
		    String selectQuery = "SELECT  * FROM sol_asset INNER JOIN sol_outlets ON sol_asset." + COLUMN_AShopId + " = sol_outlets.outlet_id" +
		    		"  WHERE saler_id = ?  ORDER BY " + COLUMN_AssetId + " DESC" + " LIMIT 50" ;

		    SQLiteDatabase db = this.getWritableDatabase();
		    Cursor cursor = db.rawQuery(selectQuery, new String[] { salerid });

		    // looping through all rows and adding to list
		    if (cursor.moveToFirst()) {
		        // Runs only when moveToFirst found a row, so an empty result skips the loop and
		        // returns an empty list.
		        do {
		        	Assets assets = new Assets();
		        	assets.set_asset_id(cursor.getInt(cursor.getColumnIndex((COLUMN_AssetId))));
		        	assets.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_ASalerId)));
		        	assets.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_AShopId)));
					assets.set_assettype(cursor.getString(cursor.getColumnIndex(COLUMN_AssetType)));
					assets.set_assetstatus(cursor.getString(cursor.getColumnIndex(COLUMN_AssetStatus)));
					assets.set_assetquantity(cursor.getString(cursor.getColumnIndex(COLUMN_AssetQuantity)));
		        	assets.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_A_Photo)));
		        	assets.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_A_Notes)));
		        	assets.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_ALat)));
		        	assets.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_ALong)));
		        	assets.set_m_time(cursor.getString(cursor.getColumnIndex(COLUMN_ATime)));
					// outlet_name comes from the joined sol_outlets row, not from sol_asset.
					assets.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
		        	// Reads the flag as text and parses it. Each returned row must hold a number
		        	// here, since Integer.valueOf throws on null or non-numeric text.
		        	assets.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_ASubmitted))));

		        	// Adding Asset record to list
		        	assetList.add(assets);
		        } while (cursor.moveToNext());
		    }
		    // The cursor is closed before the connection it reads from.
		    cursor.close();
		    
		    if(db != null && db.isOpen()) {
		    	db.close();
		    }

		    // return Asset records list
		    return assetList;
		}
	
	/**
	 * Returns up to 50 of this saler's competitor rows, newest first, joined with sol_outlets for
	 * outlet_name. As in the asset list, route_id is left unset on the returned objects.
	 */
	public List<Competitor> ListCompetitorRecords() {
			SharedPreferences prefs = context.getSharedPreferences("login", 0);
			String salerid = prefs.getString("saler_id", "");

			 List<Competitor> competitorList = new ArrayList<Competitor>();
		    String selectQuery = "SELECT  * FROM sol_competitor INNER JOIN sol_outlets ON sol_competitor." + COLUMN_CShopId + " = sol_outlets.outlet_id" +
		    		"  WHERE saler_id = ?  ORDER BY " + COLUMN_CompetitorId + " DESC" + " LIMIT 50";

		    SQLiteDatabase db = this.getWritableDatabase();
		    Cursor cursor = db.rawQuery(selectQuery, new String[] { salerid });

		    // looping through all rows and adding to list
		    if (cursor.moveToFirst()) {
		        do {
		        	Competitor competitor = new Competitor();
		        	competitor.set_competitor_id(cursor.getInt(cursor.getColumnIndex((COLUMN_CompetitorId))));
		        	competitor.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_CSalerId)));
		        	competitor.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_CShopId)));
		        	competitor.set_productcategory(cursor.getString(cursor.getColumnIndex(COLUMN_ProductCategory)));
		        	competitor.set_productsubcategory(cursor.getString(cursor.getColumnIndex(COLUMN_ProductSubCategory)));
		        	competitor.set_mechanism(cursor.getString(cursor.getColumnIndex(COLUMN_Mechanism)));
		        	competitor.set_company(cursor.getString(cursor.getColumnIndex(COLUMN_Company)));
		        	competitor.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_C_Photo)));
		        	competitor.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_C_Notes)));
		        	competitor.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_CLat)));
		        	competitor.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_CLong)));
		        	competitor.set_m_time(cursor.getString(cursor.getColumnIndex(COLUMN_CTime)));
					competitor.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
		        	competitor.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_CSubmitted))));

		        	// Adding Competitor record to list
		        	competitorList.add(competitor);
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		    
		    if(db != null && db.isOpen()) {
		    	db.close();
		    }

		    // return Competitor records list
		    return competitorList;
		}
	
	/**
	 * Returns up to 50 of this saler's product updates, newest first. Unlike the send queries, it
	 * also joins sol_products, so an update whose product_id has no matching product is left out
	 * of this list.
	 */
	public List<ProductUpdate> ListProductUpdateRecords() {
			SharedPreferences prefs = context.getSharedPreferences("login", 0);
			String salerid = prefs.getString("saler_id", "");

			 List<ProductUpdate> productupdateList = new ArrayList<ProductUpdate>();
		    // Two inner joins: a row must match both an outlet and a product to be returned. For
		    // example, an update for outlet "7" and product "12" appears only if both sol_outlets
		    // has outlet_id 7 and sol_products has product_id 12.
		    String selectQuery = "SELECT  * FROM sol_productupdate INNER JOIN sol_outlets ON sol_productupdate." + COLUMN_PUShopId + " = sol_outlets.outlet_id" + "  INNER JOIN sol_products ON sol_products." + COLUMN_ProductId + " = sol_productupdate." + COLUMN_ProductId +
		    		"  WHERE saler_id = ?  ORDER BY " + COLUMN_ProductupdateId + " DESC" + " LIMIT 50";

		    SQLiteDatabase db = this.getWritableDatabase();
		    Cursor cursor = db.rawQuery(selectQuery, new String[] { salerid });

		    // looping through all rows and adding to list
		    if (cursor.moveToFirst()) {
		        do {
		        	ProductUpdate pupdate = new ProductUpdate();
					pupdate.set_productupdate_id(cursor.getInt(cursor.getColumnIndex((COLUMN_ProductupdateId))));
					pupdate.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_PUSalerId)));
					pupdate.set_route_id(cursor.getString(cursor.getColumnIndex(COLUMN_PURouteId)));
					pupdate.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_PUShopId)));
					pupdate.set_pupdate_type(cursor.getString(cursor.getColumnIndex(COLUMN_PU_Type)));
					// Fills the productid field with the product's name from sol_products rather
					// than the stored id. Objects from this list carry a display name there, while
					// objects from the send methods carry the id.
					pupdate.set_productid(cursor.getString(cursor.getColumnIndex("product_name")));
					pupdate.set_mandate(cursor.getString(cursor.getColumnIndex(COLUMN_ManDate)));
					pupdate.set_expirydate(cursor.getString(cursor.getColumnIndex(COLUMN_ExpDate)));
					pupdate.set_availability(cursor.getString(cursor.getColumnIndex(COLUMN_Availability)));
					pupdate.set_packaging(cursor.getString(cursor.getColumnIndex(COLUMN_Packaging)));
					pupdate.set_quantity(cursor.getString(cursor.getColumnIndex(COLUMN_Quantity)));
					pupdate.set_pricestatus(cursor.getString(cursor.getColumnIndex(COLUMN_PriceStatus)));
					pupdate.set_pricechange(cursor.getString(cursor.getColumnIndex(COLUMN_PriceChange)));
					pupdate.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_PU_Photo)));
					pupdate.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_PU_Notes)));
					pupdate.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_PULat)));
					pupdate.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_PULong)));
					pupdate.set_time(cursor.getString(cursor.getColumnIndex(COLUMN_PUTime)));
					pupdate.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
					pupdate.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_PUSubmitted))));

		        	// Adding ProductUpdate record to list
		        	productupdateList.add(pupdate);
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		    
		    if(db != null && db.isOpen()) {
		    	db.close();
		    }

		    // return ProductUpdate records list
		    return productupdateList;
		}
	
	/**
	 * Returns every unsent asset row (submitted = 0) for this saler, oldest id first and with no
	 * row limit. For example, rows 3 and 5 with submitted 0 come back as [3, 5], and after
	 * updateAssetRecord runs on both, the next call returns an empty list.
	 */
	public List<Assets> SendAssetRecords() {
		SharedPreferences prefs = context.getSharedPreferences("login", 0);
		String salerid = prefs.getString("saler_id", "");

		List<Assets> sendassetList = new ArrayList<Assets>();
		// The ASC order yields the records in the order they were created. route_id is read here
		// so the outgoing objects carry it.
		String selectQuery = "SELECT  * FROM sol_asset INNER JOIN sol_outlets ON sol_asset." + COLUMN_AShopId + " = sol_outlets.outlet_id" +
				"  WHERE submitted = 0 AND saler_id = ? ORDER BY " + COLUMN_AssetId + " ASC " ;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { salerid });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Assets assets = new Assets();
				assets.set_asset_id(cursor.getInt(cursor.getColumnIndex((COLUMN_AssetId))));
				assets.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_ASalerId)));
				assets.set_route_id(cursor.getString(cursor.getColumnIndex(COLUMN_ARouteId)));
				assets.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_AShopId)));
				assets.set_assettype(cursor.getString(cursor.getColumnIndex(COLUMN_AssetType)));
				assets.set_assetstatus(cursor.getString(cursor.getColumnIndex(COLUMN_AssetStatus)));
				assets.set_assetquantity(cursor.getString(cursor.getColumnIndex(COLUMN_AssetQuantity)));
				assets.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_A_Photo)));
				assets.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_A_Notes)));
				assets.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_ALat)));
				assets.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_ALong)));
				assets.set_m_time(cursor.getString(cursor.getColumnIndex(COLUMN_ATime)));
				assets.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
				assets.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_ASubmitted))));

				// Adding Asset record to list
				sendassetList.add(assets);
			} while (cursor.moveToNext());
		}
		cursor.close();

		if(db != null && db.isOpen()) {
			db.close();
		}

		// return Asset records list
		return sendassetList;
	}

	/**
	 * Returns this saler's newest asset rows whatever their send state, as many as the query_limit
	 * preference allows. For example, with query_limit "20" and ids 1 to 120 on file, ids 120 down
	 * to 101 are returned in that order.
	 */
	public List<Assets> ReSendAssetRecords() {
		SharedPreferences prefs = context.getSharedPreferences("login", 0);
		String salerid = prefs.getString("saler_id", "");
		// The limit is kept as a string and bound as a parameter, so it must be stored as numeric
		// text for LIMIT to use it.
		String query_limit = prefs.getString("query_limit", "");

		List<Assets> sendassetList = new ArrayList<Assets>();
		// LIMIT ? takes its value from the second bind argument, in the order the placeholders
		// appear.
		String selectQuery = "SELECT  * FROM sol_asset INNER JOIN sol_outlets ON sol_asset." + COLUMN_AShopId + " = sol_outlets.outlet_id" +
				"  WHERE saler_id = ? ORDER BY " + COLUMN_AssetId + " DESC" + " LIMIT ?";

		SQLiteDatabase db = this.getWritableDatabase();
		// Bind order must follow placeholder order: saler_id first, then the limit.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { salerid, query_limit });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Assets assets = new Assets();
				assets.set_asset_id(cursor.getInt(cursor.getColumnIndex((COLUMN_AssetId))));
				assets.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_ASalerId)));
				assets.set_route_id(cursor.getString(cursor.getColumnIndex(COLUMN_ARouteId)));
				assets.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_AShopId)));
				assets.set_assettype(cursor.getString(cursor.getColumnIndex(COLUMN_AssetType)));
				assets.set_assetstatus(cursor.getString(cursor.getColumnIndex(COLUMN_AssetStatus)));
				assets.set_assetquantity(cursor.getString(cursor.getColumnIndex(COLUMN_AssetQuantity)));
				assets.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_A_Photo)));
				assets.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_A_Notes)));
				assets.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_ALat)));
				assets.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_ALong)));
				assets.set_m_time(cursor.getString(cursor.getColumnIndex(COLUMN_ATime)));
				assets.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
				assets.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_ASubmitted))));

				// Adding Asset record to list
				sendassetList.add(assets);
			} while (cursor.moveToNext());
		}
		cursor.close();

		if(db != null && db.isOpen()) {
			db.close();
		}

		// return Asset records list
		return sendassetList;
	}

	/**
	 * Returns all unsent competitor rows for this saler, oldest first, with route_id filled in for
	 * sending. Rows leave this list once updateCompetitorRecord sets submitted to 1.
	 */
	public List<Competitor> SendCompetitorRecords() {
		SharedPreferences prefs = context.getSharedPreferences("login", 0);
		String salerid = prefs.getString("saler_id", "");

		List<Competitor> sendcompetitorList = new ArrayList<Competitor>();
		String selectQuery = "SELECT  * FROM sol_competitor INNER JOIN sol_outlets ON sol_competitor." + COLUMN_CShopId + " = sol_outlets.outlet_id" +
				"  WHERE submitted = 0 AND saler_id = ? ORDER BY " + COLUMN_CompetitorId + " ASC " ;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { salerid });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Competitor competitor = new Competitor();
				competitor.set_competitor_id(cursor.getInt(cursor.getColumnIndex((COLUMN_CompetitorId))));
				competitor.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_CSalerId)));
				competitor.set_route_id(cursor.getString(cursor.getColumnIndex(COLUMN_CRouteId)));
				competitor.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_CShopId)));
				competitor.set_productcategory(cursor.getString(cursor.getColumnIndex(COLUMN_ProductCategory)));
				competitor.set_productsubcategory(cursor.getString(cursor.getColumnIndex(COLUMN_ProductSubCategory)));
				competitor.set_mechanism(cursor.getString(cursor.getColumnIndex(COLUMN_Mechanism)));
				competitor.set_company(cursor.getString(cursor.getColumnIndex(COLUMN_Company)));
				competitor.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_C_Photo)));
				competitor.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_C_Notes)));
				competitor.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_CLat)));
				competitor.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_CLong)));
				competitor.set_m_time(cursor.getString(cursor.getColumnIndex(COLUMN_CTime)));
				competitor.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
				competitor.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_CSubmitted))));

				// Adding Competitor record to list
				sendcompetitorList.add(competitor);
			} while (cursor.moveToNext());
		}
		cursor.close();

		if(db != null && db.isOpen()) {
			db.close();
		}

		// return Competitor records list
		return sendcompetitorList;
	}

	/**
	 * Returns the newest competitor rows for this saler up to query_limit, including rows already
	 * marked as sent.
	 */
	public List<Competitor> ReSendCompetitorRecords() {
		SharedPreferences prefs = context.getSharedPreferences("login", 0);
		String salerid = prefs.getString("saler_id", "");
		String query_limit = prefs.getString("query_limit", "");

		List<Competitor> sendcompetitorList = new ArrayList<Competitor>();
		String selectQuery = "SELECT  * FROM sol_competitor INNER JOIN sol_outlets ON sol_competitor." + COLUMN_CShopId + " = sol_outlets.outlet_id" +
				"  WHERE saler_id = ? ORDER BY " + COLUMN_CompetitorId + " DESC"  + " LIMIT ?" ;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { salerid, query_limit });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Competitor competitor = new Competitor();
				competitor.set_competitor_id(cursor.getInt(cursor.getColumnIndex((COLUMN_CompetitorId))));
				competitor.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_CSalerId)));
				competitor.set_route_id(cursor.getString(cursor.getColumnIndex(COLUMN_CRouteId)));
				competitor.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_CShopId)));
				competitor.set_productcategory(cursor.getString(cursor.getColumnIndex(COLUMN_ProductCategory)));
				competitor.set_productsubcategory(cursor.getString(cursor.getColumnIndex(COLUMN_ProductSubCategory)));
				competitor.set_mechanism(cursor.getString(cursor.getColumnIndex(COLUMN_Mechanism)));
				competitor.set_company(cursor.getString(cursor.getColumnIndex(COLUMN_Company)));
				competitor.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_C_Photo)));
				competitor.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_C_Notes)));
				competitor.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_CLat)));
				competitor.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_CLong)));
				competitor.set_m_time(cursor.getString(cursor.getColumnIndex(COLUMN_CTime)));
				competitor.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
				competitor.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_CSubmitted))));

				// Adding Competitor record to list
				sendcompetitorList.add(competitor);
			} while (cursor.moveToNext());
		}
		cursor.close();

		if(db != null && db.isOpen()) {
			db.close();
		}

		// return Competitor records list
		return sendcompetitorList;
	}

	/**
	 * Returns all unsent product updates for this saler, oldest first. Only sol_outlets is joined
	 * here, so a missing product row does not hide an update, unlike in ListProductUpdateRecords.
	 */
	public List<ProductUpdate> SendProductUpdateRecords() {
		SharedPreferences prefs = context.getSharedPreferences("login", 0);
		String salerid = prefs.getString("saler_id", "");

		List<ProductUpdate> sendproductupdateList = new ArrayList<ProductUpdate>();
		// No sol_products join, so product_id stays the stored id rather than a name.
		String selectQuery = "SELECT  * FROM sol_productupdate INNER JOIN sol_outlets ON sol_productupdate." + COLUMN_PUShopId + " = sol_outlets.outlet_id" +
				"  WHERE submitted = 0 AND saler_id = ? ORDER BY " + COLUMN_ProductupdateId + " ASC " ;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { salerid });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ProductUpdate pupdate = new ProductUpdate();
				pupdate.set_productupdate_id(cursor.getInt(cursor.getColumnIndex((COLUMN_ProductupdateId))));
				pupdate.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_PUSalerId)));
				pupdate.set_route_id(cursor.getString(cursor.getColumnIndex(COLUMN_PURouteId)));
				pupdate.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_PUShopId)));
				pupdate.set_pupdate_type(cursor.getString(cursor.getColumnIndex(COLUMN_PU_Type)));
				// Reads the raw product_id column, so the object carries the id in productid.
				pupdate.set_productid(cursor.getString(cursor.getColumnIndex(COLUMN_ProductId)));
				pupdate.set_mandate(cursor.getString(cursor.getColumnIndex(COLUMN_ManDate)));
				pupdate.set_expirydate(cursor.getString(cursor.getColumnIndex(COLUMN_ExpDate)));
				pupdate.set_availability(cursor.getString(cursor.getColumnIndex(COLUMN_Availability)));
				pupdate.set_packaging(cursor.getString(cursor.getColumnIndex(COLUMN_Packaging)));
				pupdate.set_quantity(cursor.getString(cursor.getColumnIndex(COLUMN_Quantity)));
				pupdate.set_pricestatus(cursor.getString(cursor.getColumnIndex(COLUMN_PriceStatus)));
				pupdate.set_pricechange(cursor.getString(cursor.getColumnIndex(COLUMN_PriceChange)));
				pupdate.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_PU_Photo)));
				pupdate.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_PU_Notes)));
				pupdate.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_PULat)));
				pupdate.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_PULong)));
				pupdate.set_time(cursor.getString(cursor.getColumnIndex(COLUMN_PUTime)));
				pupdate.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
				pupdate.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_PUSubmitted))));

				// Adding ProductUpdate record to list
				sendproductupdateList.add(pupdate);
			} while (cursor.moveToNext());
		}
		cursor.close();

		if(db != null && db.isOpen()) {
			db.close();
		}

		// return Product Update records list
		return sendproductupdateList;
	}

	/**
	 * Returns the newest product updates for this saler up to query_limit, sent or not, carrying
	 * product ids rather than names.
	 */
	public List<ProductUpdate> ReSendProductUpdateRecords() {
		SharedPreferences prefs = context.getSharedPreferences("login", 0);
		String salerid = prefs.getString("saler_id", "");
		String query_limit = prefs.getString("query_limit", "");

		List<ProductUpdate> sendproductupdateList = new ArrayList<ProductUpdate>();
		String selectQuery = "SELECT  * FROM sol_productupdate INNER JOIN sol_outlets ON sol_productupdate." + COLUMN_PUShopId + " = sol_outlets.outlet_id" +
				"  WHERE saler_id = ? ORDER BY " + COLUMN_ProductupdateId + " DESC" + " LIMIT ?" ;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { salerid, query_limit });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ProductUpdate pupdate = new ProductUpdate();
				pupdate.set_productupdate_id(cursor.getInt(cursor.getColumnIndex((COLUMN_ProductupdateId))));
				pupdate.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_PUSalerId)));
				pupdate.set_route_id(cursor.getString(cursor.getColumnIndex(COLUMN_PURouteId)));
				pupdate.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_PUShopId)));
				pupdate.set_pupdate_type(cursor.getString(cursor.getColumnIndex(COLUMN_PU_Type)));
				pupdate.set_productid(cursor.getString(cursor.getColumnIndex(COLUMN_ProductId)));
				pupdate.set_mandate(cursor.getString(cursor.getColumnIndex(COLUMN_ManDate)));
				pupdate.set_expirydate(cursor.getString(cursor.getColumnIndex(COLUMN_ExpDate)));
				pupdate.set_availability(cursor.getString(cursor.getColumnIndex(COLUMN_Availability)));
				pupdate.set_packaging(cursor.getString(cursor.getColumnIndex(COLUMN_Packaging)));
				pupdate.set_quantity(cursor.getString(cursor.getColumnIndex(COLUMN_Quantity)));
				pupdate.set_pricestatus(cursor.getString(cursor.getColumnIndex(COLUMN_PriceStatus)));
				pupdate.set_pricechange(cursor.getString(cursor.getColumnIndex(COLUMN_PriceChange)));
				pupdate.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_PU_Photo)));
				pupdate.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_PU_Notes)));
				pupdate.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_PULat)));
				pupdate.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_PULong)));
				pupdate.set_time(cursor.getString(cursor.getColumnIndex(COLUMN_PUTime)));
				pupdate.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
				pupdate.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_PUSubmitted))));

				// Adding ProductUpdate record to list
				sendproductupdateList.add(pupdate);
			} while (cursor.moveToNext());
		}
		cursor.close();

		if(db != null && db.isOpen()) {
			db.close();
		}

		// return Product Update records list
		return sendproductupdateList;
	}
	
	/**
	 * Marks one asset row as sent by its id and returns the number of rows changed, 1 when the id
	 * exists and 0 otherwise. Only submitted is written, and the other stored fields stay as they
	 * were.
	 */
	public int updateAssetRecord(Assets assets) {
		SQLiteDatabase db = this.getWritableDatabase();
		 ContentValues values = new ContentValues();
		 // Setting 1 is what removes the row from SendAssetRecords' results on the next call.
		 values.put(COLUMN_ASubmitted, 1);

		 // updating row
		return db.update("sol_asset", values, COLUMN_AssetId + " = ?",
		        new String[] { String.valueOf(assets.get_asset_id()) });
	}

	/**
	 * Marks one competitor row as sent by competitor_id and returns the count of rows changed (0
	 * or 1).
	 */
	public int updateCompetitorRecord(Competitor competitor) {
		SQLiteDatabase db = this.getWritableDatabase();
		 ContentValues values = new ContentValues();
		 values.put(COLUMN_CSubmitted, 1);

		 // updating row
		return db.update("sol_competitor", values, COLUMN_CompetitorId + " = ?",
		        new String[] { String.valueOf(competitor.get_competitor_id()) });
	}

	/**
	 * Marks one product update as sent by pupdate_id and returns the count of rows changed (0 or
	 * 1).
	 */
	public int updateProductUpdateRecord(ProductUpdate productupdate) {
		SQLiteDatabase db = this.getWritableDatabase();
		 ContentValues values = new ContentValues();
		 values.put(COLUMN_PUSubmitted, 1);

		 // updating row
		return db.update("sol_productupdate", values, COLUMN_ProductupdateId + " = ?",
		        new String[] { String.valueOf(productupdate.get_productupdate_id()) });
	}
	
	/**
	 * Removes the asset row with the object's id. If no row has that id, nothing changes.
	 */
	public void deleteAssetRecord(Assets assets) {
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete("sol_asset", COLUMN_AssetId + " = ?",
			new String[]{String.valueOf(assets.get_asset_id())});
		if(db != null && db.isOpen()) {
	    	db.close();
	    }
	}
	
	/**
	 * Removes the competitor row with the object's id. A missing id deletes nothing.
	 */
	public void deleteCompetitorRecord(Competitor competitor) {
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete("sol_competitor", COLUMN_CompetitorId + " = ?",
			new String[]{String.valueOf(competitor.get_competitor_id())});
		if(db != null && db.isOpen()) {
	    	db.close();
	    }
	}
	
	/**
	 * Removes the product update row with the object's id. A missing id deletes nothing.
	 */
	public void deleteProductUpdateRecord(ProductUpdate productupdate) {
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete("sol_productupdate", COLUMN_ProductupdateId + " = ?",
			new String[]{String.valueOf(productupdate.get_productupdate_id())});
		if(db != null && db.isOpen()) {
	    	db.close();
	    }
	}

	/**
	 * Drops sol_asset with every row in it. Afterwards, inserts and queries on assets fail until
	 * CreateAssetsTable runs again, since onCreate does not rerun on an existing version 1 file.
	 */
	public void dropassettable() {
		try 
		{
			SQLiteDatabase database = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			// "IF EXISTS" makes a repeated drop a no-op rather than an error.
			database.execSQL("DROP TABLE IF EXISTS sol_asset");
			
			if(database != null && database.isOpen()) {
				database.close();
			}
		} 
		catch (Exception e) 
		{
			Toast.makeText(context.getApplicationContext(), "Error in Deleting table", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Drops sol_competitor and its rows. CreateCompetitorTable must run again before the
	 * competitor methods can be used.
	 */
	public void dropcompetitortable() {
		try 
		{
			SQLiteDatabase database = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			database.execSQL("DROP TABLE IF EXISTS sol_competitor");
			
			if(database != null && database.isOpen()) {
				database.close();
			}
		} 
		catch (Exception e) 
		{
			Toast.makeText(context.getApplicationContext(), "Error in Deleting Competitor table", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Drops sol_productupdate and its rows. CreateProductUpdateTable must run again before any
	 * product update insert or query.
	 */
	public void dropproductupdatetable() {
		try 
		{
			SQLiteDatabase database = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			database.execSQL("DROP TABLE IF EXISTS sol_productupdate");
			
			if(database != null && database.isOpen()) {
				database.close();
			}
		} 
		catch (Exception e) 
		{
			Toast.makeText(context.getApplicationContext(), "Error in Deleting Product Update table", Toast.LENGTH_LONG).show();
		}
	}
}
