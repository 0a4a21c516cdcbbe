/*
 * Shows a menu of buttons, each of which replaces the main container with another screen:
 * MyPhotos, AssetPage or ProductUpdatePage. Every switch is added to the back stack so Back
 * returns here, and the title is set to "Merchandizing Page" once the hosting activity exists.
 */
package fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

public class MerchandizingPage extends Fragment
{
    Typeface  boldFont;
    SharedPreferences prefs;
    OrdersDbHandler ordersDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps it across configuration changes; its view is still rebuilt
        // in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enables onPrepareOptionsMenu for this fragment; the title update casts the host to
        // MainActivity, which is available by this point.
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).updatetitle("Merchandizing Page");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Same visibility set as the merchandizing form: among these items only refresh is shown.
        menu.findItem(R.id.overflow_menu).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(true);
        menu.findItem(R.id.newphoto).setVisible(false);
        menu.findItem(R.id.neworder).setVisible(false);
        menu.findItem(R.id.resendorder).setVisible(false);
        menu.findItem(R.id.timesheet).setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v2 = inflater.inflate(R.layout.merchandizingpage, null);
        prefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        ordersDb = new OrdersDbHandler(getActivity());
        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");

        Button merchandizingButton = (Button) v2.findViewById(R.id.merchandizing);
        Button assetManagementButton = (Button) v2.findViewById(R.id.assetmanagement);
        Button competitorButton = (Button) v2.findViewById(R.id.competitor);
        Button productUpdateButton = (Button) v2.findViewById(R.id.productupdate);


        // Opens MyPhotos, the same screen the merchandizing form switches to after a successful
        // save.
        merchandizingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, new MyPhotos());
                // replace removes whatever fragment currently fills R.id.container, and
                // addToBackStack(null) lets Back undo the switch.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

        });

        // AssetPage and ProductUpdatePage are opened the same way, each on the back stack.
        assetManagementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, new AssetPage());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

        });

        productUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, new ProductUpdatePage());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

        });


        return v2;
    }

}
