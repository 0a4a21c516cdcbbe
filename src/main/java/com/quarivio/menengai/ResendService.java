/*
 * Re-posts locally saved orders, check-in/out records and merchandising photos to the server, but
 * only when the service is started on a connected device with a logged-in user. Each record the
 * server accepts is passed to the matching update call in its database handler. onStartCommand
 * makes sure the tables exist, then launches three AsyncTask senders in the order orders,
 * check-in/out, photos. AsyncTask.execute queues them on one serial executor, so their background
 * work runs one after another. Each sender reads its pending rows, posts them one request per
 * record, writes the outcome into the shared syncStatus and copies it into its own sentStatus. The
 * serviceBusy flag and the runningSenders count keep a new start from launching a second batch
 * until all three senders have finished.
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

import database.Assets;
import database.CheckInOut;
import database.CheckInOutDbHandler;
import database.Merchandisers;
import database.MerchandisersDatabaseHandler;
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

public class ResendService extends Service {

    /**
     * One parser instance is shared by all three senders for every request they make.
     */
    JSONParser jsonParser;
    SharedPreferences loginPreferences; // shared preferences
    private static String timeSheetFormPage = "tsform.php";
    private static String orderFormPage = "orderformv2.php";
    private static String photoFormPage = "photoform.php";
    private static String assetFormPage = "assetform.php";
    /**
     * Set by a start that finds the service idle and cleared when there is no network, when the
     * user is logged out or when the last sender finishes. A start that arrives while it is set
     * only logs.
     */
    private boolean serviceBusy;
    /**
     * Number of senders from the current run that have not yet reached onPostExecute. It is set to
     * 3 just before they start, and each onPostExecute decrements it on the main thread, so the
     * decrement and the check against zero need no locking.
     */
    private int runningSenders;
    Context context;
    OrdersDbHandler ordersDb;
    TimeSheetDatabaseHandler timeSheetDb;
    PromotionsDBHandler promotionsDb;
    MerchandisersDatabaseHandler merchandisersDb;
    List<Orders> pendingOrders;
    List<OrderDetails> orderDetailsList;
    List<OrderPromotions> orderPromotionsList;
    List<Merchandizing> pendingMerchandizing;;
    List<Assets> pendingAssets;
    List<TimeSheet> pendingTimeSheets;
    /**
     * Holds the integer "success" field from the latest server response. It is reset to 5 before
     * each run, and also before each photo or check-in/out record, so a record whose response
     * carries no integer leaves it at 5.
     */
    Integer serverCode;
    /**
     * Outcome shared by the three senders: 0 means nothing sent, 1 accepted, 2 a response with no
     * integer "success", 3 another code, an exception or no response, and 4 a server reply of 0.
     * Each sender resets it to 0 and its loop overwrites it per record, so it ends with the last
     * record's outcome only. For example, if orders A and B are accepted and C is answered with 0,
     * the result is 4, even though A and B were updated.
     */
    Integer syncStatus;
    /**
     * Returned unchanged from onStartCommand; nothing in this class assigns it.
     */
    int startMode;
    MerchantDatabaseHandler merchantDb;

    /**
     * Coordinates written into each log by addMerchantlog; they start at 0, and nothing in this
     * class assigns them.
     */
    double latitude;
    double longitude;

    Handler handler;

    CheckInOutDbHandler checkInOutDb;
    List<CheckInOut> pendingCheckInOuts;

    public ResendService() {
        jsonParser = new JSONParser();

        // The database handlers are built once per service instance, with the service as their
        // context, and are reused by every start and every sender.
        ordersDb = new OrdersDbHandler(this);
        timeSheetDb = new TimeSheetDatabaseHandler(this);
        promotionsDb = new PromotionsDBHandler(this);
        merchandisersDb = new MerchandisersDatabaseHandler(this);

        // Each sender replaces these lists with its own query result, so the empty lists built
        // here only stand until the first run.
        pendingOrders= new ArrayList<Orders>();
        orderDetailsList= new ArrayList<OrderDetails>();
        orderPromotionsList= new ArrayList<OrderPromotions>();
        pendingMerchandizing= new ArrayList<Merchandizing>();
        pendingAssets= new ArrayList<Assets>();
        pendingTimeSheets= new ArrayList<TimeSheet>();


        serverCode=5;
        syncStatus=0;

        merchantDb = new MerchantDatabaseHandler(this);
        latitude = 0;
        longitude = 0;
        handler = new Handler();

        checkInOutDb = new CheckInOutDbHandler(this);
        pendingCheckInOuts = new ArrayList<CheckInOut>();

    }


    @Override
    public void onCreate() {
        super.onCreate();
        serviceBusy=false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {



        // Only an idle service starts a run. onStartCommand and every onPostExecute run on the
        // main thread, so the flag cannot change between this check and the set below.
        if(!serviceBusy){
            serviceBusy=true;
            // Kept so that the senders' onPostExecute methods can show their toasts on the service
            // context.
            context =this;
            loginPreferences = getSharedPreferences("login", MODE_PRIVATE);

            /**
             * If merchandiser Logs table is not present create one
             */
            merchantDb.createmerchandiserlogtable();
            // Creating the tables before any sender starts means every query the senders make runs
            // against tables that exist.
            ordersDb.CreateOrdersTable();
            ordersDb.CreateOrdersDetailsTable();
            ordersDb.CreateOrdersPromotionTable();
            promotionsDb.createpromotiontable();
            merchandisersDb.CreateAssetsTable();

            checkInOutDb.CreateCheckInOutTable();

            // The connectivity state is read once per start; a later loss of network is only seen
            // by the senders as failed requests, which give outcome 3.
            int status = NetworkUtil.getConnectivityStatus(context);
            // 0 means no network connection
            if(status!=NetworkUtil.TYPE_NOT_CONNECTED){

                // isloggedin defaults to false, so a device with no saved login never sends. That
                // path and the no-network path clear the busy flag at once, because no sender will
                // clear it.
                if(loginPreferences.getBoolean("isloggedin", false)){
                    Log.i(null, "Resend Order Service Started by service");
                    serverCode = 5;
                    // Set before the first execute, so no onPostExecute can see a count lower than
                    // the number of senders in this run.
                    runningSenders = 3;
                    // Orders are queued first, then check-in/out records, then photos, and their
                    // background work runs in that order.
                    new  OrdersSender().execute();

                    Log.i(null, "Sending Check In/Out Records");
                    serverCode=5;
                    new CheckInOutSender().execute();

                    Log.i(null, "Sending Photos Service Started by service");
                    serverCode=5;
                    new MerchandizingSender().execute();

                }else{
                    serviceBusy=false;
                }
            }else{
                serviceBusy=false;
            }
        }else{

            Log.i(null, "Update Service Is running");

        }

        return startMode;
    }



    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    /**
     * Add Merchandiser Log
     */
    public void addMerchantlog() {
        // Needs loginPreferences, which is loaded only in onStartCommand, so this must not be
        // called before the first start. A missing saler_id or distributor_id is stored as an
        // empty string, and the coordinates go in through String.valueOf, so 0 becomes "0.0".
        Merchandisers merchandiserlogs = new Merchandisers(loginPreferences.getString("saler_id", ""), loginPreferences.getString("distributor_id", ""), String.valueOf(latitude), String.valueOf(longitude), 0);
        //Inserting Merchandiser Login Log in Database
        merchantDb.addLog(merchandiserlogs);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }




    /**
     * Posts each pending order to orderFormPage under the application's base URL, one request per
     * order. Each order the server accepts is handed to UpdateOrders.
     */
    class OrdersSender extends AsyncTask<String, Void, String> {
        // This sender's own outcome, kept for its toast after the next sender has started.
        private int sentStatus;

        protected String doInBackground(String... arg0) {
            // Reset so that a run with no pending orders reports 0 rather than an outcome left by
            // an earlier run.
            syncStatus = 0;

            // The orders to resend come from the local database, and this list replaces the shared
            // pendingOrders field.
            pendingOrders=ordersDb.ResendLatestOrders();


            // With no pending orders, no request is made and syncStatus stays 0, which shows no
            // toast.
            if(pendingOrders.size()!=0)
            {
                for (Orders order : pendingOrders) {


                    // A fresh map per order keeps one order's fields out of the next order's
                    // request.
                    HashMap<String, String> params = new HashMap<String, String>();


                    Log.i("Orders List", order.get_orderid().toString());

                    params.put("saler_id", order.get_saler_id());
                    params.put("shop_id", order.get_outlet_id());
                    params.put("shop_route_id", String.valueOf(order.get_outlet_Routeid()));
                    params.put("route_id", order.get_Routeid());
                    params.put("route_type", order.get_RouteType());
                    params.put("order_type", order.get_entry_type());
                    params.put("shop_name", order.get_outlet_name());
                    params.put("new_shop", String.valueOf(order.get_new_shop()));
                    params.put("shop_location", order.get_outlet_location());
                    params.put("shop_phoneno", order.get_outlet_phonenumber());
                    params.put("shop_email", order.get_outlet_email());
                    params.put("shop_category", order.get_outlet_category());
                    params.put("total_cost", order.get_total_cost());
                    params.put("selling_total_cost", order.get_sales_total_cost());
                    params.put("latitude", order.get_lat());
                    params.put("longitude", order.get_long());
                    params.put("entry_type", "Order");

                    params.put("payment_method", order.get_payment_method());
                    params.put("expected_delivery", order.get_delivery_date());




                    // Line items are attached only when the order has no skip reason. A skipped
                    // call sends orderitems as an empty string rather than as a JSON array.
                    if(order.get_skip_reason().equals("")){
                        // Details are looked up by the order id as text, and each detail becomes
                        // one JSON object in the orderitems array.
                        orderDetailsList =ordersDb.SendOrdersDetails(String.valueOf(order.get_orderid()));

                        JSONArray jsonArr = new JSONArray();
                        for (OrderDetails orderDetails : orderDetailsList) {
                            JSONObject details = new JSONObject();
                            try {
                                details.put("product_id",orderDetails.get_product_id().toString());
                                details.put("quantity", orderDetails.get_quantity().toString());
                                details.put("selling_price", orderDetails.get_selling_price());
                                details.put("selling_totalcost", orderDetails.get_sales_totalcost());
                                details.put("totalcost", orderDetails.get_item_totalcost().toString());
                                details.put("distribution", orderDetails.get_distribution().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            jsonArr.put(details);
                        }
                        params.put("orderitems", jsonArr.toString());
                    }else{
                        params.put("orderitems", "");
                    }
                    // Promotions are attached whether or not the order was skipped; with none,
                    // promotionitems is "[]".
                    orderPromotionsList=ordersDb.SendOrdersPromotions(String.valueOf(order.get_orderid()));
                    JSONArray jsonPromotionsArr = new JSONArray();
                    for (OrderPromotions orderPromotions : orderPromotionsList) {
                        JSONObject promotions = new JSONObject();
                        try {
                            promotions.put("promotion_id", orderPromotions.get_promotion_id().toString());
                            promotions.put("promotion_quantity", orderPromotions.get_quantity().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonPromotionsArr.put(promotions);
                    }
                    params.put("promotionitems", jsonPromotionsArr.toString());

                    params.put("call_status", order.get_call_status());
                    params.put("skip_reason",order.get_skip_reason());
                    params.put("order_time", order.get_order_time());
                    params.put("order_image", order.get_orderImage());
                    params.put("invdel_number", order.get_invdelNo());

                    Log.i("tagconvertstr", "[" + params+ "]");

                    // The base URL is read from the application object again for each order.
                    MyApplication url = (MyApplication)getApplicationContext();

                    try {

                        // makeHttpRequest blocks this background thread until the server answers
                        // or the request fails. Any exception it throws lands in the outer catch
                        // as outcome 3.
                        JSONObject result
                                = jsonParser.makeHttpRequest(
                                url.getUrl() + orderFormPage,
                                "POST", params);
                        Log.i("tagconvertstr", "["+result+"]");
                        try {
                            // A null result makes toString throw here, and the catch below turns
                            // that into outcome 3.
                            Log.d("Create Response", result.toString());


                            try {
                                // getInt throws JSONException when "success" is absent or cannot
                                // be read as an int, which gives outcome 2.
                                serverCode = result.getInt("success");

                                if (serverCode == 1) {
                                    syncStatus  = 1;

                                    // Only an accepted order is updated locally; with code 0 or
                                    // any other code the order is left as it is.
                                    ordersDb.UpdateOrders(order);
                                }else if (serverCode == 0) {
                                    //Unable to update Order
                                    syncStatus  = 4;
                                }else{
                                    syncStatus  = 3;
                                }


                            } catch (JSONException e) {
                                syncStatus  = 2;
                            }

                        }catch (Exception e) {
                            syncStatus  = 3;
                        }



                    } catch (Exception e) {
                        syncStatus  = 3;

                    }





                }
            }


            // Copied at the end of doInBackground, before the next queued sender resets
            // syncStatus, so the toast below reports this sender's own result.
            sentStatus = syncStatus;
            return null;
        }

        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            // Outcomes 0 and 2 show nothing; outcomes 1, 3 and 4 each show a long toast on the
            // service context.
            if(sentStatus==1){
                Toast.makeText(context, "Orders Records Successfully Sent", Toast.LENGTH_LONG).show();
            }else if(sentStatus==2){

            }else if(sentStatus==3){
                Toast.makeText(context, "Orders Records not successfull \n Check your data connection and try again..", Toast.LENGTH_LONG).show();
            }else if(sentStatus==4){
                Toast.makeText(context, "Orders Records not successfull sent .", Toast.LENGTH_LONG).show();
            }


            // The flag drops only when the last of the three senders finishes.
            if (--runningSenders == 0) serviceBusy = false;
        }
    }




    /**
     * Follows the same flow as OrdersSender for merchandising photos. Each pending record is
     * posted to photoFormPage with an empty photoitems field, and accepted records go to
     * UpdateMerch. This sender is started last in each run.
     */
    class MerchandizingSender extends AsyncTask<String, Void, String> {
        // This sender's own outcome, kept for its toast after the next sender has started.
        private int sentStatus;

        protected String doInBackground(String... arg0) {
            syncStatus = 0;

            pendingMerchandizing=ordersDb.ReSendLatestMerch();


            if(pendingMerchandizing.size()!=0)
            {
                for (Merchandizing merch : pendingMerchandizing) {

                    // Unlike in OrdersSender, serverCode is reset for every record here.
                    serverCode = 5;

                    HashMap<String, String> params = new HashMap<String, String>();



                    Log.i("Merch List", merch.get_merch_id().toString());

                    params.put("saler_id", merch.get_saler_id());
                    params.put("shop_id", merch.get_outlet_id());
                    params.put("product_category", merch.get_productCategory().toString());
                    params.put("product_brand", merch.get_productBrand().toString());
                    params.put("activity_id", merch.get_activitytype().toString());
                    params.put("photo_category", merch.get_category().toString());
                    // The photo goes into the form as its toString text, so it travels inside this
                    // same POST with the other fields.
                    params.put("photo_image", merch.get_photo().toString());
                    params.put("photo_notes", merch.get_notes().toString());
                    params.put("latitude", merch.get_lat());
                    params.put("longitude", merch.get_long());
                    params.put("photo_time", merch.get_m_time());


                    params.put("photoitems", "");

                    MyApplication url = (MyApplication)getApplicationContext();

                    try {

                        JSONObject result
                                = jsonParser.makeHttpRequest(
                                url.getUrl() + photoFormPage,
                                "POST", params);
                        Log.i("tagconvertstr", "["+result+"]");
                        try {
                            Log.d("Create Response", result.toString());


                            try {
                                serverCode = result.getInt("success");

                                if (serverCode == 1) {
                                    syncStatus  = 1;

                                    ordersDb.UpdateMerch(merch);
                                }else if (serverCode == 0) {
                                    syncStatus  = 4;
                                }else{
                                    syncStatus  = 3;
                                }


                            } catch (JSONException e) {
                                syncStatus  = 2;
                            }

                        }catch (Exception e) {
                            syncStatus  = 3;
                        }



                    } catch (Exception e) {
                        syncStatus  = 3;

                    }





                }
            }


            sentStatus = syncStatus;
            return null;
        }

        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            if(sentStatus==1){
                Toast.makeText(context, "Photos Successfully Sent", Toast.LENGTH_LONG).show();
            }else if(sentStatus==2){

            }else if(sentStatus==3){
                Toast.makeText(context, "Photos not successfull \n Check your data connection and try again..", Toast.LENGTH_LONG).show();
            }else if(sentStatus==4){
                Toast.makeText(context, "Photos not successfull sent .", Toast.LENGTH_LONG).show();
            }


            // With the senders running one after another, this last-started sender normally brings
            // the count to zero and clears the flag.
            if (--runningSenders == 0) serviceBusy = false;
        }
    }

    /**
     * Posts each pending check-in or check-out record, with merchandiser, branch, type, time and
     * coordinates. It sends to a fixed absolute address rather than the application's base URL,
     * and passes accepted records to UpdateCheckInOut.
     */
    class CheckInOutSender extends AsyncTask<String, Void, String> {
        // This sender's own outcome, kept for its toast after the next sender has started.
        private int sentStatus;

        protected String doInBackground(String... arg0) {
            syncStatus = 0;

            // No JSON arrays are built for these records, so each request is a flat form.
            pendingCheckInOuts = checkInOutDb.ReSendCheckInOut();

            if (pendingCheckInOuts.size() != 0) {
                for (CheckInOut checkInOut : pendingCheckInOuts) {

                    serverCode = 5;

                    HashMap<String, String> params = new HashMap<String, String>();

                    Log.i("Check In Out List", checkInOut.get_checkinoutid().toString());

                    params.put("merchandiser_id", checkInOut.get_saler_id());
                    params.put("branch_id", checkInOut.get_outlet_id());
                    params.put("check_type", checkInOut.get_check_type());
                    params.put("check_time", checkInOut.get_check_time());
                    params.put("latitude", checkInOut.get_lat());
                    params.put("longitude", checkInOut.get_long());

                    Log.i("tagconvertstr", "[" + params + "]");



                    try {
                        JSONObject result = jsonParser.makeHttpRequest("https://www.backend.example/app/apiv2/checkinout.php","POST", params  );
                        Log.i("tagconvertstr", "[" + result + "]");
                        try {
                            Log.d("Create Response", result.toString());
                            try {
                                serverCode = result.getInt("success");

                                if (serverCode == 1) {
                                    syncStatus = 1;
                                    // As in the other senders, only a success value of 1 updates
                                    // the local record.
                                    checkInOutDb.UpdateCheckInOut(checkInOut);
                                } else if (serverCode == 0) {
                                    syncStatus = 4;
                                }else{
                                    syncStatus = 3;
                                }
                            } catch (JSONException e) {
                                syncStatus = 2;
                            }
                        } catch (Exception e) {
                            syncStatus = 3;
                        }

                    } catch (Exception e) {
                        syncStatus = 3;

                    }

                }
            }


            sentStatus = syncStatus;
            return null;
        }

        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            if (sentStatus == 1) {
                Toast.makeText(context, "Check In Out Records Successfully Sent", Toast.LENGTH_LONG).show();
            } else if (sentStatus == 2) {

            } else if (sentStatus == 3) {
                Toast.makeText(context, "Check In Out Records not successfull \n Check your data connection and try again..", Toast.LENGTH_LONG).show();
            } else if (sentStatus == 4) {
                Toast.makeText(context, "Check In Out Records not successfull sent .", Toast.LENGTH_LONG).show();
            }


            // onPostExecute runs on the main thread, so this decrement never overlaps with the
            // other senders' decrements.
            if (--runningSenders == 0) serviceBusy = false;
        }
    }

}
