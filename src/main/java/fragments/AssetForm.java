/*
 * Records an asset observation at a shop: the user picks a route, then one of that route's
 * outlets, an asset type and a status, enters a quantity and notes, and takes a photo. Route,
 * outlet and choice lists come from the local databases. The camera writes a file that is shrunk,
 * shown, Base64-encoded into photoBase64 and then deleted. On submit, the form is validated and
 * the code waits five seconds for the latitude and longitude that GPSTracker delivers through
 * onAcquireLocation. It then builds an Assets row from the widgets, inserts it through merchDb,
 * starts UpdateMerchService and swaps in AssetPage.
 */
package fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;
import com.quarivio.menengai.UpdateMerchService;

import database.Appdata;
import database.AppdataDBHandler;
import database.Assets;
import database.MerchandisersDatabaseHandler;
import database.Outlets;
import database.OutletsDBHandler;
import database.Products;
import database.Routes;

import helpers.GPSTracker;
import helpers.JSONParser;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements GPSTracker.Listener so that the tracker, started in onResume and stopped in onPause,
 * hands each fix or error back to the onAcquireLocation overloads.
 */
public class AssetForm extends Fragment implements GPSTracker.Listener {

    /**
     * One dialog is reused: "Searching for GPS" during the five second wait, then "Saving Record"
     * until saveorderlocal runs; imageProgressDialog covers only photo processing.
     */
    ProgressDialog progressDialog;
    ProgressDialog imageProgressDialog;

    Spinner routesSpinner;
    Spinner shopsSpinner;
    Spinner assetTypeSpinner;
    Spinner assetStatusSpinner;

    Button addPhotoButton;
    Button submitButton;
    ImageView photoView;
    EditText notesField;
    EditText quantityField;
    LinearLayout listView;



    Context context;
    File photoDir;
    SharedPreferences prefs;
    AppdataDBHandler appdataDb;
    OutletsDBHandler outletsDb;
    MerchandisersDatabaseHandler merchDb;

    /**
     * Set when the camera is launched and read when its result arrives, so it must survive until
     * then; empty until the first Take Photo.
     */
    String photoPath = "";
    String shopName = "0";
    String statusFlag = "";
    /**
     * Stays "0" until a route is selected; the selected route's id is stored with the record.
     */
    String routeId = "0";
    String todayRouteId = "0";
    /**
     * An empty value means no photo yet, and submitform refuses to save in that case.
     */
    String photoBase64 = "";

    Integer counter = 0;

    List<Appdata> assetTypeList;
    List<String> assetTypeNames;

    List<Appdata> assetStatusList;
    List<String> assetStatusNames;

    /**
     * Each List of rows is kept in the same order as its List of names, so a spinner position is
     * also an index into the row list.
     */
    List<Routes> routeList;
    List<String> routeNames;

    List<Outlets> outletList;
    List<String> shopNames;

    String dayOfWeek;
    GPSTracker gpsTracker;
    private Location location;
    private MainActivity mainActivity;

    /**
     * Zero in either coordinate means no fix yet; delayedGpsSave will not save in that case.
     */
    double latitude = 0;
    double longitude = 0;

    List<Products> products = new ArrayList<Products>();
    JSONParser jsonParser = new JSONParser();

    Typeface boldTypeface;
    Typeface regularTypeface;


