/*
 * Downloads a sales performance ranking from a remote endpoint and shows it as a numbered,
 * colour-coded list. onCreateView checks connectivity and, when online, resets successCode and
 * resultCode and starts PerformanceLoader; offline it shows a toast and leaves the list empty. The
 * loader shows a progress dialog and sends the saler id and type from the login preferences as a
 * GET request. It records the outcome in resultCode and the rows in performanceArray. Back on the
 * main thread, showResult dismisses the dialog, shows a toast chosen by resultCode and calls
 * showPerformance to build the rows.
 */
package fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import helpers.JSONParser;
import helpers.NetworkUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalersPerformance extends Fragment {
    LinearLayout listLayout;
    Typeface regularFont, boldFont;
    SharedPreferences loginPrefs;
    /**
     * The background task writes this and showPerformance reads it on the main thread afterwards;
     * it stays null until a response with success 1 has been parsed.
     */
    JSONArray performanceArray;
    JSONParser jsonParser = new JSONParser();
    private static String performanceUrl = "https://www.vendor.example/app/api/list_performance.php";
    // resultCode: 1 loaded, 2 bad response, 3 request failed, 4 nothing new
    Integer successCode = 5, resultCode = 0;
    /**
     * Created in onPreExecute and dismissed in showResult; it is cancelable, so the user can close
     * it while the request continues.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).updatetitle("Salers Performance");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Unlike the other list screens, this one leaves the overflow item as the activity set it.
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.newphoto).setVisible(false);
        menu.findItem(R.id.neworder).setVisible(true);
        menu.findItem(R.id.resendorder).setVisible(false);
        menu.findItem(R.id.timesheet).setVisible(false);

    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.myorders, null);
        // Must be read before the loader starts, since fetchPerformance takes the request keys
        // from it.
        loginPrefs = this.getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);

        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");

        listLayout = (LinearLayout) view.findViewById(R.id.linear_listview);

        if (NetworkUtil.getConnectivityStatus(getActivity()) != NetworkUtil.TYPE_NOT_CONNECTED) {
            Log.i(null, "Sending Order Service Started by service");
            successCode = 5;
            resultCode = 0;
            // The empty String array becomes the params array itself, so the cast in
            // doInBackground succeeds.
            new PerformanceLoader().execute(new String[0]);
        } else {
            Toast.makeText(
                    getActivity(),
                    "Saler Performance not successfull \n Check your data connection and try again..",
                    Toast.LENGTH_LONG).show();
        }

        return view;
    }

    public LinearLayout getListView() {
        return listLayout;
    }


    private void showPerformance() {
        // Returns with no rows while performanceArray is null, which holds until a response with
        // success 1 has been parsed.
        if (getActivity() == null || performanceArray == null) return;

        if (performanceArray.length() != 0) {

            for (int i = 0; i < performanceArray.length(); i++) {
                try {
                    JSONObject obj = performanceArray.getJSONObject(i);

                    Log.i("saler id", obj.optString("saler_id"));

                    View view = View.inflate(getActivity(), R.layout.salers_list, null);
                    if (i % 2 == 0) {
                        view.setBackgroundColor(Color.rgb(241, 241, 241));
                    } else {
                        view.setBackgroundColor(Color.WHITE);
                    }

                    // saler_performance must hold a number. A missing or non-numeric value makes
                    // Double.valueOf throw NumberFormatException, which skips only this entry.
                    final Double performance = Double.valueOf(obj.optString("saler_performance"));

                    final TextView salerIdView = (TextView) view.findViewById(R.id.saler_id);
                    final TextView salerNameView = (TextView) view.findViewById(R.id.saler_name);
                    final TextView salerPerformanceView = (TextView) view.findViewById(R.id.saler_performance);

                    // Numbering comes from the array position, so the server's order is the
                    // ranking shown; index 0 shows "1. ".
                    salerIdView.setText(String.valueOf(i + 1) + ". ");
                    salerNameView.setTextSize(14);
                    salerNameView.setTypeface(boldFont);
                    salerPerformanceView.setTextSize(12);
                    salerPerformanceView.setTypeface(regularFont);


                    salerNameView.setText(obj.optString("saler_name"));
                    // Two decimals with grouping, so 72.5 shows as 72.50% and 1234.5 as 1,234.50%
                    // in a locale that groups with commas.
                    salerPerformanceView.setText(String.format("%,.2f", performance) + "%");


                    // The bands colour only the name: 85 and above green, 70 up to 85 blue, 50 up
                    // to 70 orange, below 50 red. A value of 72.5 takes the blue branch, and the
                    // percentage text is set to green_dark in every band.
                    if (performance >= 85) {
                        salerNameView.setTextColor((getResources().getColor(R.color.green_dark)));
                        salerPerformanceView.setTextColor((getResources().getColor(R.color.green_dark)));
                    } else if (performance >= 70) {
                        salerNameView.setTextColor((getResources().getColor(R.color.blue_dark)));
                        salerPerformanceView.setTextColor((getResources().getColor(R.color.green_dark)));
                    } else if (performance >= 50) {
                        salerNameView.setTextColor((getResources().getColor(R.color.orange_dark)));
                        salerPerformanceView.setTextColor((getResources().getColor(R.color.green_dark)));
                    } else if (performance < 50) {
                        salerNameView.setTextColor((getResources().getColor(R.color.red_dark)));
                        salerPerformanceView.setTextColor((getResources().getColor(R.color.green_dark)));
                    }

                    listLayout.addView(view);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    class PerformanceLoader extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Logging Salers Performance please wait !!");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on a background thread and touches no views; all UI work waits for
            // onPostExecute.
            return fetchPerformance((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // fetchPerformance returns null, so the outcome travels through the resultCode and
            // performanceArray fields, not through this argument.
            showResult((String) result);
        }

        protected String fetchPerformance(String... params) {
            HashMap<String, String> keys;
            JSONObject jsonObject;
            keys = new HashMap<String, String>();
            // Both values default to empty strings when the login preferences lack them, and the
            // request is still sent.
            keys.put("saler_id", loginPrefs.getString("saler_id", ""));
            keys.put("saler_type", loginPrefs.getString("salers_type", ""));
            Log.i("tagconvertstr", "[" + keys + "]");

            try {
                jsonObject = jsonParser.makeHttpRequest(performanceUrl,
                        "GET", keys);

                try {
                    // A missing success key throws JSONException and sets resultCode 2. A value of
                    // 1 parses the performance array, 0 sets 4, and any other value is treated
                    // like a failed request.
                    successCode = jsonObject.getInt("success");
                    if (successCode == 1) {

                        resultCode = 1;
                        // If the performance key is absent, resultCode is already 1, but the
                        // JSONException below replaces it with 2 and performanceArray keeps its
                        // earlier value.
                        performanceArray = jsonObject.getJSONArray("performance");
                    } else if (successCode == 0) {
                        resultCode = 4;
                    } else {
                        resultCode = 3;
                    }

                } catch (JSONException e) {
                    resultCode = 2;
                }
            } catch (Exception e) {
                // Catches everything else from the request, including a null jsonObject, whose
                // getInt call throws NullPointerException rather than JSONException.
                resultCode = 3;
            }


            return null;
        }

        protected void showResult(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Dismissal comes first, so the dialog closes even when the fragment has been detached
            // in the meantime.
            if (getActivity() == null) return;

            if (resultCode == 1) {
                Toast.makeText(getActivity(),
                        "Saler Performance Records Successfully Loaded",
                        Toast.LENGTH_LONG).show();
            } else if (resultCode != 2) {

                if (resultCode == 3) {
                    Toast.makeText(
                            getActivity(),
                            "Saler Performance not successfull \n Check your data connection and try again..",
                            Toast.LENGTH_LONG).show();
                } else if (resultCode == 4) {
                    Toast.makeText(getActivity(),
                            "Saler Performance are upto date.",
                            Toast.LENGTH_LONG).show();
                }
            }
            // Runs whatever the outcome; it adds rows only when performanceArray is non-null.
            showPerformance();

        }
    }
}
