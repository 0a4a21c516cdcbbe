/*
 * Shows one summary row per route report from the local database, with route, date, successful and
 * visited counts, and a formatted total. Each row carries two buttons that open a detail screen
 * for that route and date: the order list in ServerReportDetails or the product totals in
 * ServerValueStream. The arguments those screens need are read back from the row's own text views,
 * so what a row displays is exactly what gets passed on. An empty result shows a toast asking the
 * user to refresh instead of rows.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.MiniReports;
import database.OrdersDbHandler;

import java.util.ArrayList;
import java.util.List;

public class ServerSalesReport extends Fragment {
	OrdersDbHandler ordersDbHandler;
	LinearLayout listView;
	Typeface boldFont, regularFont;

	/**
	 * Replaced by the query result on each loadReports call.
	 */
	List<MiniReports> reports = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		((MainActivity) getActivity()).updatetitle("Sales Report");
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
		// Unlike the detail screens, this one also shows the resend-order item alongside refresh
		// and new order.
		menu.findItem(R.id.resendorder).setVisible(true);
		menu.findItem(R.id.timesheet).setVisible(false);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.minireport, null);
		boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
		regularFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");

		listView = (LinearLayout) rootView.findViewById(R.id.linear_listview);

		ordersDbHandler = new OrdersDbHandler(getActivity());
		// Rows are built here; since the fragment is retained, a recreated view repeats the query
		// and builds them again.
		loadReports();

		return rootView;

	}

	public LinearLayout getListView() {
		return listView;
	}

	private void loadReports() {

		// Load reports from the database
		reports = ordersDbHandler.ServerMiniReports();

		// Checked after the query because inflating rows and showing the empty-list toast both
		// need the activity.
		if (getActivity() == null) {
			return;
		}

		if (reports.size() != 0) {
			// Loop through reports
			for (int i = 0; i < reports.size(); i++) {

				View item = View.inflate(getActivity(), R.layout.serverminireport_list, null);

				// Even indexes get light grey and odd ones white, so the first row is grey.
				if (i % 2 == 0) {
					item.setBackgroundColor(Color.rgb(241, 241, 241));
				}

				else {
					item.setBackgroundColor(Color.WHITE);
				}

				final TextView routeIdView = (TextView) item.findViewById(R.id.route_id);
				final TextView routeNameView = (TextView) item.findViewById(R.id.route_name);

				final TextView dateView = (TextView) item.findViewById(R.id.date);
				final TextView successfulView = (TextView) item.findViewById(R.id.successful);
				final TextView visitedView = (TextView) item.findViewById(R.id.visited);
				final TextView totalView = (TextView) item.findViewById(R.id.total);
				final ImageButton salesreportbtn = (ImageButton) item.findViewById(R.id.salesreport);
				final ImageButton valuestreambtn = (ImageButton) item.findViewById(R.id.valuestream);

				routeNameView.setTextSize(12);
				routeNameView.setTypeface(regularFont);

				successfulView.setTextSize(12);
				successfulView.setTypeface(regularFont);

				visitedView.setTextSize(12);
				visitedView.setTypeface(regularFont);

				// The route id view is filled so the click handlers can read it back; these texts
				// become the arguments for both detail screens.
				routeIdView.setText(reports.get(i).get_route_id().toString());
				routeNameView.setText(reports.get(i).get_route_name().toString());
				dateView.setText(reports.get(i).get_order_time().toString());

				successfulView.setText("SC: " + reports.get(i).get_Successful());
				visitedView.setText("VC: " + reports.get(i).get_Visited());
				// The total is grouped and rounded to two decimals, so 12345.5 is shown as Total:
				// 12,345.50 under an English locale.
				totalView.setText("Total: "
						+ String.format("%,.2f", Double.valueOf(reports.get(i).get_Total_cost()))
								.toString());

				listView.addView(item);

				salesreportbtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ServerReportDetails salesreportdetails = new ServerReportDetails();

						Bundle args = new Bundle();
						// These are the three arguments ServerReportDetails reads; report_date is
						// the date text exactly as shown here, which that screen uses in its
						// database query.
						args.putString("route_name", routeNameView.getText().toString());
						args.putString("route_id", routeIdView.getText().toString());
						args.putString("report_date", dateView.getText().toString());
						salesreportdetails.setArguments(args);

						FragmentTransaction transaction = getFragmentManager().beginTransaction();
						// Replacing current fragment with the report details
						transaction.replace(R.id.container, salesreportdetails);
						transaction.addToBackStack(null);
						// Commit the transaction
						transaction.commit();

					} // end of on click
				});
				valuestreambtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						ServerValueStream valuestream = new ServerValueStream();

						Bundle args = new Bundle();
						args.putString("route_name", routeNameView.getText().toString());
						args.putString("route_id", routeIdView.getText().toString());
						args.putString("report_date", dateView.getText().toString());
						// total_sales carries the whole formatted label, prefix included, and
						// ServerValueStream displays it as it is.
						args.putString("total_sales", totalView.getText().toString());
						valuestream.setArguments(args);

						FragmentTransaction transaction = getFragmentManager().beginTransaction();
						// Replacing current fragment with the value stream
						transaction.replace(R.id.container, valuestream);
						transaction.addToBackStack(null);
						// Commit the transaction
						transaction.commit();
					}
				});

			}
		} else {
			// Shown only when the query returns no rows.
			Toast.makeText(getActivity(), "No Server Reports Found, Kindly Refresh Your Application",
					Toast.LENGTH_LONG).show();
		}

	}
}
