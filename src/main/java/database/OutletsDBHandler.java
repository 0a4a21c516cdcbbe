/*
 * Stores and reads the outlet, location and route lists in one SQLite file, solutechrms.db, and
 * turns them into lists of Outlets and Routes objects for callers. Writes go through addShops,
 * addLocations and addRoutes, which each insert one row. Reads run SQL over the three tables and
 * copy each cursor row into a new object, often with a "Select ..." entry at the top and a "New
 * ..." entry at the end. The helper's onCreate makes only sol_outlets; sol_location and sol_routes
 * exist only after their create methods run, and tables removed by the drop methods must be
 * rebuilt by those create methods. Each add, read, create and drop method opens the database
 * itself and closes it when done, so no connection is held between calls.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Schema helper and data access for the outlet, location and route tables. The table and column
 * names are kept as string constants so the SQL and the cursor reads use the same spelling.
 * COLUMN_sroute_id and COLUMN_route_id hold the same name, route_id, but the first is used for
 * sol_outlets and the second for sol_routes, which is why ListRoutePlan qualifies both with their
 * table names in its join.
 */
public class OutletsDBHandler extends SQLiteOpenHelper {
    /**
     * Application context, kept for the object's lifetime; it is used to open the database file
     * directly, to read the "login" preferences and to show error toasts.
     */
    Context context;
    public OutletsDBHandler(Context context)
    {
        // The version is fixed at 1, so the helper runs onCreate only when the file's schema
        // version is still 0 and has no reason to call onUpgrade while this number stays 1.
        super(context, "solutechrms.db", null, 1);
        this.context = context;
    }
    // column names
    public static final String

            //shops
            COLUMN_PID = "_outletId",
            COLUMN_outlet_id = "outlet_id",
            COLUMN_RID = "_routeId",
            COLUMN_sroute_id = "route_id",
            COLUMN_outlet_routeid = "outlet_routeid",
            COLUMN_outlet_name = "outlet_name",
            COLUMN_outlet_phoneno = "outlet_phoneno",
            COLUMN_outlet_email = "outlet_email",
            COLUMN_frequency= "frequency",
            COLUMN_week = "week",
            COLUMN_day= "day",
            COLUMN_new_shop = "new_shop",
            COLUMN_outlet_location = "outlet_location",
            COLUMN_outlet_location_id = "outlet_location_id",
            COLUMN_sequence= "sequence",
            COLUMN_visit_time = "visit_time",

            //location
            COLUMN_LID = "_location_id",
            COLUMN_location_id = "location_id",
            COLUMN_location_name = "location_name",

            //routes
            COLUMN_route_id = "route_id",
    COLUMN_route_name = "route_name",
    COLUMN_route_desc= "route_desc",
    COLUMN_Rfrequency = "route_frequency",
    COLUMN_Rweek = "route_week",
    COLUMN_Rday = "route_day";


