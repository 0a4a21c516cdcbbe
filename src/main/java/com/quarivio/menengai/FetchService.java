/*
 * Runs one background sync round each time the service is started: it creates the local tables,
 * refreshes the salesperson's profile from the server and, for an active logged-in user, reloads
 * routes, shops, products and app data into the local database. onStartCommand starts up to five
 * AsyncTasks. Each one sends an HTTP GET through the shared JSONParser, writes the shared
 * success/resultCode fields and then copies the outcome into its own field. Its result handler
 * shows a toast and decrements runningTasks. When the last handler brings the count to zero,
 * running is cleared so the next start command can begin a new round. If the server reports the
 * account as not ACTIVE, all synced data and the login preferences are wiped and LoginActivity is
 * opened.
 */
package com.quarivio.menengai;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import database.Appdata;
import database.AppdataDBHandler;
import database.DateWeekDBHandler;
import database.OrdersDbHandler;
import database.Outlets;
import database.OutletsDBHandler;
import database.Products;
import database.ProductsDBHandler;
import database.PromotionsDBHandler;
import database.Routes;
import database.TimeSheetDatabaseHandler;

import helpers.JSONParser;
import helpers.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchService extends Service {
    JSONParser parser = new JSONParser();
    int startMode;
    SharedPreferences prefs;
    Context context;
    /**
     * Server "success" value. It is reset to 5 before each task is started, and only 1 counts as
     * success.
     */
    Integer success = 5;
    /**
     * Outcome of the latest data request. 1 means the rows were processed. 2 means a JSONException
     * while reading the reply. 3 means any other exception, or a success value other than 0 or 1.
     * 4 means the server answered success 0. The four data tasks write this shared field, so each
     * copies it into its own result field before its handler runs.
     */
    Integer resultCode = 0;
    OutletsDBHandler outletsDb = new OutletsDBHandler(this);
    ProductsDBHandler productsDb = new ProductsDBHandler(this);
    OrdersDbHandler ordersDb = new OrdersDbHandler(this);
    TimeSheetDatabaseHandler timeSheetDb = new TimeSheetDatabaseHandler(this);
    PromotionsDBHandler promotionsDb = new PromotionsDBHandler(this);
    AppdataDBHandler appDataDb = new AppdataDBHandler(this);
    DateWeekDBHandler dateWeekDb = new DateWeekDBHandler(this);
    /**
     * Set from the profile reply's saler_status. It is then copied into profileStatus, which is
     * what the result handler reads.
     */
    String salerStatus;
    /**
     * Appended to the base URL from MyApplication.getUrl() to form the profile request address.
     */
    private static String updateProfilePath = "updateprofile.php";
    /**
     * While true, further start commands only log, so two rounds never overlap. runningTasks
     * counts the tasks of the current round whose result handlers have not yet run.
     */
    private boolean running;
    private int runningTasks;

    @Override
    public void onCreate() {
        super.onCreate();
        // Starting false lets the first onStartCommand begin a round.
        running = false;
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only one round runs at a time. The flag is cleared when the device is offline, or when
        // the last task's handler decrements runningTasks to zero.
        if (!running) {
            running = true;
            Log.i(null, "Fetch Service Started by service");
            context = this;
            // Mode 0 is Context.MODE_PRIVATE. The "login" preferences hold the salesperson fields
            // that the profile task stores and the other tasks send as query parameters.
            prefs = context.getSharedPreferences("login", 0);
            prefs.getString("saler_status", "");
            // Every table that the tasks and the logout paths later drop, rebuild or fill is
            // created here first, on every round, even when the device turns out to be offline.
            productsDb.createproducttable();
            outletsDb.createroutestable();
            outletsDb.createshopstable();
            outletsDb.createlocationtable();

            ordersDb.CreateOrdersTable();
            ordersDb.CreateOrdersDetailsTable();
            ordersDb.CreateOrdersPromotionTable();
            ordersDb.CreateSOrdersTable();
            ordersDb.CreateSOrdersDetailsTable();
            ordersDb.CreateMerchandizingTable();
            promotionsDb.createpromotiontable();
            appDataDb.CreateAppDataTable();
            timeSheetDb.CreateTimeSheetTable();
            dateWeekDb.createdateweektable();
            // When there is no connection, no task is started and the flag is reset at once, so
            // the next start command tries again.
            if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
                running = false;
            } else {
                Log.i(null, "Updating Profile Service Started by service");
                success = 5;
                resultCode = 0;
                // This count covers only the profile task. It stays 1 when the user is not logged
                // in, so that task's handler alone ends the round.
                runningTasks = 1;
                new ProfileUpdateTask().execute(new String[0]);
                // The profile task just started writes fresh values to the preferences in the
                // background. This check can therefore see the status stored by an earlier login
                // or round, not the one the new request returns.
                String saler_status = prefs.getString("saler_status", "");
                if (prefs.getBoolean("isloggedin", false)) {
                    if(saler_status.equals("ACTIVE")){
                        Log.i(null, "Updating Route Service Started by service");
                        // The count of 5 is the profile task plus the routes, shops, products and
                        // app data tasks started below. Setting it after the profile task has
                        // started still works. Every decrement happens in onPostExecute, which
                        // runs on the main thread like this method, so none can run before this
                        // method returns.
                        runningTasks = 5;
                        success = 5;
                        resultCode = 0;
                        new RoutesTask().execute(new String[0]);
                        Log.i(null, "Updating Shop Service Started by service");
                        success = 5;
                        resultCode = 0;
                        new ShopsTask().execute(new String[0]);
                        Log.i(null, "Updating Products Service Started by service");
                        success = 5;
                        resultCode = 0;
                        new ProductsTask().execute(new String[0]);
                        Log.i(null, "Updating Promotion Service Started by service");
                        success = 5;
                        resultCode = 0;
                        Log.i(null, "Updating Appdata Record Started by service");
                        success = 5;
                        resultCode = 0;
                        new AppDataTask().execute(new String[0]);
                    }else{
                        // An inactive stored status clears all login preferences and drops the two
                        // S-order tables before opening the login screen. runningTasks stays 1
                        // here, so running is cleared when the profile task's handler finishes.
                        Toast.makeText(context,"Sorry your accout is not active",Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor editor1 = prefs.edit();
                        editor1.clear();
                        editor1.commit();
                        ordersDb.dropsordertable();
                        ordersDb.dropsorderdetailstable();
                        Intent gologin = new Intent();
                        gologin.setClass(this, LoginActivity.class);
                        gologin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(gologin);
                    }
                }
            }
        } else {
            // A start command that arrives during a round does nothing else and returns the same
            // start mode.
            Log.i(null, "Fetch Service Is running");

        }

        // startMode is never assigned, so this always returns 0, which is
        // Service.START_STICKY_COMPATIBILITY.
        return startMode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Fetches the salesperson profile and stores it in the preferences. Its handler logs the user
     * out and wipes local data when the server no longer reports ACTIVE.
     */
    class ProfileUpdateTask extends AsyncTask {
        /**
         * Stays 5 unless every field of the reply was read and committed. Only then is the reply's
         * success value copied here, with 1 meaning the profile was accepted.
         */
        private int profileSuccess = 5;
        private String profileStatus;
        @Override
        protected Object doInBackground(Object[] params) {
            // The raw AsyncTask's execute receives new String[0] as its varargs array itself, so
            // params is a String[] at run time and this cast succeeds.
            return requestProfile((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            String feeds = (String) result;
            showProfileResult(feeds);
        }

        /**
         * Sends the stored saler_id as the only query parameter. The reply's fields are copied one
         * to one into the login preferences.
         */
        protected String requestProfile(String... attrs) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("saler_id", prefs.getString("saler_id", ""));
            MyApplication myApp = (MyApplication) getApplicationContext();
            try {
                String path2 = myApp.getUrl() + updateProfilePath;
                JSONObject json = parser.makeHttpRequest(path2, "GET", params);
                Log.d("Create Response", json.toString());
                try {
                    // The shared success field is set as soon as the reply is read, even if a
                    // later key is missing and the profile is not stored.
                    success = json.getInt("success"); //{"success":1}
                    salerStatus = json.getString("saler_status");
                    // The edits are committed only after all nine getString calls succeed. A reply
                    // missing any of these keys throws a JSONException before commit, so no
                    // preference changes and profileSuccess stays 5.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("isloggedin", true);
                    editor.putString("saler_id", json.getString("saler_id"));
                    editor.putString("salers_names", json.getString("salers_names"));
                    editor.putString("salers_type", json.getString("salers_type"));
                    editor.putString("saler_status", json.getString("saler_status"));
                    editor.putString("saler_target", json.getString("saler_target"));
                    editor.putString("query_limit", json.getString("query_limit"));
                    editor.putString("query_day", json.getString("query_day"));
                    editor.putString("new_outlet", json.getString("new_outlet"));
                    editor.commit();
                    profileSuccess = success;
                    profileStatus = salerStatus;
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                success = 5;
            }
            // The result handler reads fields, not this null return value.
            return null;
        }

        /**
         * The argument is ignored. The outcome comes from profileSuccess and profileStatus, which
         * requestProfile set in the background.
         */
        protected void showProfileResult(String results) {
            if (profileSuccess == 1) {
                // A profile that was read successfully but is not ACTIVE drops every synced table,
                // including orders and the timesheet. It then clears the preferences that
                // requestProfile just committed.
                if (!profileStatus.equals("ACTIVE")) {
                    outletsDb.droproutestable();
                    outletsDb.dropshopstable();
                    outletsDb.droplocationstable();
                    productsDb.dropproductstable();
                    promotionsDb.droppromotionstable();
                    ordersDb.dropordertable();
                    ordersDb.droporderdetailstable();
                    ordersDb.dropsordertable();
                    ordersDb.dropsorderdetailstable();
                    ordersDb.dropmerchandzing();
                    timeSheetDb.droptimesheettable();
                    //Log the user out: clear shared prefs and go back to login
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.clear();
                    editor.commit();
                    Intent gologin = new Intent(context, LoginActivity.class);
                    gologin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(gologin);
                }
                // This toast is shown for every profile read with success 1, including the case
                // that has just sent the user to the login screen.
                Toast.makeText(context, "Profile Updated Successfully", Toast.LENGTH_SHORT).show();
            } else {
                if (resultCode == 2) {

                } else if (resultCode == 3) {
                    Toast.makeText(context, "Profile Update not successfull \n Check your data connection and try again..", Toast.LENGTH_SHORT).show();
                } else if (resultCode == 4) {
                    Toast.makeText(context, "Profile are upto date.", Toast.LENGTH_SHORT).show();
                }
            }
            // The last task of this round to finish reopens the service to a new round.
            if (--runningTasks == 0) running = false;

        }
    }

    /**
     * Replaces the local app data table with the server's appdata list. No query parameters are
     * sent.
     */
    class AppDataTask extends AsyncTask {
        /**
         * Copy of resultCode taken when requestAppData ends, using the same 1 to 4 codes.
         */
        private int appDataResult = 0;
        @Override
        protected Object doInBackground(Object[] params) {
            return requestAppData((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            String feeds = (String) result;
            showAppDataResult(feeds);
        }

        protected String requestAppData(String... attrs) {
            HashMap<String, String> params = new HashMap<String, String>();
            MyApplication myApp = (MyApplication) getApplicationContext();
            try {
                JSONObject json = parser.makeHttpRequest(myApp.getUrl() + "appdata.php", "GET", params);
                try {
                    success = json.getInt("success");
                                        /*store only when there is data*/
                    if (success == 1) {
                        resultCode = 1;
                        JSONArray jarray = json.getJSONArray("appdata");
                        // With an empty list, the existing app data table is kept as it is.
                        if (jarray.length() != 0) {
                            List<Appdata> rows = new ArrayList<Appdata>();
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject jsonobject = jarray.getJSONObject(i);
                                // A missing or non-numeric appdata_id makes optString return ""
                                // and Integer.valueOf throw NumberFormatException. That is not a
                                // JSONException, so it reaches the outer catch (resultCode 3)
                                // before the table is dropped, and the old rows remain.
                                rows.add(new Appdata(Integer.valueOf(jsonobject.optString("appdata_id")), jsonobject.optString("appdata_name"), jsonobject.optString("appdata_category")));
                            }
                            // The table is dropped and recreated only after every row has parsed.
                            // A parse failure in the loop therefore leaves the old data in place.
                            appDataDb.dropAppdatatable();
                            appDataDb.CreateAppDataTable();
                            for (Appdata adata : rows) {
                                appDataDb.addAppDataRecords(adata);
                            }
                        }
                    } else if (success == 0) {
                        resultCode = 4;
                    } else {
                        resultCode = 3;
                    }
                } catch (JSONException e1) {
                    // A missing success or appdata key lands here with code 2, and the handler
                    // shows no toast for that code.
                    resultCode = 2;
                }
            } catch (Exception e) {
                resultCode = 3;
            }
            // Taken before the handler runs, so a later task overwriting resultCode does not
            // change what this task reports.
            appDataResult = resultCode;
            return null;
        }

        protected void showAppDataResult(String results) {
            // AsyncTask's own onPostExecute is an empty method, so this call adds no behaviour.
            super.onPostExecute(results);
            if (appDataResult == 1) {

                Toast.makeText(context, "App Data Records Successfully Updated", Toast.LENGTH_SHORT).show();
            } else {
                if (appDataResult == 2) {

                } else if (appDataResult == 3) {
                    Toast.makeText(context, "App Data Update not successfull \n Check your data connection and try again..", Toast.LENGTH_SHORT).show();
                } else if (appDataResult == 4) {
                    Toast.makeText(context, "Your App Data Record are upto date.", Toast.LENGTH_SHORT).show();
                }
            }
            // Each task's handler decrements the shared count once. With five tasks started, the
            // fifth handler to run clears running.
            if (--runningTasks == 0) running = false;
        }
    }

    //getting Products List
    //success =1 //Product found
    //success =0 //No products found
    class ProductsTask extends AsyncTask {
        /**
         * Copy of resultCode taken at the end of requestProducts, using the same 1 to 4 codes.
         */
        private int productsResult = 0;
        @Override
        protected Object doInBackground(Object[] params) {

            return requestProducts((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            String feeds = (String) result;
            showProductsResult(feeds);
        }

        protected String requestProducts(String... attrs) {
            HashMap<String, String> params = new HashMap<String, String>();
            // product_id is always sent as "0". The list is selected by the stored saler_id and
            // salers_type.
            params.put("product_id", "0");
            params.put("saler_id", prefs.getString("saler_id", ""));
            params.put("saler_type", prefs.getString("salers_type", ""));
            MyApplication myApp = (MyApplication) getApplicationContext();
            try {
                JSONObject json = parser.makeHttpRequest(myApp.getUrl() + "product_list.php", "GET", params);
                try {
                    success = json.getInt("success"); //{"success":1}
                    /*store only when there is data*/
                    if (success == 1) {
                        resultCode = 1;
                        Products product;
                        JSONArray jarray = json.getJSONArray("products");
                        if (jarray.length() != 0) {
                            // Unlike shops and routes, products are dropped and recreated before
                            // the loop and inserted row by row. If getJSONObject throws partway,
                            // the table keeps only the rows inserted so far and the task reports
                            // code 2.
                            productsDb.dropproductstable();
                            productsDb.createproducttable();
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject jsonobject = jarray.getJSONObject(i);
                                // Every product field is passed as a string, so no numeric parsing
                                // can fail inside this loop.
                                product = new Products(jsonobject.optString("product_id"), jsonobject.optString("product_code"), jsonobject.optString("product_name"),
                                        jsonobject.optString("company_id"), (jsonobject.optString("company_name")), jsonobject.optString("product_category"),
                                        (jsonobject.optString("product_subcategory")), jsonobject.optString("product_package"), jsonobject.optString("price_crtns"),
                                        jsonobject.optString("price_pkts"));
                                productsDb.addProducts(product);
                            }
                        }
                    } else if (success == 0) {
                        resultCode = 4;

                    } else {
                        resultCode = 3;
                    }
                } catch (JSONException e1) {
                    resultCode = 2;

                }
            } catch (Exception e) {
                resultCode = 3;
            }
            productsResult = resultCode;
            return null;
        }

        protected void showProductsResult(String results) {
            super.onPostExecute(results);
            if (productsResult == 1) {

                Toast.makeText(context, "Products Records Successfully Updated", Toast.LENGTH_SHORT).show();
            } else {
                if (productsResult == 2) {

                } else if (productsResult == 3) {
                    Toast.makeText(context, "Products Update not successfull \n Check your data connection and try again..", Toast.LENGTH_SHORT).show();
                } else if (productsResult == 4) {
                    Toast.makeText(context, "Your Products Record are upto date.", Toast.LENGTH_SHORT).show();
                }
            }
            if (--runningTasks == 0) running = false;

        }
    }

    //getting Shops/Outlets List
    class ShopsTask extends AsyncTask {
        /**
         * Copy of resultCode taken at the end of requestShops, using the same 1 to 4 codes.
         */
        private int shopsResult = 0;
        @Override
        protected Object doInBackground(Object[] params) {
            return requestShops((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            String feeds = (String) result;
            showShopsResult(feeds);
        }

        protected String requestShops(String... attrs) {
            HashMap<String, String> params = new HashMap<String, String>();
            // Whatever outletsDb.getLastClient returns is sent to the server as the shop_id
            // parameter.
            String query = outletsDb.getLastClient();
            params.put("shop_id", query);
            params.put("saler_id", prefs.getString("saler_id", ""));
            params.put("saler_type", prefs.getString("salers_type", ""));
            MyApplication myApp = (MyApplication) getApplicationContext();
            try {
                JSONObject json = parser.makeHttpRequest(myApp.getUrl() + "shops.php", "GET", params);
                try {
                    success = json.getInt("success"); //{"success":1}
                    if (success == 1) {
                        resultCode = 1;
                        JSONArray jarray = json.getJSONArray("shops");
                        // Rows are collected first, so the existing shops table is touched only
                        // after the whole list has parsed.
                        List<Outlets> rows = new ArrayList<Outlets>();
                        if (jarray.length() != 0) {
                            Outlets outlets1;
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject jsonobject = jarray.getJSONObject(i);
                                // sroute_id, shop_route_id and sequence go through
                                // Integer.valueOf. A missing value ("") throws
                                // NumberFormatException, which gives resultCode 3 before the
                                // table is dropped, and the old shops remain.
                                outlets1 = new Outlets(jsonobject.optString("shop_id"), Integer.valueOf(jsonobject.optString("sroute_id")), jsonobject.optString("shop_name"),
                                        jsonobject.optString("shop_phoneno"), jsonobject.optString("shop_email"), jsonobject.optString("visit_frequency"),
                                        jsonobject.optString("visit_week"), jsonobject.optString("day"), Integer.valueOf(jsonobject.optString("shop_route_id")),
                                        Integer.valueOf(0), jsonobject.optString("shop_location"), jsonobject.optString("location_id"), jsonobject.optString("visit_time")
                                        , Integer.valueOf(jsonobject.optString("sequence")));
                                rows.add(outlets1);
                            }
                        }
                        // Unlike products and app data, the shops table is rebuilt whatever the
                        // list size. Success 1 with an empty list therefore leaves it empty.
                        outletsDb.dropshopstable();
                        outletsDb.createshopstable();
                        for (Outlets outlet : rows) {
                            outletsDb.addShops(outlet);
                        }

                    } else if (success == 0) {
                        resultCode = 4;
                    } else {
                        resultCode = 3;
                    }
                } catch (JSONException e1) {
                    resultCode = 2;

                }
            } catch (Exception e) {
                // The exception is logged and then reported as code 3.
                Log.i("Exception error", e.toString());
                resultCode = 3;
            }
            shopsResult = resultCode;
            return null;
        }

        protected void showShopsResult(String results) {

            super.onPostExecute(results);
            if (shopsResult == 1) {
                Toast.makeText(context, "Outlets Records Successfully Updated", Toast.LENGTH_SHORT).show();
            } else {
                if (shopsResult == 2) {

                } else if (shopsResult == 3) {
                    Toast.makeText(context, "Outlets Update not successfull \n Check your data connection and try again..", Toast.LENGTH_SHORT).show();

                } else if (shopsResult == 4) {
                    Toast.makeText(context, "Your Outlets Record are upto date.", Toast.LENGTH_SHORT).show();
                }
            }
            if (--runningTasks == 0) running = false;
        }
    }

    //getting Routes List
    //success =1 //Routes found
    //success =0 //No routes found
    class RoutesTask extends AsyncTask {
        /**
         * Copy of resultCode taken at the end of requestRoutes, using the same 1 to 4 codes.
         */
        private int routesResult = 0;
        @Override
        protected Object doInBackground(Object[] params) {

            return requestRoutes((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            String feeds = (String) result;
            showRoutesResult(feeds);
        }

        protected String requestRoutes(String... attrs) {
            HashMap<String, String> params = new HashMap<String, String>();
            // Routes are selected by the stored saler_id and salers_type. No route filter is sent.
            params.put("saler_id", prefs.getString("saler_id", ""));
            params.put("saler_type", prefs.getString("salers_type", ""));
            MyApplication myApp = (MyApplication) getApplicationContext();
            try {
                JSONObject json = parser.makeHttpRequest(myApp.getUrl() + "routes.php", "GET", params);
                try {
                    success = json.getInt("success"); //{"success":1}
                    if (success == 1) {
                        resultCode = 1;
                        JSONArray jarray = json.getJSONArray("routes");
                        // Rows are collected before any table change. The routes table is dropped
                        // and rebuilt below only after every element has parsed.
                        List<Routes> rows = new ArrayList<Routes>();
                        if (jarray.length() != 0) {
                            Routes routes1;
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject jsonobject = jarray.getJSONObject(i);
                                // A missing or non-numeric route_id throws NumberFormatException,
                                // which gives resultCode 3 before the table is dropped, and the
                                // old routes remain.
                                routes1 = new Routes(Integer.valueOf(jsonobject.optString("route_id")), jsonobject.optString("route_name"), jsonobject.optString("route_desc"),
                                        jsonobject.optString("route_frequency"), jsonobject.optString("route_week"), jsonobject.optString("route_day"));
                                rows.add(routes1);
                            }
                        }
                        // The routes table is rebuilt whatever the list size, so success 1 with an
                        // empty list leaves no routes.
                        outletsDb.droproutestable();
                        outletsDb.createroutestable();
                        for (Routes route : rows) {
                            outletsDb.addRoutes(route);
                        }

                    } else if (success == 0) {
                        resultCode = 4;
                    } else {
                        resultCode = 3;
                    }
                } catch (JSONException e1) {
                    // A missing success or routes key, or an array element that is not an object,
                    // gives code 2, which shows no toast.
                    resultCode = 2;

                }
            } catch (Exception e) {
                Log.i("Exception error", e.toString());
                resultCode = 3;
            }
            routesResult = resultCode;
            return null;
        }

        protected void showRoutesResult(String results) {
            super.onPostExecute(results);
            if (routesResult == 1) {
                Toast.makeText(context, "Routes Records Successfully Updated", Toast.LENGTH_SHORT).show();
            } else {
                if (routesResult == 2) {

                } else if (routesResult == 3) {
                    Toast.makeText(context, "Routes Update not successfull \n Check your data connection and try again..", Toast.LENGTH_SHORT).show();

                } else if (routesResult == 4) {
                    Toast.makeText(context, "Your Routes Record are upto date.", Toast.LENGTH_SHORT).show();
                }
            }
            // As in the other handlers, this decrement ends the round when this is the last task
            // to report.
            if (--runningTasks == 0) running = false;

        }
    }

}
