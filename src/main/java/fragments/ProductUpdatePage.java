/*
 * Shows the locally stored product update records as rows stacked in a vertical LinearLayout, one
 * inflated row per record. onCreateView loads the fonts, finds the row container, asks the
 * database handler to create the product update table and then calls loadProductUpdates.
 * loadProductUpdates reads every record and fills each row's text, sync icon, photo and time
 * before appending the row. A Base64 photo goes through bitmapFromBase64, which writes the decoded
 * bytes to a private file and reads them back through loadThumbnail and loadScaledBitmap as a 150
 * by 150 thumbnail. calculateInSampleSize picks the power-of-two down-sampling used when decoding.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;

import database.MerchandisersDatabaseHandler;
import database.ProductUpdate;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductUpdatePage extends Fragment
{
	MerchandisersDatabaseHandler merchandisersDb;
	LinearLayout listView;
	Typeface boldTypeface;
	Typeface regularTypeface;
	/**
	 * Starts empty and is replaced by the list the database returns in loadProductUpdates.
	 */
	List <ProductUpdate> productUpdates =new ArrayList <ProductUpdate>();
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance and its fields across configuration changes such as
		// rotation, but the view is still rebuilt, so onCreateView reloads the rows each time.
		setRetainInstance(true);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Needed so the framework calls onPrepareOptionsMenu for this fragment; the title call
		// casts the host, so the host must be a MainActivity.
		setHasOptionsMenu(true);
		((MainActivity)getActivity()).updatetitle("Product Update");
	}
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
       super.onCreateOptionsMenu(menu, inflater);
    }
   @Override
   public void onPrepareOptionsMenu(Menu menu)
   {
	   super.onPrepareOptionsMenu(menu);
	   // Of these menu items only refresh stays visible on this page; each id must exist in the
	   // menu the activity inflated, because findItem's result is used directly.
	   menu.findItem(R.id.overflow_menu).setVisible(false);
	   menu.findItem(R.id.refresh).setVisible(true);
	   menu.findItem(R.id.newphoto).setVisible(false);
	   menu.findItem(R.id.neworder).setVisible(false);
	   menu.findItem(R.id.timesheet).setVisible(false);
	   menu.findItem(R.id.resendorder).setVisible(false);
    }
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	 {
       View v = inflater.inflate(R.layout.myorders, null);
       boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
       regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");
       listView = (LinearLayout) v.findViewById(R.id.linear_listview);
       merchandisersDb = new MerchandisersDatabaseHandler(getActivity());
       // Runs before loadProductUpdates so the table the list query reads is set up first.
       merchandisersDb.CreateProductUpdateTable();
       loadProductUpdates();
       return v;
     }
	 public LinearLayout getListView()
		{
		  return listView;
		}
	 private void loadProductUpdates()
		{
		    // The query runs before the attachment check, and its result replaces the field.
		    productUpdates = merchandisersDb.ListProductUpdateRecords();
			// Inflating rows and showing a Toast both need an attached activity, so a detached
			// fragment returns with no rows added.
			if(getActivity() == null) { return; }
			if (productUpdates.size() != 0)
			{
			// One row per record, in the order the query returned them.
			for (int se = 0; se < productUpdates.size(); se++)
            {
			 Log.i("PU ID",productUpdates.get(se).get_productupdate_id().toString());
			 final View viewlayout = View.inflate(getActivity(), R.layout.productupdate_list, null);
			 // Alternating background: even indexes (0, 2, 4) get light grey 241,241,241 and odd
			 // indexes get white.
			 viewlayout.setBackgroundColor(se % 2 == 0 ? Color.rgb(241, 241, 241) : Color.WHITE);
             final TextView shopidTView = (TextView) viewlayout.findViewById(R.id.shopid);
             final TextView shopnameTView = (TextView) viewlayout.findViewById(R.id.shopname);
             final ImageButton statusIButton = (ImageButton) viewlayout.findViewById(R.id.synch);
             final TextView categoryTView = (TextView) viewlayout.findViewById(R.id.photocategory);
             final TextView noteTView = (TextView) viewlayout.findViewById(R.id.photonotes);
             final TextView timeTView = (TextView) viewlayout.findViewById(R.id.phototime);
             final ImageView photoImageView = (ImageView) viewlayout.findViewById(R.id.mphoto);
               
             shopnameTView.setTextSize(14);
             shopnameTView.setTypeface(boldTypeface);
             categoryTView.setTextSize(12);
             categoryTView.setTypeface(regularTypeface);
             noteTView.setTextSize(12);
             noteTView.setTypeface(regularTypeface);
            
              
              // The shopid view is given the record's product update id.
              shopidTView.setText(productUpdates.get(se).get_productupdate_id().toString());
              // Built as outlet name followed by the update type in parentheses; the product line
              // below follows the same pattern with product id and quantity.
              shopnameTView.setText(productUpdates.get(se).get_outlet_name()+" ("+productUpdates.get(se).get_pupdate_type()+")");
              categoryTView.setText("Product: "+productUpdates.get(se).get_productid()+" ("+productUpdates.get(se).get_quantity()+")");
              noteTView.setText("Notes: "+productUpdates.get(se).get_notes());
              
              // Only a submitted value of exactly 1 counts as synced; any other value shows the
              // not-synced icon.
              boolean isSync = productUpdates.get(se).get_submitted() == 1;
              if(isSync)
              {
                statusIButton.setImageResource(R.drawable.sync_icon);
              }
              else
              {
            	 statusIButton.setImageResource(R.drawable.notsync_icon);
              }
              // An empty string means no photo and leaves the image view as inflated; the value
              // must not be null, because equals is called on it.
              if(!productUpdates.get(se).get_photo().equals(""))
              {
            	  // bitmapFromBase64 gives null when the file write fails, and
            	  // setImageBitmap(null) then shows no image.
            	  Bitmap photo = bitmapFromBase64(productUpdates.get(se).get_photo());
            	  photoImageView.setImageBitmap(photo);
            	  if(photo != null && !photo.isRecycled()) {
            		  System.gc();
            	  }
              }
              // Stays empty when the stored time cannot be parsed, so the time view is then blank.
              String formatedtime = "";
              try
  			  {
                  // Parses the stored 24-hour form and re-formats it in 12-hour form with weekday
                  // and month names in the default locale, so a stored time of 14:07:09 shows as
                  // 02:07:09 PM after the day and month.
                  formatedtime = new SimpleDateFormat("EEE dd MMM hh:mm:ss a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(productUpdates.get(se).get_time()));
  			  } 
              catch(ParseException ex)
  			  {
  			 	ex.printStackTrace();
  			  }
             timeTView.setText(formatedtime.toString());
             // Rows are added after any children the container already holds.
             listView.addView(viewlayout);
			 
           }
			}
			else
			{
			  // With no records, a Toast is shown in place of rows.
			  Toast.makeText(getActivity(), "No Product Update Records Found,Click the plus icon(+) Icon to add records ", Toast. LENGTH_LONG).show();
			}
		}
	 /**
	  * Expects options filled by a bounds-only decode. The factor starts at 1 and doubles while
	  * half of each side, divided by the factor, is still larger than the requested size. For a
	  * 1600 by 1200 image and 150 by 150: the halves are 800 and 600; the factor goes 1 to 2 to 4,
	  * and then 600/4 = 150 is not above 150, so it returns 4 and the decode is 400 by 300. An
	  * image already within the requested size returns 1.
	  */
	 public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) 
	 {
		  final int height = options.outHeight;
		  final int width = options.outWidth;
		  Log.i("actualHeight",String.valueOf(height));
		  Log.i("actualWidth",String.valueOf(width));
		  int inSampleSize = 1;

		  if (height > reqHeight || width > reqWidth) 
		  {
		    final int halfHeight = height / 2;
		    final int halfWidth = width / 2;

		    // Both conditions must hold, so the loop stops as soon as either side would reach the
		    // requested size.
		    while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
		        inSampleSize *= 2;
		    }
		  }

		 return inSampleSize;
		}
	 /**
	  * Starts from the smaller of the rounded height and width ratios, then doubles until the
	  * sampled pixel count is at most twice the requested count. For 1600 wide by 1200 high and a
	  * 150 by 150 request: the ratios are 8 and 11, so it starts at 8; 1,920,000 / 64 = 30,000 is
	  * not above the 45,000 cap, so it returns 8. The result need not be a power of two.
	  */
	 public int calculateInSampleSizebk(BitmapFactory.Options options, int reqWidth, int reqHeight) 
	    {
	        // Raw height and width of image
	        final int height = options.outHeight;
	        final int width = options.outWidth;
		  Log.i("actualHeight",String.valueOf(height));
		  Log.i("actualWidth",String.valueOf(width));

	        int inSampleSize = 1;
	 
	        if (height > reqHeight || width > reqWidth) 
	        {
	 
	            // Calculate ratios of height and width to requested height and width
	            final int heightRatio = Math.round((float) height / (float) reqHeight);
	            final int widthRatio = Math.round((float) width / (float) reqWidth);
	 
	            // Choose the smaller ratio as inSampleSize value
	            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	        }
	        
	        final float totalPixels = width * height;
	 
	        // Anything more than 2x the requested pixels we'll sample down further
	        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
	 
	        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) 
	        {
	            inSampleSize *= 2;
	        }
	 
	        return inSampleSize;
	    }
	 
	 /**
	  * Two-pass decode straight from Base64: a bounds pass to size the sample factor, then the
	  * real decode. Any exception, including bad Base64, gives null.
	  */
	 public Bitmap StringToBitMap2(String encodedString,int reqWidth , int reqHeight)
	    {
	    	Bitmap bitmap = null;
	        try
	        {
	        	// If we have to resize this image, first get the natural bounds.
	            BitmapFactory.Options options = new BitmapFactory.Options();
	            // A bounds-only decode fills outWidth and outHeight without allocating pixels; its
	            // returned null is ignored.
	            options.inJustDecodeBounds = true;
	            
	            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
	            BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length,options);
	            options.inSampleSize = calculateInSampleSize(options,reqWidth,reqHeight);
	            
	            // Decode bitmap with inSampleSize set
	            options.inJustDecodeBounds = false;
	            // A 16 KB scratch buffer the decoder uses while decoding.
	            options.inTempStorage = new byte[16*1024];
	             
	            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);
	            
	            // After the full decode, outHeight and outWidth hold the sampled size, not the
	            // original size.
	            int height = options.outHeight;
	            int width  = options.outWidth;
	            Log.i("after Height",String.valueOf(height));
	            Log.i("after Width",String.valueOf(width));
	        }
	        catch(Exception e)
	        {
	        	 e.getMessage();
	             return null;
	        }
	        return bitmap;
	    }
	 /**
	  * Every call overwrites the same private file "testFile" in the files directory, which is the
	  * file pictureFile names. Calls must therefore stay one at a time. A failed write is logged
	  * and gives null, so no thumbnail is read from whatever the file already holds.
	  */
	 private Bitmap bitmapFromBase64(String encodedString) 
		{
			// Base64.decode throws IllegalArgumentException on malformed input; that is not caught
			// here, so it reaches loadProductUpdates.
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
		   File pictureFile = new File(getActivity().getFilesDir(),"testFile");
		   BufferedOutputStream bos = null;
		   try 
		   {
		       bos = new BufferedOutputStream(getActivity().openFileOutput("testFile", Context.MODE_PRIVATE), 1024);
		       bos.write(encodeByte);
		       // close flushes the 1024-byte buffer, so every byte is in the file before
		       // loadThumbnail reads it back.
		       bos.close();
		   } 
		   catch (FileNotFoundException e) 
		   {
		       e.printStackTrace();
		       return null;
		   } 
		   catch (IOException e) 
		   {
		       e.printStackTrace();
		       if (bos != null) {
		           try { bos.close(); } catch (IOException ignored) { }
		       }
		       return null;
		   }
		   return loadThumbnail(pictureFile);
		 }
	 /**
	  * Decodes the file at a reduced sample size, then scales and center-crops it to exactly 150
	  * by 150.
	  */
	 private Bitmap loadThumbnail(File photoFile) 
		{
		   Bitmap image = null;
		   final int THUMBNAIL_SIZE = 150;
		   try 
		   {
		       image = loadScaledBitmap(photoFile.getAbsolutePath(), THUMBNAIL_SIZE, THUMBNAIL_SIZE);
		        // extractThumbnail keeps the middle of the image, so a 400 by 300 decode loses its
		        // left and right edges to become square.
		        return ThumbnailUtils.extractThumbnail(image, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
		   } 
		   finally
		   {
		      
		       // The finally block runs after the thumbnail is made and frees the pixel memory of
		       // the intermediate scaled decode; the null check covers a file that did not decode.
		       if (image != null) {
		           image.recycle();
		       }
		   }
		}
	 /**
	  * The same two-pass decode as StringToBitMap2, but it reads from a file path; width and
	  * height are the target size, and decodeFile returns null when the file is not a decodable
	  * image.
	  */
	 private Bitmap loadScaledBitmap(String imageFilename,int width, int height)
	   {
	       Bitmap unscaledBitmap = null;

	       // Read only the image bounds first
	       BitmapFactory.Options unscaledOptions = new BitmapFactory.Options();
	       unscaledOptions.inJustDecodeBounds = true;
	       BitmapFactory.decodeFile(imageFilename, unscaledOptions);
	       // With the 150 by 150 thumbnail target, a 1600 by 1200 source gets a factor of 4 here.
	       unscaledOptions.inSampleSize = calculateInSampleSize(unscaledOptions, width, height);
	       
	       // Reload the image for real this time
	       unscaledOptions.inJustDecodeBounds = false;
	       unscaledOptions.inTempStorage = new byte[16 * 1024];
	       unscaledBitmap = BitmapFactory.decodeFile(imageFilename, unscaledOptions);
	       int height2 = unscaledOptions.outHeight;
	       int width2  = unscaledOptions.outWidth;
	       Log.i("after Height",String.valueOf(height2));
	       Log.i("after Width",String.valueOf(width2));

	       return unscaledBitmap;
	   }
}
