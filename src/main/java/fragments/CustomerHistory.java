/*
 * Lists one outlet's past order lines, using the "outlet_id" and "outlet_name" arguments.
 * onCreateView reads the arguments, sets the title and calls loadOrderHistory. loadOrderHistory
 * queries OrdersDbHandler.CustomerHistory by outlet id and appends one styled row per result to a
 * LinearLayout, alternating the background shade. The arguments must be set before
 * onActivityCreated and onCreateView run, since both read them directly.
 */
package fragments;

import android.graphics.Color;
import android.graphics.Typeface;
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

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.OrderDetails;
import database.OrdersDbHandler;

import java.util.ArrayList;
import java.util.List;

public class CustomerHistory extends Fragment {
    List<OrderDetails> orders = new ArrayList<OrderDetails>();
    OrdersDbHandler ordersDbHandler;
    Typeface boldTypeface, regularTypeface;
    /**
     * These "0" defaults are replaced by the arguments in onCreateView before any query runs.
     */
    String outletId = "0", outletName = "0";
    TextView historyTitle;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes along with its loaded fields.
        setRetainInstance(true);
    }
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).updatetitle(getArguments().getString("outlet_name"));
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // On this screen the overflow and new-order items are shown, while refresh and resend are
        // hidden.
        menu.findItem(R.id.overflow_menu).setVisible(true);
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.neworder).setVisible(true);
        menu.findItem(R.id.resendorder).setVisible(false);
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customerhistory, null);
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");
        historyTitle = (TextView) view.findViewById(R.id.historytitle);
        historyTitle.setTextSize(14);
        historyTitle.setTypeface(boldTypeface);
        listView = (LinearLayout) view.findViewById(R.id.linear_listview);
        ordersDbHandler = new OrdersDbHandler(getActivity());
        outletId = getArguments().getString("outlet_id");
        outletName = getArguments().getString("outlet_name");
        ((MainActivity) getActivity()).updatetitle(getArguments().getString("outlet_name"));
        // This is called after historyTitle and listView are bound, because it writes into both.
        loadOrderHistory();
        return view;
    }

    public LinearLayout getListView() {
        return listView;
    }

    private LinearLayout listView;
    private void loadOrderHistory() {
        orders = ordersDbHandler.CustomerHistory(outletId);
        // The query runs first, but rows are built only while the fragment is attached.
        if(getActivity() == null) {return;}
        if(orders.size() == 0) {
            // An empty result replaces the heading text and adds no rows.
            historyTitle.setText("No Products Sold in the last 1 month");
            return;
        }
        for (int i = 0; i < orders.size(); i++) {
            Log.i("Orders Details", orders.get(i).get_distribution().toString());
            View m = View.inflate(getActivity(), R.layout.orderhistory_list, null);
            // Index 0 gets the light grey shade (241, 241, 241), index 1 white, and so on.
            m.setBackgroundColor(i % 2 == 0? Color.rgb(241, 241, 241):Color.WHITE);
            TextView orderIdView = (TextView) m.findViewById(R.id.order_id);
            TextView productNameView = (TextView) m.findViewById(R.id.product_name);
            TextView quantityView = (TextView) m.findViewById(R.id.quantity);
            TextView totalCostView = (TextView) m.findViewById(R.id.totalcost);
            TextView distributionView = (TextView) m.findViewById(R.id.distribution);
            TextView orderDateView = (TextView) m.findViewById(R.id.orderdate);
            productNameView.setTextSize(12);
            productNameView.setTypeface(regularTypeface);
            quantityView.setTextSize(12);
            quantityView.setTypeface(regularTypeface);
            totalCostView.setTextSize(12);
            totalCostView.setTypeface(regularTypeface);
            distributionView.setTextSize(12);
            distributionView.setTypeface(regularTypeface);
            orderDateView.setTextSize(10);
            orderDateView.setTypeface(regularTypeface);
            orderDateView.setText(orders.get(i).get_orderdate());
            // The product column shows the product id field exactly as returned.
            productNameView.setText(orders.get(i).get_product_id());
            quantityView.setText(orders.get(i).get_quantity());
            // A distribution value of "1" shows "A"; any other value, "0" for example, shows
            // "N/A".
            if(orders.get(i).get_distribution().toString().equals("1")) {
                distributionView.setText("A");
            } else {
                distributionView.setText("N/A");
            }
            totalCostView.setText(orders.get(i).get_sales_totalcost());
            listView.addView(m);
        }
    }
}
