/*
 * Lists delivery orders from the local database as styled rows and lets the user open or delete
 * each one. onCreateView sets up fonts and the database handler, then calls populateList, which
 * inflates one row per order. Tapping a row or its edit button opens OrderDeliveryDetails for that
 * order. The delete button stores the row's id in orderId and asks for confirmation;
 * DeleteOrderTask then asks the server to delete the order and, on success, updates the local
 * record and rebuilds the list. The task's outcome passes from its background step to its UI step
 * through the shared result and status fields.
 */
package fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

public class Deliveries extends Fragment{			
	OrdersDbHandler ordersDbHandler;
	private ProgressDialog progressDialog;	
	Typeface boldFont,regularFont;
	
	LinearLayout listLayout;
	
	/**
	 * Replaced by a fresh database result on each rebuild, and kept across activity recreation
	 * because the instance is retained.
	 */
	List<Orders> orders = new ArrayList<Orders>();
	private static String deleteOrderPath = "deleteorder.php";
	/**
	 * Last id chosen for deletion: a row's delete listener writes it and DeleteOrderTask copies it
	 * when created. It stays "0" until any delete is clicked.
	 */
	String orderId = "0";
	
	JSONParser parser = new JSONParser();
	/**
	 * result holds the server's success value and status the outcome code the UI step reads: 0 not
	 * set, 1 deleted, 2 bad JSON, 3 error or failed request, 4 server refused. Both are reset to 5
	 * and 0 before each delete.
	 */
	Integer result = 5;
	Integer status = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Keeps this instance, with its orders and fields, when the activity is recreated.
		setRetainInstance(true);
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		((MainActivity)getActivity()).updatetitle("Deliveries");
	}

	@Override
	public void onCreateOptionsMenu(Menu Menu, MenuInflater inflater){
		super.onCreateOptionsMenu(Menu, inflater);	
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Of the shared toolbar items, only refresh and new order stay visible on this screen; the
		// other four are hidden.
		MenuItem sync = menu.findItem(R.id.overflow_menu);
		sync.setVisible(false);
		sync = menu.findItem(R.id.refresh);
		sync.setVisible(true);
		sync = menu.findItem(R.id.newphoto);
		sync.setVisible(false);
		sync = menu.findItem(R.id.neworder);
		sync.setVisible(true);
		sync = menu.findItem(R.id.resendorder);
		sync.setVisible(false);
		sync = menu.findItem(R.id.timesheet);
		sync.setVisible(false);	
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Clears whatever the container already held so this list is not drawn on top of another
		// screen's views.
		container.removeAllViews();
		
		View rootView = inflater.inflate(R.layout.serverorders, null);
		
		boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf"); 
		regularFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf"); 
		
		listLayout = (LinearLayout)rootView.findViewById(R.id.linear_listview);
		
		ordersDbHandler = new OrdersDbHandler(getActivity());		
		populateList();	
		return rootView;
	}

	public LinearLayout getListView(){
		return listLayout;
	}
	
	private void populateList() {
		
		orders.clear();			
		// The old list is emptied and then replaced by the database result, so stale rows never
		// mix with new ones.
		orders = ordersDbHandler.GetDeliveryOrders();
		
		// Stops when detached, because inflating rows needs an activity; the check follows the
		// query, so the database read still happens.
		if (getActivity() == null) {
	        return;
	    }	
		if(orders.size() != 0){
			for (int i = 0; i < orders.size(); i++) {
				Log.i("Orders ID", orders.get(i).get_orderid().toString());		
				Log.i("Call Status", orders.get(i).get_call_status());
				View orderView = View.inflate(getActivity(), R.layout.delivery_list, null);	
				
				// Rows alternate by index: 0 and 2 get light grey, 1 and 3 white.
				if (i % 2 == 0){
					orderView.setBackgroundColor(Color.rgb(0xf1, 0xf1, 0xf1));				
				}
				else {
					orderView.setBackgroundColor(Color.WHITE);
				}
								
				final TextView outletNameView = (TextView)orderView.findViewById(R.id.outlet_name);	
				final Button deletedButton = (Button)orderView.findViewById(R.id.deleted);
				final ImageButton deleteButton = (ImageButton)orderView.findViewById(R.id.delete);
				final ImageButton editButton = (ImageButton)orderView.findViewById(R.id.edit);
				TextView totalCostView = (TextView)orderView.findViewById(R.id.totalcost);		
				TextView orderTimeView = (TextView)orderView.findViewById(R.id.order_time);
				final TextView orderIdView = (TextView)orderView.findViewById(R.id.order_id);
				
				outletNameView.setTextSize(14);
				outletNameView.setTypeface(boldFont);
				totalCostView.setTextSize(12);
				totalCostView.setTypeface(regularFont);				
				orderTimeView.setTextSize(12);
				orderTimeView.setTypeface(regularFont);

				orderIdView.setText(orders.get(i).get_orderid().toString());
				outletNameView.setText(orders.get(i).get_outlet_name());
			    // The total is read as a double and shown with two decimals, so 1500 becomes Ksh
			    // 1500.00.
			    totalCostView.setText("Ksh " + String.format("%.2f", Double.valueOf(orders.get(i).get_sales_total_cost())));			
				
				// Any delivery status other than exactly Pending swaps the edit icon for the sync
				// icon; the click still opens the details screen.
				if(!orders.get(i).get_delivery_status().equals("Pending")){
					editButton.setImageResource(R.drawable.sync_icon);
				}

				//Orders with status 1 show the deleted marker instead of edit and delete
				if(orders.get(i).get_order_status().equals(1)){
					deleteButton.setVisibility(View.GONE);
					editButton.setVisibility(View.GONE);
					deletedButton.setVisibility(View.VISIBLE);
				}
				// Stays empty when the stored time does not match yyyy-MM-dd HH:mm:ss, so a bad
				// time leaves the view blank and the row is still added.
				String readableDate = "";		
								
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat sdfnew = new SimpleDateFormat("EEE dd MMM hh:mm:ss a");
				Date date1;
				try {
					date1 = sdf1.parse(orders.get(i).get_order_time());				
					readableDate = sdfnew.format(date1);
					
				} catch (ParseException e) {					
					e.printStackTrace();
				}				
				orderTimeView.setText(readableDate.toString());					
				
				listLayout.addView(orderView);	
				
				// Outlet and id are read back from this row's own text views, so each listener
				// opens the order shown in its row. The transaction is added to the back stack, so
				// Back returns to this list.
				editButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						OrderDeliveryDetails fr = new OrderDeliveryDetails();
						
						Bundle bundle = new Bundle();
						bundle.putString("outlet_name", outletNameView.getText().toString());
						bundle.putString("order_id", orderIdView.getText().toString());

						fr.setArguments(bundle);
						
						FragmentTransaction transaction = getFragmentManager().beginTransaction();
						transaction.replace(R.id.container, fr);
						transaction.addToBackStack(null);
						transaction.commit();
					}
				});	
				
				deleteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Kept in the shared field because ConfirmDelete takes no argument; the
						// task copies it when it is created.
						orderId = orderIdView.getText().toString();
						ConfirmDelete();
					}
				});	
				
				// Tapping anywhere on the row does the same as the edit button.
				orderView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						OrderDeliveryDetails fr = new OrderDeliveryDetails();
						
						Bundle bundle = new Bundle();
						bundle.putString("outlet_name", outletNameView.getText().toString());
						bundle.putString("order_id", orderIdView.getText().toString());

						fr.setArguments(bundle);
						
						FragmentTransaction transaction = getFragmentManager().beginTransaction();
						transaction.replace(R.id.container, fr);
						transaction.addToBackStack(null);
						transaction.commit();					
					}
				});		
			}	
		}
	}	
	/**
	 * Only the Delete button starts a request; Cancel just closes the dialog.
	 */
	public void ConfirmDelete(){
		android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
				getActivity());
		 
		// set title
		alertDialogBuilder.setTitle("Delete Order");
 
		// set dialog message
		alertDialogBuilder
			.setMessage("Are you sure you want to delete this order?")				
			.setPositiveButton("Delete",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
				    // Resetting here stops an earlier delete's outcome from being shown for this
				    // one.
				    result = 5;
				    status = 0;
				    //Initiate delete order task
				    new DeleteOrderTask().execute();				    				    
				}
			  })
			  .setNegativeButton(getString(android.R.string.cancel),new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id) {
			    }
			});
			android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
	}
	
	/**
	 * Runs one server delete for the id captured at creation. onPreExecute calls getActivity(), so
	 * the task must start while the fragment is attached.
	 */
	class DeleteOrderTask extends AsyncTask<String, String, String> {
		// Id captured when the task is created, so a later delete click cannot change it.
		private final String taskOrderId = orderId;
		MyApplication app;
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		protected void onPreExecute() {
			super.onPreExecute();
			//getting application instance, from which the url is read and the toasts are shown
			app = (MyApplication) getActivity().getApplicationContext();
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("Deleting Order please wait !!");
			progressDialog.setIndeterminate(false);
			// Cancelable, so Back can hide the dialog, but the request carries on.
			progressDialog.setCancelable(true);
			progressDialog.show();
		}

		/**
		 * Deleting the selected order on the server
		 * */
		protected String doInBackground(String... args) {						
			//request parameters
			HashMap<String,String> params = new HashMap<String,String>();
			params.put("order_id", taskOrderId);			        	       
			Log.i("tagconvertstr", "["+params+"]");
			
			String url = app.getUrl();
			
			// Sends a GET to the application's base url plus deleteorder.php with order_id, then
			// maps the reply's success field to a status. For example, a reply with success 0
			// gives status 4 and the toast Order Not deleted.
			try {
				// deleting the order by making HTTP request
				JSONObject json = parser.makeHttpRequest(url + deleteOrderPath, "GET", params);																	
	
				try {
					result = json.getInt("success");
					if(result == 1){
						status = 1; //success
					}
					else if(result == 0) {
						status = 4; // Not deleted
					}
					else {
						status = 3; // An error occurred
					}
					
				} catch (JSONException jsone) {					
					status = 2; // JSON error
				}
			} catch (Exception e) {				
				// Any other exception from the request or from reading the reply ends up as status
				// 3, which shows the connection message.
				status = 3; //request failed
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}
		
		protected void showResult(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// On success, UpdateSOrders is called with the captured id and the list is rebuilt
			// from the database. Old rows are removed first so none appear twice. Status 2 only
			// dismisses the dialog and shows no message.
			if (status == 1) {	
				Toast.makeText(app,
						"Order Successfully Deleted", Toast.LENGTH_LONG).show();
				ordersDbHandler.UpdateSOrders(taskOrderId);																		
				listLayout.removeAllViews();
				populateList();
			} else if (status == 2) {
				//Didnt receive a valid JSON response																		
			} else if (status == 3) {
				Toast.makeText(app,
						"Order not Deleted \n Check your data connection and try again..", 
						Toast.LENGTH_LONG).show();				
			} else if (status == 4) {
				Toast.makeText(app,
						"Order Not deleted.", Toast.LENGTH_LONG).show();
			}						
		}
	}
}
