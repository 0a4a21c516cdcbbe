/*
 * Shows the server reports page, whose sales report button opens the per-route sales summary in
 * the main container. The toolbar title is set once the activity exists, and the menu shows only
 * the refresh item.
 */
package fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.OrdersDbHandler;

public class ServerReportPage extends Fragment {

	Typeface boldFont;
	OrdersDbHandler ordersDbHandler;
	SharedPreferences loginPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retains this fragment across configuration changes; its view is still rebuilt in
		// onCreateView.
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		((MainActivity) getActivity()).updatetitle("Server Reports");

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// Each findItem result is used directly, so the activity's menu must define all six ids;
		// only refresh stays visible here.
		menu.findItem(R.id.overflow_menu).setVisible(false);
		menu.findItem(R.id.refresh).setVisible(true);
		menu.findItem(R.id.newphoto).setVisible(false);
		menu.findItem(R.id.neworder).setVisible(false);
		menu.findItem(R.id.resendorder).setVisible(false);
		menu.findItem(R.id.timesheet).setVisible(false);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.serverreportspage, null);

		loginPrefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
		ordersDbHandler = new OrdersDbHandler(getActivity());
		boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");

		Button salesreport = (Button) rootView.findViewById(R.id.salesreport);

		salesreport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replaces whatever fragment fills the shared container and adds the change to the
				// back stack, so pressing back returns to this page.
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				// Replacing current fragment with the sales report
				transaction.replace(R.id.container, new ServerSalesReport());
				transaction.addToBackStack(null);
				// Commit the transaction
				transaction.commit();
			}
		});

		return rootView;
	}
}
