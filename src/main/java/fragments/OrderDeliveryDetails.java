/*
 * Shows one delivery order from the local orders database, lets the salesperson change item
 * quantities or confirm delivery to the server, and prints a fiscal receipt on a Bluetooth printer
 * once the order is no longer pending. onCreateView reads the order header and its items by the
 * order_id argument, then populateOrderItems builds one row per item and sums the totals. An item
 * edit, a successful delivery and closing the print dialog each replace this fragment with a fresh
 * instance, which reloads everything from the database. Printer work runs through runWithProgress
 * on a worker thread and shares the printer and bluetoothSocket fields, which connect sets and
 * disconnect clears.
 */
package fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mirivo.fiscalprinter.FiscalPrinterException;
import com.mirivo.fiscalprinter.FiscalResponse;
import com.mirivo.fiscalprinter.ken.FMP10KEN;
import com.quarivio.menengai.DeviceActivity;
import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.MyApplication;
import com.quarivio.menengai.R;

import database.Appdata;
import database.AppdataDBHandler;
import database.OrderDetails;
import database.OrderPromotions;
import database.Orders;
import database.OrdersDbHandler;
import database.Products;
import database.ProductsDBHandler;

import helpers.JSONParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeliveryDetails extends Fragment {

	/**
	 * listLayout holds one inflated row per order item; optionsLayout holds the invoice and DSRN
	 * fields, shown only for the Chaque payment method while the order is Pending.
	 */
	LinearLayout listLayout,optionsLayout;
	OrdersDbHandler ordersDb;
	EditText quantityField,invoiceNumberField,dsrnNumberField;
	TextView totalCostView,vatView,outletNameView;
	ProductsDBHandler productsDb;
	/**
	 * orderId starts as "0" but is replaced by the order_id argument in onCreateView; orderItemId
	 * is set by a row's edit button before the edit dialog opens.
	 */
	String outletName = "",deliveryStatus = "",orderId = "0",orderItemId = "0";
	/**
	 * salesTotal and totalCost are the order header totals as loaded, selected* are the totals of
	 * the row being edited, and new* are the header totals recomputed in deleteItemAndRefresh.
	 */
	Double salesTotal = 0.0,newSalesTotal = 0.0,totalCost = 0.0,newTotalCost = 0.0,
			selectedSalesTotal = 0.0,selectedTotalCost = 0.0;
	JSONParser jsonParser = new JSONParser();
	/**
	 * resultCode carries the outcome from DeliverOrderTask.doInBackground to onPostExecute: 1
	 * delivered, 2 reply without a readable success field, 3 request failure or unexpected success
	 * value, 4 server returned success 0.
	 */
	Integer deliveryResult = 5,resultCode = 0;
	List<Appdata> appdataList;
	List<String> reasonNames;
	/**
	 * Holds at most the one product built by the edit dialog's update button, because
	 * productsdialog clears it first and deleteItemAndRefresh reads only index 0.
	 */
	List<Products> editedProducts = new ArrayList<>();
	/**
	 * Reloaded by populateOrderItems and DeliverOrderTask; printReceipt prints whatever this list
	 * holds at that moment.
	 */
	List<OrderDetails> orderDetails = new ArrayList<>();
	List<OrderPromotions> orderPromotions = new ArrayList<>();
	List<Orders> serverOrders = new ArrayList<>();
	Spinner changeReasonSpinner;
	AppdataDBHandler appdataDb;
	/**
	 * salesTotalSum is the shown total of the items that are not removed; vatAmount is the tax
	 * part of it.
	 */
	Double itemsTotalSum,salesTotalSum = 0.0,vatAmount = 0.0;
    private ProgressDialog progressDialog;

    private static String deleteItemUrl = "deleteorderitem.php";
	private static String updateItemUrl = "updateorderitem.php";
	private static String deliverOrderUrl = "deliverorder.php";
	Typeface boldTypeface,regularTypeface;
	SharedPreferences loginPrefs;
	//Bluetooth
	private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothSocket bluetoothSocket;
	/**
	 * Non-null only after connect has opened a socket and wrapped its streams; every printer
	 * action assumes a connection is in place.
	 */
	private FMP10KEN printer;
	private ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	String paymentMethod = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance, and so the fields above, across activity re-creation such
		// as a rotation.
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// Without this call onPrepareOptionsMenu is not called for this fragment.
		setHasOptionsMenu(true);

	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater)
	{
	    super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
    public void onPrepareOptionsMenu(Menu menu)
    {
		super.onPrepareOptionsMenu(menu);
		// While this screen shows, only refresh and new order stay visible in the activity's menu.
		menu.findItem(R.id.overflow_menu).setVisible(false);
		menu.findItem(R.id.refresh).setVisible(true);
		menu.findItem(R.id.newphoto).setVisible(false);
		menu.findItem(R.id.neworder).setVisible(true);
		menu.findItem(R.id.resendorder).setVisible(false);
		menu.findItem(R.id.timesheet).setVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Clears whatever an earlier fragment left in the container before this layout is added to
        // it.
        container.removeAllViews();
		View v = inflater.inflate(R.layout.sdorderdetails, null);

		loginPrefs = getActivity().getSharedPreferences("login", 0);
		boldTypeface = Typeface.createFromAsset(getActivity().getAssets(),"opensans/OpenSans-Bold.ttf");
		regularTypeface = Typeface.createFromAsset(getActivity().getAssets(),"opensans/OpenSans-Regular.ttf");

		listLayout = (LinearLayout) v.findViewById(R.id.linear_listview);
		optionsLayout = (LinearLayout) v.findViewById(R.id.chaque_optionscreen);
		optionsLayout.setVisibility(View.GONE);
		totalCostView = (TextView)v.findViewById(R.id.totalcost);
		vatView = (TextView)v.findViewById(R.id.vat);
		outletNameView = (TextView) v.findViewById(R.id.outlet_name);
		TextView orderTime =  (TextView) v.findViewById(R.id.order_time);
		TextView salesTotalTxt =  (TextView) v.findViewById(R.id.total_cost);
		invoiceNumberField = (EditText) v.findViewById(R.id.invoice_number);
		dsrnNumberField = (EditText) v.findViewById(R.id.dsrn_number);


		outletNameView.setTextSize(14);
		outletNameView.setTypeface(regularTypeface);
		orderTime.setTextSize(14);
		orderTime.setTypeface(regularTypeface);
		salesTotalTxt.setTextSize(14);
		salesTotalTxt.setTypeface(regularTypeface);

		ordersDb = new OrdersDbHandler(getActivity());
		productsDb = new ProductsDBHandler(getActivity());
		appdataDb = new AppdataDBHandler(getActivity());

		Button deliver = (Button) v.findViewById(R.id.deliver);
		Button print = (Button) v.findViewById(R.id.printetr);

		print.setVisibility(View.GONE);

		// Both arguments are required: the fragment is always built by code that puts outlet_name
		// and order_id in its Bundle.
		outletName = getArguments().getString("outlet_name");
		orderId = getArguments().getString("order_id");
		((MainActivity) getActivity()).updatetitle(outletName);
		// The order header comes back as a list; only its first entry is read.
		serverOrders = ordersDb.ServerOrdersDetails(orderId);
		if (serverOrders.size() != 0)
		{
			outletNameView.setText(serverOrders.get(0).get_outlet_name().toString());
			deliveryStatus = serverOrders.get(0).get_delivery_status();
			paymentMethod = serverOrders.get(0).get_payment_method();
			Log.i("D Status", deliveryStatus);
			Log.i("Payment Method", paymentMethod);
			String order = "";
			try {
				// Turns the stored yyyy-MM-dd HH:mm:ss time into a display form, e.g. 2019-03-05
				// 14:07:09 becomes Tue 05 Mar 02:07:09 PM; if parsing fails the time label stays
				// empty.
				order = new SimpleDateFormat("EEE dd MMM hh:mm:ss a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(serverOrders.get(0).get_order_time()));
			} catch (ParseException e) {
				e.printStackTrace();
			} 
			orderTime.setText(order.toString());
			salesTotal = Double.valueOf(serverOrders.get(0).get_sales_total_cost());
			totalCost = Double.valueOf(serverOrders.get(0).get_total_cost());
			Log.i("Total Cost Before",String.valueOf(salesTotal));
			Log.i("Total Cost Before",String.valueOf(totalCost));
			salesTotalTxt.setText("Ksh. " + serverOrders.get(0).get_sales_total_cost().toString());
		}
		// The invoice and DSRN fields are needed only for the Chaque payment method, and
		// submitform checks them only then.
		if (paymentMethod.equals("Chaque"))
		{
			optionsLayout.setVisibility(View.VISIBLE);
		}
		// Any status other than Pending locks the order: delivery can no longer be sent, the print
		// button appears, and the cheque fields hide again even for Chaque orders.
		if(!deliveryStatus.equals("Pending"))
		{
			deliver.setVisibility(View.GONE);
			print.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.GONE);
		}

		deliver.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The deliver button goes through validation before the confirmation dialog opens.
				submitform();
			}
		});

		print.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PrintDialog();
			}
		});


		populateOrderItems();
		return v;
	}

	/**
	 * Validates the cheque fields, then asks for confirmation. For Chaque, the invoice number is
	 * checked before the DSRN number, so only one missing field is reported per tap. Other payment
	 * methods go straight to ConfirmDelivery.
	 */
	public void submitform()
	{
		boolean check = false;
        if (paymentMethod.equals("Chaque"))
        {

            if (invoiceNumberField.getText().toString().length() == 0)
            {
                Toast.makeText(getActivity(),"Invoice Number is Required",Toast.LENGTH_LONG).show();
                invoiceNumberField.setError("Invoice Number is Required!");
                check = true;
            }else if (dsrnNumberField.getText().toString().length() == 0) {
                Toast.makeText(getActivity(),"DSRN Number is Required",Toast.LENGTH_LONG).show();
                dsrnNumberField.setError("DSRN Number is Required!");
                check = true;
            }
            else
            {
                check = false;
            }
        }
        else
        {
            check = false;
        }

		if(check==false)
		{
			ConfirmDelivery(outletName.toString());
		}
	}
	
	/**
	 * Exposes the container that holds the item rows.
	 */
	public LinearLayout getListView()
    {
        return listLayout;
    }
	
	//Populate Order Items
    private void populateOrderItems()
    {
		// Reads the items before the activity check, but builds views only while the fragment is
		// still attached.
		orderDetails = ordersDb.ListServerOrdersDetails(orderId);
		if(getActivity()==null)
		{
			return;
		}
		// The sums are reset on each call, so a reload never adds onto an earlier total.
		itemsTotalSum = 0.0;
		salesTotalSum = 0.0;
		vatAmount = 0.0;
		if (orderDetails.size() != 0)
		{


			for(int i=0;i<orderDetails.size();i++)
			{
				View view = View.inflate(getActivity(),R.layout.dorder_details_list,null);
				// Even rows get a light grey background and odd rows white, so adjacent items
				// stand apart.
				view.setBackgroundColor(i%2==0?Color.rgb(241, 241, 241):Color.WHITE);
				final TextView orderItemView =  (TextView) view.findViewById(R.id.order_did);
				final TextView productIdText =  (TextView) view.findViewById(R.id.product_id);
				final TextView productNameText =  (TextView) view.findViewById(R.id.product_name);
				final TextView quantityText =  (TextView) view.findViewById(R.id.quantity);
				final TextView sellingPriceText =  (TextView) view.findViewById(R.id.sellingprice);
				final TextView sellingTotalText =  (TextView) view.findViewById(R.id.sellingtotalcost);
				final TextView totalCostTxt =  (TextView) view.findViewById(R.id.totalcost);
				final Button deletedBtn = (Button) view.findViewById(R.id.deleted);
				final ImageButton deleteBtn = (ImageButton) view.findViewById(R.id.delete);
				final ImageButton editBtn = (ImageButton) view.findViewById(R.id.edit);

				productNameText.setTextSize(12);
				productNameText.setTypeface(regularTypeface);
				sellingPriceText.setTextSize(12);
				sellingPriceText.setTypeface(regularTypeface);
				quantityText.setTextSize(12);
				quantityText.setTypeface(regularTypeface);
				sellingTotalText.setTextSize(12);
				sellingTotalText.setTypeface(regularTypeface);

				// Rows of a delivered order can no longer be edited.
				if(deliveryStatus.equals("Delivered"))
				{
					editBtn.setVisibility(View.GONE);
					deleteBtn.setVisibility(View.GONE);
				}

				orderItemView.setText(orderDetails.get(i).get_orderitemid().toString());
				productIdText.setText(orderDetails.get(i).get_product_id());
				productNameText.setText(orderDetails.get(i).get_product_display());
				sellingPriceText.setText(orderDetails.get(i).get_selling_price());
				quantityText.setText(orderDetails.get(i).get_quantity());
				// Row totals are stored as strings and shown with two decimals; the edit button
				// later parses these shown texts back into doubles.
				sellingTotalText.setText(String.format("%.2f",Double.valueOf(orderDetails.get(i).get_sales_totalcost())));
				totalCostTxt.setText(String.format("%.2f",Double.valueOf(orderDetails.get(i).get_item_totalcost())));
				
				if(!orderDetails.get(i).get_itemstatus().equals(1)) {
					// Both sums add selling price times quantity, e.g. price 45.50 and quantity 4
					// add 182.00, so the stored row totals are not used for the footer.
					itemsTotalSum += (Double.valueOf(orderDetails.get(i).get_selling_price()) * Double.valueOf(orderDetails.get(i).get_quantity()));
					salesTotalSum += Double.valueOf(orderDetails.get(i).get_selling_price()) * Double.valueOf(orderDetails.get(i).get_quantity());
				}
				listLayout.addView(view);

				// Item status 1 marks a removed item: its buttons give way to the deleted marker,
				// and its price times quantity is left out of the sums above.
				if(orderDetails.get(i).get_itemstatus().equals(1))
				{
					deleteBtn.setVisibility(View.GONE);
					editBtn.setVisibility(View.GONE);
					deletedBtn.setVisibility(View.VISIBLE);
				}
				// Final copies let the edit listener read this row's own quantity and price views.
				final TextView quantityView = quantityText;
				final TextView sellingPriceView = sellingPriceText;
				editBtn.setOnClickListener(new View.OnClickListener() {	
					
					@Override
					public void onClick(View v) {

						// Records which row is being edited and its current totals, so
						// deleteItemAndRefresh can subtract them from the order totals.
						orderItemId = orderItemView.getText().toString();
						selectedSalesTotal = Double.valueOf(sellingTotalText.getText().toString());
						selectedTotalCost = Double.valueOf(totalCostTxt.getText().toString());

						productsdialog(productIdText.getText().toString(),productNameText.getText().toString(),quantityView.getText().toString(),sellingPriceView.getText().toString());
					}
				});

			}
			totalCostView.setText("Total: " + String.format("%.2f",salesTotalSum));
			// Takes the tax out of a total that already includes it, e.g. a total of 116.00 gives
			// 116.00 - 100.00 = 16.00.
			vatAmount =  salesTotalSum - (salesTotalSum/1.16);
			vatView.setText("VAT: " + String.format("%.2f",vatAmount));
		}
	}
	
	
	//Editing The Order Items
	public void productsdialog(final String productId,final String productName,final String orderQuantity,final String sellingPrice) {
        // Builds a dialog for one row. Update requires a quantity and a reason other than Please
        // Select, stores one Products entry, closes the dialog and saves through
        // deleteItemAndRefresh. Cancel closes the dialog and changes nothing.
        final Dialog productdialog = new Dialog(getActivity());
        productdialog.setContentView(R.layout.edit_delivery_screen);
        productdialog.setTitle("Edit Product Details");
        // Cleared on each opening so that the product saved next is always at index 0.
        editedProducts.clear();
        Button update = (Button)productdialog.findViewById(R.id.update);
        Button cancel = (Button)productdialog.findViewById(R.id.cancel);
        quantityField = (EditText)productdialog.findViewById(R.id.quantity);
        changeReasonSpinner = (Spinner)productdialog.findViewById(R.id.change_reason);
        // Must run after changeReasonSpinner is assigned, since ChangeReason sets that spinner's
        // adapter.
        ChangeReason("Change Reason");
        TextView prodName = (TextView) productdialog.findViewById(R.id.productname);
        TextView prodId = (TextView) productdialog.findViewById(R.id.productid);

		Log.i("Prod ID",productId.toString());
		Log.i("product Name",productId.toString());
		Log.i("Selling Price",sellingPrice.toString());

        prodName.setText(productName);
        prodId.setText(productId);
        quantityField.setText(orderQuantity);
        update.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                boolean check = false;
                if (quantityField.getText().toString().equals(""))
                {
                    check = true;
                    Toast.makeText(getActivity(),"Product Quantity is required" ,Toast.LENGTH_LONG).show();
                }
                else if(changeReasonSpinner.getSelectedItem().toString().equals("Please Select"))
                {
                    check = true;
                    Toast.makeText(getActivity(),"Change Reason is Required" ,Toast.LENGTH_LONG).show();
                }
                
                if (check == false)
                {
					Products prod = new Products();
					prod.set_productid(productId);
					prod.set_productname(productName);
					// The row's selling price goes into price_pkts unformatted and into
					// sellingprice with two decimals; deleteItemAndRefresh multiplies both by the
					// new quantity.
					prod.set_price_pkts(sellingPrice);
					prod.set_productquantity(quantityField.getText().toString());
					prod.set_sellingprice(String.format("%.2f",Double.valueOf(sellingPrice)));
					editedProducts.add(prod);
					productdialog.dismiss();
					deleteItemAndRefresh(changeReasonSpinner.getSelectedItem().toString());
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	productdialog.dismiss();
            	
            }
        });
        productdialog.show();
    }
	
	//Change Reason
    public void ChangeReason(String searchTerm)
	{
    	// Fills the spinner with the names of all Appdata entries matching the search term, in the
    	// order the database returns them; the update button treats an entry reading Please Select
    	// as no choice made.
    	appdataList = appdataDb.getAllAppdata(searchTerm);
        reasonNames = new ArrayList<String>();
        for (Appdata appdata : appdataList)
        {
        	reasonNames.add(appdata.get_appdataname());
        }
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,reasonNames);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		changeReasonSpinner.setAdapter(dataAdapter);
	}
    
    //Order Delivery Confirmation
    public void  ConfirmDelivery(final String itemname)
    {
    	// Asks for confirmation before sending; cancel only closes the dialog.
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Confirm Delivery");
        alertDialog.setMessage("Are you sure you have delivered the items as indicated " + itemname + "?");
        alertDialog.setPositiveButton("Delivered", new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog,int which) 
            {
            	// Puts the result fields back to their starting values before a new send.
            	deliveryResult = 5;
        	    resultCode = 0;
            	new DeliverOrderTask().execute();
            }
        });

        alertDialog.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
            	
            }
        });
        alertDialog.create().show();
    }
    
    //Saving An Edited Item
    private void deleteItemAndRefresh(String editReason)
    {

		// Order totals are adjusted rather than summed again: with salesTotal 1000, a selected row
		// total of 200 and a new quantity 3 at 50, newSalesTotal = 1000 - 200 + 150 = 950.
		Double itemtotalCost = (Double.valueOf(editedProducts.get(0).get_price_pkts()) * Double.valueOf(editedProducts.get(0).get_productquantity()));
        Double itemSellingTotalCost = (Double.valueOf(editedProducts.get(0).get_sellingprice()) * Double.valueOf(editedProducts.get(0).get_productquantity()));
        newSalesTotal =  (salesTotal - selectedSalesTotal) + itemSellingTotalCost;
        newTotalCost = (totalCost - selectedTotalCost) + itemtotalCost;
        //update order item
        ordersDb.DeleteSOrderDetails(orderItemId, editedProducts.get(0).get_productid().toString(), editedProducts.get(0).get_productquantity(), editedProducts.get(0).get_sellingprice(), itemSellingTotalCost.toString(), itemtotalCost.toString(), editReason.toString());
        //update order total
        ordersDb.UpdateSOrdersCost(orderId, String.valueOf(newSalesTotal),String.valueOf(newTotalCost));
        // The rows are cleared and a new instance of this fragment replaces this one, so the list
        // and header are rebuilt from the updated database rows.
        listLayout.removeAllViews();

		OrderDeliveryDetails orderDeliveryDetails = new OrderDeliveryDetails();
		Bundle args = new Bundle();
		args.putString("outlet_name", outletName.toString());
		args.putString("order_id", orderId);
		orderDeliveryDetails.setArguments(args);
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.replace(R.id.container, orderDeliveryDetails).commitAllowingStateLoss();
    }
    
    //Order Delivery Status Server Update
    class DeliverOrderTask extends AsyncTask<String, String, String> {
	   
		/**
		 * Gathers the order header fields, the typed invoice and DSRN numbers and every item row,
		 * removed ones included, with its change reason, then posts them to the delivery endpoint
		 * and turns the reply into resultCode.
		 */
		protected String doInBackground(String... args) {

			HashMap<String, String> params = new HashMap<>();
			MyApplication myApp = (MyApplication) getActivity().getApplicationContext();
			
			// The header is read again so the posted selling total includes any edits saved since
			// the screen opened.
			serverOrders = ordersDb.ServerOrdersDetails(orderId);
			if (serverOrders.size() != 0)
			{
				Log.i("Order ID",String.valueOf(newSalesTotal));

				params.put("order_id",orderId);
				params.put("saler_id", loginPrefs.getString("saler_id", ""));
				params.put("selling_total_cost",serverOrders.get(0).get_sales_total_cost());
			    params.put("invoice_number",invoiceNumberField.getText().toString());
				params.put("dsrn_number",dsrnNumberField.getText().toString());
			}
			orderDetails = ordersDb.ListServerOrdersDetails(orderId);
			
		
			JSONArray ordersDetailsJson = new JSONArray();
	    	if(orderDetails.size() != 0)
			{
				for(int i=0;i<orderDetails.size();i++)
				{
					JSONObject tagObj = new JSONObject();
					try {
						tagObj.put("orderitem_id",orderDetails.get(i).get_orderitemid().toString());
                        tagObj.put("product_id",orderDetails.get(i).get_product_id());
						tagObj.put("quantity",orderDetails.get(i).get_quantity());
						tagObj.put("selling_totalcost",orderDetails.get(i).get_sales_totalcost());
						tagObj.put("change_reason",orderDetails.get(i).get_change_reason());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ordersDetailsJson.put(tagObj);
				}
			}

			// The item rows travel as one JSON array string in a single form field.
			params.put("delivereditems",ordersDetailsJson.toString());

			Log.i("tagconvertstr", "[" + params + "]");
            
			// The reply's success field decides the result: 1 gives code 1, 0 gives 4, any other
			// value 3; a reply without that field gives 2, and a request that throws gives 3.
			try 
            {
            	// JSON Object
            	JSONObject json = jsonParser.makeHttpRequest(myApp.getUrl() + deliverOrderUrl, "POST", params);

				try {
					deliveryResult = json.getInt("success");
					if(deliveryResult == 1)
					{
						resultCode = 1;
					}
					else if(deliveryResult == 0)
					{
						resultCode = 4;
					}
					else
					{
						resultCode = 3;
					}
				}
				catch(JSONException ex) {
					resultCode = 2;
				}
            }
            catch (Exception ex) 
            {
                resultCode = 3;
            }
            return null;
		}
		
		protected void onPreExecute()
		{
			// The progress dialog cannot be cancelled, so the user waits for the server reply.
			super.onPreExecute();
			//Show Progress dialog
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Updating Details please wait !!");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
		}
		protected void onPostExecute(String file_url) 
		{
			super.onPostExecute(file_url);
            progressDialog.dismiss();
            // On success the local status is updated, any printer link is closed and the fragment
            // is rebuilt; the rebuilt screen reads the status again and chooses between the
            // deliver and print buttons from it.
            if(resultCode == 1)
			{
            	Toast.makeText(getActivity(), "Order Successfully Delivered",Toast.LENGTH_LONG).show();
            	ordersDb.UpdateDeliveryStatus(orderId);
            	disconnect();

				OrderDeliveryDetails orderDeliveryDetails = new OrderDeliveryDetails();
				Bundle args = new Bundle();
				args.putString("outlet_name", outletName.toString());
				args.putString("order_id", orderId);
				orderDeliveryDetails.setArguments(args);
				FragmentManager fm = getActivity().getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fm.beginTransaction();
				fragmentTransaction.replace(R.id.container, orderDeliveryDetails).commitAllowingStateLoss();

			}
			else if(resultCode == 2)
			{

			}
			else if(resultCode == 3)
			{
				Toast.makeText(getActivity(), "Order Delivery Information not updated Check your data connection and try again..",Toast.LENGTH_LONG).show();
			}
			else if(resultCode == 4)
			{
				Toast.makeText(getActivity(), "Order Delivery Information Not Updated.",Toast.LENGTH_LONG).show();
			}
		}
	}

    /**
     * Request code 1 marks the Bluetooth enable prompt in onActivityResult.
     */
    private void requestBluetoothEnable() {
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, 1);
    }

    /**
     * Code 1 is the Bluetooth enable prompt: once accepted, the device list opens. Code 2 is the
     * device list: the chosen address is saved as printer_address and connected right away.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    openDeviceList();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    String address = data.getStringExtra("bt_address");

                    SharedPreferences.Editor editor = loginPrefs.edit();

                    editor.putString("printer_address",address);

                    // commit writes at once, so the address is stored before the connection
                    // attempt starts.
                    editor.commit();
                    connect(address);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Request code 2 marks the device picker in onActivityResult; nothing opens once the fragment
     * is detached.
     */
    private void openDeviceList() {
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), DeviceActivity.class);
        startActivityForResult(intent, 2);
    }

    public void connect(final String address) {
        runWithProgress(
                new PrinterAction() {

                    @Override
                    public void perform() throws IOException {
                        // Any earlier printer and socket are closed before a new connection is
                        // made, so only one link is open at a time.
                        disconnect();
                        BluetoothDevice dev = bluetoothAdapter.getRemoteDevice(address);
                        // The RFCOMM socket uses the standard Serial Port Profile UUID held in
                        // sppUuid.
                        BluetoothSocket btSocket = dev.createRfcommSocketToServiceRecord(sppUuid);
                        try {
                            btSocket.connect();
                        } catch (IOException e) {
                            try {
                                btSocket.close();
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                            }
                            // The IOException is rethrown so runWithProgress reports it,
                            // disconnects and opens the device list.
                            throw e;
                        }
                        // The socket is stored only after connect() returns, so a non-null
                        // bluetoothSocket means a connection is open until disconnect() clears
                        // it. The print button relies on this.
                        bluetoothSocket = btSocket;

                        InputStream in = btSocket.getInputStream();
                        OutputStream out = btSocket.getOutputStream();

                        printer = new FMP10KEN(in, out);
                        showToast("Connected");
                        Log.d("Connection", "Connected");

                    }
                });
    }

    /**
     * Synchronized because it is called both on the UI thread and on printer worker threads; the
     * printer wrapper is closed before its socket.
     */
    public synchronized void disconnect() {
        if (printer != null) {
            printer.close();
            printer = null;
        }

        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bluetoothSocket = null;
        }
    }

    private void runWithProgress(final PrinterAction action) {
        // The dialog cannot be dismissed by touch, and the key listener returns true for every
        // key, back included, so it stays up until the worker's finally block closes it.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage(getString(R.string.msg_please_wait));
        progress.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        progress.show();

        // Run the printer action off the UI thread
        final Thread thread = new Thread(new Runnable() {
            // Printer errors only show a toast and keep the connection; I/O and other errors also
            // drop the connection and open the device list to choose a printer again.
            @Override
            public void run() {
                try {
                    action.perform();
                } catch (FiscalPrinterException e) {
                    e.printStackTrace();
                    showToast("Error Printing Receipt");
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("Can't Connect To Printer ");
                    disconnect();
                    openDeviceList();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("Printer Error");
                    disconnect();
                    openDeviceList();
                } finally {
                    progress.dismiss();
                }
            }
        });
        thread.start();
    }

    public void PrintDialog()
    {
        // Offers printer actions for a delivered order. Select connects to the saved printer or
        // lets one be picked, Print needs an open connection, and Exit closes the link and reloads
        // the screen.
        final Dialog printdialog = new Dialog(getActivity());
        printdialog.setContentView(R.layout.print_screen);
        printdialog.setTitle("Print ETR Receipt");
        printdialog.setCanceledOnTouchOutside(false);

        Button panicoperation = (Button)printdialog.findViewById(R.id.panicoperation);
        Button zreport = (Button)printdialog.findViewById(R.id.zreport);
        Button selectetr = (Button)printdialog.findViewById(R.id.selectetr);
        Button printetr = (Button)printdialog.findViewById(R.id.printetr);
        Button exitprinter = (Button)printdialog.findViewById(R.id.exitprinter);

        panicoperation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                runWithProgress(new PrinterAction() {
                    @Override
                    public void perform() throws IOException {
                        // Runs on the worker thread through runWithProgress, like every printer
                        // action in this dialog.
                        printer.checkAndResolve();
                    }
                });
            }
        });

        zreport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                runWithProgress(new PrinterAction() {
                    @Override
                    public void perform() throws IOException {
                        // Journal lines are read while the response errorCode is P, each one
                        // followed by CRLF; the joined text is hashed with SHA-1 over its Cp1252
                        // bytes and sent back as uppercase hex before the final command.
                        FiscalResponse response = printer.command120Variant1Version0();
                        StringBuffer fiscal = new StringBuffer();
                        if (response.get("errorCode").equals("P"))
                        {
                            do
                            {
                                fiscal = fiscal.append((response.get("journalLineText")  +"\r\n"));
                                response = printer.command120Variant1Version1();
                            }while(response.get("errorCode").equals("P"));

                            MessageDigest sha1Hash = null;
                            try
                            {
                                sha1Hash = MessageDigest.getInstance("SHA-1");
                            }
                            catch (NoSuchAlgorithmException e)
                            {
                                e.printStackTrace();
                            }

                            byte[] sha1Digest = sha1Hash.digest(fiscal.toString().getBytes("Cp1252"));
                            String hexDigest = toHex(sha1Digest, 0, sha1Digest.length);
                            printer.command120Variant2Version0(hexDigest );
                            printer.command69Variant0Version0("0");
                        }
                    }
                });
            }
        });


        selectetr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select reuses the saved printer_address if there is one; otherwise it opens the
                // device list, and the chosen address is saved in onActivityResult.
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    if (bluetoothAdapter.isEnabled()) {
						String address = "";
						 if (loginPrefs.getString("printer_address", "")!= null) {
                       		address = loginPrefs.getString("printer_address", "");
                   		 }
                  		Log.i("Printer Address", address);
                   		if(address != ""){
                       		connect(address);
                    	}else
                    	{
                        	openDeviceList();
                    	}
                    } else//Bluetooth ist nicht eingeschaltet
                    {
                        // Accepting this prompt leads to the device list through onActivityResult
                        // code 1.
                        requestBluetoothEnable();
                    }
                } else
                {
                    Toast.makeText(getActivity(), R.string.msg_bluetooth_is_not_supported, Toast.LENGTH_SHORT).show();
                }

            }
        });

        printetr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null socket is taken as an open connection; otherwise this tap only starts
                // connecting, and Print must be tapped again once that is done.
                if (bluetoothSocket != null)
                {
                    printReceipt();
                    if (printdialog != null && printdialog.isShowing()) {
                        printdialog.dismiss();
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), R.string.msg_failed_to_connect_to_device, Toast.LENGTH_LONG).show();
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter != null)
                    {
                        if (bluetoothAdapter.isEnabled())
                        {
                            String address = loginPrefs.getString("printer_address", "");
                            if(address != ""){
                                connect(address);
                            }else
                            {
                                openDeviceList();
                            }
                        }
                        else
                        {//Bluetooth ist nicht eingeschaltet
                            requestBluetoothEnable();
                        }
                    }
                    else
                    {
                        Toast.makeText(getActivity(), R.string.msg_bluetooth_is_not_supported, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        exitprinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the dialog closes the printer link and rebuilds the fragment from the
                // database.
                if (printdialog != null && printdialog.isShowing()) {
                    printdialog.dismiss();
                    disconnect();
                    listLayout.removeAllViews();

					OrderDeliveryDetails orderDeliveryDetails = new OrderDeliveryDetails();
					Bundle args = new Bundle();
					args.putString("outlet_name", outletName.toString());
					args.putString("order_id", orderId);
					orderDeliveryDetails.setArguments(args);
					FragmentManager fm = getActivity().getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm.beginTransaction();
					fragmentTransaction.replace(R.id.container, orderDeliveryDetails).commitAllowingStateLoss();
                }
            }
        });
        printdialog.show();
    }

    /**
     * Writes each byte as two uppercase hex digits, high nibble first; masking after the shift
     * drops sign extension, so byte 0xAB (-85) gives A then B. The output is always 2 × len
     * characters.
     */
    private static final String toHex(byte[] buf, int offset, int len) {
        char HEX_CHARS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9','A', 'B', 'C', 'D', 'E', 'F'};

        char[] out = new char[len * 2];
        int o = 0;
        for (int i = 0; i < len; i++) {
            out[o++] = HEX_CHARS[buf[offset + i] >> 4 & 0x0F];
            out[o++] = HEX_CHARS[buf[offset + i] >> 0 & 0x0F];
        }
        return new String(out, 0, o);
    }

    /**
     * Code run on the printer worker thread; an IOException it throws makes runWithProgress
     * disconnect and open the device list.
     */
    interface PrinterAction {
        public void perform() throws IOException;
    }

    /**
     * Printer actions run off the UI thread, so toasts are posted to it; the message is dropped if
     * the fragment is no longer attached.
     */
    private void showToast(final String message) {
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Prints one fiscal check: the customer name, each item not removed, a separator, the
     * zero-value line, cash total and the salesperson's name, then closes the check.
     */
    private void printReceipt() {
        runWithProgress(new PrinterAction() {
            @Override
            public void perform() throws IOException {
                printer.openFiscalCheckWithDefaultValues();
                printer.command54Variant0Version0("Customer Name: " + outletNameView.getText().toString());
				printer.command54Variant0Version0("");
				if (orderDetails.size() != 0) {

					for (int i = 0; i < orderDetails.size(); i++) 
					{
						// Removed items (status 1) are left off the receipt, as they are left out
						// of the screen total.
						if (orderDetails.get(i).get_itemstatus().equals(1)) continue;
						// Whitespace is stripped and the name is cut to 18 characters, e.g. Fresh
						// Milk 500ml becomes FreshMilk500ml; package and name go on two lines of
						// one sale entry.
						String productPackage = orderDetails.get(i).get_product_package().replaceAll("\\s", "");
						String productName = orderDetails.get(i).get_product_name().replaceAll("\\s", "");

						String productDisplay = productName.substring(0, Math.min(productName.length(), 18));
                        
                        printer.sellThisWithQuantity(productPackage + "\n" + productDisplay,"B",orderDetails.get(i).get_selling_price(),orderDetails.get(i).get_quantity());

					}
				}
                printer.command54Variant0Version0(" ");
				printer.command54Variant0Version0("-------------------------------------------");
				printer.command51Variant0Version1("-0.00");
                printer.totalInCash();
                printer.command54Variant0Version0("Serviced By: " + loginPrefs.getString("salers_names", ""));
                printer.closeFiscalCheck();
            }
        });

    }
}
