/*
 * Lists the stored route plan as a stack of tappable rows and opens a route's detail screen on
 * tap. onCreateView inflates the layout, loads the bold and regular Open Sans typefaces from
 * assets, opens the outlets database and then calls loadRoutes. loadRoutes reads every route,
 * builds one row per route into listLayout and attaches a click handler to each row. A tap passes
 * the row's displayed route name and id as string arguments to RoutePlanDetails, replacing the
 * container fragment and adding the step to the back stack. The options menu is adjusted in
 * onPrepareOptionsMenu, and the toolbar title is set once the activity exists.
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
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.OutletsDBHandler;
import database.Routes;

import java.util.ArrayList;
import java.util.List;

public class RoutePlan extends Fragment {
	LinearLayout listLayout;
	Typeface regularFont, boldFont;
	List<Routes> routes = new ArrayList<Routes>();
	OutletsDBHandler ordersDb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes; onCreateView still runs again then,
		// and it rebuilds the rows from the database into the new layout.
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this call, onPrepareOptionsMenu is never invoked for this fragment.
		setHasOptionsMenu(true);
		((MainActivity) getActivity()).updatetitle("Route Plan");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

        // Each id must exist in the activity's menu, since findItem returns null for a missing
        // item and setVisible would then throw.
        menu.findItem(R.id.overflow_menu).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(true);
        menu.findItem(R.id.newphoto).setVisible(false);
        menu.findItem(R.id.neworder).setVisible(true);
		menu.findItem(R.id.timesheet).setVisible(false);
		menu.findItem(R.id.resendorder).setVisible(false);
	}

	public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.routeplan, null);

        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
		regularFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");


        listLayout = (LinearLayout) view.findViewById(R.id.linear_listview);


		// Must be assigned before loadRoutes, which reads from it immediately.
		ordersDb = new OutletsDBHandler(getActivity());

		loadRoutes();

		return view;
	}

	public LinearLayout getListView() {
		return listLayout;
	}

    private void loadRoutes() {
        routes = ordersDb.ListRoutePlan();
        // The query has already run; this only stops row building, which needs a Context, once the
        // fragment is detached.
        if(getActivity() ==null) return;

        if (routes.size() != 0) {

            for (int i = 0; i < routes.size() ; i++) {

                final View view = View.inflate(getActivity(),R.layout.routes_list, null);
                // Even rows get a light grey background and odd rows white, so row 0 is grey, row
                // 1 white and row 2 grey.
                if (i % 2 == 0) {
                    view.setBackgroundColor(Color.rgb(241, 241, 241));
                } else {
                    view.setBackgroundColor(Color.WHITE);
                }
                final TextView routeIdView = (TextView) view.findViewById(R.id.route_id);
                final TextView routeNameView = (TextView) view.findViewById(R.id.route_name);
                final TextView dayView = (TextView) view.findViewById(R.id.day);
                final TextView frequencyView = (TextView) view.findViewById(R.id.frequency);
                final TextView weekView = (TextView) view.findViewById(R.id.week);


                routeNameView.setTextSize(14);
                routeNameView.setTypeface(boldFont);
                dayView.setTextSize(12);
                dayView.setTypeface(regularFont);
                frequencyView.setTextSize(12);
                frequencyView.setTypeface(regularFont);
                weekView.setTextSize(12);
                weekView.setTypeface(regularFont);

                routeIdView.setText(routes.get(i).get_routeid().toString());
                // The shop number is appended in brackets, and that whole string, suffix included,
                // is what a tap later sends as route_name.
                routeNameView.setText(routes.get(i).get_routename().toString() + " (" + routes.get(i).get_shopno().toString()+")");
                dayView.setText("Day: " + routes.get(i).get_route_day().toString() );
                frequencyView.setText("Freq: " + routes.get(i).get_route_frequency().toString() );
                weekView.setText("Wk: " + routes.get(i).get_route_week().toString() );

                listLayout.addView(view);

                // The listener reads this row's own final TextViews, so each row sends its own
                // route id and name rather than those of the last row built.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Fragment fragObj = new RoutePlanDetails();
                        Bundle args = new Bundle();

                        args.putString("route_name", routeNameView.getText().toString());
                        args.putString("route_id", routeIdView.getText().toString());
                         fragObj.setArguments(args);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, fragObj);
                        // Back returns from the details to this list.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });
            }
        }else{

            // An empty result adds no rows, and this toast is the only feedback.
            Toast.makeText(
                    getActivity(),
                    "No Routes Plan Found, Kindly Refresh Your Application",
                    Toast.LENGTH_LONG).show();
        }
    }
}