    /**
     * Called by the helper on the first getWritableDatabase for a file whose schema version is 0.
     * It creates only sol_outlets, so sol_location and sol_routes depend on createlocationtable
     * and createroutestable.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // This DDL must stay identical to the one in createshopstable, because either may be the
        // one that actually creates sol_outlets. The "if not exists" lets it run without error
        // after createshopstable has already made the table through openOrCreateDatabase, which
        // leaves the schema version at 0, so onCreate still fires later. AUTOINCREMENT on
        // _outletId keeps SQLite from reusing the key of a deleted row.
        String CREATE_TABLE = "create table if  not exists sol_outlets(" +COLUMN_PID+" integer primary key autoincrement, "+ //Id
                COLUMN_outlet_id+" text , " +//id
                COLUMN_sroute_id+" integer , " + //route_id
                COLUMN_outlet_name+" text , " + //name
                COLUMN_outlet_phoneno+" text , " +//phoneno
                COLUMN_outlet_email+" text , " + //email
                COLUMN_frequency+" text , " + //frequency
                COLUMN_week+" text , " +//week
                COLUMN_day+" text , "+ //day
                COLUMN_outlet_routeid+" integer , " + //route id
                COLUMN_new_shop+" integer , " + //new shop
                COLUMN_outlet_location+" text , "+//location
                COLUMN_outlet_location_id +" text , " + //location id
                COLUMN_visit_time +" text , " +
                COLUMN_sequence+" integer);";  // sequence

        // The helper owns this connection and manages its lifetime, so it is not closed here.
        db.execSQL(CREATE_TABLE);

    }

    ///table functions
    public void createshopstable()
    {

        // Any failure is shown as a long toast and swallowed, so callers get no exception and
        // cannot tell from the method whether the table now exists.
        try
        {
            // Opens the same file as the helper but directly through the context, outside the
            // helper's connection handling. This also works before the helper has ever opened the
            // file.
            SQLiteDatabase db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            // The column list must match onCreate's exactly, since whichever of the two runs first
            // defines sol_outlets.
            String CREATE_TABLE = "create table if  not exists sol_outlets(" +COLUMN_PID+" integer primary key autoincrement, "+ //Id
                    COLUMN_outlet_id+" text , " +//id
                    COLUMN_sroute_id+" integer , " + //route_id
                    COLUMN_outlet_name+" text , " + //name
                    COLUMN_outlet_phoneno+" text , " +//phoneno
                    COLUMN_outlet_email+" text , " + //email
                    COLUMN_frequency+" text , " + //frequency
                    COLUMN_week+" text , " +//week
                    COLUMN_day+" text , "+ //day
                    COLUMN_outlet_routeid+" integer , " + //route id
                    COLUMN_new_shop+" integer , " + //new shop
                    COLUMN_outlet_location+" text , "+//location
                    COLUMN_outlet_location_id +" text , " + //location id
                    COLUMN_visit_time +" text , " +
                    COLUMN_sequence+" integer);";  // sequence

            db.execSQL(CREATE_TABLE);
            if (db != null && db.isOpen())
                db.close();

        }
        catch (Exception e)
        {
            Toast.makeText(context.getApplicationContext(), "Error in creating table shops", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Creates sol_location, which addLocations and getLocations need and onCreate does not make.
     * location_id is declared integer, but getLocations reads it back with getString, so an id of
     * 7 comes back as "7".
     */
    public void createlocationtable()
    {
        try
        {
            SQLiteDatabase db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            String CREATE_TABLE1 = "create table if  not exists sol_location(" +COLUMN_LID+" integer primary key autoincrement, "+ //Id
                    COLUMN_location_id+" integer , " +//id
                    COLUMN_location_name+" text);";    // name
            db.execSQL(CREATE_TABLE1);
            if (db != null && db.isOpen())
                db.close();

        }
        catch (Exception e)
        {
            Toast.makeText(context.getApplicationContext(), "Error in creating table location", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Creates sol_routes for addRoutes and all the route listings; onCreate does not make it
     * either. route_frequency and route_week are text, and TodaysRoute compares them with literals
     * such as 'Weekly', 'Fortnight', 'Monthly', '1' and '2', so stored values must use exactly
     * those spellings to match.
     */
    public void createroutestable()
    {
        try
        {
            SQLiteDatabase db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            String CREATE_TABLE1 = "create table if  not exists sol_routes(" +COLUMN_RID+" integer primary key autoincrement, "+ //Id
                    COLUMN_route_id+" integer , " +//id
                    COLUMN_route_name+" text , " + //route_name
                    COLUMN_route_desc+" text , " +//route_desc
                    COLUMN_Rfrequency+" text , "+ //frequency
                    COLUMN_Rweek+" text , "+ //week
                    COLUMN_Rday+" text);";    // day
            db.execSQL(CREATE_TABLE1);
            if (db != null && db.isOpen())
                db.close();

        }
        catch (Exception e)
        {
            Toast.makeText(context.getApplicationContext(), "Error in creating table routes ", Toast.LENGTH_LONG).show();
        }
    }

    //// add data
    public Long addShops(Outlets shops)
    {
        // Builds one sol_outlets row from the getters of shops. _outletId is left out so SQLite
        // assigns the next autoincrement key. The table must already exist.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_outlet_id,shops.get_shopid());
        values.put(COLUMN_sroute_id, shops.get_srouteid());
        values.put(COLUMN_outlet_routeid, shops.get_shoprouteid());
        values.put(COLUMN_outlet_name, shops.get_shopname());
        values.put(COLUMN_outlet_phoneno, shops.get_phonenumber());
        values.put(COLUMN_outlet_email, shops.get_emailaddress());
        values.put(COLUMN_frequency, shops.get_visit_frequency());
        values.put(COLUMN_week, shops.get_visit_week());
        values.put(COLUMN_day, shops.get_day());
        values.put(COLUMN_new_shop, shops.get_new_shop());
        values.put(COLUMN_outlet_location, shops.get_outlet_location());
        values.put(COLUMN_outlet_location_id, shops.get_outlet_location_id());
        values.put(COLUMN_visit_time, shops.get_visit_time());
        values.put(COLUMN_sequence, shops.get_sequence());
        // insert returns the new row's _outletId, or -1 when the insert fails. The primitive long
        // is boxed into the Long result.
        Long insert = db.insert("sol_outlets", null, values);
        if (db != null && db.isOpen())
            db.close();
        return insert;
    }
    /**
     * Inserts one sol_location row and returns its new _location_id, or -1 on failure.
     * createlocationtable must have run first.
     */
    public Long addLocations(Locations locations)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_location_id,locations.get_locationid());
        values.put(COLUMN_location_name, locations.get_locationname());
        Long insert = db.insert("sol_location", null, values);
        if (db != null && db.isOpen())
            db.close();
        return insert;
    }
    /**
     * Inserts one sol_routes row and returns its new _routeId, or -1 on failure. createroutestable
     * must have run first.
     */
    public Long addRoutes(Routes routes)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_route_id,routes.get_routeid());
        values.put(COLUMN_route_name, routes.get_routename());
        values.put(COLUMN_route_desc, routes.get_routedesc());
        values.put(COLUMN_Rfrequency, routes.get_route_frequency());
        values.put(COLUMN_Rweek, routes.get_route_week());
        values.put(COLUMN_Rday, routes.get_route_day());
        Long insert = db.insert("sol_routes", null, values);
        if (db != null && db.isOpen())
            db.close();
        return insert;
    }

    /**
     * Builds the visit list for one day and week number. A "Select Shop" entry with id "0" comes
     * first. Next come the day's Weekly outlets, then its Fortnight outlets and then its Monthly
     * outlets, each group sorted by name, and a "New Shop" entry with id "-1" comes last. The
     * three queries filter on different frequency values, so an outlet appears in at most one
     * group. weekly must not be null, because equals is called on it.
     */
    public List<Outlets> getAllShops(String day,String weekly) {
        // Today's date in the device time zone is formatted as year-month-day text and spliced
        // into the LIKE patterns. Any order whose order_time contains that text anywhere, such as
        // the date followed by a time, counts as ordered today, and its outlet is left out of
        // every group.
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        cal.setMinimalDaysInFirstWeek(5);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String _date = sdf.format(cal.getTime());

        List<Outlets> listOutlets = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // shops not yet ordered from today, by visit frequency
        String shops_select ="SELECT  * FROM sol_outlets WHERE day=? " +
        "AND frequency='Weekly' " +
        "AND outlet_id NOT IN (SELECT sol_orders.outlet_id " +
        "FROM sol_orders WHERE sol_orders.order_time LIKE '%"+_date.toString()+"%') " +
        "ORDER BY outlet_name ASC ";
        // Fortnight outlets alternate by week parity. A weekly value of "1" or "3" selects outlets
        // stored with week '1'. Any other value, such as "2", "4" or an unexpected string, falls
        // to week '2'.
        String shops_select2;
        if(weekly.equals("1") || weekly.equals("3"))
            shops_select2 ="SELECT * FROM sol_outlets WHERE day=? " +
            "AND week='1' " +
            "AND frequency='Fortnight' " +
            "AND outlet_id " +
            "NOT IN (SELECT sol_orders.outlet_id FROM sol_orders WHERE sol_orders.order_time LIKE '%"+_date+"%') " +
            "ORDER BY outlet_name ASC ";
        else
            shops_select2 ="SELECT * FROM sol_outlets WHERE day=? " +
            "AND week='2' " +
            "AND frequency='Fortnight' " +
            "AND outlet_id " +
            "NOT IN (SELECT sol_orders.outlet_id FROM sol_orders WHERE sol_orders.order_time LIKE '%"+_date+"%') " +
            "ORDER BY outlet_name ASC ";
        // Monthly outlets must match the week number exactly, through the second bound parameter.
        // For a weekly value of "3", only rows with week '3' pass.
        String shops_select4 ="SELECT  * FROM sol_outlets WHERE day=? " +
        "AND week=? AND frequency='Monthly' " +
        "AND outlet_id NOT IN (SELECT sol_orders.outlet_id FROM " +
        "sol_orders WHERE sol_orders.order_time LIKE '%"+_date+"%') " +
        "ORDER BY outlet_name ASC ";
        // Placeholder at index 0. Its shop id "0" lets callers tell it apart from stored outlets
        // and from the "-1" entry added at the end.
        Outlets shop = new Outlets();
        shop.set_shopid("0");
        shop.set_srouteid(0);
        shop.set_shopname("Select Shop");
        shop.set_day("");
        shop.set_visit_frequency("");
        shop.set_visit_week("");
        shop.set_day("");
        shop.set_shoprouteid(0);
        shop.set_new_shop(0);
        shop.set_outlet_location("");
        shop.set_sequence(0);
        listOutlets.add(shop);

        // All three queries run before any cursor is read. The order of the loops below fixes the
        // group order Weekly, Fortnight, Monthly. cursor2 binds only day, because its week value
        // is written into the SQL text.
        Cursor cursor1 = db.rawQuery(shops_select, new String[]{day});
        Cursor cursor2 = db.rawQuery(shops_select2, new String[]{day});
        Cursor cursor3 = db.rawQuery(shops_select4, new String[]{day, weekly});

        // Outlet location, location id and visit time are not copied here, so those fields keep
        // whatever a new Outlets starts with.
        if (cursor1.moveToFirst()) {
            do {
                Outlets shops = new Outlets();
                shops.set_shopid(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_id)));
                shops.set_srouteid(cursor1.getInt(cursor1.getColumnIndex(COLUMN_sroute_id)));
                shops.set_shopname(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_name)));
                shops.set_phonenumber(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_phoneno)));
                shops.set_emailaddress(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_email)));
                shops.set_visit_frequency(cursor1.getString(cursor1.getColumnIndex(COLUMN_frequency)));
                shops.set_visit_week(cursor1.getString(cursor1.getColumnIndex(COLUMN_week)));
                shops.set_day(cursor1.getString(cursor1.getColumnIndex(COLUMN_day)));
                shops.set_shoprouteid(cursor1.getInt(cursor1.getColumnIndex(COLUMN_outlet_routeid)));
                shops.set_new_shop(cursor1.getInt(cursor1.getColumnIndex(COLUMN_new_shop)));
                shops.set_sequence(cursor1.getInt(cursor1.getColumnIndex(COLUMN_sequence)));
                listOutlets.add(shops);
            } while (cursor1.moveToNext());
        }
        cursor1.close();

        // Fortnight outlets are appended after all the Weekly ones, so each group keeps its own
        // name order rather than being merged into one sorted list.
        if (cursor2.moveToFirst()) {
            do {
                Outlets shops = new Outlets();
                shops.set_shopid(cursor2.getString(cursor2.getColumnIndex(COLUMN_outlet_id)));
                shops.set_srouteid(cursor2.getInt(cursor2.getColumnIndex(COLUMN_sroute_id)));
                shops.set_shopname(cursor2.getString(cursor2.getColumnIndex(COLUMN_outlet_name)));
                shops.set_phonenumber(cursor2.getString(cursor2.getColumnIndex(COLUMN_outlet_phoneno)));
                shops.set_emailaddress(cursor2.getString(cursor2.getColumnIndex(COLUMN_outlet_email)));
                shops.set_visit_frequency(cursor2.getString(cursor2.getColumnIndex(COLUMN_frequency)));
                shops.set_visit_week(cursor2.getString(cursor2.getColumnIndex(COLUMN_week)));
                shops.set_day(cursor2.getString(cursor2.getColumnIndex(COLUMN_day)));
                shops.set_shoprouteid(cursor2.getInt(cursor2.getColumnIndex(COLUMN_outlet_routeid)));
                shops.set_new_shop(cursor2.getInt(cursor2.getColumnIndex(COLUMN_new_shop)));
                shops.set_sequence(cursor2.getInt(cursor2.getColumnIndex(COLUMN_sequence)));
                listOutlets.add(shops);
            } while (cursor2.moveToNext());
        }
        cursor2.close();
        // Monthly outlets are the last stored rows before the trailing entry.
        if (cursor3.moveToFirst()) {
            do {
                Outlets shops = new Outlets();
                shops.set_shopid(cursor3.getString(cursor3.getColumnIndex(COLUMN_outlet_id)));
                shops.set_srouteid(cursor3.getInt(cursor3.getColumnIndex(COLUMN_sroute_id)));
                shops.set_shopname(cursor3.getString(cursor3.getColumnIndex(COLUMN_outlet_name)));
                shops.set_phonenumber(cursor3.getString(cursor3.getColumnIndex(COLUMN_outlet_phoneno)));
                shops.set_emailaddress(cursor3.getString(cursor3.getColumnIndex(COLUMN_outlet_email)));
                shops.set_visit_frequency(cursor3.getString(cursor3.getColumnIndex(COLUMN_frequency)));
                shops.set_visit_week(cursor3.getString(cursor3.getColumnIndex(COLUMN_week)));
                shops.set_day(cursor3.getString(cursor3.getColumnIndex(COLUMN_day)));
                shops.set_shoprouteid(cursor3.getInt(cursor3.getColumnIndex(COLUMN_outlet_routeid)));
                shops.set_new_shop(cursor3.getInt(cursor3.getColumnIndex(COLUMN_new_shop)));
                shops.set_sequence(cursor3.getInt(cursor3.getColumnIndex(COLUMN_sequence)));
                listOutlets.add(shops);
            } while (cursor3.moveToNext());
        }
        cursor3.close();
        // The database is closed before the trailing entry is built, since that entry needs no
        // query.
        if (db != null && db.isOpen())
            db.close();

        ///add a new shop
        Outlets new_shops = new Outlets();
        // Shop id "-1" marks this entry as the request to add an outlet, distinct from the "0"
        // placeholder.
        new_shops.set_shopid("-1");
        new_shops.set_srouteid(0);
        new_shops.set_shopname("New Shop");
        new_shops.set_day("");
        new_shops.set_visit_frequency("");
        new_shops.set_visit_week("");
        new_shops.set_day("");
        new_shops.set_shoprouteid(0);
        new_shops.set_new_shop(0);
        new_shops.set_sequence(0);
        listOutlets.add(new_shops);
        return listOutlets;
    }
    /**
     * Lists every outlet on one route, whatever its day or frequency, between a "Select Outlet"
     * placeholder and an optional "New Outlet" entry. route_id is bound as text, but route_id is
     * an integer column, so SQLite converts a numeric string before comparing and "5" matches rows
     * holding 5.
     */
    public List<Outlets> getRouteOutlets(String route_id)
    {
        // Read once at the start; only its new_outlet key is used, when deciding the trailing
        // entry.
        SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        List<Outlets> listOutlets = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();

        String shops_select = "SELECT  * FROM sol_outlets WHERE " +COLUMN_sroute_id+"=? ORDER BY "+COLUMN_outlet_name+" ASC ";

        Outlets shop = new Outlets();
        shop.set_shopid("0");
        shop.set_srouteid(0);
        shop.set_shopname("Select Outlet");
        shop.set_phonenumber("0");
        shop.set_day("");
        shop.set_visit_frequency("");
        shop.set_visit_week("");
        shop.set_day("");
        shop.set_shoprouteid(0);
        shop.set_new_shop(0);
        shop.set_outlet_location("");
        shop.set_sequence(0);
        listOutlets.add(shop);

        Cursor cursor1 = db.rawQuery(shops_select, new String[]{route_id});
        if (cursor1.moveToFirst()) {
            do {
                Outlets shops = new Outlets();
                shops.set_shopid(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_id)));
                shops.set_srouteid(cursor1.getInt(cursor1.getColumnIndex(COLUMN_sroute_id)));
                shops.set_shopname(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_name)));
                shops.set_phonenumber(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_phoneno)));
                shops.set_emailaddress(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_email)));
                shops.set_visit_frequency(cursor1.getString(cursor1.getColumnIndex(COLUMN_frequency)));
                shops.set_visit_week(cursor1.getString(cursor1.getColumnIndex(COLUMN_week)));
                shops.set_day(cursor1.getString(cursor1.getColumnIndex(COLUMN_day)));
                shops.set_shoprouteid(cursor1.getInt(cursor1.getColumnIndex(COLUMN_outlet_routeid)));
                shops.set_new_shop(cursor1.getInt(cursor1.getColumnIndex(COLUMN_new_shop)));
                shops.set_sequence(cursor1.getInt(cursor1.getColumnIndex(COLUMN_sequence)));
                listOutlets.add(shops);
            } while (cursor1.moveToNext());
        }
        // "New Outlet" entry, only when allowed in the login preferences
        Outlets new_shops = new Outlets();
        new_shops.set_shopid("-1");
        new_shops.set_srouteid(0);
        new_shops.set_shopname("New Outlet");
        new_shops.set_phonenumber("0");
        new_shops.set_day("");
        new_shops.set_visit_frequency("");
        new_shops.set_visit_week("");
        new_shops.set_day("");
        new_shops.set_shoprouteid(0);
        new_shops.set_new_shop(0);
        new_shops.set_sequence(0);
        // equals is case sensitive, and a missing key yields "". Only the exact value "true" adds
        // the entry; "True" or an absent key leaves just the placeholder and the stored outlets.
        if(sp.getString("new_outlet","").equals("true"))
            listOutlets.add(new_shops);
        cursor1.close();
        if (db != null && db.isOpen())
            db.close();

        return listOutlets;

    }
    /**
     * Uses the same route filter as getRouteOutlets but adds no placeholder or trailing entry, so
     * the list holds only stored outlets and is empty when the route has none. It is the only
     * reader here that also copies visit_time.
     */
    public List<Outlets> getRoutePlanShops(String route_id)
    {
        List<Outlets> listOutlets = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();

        String shops_select = "SELECT  * FROM sol_outlets WHERE " +COLUMN_sroute_id+"=? ORDER BY "+COLUMN_outlet_name+" ASC ";

        Cursor cursor1 = db.rawQuery(shops_select, new String[]{route_id});
        if (cursor1.moveToFirst()) {
            do {
                Outlets shops = new Outlets();
                shops.set_shopid(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_id)));
                shops.set_srouteid(cursor1.getInt(cursor1.getColumnIndex(COLUMN_sroute_id)));
                shops.set_shopname(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_name)));
                shops.set_phonenumber(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_phoneno)));
                shops.set_emailaddress(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_email)));
                shops.set_visit_frequency(cursor1.getString(cursor1.getColumnIndex(COLUMN_frequency)));
                shops.set_visit_week(cursor1.getString(cursor1.getColumnIndex(COLUMN_week)));
                shops.set_day(cursor1.getString(cursor1.getColumnIndex(COLUMN_day)));
                shops.set_shoprouteid(cursor1.getInt(cursor1.getColumnIndex(COLUMN_outlet_routeid)));
                shops.set_new_shop(cursor1.getInt(cursor1.getColumnIndex(COLUMN_new_shop)));
                shops.set_sequence(cursor1.getInt(cursor1.getColumnIndex(COLUMN_sequence)));
                shops.set_visit_time(cursor1.getString(cursor1.getColumnIndex(COLUMN_visit_time)));
                listOutlets.add(shops);
            } while (cursor1.moveToNext());
        }

        cursor1.close();
        if (db != null && db.isOpen())
            db.close();

        return listOutlets;

    }

    /**
     * Returns all of the route's outlets between a "Select Shop" entry with id "0" and a "New
     * Shop" entry with id "-1". Unlike getAllShops it applies no day, frequency or today's-orders
     * filter, and unlike getRouteOutlets it always adds the trailing entry.
     */
    public List<Outlets> getRouteShopsPhotos(String route_id)
    {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        cal.setMinimalDaysInFirstWeek(5);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String _date = sdf.format(cal.getTime());
        List<Outlets> listOutlets = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String shops_select = "SELECT  * FROM sol_outlets WHERE " +COLUMN_sroute_id+"=? ORDER BY "+COLUMN_outlet_name+" ASC ";

        Outlets shop = new Outlets();
        shop.set_shopid("0");
        shop.set_srouteid(0);
        shop.set_shopname("Select Shop");
        shop.set_day("");
        shop.set_visit_frequency("");
        shop.set_visit_week("");
        shop.set_day("");
        shop.set_shoprouteid(0);
        shop.set_new_shop(0);
        shop.set_outlet_location("");
        shop.set_sequence(0);
        listOutlets.add(shop);

        Cursor cursor1 = db.rawQuery(shops_select, new String[]{route_id});

        if (cursor1.moveToFirst()) {
            do {
                Outlets shops = new Outlets();
                shops.set_shopid(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_id)));
                shops.set_srouteid(cursor1.getInt(cursor1.getColumnIndex(COLUMN_sroute_id)));
                shops.set_shopname(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_name)));
                shops.set_phonenumber(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_phoneno)));
                shops.set_emailaddress(cursor1.getString(cursor1.getColumnIndex(COLUMN_outlet_email)));
                shops.set_visit_frequency(cursor1.getString(cursor1.getColumnIndex(COLUMN_frequency)));
                shops.set_visit_week(cursor1.getString(cursor1.getColumnIndex(COLUMN_week)));
                shops.set_day(cursor1.getString(cursor1.getColumnIndex(COLUMN_day)));
                shops.set_shoprouteid(cursor1.getInt(cursor1.getColumnIndex(COLUMN_outlet_routeid)));
                shops.set_new_shop(cursor1.getInt(cursor1.getColumnIndex(COLUMN_new_shop)));
                shops.set_sequence(cursor1.getInt(cursor1.getColumnIndex(COLUMN_sequence)));
                listOutlets.add(shops);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        if (db != null && db.isOpen())
            db.close();

        ///add a new shop
        Outlets new_shops = new Outlets();
        new_shops.set_shopid("-1");
        new_shops.set_srouteid(0);
        new_shops.set_shopname("New Shop");
        new_shops.set_day("");
        new_shops.set_visit_frequency("");
        new_shops.set_visit_week("");
        new_shops.set_day("");
        new_shops.set_shoprouteid(0);
        new_shops.set_new_shop(0);
        new_shops.set_sequence(0);
        listOutlets.add(new_shops);
        return listOutlets;
    }
    /**
     * Lists all locations by name between a "Select Location" entry and a "New Location" entry.
     * Both extra entries carry location id "0", so callers can tell them apart only by shop id:
     * "0" for the first and "-1" for the last. An empty table yields just those two entries.
     */
    public List<Outlets> getLocations()
    {
        List<Outlets> listLocation = new ArrayList<>();
        Outlets locations = new Outlets();
        locations.set_shopid("0");
        locations.set_outlet_location("Select Location");
        locations.set_outlet_location_id("0");
        listLocation.add(locations);
        SQLiteDatabase db = getWritableDatabase();
        String item_select = "SELECT *  FROM sol_location ORDER BY location_name ASC ";
        Cursor cursor = db.rawQuery(item_select, null);
        // getCount is checked before moving to the first row, so an empty table skips the loop.
        // The stored rows get no shop id.
        if(cursor!=null && (cursor.getCount()>0) )
        {
            if (cursor.moveToFirst()) {
                do {
                    Outlets location = new Outlets();
                    // location_id is an integer column read with getString, so SQLite returns its
                    // text form.
                    location.set_outlet_location(cursor.getString(cursor.getColumnIndex(COLUMN_location_name)));
                    location.set_outlet_location_id(cursor.getString(cursor.getColumnIndex(COLUMN_location_id)));
                    listLocation.add(location);
                } while (cursor.moveToNext());
            }
        }
        // "New Location" entry
        Outlets location1 = new Outlets();
        location1.set_shopid("-1");
        location1.set_outlet_location("New Location");
        location1.set_outlet_location_id("0");
        listLocation.add(location1);
        cursor.close();
        if (db != null && db.isOpen())
            db.close();
        return listLocation;
    }

    //// Routes
    public List<Routes> ListRoutes(String todays_route)
    {
        // Lists every route except the one whose route_id equals todays_route, after a "Select
        // Route" placeholder with id 0. The != compares against an integer column, so SQLite
        // converts the text argument and "4" excludes route 4. A value matching no route excludes
        // nothing.
        List<Routes> listRoutes = new ArrayList<>();
        // route_day is a text column, so rows sort by their characters, not by weekday, unless the
        // stored values happen to sort that way.
        String items_select = "SELECT  sol_routes.* FROM sol_routes WHERE "+COLUMN_route_id+" != ? ORDER BY sol_routes."+ COLUMN_Rday+" ASC";
        SQLiteDatabase db = getWritableDatabase();
        // The query runs before the placeholder is built, but the placeholder still comes first
        // because it is appended before the cursor loop.
        Cursor cursor = db.rawQuery(items_select, new String[]{todays_route});
        // placeholder entry
        Routes route1= new Routes();
        route1.set_routeid(0);
        route1.set_routename("Select Route");
        route1.set_route_day("");
        route1.set_route_week("");
        route1.set_route_frequency("");
        route1.set_routedesc("");
        listRoutes.add(route1);
        if (cursor.moveToFirst()) {
            do {
                Routes routes = new Routes();
                routes.set_routeid(cursor.getInt(cursor.getColumnIndex(COLUMN_route_id)));
                routes.set_routename(cursor.getString(cursor.getColumnIndex(COLUMN_route_name)));
                routes.set_route_day(cursor.getString(cursor.getColumnIndex(COLUMN_Rday)));
                routes.set_route_week(cursor.getString(cursor.getColumnIndex(COLUMN_Rweek)));
                routes.set_route_frequency(cursor.getString(cursor.getColumnIndex(COLUMN_Rfrequency)));
                routes.set_routedesc(cursor.getString(cursor.getColumnIndex(COLUMN_route_desc)));
                listRoutes.add(routes);
            } while (cursor.moveToNext());
        }

        cursor.close();
        if (db != null && db.isOpen())
            db.close();
        return listRoutes;
    }
    /**
     * Same as ListRoutes but excludes no route, so every stored route follows the "Select Route"
     * placeholder.
     */
    public List<Routes> ListAllRoutes()
    {
        List<Routes> listRoutes = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String items_select = "SELECT  sol_routes.* FROM sol_routes ORDER BY sol_routes."+ COLUMN_Rday+" ASC";
        Cursor cursor = db.rawQuery(items_select, null);
        // placeholder entry
        Routes route1= new Routes();
        route1.set_routeid(0);
        route1.set_routename("Select Route");
        route1.set_route_day("");
        route1.set_route_week("");
        route1.set_route_frequency("");
        route1.set_routedesc("");
        listRoutes.add(route1);
        if (cursor.moveToFirst()) {
            do {
                Routes routes = new Routes();
                routes.set_routeid(cursor.getInt(cursor.getColumnIndex(COLUMN_route_id)));
                routes.set_routename(cursor.getString(cursor.getColumnIndex(COLUMN_route_name)));
                routes.set_route_day(cursor.getString(cursor.getColumnIndex(COLUMN_Rday)));
                routes.set_route_week(cursor.getString(cursor.getColumnIndex(COLUMN_Rweek)));
                routes.set_route_frequency(cursor.getString(cursor.getColumnIndex(COLUMN_Rfrequency)));
                routes.set_routedesc(cursor.getString(cursor.getColumnIndex(COLUMN_route_desc)));
                listRoutes.add(routes);
            } while (cursor.moveToNext());
        }

        cursor.close();
        if (db != null && db.isOpen())
            db.close();
        return listRoutes;
    }
    /**
     * Lists every route with its outlet count, ordered by route_day as text, and adds no
     * placeholder.
     */
    public List<Routes> ListRoutePlan()
    {
        SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        List<Routes> listRoutes = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // routes with their number of outlets
        String items_select =
                "SELECT "
                        +"sol_routes.*, count("
                        +"sol_outlets."+COLUMN_outlet_id+") as shopno"
                        +" FROM sol_routes"
                        +" left JOIN sol_outlets ON "
                        +"sol_routes."+COLUMN_route_id+" = sol_outlets."+COLUMN_sroute_id+" "
                        +" GROUP BY sol_routes."+COLUMN_route_id+""
                        +" ORDER BY sol_routes."+ COLUMN_Rday+" ASC";
        // The left join keeps routes that have no outlets. count over outlet_id counts only
        // non-null values, so such a route gets 0 rather than 1, and a route with three matching
        // outlets gets 3. If two sol_routes rows share one route_id, they fall into one group and
        // each outlet is counted once per such row.
        Cursor cursor = db.rawQuery(items_select, null);
        if (cursor.moveToFirst()) {
            do {
                Routes routes = new Routes();
                routes.set_routeid(cursor.getInt(cursor.getColumnIndex(COLUMN_route_id)));
                routes.set_routename(cursor.getString(cursor.getColumnIndex(COLUMN_route_name)));
                // shopno is an alias created by the query, not a table column. It is read as text,
                // for example "3".
                routes.set_shopno(cursor.getString(cursor.getColumnIndex("shopno")));
                routes.set_routedesc(cursor.getString(cursor.getColumnIndex(COLUMN_route_desc)));
                routes.set_route_frequency(cursor.getString(cursor.getColumnIndex(COLUMN_Rfrequency)));
                routes.set_route_week(cursor.getString(cursor.getColumnIndex(COLUMN_Rweek)));
                routes.set_route_day(cursor.getString(cursor.getColumnIndex(COLUMN_Rday)));
                listRoutes.add(routes);
            } while (cursor.moveToNext());
        }

        cursor.close();
        if (db != null && db.isOpen())
            db.close();
        return listRoutes;
    }
    //todays route
    public List<Routes> TodaysRoute(String day,String week)
    {
        // Returns the routes due on a day in a given week: all Weekly routes for that day,
        // Fortnight routes whose week matches the week's parity, and Monthly routes whose week
        // equals it exactly. There is no placeholder. For week "3" the result is the Weekly
        // routes, Fortnight week '1' and Monthly week '3'. week must not be null.
        SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        List<Routes> listRoutes = new ArrayList<>();
        String items_select ="";
        // Both branches use the same two placeholders, so the one bind array below fits either.
        // Only the Fortnight literal differs: '1' for weeks "1" and "3", and '2' for any other
        // value.
        if(week.equals("1")||week.equals("3"))
            items_select ="SELECT  * FROM sol_routes WHERE "+COLUMN_Rday+"=? AND ("+ COLUMN_Rfrequency+"='Weekly' OR ("+COLUMN_Rfrequency+"='Fortnight' AND "+COLUMN_Rweek+"='1') OR ("+COLUMN_Rfrequency+"='Monthly' AND "+COLUMN_Rweek+"=?))";
        else
            items_select ="SELECT  * FROM sol_routes WHERE "+COLUMN_Rday+"=? AND ("+ COLUMN_Rfrequency+"='Weekly' OR ("+COLUMN_Rfrequency+"='Fortnight' AND "+COLUMN_Rweek+"='2') OR ("+COLUMN_Rfrequency+"='Monthly' AND "+COLUMN_Rweek+"=?))";

        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.rawQuery(items_select, new String[]{day, week});

        if (cursor.moveToFirst()) {
            do {
                Routes routes = new Routes();
                routes.set_routeid(cursor.getInt(cursor.getColumnIndex(COLUMN_route_id)));
                routes.set_routename(cursor.getString(cursor.getColumnIndex(COLUMN_route_name)));
                routes.set_route_day(cursor.getString(cursor.getColumnIndex(COLUMN_Rday)));
                routes.set_route_week(cursor.getString(cursor.getColumnIndex(COLUMN_Rweek)));
                routes.set_route_frequency(cursor.getString(cursor.getColumnIndex(COLUMN_Rfrequency)));
                routes.set_routedesc(cursor.getString(cursor.getColumnIndex(COLUMN_route_desc)));
                listRoutes.add(routes);
            } while (cursor.moveToNext());
        }

        cursor.close();
        if (db != null && db.isOpen())
            db.close();
        return listRoutes;
    }
    /**
     * Reads the outlet_id of the most recently inserted outlet. The highest autoincrement _outletId
     * is always the newest row. Returns "0" when the table is empty.
     */
    public String getLastClient() {
        String last_client = "0";
        SQLiteDatabase db = getWritableDatabase();
        String shops_select ="SELECT  *  FROM sol_outlets ORDER BY "+COLUMN_PID+" DESC LIMIT 1 ";
                Cursor cursor = db.rawQuery(shops_select, null);
        if (cursor.moveToFirst()) {
            do {
                // Column 1 is outlet_id because the create statements list it right after
                // _outletId; reordering those columns would change what this returns. LIMIT 1
                // means the loop runs at most once.
                last_client = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db != null && db.isOpen())
            db.close();
        return last_client;
    }
    /**
     * Returns the largest _outletId as text, for example "12", or "0" when sol_outlets is empty;
     * column 0 is the autoincrement key. After the newest row is deleted, this reports the highest
     * remaining key, which may be lower than the next one SQLite will assign.
     */
    public String getLastID() {
        String last_client = "0";
        SQLiteDatabase db = getWritableDatabase();
        String shops_select ="SELECT  *  FROM sol_outlets ORDER BY "+COLUMN_PID+" DESC LIMIT 1 ";
        Cursor cursor = db.rawQuery(shops_select, null);
        if (cursor.moveToFirst()) {
            do {
                last_client = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db != null && db.isOpen())
            db.close();
        return last_client;
    }
    /**
     * Drops sol_outlets through a direct connection; "if exists" makes a repeated call do nothing.
     * Once the helper has opened the file, its schema version is already set and onCreate will not
     * run again. createshopstable must therefore run before outlets are added or read, or those
     * queries fail with no such table.
     */
    public void dropshopstable() {
        try
        {
            SQLiteDatabase db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            db.execSQL("DROP TABLE IF EXISTS sol_outlets");
            if (db != null && db.isOpen())
                db.close();

        }
        catch (Exception e)
        {
            Toast.makeText(context.getApplicationContext(), "Error in Deleting table", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Drops sol_routes. createroutestable must run before routes are added or listed again.
     */
    public void droproutestable() {
        try
        {
            SQLiteDatabase db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            db.execSQL("DROP TABLE IF EXISTS sol_routes");
            if (db != null && db.isOpen())
                db.close();

        }
        catch (Exception e)
        {
            Toast.makeText(context.getApplicationContext(), "Error in Deleting table route ", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Drops sol_location. createlocationtable must run before addLocations or getLocations are
     * used again.
     */
    public void droplocationstable() {
        try
        {
            SQLiteDatabase db = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
            db.execSQL("DROP TABLE IF EXISTS sol_location");
            if (db != null && db.isOpen())
                db.close();

        }
        catch (Exception e)
        {
            Toast.makeText(context.getApplicationContext(), "Error in Deleting table locations ", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Empty. With the version fixed at 1 in the constructor, the helper has no upgrade to perform,
     * and the only schema changes in this class are made by the drop and create methods.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
