/*
 * Shows today's route outlets as rows where the user checks in or out, and stores each check with
 * GPS coordinates in the local database. onCreateView turns the current weekday into an English
 * abbreviation, takes the first matching route, and builds one row per shop, with button states
 * set from the stored check-in and check-out times. A confirmed tap stores the outlet and check
 * type in fields, then waitForLocation polls for coordinates that GPSTracker callbacks supply
 * between onResume and onPause. saveorderlocal writes the record, starts UpdateService and swaps
 * in a fresh instance of this fragment so the rows redraw.
 */
package fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;
import com.quarivio.menengai.UpdateService;

import database.CheckInOut;
import database.CheckInOutDbHandler;
import database.OutletsDBHandler;
import database.Routes;

import helpers.GPSTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Checkinout extends Fragment implements GPSTracker.Listener {
    List<CheckInOut> checkInOuts;
    List<Routes> routes;
    OutletsDBHandler outletsDbHandler;
    CheckInOutDbHandler checkInOutDbHandler;
    Typeface boldTypeface, regularTypeface;
    /**
     * routeId is set only when today's route exists; outletId, outletName and checkType are
     * written by a row's button tap and read later by saveorderlocal, so they always describe the
     * last tapped row.
     */
    String dayOfWeek="", routeId, outletId, outletName, checkType;
    /**
     * Shared by the confirm, wait and save steps; each step dismisses the dialog that is showing
     * before it shows another.
     */
    ProgressDialog progressDialog;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so fields such as routeId and the
        // coordinates survive an activity recreate.
        setRetainInstance(true);
    }
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).updatetitle("Check In/Out");
    }
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // On this screen only the refresh and resend items stay visible.
        menu.findItem(R.id.overflow_menu).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(true);
        menu.findItem(R.id.neworder).setVisible(false);
        menu.findItem(R.id.timesheet).setVisible(false);
        menu.findItem(R.id.resendorder).setVisible(true);
        menu.findItem(R.id.newphoto).setVisible(false);
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever views the container already holds before this layout is added.
        container.removeAllViews();
        View view = inflater.inflate(R.layout.checkinout, null);
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");
        context = getActivity();
        listView = (LinearLayout) view.findViewById(R.id.linear_listview);
        prefs = this.getActivity().getSharedPreferences("login", 0);
        outletsDbHandler = new OutletsDBHandler(getActivity());
            checkInOutDbHandler = new CheckInOutDbHandler(getActivity());
            // The table is created before any query below reads from it.
            checkInOutDbHandler.CreateCheckInOutTable();
            Calendar c = Calendar.getInstance(TimeZone.getDefault());
            c.setMinimalDaysInFirstWeek(5);
            c.setFirstDayOfWeek(Calendar.MONDAY);
            // Abbreviated English day name, whatever the device locale; "Mon" becomes "MON" once
            // upper-cased for the route lookup.
            dayOfWeek = new SimpleDateFormat("EEE", Locale.ENGLISH).format(c.getTime());
            // The route lookup is given the upper-case form, for example "MON".
            todaysroute(dayOfWeek.toUpperCase(Locale.ENGLISH));
            // populateList uses the routeId that todaysroute has just set.
            populateList();
        return view;
    }

    public LinearLayout getListView() {
        return listView;
    }

    /**
     * Queries routes for the given day with the fixed second argument "1", and only the first
     * match supplies routeId. With no match only the title changes. routeId then keeps its earlier
     * value (null on a new instance), and populateList passes that value to ListShops.
     */
    public void todaysroute(String dayVisit) {
        routes = outletsDbHandler.TodaysRoute(dayVisit,"1");
        if(routes.size() > 0) {
            routeId = routes.get(0).get_routeid().toString();
        } else {
            ((MainActivity) this.getActivity()).updatetitle("Check In/Out Page");
        }
    }

    private void populateList() {
        checkInOuts = checkInOutDbHandler.ListShops(routeId);
        // The query runs first, but rows are built only while the fragment is attached, because
        // inflation and dialogs need the activity.
        if(getActivity() == null) {return;}
        // When there are no shops, the list stays empty and no message is shown.
        if(checkInOuts.size() == 0) {
            return;
        }
        for (int i = 0; i < checkInOuts.size(); i++) {
            View m = View.inflate(getActivity(), R.layout.checkinout_list, null);
            //Set alternate row colors
            m.setBackgroundColor(i % 2 == 0? Color.rgb(241, 241, 241):Color.WHITE);
            final TextView outletIdView = (TextView) m.findViewById(R.id.outlet_id);
            final TextView outletNameView = (TextView) m.findViewById(R.id.outlet_name);
            TextView checkedInView = (TextView) m.findViewById(R.id.checkedin);
            TextView checkedOutView = (TextView) m.findViewById(R.id.checkedout);
            TextView visitTimeView = (TextView) m.findViewById(R.id.visit_time);
            ImageButton checkedInSync = (ImageButton) m.findViewById(R.id.checkedinsync);
            ImageButton checkedOutSync = (ImageButton) m.findViewById(R.id.checkedoutsync);
            Button checkInButton = (Button) m.findViewById(R.id.checkin);
            Button checkOutButton = (Button) m.findViewById(R.id.checkout);
            //Apply style to newly created row
            outletNameView.setTextSize(12);
            outletNameView.setTypeface(boldTypeface);
            checkedInView.setTextSize(10);
            checkedInView.setTypeface(regularTypeface);
            checkOutButton.setTextSize(10);
            checkOutButton.setTypeface(regularTypeface);

            outletIdView.setText(checkInOuts.get(i).get_outlet_id());
            outletNameView.setText(checkInOuts.get(i).get_outlet_name());

            // The visit time appears only when the stored value is not empty.
            if(!checkInOuts.get(i).get_check_time().equals("")){
                visitTimeView.setText(checkInOuts.get(i).get_check_time());
                visitTimeView.setVisibility(View.VISIBLE);
            }

            // A stored check-in disables the check-in button and shows its sync icon: sync_icon
            // when checkin_sub is "1", notsync_icon otherwise.
            if(checkInOuts.get(i).get_check_in() != null){
                checkedInView.setText(checkInOuts.get(i).get_check_in());
                checkInButton.setClickable(false);
                checkInButton.setEnabled(false);
                checkedInSync.setVisibility(View.VISIBLE);
                if(checkInOuts.get(i).get_checkin_sub().equals("1")){
                    checkedInSync.setImageResource(R.drawable.sync_icon);
                }else {
                    checkedInSync.setImageResource(R.drawable.notsync_icon);
                }
            }else{
                // Without a check-in the check-out button is disabled as well, so a row must be
                // checked in before it can be checked out.
                checkedInSync.setVisibility(View.GONE);
                checkedInView.setText("NOT IN YET");
                checkOutButton.setClickable(false);
                checkOutButton.setEnabled(false);
            }
            // A stored check-out disables check-out; together with the branch above, a fully
            // visited row has both buttons disabled.
            if(checkInOuts.get(i).get_check_out() != null){
                checkedOutView.setText(checkInOuts.get(i).get_check_out());
                checkOutButton.setClickable(false);
                checkOutButton.setEnabled(false);
                checkedOutSync.setVisibility(View.VISIBLE);
                if(checkInOuts.get(i).get_checkout_sub().equals("1")){
                    checkedOutSync.setImageResource(R.drawable.sync_icon);
                }else {
                    checkedOutSync.setImageResource(R.drawable.notsync_icon);
                }
            }else{
                checkedOutSync.setVisibility(View.GONE);
                checkedOutView.setText("NOT OUT YET");
            }

            checkInButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // These are set on the tap, before confirmation, and saveorderlocal reads them
                    // only after the location wait, so whichever row was tapped last is the one
                    // saved.
                    checkType = "CHECKIN";
                    outletId = outletIdView.getText().toString();
                    outletName = outletNameView.getText().toString();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Check In ");
                    builder.setMessage("Are you sure you want to check in at "+outletName+"?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            progressDialog = ProgressDialog.show(getActivity(), "", "Checking in Please wait Please wait...", true);
                            // Starts the attempt count at 1; the timing is worked out in
                            // waitForLocation.
                            waitForLocation(1);
                        }
                    });
                    builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
            checkOutButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    checkType = "CHECKOUT";
                    outletId = outletIdView.getText().toString();
                    outletName = outletNameView.getText().toString();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Check Out ");
                    builder.setMessage("Are you sure you want to check out at "+outletName+"?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            progressDialog = ProgressDialog.show(getActivity(), "", "Checking Out Please wait Please wait...", true);
                            // Same flow as check-in; only checkType and the messages differ.
                            waitForLocation(1);
                        }
                    });
                    builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
            listView.addView(m);
            // Tapping the row itself only shows a toast with the outlet name.
            m.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Toast.makeText(getActivity(), "Clicked item;"+ outletNameView.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    // Polls the last known location every 1.5 s; on the third attempt saves the record or gives up.
    private void waitForLocation(final Integer seconds) {
        // The Handler posts to the calling thread's looper, here the UI thread from a dialog
        // click, so the Runnable can touch dialogs. Started at 1, it runs at 1.5 s (attempt 1), 3
        // s (attempt 2) and 4.5 s (attempt 3), and only the third attempt decides.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Copies the latest fix; a null fix leaves the earlier coordinates in place, which
                // may still hold values from a previous check.
                if(location != null){
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
                if(seconds == 3){
                    Log.i("lat  ", String.valueOf(latitude));
                    Log.i("long  ", String.valueOf(longitude));
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    // A value of exactly zero on either axis counts as no fix, matching the 0.00
                    // starting values.
                    if (latitude != 0 && longitude != 0){
                        if(progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        // saveorderlocal dismisses this dialog as its first step, before writing.
                        progressDialog = ProgressDialog.show(getActivity(), "", "Saving Record Please wait...", true);
                        saveorderlocal();
                    }else{
                        if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                        }
                        Toast.makeText(getActivity(), "Could not find your GPS location please try again...", Toast.LENGTH_LONG).show();
                    }
                }else{
                    // Schedules the next attempt another 1.5 s later.
                    waitForLocation(seconds+1);
                }
            }
        }, 1500);
    }
    public void saveorderlocal(){
        // The timestamp uses the device's default time zone and locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(new Date());
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // The sales id comes from the "login" preferences and is empty if absent; the coordinates
        // are stored as their String.valueOf text, for example "-1.2833".
        long checkinout_id = checkInOutDbHandler.addCheckInOut(new CheckInOut(prefs.getString("saler_id", ""), outletId, checkType, String.valueOf(latitude), String.valueOf(longitude), formattedDate, 0));
        // A result of -1 from addCheckInOut is treated as a failed insert; any other id counts as
        // saved.
        if (checkinout_id != -1) {
            getActivity().startService(new Intent(getActivity(), UpdateService.class));
            Toast.makeText(getActivity(), "Check In/Out Record Successfully Recorded", Toast.LENGTH_SHORT).show();
            // After 2.5 s a new Checkinout replaces this one in R.id.container and rebuilds its
            // rows from the database, so the new time and button states appear. The null check
            // covers the fragment being detached during the delay, and commitAllowingStateLoss
            // lets the swap go ahead even after the activity has saved its state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {return;}
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new Checkinout()).commitAllowingStateLoss();
                }
            }, 2500);
        } else {
            Toast.makeText(getActivity(), "Error Occurred While Recording Check In/Out Record Please try again", Toast.LENGTH_SHORT).show();
        }
    }
    private Context context;
    private LinearLayout listView;
    SharedPreferences prefs;
    GPSTracker gpsTracker;
    private Location location;
    private MainActivity mainActivity;
    /**
     * Zero acts as the no-fix value tested in waitForLocation.
     */
    double latitude = 0.00, longitude = 0.00;
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 with RESULT_OK restarts the location search; other results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            gpsTracker.findLocation(this);
        }
    }
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Created here, which runs before onResume, so gpsTracker exists when onResume calls
        // findLocation.
        gpsTracker = new GPSTracker(mainActivity);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Location updates run only while the fragment is resumed and stop in onPause, so a check
        // confirmed just before pausing can reach its third attempt with no new fix.
        gpsTracker.findLocation(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        gpsTracker.stopUpdates();
    }
    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The search is retried only when the first requested permission was granted.
        if (requestCode == GPSTracker.GPS_PERMISSIONS
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            gpsTracker.findLocation(this);
        }
    }
    @Override
    public void onAcquireLocation(String errorMessage) {
    }
    @Override
    public void onAcquireLocation(Location location) {
        // The fields are written here directly as well, so waitForLocation sees the fix even if it
        // arrives between polls.
        this.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Log.i("A Lat", String.valueOf(latitude));
        Log.i("A Long", String.valueOf(longitude));
    }
}
