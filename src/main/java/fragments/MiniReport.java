/*
 * Lists one summary row per route report read from the local orders database and lets the user
 * open the orders behind a row. onCreateView loads the two fonts and creates the database handler,
 * then calls loadReports, which depends on both. loadReports inflates a row for each record into a
 * vertical LinearLayout and gives each row a click listener. The listener reads the route name, id
 * and date back from that row's text views and passes them to MiniReportDetails, replacing the
 * content of the container and adding the change to the back stack.
 */
package fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

import database.MiniReports;
import database.OrdersDbHandler;

import java.util.ArrayList;
import java.util.List;

public class MiniReport extends Fragment {
    OrdersDbHandler dbHandler;
    LinearLayout listView;
    Typeface regularTypeface, boldTypeface;
    /**
     * Starts empty and is replaced wholesale by the database result each time loadReports runs.
     */
    List<MiniReports> reports = new ArrayList<MiniReports>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps this object and its fields across configuration changes.
        // onCreateView still runs again for the new view, so the rows are rebuilt into the fresh
        // layout.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without setHasOptionsMenu, onPrepareOptionsMenu is never called for this fragment. The
        // cast requires the host activity to be MainActivity, or it throws ClassCastException.
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).updatetitle("Mini Report");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the overflow, photo and timesheet actions and shows refresh, new order and resend.
        // All six ids must exist in the inflated menu, because findItem returns null for a missing
        // id and setVisible would then throw.
        menu.findItem(R.id.overflow_menu).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(true);
        menu.findItem(R.id.newphoto).setVisible(false);
        menu.findItem(R.id.neworder).setVisible(true);
        menu.findItem(R.id.timesheet).setVisible(false);
        menu.findItem(R.id.resendorder).setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.minireport, null);

        // The typefaces must be loaded before loadReports runs, because the row loop applies them
        // to every label.
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");

        listView = (LinearLayout) rootView.findViewById(R.id.linear_listview);
        dbHandler = new OrdersDbHandler(getActivity());
        // dbHandler is assigned just above because loadReports queries it first thing.
        loadReports();
        return rootView;
    }

    public LinearLayout getListView() {
        return listView;
    }

    private void loadReports() {
        reports = dbHandler.MiniReports();

        // Stops before any row is inflated or a toast is shown if the fragment is no longer
        // attached, since both need the activity as context.
        if (getActivity() == null) return;

        if (reports.size() != 0) {
            for (int i = 0; i < reports.size(); i++) {
                final View listItem = View.inflate(getActivity(), R.layout.minireport_list, null);
                // Gives alternating stripes: rows 0, 2, 4 are light grey and rows 1, 3, 5 are
                // white.
                if (i % 2 == 0) {
                    listItem.setBackgroundColor(Color.rgb(241, 241, 241));
                } else {
                    listItem.setBackgroundColor(Color.WHITE);
                }

                final TextView routeId = (TextView) listItem.findViewById(R.id.route_id);
                final TextView routeName = (TextView) listItem.findViewById(R.id.route_name);
                final TextView date = (TextView) listItem.findViewById(R.id.date);
                final TextView Successful = (TextView) listItem.findViewById(R.id.successful);
                final TextView Visited = (TextView) listItem.findViewById(R.id.visited);
                final TextView du = (TextView) listItem.findViewById(R.id.du);
                final TextView hOK = (TextView) listItem.findViewById(R.id.hok);

                routeName.setTextSize(14);
                routeName.setTypeface(boldTypeface);

                date.setTextSize(12);
                date.setTypeface(regularTypeface);

                Successful.setTextSize(12);
                Successful.setTypeface(regularTypeface);

                Visited.setTextSize(12);
                Visited.setTypeface(regularTypeface);

                du.setTextSize(12);
                du.setTypeface(regularTypeface);

                hOK.setTextSize(12);
                hOK.setTypeface(regularTypeface);

                // Calls toString on each getter's result, so a null route id, name or order time
                // from the database throws NullPointerException here.
                routeId.setText(reports.get(i).get_route_id().toString());
                routeName.setText(reports.get(i).get_route_name().toString());
                date.setText(reports.get(i).get_order_time().toString());
                Successful.setText("SC: " + reports.get(i).get_Successful());
                Visited.setText("VC: " + reports.get(i).get_Visited());
                du.setText("DU: ");
                hOK.setText("H: ");

                this.listView.addView(listItem);
                // Each row gets its own listener, and the listener captures that row's final
                // TextViews rather than the reports index.
                listItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // The details screen receives exactly the displayed strings. The date is
                        // whatever toString produced for the order time, and MiniReportDetails
                        // passes it with the route id to ReportDate as its lookup key.
                        MiniReportDetails initializeFragment = new MiniReportDetails();
                        Bundle args = new Bundle();
                        args.putString("route_name", routeName.getText().toString());
                        args.putString("route_id", routeId.getText().toString());
                        args.putString("report_date", date.getText().toString());
                        initializeFragment.setArguments(args);
                        android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.container, initializeFragment);
                        // Adding to the back stack lets the back button return to this list
                        // instead of leaving the screen.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                });
            }
        } else {
            // Shown only when the query returns no rows, in which case the list stays empty.
            Toast.makeText(getActivity(), "No Internal Reports Found", Toast.LENGTH_LONG).show();
        }
    }
}
