/*
 * A background service that, when started while the user is logged in and a connection exists,
 * pushes locally stored sales orders, check-in/out records and merchandising photos to a server,
 * then refreshes the local copy of server-side orders. onStartCommand makes sure the tables exist
 * and queues four AsyncTasks. Each task reads pending rows from a database handler, posts them as
 * form parameters through JSONParser, and passes rows the server accepted back to the handler. The
 * tasks share syncStatus and resultCode. Each task copies syncStatus into its own sentStatus, and
 * its toast on the main thread reports from that copy. A runningTasks counter and the isSyncing
 * flag stop a later start from launching a second round until all four tasks have reported.
 */
package com.quarivio.menengai;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import database.CheckInOut;
import database.CheckInOutDbHandler;
import database.Merchandisers;
import database.Merchandizing;
import database.MerchantDatabaseHandler;
import database.OrderDetails;
import database.OrderPromotions;
import database.Orders;
import database.OrdersDbHandler;
import database.PromotionsDBHandler;
import database.TimeSheet;
import database.TimeSheetDatabaseHandler;

import helpers.JSONParser;
import helpers.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateService extends Service {
    /**
     * Relative script names, appended to the base URL from MyApplication.getUrl(). The
     * check-in/out task does not use this base.
     */
    private static String ORDER_FORM_SCRIPT = "orderformv2.php";
    private static String LIST_ORDERS_SCRIPT = "list_orders.php";
    private static String PHOTO_FORM_SCRIPT = "photoform.php";
    private static String TIMESHEET_FORM_SCRIPT = "tsform.php";
    /**
     * Set to the service itself on each accepted start. The toasts use it, so it must be set
     * before any task finishes.
     */
    Context context;
    /**
     * The "login" preferences supply the logged-in flag and the saler_id, distributor_id and
     * salers_type values sent to the server.
     */
    SharedPreferences loginPrefs;
    JSONParser jsonParser = new JSONParser();
    /**
     * The handlers are built at field initialisation with the service as their context.
     */
    OrdersDbHandler ordersDb = new OrdersDbHandler(this);
    TimeSheetDatabaseHandler timeSheetDb = new TimeSheetDatabaseHandler(this);
    PromotionsDBHandler promotionsDb = new PromotionsDBHandler(this);
    /**
     * These lists are replaced by each task with that round's pending rows, and only the task that
     * filled a list reads it.
     */
    List<Orders> orders = new ArrayList<Orders>();
    List<OrderDetails> orderDetails = new ArrayList<OrderDetails>();
    List<OrderPromotions> orderPromotions = new ArrayList<OrderPromotions>();
    List<Merchandizing> merchandizingList = new ArrayList<Merchandizing>();
    List<TimeSheet> timeSheets = new ArrayList<TimeSheet>();
    /**
     * Holds the last "success" integer read from a reply. It is set to 5 before work starts, and
     * the branches below only test for 1 and 0, so 5 matches neither.
     */
    Integer resultCode = 5;
    // 1 = sent, 2 = bad JSON response, 3 = connection or server error, 4 = rejected by server
    Integer syncStatus = 0;
    /**
     * Nothing in this class assigns this field, so onStartCommand always returns its default of 0.
     */
    int lastStartResult;
    MerchantDatabaseHandler merchantDb = new MerchantDatabaseHandler(this);
    /**
     * The coordinates start at 0 and nothing shown changes them, so addMerchantlog records "0.0"
     * for both.
     */
    double latitude=0;
    double longitude=0;
    Handler handler = new Handler();
    CheckInOutDbHandler checkInOutDb = new CheckInOutDbHandler(this);
    List<CheckInOut> checkInOuts = new ArrayList<CheckInOut>();
    /**
     * Read and written only on the main thread, in onStartCommand and in the tasks' result
     * methods, so no locking is used.
     */
    private boolean isSyncing;
    /**
     * Counts tasks of the current round whose result method has not yet run. It is set to 4 before
     * the tasks are started.
     */
    private int runningTasks;

    @Override
    public void onCreate() {
        super.onCreate();
        // A fresh service instance begins idle, so the first start is always accepted.
        isSyncing = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only one sync round is accepted at a time. A start that arrives while isSyncing is set
        // only logs. The flag is cleared when there is no connection, when the user is not logged
        // in, or by the result method of the last task of the round on the main thread.
        if ((!isSyncing)) {
            isSyncing = true;
            context = UpdateService.this;
            // Mode 0 is Context.MODE_PRIVATE.
            loginPrefs = context.getSharedPreferences("login", 0);
            // The table creation calls run on every accepted start, before the connectivity check,
            // so they run even when no sync follows.
            merchantDb.createmerchandiserlogtable();
            ordersDb.CreateOrdersTable();
            ordersDb.CreateOrdersDetailsTable();
            ordersDb.CreateOrdersPromotionTable();
            ordersDb.CreateSOrdersTable();
            ordersDb.CreateSOrdersDetailsTable();
            promotionsDb.createpromotiontable();
            timeSheetDb.CreateTimeSheetTable();
            checkInOutDb.CreateCheckInOutTable();

            // Without a connection no task is queued, and the flag is cleared at once so the next
            // start can try again.
            if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
                isSyncing = false;
            } else {
                if (loginPrefs.getBoolean("isloggedin",false)) {
                    Log.i(null, "Sending Sales Service Started by service");
                    resultCode = 5;
                    // The four tasks are started back to back, and execute() on the default
                    // AsyncTask executor runs them one at a time in this order: sales orders,
                    // check in/out, photos, server orders. The resetting of resultCode around
                    // each start all happens here on the main thread, before any of the tasks'
                    // background work; each task sets syncStatus to 0 when it starts.
                    runningTasks = 4;
                    new SalesOrderSyncTask().execute();

                    Log.i(null, "Sending Check In/Out Records");
                    resultCode = 5;
                    new CheckInOutSyncTask().execute();

                    Log.i(null, "Sending Photos Service Started by service");
                    resultCode = 5;
                    new PhotoSyncTask().execute();

                    Log.i(null, "Getting Server Order Service Started by service");
                    resultCode = 5;
                    new ServerOrderSyncTask().execute();
                } else {
                    isSyncing = false;
                }
            }

        } else {
            Log.i(null, "Update Service Is running");
        }
        // The same value is returned whether or not a round was started.
        return lastStartResult;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes one merchandiser log row from the stored saler and distributor ids and the current
     * coordinates, with a final field of 0. loginPrefs must already have been loaded by
     * onStartCommand, or this dereferences null.
     */
    public void  addMerchantlog(){
        merchantDb.addLog(new Merchandisers(loginPrefs.getString("saler_id",""),loginPrefs.getString("distributor_id",""),
                String.valueOf(latitude),String.valueOf(longitude),0));
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    class SalesOrderSyncTask extends AsyncTask<String, String, String>{
        // This task's own outcome, kept for its toast after the next task has started.
        private int sentStatus;

        @Override
        protected String doInBackground(String... args) {
            return sendSalesOrders(args);
        }



        @Override
        protected void onPostExecute(String aVoid) {
            showSalesOrderResult(aVoid);
        }


        /**
         * Posts each pending order separately. syncStatus is overwritten per row, so only the last
         * row's outcome survives. For example, if three orders get replies of 1, 1 and 0,
         * syncStatus goes 1, 1, 4: the toast reports failure although the first two were accepted
         * and passed to UpdateOrders. An empty pending list leaves syncStatus at 0.
         */
        protected String sendSalesOrders(String... args) {
            syncStatus = 0;
            orders = ordersDb.SendOrders();
            if (orders.size() != 0) {
                for (Orders cn : orders) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    Log.i("Orders List", cn.get_orderid().toString());
                    params.put("saler_id", cn.get_saler_id());
                    params.put("shop_id", cn.get_outlet_id());
                    params.put("shop_route_id",String.valueOf(cn.get_outlet_Routeid()));
                    params.put("route_id", cn.get_Routeid());
                    params.put("route_type", cn.get_RouteType());
                    params.put("order_type", cn.get_entry_type());
                    params.put("shop_name", cn.get_outlet_name());
                    params.put("new_shop", String.valueOf(cn.get_new_shop()));
                    params.put("shop_location", cn.get_outlet_location());
                    params.put("shop_phoneno", cn.get_outlet_phonenumber());
                    params.put("shop_email", cn.get_outlet_email());
                    params.put("shop_category", cn.get_outlet_category());
                    params.put("total_cost", cn.get_total_cost());
                    params.put("selling_total_cost", cn.get_sales_total_cost());
                    params.put("latitude", cn.get_lat());
                    params.put("longitude", cn.get_long());
                    params.put("entry_type", "Order");
                    params.put("payment_method", cn.get_payment_method());
                    params.put("expected_delivery", cn.get_delivery_date());

                    // An empty skip reason means the visit produced an order, so its line items
                    // are sent as a JSON array. A skipped visit sends an empty string instead.
                    if (cn.get_skip_reason().equals("")) {
                        orderDetails = ordersDb.SendOrdersDetails(String.valueOf(cn.get_orderid()));
                        JSONArray customArray = new JSONArray();
                        for (OrderDetails add : orderDetails) {
                            JSONObject map = new JSONObject();
                            // If a put fails, the map is still added to the array with only the
                            // keys put before the failure.
                            try {
                                map.put("product_id", add.get_product_id().toString());
                                map.put("quantity", add.get_quantity().toString());
                                map.put("selling_price", add.get_selling_price());
                                map.put("selling_totalcost", add.get_sales_totalcost());
                                map.put("totalcost", add.get_item_totalcost().toString());
                                map.put("distribution", add.get_distribution().toString());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            customArray.put(map);
                        }
                        params.put("orderitems", customArray.toString());

                    } else {
                        params.put("orderitems", "");
                    }
                    // Promotions are gathered for every order, skipped ones included. An order
                    // with none sends "[]".
                    orderPromotions = ordersDb.SendOrdersPromotions(String.valueOf(cn.get_orderid()));
                    JSONArray customArray = new JSONArray();
                    for (OrderPromotions add : orderPromotions) {
                        JSONObject map = new JSONObject();
                        try {
                            map.put("promotion_id", add.get_promotion_id().toString());
                            map.put("promotion_quantity", add.get_quantity().toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        customArray.put(map);
                    }
                    params.put("promotionitems", customArray.toString());
                    params.put("call_status", cn.get_call_status());
                    params.put("skip_reason", cn.get_skip_reason());
                    params.put("order_time", cn.get_order_time());
                    params.put("order_image", cn.get_orderImage());
                    params.put("invdel_number", cn.get_invdelNo());
                    MyApplication myApp = (MyApplication) getApplicationContext();

                    try {
                        JSONObject outlet = jsonParser.makeHttpRequest(
                                myApp.getUrl() + ORDER_FORM_SCRIPT, "POST", params);
                        Log.i("tagconvertstr", "[" + outlet + "]");
                        Log.d("Create Response", outlet.toString());
                        try {
                            // getInt throws JSONException when "success" is missing or not a
                            // number. That gives status 2, which none of the result methods
                            // toasts.
                            resultCode = outlet.getInt("success");
                            if (resultCode == 1) {
                                syncStatus = 1;
                                // Only rows the server accepted are handed to UpdateOrders.
                                // Rejected or failed rows are not passed to it.
                                ordersDb.UpdateOrders(cn);
                            } else if (resultCode == 0) {
                                syncStatus = 4;
                            } else {
                                syncStatus = 3;
                            }
                        } catch (JSONException e1) {
                            syncStatus = 2;
                        }
                    } catch (Exception e) {
                        syncStatus = 3;
                    }


                }

            }
            // This copy is taken at the end of the background work, so this task's result method
            // reports its own outcome.
            sentStatus = syncStatus;
            return null;
        }
        /**
         * Runs on the main thread after the background work. A task that had no rows to send leaves
         * syncStatus at 0, which shows no toast.
         */
        protected void showSalesOrderResult(String result) {
            super.onPostExecute(result);
            if (sentStatus == 1) {
                Toast.makeText(context,"Sales/Orders Records Successfully Sent",Toast.LENGTH_LONG).show();
            } else if (sentStatus == 3){
                Toast.makeText(context,"Sales/Orders Records not successfull \n Check your data connection and try again..",Toast.LENGTH_LONG).show();
            } else if (sentStatus == 4){
                Toast.makeText(context,"Sales/Orders Records not successfull sent .",Toast.LENGTH_LONG).show();
            }
            // The task whose decrement reaches 0 clears the flag, and the next start may then
            // begin a new round.
            if (--runningTasks == 0) isSyncing = false;
        }
    }

    class PhotoSyncTask extends AsyncTask<String, String, String>{
        // This task's own outcome, kept for its toast after the next task has started.
        private int sentStatus;

        @Override
        protected String doInBackground(String... args) {
            return sendPhotos(args);
        }



        @Override
        protected void onPostExecute(String aVoid) {
            showPhotoResult(aVoid);
        }


        /**
         * Works like the sales order path, one POST per photo record. It also resets resultCode to
         * 5 before each row. syncStatus again reflects only the last row.
         */
        protected String sendPhotos(String... args) {
            syncStatus = 0;
            merchandizingList = ordersDb.SendMerch();
            if (merchandizingList.size() != 0) {
                for (Merchandizing cn : merchandizingList) {
                    resultCode = 5;
                    HashMap<String, String> params = new HashMap<String, String>();
                    Log.i("Merch List", cn.get_merch_id().toString());
                    params.put("saler_id", cn.get_saler_id());
                    params.put("shop_id", cn.get_outlet_id());
                    params.put("product_category", cn.get_productCategory().toString());
                    params.put("product_brand", cn.get_productBrand().toString());
                    params.put("activity_id", cn.get_activitytype().toString());
                    params.put("photo_category", cn.get_category().toString());
                    params.put("photo_image", cn.get_photo().toString());
                    params.put("photo_notes", cn.get_notes().toString());
                    params.put("latitude", cn.get_lat());
                    params.put("longitude", cn.get_long());
                    params.put("photo_time", cn.get_m_time());
                    // Sent as an empty string for every photo.
                    params.put("photoitems", "");


                    MyApplication myApp = (MyApplication) getApplicationContext();
                    try {
                        JSONObject outlet = jsonParser.makeHttpRequest(
                                myApp.getUrl() + PHOTO_FORM_SCRIPT, "POST", params);
                        Log.i("tagconvertstr", "[" + outlet + "]");
                        Log.d("Create Response", outlet.toString());
                        try {
                            resultCode = outlet.getInt("success");
                            if (resultCode == 1) {
                                syncStatus = 1;
                                // Only accepted photo records are handed to UpdateMerch.
                                ordersDb.UpdateMerch(cn);
                            } else if (resultCode == 0) {
                                syncStatus = 4;
                            } else {
                                syncStatus = 3;
                            }
                        } catch (JSONException e1) {
                            syncStatus = 2;
                        }
                    } catch (Exception e) {
                        syncStatus = 3;
                    }
                }
            }
            sentStatus = syncStatus;
            return null;
        }
        /**
         * Shows a toast only for statuses 1, 3 and 4. Statuses 0 and 2 stay silent, and the round
         * counter is decremented either way.
         */
        protected void showPhotoResult(String result) {
            super.onPostExecute(result);
            if (sentStatus == 1) {
                Toast.makeText(context,"Photos Successfully Sent",Toast.LENGTH_LONG).show();
            } else if (sentStatus == 3){
                Toast.makeText(context,"Photos not successfull \n Check your data connection and try again..",Toast.LENGTH_LONG).show();
            } else if (sentStatus == 4){
                Toast.makeText(context,"Photos not successfull sent .",Toast.LENGTH_LONG).show();
            }
            if (--runningTasks == 0) isSyncing = false;
        }
    }

    class CheckInOutSyncTask extends AsyncTask<String, String, String> {
        // This task's own outcome, kept for its toast after the next task has started.
        private int sentStatus;

        @Override
        protected String doInBackground(String... args) {
            return sendCheckInOuts(args);
        }


        @Override
        protected void onPostExecute(String aVoid) {
            showCheckInOutResult(aVoid);
        }


        /**
         * Sends each pending check-in/out record with its merchandiser, branch, type, time and
         * coordinates. The outcome rules match the other send methods.
         */
        protected String sendCheckInOuts(String... args) {
            syncStatus = 0;
            checkInOuts = checkInOutDb.SendCheckInOut();
            if (checkInOuts.size() != 0) {
                for (CheckInOut cn : checkInOuts) {
                    resultCode = 5;
                    HashMap<String, String> params = new HashMap<String, String>();
                    Log.i("Check In Out List", cn.get_checkinoutid().toString());
                    params.put("merchandiser_id", cn.get_saler_id());
                    params.put("branch_id", cn.get_outlet_id());
                    params.put("check_type", cn.get_check_type());
                    params.put("check_time", cn.get_check_time());
                    params.put("latitude", cn.get_lat());
                    params.put("longitude", cn.get_long());
                    Log.i("tagconvertstr","["+params+"]");
                    try {
                        // Posts to a fixed full address rather than to the base URL from
                        // MyApplication.
                        JSONObject outlet = jsonParser.makeHttpRequest("https://www.server.example/apiv2/checkinout.php", "POST", params);
                        Log.i("tagconvertstr","["+outlet+"]");
                        Log.d("Create Response", outlet.toString());
                        try {
                            resultCode = outlet.getInt("success");
                            if (resultCode == 1) {
                                syncStatus = 1;
                                // Only records the server accepted are handed to UpdateCheckInOut.
                                checkInOutDb.UpdateCheckInOut(cn);
                            } else if (resultCode == 0){
                                syncStatus = 4;
                            } else {
                                syncStatus = 3;
                            }
                        } catch (JSONException e) {
                            syncStatus = 2;
                        }

                    } catch (Exception e) {
                        syncStatus = 3;
                    }
                }

            }
            sentStatus = syncStatus;
            return null;
        }

        /**
         * Reports this task's outcome from sentStatus, then counts the task as finished for the
         * round.
         */
        protected void showCheckInOutResult(String result) {
            super.onPostExecute(result);
            if (sentStatus == 1) {
                Toast.makeText(context, "Check In Out Records Successfully Sent", Toast.LENGTH_LONG).show();
            } else if (sentStatus == 3) {
                Toast.makeText(context, "Check In Out Records not successfull \n Check your data connection and try again..", Toast.LENGTH_LONG).show();
            } else if (sentStatus == 4) {
                Toast.makeText(context, "Check In Out Records not successfull sent .", Toast.LENGTH_LONG).show();
            }
            if (--runningTasks == 0) isSyncing = false;
        }
    }

    class ServerOrderSyncTask extends AsyncTask<String, String, String>{
        // This task's own outcome, kept for its toast after the next task has started.
        private int sentStatus;

        @Override
        protected String doInBackground(String... args) {
            return fetchServerOrders(args);
        }



        @Override
        protected void onPostExecute(String aVoid) {
            showServerOrderResult(aVoid);
        }


        /**
         * Sends one GET request and, on success, rebuilds the local server-order and
         * server-order-detail tables from the reply. The last stored server order id is sent as
         * order_id, together with the saler type and id from the login preferences.
         */
        protected String fetchServerOrders(String... args) {
            syncStatus = 0;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("order_id", ordersDb.getLastServerOrder());
            params.put("salers_type", loginPrefs.getString("salers_type", ""));
            params.put("saler_id", loginPrefs.getString("saler_id", ""));
            Log.i("tagconvertstr","["+params+"]");
            MyApplication myApp = (MyApplication) getApplicationContext();
            try {
                JSONObject outlet = jsonParser.makeHttpRequest(myApp.getUrl() + LIST_ORDERS_SCRIPT, "GET", params);
                try {
                    resultCode = outlet.getInt("success");
                    if (resultCode == 1) {
                        // The tables are dropped and recreated before the orders array is read. If
                        // parsing fails later, the tables are left empty or only partly filled.
                        ordersDb.dropsordertable();
                        ordersDb.dropsorderdetailstable();
                        ordersDb.CreateSOrdersTable();
                        ordersDb.CreateSOrdersDetailsTable();
                        syncStatus = 1;
                        // getJSONArray throws when "orders" is missing. That sets status 2 after
                        // the tables were already emptied.
                        JSONArray ordersarry = outlet.getJSONArray("orders");
                            // An empty array leaves status 1 with empty tables.
                            if (ordersarry.length()!=0){
                                Log.i("order length",String.valueOf(ordersarry.length()));
                                for (int i=0;i<ordersarry.length();i++){
                                    JSONObject ord = ordersarry.getJSONObject(i);
                                    Log.i("Order Exist",String.valueOf(ordersDb.CheckifOrderExist(ord.optString("order_id"))));
                                        if (ordersDb.CheckifOrderExist(ord.optString("order_id"))=="0"){
                                            Log.i("Server Order Inserted",String.valueOf(ord.optString("order_id")));
                                            // Integer.valueOf throws NumberFormatException on a
                                            // missing or non-numeric id. That is not a
                                            // JSONException, so the outer catch sets status 3,
                                            // replacing the 1 set above.
                                            ordersDb.addSOrders(new Orders(Integer.valueOf(ord.optString("order_id")),
                                                    ord.optString("saler_id"),
                                                    ord.optString("shop_id"),
                                                    ord.optString("shop_name"),
                                                    ord.optString("route_id"),
                                                    ord.optString("shop_address"),
                                                    ord.optString("total_cost"),
                                                    ord.optString("total_cost2"),
                                                    ord.optString("call_status"),
                                                    ord.optString("order_time"),
                                                    Integer.valueOf(ord.optString("order_status")),
                                                    ord.optString("entry_type"),
                                                    ord.optString("delivery_status"),
                                                    ord.optString("payment_method"),"",""));
                                            // optJSONArray returns null when "ordersdetails" is
                                            // absent. The length call then throws, and the outer
                                            // catch sets status 3.
                                            JSONArray orddetails = ord.optJSONArray("ordersdetails");
                                            if (orddetails.length()!=0){
                                                Log.i("orderdetails length",String.valueOf(orddetails.length()));
                                                for (int d=0; d<orddetails.length();d++){
                                                    JSONObject details = orddetails.getJSONObject(d);
                                                    // Each detail row is stored under its parent's
                                                    // order_id from the enclosing order object.
                                                    ordersDb.addSOrdersDetails(new OrderDetails(Integer.valueOf(details.optString("orderitem_id")),
                                                            Integer.valueOf(ord.optString("order_id")),
                                                            details.optString("product_id"),
                                                            details.optString("quantity"),
                                                            details.optString("selling_price"),
                                                            details.optString("item_totalcost"),
                                                            details.optString("item_totalcost2"),
                                                            details.optString("distribution"),
                                                            Integer.valueOf(details.optString("orderitem_status")),""));
                                                }
                                            }
                                        } else {
                                            Log.i("Order Exist",String.valueOf(ord.optString("order_id")));
                                        }

                                }
                            }

                    } else if (resultCode == 0){
                        // A reply of 0 is reported by the toast as records being up to date, not
                        // as a failure.
                        syncStatus=4;
                    } else {
                        syncStatus=3;
                    }
                } catch (JSONException e1) {
                    syncStatus = 2;
                }
            } catch (Exception e) {
                syncStatus = 3;
            }
            sentStatus = syncStatus;
            return null;
        }
        /**
         * Same toast rules as the other tasks. Status 4 here means the server had nothing new.
         */
        protected void showServerOrderResult(String result) {
            super.onPostExecute(result);
            if (sentStatus == 1) {
                Toast.makeText(context, "Server Records Successfully Updated", Toast.LENGTH_LONG).show();
            } else if (sentStatus == 3) {
                Toast.makeText(context, "Server Update not successfull \n Check your data connection and try again..", Toast.LENGTH_LONG).show();
            } else if (sentStatus == 4) {
                Toast.makeText(context, "Server Record are upto date.", Toast.LENGTH_LONG).show();
            }
            if (--runningTasks == 0) isSyncing = false;
        }
    }

}