    /**
     * The onCreate method is called when the Fragment instance is being created, or re-created.
     * Use onCreate for any standard setup that does not require the activity to be fully created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so fields such as photoPath and photoBase64, when the activity
        // is recreated, for example on rotation.
        setRetainInstance(true);

    }

    /**
     * Called when the Fragment's activity has been created and this
     * fragment's view hierarchy instantiated.  It can be used to do final
     * initialization once these pieces are in place, such as retrieving
     * views or restoring state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
        // Without this the fragment gets no menu callbacks, and onPrepareOptionsMenu would never
        // hide the items below.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Hides the menu items that do not apply to this screen.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Each id must be present in the activity's menu: findItem returns null for a missing
        // item, and setVisible would then throw.
        MenuItem overflow = menu.findItem(R.id.overflow_menu);
        overflow.setVisible(false);


        MenuItem userprofile = menu.findItem(R.id.refresh);
        userprofile.setVisible(false);


        MenuItem newphoto = menu.findItem(R.id.newphoto);
        newphoto.setVisible(false);


        MenuItem neworder = menu.findItem(R.id.neworder);
        neworder.setVisible(false);

        MenuItem resendorder = menu.findItem(R.id.resendorder);
        resendorder.setVisible(false);

        MenuItem timesheet = menu.findItem(R.id.timesheet);
        timesheet.setVisible(false);
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.assetform, null);


        //init fonts
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");


        // Held for the spinner adapters and toasts built later.
        context = getActivity();

        //Connect to local database
        prefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        outletsDb = new OutletsDBHandler(getActivity());
        merchDb = new MerchandisersDatabaseHandler(getActivity());
        appdataDb = new AppdataDBHandler(getActivity());


        //Todays date
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setMinimalDaysInFirstWeek(5);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);


        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        // "EEE" yields the abbreviated weekday name in the device locale, for example "Mon" in
        // English.
        dayOfWeek = dateFormat.format(calendar.getTime());

        statusFlag = "1";


        addPhotoButton = (Button) view.findViewById(R.id.addphoto);
        photoView = (ImageView) view.findViewById(R.id.displayphoto);

        submitButton = (Button) view.findViewById(R.id.submitorder);

        routesSpinner = (Spinner) view.findViewById(R.id.routes);
        shopsSpinner = (Spinner) view.findViewById(R.id.shops);
        assetTypeSpinner = (Spinner) view.findViewById(R.id.assettype);
        assetStatusSpinner = (Spinner) view.findViewById(R.id.assetstatus);

        notesField = (EditText) view.findViewById(R.id.assetnotes);
        quantityField = (EditText) view.findViewById(R.id.assetquantity);
        listView = (LinearLayout) view.findViewById(R.id.linear_listview);

        // These calls fill spinners, so they must come after the findViewById lookups above. A
        // Spinner reports its initial selection once it is laid out, so the listener added below
        // still receives position 0.
        routes();
        // The strings are category keys for getAllAppdata, not labels shown to the user.
        AssetType("Asset Type");
        AssetStatus("Asset Status");



        routesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Placeholders such as "Select Route", "Select Outlet" and "Please Select" are
                // compared by text. The spinners hold only names read from the database, so each
                // placeholder must exist as a row in its table.
                if (!routesSpinner.getSelectedItem().equals("Select Route")) {

                    // The selected position indexes routeList because routeNames was built from it
                    // in the same order.
                    Routes route = routeList.get(routesSpinner.getSelectedItemPosition());
                    ((MainActivity)getActivity()).updatetitle(route.get_routename().toString());
                    routeId = route.get_routeid().toString();
                    // Rebuilds outletList and the shop spinner together, so the position
                    // saveorderlocal reads from the shop spinner matches the outlets shown for
                    // this route.
                    shops(route.get_routeid().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDisplayImage();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitform();
            }
        });


        return view;
    }

    public void submitform(){
        boolean cancel = false;

        // Only the first failed check is reported. For example, with quantity and notes both
        // empty, only the quantity field shows an error.
        if (routesSpinner.getSelectedItem().equals("Select Route")) {
            Toast.makeText(context, "Please Select Route Name", Toast.LENGTH_LONG).show();
            cancel = true;
        }else if (shopsSpinner.getSelectedItem().equals("Select Outlet")) {
            Toast.makeText(context, "Please Select Shop Name", Toast.LENGTH_LONG).show();
            cancel = true;
        }else if (assetTypeSpinner.getSelectedItem().equals("Please Select")) {
            Toast.makeText(context, "Please Select Asset Type", Toast.LENGTH_LONG).show();
            cancel = true;
        }else if (assetStatusSpinner.getSelectedItem().equals("Please Select")) {
            Toast.makeText(context, "Please Select Asset Status", Toast.LENGTH_LONG).show();
            cancel = true;
        }else if (quantityField.getText().toString().equals("")) {
            quantityField.setError("Asset Quantity is required!");
            cancel = true;
        }else if (notesField.getText().toString().equals("")) {
            notesField.setError("Notes is required!");
            cancel = true;
        }else if (photoBase64.toString().equals("")) {
            Toast.makeText(context, "Photo is required", Toast.LENGTH_LONG).show();
            cancel = true;
        }


        // The record is not saved here: the GPS dialog is shown and saving continues after the
        // delay in delayedGpsSave.
        if (cancel == false){
            progressDialog = ProgressDialog.show(getActivity(), "", "Searching for GPS Please wait...", true);
            delayedGpsSave(1);
        }

    }

    /**
     * Replaces routeList with the routes returned for the given day and counter, and records the
     * first route's id. todayRouteId keeps its old value when none are returned.
     */
    public void todaysroute(String dayOfWeek, String dayCounter) {
        routeList = outletsDb.TodaysRoute(dayOfWeek, dayCounter);
        if (routeList.size() > 0) {
            todayRouteId = routeList.get(0).get_routeid().toString();
        }
    }

