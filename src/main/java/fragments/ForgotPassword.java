/*
 * Asks for an email address, checks it with the server and, on a match, moves to the password
 * recovery screen. submitform makes sure the field is not empty and then starts CheckEmailTask.
 * The task sends the email to the application's base url plus checkemail.php. It stores its
 * outcome in the fragment's result field: the server's success value, 2 for unreadable JSON, or 5
 * for a failed request. showResult maps that code to a message or, for 1, opens RecoverPassword
 * with the email.
 */
package fragments;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarivio.menengai.LoginActivity;
import com.quarivio.menengai.MyApplication;
import com.quarivio.menengai.R;

import helpers.JSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends Fragment{				
	
	private ProgressDialog progressDialog;	
	//JSONParser to send Request
	JSONParser parser = new JSONParser();
	

	EditText emailField;	
	
	/**
	 * Outcome shared between the task's background and UI steps: the server's success value, 2 for
	 * a JSON error, or 5 for a failed request.
	 */
	int result;
	Typeface boldFont,regularFont;	
	Button recoverButton;
	
	private static String checkEmailPath = "checkemail.php";		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps this instance and its fields when the activity is recreated.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((LoginActivity)getActivity()).setTitle("Forgot Password");
		View rootView = inflater.inflate(R.layout.forgot_password, null);
		
		boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf"); 
		regularFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf"); 

		TextView emailTextView = (TextView)rootView.findViewById(R.id.emaildesc);
		emailField = (EditText)rootView.findViewById(R.id.username);
		recoverButton = (Button)rootView.findViewById(R.id.recoverpassword);		
		
		emailTextView.setTextSize(18);
		emailTextView.setTypeface(boldFont);
		
		recoverButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {					
				submitform();
			}
		});
		return rootView;
	}
	
	public void submitform() {
		View focusView = null;
	    boolean cancel = false;
	    // Reset errors.
	    emailField.setError(null);	   
	    
		// Only emptiness is checked; any non-empty text is sent as typed.
		if (emailField.getText().toString().length() == 0) {
			emailField.setError("Email is required!");
			focusView = emailField;
			cancel = true;
		} 
		
	    // On error, focus moves to the field showing the message and no request is made.
	    if (cancel) {
	        focusView.requestFocus();
	    } else {	     	    	
	    	//All the fields have been filled
	    	//Send email for checking
	    	new CheckEmailTask().execute();
	    }
	}
	
	private void showToast(int resourceID) {
		String str = getResources().getString(resourceID);
		Toast.makeText(getActivity(), str, Toast.LENGTH_LONG).show();
	}
	
	class CheckEmailTask extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("Searching..");
			progressDialog.setIndeterminate(false);
			// Not cancelable, so the user must wait for the reply.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		/**
		 * Checking the entered email address on the server
		 * */
		protected String doInBackground(String... args) {						
			//request parameters
			HashMap<String,String> params = new HashMap<String,String>();
			// The email is read from the field at send time, and showResult reads it again to pass
			// on.
			params.put("email", emailField.getText().toString());			        	       
			
			//getting application instance and from it the url
			MyApplication app = (MyApplication) getActivity().getApplicationContext();
			String url = app.getUrl();
			
			try {
				// checking the email by making HTTP request
				Log.i("tagconvertstr", "["+params+"]");
				// GET with the email as its only parameter; the success field of the reply becomes
				// result.
				JSONObject json = parser.makeHttpRequest(url + checkEmailPath, "GET", params);
				Log.i("tagconvertstr", "["+json+"]");
				Log.d("Create Response", json.toString());	

				try {
					result = json.getInt("success");
					
				} catch (JSONException jsone) {			
					result = 2; // JSON problem
					jsone.printStackTrace();
				}
			} catch (Exception e) {	
				// 5 marks a failed request, so showResult shows the connection error and not the
				// generic message.
				result = 5; //request failed
				
				new Thread(new Runnable() {
					public void run() {
						showToast(R.string.connection_error);
					}
				});						
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}
		
		protected void showResult(String result) {
			progressDialog.dismiss();
			
			// The result parameter shadows the field, so the outer instance is named explicitly.
			if (ForgotPassword.this.result == 1) {	
				Toast.makeText(getActivity(),
						"Successfully Recovered", Toast.LENGTH_LONG).show();
				
				RecoverPassword fr = new RecoverPassword();			
				//send the current details through the bundle
				Bundle bundle = new Bundle();
				bundle.putString("email", emailField.getText().toString());
				fr.setArguments(bundle);							
				
				//move to recover password
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.container, fr);				
				// Committed without addToBackStack, so this replacement is not undone by Back.
				transaction.commit();
			}
			else if (ForgotPassword.this.result == 0) {	
				Toast.makeText(getActivity(),
						"Email address entered doesn't exist", Toast.LENGTH_LONG).show();																		
			} 
			else if (ForgotPassword.this.result == 5) {				
				showToast(R.string.connection_error);				
			} else {
				// Any other code, including 2 for bad JSON or an unexpected server value, gets the
				// generic retry message.
				Toast.makeText(getActivity(),
						"Not Successful Please try again", Toast.LENGTH_LONG).show();
			}						
		}
	}		
}
