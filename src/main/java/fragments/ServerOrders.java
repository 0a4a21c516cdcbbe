/*
 * Lists every order held in the local orders database as tappable rows and opens an order's
 * details on tap. onCreateView inflates the shared myorders layout, loads the fonts, opens the
 * orders database and calls loadOrders. loadOrders builds one alternately shaded row per order,
 * showing the outlet name, total, sync state and a reformatted order time. A tap passes the row's
 * displayed outlet name and order id to MyOrderDetails in a back-stacked replace of the container.
 * The toolbar title and menu items are set once the activity exists.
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
import java.util.Date;
import java.util.List;

public class ServerOrders extends Fragment {
	LinearLayout listLayout;
	Typeface regularFont, boldFont;
	List<Orders> orders = new ArrayList<Orders>();
	OrdersDbHandler ordersDb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		((MainActivity) getActivity()).updatetitle("Server Orders");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

        menu.findItem(R.id.overflow_menu).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(true);
        menu.findItem(R.id.newphoto).setVisible(false);
        menu.findItem(R.id.neworder).setVisible(true);
		menu.findItem(R.id.resendorder).setVisible(false);
        menu.findItem(R.id.timesheet).setVisible(false);
	}

	public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.myorders, null);

        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
		regularFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");


        listLayout = (LinearLayout) view.findViewById(R.id.linear_listview);


		// Assigned before loadOrders, which queries it straight away.
		ordersDb = new OrdersDbHandler(getActivity());

		loadOrders();

		return view;
	}

	public LinearLayout getListView() {
		return listLayout;
	}

    private void loadOrders() {
        orders = ordersDb.ListOrders();
        // Returns before any row is built when the fragment is detached, though the query has
        // already run.
        if (getActivity() == null) return;

        if (orders.size() != 0) {

            for (int i = 0; i < orders.size() ; i++) {

            	Log.i("Orders ID", orders.get(i).get_orderid().toString());
            	Log.i("Shop ID", orders.get(i).get_outlet_id().toString());

                final View view = View.inflate(getActivity(),R.layout.orders_list, null);
                if (i % 2 == 0) {
                    view.setBackgroundColor(Color.rgb(241, 241, 241));
                } else {
                    view.setBackgroundColor(Color.WHITE);
                }
                final TextView orderIdView = (TextView) view.findViewById(R.id.order_id);
                final TextView outletNameView = (TextView) view.findViewById(R.id.outlet_name);
                final ImageButton totalCostButton = (ImageButton) view.findViewById(R.id.totalcost);
                final TextView dayView = (TextView) view.findViewById(R.id.day);
                final TextView orderTimeView = (TextView) view.findViewById(R.id.order_time);

                outletNameView.setTextSize(14);
                outletNameView.setTypeface(boldFont);
                dayView.setTextSize(12);
                dayView.setTypeface(regularFont);
                orderTimeView.setTextSize(12);
                orderTimeView.setTypeface(regularFont);

                orderIdView.setText(orders.get(i).get_orderid().toString());
                // A get_new_shop of 1 appends "(New)"; any other value shows the plain name.
                if (orders.get(i).get_new_shop() == 1) {
                    outletNameView.setText(orders.get(i).get_outlet_name() + "(New)");
                }else{
                    outletNameView.setText(orders.get(i).get_outlet_name());
                }
                // This field shows the sales total prefixed with "Ksh ", in whatever string form
                // the getter's value takes when concatenated.
                dayView.setText("Ksh " + orders.get(i).get_sales_total_cost() );

                // A submitted value of 1 shows the synced icon; every other value, including 0,
                // shows the not-synced icon.
                if (orders.get(i).get_submitted() == 1) {
                    totalCostButton.setImageResource(R.drawable.sync_icon);
                }else{
                    totalCostButton.setImageResource(R.drawable.notsync_icon);
                }


                // Output is the abbreviated weekday, day and abbreviated month, then a 12-hour
                // time with an AM/PM marker, in the default locale.
                SimpleDateFormat fmt = new SimpleDateFormat("EEE dd MMM hh:mm:ss a");

                Date dat = null;
                String converted_date = "";
                try {
                    // The stored time must be in the 24-hour yyyy-MM-dd HH:mm:ss form; an hour of
                    // 14 comes out as 02 with PM.
                    dat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orders.get(i).get_order_time());
                    converted_date = fmt.format(dat);

                } catch (ParseException e) {
                    // On a parse failure converted_date stays empty, so the row shows no time
                    // rather than failing.
                    e.printStackTrace();
                }

                orderTimeView.setText(converted_date.toString());

                listLayout.addView(view);

                // Each listener reads its own row's views, so the outlet name sent includes any
                // "(New)" suffix.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Fragment fragObj = new MyOrderDetails();
                        Bundle args = new Bundle();
                        args.putString("outlet_name", outletNameView.getText().toString());
                        args.putString("order_id", orderIdView.getText().toString());
                        fragObj.setArguments(args);
                        // commitAllowingStateLoss lets the replace go through even after the
                        // activity has saved its state, in which case the transaction can be lost
                        // on restore.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragObj).addToBackStack(null).commitAllowingStateLoss();
                    }
                });
            }
        }
    }

}
