/*
 * Collects a feedback type, title and description and posts them to a fixed feedback endpoint. The
 * submit button first checks connectivity with NetworkUtil and only then starts SendFeedbackTask;
 * with no connection it shows the connection error. The task reads the form and the stored user
 * and outlet ids, sends them as a POST, and keeps the reply's success value in the shared success
 * field. The UI step checks that field and either returns to MainPage or shows an error.
 */
package fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import helpers.JSONParser;
import helpers.NetworkUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends Fragment {
	 
	EditText titleField,descField;
	Spinner typeSpinner;
	Button submitButton;
	SharedPreferences preferences;
	
	JSONParser parser = new JSONParser();
	private ProgressDialog progressDialog;		
	/**
	 * Boxed so it is null until a reply's success value has been read; showResult treats null like
	 * any other failure.
	 */
	Integer success;
	private static String feedbackUrl = "https://www.vendor.example/shopclient/api/feedback.php";
	
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
	}
	
	@Override
	public void onCreateOptionsMenu(Menu Menu, MenuInflater inflater){
		super.onCreateOptionsMenu(Menu, inflater);
		// The screen title is updated each time the options menu is created.
		setHasOptionsMenu(false);
		((MainActivity)getActivity()).updatetitle("FeedBack Reporting");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstances) 
	{	
		View viewHolder = inflater.inflate(R.layout.feedback, null);
		
		context =  getActivity();
		
		// Opens the login preferences in private mode (0); they supply the user and outlet ids for
		// the request.
		preferences = getActivity().getSharedPreferences("login", 0);
		titleField = (EditText)viewHolder.findViewById(R.id.feedbacktitle);
	    descField = (EditText)viewHolder.findViewById(R.id.feedbackdesc);	
	    submitButton = (Button)viewHolder.findViewById(R.id.submitfeedback);
	    typeSpinner = (Spinner)viewHolder.findViewById(R.id.feedbacktype);
	    
	    submitButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {		
				
				// Any network type other than not connected starts the task.
				int status = NetworkUtil.getConnectivityStatus(context);		
				if (status != NetworkUtil.TYPE_NOT_CONNECTED) {	
					//Initiate the Asynchronous task if Network is available
					new SendFeedbackTask().execute();						
				}				
				else{					
					showToast(R.string.connection_error);
				}
			}
		});

		return viewHolder;	    
	}	
	
	private void showToast(int resourceID) {
		String str = getResources().getString(resourceID);
		Toast.makeText(getActivity(), str, Toast.LENGTH_LONG).show();
	}
	
	class SendFeedbackTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("Sending Feedback please wait !!");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			
			//Create POST details
			HashMap<String,String> map = new HashMap<String,String>();
	    	// user_id is read from the saler_id key; a missing key sends an empty string.
	    	map.put("user_id", preferences.getString("saler_id", ""));
	    	map.put("outlet_id", preferences.getString("outlet_id", ""));
	        map.put("feedback_type", typeSpinner.getSelectedItem().toString());
	        map.put("feedback_title", titleField.getText().toString());
	        map.put("feedback_desc", descField.getText().toString());	  	        
	        
	        try {				       
				Log.i("tagconvertstr", "["+map+"]");
				// The five form and preference values go out as a POST body, and the reply's
				// success field is read from the JSON.
				JSONObject json = parser.makeHttpRequest(feedbackUrl, "POST", map);
				Log.i("tagconvertstr", "["+json+"]");
				Log.d("Create Response", json.toString());	
				
				try {
					success = json.getInt("success");					
				} 
				catch (JSONException jsone) {
					jsone.printStackTrace();
				}
			} catch (Exception exc) {							

				new Thread(new Runnable() {
					public void run() {
						showToast(R.string.connection_error);
					}
				});								
			}
			return null;
		}
		
		//Asynchronous Task result
		@Override
		protected void onPostExecute(final String file_url) {			
			showResult(file_url);
		}	
		
		protected void showResult(String file_url){
			progressDialog.dismiss();
			// Only a success value of exactly 1 counts. In that case MainPage replaces this screen
			// and the step goes on the back stack.
			if(success != null && success == 1){				
				
				Toast.makeText(getActivity(), "Feedback Successfully submitted", Toast.LENGTH_SHORT).show();
				
				FragmentManager fragmentManager  = getActivity()
						.getSupportFragmentManager();

				MainPage fr = new MainPage();
				fragmentManager
						.beginTransaction()
						.replace(R.id.container, fr)
						.addToBackStack(null)
						.commit();
			}
			else {
				Toast.makeText(getActivity(), "An error occured while sending feedback, please try again !!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
