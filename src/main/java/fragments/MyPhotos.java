/*
 * Lists the merchandising photo records stored in the local database, one striped row per record
 * with outlet, activity type, category, brand, notes, a sync icon, a formatted time and a
 * 150-pixel square thumbnail. onCreateView loads the typefaces and database handler before calling
 * loadPhotos, which builds every row and appends it to the layout. Each stored photo is a Base64
 * string. loadThumbnail decodes it to bytes and writes them to a private file, then
 * createThumbnail decodes that file at reduced size through decodeSampledBitmap and
 * calculateInSampleSize, crops it to a square and frees the intermediate bitmap. The options menu
 * shows only refresh and new photo.
 */
package fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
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

import database.Merchandizing;
import database.OrdersDbHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyPhotos extends Fragment{

    LinearLayout listView;

    Typeface regularTypeface,boldTypeface;
    OrdersDbHandler dbHandler;
    /**
     * Replaced wholesale by loadPhotos with whatever ListMerchandizing returns.
     */
    List<Merchandizing> photos = new ArrayList<Merchandizing>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes; the rows are still rebuilt from the
        // database in every onCreateView.
        setRetainInstance(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for onPrepareOptionsMenu below to be called for this fragment.
        setHasOptionsMenu(true);
        ((MainActivity)getActivity()).updatetitle("Photos Record");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Hides every action except refresh and newphoto; each id must exist in the host's menu,
        // because findItem's result is used without a check.
        MenuItem item = menu.findItem(R.id.overflow_menu);
        item.setVisible(false);

        MenuItem item1 = menu.findItem(R.id.refresh);
        item1.setVisible(true);

        MenuItem item2 = menu.findItem(R.id.newphoto);
        item2.setVisible(true);

        MenuItem item3 = menu.findItem(R.id.neworder);
        item3.setVisible(false);

        MenuItem item4 = menu.findItem(R.id.timesheet);
        item4.setVisible(false);

        MenuItem item5 = menu.findItem(R.id.resendorder);
        item5.setVisible(false);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever the container already holds before this screen's layout is inflated.
        container.removeAllViews();
        // Reuses the myorders layout; only its linear_listview container is used here.
        View rootView = inflater.inflate(R.layout.myorders, null);

        boldTypeface= Typeface.createFromAsset(getActivity().getAssets(),"opensans/OpenSans-Bold.ttf");
        // Both faces must be loaded before loadPhotos, which applies them to every row.
        regularTypeface=Typeface.createFromAsset(getActivity().getAssets(),"opensans/OpenSans-Regular.ttf");

        listView = (LinearLayout)rootView.findViewById(R.id.linear_listview);

        dbHandler=new OrdersDbHandler(getActivity());

        //load photos records
        loadPhotos();

        return rootView;
    }

    public LinearLayout getListView(){

        return listView;
    }


    /**
     * Appends one row per database record to listView without clearing it, so it depends on the
     * freshly inflated layout from onCreateView.
     */
    private void loadPhotos() {


        //fetch all photo records from database
        photos = dbHandler.ListMerchandizing();

        // Checked after the query so a detached fragment builds no views or toasts.
        if (getActivity()==null) return;

        if (photos.size() == 0) {
            Toast.makeText(getActivity(), "No Photos Found", Toast.LENGTH_LONG).show();
        } else {

            for (int i = 0; i < photos.size(); i++) {
                Log.i("Photo ID", photos.get(i).get_merch_id().toString());
                // Inflate the custom row layout from the XML.
                View rowView = View.inflate(getActivity(), R.layout.photos_list, null);

                // Even positions get light grey and odd ones white, giving a striped list.
                if (i % 2 == 0) {
                    rowView.setBackgroundColor(Color.rgb(241, 241, 241));
                } else {
                    rowView.setBackgroundColor(Color.WHITE);
                }

                // Get the TextView views
                TextView shopid = (TextView) rowView.findViewById(R.id.shopid);
                TextView shopname = (TextView) rowView.findViewById(R.id.shopname);
                ImageButton sync = (ImageButton) rowView.findViewById(R.id.synch);
                TextView category = (TextView) rowView.findViewById(R.id.photocategory);
                TextView notes = (TextView) rowView.findViewById(R.id.photonotes);
                TextView time = (TextView) rowView.findViewById(R.id.phototime);
                ImageView photo = (ImageView) rowView.findViewById(R.id.mphoto);


                shopname.setTextSize(14);
                shopname.setTypeface(boldTypeface);

                category.setTextSize(12);
                category.setTypeface(regularTypeface);

                notes.setTextSize(12);
                notes.setTypeface(regularTypeface);

                shopid.setText(photos.get(i).get_merch_id().toString());
                shopname.setText(photos.get(i).get_outlet_name()+"("+photos.get(i).get_activitytype()+")");
                category.setText("Category: "+photos.get(i).get_category()+ " ( "+photos.get(i).get_productBrand()+")");
                notes.setText("Notes: "+photos.get(i).get_notes());
                // Only a submitted value of exactly 1 shows the synced icon; any other value shows
                // the unsynced one.
                if (photos.get(i).get_submitted() == 1){
                    sync.setImageResource(R.drawable.sync_icon);
                }else{
                    sync.setImageResource(R.drawable.notsync_icon);
                }


                // Expects a non-null photo string; an empty one skips decoding and leaves the
                // layout's default image.
                if(!photos.get(i).get_photo().equals("")){

                    // Returns null if the bytes cannot be written, and setImageBitmap(null) then
                    // shows no picture.
                    Bitmap myphoto = loadThumbnail(photos.get(i).get_photo());
                    photo.setImageBitmap(myphoto);
                    if (myphoto != null  && !myphoto.isRecycled()) {
                        // The bitmap is not null and has not been recycled.
                        // Let the garbage collector free it for us.
                        System.gc();
                    }


                }

                // Stays empty when the stored time does not parse, so the row shows a blank time.
                String MyTime ="";
                try {
                    // Stored times are 24-hour yyyy-MM-dd HH:mm:ss and are shown with day name,
                    // day, month name and 12-hour time plus AM/PM, both in the default locale, so
                    // 13:05:00 appears as 01:05:00 PM.
                    DateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    DateFormat destDf = new SimpleDateFormat("EEE dd MMM hh:mm:ss a");

                    //parse the date string into Date object
                    Date date = srcDf.parse(photos.get(i).get_m_time());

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
     * Picks a power-of-two sample size that keeps the decoded image at least as large as the
     * request. For a 4000x3000 source and a 150x150 request the halves are 2000 and 1500; the size
     * doubles from 1 to 16, and 1500/16 = 93 fails the test, so 16 is returned and the decode is
     * 250x187. Sources no larger than the request in both dimensions give 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {


        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        Log.i("actualHeight", String.valueOf(height));
        Log.i("actualWidth",String.valueOf(width));

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Alternative rule: takes the smaller of the rounded height and width ratios, then doubles
     * while the sampled pixel count exceeds twice the requested area. For 4000x3000 at 150x150 the
     * ratios are 27 and 20, so 20 is chosen; 12,000,000 / 400 = 30,000 is under the 45,000 cap, so
     * 20 stands.
     */
    public int calculateInSampleSizebk(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        Log.i("actualHeight", String.valueOf(height));
        Log.i("actualWidth",String.valueOf(width));

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into memory, so this will take that
        // into account.
        final float totalPixels = width * height;

        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }


    /**
     * Decodes a Base64 image in two passes: the first reads only its bounds into options, the
     * second decodes with the sample size those bounds give, so the full-size bitmap is never
     * built. Any exception, including malformed Base64, yields null.
     */
    public Bitmap StringToBitMap2(String encodedString,int width,int height){



        try{

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            byte [] encodeByte=Base64.decode(encodedString,Base64.DEFAULT);
            BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            // Gives the decoder a 16 KB working buffer for this decode.
            options.inTempStorage = new byte[16 * 1024];
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);

            // After the second pass outHeight and outWidth report the sampled size, not the source
            // size.
            int afterheight = options.outHeight;
            int afterwidth = options.outWidth;

            Log.i("after Height", String.valueOf(afterheight));
            Log.i("after Width", String.valueOf(afterwidth));

            return bitmap;
        }catch(Exception e){
            e.getMessage();
            return null;
        }
    }

    /**
     * Goes through a file because createThumbnail works from a path. Every call writes to the same
     * "testFile" name in the app's private files directory, and MODE_PRIVATE replaces earlier
     * contents, so only the latest photo's bytes remain on disk.
     */
    private Bitmap loadThumbnail(String base64photo) {

        OutputStream outputStream = null;

        byte [] encodeByte=Base64.decode(base64photo,Base64.DEFAULT);

        // create file in app directory
        File file = new File(getActivity().getFilesDir(), "testFile");

        try {
            outputStream = new BufferedOutputStream(getActivity().openFileOutput("testFile", Context.MODE_PRIVATE), 1024);
            outputStream.write(encodeByte);
            // Closing here flushes the buffered bytes to the file before it is decoded.
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failed write returns null, leaving the row without a picture.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return createThumbnail(file);
    }

    /**
     * Decodes the file at no less than 150x150 and crops the centre to an exact 150x150 bitmap.
     * The finally block recycles the larger intermediate decode even if extractThumbnail throws.
     */
    private Bitmap createThumbnail(final File file)  {
        int sizeThumb = 150;
        Bitmap bitmap = null;


        try {
            String filePath = file.getAbsolutePath();
            bitmap = decodeSampledBitmap(filePath, sizeThumb, sizeThumb);
            return ThumbnailUtils.extractThumbnail(bitmap, sizeThumb, sizeThumb);
        } finally {

            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Same bounds-then-sample decode as StringToBitMap2, but reading from a file path instead of
     * Base64 text.
     */
    private Bitmap decodeSampledBitmap(String imagePath, int width, int height) {


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // For the 4000x3000 example this gives 16, so the second pass yields a 250x187 bitmap.
        options.inSampleSize = calculateInSampleSize(options, width, height);

        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[16 * 1024];
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        // Confirm the dimensions of the photo inSampled
        int afterheight = options.outHeight;
        int afterwidth = options.outWidth;

        Log.i("after Height", String.valueOf(afterheight));
        Log.i("after Width", String.valueOf(afterwidth));

        return bitmap;
    }

}
