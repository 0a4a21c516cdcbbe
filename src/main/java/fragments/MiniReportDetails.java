/*
 * Shows the orders for the route and report date chosen on the summary screen. The route_id,
 * report_date and route_name arguments come from the bundle that MiniReport builds. onCreateView
 * reads the first two, then loadOrders calls ReportDate with date first and route id second and
 * adds one row per order to a vertical LinearLayout. Each row shows the outlet name, marked when
 * the shop is new, the total in Ksh, a sync icon chosen by the submitted flag and a reformatted
 * order time. Tapping a row opens MyOrderDetails with that row's order id and outlet name and adds
 * the change to the back stack.
 */
package fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.Orders;
import database.OrdersDbHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MiniReportDetails extends Fragment {
    OrdersDbHandler dbHandler;
    LinearLayout listView;
    Typeface regularTypeface, boldTypeface;
    List<Orders> orders = new ArrayList<Orders>();

    /**
     * Both fields hold "0" only until onCreateView overwrites them with the bundle values.
     * Bundle.getString returns null if a key is absent.
     */
    String routeId = "0";
    String reportDate = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained fragment keeps its fields and arguments across configuration changes, while
        // the view and its rows are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).updatetitle(getArguments().getString("route_name"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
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
        View rootView = inflater.inflate(R.layout.myorders, null);

        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");

        listView = (LinearLayout) rootView.findViewById(R.id.linear_listview);
        dbHandler = new OrdersDbHandler(getActivity());

        // The arguments are read before loadOrders, because the query uses both fields.
        routeId = getArguments().getString("route_id");
        reportDate = getArguments().getString("report_date");
        loadOrders();
        return rootView;
    }

    public LinearLayout getListView() {
        return listView;
    }

    private void loadOrders() {
        // The argument order matters: the report date comes first and the route id second.
        orders = dbHandler.ReportDate(reportDate,routeId);

        // Stops before inflating rows if the fragment has been detached, since View.inflate needs
        // the activity.
        if (getActivity() == null) return;

        if (orders.size() != 0) {
            for (int i = 0; i < orders.size(); i++) {

                // Each order's id, outlet id and call status are written to the info log under
                // separate tags before its row is built.
                Log.i("Orders ID", orders.get(i).get_orderid().toString());

                Log.i("Shop ID", orders.get(i).get_outlet_id().toString());

                Log.i("Call Status", orders.get(i).get_call_status());

                final View listItem = View.inflate(getActivity(), R.layout.orders_list, null);
                // Gives alternating stripes: even rows are light grey and odd rows are white.
                if (i % 2 == 0) {
                    listItem.setBackgroundColor(Color.rgb(241, 241, 241));
                } else {
                    listItem.setBackgroundColor(Color.WHITE);
                }

                final TextView orderId = (TextView) listItem.findViewById(R.id.order_id);
                final TextView outletName = (TextView) listItem.findViewById(R.id.outlet_name);
                final ImageButton totalCost = (ImageButton) listItem.findViewById(R.id.totalcost);
                final TextView day = (TextView) listItem.findViewById(R.id.day);
                final TextView orderTime = (TextView) listItem.findViewById(R.id.order_time);

                outletName.setTextSize(14);
                outletName.setTypeface(boldTypeface);

                day.setTextSize(12);
                day.setTypeface(regularTypeface);

                orderTime.setTextSize(12);
                orderTime.setTypeface(regularTypeface);

                orderId.setText(orders.get(i).get_orderid().toString());
                // A new_shop value of 1 appends "(New)" to the name, so "X" becomes "X(New)". Any
                // other value shows the plain name. The suffixed text is also what the click
                // handler passes on as outlet_name.
                if (orders.get(i).get_new_shop() == 1) {
                    outletName.setText(orders.get(i).get_outlet_name() + "(" + "New" + ")");
                } else {
                    outletName.setText(orders.get(i).get_outlet_name());
                }
                // Despite its name, the day view shows the sales total with a currency prefix, so
                // a total of 250 displays as "Ksh 250".
                day.setText("Ksh " + orders.get(i).get_sales_total_cost());

                // Only a submitted value of exactly 1 shows the synced icon. Any other value shows
                // the not-synced icon.
                if (orders.get(i).get_submitted() == 1) {
                    //submitted
                    totalCost.setImageResource(R.drawable.sync_icon);
                } else {
                    //not submitted
                    totalCost.setImageResource(R.drawable.notsync_icon);
                }

                // The time view stays blank if the stored time fails to parse, because the empty
                // default is shown and the exception is only printed.
                String changedday = "";
                try {
                    // The stored 24-hour "yyyy-MM-dd HH:mm:ss" text is turned into weekday, day,
                    // month abbreviation and a 12-hour time with AM/PM. For example, hour 14
                    // becomes "02" followed by PM. Day and month names follow the default locale.
                    changedday = new SimpleDateFormat("EEE dd MMM hh:mm:ss a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orders.get(i).get_order_time()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                orderTime.setText(changedday.toString());

                this.listView.addView(listItem);
                listItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // The order id and outlet name are read back from the row's text views, so
                        // the outlet name may carry the "(New)" suffix. replace swaps the
                        // container content, and addToBackStack lets back return to this list.
                        MyOrderDetails initializeFragment = new MyOrderDetails();
                        Bundle args = new Bundle();
                        args.putString("outlet_name", outletName.getText().toString());
                        args.putString("order_id", orderId.getText().toString());
                        initializeFragment.setArguments(args);
                        android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.container, initializeFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }


                });
            }
        }
    }
}
