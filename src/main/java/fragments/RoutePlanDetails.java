/*
 * Shows the outlets on one route, chosen by the route_id and route_name arguments the caller
 * supplies, and opens a customer history screen when an outlet row is tapped. onCreateView reads
 * the arguments and puts the route name in the header and the toolbar title. It then calls
 * loadShops, which queries the outlets database for that route id and appends one alternately
 * shaded row per outlet to listLayout. Each row's click handler hands its outlet id and name to
 * CustomerHistory through a back-stacked fragment replace. Menu visibility matches the route list
 * screen.
 */
package fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.Outlets;
import database.OutletsDBHandler;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanDetails extends Fragment {
	LinearLayout listLayout;
	Typeface regularFont, boldFont;
	List<Outlets> outlets = new ArrayList<Outlets>();
	OutletsDBHandler routesDb;
	/**
	 * This value holds only until onCreateView overwrites it with the route_id argument; if that
	 * key is absent, getString returns null and the query receives null.
	 */
	String routeId="0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needed so onPrepareOptionsMenu runs for this fragment; the title is set in onCreateView
		// instead, because it depends on the arguments.
		setHasOptionsMenu(true);
		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

        // findItem returns null for an id absent from the activity's menu, so each id here must
        // exist there.
        menu.findItem(R.id.overflow_menu).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(true);
        menu.findItem(R.id.newphoto).setVisible(false);
        menu.findItem(R.id.neworder).setVisible(true);
		menu.findItem(R.id.timesheet).setVisible(false);
		menu.findItem(R.id.resendorder).setVisible(false);
	}

	public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.routeplandetails, null);

        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
		regularFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");


        listLayout = (LinearLayout) view.findViewById(R.id.linear_listview);

        final TextView routeNameView = (TextView) view.findViewById(R.id.route_name);

        routeNameView.setTextSize(14);
        routeNameView.setTypeface(boldFont);

		routesDb = new OutletsDBHandler(getActivity());

        // Arguments are required: with none, getArguments returns null and the next line throws.
        Bundle bundle = this.getArguments();

        routeNameView.setText(bundle.getString("route_name"));

        // Must be set before loadShops, which filters on it.
        routeId=bundle.getString("route_id");

        ((MainActivity) getActivity()).updatetitle(bundle.getString("route_name"));

		loadShops();

		return view;
	}

	public LinearLayout getListView() {
		return listLayout;
	}

    private void loadShops() {
        outlets = routesDb.getRoutePlanShops(routeId);
        // The query has already run; this only stops row building when the fragment is detached.
        if(getActivity() ==null) return;

        // An empty result leaves the list blank with no message, unlike the route list.
        if (outlets.size() != 0) {

            for (int i = 0; i < outlets.size() ; i++) {

                final View view = View.inflate(getActivity(),R.layout.route_shops_list, null);
                // Row 0 is grey, row 1 white and row 2 grey, matching the route list's striping.
                if (i % 2 == 0) {
                    view.setBackgroundColor(Color.rgb(241, 241, 241));
                } else {
                    view.setBackgroundColor(Color.WHITE);
                }
                final TextView outletIdView = (TextView) view.findViewById(R.id.outlet_id);
                final TextView outletNameView = (TextView) view.findViewById(R.id.outlet_name);
                final TextView phoneView = (TextView) view.findViewById(R.id.outlet_phoneno);
                final TextView emailView = (TextView) view.findViewById(R.id.outlet_email);
                final TextView visitTimeView = (TextView) view.findViewById(R.id.visit_time);

                outletNameView.setTextSize(12);
                outletNameView.setTypeface(regularFont);
                phoneView.setTextSize(12);
                phoneView.setTypeface(regularFont);
                emailView.setTextSize(12);
                emailView.setTypeface(regularFont);

                // The id goes into a TextView that the click handler later reads back as
                // outlet_id.
                outletIdView.setText(outlets.get(i).get_shopid().toString());
                outletNameView.setText(outlets.get(i).get_shopname());
                phoneView.setText(outlets.get(i).get_phonenumber() );
                emailView.setText(outlets.get(i).get_emailaddress() );
                // Visit time keeps the layout's default font and size, unlike the three fields
                // above.
                visitTimeView.setText(outlets.get(i).get_visit_time());



                listLayout.addView(view);

                // Captures this row's views, so the tapped row's own outlet is passed on.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Fragment fragObj = new CustomerHistory();
                        Bundle args = new Bundle();

                        args.putString("outlet_id", outletIdView.getText().toString());
                        args.putString("outlet_name", outletNameView.getText().toString());
                        fragObj.setArguments(args);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();

                        transaction.replace(R.id.container, fragObj);
                        // Back returns to this outlet list.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });
            }
        }
    }

}