    /**
     * Loads every route and shows the names in the database order; routeList is the source that
     * the route listener indexes.
     */
    public void routes() {
        routeList = outletsDb.ListAllRoutes();
        routeNames = new ArrayList<>();
        for (Routes cn : routeList) {
            routeNames.add(cn.get_routename());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, routeNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        routesSpinner.setAdapter(dataAdapter);
    }

    /**
     * Replaces outletList with the outlets of the given route, so any earlier shop selection no
     * longer applies.
     */
    public void shops(String routeId) {
        outletList = outletsDb.getRouteOutlets(routeId);
        shopNames = new ArrayList<>();
        for (Outlets cn : outletList) {
            shopNames.add(cn.get_shopname());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, shopNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shopsSpinner.setAdapter(dataAdapter);
    }

    /**
     * Fills the type spinner with the names of the appdata rows in the given category; submitform
     * expects one of them to read "Please Select".
     */
    public void AssetType(String flCategory) {
        assetTypeList = appdataDb.getAllAppdata(flCategory);
        assetTypeNames = new ArrayList<>();
        for (Appdata cn : assetTypeList) {
            assetTypeNames.add(cn.get_appdataname());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, assetTypeNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        assetTypeSpinner.setAdapter(dataAdapter);
    }

    /**
     * Fills the status spinner the same way from its own category.
     */
    public void AssetStatus(String flCategory) {
        assetStatusList = appdataDb.getAllAppdata(flCategory);
        assetStatusNames = new ArrayList<>();
        for (Appdata cn : assetStatusList) {
            assetStatusNames.add(cn.get_appdataname());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, assetStatusNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        assetStatusSpinner.setAdapter(dataAdapter);
    }

    public LinearLayout getListView() {
        return listView;
    }

    /**
     * Returns true only when an active network exists and reports itself connected, connecting and
     * available; otherwise false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Runs 500 ms later on the main thread and reads the widgets at that moment, so the record
     * reflects the form as it is then, not as it was at submit.
     */
    public void saveorderlocal() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Requires that shops() has run for the current route; the spinner position
                // indexes outletList.
                Outlets outlet = outletList.get(shopsSpinner.getSelectedItemPosition());
                String shopId = outlet.get_shopid().toString();
                shopName = outlet.get_shopname().toString();

                // Pattern "yyyy-MM-dd HH:mm:ss" uses the default time zone and a 24-hour clock.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                //progress dialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log.i("Shop name  ", shopName.toString());

                // saler_id comes from the "login" preferences and is empty if absent. Type and
                // status are stored as their display names, and the coordinates are stored as text
                // from String.valueOf.
                Assets assets = new Assets(prefs.getString("saler_id", ""), routeId.toString(), shopId.toString(), assetTypeSpinner.getSelectedItem().toString(), assetStatusSpinner.getSelectedItem().toString(), quantityField.getText().toString(), notesField.getText().toString(), photoBase64,
                        String.valueOf(latitude), String.valueOf(longitude), formatter.format(new Date()).toString(), shopName.toString(), 0);

                // Inserting Values
                Long newItem = merchDb.addAssetRecord(assets);

                // The insert result is checked against -1, which the code treats as failure; any
                // other value counts as success.
                if (newItem != -1) {
                    Toast.makeText(getActivity(), "Asset Record Successfully Recorded", Toast.LENGTH_SHORT).show();

                    // Started only after a successful local insert, so the service has the new row
                    // to work on.
                    getActivity().startService(new Intent(getActivity(), UpdateMerchService.class));

                    //show the asset page after submission
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // commitAllowingStateLoss lets the swap happen even if the activity has
                    // already saved its state, since this runs from a delayed callback; the form
                    // is replaced by AssetPage.
                    fm.beginTransaction().replace(R.id.container, new AssetPage()).commitAllowingStateLoss();
                } else {
                    Toast.makeText(getActivity(), "Error Occurred While Recording Asset Records Please try again", Toast.LENGTH_SHORT).show();
                }


            }
        }, 500L);

    }

    /**
     * Waits 5000 ms, then checks the fix stored by onAcquireLocation. Any fix received earlier,
     * even before submit, counts. Trace: submit at 0 s, GPS dialog closed at 5 s, saving dialog
     * shown, record inserted at about 5.5 s.
     */
    private void delayedGpsSave(Integer otp) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                //progress dialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log.i("lat  ", String.valueOf(latitude));
                Log.i("long  ", String.valueOf(longitude));

