/*
 * Collects a time sheet entry (odometer reading, category, notes, an optional camera photo and the
 * current GPS position) and saves it to the local time sheet database. onCreateView wires the
 * views and looks up the route id. The photo button opens a dialog that launches the camera, and
 * onActivityResult compresses the shot, shows it and keeps it as a Base64 string in base64Image.
 * Submitting validates the fields, waits five seconds for a fix delivered through
 * onAcquireLocation, then saveorderlocal writes the record, starts UpdateService and returns to
 * MainPage. Location updates run only between onResume and onPause.
 */
package fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.quarivio.menengai.R;
import com.quarivio.menengai.UpdateService;

import database.OutletsDBHandler;
import database.Products;
import database.Routes;
import database.TimeSheet;
import database.TimeSheetDatabaseHandler;

import helpers.GPSTracker;
import helpers.JSONParser;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSheetForm extends Fragment implements GPSTracker.Listener {
	EditText mileageField,notesField;
	Button submitButton, addPhotoButton;
	ImageView photoView;
	LinearLayout listContainer;
	ProgressDialog progressDialog,imageProgressDialog;
	SharedPreferences loginPreferences;
	TimeSheetDatabaseHandler timeSheetDb;
	File photoDirectory;
	Spinner categorySpinner;
	List<Products> products = new ArrayList<Products>();
	OutletsDBHandler outletsDb;
	/**
	 * Zero doubles as "no fix yet": checkLocationThenSave refuses to save while either coordinate
	 * is exactly 0.
	 */
	double latitude = 0,longitude = 0;
	Location lastLocation;
	GPSTracker gpsTracker;
	Context context;
	List<Routes> routes;
	Integer status = 0;
	Typeface boldFont, regularFont;
	JSONParser jsonParser = new JSONParser();
	/**
	 * photoPath is set when the camera is launched and read back in onActivityResult. base64Image
	 * stays "" unless a photo was processed. routeIdText stays "0" when no route is found.
	 */
	String photoPath = "",base64Image = "",photoTag = null,routeIdText = "0", note = "";
	Integer routeNumber = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance keeps fields such as photoPath across configuration changes, so the
		// camera result can still locate its file after a rotation.
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setRetainInstance(true);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// findItem returns null for an absent id, so the host menu must contain every id listed
		// here. Refresh is the only item left visible.
		menu.findItem(R.id.overflow_menu).setVisible(false);
		menu.findItem(R.id.refresh).setVisible(true);
		menu.findItem(R.id.newphoto).setVisible(false);
		menu.findItem(R.id.neworder).setVisible(false);
		menu.findItem(R.id.resendorder).setVisible(false);
		menu.findItem(R.id.timesheet).setVisible(false);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.timesheetform, null);

		// get boldFont
		boldFont = Typeface.createFromAsset(getActivity().getAssets(),
				"opensans/OpenSans-Bold.ttf");
		// get the regular fonts
		regularFont = Typeface.createFromAsset(getActivity().getAssets(),
				"opensans/OpenSans-Regular.ttf");

		context = (Context) getActivity();
		loginPreferences = getActivity().getSharedPreferences("login", 0);
		timeSheetDb = new TimeSheetDatabaseHandler(getActivity());
		outletsDb = new OutletsDBHandler(getActivity());
		addPhotoButton = (Button)v.findViewById(R.id.addphoto);
		photoView = (ImageView)v.findViewById(R.id.displayphoto);
		submitButton = (Button)v.findViewById(R.id.submitorder);
		categorySpinner = (Spinner) v.findViewById(R.id.updatecategory);
		mileageField = (EditText)v.findViewById(R.id.mileage);
		notesField = (EditText)v.findViewById(R.id.updatenotes);
		listContainer=(LinearLayout)v.findViewById(R.id.linear_listview);
		//routeIdText selection
		todaysroute("MON", "1");

		addPhotoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				photoTag = "";
				selectDisplayImage();
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitform();
			}
		});
		return v;
	}
	/**
	 * Each failed check adds one to submitError, and only a count of zero proceeds. Notes are
	 * checked only when a category is chosen, so an empty mileage with the default category gives
	 * a count of 2 and leaves notes unflagged. The spinner's selected item is compared with the
	 * placeholder text "Select Category".
	 */
	public void submitform (){
		int submitError = 0;
		//check if odometer is filled
		if (mileageField.getText().toString().equals("")) {
			mileageField.setError("Kindly enter your Odemeter Reading!");
			submitError += 1;
		}
		//check if category is selected
		if (categorySpinner.getSelectedItem().equals("Select Category")) {
			Toast.makeText(context, "Please Select Photo Category", Toast.LENGTH_LONG).show();
			submitError += 1;
		} else if (notesField.getText().toString().equals("")) {
            notesField.setError("Notes is required!");
            submitError += 1;
		}
		if (submitError == 0) {
			progressDialog = ProgressDialog.show(getActivity(), "", "Searching for GPS Please wait...", true);
			checkLocationThenSave(1);
		}
	}
	/**
	 * Only the first returned route's id is kept. An empty result leaves routeIdText unchanged.
	 */
	public void todaysroute(String weekdayname, String weeknake){
		//select todays route
		routes = outletsDb.TodaysRoute(weekdayname, weeknake);
		if(routes.size() > 0 ){
			routeIdText = routes.get(0).get_routeid().toString();
		}
	}
	public LinearLayout getListView(){
		return listContainer;
	}
		/**
		 * Returns true only when an active network exists and reports itself as connected,
		 * connecting or available. activeNetworkInfo is null when there is no active network,
		 * which the first test handles.
		 */
		public boolean isNetworkAvailable(Context context) {
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
		}
	/**
	 * The 500 ms delay lets the "Saving Record" dialog appear before the insert. The timestamp
	 * uses the "yyyy-MM-dd HH:mm:ss" pattern, and the record is stored with a final status of 0.
	 */
	public void saveorderlocal(){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date();
				String orderDate = dateFormat.format(date).toString();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Long savedTimeSheetOrder = timeSheetDb.addTImeSheet(new TimeSheet(loginPreferences.getString("saler_id", ""), routeIdText, mileageField.getText().toString(),
	                            categorySpinner.getSelectedItem().toString(), notesField.getText().toString(), base64Image, String.valueOf(latitude), String.valueOf(longitude), orderDate, 0));
				// A return of -1 is treated as a failed insert. On success the entry is left for
				// UpdateService, and commitAllowingStateLoss lets the swap to MainPage go through
				// even if the activity has already saved its state.
				if (savedTimeSheetOrder != -1) {
					Toast.makeText(getActivity(), "Time Sheet Record Successfully Recorded", Toast.LENGTH_SHORT).show();
					getActivity().startService(new Intent(getActivity(), UpdateService.class));
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MainPage()).commitAllowingStateLoss();
				} else {
					Toast.makeText(getActivity(), "Error Occurred While Recording Status Update Records Please try again", Toast.LENGTH_SHORT).show();
				}
			}
		}, 500);
	}

	/**
	 * The 5000 ms delay gives GPSTracker time to call onAcquireLocation before the coordinates are
	 * read. Without a fix the user gets a toast and must press submit again.
	 */
	private void checkLocationThenSave(Integer savenowait) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Log.i("lat  ", String.valueOf(latitude));
				Log.i("long  ", String.valueOf(longitude));
				if (lastLocation == null || latitude == 0 || longitude == 0) {
					Toast.makeText(getActivity(), "Could not find your GPS location please try again...", Toast.LENGTH_LONG).show();
				} else {
					progressDialog = ProgressDialog.show(getActivity(), "", "Saving Record Please wait...", true);
					saveorderlocal();
				}
			}
		}, 5000);
	}

		public void selectDisplayImage(){
			final CharSequence[] options = { "Take Photo", "Cancel" };
			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Add Photo!");
			builder.setItems(options, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					if (options[item].equals("Take Photo")) {
						// Photos go to a "Quarivio" folder under the public Pictures directory.
						// Each file is named IMG_ plus a yyyyMMdd_HHmmss timestamp, so shots taken
						// in different seconds never share a name.
						photoDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
								+ File.separator + "Quarivio", "");
						if (!photoDirectory.exists()) {
							photoDirectory.mkdir();
						}
						String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
						photoPath = photoDirectory.getAbsolutePath() + "/"
								+ "IMG_" + timeStamp + ".jpg";
						File photo = new File(photoPath);
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						if (photo != null) {
							// API 19 and below receive a plain file Uri. Newer versions need a
							// content Uri from FileProvider, whose authority string must match the
							// provider declared for the app.
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT <= 19?
									Uri.fromFile(photo)
									: FileProvider.getUriForFile(getActivity(), "com.quarivio.menengai.provider", photo));
							if(dialog!=null){
								dialog.dismiss();
							}
							// Request code 2 is the value onActivityResult matches on.
							startActivityForResult(intent, 2);
						}

					} else if (options[item].equals("Cancel")) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				}
			});
			// The dialog is shown only while the activity is alive, which avoids showing a window
			// for a finishing activity.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (getActivity() != null && !getActivity().isFinishing()) {
						builder.show();
					}
				}
			});
		}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful capture with request code 2 is handled. A cancelled camera leaves the
		// previous photo and base64Image as they were.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					imageProgressDialog = ProgressDialog.show(getActivity(),"","Processing Image Please Wait...",true);
				}
				// After a 3000 ms pause the file at photoPath is compressed, shown and encoded,
				// and then deleted. From then on the photo exists only as base64Image, and a
				// failed compression sets it to "".
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						File camaraCompress = new File(photoPath);
						Bitmap bitmap = compressImage(camaraCompress);
						if(getActivity() != null && !getActivity().isFinishing()){
							if (imageProgressDialog != null && imageProgressDialog.isShowing()) {
								imageProgressDialog.dismiss();
							}
						}
						photoView.setImageBitmap(bitmap);
						base64Image = bitmap != null ? BitMapToString(bitmap) : "";
						camaraCompress.delete();
					}
				},3000);

			}
		}
	}

	/**
	 * Scales the image to fit within 640x480 at quality 75 in WEBP format. Any exception or
	 * OutOfMemoryError is printed and null is returned, which callers must expect.
	 */
	public Bitmap compressImage(File file) {
		Bitmap compressedImage = null;
		Log.i("imageUri",file.getAbsolutePath());

		try {
			compressedImage = new Compressor(getActivity())
					.setMaxWidth(640)
					.setMaxHeight(480)
					.setQuality(75)
					.setCompressFormat(Bitmap.CompressFormat.WEBP)
					.compressToBitmap(file.getAbsoluteFile());

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}  catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return compressedImage;
	}

	/**
	 * Re-encodes the bitmap as a JPEG at quality 80 and Base64-encodes it with DEFAULT flags,
	 * which wrap lines. Another Exception leaves the result null. An OutOfMemoryError instead
	 * retries the whole encoding at quality 50 to get a smaller byte array.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		byte[] b = baos.toByteArray();
		String temp = null;
		try {
			System.gc();
			temp = Base64.encodeToString(b, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			b = baos.toByteArray();
			temp = Base64.encodeToString(b, Base64.DEFAULT);
			Log.e("EWN", "Out of memory error catched");
		}
		return temp;
	}


	@Override
		public void onResume() {
			super.onResume();
			// A new tracker is created on every resume with this fragment as its listener, so
			// fixes only arrive while the fragment is in the foreground.
			gpsTracker = new GPSTracker(getActivity());
			gpsTracker.findLocation(this);
		}

		@Override
		public void onPause() {
			super.onPause();
			// Stops updates so the tracker does not keep delivering fixes while paused. latitude
			// and longitude keep their last values.
			gpsTracker.stopUpdates();
		}

		@Override
		public void onAcquireLocation(Location location) {
			// Stores the fix in the fields that checkLocationThenSave tests and saveorderlocal
			// writes into the record. A later fix overwrites an earlier one.
			lastLocation = location;
			latitude = lastLocation.getLatitude();
			longitude = lastLocation.getLongitude();
			// log the acquired coordinates
			Log.i("A Lat", String.valueOf(latitude));
			Log.i("A Long", String.valueOf(longitude));
		}
		@Override
		public void onAcquireLocation(String location) {}


	}
