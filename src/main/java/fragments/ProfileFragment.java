/*
 * Drives the login screen. onCreateView creates the app's local tables and wires the login button
 * to submitform and the forgot-password button to a ForgotPassword fragment. submitform checks
 * that both fields are filled, shows a one-second progress ring and then starts LoginTask.
 * LoginTask posts the username, password and coordinates to login.php, saves the returned profile
 * in the "login" preferences and leaves a status code in loginResult. onLoginResult turns that
 * code into a message. On success it starts FetchService, schedules two hourly services and
 * replaces the current activity with MainActivity.
 */
package fragments;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quarivio.menengai.FetchService;
import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.MyApplication;
import com.quarivio.menengai.R;
import com.quarivio.menengai.UpdateMerchService;
import com.quarivio.menengai.UpdateService;

import database.AppdataDBHandler;
import database.MerchandisersDatabaseHandler;
import database.MerchantDatabaseHandler;
import database.OrdersDbHandler;
import database.OutletsDBHandler;
import database.ProductsDBHandler;
import database.PromotionsDBHandler;
import database.TimeSheetDatabaseHandler;

import helpers.JSONParser;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment
{
	 /**
	  * The private "login" preferences file where a successful login stores its profile values.
	  */
	 SharedPreferences preferences;
     FloatingActionButton loginButton;
     Button forgotPasswordButton;
	 public Context ctx; 
	 EditText usernameField;
     EditText passwordField;
     ProductsDBHandler productsDb;
     OutletsDBHandler outletsDb;
     MerchantDatabaseHandler merchantDb;
     MerchandisersDatabaseHandler merchandisersDb;
     AppdataDBHandler appDataDb;
     TimeSheetDatabaseHandler timeSheetDb;
     OrdersDbHandler ordersDb;
     PromotionsDBHandler promotionsDb;
     ActivityManager activityManager;
     private ProgressDialog progressDialog;

     JSONParser jsonParser = new JSONParser();

     /**
      * Status shared between the background work and the result callback: 1 is success, 0 a
      * refused login, 2 a response missing an expected key, 5 any other exception. Other server
      * values get the generic retry message.
      */
     int loginResult = 0;

     /**
      * Sent with each login as "lat" and "long"; both start at 0.0.
      */
     double latitude =0.0;
     double longitude =0.0;
     /**
      * Appended to the base URL returned by MyApplication.getUrl().
      */
     private static String loginPhpPath = "login.php";
     
     @Override
     public void onCreate(Bundle savedInstanceState) 
     {
        super.onCreate(savedInstanceState);
     }
     @Override
 	 public void onActivityCreated(Bundle savedInstanceState)
 	 {
 		super.onActivityCreated(savedInstanceState);
 		// Keeps this fragment instance, and so its fields, across configuration changes.
 		setRetainInstance(true);
 	 }
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
     {
    	 productsDb = new ProductsDBHandler(getActivity());
    	 outletsDb = new OutletsDBHandler(getActivity());
    	 merchantDb = new MerchantDatabaseHandler(getActivity());
    	 ordersDb = new OrdersDbHandler(getActivity());
    	 promotionsDb = new PromotionsDBHandler(getActivity());
    	 merchandisersDb = new MerchandisersDatabaseHandler(getActivity());
    	 appDataDb = new AppdataDBHandler(getActivity());
    	 timeSheetDb = new TimeSheetDatabaseHandler(getActivity());
    	 preferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
    	 ctx=getActivity();
    	 // Every table is created when the login view is built, so they are set up before login
    	 // completes.
    	 productsDb.createproducttable();
         outletsDb.createroutestable();
         outletsDb.createshopstable();
         outletsDb.createlocationtable();
         merchantDb.createmerchandiserlogtable();
         ordersDb.CreateOrdersTable();
         ordersDb.CreateOrdersDetailsTable();
         ordersDb.CreateOrdersPromotionTable();
         ordersDb.CreateSOrdersTable();
         ordersDb.CreateSOrdersDetailsTable();
         ordersDb.CreateMerchandizingTable();
         promotionsDb.createpromotiontable();
         merchandisersDb.CreateAssetsTable();
         merchandisersDb.CreateCompetitorTable();
         merchandisersDb.CreateProductUpdateTable();
         appDataDb.CreateAppDataTable();
         timeSheetDb.CreateTimeSheetTable();
         activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
         View view= inflater.inflate(R.layout.loginpage, null);
         usernameField = (EditText) view.findViewById(R.id.username);
         passwordField= (EditText) view.findViewById(R.id.password);
         loginButton = (FloatingActionButton) view.findViewById(R.id.login);
         forgotPasswordButton=(Button)view.findViewById(R.id.forgotpassword);
         loginButton.setOnClickListener(new Button.OnClickListener() 
         {
			
			@Override
			public void onClick(View v) 
			{
			   submitform();	
			}
			});
         forgotPasswordButton.setOnClickListener(new Button.OnClickListener() {
        	 @Override
        	 public void onClick(View v)
        	 {
        		 // ForgotPassword replaces the container's content, and the back stack entry lets
        		 // Back return to this login screen.
        		 FragmentManager fragmentManager2 = getFragmentManager();
     		     FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
     		     fragmentTransaction2.replace(R.id.container, new ForgotPassword());
     		     fragmentTransaction2.addToBackStack(null);
     		     fragmentTransaction2.commit();
        	 }
         });
         
         return view;
    }
     
     public void submitform()
     {
    	 // Clears errors left from an earlier attempt before validating again.
    	 usernameField.setError(null);
    	 passwordField.setError(null);
    	 boolean cancel = false;
    	 View focusView = null;
    	
    	 // Only emptiness is checked, so whitespace-only input passes.
    	 if(usernameField.getText().toString().length() ==0)
    	 {
    		 usernameField.setError("Email Address is required!");
    		 cancel = true;
    		 focusView = usernameField;
    	 }
    	 // Checked second, so when both fields are empty both show errors but focus goes to the
    	 // password field.
    	 if(passwordField.getText().toString().length() ==0) 
    	 {
    		 passwordField.setError("Password is required!");
    		 cancel = true;
    		 focusView = passwordField;
    	 }
    	 if(cancel)
    	 {
    		 // focusView is set in every branch that sets cancel, so it is not null here.
    		 focusView.requestFocus();
    	 }
    	 else
    	 {
    		 // The Handler is created on the UI thread, so the delayed runnable runs there after
    		 // 1000 ms and dismisses the ring before LoginTask shows its own dialog.
    		 final ProgressDialog ringProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait...", true);
             Handler handler = new Handler();
             handler.postDelayed(new Runnable()
             {

                @Override
                public void run() 
                {
                      ringProgressDialog.dismiss();
                      // A new task object each time, since an AsyncTask instance can be executed
                      // only once.
                      new LoginTask().execute();
                }
             }, 1000);// delay in milliseconds
    	 }
     }
     private void showMessage(int message_id) 
 	{
         String message = getResources().getString(message_id);
         Toast.makeText(getActivity(), message,Toast.LENGTH_LONG).show();
     }
     /**
      * Its generic types carry nothing: doInBackground returns null, and the outcome travels
      * through the loginResult field.
      */
     class LoginTask extends AsyncTask<String, String, String>
 	{
     	 @Override
          protected void onPreExecute()
         {
             super.onPreExecute();

             // Kept in a field so onLoginResult can dismiss it; being cancelable, Back closes the
             // dialog but does not stop the request.
             progressDialog = new ProgressDialog(getActivity());
             progressDialog.setMessage("Logging in please wait !!");
             progressDialog.setIndeterminate(false);
             progressDialog.setCancelable(true);
             progressDialog.show();
         }
         @Override
         protected String doInBackground(String... Message)
         {
	            // The POST body: username, password, lat and long.
	            HashMap<String, String> Logindetails = new HashMap<String, String>();
	            Logindetails.put("username", usernameField.getText().toString());
	             Logindetails.put("password", passwordField.getText().toString());
	             Logindetails.put("lat", String.valueOf(latitude));
		         Logindetails.put("long", String.valueOf(longitude));
		         // The cast requires the application object to be a MyApplication.
		         MyApplication objectGlobal = (MyApplication) getActivity().getApplicationContext();
         try
         {
        	 // The password is left out of the log
        	 HashMap<String, String> loggedDetails = new HashMap<String, String>(Logindetails);
        	 loggedDetails.remove("password");
        	 android.util.Log.i("tagconvertstr", ""+"["+loggedDetails+"]");
		         
	            JSONObject json = jsonParser.makeHttpRequest(
	            		objectGlobal.getUrl()+loginPhpPath, "POST", Logindetails);
	            // If json is null, the toString call on the next line throws and the outer catch
	            // sets loginResult to 5.
	            android.util.Log.i("tagconvertstr", ""+"["+json+"]");
	            Log.d("Create Response", json.toString());
	            
	            try
	            {
	            	// If "success" or a later key is missing, the inner catch sets loginResult to 2,
	            	// which gets the generic retry message.
	            	loginResult =json.getInt("success");
	            	
	            	if (loginResult == 1)
	            	{
	            	// commit is reached only after every key is read. If one key is missing,
	            	// nothing is saved.
	            	SharedPreferences.Editor prefseditor = preferences.edit();
	                
	                    //getting login credentials from login.php file
	                       
	                        prefseditor.putBoolean("isloggedin", true);
	                        // Each profile value is stored as a string under the key the server
	                        // used.
	                        prefseditor.putString("saler_id", json.getString("saler_id"));
	                        prefseditor.putString("salers_names", json.getString("salers_names"));	
	                        prefseditor.putString("salers_type", json.getString("salers_type"));
	                        prefseditor.putString("saler_status", json.getString("saler_status"));
	                        prefseditor.putString("saler_target", json.getString("saler_target"));
	                        prefseditor.putString("query_limit", json.getString("query_limit"));
	                        prefseditor.putString("query_day", json.getString("query_day"));
	                        prefseditor.putString("new_outlet", json.getString("new_outlet"));
                    
                    // commit writes synchronously on this background thread, so the values are
                    // saved before onPostExecute starts MainActivity.
                    prefseditor.commit();
	            	}
                    
				} catch (JSONException e) {
					// Also replaces a success value of 1 when a later profile key is missing, so
					// the user then sees the retry message.
					loginResult = 2;
					e.printStackTrace();
				}
	        }
	        catch (Exception e)
	        {
	        	// Network failures and any other non-JSON exception end up here and show the
	        	// connection_error string.
	        	loginResult = 5;
	         }
		 
	return null;
       }
   /**
    * Runs on the UI thread through onPostExecute; the result argument is always null and is not
    * used.
    */
   protected void onLoginResult(String result)
   {
    	progressDialog.dismiss();
        if(loginResult == 1)
        	
        {
        	Toast.makeText(getActivity(), "Successfully Logged In", Toast.LENGTH_LONG).show();
            getActivity().startService(new Intent(getActivity(), FetchService.class));
            
       		// The first run is 10 seconds from now, then every 1000 * 60 * 60 = 3,600,000 ms, one
       		// hour, waking the device if needed.
       		Calendar cal = Calendar.getInstance();
		    cal.add(Calendar.SECOND, 10);
	    	Intent intentSync = new Intent(ctx, UpdateService.class);
	    	// Both PendingIntents use request code 0 and no flags; they stay distinct because
	    	// their intents name different service classes.
	    	PendingIntent pendingIntentSync = PendingIntent.getService(ctx, 0, intentSync, 0);
	    	AlarmManager alarmManagerSync = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
	        alarmManagerSync.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 1000 * 60 * 60, pendingIntentSync);
	        
	        Calendar cal2 = Calendar.getInstance();
	        // 20 seconds, so the merchandiser update runs 10 seconds after the first service each
	        // hour.
	        cal2.add(Calendar.SECOND, 20);
	    	Intent intentMerch = new Intent(ctx, UpdateMerchService.class);
	    	PendingIntent pendingIntentMerch = PendingIntent.getService(ctx, 0, intentMerch, 0);
	    	AlarmManager alarmManagerMerch = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
	        alarmManagerMerch.setRepeating(AlarmManager.RTC_WAKEUP, cal2.getTimeInMillis(), 1000 * 60 * 60, pendingIntentMerch); //when to fire and after how long.
        	
        	// The login activity is finished so that Back from MainActivity does not return to it.
        	getActivity().finish();
	        Intent intent2 = new Intent(getActivity(), MainActivity.class);
	        startActivity(intent2);
          
        }
        else if(loginResult == 0)
	        {
	        	Toast.makeText(getActivity(), "Failed to log in!, Email address or password is incorrect", Toast.LENGTH_LONG).show();
	        }
	     else if(loginResult == 5)
	        {
	        	showMessage(R.string.connection_error);
	        }
        else
	        {
	        	// Reached for code 2 and for any unexpected value the server sends in "success".
	        	Toast.makeText(getActivity(), "Not Successful Please try again", Toast.LENGTH_LONG).show();
	        }
    }

      @Override
      protected void onPostExecute(String result) 
      {
    	  onLoginResult(result);
      }

     }
    
}
