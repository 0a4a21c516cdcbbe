/*
 * Shows the products sold on one route for one report date, one row per product with quantity and
 * selling total, followed by a grand total and the VAT contained in it. onCreateView reads the
 * route and date arguments, fills the header and calls loadValueStream, which queries the local
 * database, builds the rows and sums their totals. Tapping a row calls productsbrand with that
 * row's product name, which runs a second query filtered by that name and lists the results in a
 * dialog.
 */
package fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import database.Products;
import database.ProductsDBHandler;

import java.util.ArrayList;
import java.util.List;

public class ServerValueStream extends Fragment {
	OrdersDbHandler ordersDbHandler;
	ProductsDBHandler productsDbHandler;
	LinearLayout listView;
	Typeface boldFont, regularFont;
	List<OrderDetails> orderDetails = new ArrayList<>();
	/**
	 * Holds the rows for the dialog most recently opened by productsbrand.
	 */
	List<OrderDetails> brandOrderDetails = new ArrayList<>();

	String routeName = "", routeId = "0", reportDate = "0";
	List<Products> products = new ArrayList<>();
	/**
	 * total accumulates the row amounts in loadValueStream and vat is derived from it; both are
	 * reset to zero on each load.
	 */
	Double totalCost, total = 0.0, vat = 0.0;
	/**
	 * Bound to the totalcost and vat views; loadValueStream writes the computed sums into these.
	 */
	TextView totalCostView, vatView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.svsdetails, null);
		boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
		regularFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");
		listView = (LinearLayout) rootView.findViewById(R.id.linear_listview);
		totalCostView = (TextView) rootView.findViewById(R.id.totalcost);
		vatView = (TextView) rootView.findViewById(R.id.vat);
		final TextView routeNameView = (TextView) rootView.findViewById(R.id.route_name);
		// Within onCreateView this local hides the field of the same name and refers to the
		// separate total_cost view, which shows the total_sales argument passed from the sales
		// report row.
		final TextView totalCostView = (TextView) rootView.findViewById(R.id.total_cost);
		final TextView dateView = (TextView) rootView.findViewById(R.id.order_time);

		// Apply fonts
		routeNameView.setTextSize(14);
		routeNameView.setTypeface(regularFont);

		dateView.setTextSize(14);
		dateView.setTypeface(regularFont);

		totalCostView.setTextSize(14);
		totalCostView.setTypeface(regularFont);

		ordersDbHandler = new OrdersDbHandler(getActivity());
		productsDbHandler = new ProductsDBHandler(getActivity());

		routeName = getArguments().getString("route_name");
		routeId = getArguments().getString("route_id");
		// The name becomes the title and header, while the id and date filter both database
		// queries.
		reportDate = getArguments().getString("report_date");

		((MainActivity) getActivity()).updatetitle(routeName);

		// Populate text variables
		routeNameView.setText(routeName);
		totalCostView.setText(getArguments().getString("total_sales"));
		dateView.setText(reportDate);
		loadValueStream();

		return rootView;

	}

	public LinearLayout getListView() {
		return listView;
	}

	private void loadValueStream() {
		// Load order details from the database
		orderDetails = ordersDbHandler.ServerValueStream(routeId, reportDate);

		// Checked after the query because each row inflation needs the activity as a context.
		if (getActivity() == null) {
			return;
		}
		// Reset so a reload starts the sums from zero instead of adding to the previous totals.
		totalCost = 0.00;
		total = 0.0;
		vat = 0.0;

		if (orderDetails.size() != 0) {
			// Loop through order details
			for (int i = 0; i < orderDetails.size(); i++) {

				View item = View.inflate(getActivity(), R.layout.value_stream_list, null);

				if (i % 2 == 0) {
					item.setBackgroundColor(Color.rgb(241, 241, 241));
				}

				else {
					item.setBackgroundColor(Color.WHITE);
				}

				final TextView productNameView = (TextView) item.findViewById(R.id.product_name);
				final TextView quantityView = (TextView) item.findViewById(R.id.quantity);
				final TextView sellingTotalCostView = (TextView) item
						.findViewById(R.id.sellingtotalcost);

				productNameView.setTextSize(12);
				productNameView.setTypeface(regularFont);

				quantityView.setTextSize(12);
				quantityView.setTypeface(regularFont);

				sellingTotalCostView.setTextSize(12);
				sellingTotalCostView.setTypeface(regularFont);

				productNameView.setText(orderDetails.get(i).get_product_name());
				quantityView.setText(orderDetails.get(i).get_quantity());
				// Each row shows its amount grouped to two decimals, so 1234.5 appears as 1,234.50
				// under an English locale.
				sellingTotalCostView.setText(String.format("%,.2f", Double.valueOf(orderDetails.get(i)
						.get_sales_totalcost())));

				// calculate total cost

				Double cost = Double.valueOf(orderDetails.get(i).get_sales_totalcost());
				// The displayed value is parsed again here and added to the running total.
				total = total + cost;

				listView.addView(item);

				item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The product name is read back from the row's view, so the dialog is
						// filtered on the text exactly as displayed.
						productsbrand(productNameView.getText().toString());
					}
				});

			}

			// Populate Total Cost
			totalCostView.setText("Total: " + String.format("%.2f", total));

			// Populate Vat
			vat = total - (total / 1.16);
			// The total is divided by 1.16 and the quotient subtracted from it: 116.00 gives
			// 116.00 - 100.00 = 16.00. Both labels round to two decimals without grouping, so rows
			// summing to 1234.5 show Total: 1234.50.
			vatView.setText("VAT: " + String.format("%.2f", vat));

		}

	}

	public void productsbrand(String brand) {

		// Runs a separate query for the same route and date, filtered by the tapped product name;
		// each call builds and shows a new dialog.
		brandOrderDetails = ordersDbHandler.ServerValueStreamByBrand(routeId, reportDate, brand);

		final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.productbrand_list);
		dialog.setTitle(brand);

		// This local is the dialog's own list, not the fragment's listView field.
		LinearLayout listView = (LinearLayout) dialog.findViewById(R.id.productsbrand_listview);

		// With no matching rows the dialog still opens, just with an empty list.
		if (brandOrderDetails.size() != 0) {
			// Removes all views from a ViewGroup
			listView.removeAllViews();
			for (int i = 0; i < brandOrderDetails.size(); i++) {

				LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// Rows reuse the main list's row layout and striping, but their amounts are not
				// added to the fragment's totals.
				View item = View.inflate(getActivity(), R.layout.value_stream_list, null);

				if (i % 2 == 0) {
					item.setBackgroundColor(Color.rgb(241, 241, 241));
				}

				else {
					item.setBackgroundColor(Color.WHITE);
				}

				final TextView productNameView = (TextView) item.findViewById(R.id.product_name);
				final TextView quantityView = (TextView) item.findViewById(R.id.quantity);
				final TextView sellingTotalCostView = (TextView) item
						.findViewById(R.id.sellingtotalcost);

				productNameView.setTextSize(12);
				productNameView.setTypeface(regularFont);

				quantityView.setTextSize(12);
				quantityView.setTypeface(regularFont);

				sellingTotalCostView.setTextSize(12);
				sellingTotalCostView.setTypeface(regularFont);

				productNameView.setText(brandOrderDetails.get(i).get_product_name());
				quantityView.setText(brandOrderDetails.get(i).get_quantity());
				sellingTotalCostView.setText(String.format("%,.2f",
						Double.valueOf(brandOrderDetails.get(i).get_sales_totalcost())));

				listView.addView(item);

			}
		}

		dialog.show();

	}

}
