/*
 * Shows the signed-in seller's monthly performance as a striped list of rows, each giving a month,
 * target, achievement and a percentage coloured by band. onCreateView checks connectivity and
 * starts FetchPerformanceTask. That task shows a progress dialog, sends the seller id and type
 * from the "login" preferences to the server in the background, and records the outcome in the
 * shared success and status fields and in performanceArray. showResult then runs on the UI thread,
 * dismisses the dialog, raises a toast chosen by status and calls populateList to add one row per
 * array entry. A button swaps this screen for SalersPerformance.
 */
package fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.OrdersDbHandler;

import helpers.JSONParser;
import helpers.NetworkUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPerformance extends Fragment {

    LinearLayout listContainer;
    SharedPreferences loginPrefs;
    OrdersDbHandler dbHandler;
    Typeface regularTypeface, boldTypeface;
    JSONParser jsonParser = new JSONParser();//Object for the class that fetches JSONObject from internet
    private ProgressDialog progressDialog; //show progress dialog
    JSONArray performanceArray; //the array listing the monthly performance records
    private static String performanceUrl = "https://api.example/api/my_performance.php"; //url to get the performance records
    /**
     * success mirrors the server's integer success code once a reply is parsed; the starting 5
     * matches none of the values fetchPerformance tests for.
     */
    Integer success = 5, status = 0; // status: 1 loaded, 2 parse error, 3 request failed, 4 no records


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes, so status and
        // performanceArray survive when the activity is recreated; onCreateView still starts a
        // fresh fetch each time it runs.
        setRetainInstance(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        super.onActivityCreated(savedInstanceState);
        ((MainActivity)getActivity()).updatetitle("Performance");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.myperformance, null);
        // The "login" preferences supply saler_id and salers_type for the request built in
        // fetchPerformance.
        loginPrefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        dbHandler = new OrdersDbHandler(getActivity());
        // Only the bold face is loaded here; populateList applies it to the month column.
        boldTypeface= Typeface.createFromAsset(getActivity().getAssets(),"opensans/OpenSans-Bold.ttf");

        final Button teamperbutton =(Button) rootView.findViewById(R.id.teamperformance);
        listContainer=  (LinearLayout) rootView.findViewById(R.id.linear_listview);

        //first check if we have internet connectivity
        if(NetworkUtil.getConnectivityStatus(getActivity())!=0) {
            Log.i(null, "My Performance Started by service");
            // Resets the outcome fields before each fetch, because a retained instance would
            // otherwise carry the previous run's status into showResult.
            success =5;
            status = 0;
            // Passing a String[] as the varargs array keeps its runtime type, so doInBackground
            // can cast params back to String[].
            new FetchPerformanceTask().execute(new String[0]);

        }else{

            // With no connection no task starts, so no progress dialog appears and populateList is
            // never called for this view.
            Toast.makeText(getActivity()," Monthly Performance not successfull \n Check your data connection and try again..", Toast.LENGTH_LONG).show();

        }

        teamperbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                SalersPerformance salersPerformance = new SalersPerformance();
                transaction.replace(R.id.container, salersPerformance);
                // Adding to the back stack lets the back button return to this screen, which then
                // runs onCreateView again and refetches.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        return rootView;

    }


    /**
     * Appends one row per entry of performanceArray to listContainer without clearing it first, so
     * each call adds to what is already shown. It returns early when the fragment is detached,
     * because inflating rows and reading colours both need the activity.
     */
    private void populateList() {


        if (getActivity() == null) return;

        // A null or empty array adds nothing, which is what a first fetch ending in status 2, 3 or
        // 4 leaves.
        if (performanceArray != null && performanceArray.length() != 0) {

            for (int i = 0; i < performanceArray.length(); i++) {

                JSONObject row_data;
                try {
                    row_data = performanceArray.getJSONObject(i);

                    Log.i("TAG_YearMonth", row_data.optString("YearMonth"));


                    // Inflate the custom row layout from the XML.
                    View rowView = View.inflate(getActivity(), R.layout.myperformance_list, null);
                    // Even indexes get light grey and odd ones white; a row skipped by an
                    // exception still uses up its index, so two neighbouring rows can share a
                    // colour.
                    if (i % 2 == 0) {
                        rowView.setBackgroundColor(Color.rgb(241, 241, 241));
                    } else {
                        rowView.setBackgroundColor(Color.WHITE);
                    }

                    // optString returns an empty string for a missing key, and Double.valueOf of
                    // that throws NumberFormatException, which the catch below turns into a
                    // skipped row; target_value and achievement behave the same way.
                    Double  percentage = Double.valueOf(row_data.optString("saler_performance"));

                    // Get the TextView views
                    TextView yearmonth = (TextView) rowView.findViewById(R.id.performance_date);
                    TextView target = (TextView) rowView.findViewById(R.id.target);
                    TextView achievement = (TextView) rowView.findViewById(R.id.achievement);
                    TextView percent = (TextView) rowView.findViewById(R.id.percentage);

                    //fonts
                    yearmonth.setText(row_data.optString("YearMonth"));
                    yearmonth.setTextSize(12);
                    yearmonth.setTypeface(boldTypeface);

                    target.setTextSize(12);
                    target.setTypeface(regularTypeface);

                    achievement.setTextSize(12);
                    achievement.setTypeface(regularTypeface);

                    percent.setTextSize(12);
                    percent.setTypeface(regularTypeface);

                    // %,.2f groups thousands and keeps two decimals in the default locale, e.g.
                    // 1234567.891 shows as 1,234,567.89.
                    target.setText(String.format("%,.2f", Double.valueOf(row_data.optString("target_value"))));
                    achievement.setText(String.format("%,.2f", Double.valueOf(row_data.optString("achievement"))));
                    percent.setText(String.format("%,.2f", percentage) + "%");

                    // Bands are tested from the top: 85 and above is green, 70 to under 85 blue,
                    // 50 to under 70 orange, below 50 red. For example 72.5 fails the first test
                    // and passes the second, so it is shown in blue.
                    if (percentage >= 85) {
                        achievement.setTextColor(getResources().getColor(R.color.green_dark));
                        percent.setTextColor(getResources().getColor(R.color.green_dark));
                    }else if(percentage >= 70 ){
                        achievement.setTextColor(getResources().getColor(R.color.blue_dark));
                        percent.setTextColor(getResources().getColor(R.color.blue_dark));
                    }else if(percentage >= 50 ){

                        achievement.setTextColor(getResources().getColor(R.color.orange_dark));
                        percent.setTextColor(getResources().getColor(R.color.orange_dark));
                    }else if(percentage < 50 ){
                        achievement.setTextColor(getResources().getColor(R.color.red_dark));
                        percent.setTextColor(getResources().getColor(R.color.red_dark));
                    }

                    // Added only after every field is set, so an exception earlier in the body
                    // leaves this row out entirely.
                    listContainer.addView(rowView);

                }catch (JSONException e) {
                    e.printStackTrace();
                }catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }


        }


    }


    /**
     * Raw AsyncTask whose work and result handling sit in fetchPerformance and showResult; the
     * result value carries nothing, since the outcome travels through the status field.
     */
    class FetchPerformanceTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {

            return fetchPerformance((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {

            // Runs on the UI thread after doInBackground finishes, so it may touch views; casting
            // the null result to String is allowed.
            showResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created fresh for each run and kept in the fragment field so showResult can dismiss
            // it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Logging Your Monthly Performance please wait !!!");
            progressDialog.setIndeterminate(false); // make sure it is not indefinite
            // Cancelling only hides the dialog; the request keeps running and showResult still
            // fills the list.
            progressDialog.setCancelable(true); // make it dismissible
            progressDialog.show();

        }

        protected String fetchPerformance(String... args) {

            HashMap<String, String> performance = new HashMap<String, String>();

            // Missing preference keys fall back to empty strings, which are still sent as
            // parameters.
            performance.put("saler_id", loginPrefs.getString("saler_id", ""));
            performance.put("saler_type",loginPrefs.getString("salers_type",""));

            Log.i("tagconvertstr", "[" + performance + "]");
            // getting JSON string from URL
            JSONObject json;
            try {
                // Getting JSON Object
                json = jsonParser.makeHttpRequest(performanceUrl, "GET", performance);
                try {
                    // A reply without an integer success key throws JSONException and gives status
                    // 2.
                    success = json.getInt("success");

                    // Maps the server code to status: 1 loads the array, 0 means no records (4),
                    // and any other value counts as a failed request (3).
                    if (success == 1) {
                        status = 1;
                        // performanceArray is assigned only here; on every other outcome it keeps
                        // whatever an earlier run stored.
                        performanceArray = json.getJSONArray("performance");

                    } else if (success == 0) {
                        status = 4;

                    } else {
                        status = 3;
                    }
                } catch (final JSONException e) {
                    status = 2;
                }

            }catch (final Exception e) {
                status = 3;
            }


            // showResult ignores this value and reads status instead.
            return null;
        }

        protected void showResult(String result) {
            super.onPostExecute(result);

            // Returns when the fragment is detached, so no dialog handling or toast runs without
            // an activity.
            if (getActivity() == null) return;

            try {
                progressDialog.dismiss(); //stop the dialog
            } catch (IllegalArgumentException e) {
                // The dialog's window went away with an earlier activity.
            }

            // Status 2 raises no toast. Status 0 cannot reach here, because every path through
            // fetchPerformance sets one of 1 to 4.
            if (status==1) {
                Toast.makeText(getActivity(), "Monthly Performance Records Successfully Loaded", Toast.LENGTH_LONG).show();

            } else if (status!=2){
                if (status == 3) {

                    Toast.makeText(getActivity(),"Monthly Performance not successfull \n Check your data connection and try again..", Toast.LENGTH_LONG).show();

                }else if(status == 4){

                    Toast.makeText(getActivity(), "Monthly Performance are upto date.", Toast.LENGTH_LONG).show();
                }
            }

            // Called for every outcome, so rows appear whenever performanceArray holds entries,
            // whatever the status.
            populateList();
        }
    }




}
