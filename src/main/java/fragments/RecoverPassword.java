/*
 * Shows the confirmation after a password reset request, with the email address taken from the
 * fragment arguments and a button that returns to the login fragment.
 */
package fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quarivio.menengai.LoginActivity;
import com.quarivio.menengai.R;

import helpers.JSONParser;

public class RecoverPassword extends Fragment
{
    Button submitButton;
    TextView emailText;
    TextView emailInstructionText;
    TextView emailSpamText;
    Typeface boldTypeface;
	Typeface regularTypeface;

     JSONParser jsonParser = new JSONParser();

     @Override
    public void onCreate(Bundle savedInstanceState) 
     {
        super.onCreate(savedInstanceState);
     }
     @Override
	 public void onActivityCreated(Bundle savedInstanceState)
	 {
		super.onActivityCreated(savedInstanceState);
		// Keeps this fragment instance across configuration changes.
		setRetainInstance(true);
	 }
                    
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
     {
    	 ((LoginActivity)getActivity()).setTitle("Recover Password");
    	 View view= inflater.inflate(R.layout.recover_password, null);
    	 boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
    	 regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");
    	 submitButton = (Button) view.findViewById(R.id.submitfeedback);
    	 emailText = (TextView) view.findViewById(R.id.email);
    	 emailInstructionText = (TextView) view.findViewById(R.id.emailinstruction);
    	 emailSpamText = (TextView) view.findViewById(R.id.emailspam);
    	 emailText.setTextSize(18);
    	 emailText.setTypeface(boldTypeface);
    	 emailInstructionText.setTextSize(14);
    	 emailInstructionText.setTypeface(regularTypeface);
    	 emailSpamText.setTextSize(14);
    	 emailSpamText.setTypeface(regularTypeface);
    	 
    	 // The fragment must be created with an arguments Bundle holding "email"; without one,
    	 // bundle is null and getString throws.
    	 Bundle bundle = this.getArguments();
    	 String email = bundle.getString("email");
    	 emailText.setText("We have send an email to "+email);
    	 submitButton.setOnClickListener(new View.OnClickListener()
    	 {
			
    		 @Override
    		 public void onClick(View view)
    		 {
    			FragmentManager fragmentManager4 = getFragmentManager();
 	          	FragmentTransaction fragmentTransaction4 = fragmentManager4.beginTransaction();
 	            // A fresh ProfileFragment replaces this screen, and since the transaction is not
 	            // added to the back stack, Back does not undo it.
 	            fragmentTransaction4.replace(R.id.container, new ProfileFragment());
 	            fragmentTransaction4.commit();
			}
		});
      return view;
     }
   
}
