/*
 * Shows one order's header, item rows and totals from the local orders database, and drives a
 * Bluetooth fiscal printer for that order. onCreateView reads the order id from the fragment
 * arguments, fills the header from the first matching Orders row, then calls loadOrderDetails. The
 * orderDetails list that loadOrderDetails fills is reused later by printReceipt. The print
 * dialog's buttons either set up a connection (saved address, device picker or Bluetooth enable
 * request, continued in onActivityResult) or run printer commands. Each of these goes through
 * runWithProgress, which runs a PrinterTask on a new thread behind a modal progress dialog;
 * connect replaces and disconnect releases the shared socket and printer fields.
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
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirivo.fiscalprinter.FiscalPrinterException;
import com.mirivo.fiscalprinter.FiscalResponse;
import com.mirivo.fiscalprinter.ken.FMP10KEN;
import com.quarivio.menengai.DeviceActivity;
import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.OrderDetails;
import database.OrderPromotions;
import database.Orders;
import database.OrdersDbHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class MyOrderDetails extends Fragment {
	
	Typeface boldTypeface;
	Typeface regularTypeface;	
	/**
	 * Filled by loadOrderDetails and read again by printReceipt, so the printed items are the ones
	 * loaded when the view was created.
	 */
	List<OrderDetails> orderDetails = new ArrayList<OrderDetails>();
	List<OrderPromotions> orderPromotions = new ArrayList<OrderPromotions>();
	List<Orders> orders = new ArrayList<Orders>();
	/**
	 * Running sum of price times quantity over the order rows; reset to zero at the start of each
	 * loadOrderDetails call.
	 */
	Double total = 0.0;
	Double vat = 0.0;
	OrdersDbHandler dbHandler;
	TextView totalCostView,vatView,outletNameView;
	LinearLayout listView;
	SharedPreferences prefs;
	/**
	 * Placeholder until onCreateView overwrites it with the "order_id" argument; every database
	 * lookup here uses the overwritten value.
	 */
	String orderId =  "0";
    /**
     * Driver wrapped around the current socket's streams; null until connect succeeds and again
     * after disconnect. Printer tasks assume it is set.
     */
    private FMP10KEN printer;
	Double subTotal;
	/**
	 * Non-null only after a successful connect; the print button checks it to decide between
	 * printing and connecting.
	 */
	private BluetoothSocket socket;
	/**
	 * Assigned only in the select and print button handlers, and connect reads it, so one of those
	 * handlers must run before any connect call.
	 */
	private BluetoothAdapter bluetoothAdapter;
	private ArrayList<BluetoothDevice> bluetoothDevices = new ArrayList<BluetoothDevice>();
	/**
	 * Fixed service UUID passed to createRfcommSocketToServiceRecord when opening the printer
	 * socket.
	 */
	private static final UUID serviceUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	@Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A retained fragment keeps its fields, including the open socket and printer, across
        // activity recreation, and onDestroy (which disconnects) is not called on that path.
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
    		// Assumes the host activity's menu defines all six ids; findItem returning null for
    		// any of them would throw here.
    		menu.findItem(R.id.overflow_menu).setVisible(false);
    		menu.findItem(R.id.refresh).setVisible(true);
    		menu.findItem(R.id.newphoto).setVisible(false);
    		menu.findItem(R.id.neworder).setVisible(true);
    		menu.findItem(R.id.timesheet).setVisible(false);
    		menu.findItem(R.id.resendorder).setVisible(true);
    	};
    	
    	@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    	{        	
    		final View rootView = inflater.inflate(R.layout.myorderdetails, null);
    		
    		// Mode 0 is private; the same "login" file also stores printer_address and
    		// salers_names used by the print section.
    		prefs = getActivity().getSharedPreferences("login", 0);
    		
    		boldTypeface =  Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");		
    		regularTypeface =  Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");
    		
            listView = (LinearLayout)rootView.findViewById(R.id.linear_listview);     
            totalCostView = (TextView)rootView.findViewById(R.id.totalcost);
            vatView = (TextView)rootView.findViewById(R.id.vat);
            TextView routeNameView = (TextView)rootView.findViewById(R.id.route_name);
            outletNameView = (TextView)rootView.findViewById(R.id.outlet_name);
            TextView orderTimeView = (TextView)rootView.findViewById(R.id.order_time);
            TextView orderStatusView = (TextView) rootView.findViewById(R.id.call_status);
            
            ((Button)rootView.findViewById(R.id.printetr)).setOnClickListener(new View.OnClickListener() {
   			 
        			 
        			@Override
        			public void onClick(View arg0) {
        				PrintDialog();
        			}
        		});  
            
            outletNameView.setTextSize(14);
            outletNameView.setTypeface(regularTypeface);
            orderTimeView.setTextSize(14);
            orderTimeView.setTypeface(regularTypeface);
            orderStatusView.setTextSize(14);
            orderStatusView.setTypeface(regularTypeface);
            
            dbHandler = new OrdersDbHandler(getActivity());
            // Arguments are required: MyOrders supplies outlet_name and order_id when it opens
            // this fragment.
            String outlet_name = getArguments().getString("outlet_name");          
            orderId = getArguments().getString("order_id");
            
            ((MainActivity) getActivity()).updatetitle(outlet_name);
            
            // Only the first returned row is used for the header; an empty result leaves the
            // header views as inflated.
            orders = dbHandler.OrdersDetails(orderId);
            
            if(orders.size() != 0){

            	outletNameView.setText(orders.get(0).get_outlet_name().toString());

            	String time = "";
        		try {
        			// Reformats the stored 24-hour "yyyy-MM-dd HH:mm:ss" string into weekday, day,
        			// short month and 12-hour time with AM/PM. If parsing fails, time stays "" and
        			// the view shows nothing.
        			SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd MMM hh:mm:ss a");
        	        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orders.get(0).get_order_time());
        	        time =   dateFormat.format(date);
        		} catch (ParseException e) {
        			e.printStackTrace();
        		}        		
        		
            	orderTimeView.setText(time.toString());

            	// A null call status is shown as "Not Delivered"; any other value is shown as
            	// stored.
            	if(orders.get(0).get_call_status() != null){
            		orderStatusView.setText(orders.get(0).get_call_status().toString());
             	}else{
             		orderStatusView.setText("Not Delivered");
             	}
            	if(orders.get(0).get_Routeid() != null){
            		routeNameView.setText(orders.get(0).get_Routeid().toString());
             	}else{
             		routeNameView.setText("");
             	}            	
            }          
            
            loadOrderDetails();
            
    		return rootView;
    	}
    	
    public LinearLayout getListView()
    { return listView; }
    
    private void loadOrderDetails()
    {        
        orderDetails = dbHandler.ListOrdersDetails(orderId);
        // The database query runs first, but rows are only built while the fragment is attached,
        // since inflation needs the activity.
        if(getActivity() == null) return;
        
        subTotal = 0.00;
        total = 0.00;
        vat = 0.00;
        
        if(orderDetails.size() != 0){
        for (int i = 0; i < orderDetails.size(); i++) {            	
        	View view;
        	view = View.inflate(getActivity(), R.layout.order_details_list, null);
        	// Alternating stripes: even indexes get light grey rgb(241,241,241), odd indexes
        	// white.
        	view.setBackgroundColor(i % 2 == 0 ? Color.rgb(241, 241, 241) : Color.WHITE);
        	TextView productIdView = (TextView)view.findViewById(R.id.productid);
        	TextView productNameView = (TextView)view.findViewById(R.id.productname);
        	TextView productCostView = (TextView)view.findViewById(R.id.productcost);
        	TextView quantityView = (TextView)view.findViewById(R.id.quantity);
        	// This local shadows the field of the same name and points at the row's own cost cell;
        	// it goes out of scope at the end of the loop body.
        	TextView totalCostView = (TextView)view.findViewById(R.id.totalcost);
        		 
        	productNameView.setTextSize(12);
            productNameView.setTypeface(regularTypeface);
            productCostView.setTextSize(12);
            productCostView.setTypeface(regularTypeface);
            quantityView.setTextSize(12);
            quantityView.setTypeface(regularTypeface);
            totalCostView.setTextSize(12);
            totalCostView.setTypeface(regularTypeface);
            
        	productIdView.setText(orderDetails.get(i).get_product_id().toString());
        	productNameView.setText(orderDetails.get(i).get_product_display());
        	String subcost =  orderDetails.get(i).get_selling_price();
        	quantityView.setText(orderDetails.get(i).get_quantity());
        	productCostView.setText(orderDetails.get(i).get_selling_price());
        	// Double.valueOf throws NumberFormatException for a non-numeric price or quantity,
        	// which stops the whole list from loading. For example, price "50" and quantity "3"
        	// give 150.0, shown as "150.00".
        	Double subTotalCost = Double.valueOf(subcost) * Double.valueOf(orderDetails.get(i).get_quantity());
        	
        	Double cost = Double.valueOf(orderDetails.get(i).get_selling_price()) * Double.valueOf(orderDetails.get(i).get_quantity());
        	totalCostView.setText(String.format("%.2f", cost));
        	// subTotal and total get the same price-times-quantity value per row.
        	subTotal = subTotal + subTotalCost;
        	total = total + cost;
               
            listView.addView(view);                          
        }
        
        // Outside the loop this name refers to the field, the summary view from the main layout,
        // not a row cell.
        totalCostView.setText("Total: " + String.format("%.2f", total));
        // prices include 16% VAT
        vat = total - (total / 1.16);

        vatView.setText("VAT: " + String.format("%.2f", vat));
        
       
      }
     }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Releases the Bluetooth socket and printer when the fragment is finally destroyed.
    	disconnect();
    }
  //////////////////////////////// Print Section ////////////////////////////////////
    
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Request codes that let onActivityResult tell the Bluetooth enable screen apart from the
     * device picker.
     */
    private static final int REQUEST_SELECT_DEVICE = 2;
    
    private void requestBluetoothEnable() {
    	Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    	startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only RESULT_OK is acted on in either case; a cancelled enable request or picker does
    	// nothing.
    	switch (requestCode) {
    	case REQUEST_ENABLE_BT:
    		switch (resultCode) {
    		case Activity.RESULT_OK:
    			openDeviceSelection();
    			break;
    		}
    		break;
    	case REQUEST_SELECT_DEVICE:
    		switch (resultCode) {
    		case Activity.RESULT_OK:
    			// The picker returns the chosen address under "bt_address". Saving it as
    			// printer_address lets later select and print clicks connect straight away without
    			// the picker.
    			String address = data.getStringExtra("bt_address");
    			SharedPreferences.Editor editor = prefs.edit();
    			editor.putString("printer_address", address);
    			editor.commit();
    			connect(address);
    			break;
    		}
    	}
    }
    private void openDeviceSelection() {
    	// Also reached from the worker thread after a failed task, when the fragment may already
    	// be detached.
    	if (getActivity() == null) return;
    	Intent enableBtIntent = new Intent(getActivity(), DeviceActivity.class);
    	startActivityForResult(enableBtIntent, REQUEST_SELECT_DEVICE);
    }
    public void connect(final String address) {
    	runWithProgress(new PrinterTask() {
    		@Override
    		public void execute() throws IOException {
    			// Runs on the worker thread. Relies on bluetoothAdapter having been set by a
    			// dialog button handler.
    			BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
    			BluetoothSocket socket = device.createRfcommSocketToServiceRecord(serviceUuid);
    			try {
    				socket.connect();
    			} catch (IOException e) {
    				try {
    					// The new socket is closed before rethrowing so a failed attempt leaves
    					// nothing open; runWithProgress then handles the IOException by
    					// disconnecting and reopening the picker.
    					socket.close();
    				} catch (IOException closeError) {
    					closeError.printStackTrace();
    				}
    				throw e;
    			}
    			
    			// Any earlier connection is released only after the new socket has connected, and
    			// then the new socket takes its place.
    			disconnect();
    			MyOrderDetails.this.socket = socket;
    			
    			InputStream in = socket.getInputStream();
    			OutputStream out = socket.getOutputStream();               
    			
    			printer = new FMP10KEN(in, out);
                
    			showToast("Connected");
    			Log.d( "Connection", "Connected");
    		}
    	});
    }
    /**
     * Synchronized because it is called from both the UI thread (onDestroy) and worker threads.
     * Once both fields are null, further calls do nothing.
     */
    public synchronized void disconnect() {
    	if (printer != null) {
    		printer.close();
    		printer = null;
    	}
    	if (socket != null) {
    		try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
    		socket = null;
    	}
    }
    private void runWithProgress(final PrinterTask task) {
    	final ProgressDialog progressDialog = new ProgressDialog(getActivity());
    	progressDialog.setCancelable(false);
    	progressDialog.setCanceledOnTouchOutside(false);
    	progressDialog.setMessage(getString(R.string.msg_please_wait));
    	// Consuming every key, including Back, together with the non-cancelable flags keeps the
    	// dialog up until the task's finally block dismisses it.
    	progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
    		@Override
    		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    			return true;
    		}
    	});
    	progressDialog.show();
    	
    	Thread t = new Thread(new Runnable() {
    			public void run() {
    			try {               
    				task.execute();
    			} catch (FiscalPrinterException e) {
    				e.printStackTrace();
    				
    				showToast("Error Printing Receipt");
    			} catch (IOException e) {
    				e.printStackTrace();
    				
    				showToast("Can't Connect To Printer ");
    				disconnect();
                    openDeviceSelection();    				
    			} catch(Exception e){
    				e.printStackTrace();
    				
    				showToast("Printer Error");
    				disconnect();
                    openDeviceSelection();    				
    			} 
    			finally {
    				// Runs on every path, so the progress dialog never outlives the task.
    				progressDialog.dismiss();
    			}
    		}
    	});
    	t.start();
    }
    /**
     * One unit of printer work run off the UI thread by runWithProgress; checked I/O failures are
     * reported through IOException.
     */
    interface PrinterTask {
    	void execute() throws IOException;
    }
    public void PrintDialog()
	{
     	final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.print_screen);
		dialog.setTitle("Print ETR Receipt");
		dialog.setCanceledOnTouchOutside(false);   
		
	    Button panicoperation = (Button) dialog.findViewById(R.id.panicoperation);
	    Button zreport = (Button) dialog.findViewById(R.id.zreport);
	    Button selectetr = (Button) dialog.findViewById(R.id.selectetr); 
	    Button printetr = (Button) dialog.findViewById(R.id.printetr);
	    Button exitprinter = (Button) dialog.findViewById(R.id.exitprinter);
        		
		panicoperation.setOnClickListener(new View.OnClickListener() {
			 
			
			@Override
			public void onClick(View arg0) {				
				runWithProgress(new PrinterTask() {
					@Override
					public void execute() throws IOException {
						// Requires a connected printer; this button does not check the socket
						// first.
						printer.checkAndResolve();
					}
				});
			}
		});
		zreport.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {				
				runWithProgress(new PrinterTask() {
					@Override
					public void execute() throws IOException {
                        FiscalResponse response;
                        response = printer.command120Variant1Version0();
                        StringBuffer buffer = new StringBuffer();
                        
                        // The first response decides everything: if errorCode is not "P", nothing
                        // else is sent. While it stays "P", each journalLineText is collected with
                        // a CRLF terminator and the next line is requested.
                        if (response.get("errorCode").equals("P")) {
                            do {
                                buffer = buffer.append(response.get("journalLineText") + "\r\n");
                                response = printer.command120Variant1Version1();
                            }
                            while (response.get("errorCode").equals("P"));
                            
                            MessageDigest messageDigest = null;
                            try {
                                messageDigest = MessageDigest.getInstance("SHA-1");
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }

                            // The collected text is encoded as Cp1252 and hashed with SHA-1,
                            // giving 20 bytes that toHex turns into 40 uppercase hex characters.
                            // That checksum is sent back to the printer before the closing
                            // command.
                            byte[] digest = messageDigest.digest(buffer.toString().getBytes("Cp1252"));
                            String checksum =   toHex(digest, 0, digest.length);    
                            
                            printer.command120Variant2Version0(checksum);
                            printer.command69Variant0Version0("0");
                        }
					}
				});
					
			}
		});		
		selectetr.setOnClickListener(new View.OnClickListener() {
			 
			
			@Override
			public void onClick(View arg0) {					
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		    	if (bluetoothAdapter == null) {
		    		Toast.makeText(getActivity(), R.string.msg_bluetooth_is_not_supported, Toast.LENGTH_SHORT).show();
		    	} else {
		    		if (bluetoothAdapter.isEnabled()) {
		    			String address = "";
		    		     // The default "" means a device has never been picked; a saved address is
		    		     // tried directly, otherwise the picker opens.
		    		     if(prefs.getString("printer_address", "") != null){
		    		    	 address = prefs.getString("printer_address", "");
		    	     	}
		    			Log.i("Printer Address", address);
		    			if(address != ""){
		    				connect(address);
		    			}else{
		    				openDeviceSelection();
		    			}
		    		} else {
		    			// When Bluetooth is off, the flow continues in onActivityResult: after the
		    			// user enables it the picker opens, and the chosen device is then
		    			// connected.
		    			requestBluetoothEnable();
		    		}
		    	}
			}
		});	
		printetr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {				
				// Printing starts only when a socket already exists. The dialog closes right away
				// while the receipt prints in the background behind the progress dialog.
				if (socket != null) {
					printReceipt();
					if (dialog != null) {
					    if (dialog.isShowing()) {
					        dialog.dismiss();
					    }
					}
				} else {
					// Without a socket this only starts connecting, using the same steps as the
					// select button; the user has to press print again once connected.
					Toast.makeText(getActivity(), R.string.msg_failed_to_connect_to_device, Toast.LENGTH_LONG).show();
					
					bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			    	if (bluetoothAdapter == null) {
			    		Toast.makeText(getActivity(), R.string.msg_bluetooth_is_not_supported, Toast.LENGTH_SHORT).show();
			    	} else {
			    		if (bluetoothAdapter.isEnabled()) {
			    			String address = prefs.getString("printer_address", "");
			    			if(address !=""){
			    				connect(address);
			    			}else{
			    				openDeviceSelection();
			    			}
			    		} else {
			    			requestBluetoothEnable();
			    		}
			    	}
				}				
			}
		});	
		exitprinter.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {	
				 if (dialog != null) {
					    if (dialog.isShowing()) {
					        dialog.dismiss();
					    }
				 }
			}
		});
		  dialog.show();
	}  
    
    /**
     * Converts len bytes starting at offset into two hex characters each, high nibble first.
     */
    private final static String toHex(byte[] b, int offset, int len) {
        char[] HEX_CHAR_TABLE = {
            '0', '1', '2', '3', '4', '5', '6', '7',    // 0x00=0   0x01=1 ...
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'     // 0x08=8   0x09=9 ...
        };

        char[] buf = new char[len * 2];

        int index = 0;
        int count = 0;

        for (int i = 0; i < len; i++) {
            count = offset + i;
            // Shifting a negative byte sign-extends it, so the mask keeps only four bits: byte
            // 0xAF (-81) gives high 0xA = 'A' and low 0xF = 'F', so "AF".
            int highBit   = (b[count] >> 4) & 0x0F;
            int lowBit    = (b[count] >> 0) & 0x0F;
            buf[index++]  = HEX_CHAR_TABLE[highBit];
            buf[index++]  = HEX_CHAR_TABLE[lowBit];
        }

        return new String(buf, 0, index);
    }    
    /**
     * Safe to call from worker threads: the toast is posted to the UI thread, and nothing is shown
     * if the fragment has been detached.
     */
    private void showToast(final String msg) {
    	final Activity activity = getActivity();
    	if (activity == null) return;
    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    		}
    	});
    }    
    private void printReceipt() {
    	runWithProgress(new PrinterTask() {
    		@Override
    		public void execute() throws IOException {                
    		// The order of calls matters: the fiscal check is opened first, items are sold, the
    		// cash total is printed, and the check is closed last.
    		printer.openFiscalCheckWithDefaultValues();  //Open Fiscal Check With Default Values  
            printer.command54Variant0Version0("Customer Name: "+outletNameView.getText().toString()); //print Customer Name
            printer.command54Variant0Version0("");	//Print Empty line
            if(orderDetails.size() != 0){
               
                for (int i = 0; i < orderDetails.size(); i++) { 
                	
                	// Whitespace is removed from package and name, and the name is cut to 18
                	// characters. For example, "Whole Milk 500ml" becomes "WholeMilk500ml" (14
                	// characters, so no cut), printed under the package on a second line.
                	String str = orderDetails.get(i).get_product_package().replaceAll("\\s","");
                	String str1 = orderDetails.get(i).get_product_name().replaceAll("\\s","");
                	String desc = str1.substring(0, Math.min(str1.length(), 18));
                	
                	// Price and quantity are passed as the stored strings; "B" is passed unchanged
                	// for every item.
                	printer.sellThisWithQuantity(str+"\n"+desc, "B",orderDetails.get(i).get_selling_price(), orderDetails.get(i).get_quantity()); 
                } 
            }          
            printer.command54Variant0Version0(" ");	//Print Empty line
            printer.command54Variant0Version0("-------------------------------------------");
            printer.command51Variant0Version1("-0.00");
            printer.totalInCash();
            // The seller name comes from the "login" preferences and is empty if not stored.
            printer.command54Variant0Version0("Serviced By: "+prefs.getString("salers_names", ""));
            printer.closeFiscalCheck();
            

    		}
    	});
    }    	
    
//////////////////////////////// End Print Section ////////////////////////////////////
}
