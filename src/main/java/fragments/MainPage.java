/*
 * Home fragment that inflates the menu layout and attaches itself as the click listener of every
 * id in one array. On a click it maps the pressed id to a new page fragment and swaps that into
 * the activity's container. Once the activity exists it pushes its title to the host through a
 * cast, so any host other than MainActivity throws ClassCastException.
 */
package fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

/**
 * The home page: one button to each page. Each button swaps the container content and adds the
 * change to the back stack, so Back returns here.
 */
public class MainPage extends Fragment implements View.OnClickListener
{
    /**
     * Ids wired in onCreateView. A new button needs an entry here and a case in onClick, and every
     * id must exist in mainpage, or findViewById returns null and setOnClickListener throws.
     */
    private static final int[] BUTTONS = {R.id.myorders, R.id.minireport, R.id.serverorders, R.id.serverreportpage,
            R.id.routeplan, R.id.deliveries, R.id.checkinout, R.id.assetform, R.id.merchandizingpage,
            R.id.mytimesheet, R.id.myperformance, R.id.feedback};

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).updatetitle("Main Page");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.mainpage, null);
        for (int button : BUTTONS) {
            view.findViewById(button).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v)
    {
        Fragment page;
        switch (v.getId()) {
            case R.id.myorders: page = new MyOrders(); break;
            case R.id.minireport: page = new MiniReport(); break;
            case R.id.serverorders: page = new ServerOrders(); break;
            case R.id.serverreportpage: page = new ServerReportPage(); break;
            case R.id.routeplan: page = new RoutePlan(); break;
            case R.id.deliveries: page = new Deliveries(); break;
            case R.id.checkinout: page = new Checkinout(); break;
            case R.id.assetform: page = new AssetForm(); break;
            case R.id.merchandizingpage: page = new MerchandizingPage(); break;
            case R.id.mytimesheet: page = new MyTimeSheet(); break;
            case R.id.myperformance: page = new MyPerformance(); break;
            // Every wired id without its own case, which here is only R.id.feedback, opens
            // Feedback.
            default: page = new Feedback(); break;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, page);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
