/*
 * Lists the locally stored timesheet entries, one striped row each with odometer reading,
 * category, notes, a sync icon, an optional photo and a reformatted time. onCreateView loads the
 * typefaces and TimeSheetDatabaseHandler, then loadTimeSheets queries every record and appends a
 * row per record to the layout's list container. Photos are stored as Base64 strings, and
 * StringToBitMap decodes them at full size. The options menu shows only refresh and timesheet.
 */
package fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.TimeSheet;
import database.TimeSheetDatabaseHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTimeSheet extends Fragment {

    LinearLayout listView;
    Typeface regularTypeface,boldTypeface;
    TimeSheetDatabaseHandler dbHandler;
    List<TimeSheet> timeSheets = new ArrayList<TimeSheet>();




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes; rows are still rebuilt from the
        // database in each onCreateView.
        setRetainInstance(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for onPrepareOptionsMenu below to be called for this fragment.
        setHasOptionsMenu(true);
        ((MainActivity)getActivity()).updatetitle("Timesheet Records");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Hides every action except refresh and timesheet; each id must exist in the host's menu,
        // because findItem's result is used unchecked.
        MenuItem item = menu.findItem(R.id.overflow_menu);
        item.setVisible(false);

        MenuItem item1 = menu.findItem(R.id.refresh);
        item1.setVisible(true);

        MenuItem item2 = menu.findItem(R.id.newphoto);
        item2.setVisible(false);

        MenuItem item3 = menu.findItem(R.id.neworder);
        item3.setVisible(false);

        MenuItem item4 = menu.findItem(R.id.timesheet);
        item4.setVisible(true);

        MenuItem item5 = menu.findItem(R.id.resendorder);
        item5.setVisible(false);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Shares the myorders layout with MyPhotos; only linear_listview is used.
        View rootView = inflater.inflate(R.layout.myorders, null);

        boldTypeface= Typeface.createFromAsset(getActivity().getAssets(),"opensans/OpenSans-Bold.ttf");
        regularTypeface=Typeface.createFromAsset(getActivity().getAssets(),"opensans/OpenSans-Regular.ttf");

        listView = (LinearLayout)rootView.findViewById(R.id.linear_listview);

        dbHandler=new TimeSheetDatabaseHandler(getActivity());

        //load timesheet records
        loadTimeSheets();


        return rootView;
    }

    public LinearLayout getListView(){

        return listView;
    }


    private void loadTimeSheets() {


        //fetch all timesheet records from database
        timeSheets = dbHandler.ListTimeSheet();

        // Checked after the query, so a detached fragment creates no rows or toast.
        if (getActivity()==null) return;

        if (timeSheets.size() == 0) {
            Toast.makeText(getActivity(), "No Status Update Found", Toast.LENGTH_LONG).show();
        } else {

            for (int i = 0; i < timeSheets.size(); i++) {
                Log.i("Photo ID", timeSheets.get(i).get_timesheet_id().toString());
                // Inflate the custom row layout from the XML.
                View rowView = View.inflate(getActivity(), R.layout.timesheet_list, null);

                if (i % 2 == 0) {
                    rowView.setBackgroundColor(Color.rgb(241, 241, 241));
                } else {
                    rowView.setBackgroundColor(Color.WHITE);
                }

                // Get the TextView views
                TextView shopid = (TextView) rowView.findViewById(R.id.shopid);
                // shopname here is bound to the mileage view and shows the odometer reading.
                TextView shopname = (TextView) rowView.findViewById(R.id.mileage);
                ImageButton sync = (ImageButton) rowView.findViewById(R.id.synch);
                TextView category = (TextView) rowView.findViewById(R.id.photocategory);
                TextView notes = (TextView) rowView.findViewById(R.id.photonotes);
                TextView time = (TextView) rowView.findViewById(R.id.phototime);
                ImageView photo = (ImageView) rowView.findViewById(R.id.mphoto);

                shopname.setTextSize(12);
                shopname.setTypeface(regularTypeface);

                category.setTextSize(14);
                category.setTypeface(boldTypeface);

                notes.setTextSize(12);
                notes.setTypeface(regularTypeface);

                shopid.setText(timeSheets.get(i).get_timesheet_id().toString());
                // Mileage is parsed with Double.valueOf and shown with grouping and no decimals in
                // the default locale, e.g. 12345.6 becomes 12,346 KM; a value that cannot be
                // parsed throws NumberFormatException out of loadTimeSheets.
                shopname.setText("Odemeter Reading: "+String.format("%,.0f",Double.valueOf(timeSheets.get(i).get_mileage()))+" KM");
                category.setText(timeSheets.get(i).get_category());
                notes.setText(timeSheets.get(i).get_notes());
                // Only a submitted value of exactly 1 shows the synced icon.
                if (timeSheets.get(i).get_submitted() == 1){
                    sync.setImageResource(R.drawable.sync_icon);
                }else{
                    sync.setImageResource(R.drawable.notsync_icon);
                }


                // Null and empty photos both skip decoding and leave the layout's default image.
                if(timeSheets.get(i).get_photo() != null && !timeSheets.get(i).get_photo().isEmpty()){
                    photo.setImageBitmap(StringToBitMap(timeSheets.get(i).get_photo()));
                }

                // Stays empty if the stored yyyy-MM-dd HH:mm:ss time fails to parse; otherwise
                // 13:05:00 is shown as 01:05:00 PM with day and month names.
                String MyTime ="";
                try {
                    DateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    DateFormat destDf = new SimpleDateFormat("EEE dd MMM hh:mm:ss a");

                    //parse the date string into Date object
                    Date date = srcDf.parse(timeSheets.get(i).get_timesheet_time());

                    //format the date into another format
                    MyTime  = destDf.format(date);

                }catch (ParseException e) {
                    e.printStackTrace();
                }

                time.setText(MyTime.toString());

                listView.addView(rowView);

            }
        }


    }


    /**
     * Decodes the whole image at full resolution with no sampling. Returns null on any exception,
     * such as malformed Base64, and decodeByteArray itself returns null for bytes that are not an
     * image; setImageBitmap(null) then shows no picture.
     */
    public Bitmap StringToBitMap(String encodedString){

        try{

            byte [] encodeByte=Base64.decode(encodedString,Base64.DEFAULT);

            Bitmap bitmap= BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

            return bitmap;

        }catch(Exception e){
            e.getMessage();
            return null;
        }
    }


}
