package fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quarivio.menengai.LoginActivity;
import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.MyApplication;
import com.quarivio.menengai.R;

import helpers.JSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Validates the password form and posts the change to the server. On success it clears the "login"
 * preferences and sends the user back to LoginActivity.
 */
public class ChangePassword extends Fragment {

	Button submitButton;
	JSONParser jsonParser = new JSONParser();
	private ProgressDialog progressDialog;
	private static String updatePasswordScript = "updatepassword.php";
	Integer resultCode = 0;
	EditText oldPasswordField, newPasswordField, confirmPasswordField;
	SharedPreferences preferences;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setRetainInstance(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

	
		((MainActivity) getActivity()).setTitle("Change Password");
		// The "login" preferences supply saler_id for the request and are cleared after a
		// successful change.
		preferences = getActivity().getSharedPreferences("login", 0);
		View v = inflater.inflate(R.layout.change_password, null);

		((MainActivity) getActivity()).updatetitle("Change Password");
		submitButton = (Button) v.findViewById(R.id.submitfeedback);
		oldPasswordField = (EditText) v.findViewById(R.id.password);

		newPasswordField = (EditText) v.findViewById(R.id.newpassword);

		confirmPasswordField = (EditText) v
				.findViewById(R.id.cnewpassword);

		
		
		
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				submitform();

			}
		});

		return v;

	}

	public void submitform() {
		// clear previous errors
		oldPasswordField.setError(null);
		newPasswordField.setError(null);
		confirmPasswordField.setError(null);
		// capture data
		
		boolean cancel = false; // used for error field handling
		View focusView = null; // used for error field handling

		
		// Checks run in order and stop at the first failure, so only one field shows an error. The
		// rules are: current password present, new one at least 8 characters, confirmation
		// present, and confirmation equal to the new password.
		if (oldPasswordField.getText().toString().length() == 0) {
			oldPasswordField.setError("Current Password is required!");
			focusView = oldPasswordField;
			cancel = true;
		} else if (newPasswordField.getText().toString().length()<8) {
			newPasswordField
					.setError("Password should not be less than 8 characters");
			focusView = newPasswordField;
			cancel = true;

			
		}else if (confirmPasswordField.getText().toString().length() == 0) {
			confirmPasswordField.setError("Confirm New Password is required!");
			focusView = confirmPasswordField;
			cancel = true;
		} else if (!newPasswordField.getText().toString().equals(confirmPasswordField
				.getText().toString())) {
			confirmPasswordField.setError("Passwords do not much!");
			// On a mismatch, only the confirmation is cleared, so the user retypes it.
			confirmPasswordField.setText("");
			focusView = confirmPasswordField;
			cancel = true;
		} 

		if (cancel) {
			// error in form data, focus the first form field with error
			focusView.requestFocus();
		} else {

			// A new task is created for each submit, because an AsyncTask instance can execute
			// only once.
			PasswordUpdateTask updateTask = new PasswordUpdateTask();
			updateTask.execute();
		}
	}

	private void showMessage(int id) {
		String errmsg;
		Resources res = getResources();

		errmsg = res.getString(id);

		Toast.makeText(getActivity(), errmsg, Toast.LENGTH_LONG).show();
	}

	/**
	 * The outcome travels to the UI thread through the resultCode field; the String result is
	 * always null.
	 */
	class PasswordUpdateTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// To show loading dialog while updating the password
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("Updating please wait !!");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return sendUpdateRequest(params);
		}

		@Override
		protected void onPostExecute(String url) {
			handleResult(url);
		}

		protected String sendUpdateRequest(String... params) {
			
			
			HashMap<String, String> passwordparameters = new HashMap<String, String>();//create hashmap for parameters
			// A missing saler_id is sent as an empty string.
			passwordparameters.put("saler_id",preferences.getString("saler_id","")); 
			passwordparameters.put("oldpassword", oldPasswordField.getText().toString());//pass oldpassword
			passwordparameters.put("password", newPasswordField.getText().toString());//pass newpassword
			
			
			MyApplication postapp = (MyApplication) getActivity().getApplicationContext();
			
			
			// After send post to server and get result passed parameters then
			// inform user based on the server response
			
			    try {
			        
			        Log.i("tagconvertstr", "[" + passwordparameters.keySet() + "]");
			        JSONObject json = jsonParser.makeHttpRequest(
			        		postapp.getUrl() + updatePasswordScript, "POST", passwordparameters);
			        Log.i("tagconvertstr", "[" + json + "]");
			        // check your log for json response
			        Log.d("Create Response", json.toString());
			        
			        
			        try {
			            
			            // The server's "success" value is 1 for an update and 2 for a wrong
			            // current password. Other values show a generic failure. A JSONException
			            // sets resultCode to 0, which also shows the generic failure.
			            resultCode = json.getInt("success");//get json success tag result from php response
			        } catch (JSONException e) {
			            
			            resultCode = 0;
			            e.printStackTrace();
			        }
			    } catch (Exception e) {
			        
			    // 5 is this fragment's own code for any request failure, including a null
			    // response, and it is shown as R.string.connection_error.
			    resultCode = 5;
			    }
			
			
			return null;
		}

		protected void handleResult(final String url) {
			if (getActivity() == null) {
				if (resultCode == 1) {
					preferences.edit().clear().commit();
				}
				return;
			}
			// While attached, the dialog is dismissed before any outcome is shown, whatever the result.
			progressDialog.dismiss();//dismiss progressbar dialog
			
			//if json success tag equals 1,then password successfully updated
			if (resultCode == 1) {
				Toast.makeText(getActivity(), "Password Updated Successfully",
						Toast.LENGTH_LONG).show();
				
				
				//get Shared Preferences and clear its values
				SharedPreferences.Editor editor = preferences.edit();
				// Clearing every "login" value logs the user out, so the activity finishes and the
				// login screen opens.
				editor.clear();//clear values in shared preferences
				editor.commit();//commit change
				getActivity().finish();
				Intent i = new Intent(getActivity(), LoginActivity.class);
				startActivity(i);
			} else {
				
				if(resultCode == 2){
					Toast.makeText(getActivity(), "Old Password Not Matching",Toast.LENGTH_SHORT).show();	
				}else if(resultCode == 5)
					showMessage(R.string.connection_error);
				else
					Toast.makeText(getActivity(), "Not Successful Please try again",Toast.LENGTH_LONG).show();			
		
			}

			

		}
	}

}
