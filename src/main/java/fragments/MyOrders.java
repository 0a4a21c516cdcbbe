/*
 * Lists every order in the local database as a clickable row and opens MyOrderDetails for the row
 * the user taps. onCreateView builds the view, creates the database handler, then calls loadOrders
 * to inflate one row per Orders record. Each row shows the outlet, the call status, a sync icon
 * and a delivery icon, and its formatted order time. The click listener reads the row's own text
 * views, so the id passed on is the one displayed in that row.
 */
package fragments;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.Orders;
import database.OrdersDbHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyOrders extends Fragment {
	
	Typeface boldTypeface;
	Typeface regularTypeface;
	List<Orders> orders = new ArrayList<Orders>();
	OrdersDbHandler dbHandler;
	LinearLayout listView;
	SharedPreferences prefs;
   
	@Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across activity recreation, though onCreateView
        // still rebuilds the list each time.
        setRetainInstance(true);
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    // Requires the host to be MainActivity; the cast throws otherwise.
	    setHasOptionsMenu(true);	   
	    ((MainActivity) getActivity()).updatetitle("Sales Record");
	}
    
    @Override
    	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    		super.onCreateOptionsMenu(menu, inflater);
    	}
    	
    	@Override
    	public void onPrepareOptionsMenu(Menu menu) {
    		super.onPrepareOptionsMenu(menu);
    		// Uses the same menu visibility as MyOrderDetails, so both screens show refresh, new
    		// order and resend order.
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
    		final View rootView = inflater.inflate(R.layout.myorders, null);
    		
    		boldTypeface =  Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");		
    		regularTypeface =  Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");
    		
    		listView = (LinearLayout)rootView.findViewById(R.id.linear_listview);     
            
            dbHandler = new OrdersDbHandler(getActivity());
            
            prefs = getActivity().getSharedPreferences("login", 0);

            loadOrders();
            
    		return rootView;
    	}
    	
    public LinearLayout getListView()
    { return listView; }
    
    private void loadOrders()
    {
        orders = dbHandler.ListOrders();
        // The query runs first, but rows and the empty-list toast need an attached activity.
        if(getActivity() == null) return;
        if(orders.size() != 0){
         for (int i = 0; i < orders.size(); i++) {
        	    View view;
        		view = View.inflate(getActivity(), R.layout.orders_list, null);               
                // Alternating stripes: even indexes get light grey rgb(241,241,241), odd indexes
                // white.
                view.setBackgroundColor(i % 2 == 0 ? Color.rgb(241, 241, 241) : Color.WHITE);
                
                // Declared final so the click listener can read the displayed id and outlet name
                // later.
                final TextView orderIdView = (TextView)view.findViewById(R.id.order_id);
                final TextView outletNameView = (TextView)view.findViewById(R.id.outlet_name);
                ImageButton totalCostView = (ImageButton)view.findViewById(R.id.totalcost);
                ImageButton deliveredView = (ImageButton)view.findViewById(R.id.delivery);
                TextView dayView = (TextView)view.findViewById(R.id.day);
                TextView orderTimeView = (TextView)view.findViewById(R.id.order_time);
               
                outletNameView.setTextSize(14);
                outletNameView.setTypeface(boldTypeface);
                dayView.setTextSize(12);
                dayView.setTypeface(regularTypeface);
                orderTimeView.setTextSize(12);
                orderTimeView.setTypeface(regularTypeface);
               
                String orderid = orders.get(i).get_orderid().toString();
                orderIdView.setText(orderid);
                outletNameView.setText(orders.get(i).get_outlet_name());
                // The day view shows the call status text, not a date.
                dayView.setText(orders.get(i).get_call_status());              
              
                
                // Only a submitted value of exactly 1 shows the synced icon; 0, any other value or
                // null shows the not-synced icon.
                if(orders.get(i).get_submitted() != null){
                	if(orders.get(i).get_submitted() == 1)
                    	totalCostView.setImageResource(R.drawable.sync_icon);
                	else
                		totalCostView.setImageResource(R.drawable.notsync_icon);
                }else{
                	totalCostView.setImageResource(R.drawable.notsync_icon);
                }
                
                if(orders.get(i).get_call_status() != null){
                	
                	// Only the exact status "Pending" counts as not delivered; any other value,
                	// and null, shows the delivered icon.
                	if("Pending".equals(orders.get(i).get_call_status()))
                	deliveredView.setImageResource(R.drawable.notdelivered);
                	else{
                	deliveredView.setImageResource(R.drawable.delivered);	
                	
                	Log.i("Delivery Status", orders.get(i).get_call_status().toString());
                	}
                	
                 }else{
                	 deliveredView.setImageResource(R.drawable.delivered);
                 }
                
                String time = "";
        		try {
        			SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd MMM hh:mm:ss a");
        	        // Stored 24-hour "yyyy-MM-dd HH:mm:ss" becomes weekday, day, short month and
        	        // 12-hour time with AM/PM. An unparsable value leaves the time blank.
        	        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orders.get(i).get_order_time());
        	        time =   dateFormat.format(date);
        		} catch (ParseException e) {
        			e.printStackTrace();
        		}        		
        		
                orderTimeView.setText(time.toString());

                listView.addView(view);  
                
                view.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						 // The bundle keys match what MyOrderDetails reads in onCreateView.
						 MyOrderDetails mod = new MyOrderDetails();
						 Bundle bundle = new Bundle();
						 bundle.putString("outlet_name", outletNameView.getText().toString());
						 bundle.putString("order_id", orderIdView.getText().toString());
						 mod.setArguments(bundle);
						 
		                 FragmentManager fragmentManager = getFragmentManager();
		                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		                 fragmentTransaction.replace(R.id.container, mod);
		                 // Added to the back stack so Back returns from the details screen to this
		                 // list.
		                 fragmentTransaction.addToBackStack(null);
		                 fragmentTransaction.commit();
					}					 
				});
            }
         }else{
        	 // Shown only when the database returns no orders; the list stays empty.
        	 Toast.makeText(getActivity(), "No Orders Found", Toast.LENGTH_LONG).show();  
         }
    }   
}
