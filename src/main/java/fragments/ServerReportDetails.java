/*
 * Lists the orders stored locally for one route and report date as inflated rows, and lets the
 * user open an order for editing or delete it on the server. onCreateView reads the route id and
 * report date from the arguments and calls loadOrders, which queries the database and builds one
 * row per order. A delete click stores that row's id in orderId, ConfirmDelete asks for
 * confirmation, and DeleteOrderTask sends the request and writes its outcome into the shared
 * success and resultcode fields. On a successful result the local record is updated and the list
 * is rebuilt by clearing the container and calling loadOrders again.
 */
package fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.quarivio.menengai.MyApplication;
import com.quarivio.menengai.R;

import database.Orders;
import database.OrdersDbHandler;

import helpers.JSONParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerReportDetails extends Fragment {
	OrdersDbHandler ordersDbHandler;
	LinearLayout listView;
	Typeface boldFont, regularFont;
	private ProgressDialog progressDialog;
	/**
	 * Each loadOrders call replaces this list with the query result; it is not appended to.
	 */
	List<Orders> orders = new ArrayList<>();
	SharedPreferences loginPrefs;
	/**
	 * orderId holds the id from the last row whose delete button was clicked, and each
	 * DeleteOrderTask copies it when it is constructed; routeId and reportDate are overwritten
	 * from the arguments in onCreateView.
	 */
	String routeId = "0", reportDate = "0", orderId = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes, so fields survive, but onCreateView
		// still runs again and reloads the rows into the new layout.
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		((MainActivity) getActivity()).updatetitle(getArguments().getString("route_name"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// Each findItem result is used directly, so the host activity's menu must define all six
		// ids; only refresh and new order are visible on this screen.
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
		rootView = inflater.inflate(R.layout.serverorders, null);
		boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
		regularFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");

		listView = (LinearLayout) rootView.findViewById(R.id.linear_listview);
		ordersDbHandler = new OrdersDbHandler(getActivity());
		loginPrefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
		// Both arguments must be set before loadOrders runs, because its database query filters on
		// them.
		routeId = getArguments().getString("route_id");
		reportDate = getArguments().getString("report_date");
		loadOrders();
		return rootView;
	}

	public LinearLayout getListView() {
		return listView;
	}

	JSONParser jsonParser = new JSONParser();
	private static String deleteOrderScript = "deleteorder.php";
	/**
	 * success holds the raw server code and resultcode the outcome mapped in doInBackground; both
	 * are reset to 5 and 0 before each delete.
	 */
	Integer success = 5, resultcode = 0;

	private void loadOrders() {
		// Clear orders list
		orders.clear();
		// Load orders from the database
		orders = ordersDbHandler.ServerReportDate(reportDate, routeId);

		// Checked after the query because every row inflation below needs the activity as a
		// context; a detached fragment builds no rows.
		if (getActivity() == null) {
			return;
		}

		if (orders.size() != 0) {
			// Loop through orders
			for (int i = 0; i < orders.size(); i++) {
				Log.i("Orders ID", orders.get(i).get_orderid().toString());
				Log.i("Call Status", orders.get(i).get_call_status());

				View item = View.inflate(getActivity(), R.layout.sorder_list, null);

				// Rows alternate starting with light grey at index 0, white at index 1, and so on.
				if (i % 2 == 0) {
					item.setBackgroundColor(Color.rgb(241, 241, 241));
				}

				else {
					item.setBackgroundColor(Color.WHITE);
				}

				final TextView orderIdView = (TextView) item.findViewById(R.id.order_id);
				final TextView outletNameView = (TextView) item.findViewById(R.id.outlet_name);
				final Button deletedButton = (Button) item.findViewById(R.id.deleted);
				final ImageButton deleteButton = (ImageButton) item.findViewById(R.id.delete);
				final ImageButton editButton = (ImageButton) item.findViewById(R.id.edit);

				final TextView totalCostView = (TextView) item.findViewById(R.id.totalcost);
				final TextView orderTimeView = (TextView) item.findViewById(R.id.order_time);

				outletNameView.setTextSize(14);
				outletNameView.setTypeface(boldFont);

				totalCostView.setTextSize(12);
				totalCostView.setTypeface(regularFont);

				orderTimeView.setTextSize(12);
				orderTimeView.setTypeface(regularFont);

				orderIdView.setText(orders.get(i).get_orderid().toString());
				outletNameView.setText(orders.get(i).get_outlet_name());

				totalCostView.setText("Ksh " + (orders.get(i).get_sales_total_cost()));
				deleteButton.setVisibility(View.VISIBLE);

				// An order whose status equals 1 gets no delete or edit controls and shows the
				// deleted button instead; any other status keeps delete visible.
				if (orders.get(i).get_order_status().equals(1)) {
					deleteButton.setVisibility(View.GONE);
					editButton.setVisibility(View.GONE);
					deletedButton.setVisibility(View.VISIBLE);
				}

				// format date for display
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Converts the stored 24-hour time into a 12-hour display, so a stored 14:05:09
				// appears as 02:05:09 PM, preceded by weekday, day and month abbreviations.
				SimpleDateFormat outputDateFormat = new SimpleDateFormat("EEE dd MMM hh:mm:ss a");

				String formattedDate = "";
				try {
					Date date = dateFormat.parse(orders.get(i).get_order_time());
					formattedDate = outputDateFormat.format(date);
				} catch (ParseException p) {
					p.printStackTrace();
				}

				orderTimeView.setText(formattedDate.toString());
				listView.addView(item);

				editButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						ServerOrderDetails serverorderdetails = new ServerOrderDetails();

						Bundle args = new Bundle();
						// The shop name and order id are read back from this row's text views,
						// which the final locals tie to this particular row.
						args.putString("shop_name", outletNameView.getText().toString());
						args.putString("order_id", orderIdView.getText().toString());
						serverorderdetails.setArguments(args);

						// commitAllowingStateLoss lets the switch go through even after the
						// activity has saved its state, but the change may then be lost if the
						// activity is recreated.
						getActivity().getSupportFragmentManager().beginTransaction()
								.replace(R.id.container, serverorderdetails).addToBackStack(null)
								.commitAllowingStateLoss();

					}
				});

				deleteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The task takes this field when it is created, so the confirmed row is
						// the one that gets deleted.
						orderId = orderIdView.getText().toString();
						ConfirmDelete();
					}
				});
			}
		}
	}

	/**
	 * Only the Delete button starts a request; cancelling leaves orderId set until the next delete
	 * click replaces it.
	 */
	public void ConfirmDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Delete Order");
		builder.setMessage("Are you sure you want to delete this order?");

		builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Resetting both fields before each run keeps an earlier delete's outcome from
				// reaching this task's result handling.
				success = 5;
				resultcode = 0;
				new DeleteOrderTask().execute();
			}
		});

		builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Do Nothing
			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	class DeleteOrderTask extends AsyncTask<String, Void, String> {
		// Id captured when the task is created, so a later delete click cannot change it.
		private final String taskOrderId = orderId;
		MyApplication myapp;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Captured on the main thread because doInBackground needs the base URL from it and
			// onPostExecute shows toasts with it.
			myapp = (MyApplication) getActivity().getApplicationContext();
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("Deleting Order please wait !!");
			progressDialog.setIndeterminate(false);
			// The user can close the dialog, but the request keeps running and onPostExecute still
			// handles its result.
			progressDialog.setCancelable(true);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("order_id", taskOrderId);

			Log.i("tagconvertstr", "[" + params + "]");

			try {
				// Sends the order id as a GET parameter to the delete script under the
				// application's base URL.
				JSONObject json = jsonParser.makeHttpRequest(myapp.getUrl() + deleteOrderScript, "GET", params);
				// check for success tag
				try {
					// Maps the server code: 1 gives resultcode 1, 0 gives 4 and any other number
					// gives 3; a response without a readable success value gives 2.
					success = json.getInt("success");

					// if success
					if (success == 1) {
						resultcode = 1;
					} else if (success == 0) {
						// order not deleted
						resultcode = 4;
					} else {
						resultcode = 3;
					}
				} catch (JSONException e) {
					// Response could not be read
					resultcode = 2;
				}

			} catch (Exception e) {
				// Exception while reading data from url
				resultcode = 3;

			}
			// Nothing is returned; the outcome reaches onPostExecute through the resultcode field.
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			super.onPostExecute(file_url);
			progressDialog.dismiss();

			// Outcome 1 updates and reloads, 3 and 4 show different failure toasts, and 2 shows no
			// message.
			if (resultcode == 1) {
				Toast.makeText(myapp, "Order Successfully Deleted", Toast.LENGTH_LONG).show();

				// The local record is updated only after the server confirms, then the rows are
				// removed and rebuilt so the changed status appears.
				ordersDbHandler.UpdateSOrders(taskOrderId);

				listView.removeAllViews();
				loadOrders();
			}

			else if (resultcode == 2) {

			} else if (resultcode == 3) {
				Toast.makeText(myapp, "Order not Deleted \n Check your data connection and try again..",
						Toast.LENGTH_LONG).show();
			} else if (resultcode == 4) {
				Toast.makeText(myapp, "Order Not deleted.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