                // location stays null until the first onAcquireLocation call; without a fix, only
                // a toast is shown and the user must submit again.
                if (location != null && latitude != 0 && longitude != 0) {

                    progressDialog = ProgressDialog.show(getActivity(), "", "Saving Record Please wait...", true);

                    //if gps location is ready save the records
                    saveorderlocal();

                } else {
                    Toast.makeText(getActivity(), "Could not find your GPS location please try again...", Toast.LENGTH_LONG).show();
                }

            }
        }, 5000L);

    }

    /**
     * Offers Take Photo or Cancel; only Take Photo starts the camera, writing into a file named
     * here.
     */
    public void selectDisplayImage() {

        final CharSequence[] items = {"Take Photo", "Cancel"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {

                    // Uses a FieldForce folder under the public Pictures directory; mkdir creates
                    // only this last level and its result is not checked.
                    photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator +
                            "FieldForce", "");

                    if (!photoDir.exists()) {
                        photoDir.mkdir();
                    }

                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    // A second-resolution timestamp names the file. For example, a shot taken at
                    // 14:05:09 gets a name ending "_140509.jpg", so two shots in the same second
                    // share a name.
                    photoPath = photoDir.getAbsolutePath() + "/IMG_" + timeStamp + ".jpg";

                    File file = new File(photoPath);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (file != null) {
                        // Up to API 19 the camera gets a plain file Uri; later versions get a
                        // FileProvider content Uri, whose authority string must match the provider
                        // the app declares.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, (Build.VERSION.SDK_INT <= 19) ? Uri.fromFile(file) : FileProvider.getUriForFile(getActivity(), "com.quarivio.menengai.provider", file));
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Request code 2 is the case onActivityResult handles for photos.
                        startActivityForResult(takePictureIntent, 2);
                    }
                } else if (items[item].equals("Cancel")) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });

        // Shown on the UI thread and only while the activity is alive and not finishing.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    builder.show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled capture leaves photoPath and
        // photoBase64 as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        imageProgressDialog = ProgressDialog.show(getActivity(), "", "Processing Image Please Wait...", true);
                    }

                    final Handler handler = new Handler();
                    // The file is read 3000 ms after the result arrives, on the main thread, while
                    // the progress dialog is up.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            File actualImage = new File(photoPath);
                            // A null result, from any compression failure, leaves photoBase64
                            // unchanged: still empty, or the previous photo.
                            Bitmap bitmapPhoto = compressImage(actualImage);

                            if (getActivity() != null && !getActivity().isFinishing() &&
                                    imageProgressDialog != null && imageProgressDialog.isShowing()) {
                                imageProgressDialog.dismiss();
                            }

                            if (bitmapPhoto != null) {
                                photoView.setImageBitmap(bitmapPhoto);
                                photoBase64= BitMapToString(bitmapPhoto);
                            }

                            //Delete the image
                            actualImage.delete();

                        }
                    }, 3000L);
                    break;
                default:
                    break;
            }
        }

        // A successful result for request code 1 asks the tracker to look for a location again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            gpsTracker.findLocation(this);

        }
    }

    //CompressImage
    public Bitmap compressImage(File actualImage) {

        Bitmap compressedImage;

        Log.i("imageUri", actualImage.getAbsolutePath());

        try {
            compressedImage = new Compressor(getActivity())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .compressToBitmap(actualImage.getAbsoluteFile());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }

        return compressedImage;
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 80 and Base64-encodes the bytes. With DEFAULT flags
     * the text is broken into lines of 76 characters. On OutOfMemoryError it retries once at
     * quality 50. Any other exception returns null.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] b = baos.toByteArray();
        String temp = null;
        try {
            // Only requests a collection before the large encoding; the runtime may ignore it.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tracker is created here, before onResume first uses it; the host must be
        // MainActivity for the cast.
        mainActivity = (MainActivity) getActivity();
        gpsTracker = new GPSTracker(mainActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A lookup starts each time the fragment becomes visible, and onPause stops it, so no
        // fixes arrive while the form is hidden.
        gpsTracker.findLocation(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        gpsTracker.stopUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the tracker's own request code is handled; a granted first permission restarts the
        // location lookup.
        if (requestCode == GPSTracker.GPS_PERMISSIONS) {
            // results are empty when the permission request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gpsTracker.findLocation(this);
            }
        }
    }

    @Override
    public void onAcquireLocation(Location location) {

        // Each fix overwrites the last, so the save uses the most recent coordinates received
        // before the delayed check.
        this.location = location;

        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();

        Log.i("A Lat", String.valueOf(latitude));
        Log.i("A Long", String.valueOf(longitude));

    }

    /**
     * Errors are ignored: location, latitude and longitude keep their previous values, and the
     * delayed check reports a missing fix if none arrived.
     */
    @Override
    public void onAcquireLocation(String error) {

    }

    }
