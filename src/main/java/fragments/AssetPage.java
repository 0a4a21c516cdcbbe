/*
 * Shows stored asset records as rows in a scrolling list, with a thumbnail for each record's
 * photo. onCreateView inflates the layout, loads the two fonts, creates the database handler,
 * makes sure the assets table exists and then calls loadAssets, which builds one inflated row per
 * record and appends it to listView. A row's photo is a Base64 string that writeAndLoadThumbnail
 * decodes, writes to a private file, decodes again at reduced size with calculateInSampleSize and
 * crops to 150x150. The fonts must be created before loadAssets runs, because every row uses them.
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

import database.Assets;
import database.MerchandisersDatabaseHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AssetPage extends Fragment {

    LinearLayout listView;
    MerchandisersDatabaseHandler databaseHandler;
    List<Assets> assets = new ArrayList<Assets>();
	Typeface boldTypeface,regularTypeface;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment object across configuration changes, but onCreateView still runs
        // again and builds a new set of rows for the new view.
        setRetainInstance(true);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).updatetitle("Assets Record");
        
        
    }
   
	// Called to inflate the options menu.
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
      // Hide the action bar overflow menu.
      super.onPrepareOptionsMenu(menu);
      // findItem returns null for an id the activity's menu lacks, so every one of these ids must
      // be in that menu or setVisible throws.
      menu.findItem(R.id.overflow_menu).setVisible(false);
      menu.findItem(R.id.refresh).setVisible(true);
      menu.findItem(R.id.newphoto).setVisible(false);
      menu.findItem(R.id.neworder).setVisible(false);
      menu.findItem(R.id.timesheet).setVisible(false);
      menu.findItem(R.id.resendorder).setVisible(false);
    }
  
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.myorders,null);
	
		
		
		// Created here, before loadAssets, because each row reads boldTypeface and regularTypeface
		// while it is built.
		boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");  
		regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf"); 
		
		listView=(LinearLayout)v.findViewById(R.id.linear_listview);
		//get Database Handler
		databaseHandler = new MerchandisersDatabaseHandler(getActivity());
		//check if Assets table exists or create it
    	databaseHandler.CreateAssetsTable();
    	//Load Assets
    	loadAssets();
    	
    	
        return v;
    }

	
	public LinearLayout getListView() {
		
		return listView;
	}
	
	/**
	 * load assets records to list
	 */
	private void loadAssets(){
		
		
		assets=databaseHandler.ListAssetRecords();//get list of assets
		/************************************************
		 * Check if view is attached before adding views.*
		 ************************************************/
		  if (getActivity() == null) {
			    return;
			  }
		
		if(assets.size()!=0){
		for (int i = 0; i < assets.size(); i++) {
			
			Log.i("Asset ID",assets.get(i).get_asset_id().toString());
			
			View view = View.inflate(getActivity(), R.layout.assets_list, null);
			
			//Alternate background
			if (i%2 == 0) {
				view.setBackgroundColor(Color.rgb(241, 241, 241));
				}
				else {
				view.setBackgroundColor(Color.WHITE);
				}
			
			TextView shopid = (TextView)view.findViewById(R.id.shopid);
			TextView shopname = (TextView)view.findViewById(R.id.shopname);
			ImageButton sync = (ImageButton)view.findViewById(R.id.synch);
			TextView category=(TextView)view.findViewById(R.id.photocategory);
			TextView notes=(TextView)view.findViewById(R.id.photonotes);
			TextView time=(TextView)view.findViewById(R.id.phototime);
			ImageView thumbnail=(ImageView)view.findViewById(R.id.mphoto);
			
			
			shopname.setTextSize(14);
			shopname.setTypeface(boldTypeface);
			category.setTextSize(12);
			category.setTypeface(regularTypeface);
			notes.setTextSize(12);
			notes.setTypeface(regularTypeface);
			
			shopid.setText((assets.get(i).get_asset_id()).toString());
			
			shopname.setText(assets.get(i).get_outlet_name());
			category.setText("Category: "+assets.get(i).get_assettype()+" ("+assets.get(i).get_assetstatus()+") - "+assets.get(i).get_assetquantity());
			notes.setText("Notes: "+assets.get(i).get_notes());
			
			//set data sync status,1 then synced,0 not synced
			if(assets.get(i).get_submitted() == 1) sync.setImageResource(R.drawable.sync_icon);
			else sync.setImageResource(R.drawable.notsync_icon);
			
			
			
			// An empty photo string skips decoding, so the row keeps the layout's default image. A
			// null from writeAndLoadThumbnail clears the image.
			if(!assets.get(i).get_photo().equals("")){
	        	
	        	Bitmap myBitmap=writeAndLoadThumbnail(assets.get(i).get_photo());
	        	thumbnail.setImageBitmap(myBitmap);
	        	//set memory cleanup after post old bitmaps
	        	if (myBitmap != null && !myBitmap.isRecycled()) {
	        	System.gc();
	        	}
	        	
	            	
	        	}
			
			
			
			// If the stored time does not match yyyy-MM-dd HH:mm:ss, ParseException leaves this
			// empty and the time view is blank. Both formats use the default locale.
			String converttime = "";
			try {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date newtime = fmt.parse(assets.get(i).get_m_time());
			SimpleDateFormat fmtOut = new SimpleDateFormat("EEE dd MMM hh:mm:ss a");
			converttime = fmtOut.format(newtime);
			
			} catch (ParseException e) {
			e.printStackTrace();
			}
			
			time.setText(converttime.toString());
			
			
			//add view to list
			listView.addView(view);
			
		}
		
		
		}else{
		// An empty list adds no rows and shows only this hint.
		Toast.makeText(getActivity(), "No Assets Records Found,Click the plus icon(+) Icon to add records ", Toast.LENGTH_LONG).show();			
				
		}
	}
	

    
	/**
	 * Doubles the factor while both half-dimensions divided by it still exceed the request, so the
	 * result is a power of two and the decoded image stays at least as large as requested.
	 * Example: height 1200, width 800, request 150x150. Halves are 600 and 400. 600>150 and
	 * 400>150 gives 2. 300 and 200 give 4. 150 is not above 150, so it returns 4 and the decode is
	 * about 300x200. An image already within the request returns 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {

			    int height = options.outHeight;
			    int width = options.outWidth;
			    
			    Log.i("actualHeight", String.valueOf(height));
				Log.i("actualWidth", String.valueOf(width));
	
		int inSampleSize = 1;
	
		if (height > reqHeight || width > reqWidth) {
		
		final int halfHeight = height / 2;
		final int halfWidth = width / 2;
	
		
		while ((halfHeight / inSampleSize) > reqHeight
		&& (halfWidth / inSampleSize) > reqWidth) {
		inSampleSize *= 2;
		}
		}
	
		return inSampleSize;
	}
    
	/**
	 * Starts from the smaller of the rounded height and width ratios, then doubles until the pixel
	 * count divided by the factor squared is at most twice the requested pixel count. Example:
	 * 1200x800 with 150x150 gives ratios 8 and 5, so 5. 960000/25 = 38400, which is not above the
	 * cap of 45000, so it returns 5.
	 */
	public int calculateInSampleSizebk(BitmapFactory.Options options,int reqWidth,int reqHeight) {

	    // Raw height and width of image

	    final int height = options.outHeight;

	    final int width = options.outWidth;

	    Log.i("actualHeight", String.valueOf(height));
		Log.i("actualWidth", String.valueOf(width));
	    int inSampleSize = 1;

	

	
	    if (height > reqHeight || width > reqWidth) {

	        // Calculate ratios of height and width to requested height and width
		
	        final int heightRatio = Math.round((float) height/ (float) reqHeight);

	        final int widthRatio = Math.round((float) width / (float) reqWidth);

	

	        // Choose the smallest ratio as inSampleSize value, this will guarantee

	        // a final image with both dimensions larger than or equal to the

	        // requested height and width.

	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

	    }

	

	    final float totalPixels = width * height;

	

	    // Anything more than 2x the requested pixels we'll sample down further

	    final float totalReqPixelsCap = reqWidth * reqHeight * 2;

	

	    while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {

	        inSampleSize *= 2;

	    }

	
	    return inSampleSize;

	}
	/* convert base64 string to bitmap*/
	public Bitmap StringToBitMap2(String encodedString, int width,int height) {
		// Decodes twice: first only the bounds, to pick a sample size, then the reduced image. Any
		// exception, such as invalid Base64, returns null.
		try{
			
			BitmapFactory.Options o = new BitmapFactory.Options();

			// Decode only the image size

			o.inJustDecodeBounds = true;

			
			byte[] encodeByte=Base64.decode(encodedString, Base64.DEFAULT);
			
			// With inJustDecodeBounds set, no pixels are allocated. Only outWidth and outHeight
			// are filled, and the sample size is computed from them.
			BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length,o);
		
				
			// Calculate inSampleSize

			o.inSampleSize = calculateInSampleSize(o,width,height);
			
			// Decode bitmap with inSampleSize set

			o.inJustDecodeBounds = false;
			o.inTempStorage = new byte[16 * 1024];
			
			Bitmap bitmap=BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length,o);
			
			
			// After the second decode, outHeight and outWidth hold the sampled size, not the
			// source size.
			int afterheight = o.outHeight;
			int afterwidth = o.outWidth;
			Log.i("after Height",String.valueOf(afterheight));
			Log.i("after Width",String.valueOf(afterwidth));
			
			return bitmap;
			}catch(Exception e){
			
				e.getMessage();
			return null;
			
			}
	
	}
	
	
	/**
	 * Every call overwrites the same private file "testFile", so rows are decoded one after
	 * another from a shared path. A failed write gives null rather than the file's old content.
	 */
	private Bitmap writeAndLoadThumbnail(String blob) {
		
		// Base64.decode throws IllegalArgumentException on invalid input. It is not caught here,
		// so it reaches loadAssets.
		byte[] aa= Base64.decode(blob, Base64.DEFAULT);
		
		// openFileOutput writes into getFilesDir, so f names the same file and loadThumbnail reads
		// the bytes just written.
		File f = new File(getActivity().getFilesDir(), "testFile");
		BufferedOutputStream bfos = null;
		try {
		bfos = new BufferedOutputStream(getActivity().openFileOutput("testFile", Context.MODE_PRIVATE),1024);
		
		bfos.write(aa);
		// Closing flushes the 1024-byte buffer. Decoding before this point could read an
		// incomplete file.
		bfos.close();
		} catch (FileNotFoundException e) {
		e.printStackTrace();
		return null;
		} catch (IOException e) {
		e.printStackTrace();
		if (bfos != null) {
		try { bfos.close(); } catch (IOException ignored) { }
		}
		return null;
		}
		
		return loadThumbnail(f);
	}
	
	
	private Bitmap loadThumbnail(File file) {
		Bitmap original = null;
		try {
		original = decodeScaledBitmap(file.getAbsolutePath(), 150, 150);
			
		// extractThumbnail scales and centre-crops to exactly 150x150 whatever the aspect ratio.
		// The finally block recycles the intermediate decoded bitmap after the result is made, and
		// the null check covers a failed decode.
		return ThumbnailUtils.extractThumbnail(original, 150, 150);
		} finally {
		if (original != null) {
		original.recycle();
		}
		}
		}
	
	/**
	 * Follows the same bounds-then-sample decode as StringToBitMap2, but reads a file path instead
	 * of a byte array.
	 */
	private Bitmap decodeScaledBitmap(String filePath, int width,int height) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		
		// Must follow the bounds-only decodeFile call, because calculateInSampleSize reads the
		// outHeight and outWidth that call filled in.
		options.inSampleSize = calculateInSampleSize(options,width,height);
		 // Decode bitmap with inSampleSize set

		options.inJustDecodeBounds = false;
		options.inTempStorage = new byte[16 * 1024];
		
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		
		
		int afterheight = options.outHeight;
		int afterwidth = options.outWidth;
		Log.i("after Height",String.valueOf(afterheight));
		Log.i("after Width",String.valueOf(afterwidth));
		
		return bitmap;
		}
    
    
  
}
