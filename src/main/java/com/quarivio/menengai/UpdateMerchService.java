/*
 * On each start while idle, makes sure the asset, competitor and product-update tables exist and
 * reads the connectivity state and the login flag. The busy flag set at the start is cleared in
 * both the connected and the not-connected branch before onStartCommand returns, so each start
 * leaves the service idle again. The service cannot be bound.
 */
package com.quarivio.menengai;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import database.Assets;
import database.Competitor;
import database.MerchandisersDatabaseHandler;
import database.ProductUpdate;

import helpers.JSONParser;
import helpers.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class UpdateMerchService extends Service {

    JSONParser jsonParser;
    SharedPreferences loginPreferences; // shared preferences
    private static String assetFormPage = "assetform.php";
    Context context;
    MerchandisersDatabaseHandler merchandisersDb;
    List<Assets>assets;
    List<Competitor>competitors;
    List<ProductUpdate>productUpdates;

    Integer serverCode;
    Integer syncStatus;
    int startMode;
    /**
     * Set at the start of a run and cleared before onStartCommand returns.
     */
    private boolean serviceBusy;

    double latitude;
    double longitude;

    Handler handler;


    /**
     * The handler and lists are made once per service instance, and the lists start empty.
     */
    public UpdateMerchService() {
        jsonParser = new JSONParser();
        merchandisersDb = new MerchandisersDatabaseHandler(this);
        assets = new ArrayList<Assets>();
        competitors = new ArrayList<Competitor>();
        productUpdates = new ArrayList<ProductUpdate>();


        serverCode=5;
        syncStatus=0;

        latitude = 0;
        longitude = 0;
        handler = new Handler();

    }


    @Override
    public void onCreate() {
        super.onCreate();
        serviceBusy=false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(!serviceBusy){
            serviceBusy=true;
            context =this;
            // Reads the same "login" preferences file that ResendService uses.
            loginPreferences = context.getSharedPreferences("login", MODE_PRIVATE);
            // Table creation happens before the network check, so it runs even when the device is
            // offline or logged out.
            merchandisersDb.CreateAssetsTable();
            merchandisersDb.CreateCompetitorTable();
            merchandisersDb.CreateProductUpdateTable();
            int status = NetworkUtil.getConnectivityStatus(context);
            // 0 means no network connection
            if(status!=NetworkUtil.TYPE_NOT_CONNECTED){
                if(loginPreferences.getBoolean("isloggedin", false)){


                }
                serviceBusy=false;
            }else{
                serviceBusy=false;
            }
        }else{

            Log.i(null, "Update Service Is running");

        }

        // Returned unchanged; nothing in this class assigns startMode.
        return startMode;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }




    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }






}
