/*
 * Lets a salesperson record a merchandizing visit. It fills linked spinners from the local
 * databases, captures a camera photo as a compressed Base64 string, waits for a GPS fix and stores
 * the combined record locally. onCreateView loads today's route first, because the outlet list is
 * queried by the routeId that step sets. It then builds the activity-type, photo-category and
 * product-category spinners, and choosing a category rebuilds the brand spinner. The photo runs
 * through selectDisplayImage, onActivityResult, compressImage and BitMapToString into photoBase64,
 * while submitting runs submitform, waitForLocation and saveorderlocal in turn, reading the
 * coordinates that onAcquireLocation keeps updating between onResume and onPause.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.quarivio.menengai.UpdateService;

import database.Appdata;
import database.AppdataDBHandler;
import database.Merchandizing;
import database.OrdersDbHandler;
import database.Outlets;
import database.OutletsDBHandler;
import database.Products;
import database.ProductsDBHandler;
import database.Routes;

import helpers.GPSTracker;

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
 * Implements GPSTracker.Listener so the tracker started in onResume can push each fix into
 * lastLocation, latitude and longitude.
 */
public class MerchandizingForm extends Fragment implements GPSTracker.Listener {
    //DbHandlers
    OutletsDBHandler outletsDb;
    OrdersDbHandler ordersDb;
    ProductsDBHandler productsDb;
    AppdataDBHandler appdataDb;
    SharedPreferences prefs;
    /**
     * Set only by onAcquireLocation; waitForLocation refuses to save while it is still null.
     */
    private Location lastLocation;

    private MainActivity activity;
    //lists
    List<Routes> routes;
    /**
     * outlets and outletNames are built in the same order, so a spinner position indexes straight
     * into outlets; activityTypes and activityTypeNames keep the same pairing.
     */
    List<Outlets> outlets;
    List<String> outletNames;
    /**
     * Replaced by getproductbrand on every product-category selection.
     */
    List<Products> brandProducts;
    List<Products> subCategories;
    List<String> brandNames;
    List<String> subCategoryNames;
    List<Appdata> activityTypes;
    List<String> activityTypeNames;
    List<Appdata> photoCategories;
    List<String> photoCategoryNames;
    //fonts
    Typeface boldFont;
    Typeface regularFont;
    //Context
    Context context;
    //views
    EditText photoNotes;
    Button addPhotoButton;
    Button submitButton;
    ImageView displayPhoto;
    LinearLayout listLayout;
    //variables
    String dayOfWeek;
    /**
     * Absolute path of the file the camera app writes to; set before the capture intent starts and
     * read back in onActivityResult.
     */
    String photoPath = "";
    File photoDir;
    String shopName = "0";
    String activeFlag = "";
    /**
     * Stays "0" when no route matches today; both the load-time toast and the submit button test
     * for "0" or an empty string.
     */
    String routeId = "0";
    String pendingFlag = "0";
    //Dialogs
    ProgressDialog gpsDialog;
    ProgressDialog imageDialog;
    Integer count = 0;
    /**
     * A value of 0 means "no fix yet", so a real reading of exactly 0 for either coordinate is
     * rejected by waitForLocation.
     */
    double latitude = 0;
    double longitude = 0;
    /**
     * Empty until a photo is processed; submitform does not look at it, so a record can be saved
     * with an empty photo string.
     */
    String photoBase64 = "";
    Spinner activityTypeSpinner;
    Spinner productSpinner;
    GPSTracker gpsTracker;
    Spinner outletSpinner;
    Spinner photoCategorySpinner;
    Spinner productCategorySpinner;
    String photoTag = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields, including the GPS fix and photoBase64, across
        // configuration changes such as rotation.
        setRetainInstance(true);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
        // Needed so onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Of the listed items only refresh stays visible while the form is shown.
        menu.findItem(R.id.overflow_menu).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(true);
        menu.findItem(R.id.newphoto).setVisible(false);
        menu.findItem(R.id.neworder).setVisible(false);
        menu.findItem(R.id.resendorder).setVisible(false);
        menu.findItem(R.id.timesheet).setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v2 = inflater.inflate(R.layout.merchandizingform, null);
        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");
        context = getActivity();
        // The "login" preferences supply saler_id for the saved record.
        prefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        outletsDb = new OutletsDBHandler(getActivity());
        ordersDb = new OrdersDbHandler(getActivity());
        productsDb = new ProductsDBHandler(getActivity());
        appdataDb = new AppdataDBHandler(getActivity());
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        // These week settings do not affect the "EEE" name formatted below, which depends only on
        // the current date.
        cal.setMinimalDaysInFirstWeek(5);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.ENGLISH);
        // The short day name is always English, e.g. "Mon", which is uppercased to "MON"
        // for the route lookup, whatever the device locale.
        dayOfWeek = format.format(cal.getTime());
        activeFlag = "1";
        //get views
        addPhotoButton = (Button) v2.findViewById(R.id.addphoto);
        displayPhoto = (ImageView) v2.findViewById(R.id.displayphoto);
        submitButton = (Button) v2.findViewById(R.id.submitBtn);
        outletSpinner = (Spinner) v2.findViewById(R.id.shopslist);
        activityTypeSpinner = (Spinner) v2.findViewById(R.id.activitytype);
        productCategorySpinner = (Spinner) v2.findViewById(R.id.productscategory);
        productSpinner = (Spinner) v2.findViewById(R.id.productslist);
        photoCategorySpinner = (Spinner) v2.findViewById(R.id.photocategory);
        photoNotes = (EditText) v2.findViewById(R.id.photonotes);
        listLayout = (LinearLayout) v2.findViewById(R.id.linear_listview);
        // Must run before OutletList, which queries outlets by the routeId set here; the loaders
        // after it do not depend on each other.
        todaysroute(dayOfWeek.toUpperCase(Locale.ENGLISH), "1");
        OutletList();
        ActivityType("Activity");
        PhotoCategory("Photo Category");
        getproductcat();

        if (routeId.equals("0") || routeId.equals("")) {
            Toast.makeText(context, "No Route Found,Please Refresh your application to load your Route", Toast.LENGTH_LONG).show();
        }
        // Each selection, including the one a spinner reports for its first item after its adapter
        // is set, reloads the brand spinner for that category.
        productCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.i("Product Category", productCategorySpinner.getSelectedItem().toString());
                getproductbrand(productCategorySpinner.getSelectedItem().toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        activityTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into activityTypes because activityTypeNames was
                // built from it in the same order.
                Appdata activityType = activityTypes.get(activityTypeSpinner.getSelectedItemPosition());
                Log.i("App Data ID ", activityType.get_appdataid().toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                productSpinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoTag="";
                selectDisplayImage();

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission is blocked while no route was loaded, the same test as at load time.
                if (!routeId.equals("0") && !routeId.equals("")) {
                    submitform();
                } else {
                    Toast.makeText(context, "No Route Found,Please Refresh your application to load your Route", Toast.LENGTH_LONG).show();
                }
            }
        });
        return v2;
    }


    /**
     * Checks the fields top to bottom and stops at the first failure, showing one toast or an
     * error on the notes field. The spinner checks compare the selected text with placeholder
     * entries such as "Select Outlet" or "Please Select". When every check passes it shows the GPS
     * dialog and hands off to waitForLocation.
     */
    public void submitform() {
        boolean cancel = false;
         if (outletSpinner.getSelectedItem() == null || outletSpinner.getSelectedItem().equals("Select Outlet")) {
            cancel = true;
            Toast.makeText(context, "Please Select Outlet Name", Toast.LENGTH_LONG).show();

        } else if (productCategorySpinner.getSelectedItem().equals("Select Category")) {
            cancel = true;
            Toast.makeText(context, "Please Select Product Category", Toast.LENGTH_LONG).show();

        } else if (productSpinner.getSelectedItem() == null || productSpinner.getSelectedItem().equals("Select Brand")) {
            cancel = true;
            Toast.makeText(context, "Please Select Product Category", Toast.LENGTH_LONG).show();

        }else if (activityTypeSpinner.getSelectedItem().equals("Please Select")) {
            cancel = true;
            Toast.makeText(context, "Please Select Activity Type", Toast.LENGTH_LONG).show();

        }else if (photoCategorySpinner.getSelectedItem().equals("Please Select")) {
            cancel = true;
            Toast.makeText(context, "Please Select Photo Category", Toast.LENGTH_LONG).show();

        } else if (photoNotes.getText().toString().equals("")) {
            cancel = true;
            photoNotes.setError("Notes is required!");
        }
        if (!cancel) {
            gpsDialog = ProgressDialog.show(getActivity(), "", "Searching for GPS Please wait...", true);
            waitForLocation(1);
        }
    }


    /**
     * Looks up routes for the given uppercase weekday and flag. When several match, only the first
     * sets the title and routeId; when none match, the title shows "No Route" and routeId keeps
     * its previous value ("0" on a new fragment).
     */
    public void todaysroute(String weekDay, String todaysRouteflag) {
        routes = outletsDb.TodaysRoute(weekDay, todaysRouteflag);
        if (routes.size() > 0) {
            ((MainActivity) getActivity()).updatetitle(routes.get(0).get_routename().toString());
            routeId = routes.get(0).get_routeid().toString();
        } else {
            ((MainActivity) getActivity()).updatetitle("No Route");

        }
    }

    /**
     * Loads the Appdata rows of the given category and shows their names; the rows stay in
     * activityTypes so saveorderlocal can read the id of the selected one.
     */
    public void ActivityType(String category) {
        activityTypes = appdataDb.getAllAppdata(category);
        activityTypeNames = new ArrayList<>();
        for (Appdata a : activityTypes) {
            activityTypeNames.add(a.get_appdataname());
        }
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, activityTypeNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activityTypeSpinner.setAdapter(dataAdapter);
    }

    /**
     * Same pattern as ActivityType, but only the name is read back: saveorderlocal stores the
     * selected text, not an id.
     */
    public void PhotoCategory(String category) {
        photoCategories = appdataDb.getAllAppdata(category);
        photoCategoryNames = new ArrayList<>();
        for (Appdata a : photoCategories) {
            photoCategoryNames.add(a.get_appdataname());
        }
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, photoCategoryNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        photoCategorySpinner.setAdapter(dataAdapter);
    }

    /**
     * Loads the outlets of the current routeId; with no route loaded this queries routeId "0".
     */
    public void OutletList() {
        outlets = outletsDb.getRouteOutlets(routeId);
        outletNames = new ArrayList<>();
        for (Outlets o : outlets) {
            outletNames.add(o.get_shopname());
        }
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, outletNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        outletSpinner.setAdapter(dataAdapter);
    }

    /**
     * After a 500 ms delay on the main thread, builds a Merchandizing record from the current
     * selections, the notes, photoBase64 and the last GPS coordinates, then inserts it through
     * ordersDb. An insert result of -1 counts as failure. Any other result starts UpdateService
     * and replaces this screen with MyPhotos.
     */
    public void saveorderlocal() {
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // The outlet is taken from outlets by spinner position, relying on
                        // outletNames having been built in the same order.
                        Outlets outlet = outlets.get(outletSpinner.getSelectedItemPosition());
                        String shopId = outlet.get_shopid().toString();
                        shopName = outlet.get_shopname().toString();
                        // Local device time in 24-hour form with seconds, using the default locale
                        // and time zone.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        if (gpsDialog != null) {
                            if (gpsDialog.isShowing()) {
                                gpsDialog.dismiss();
                            }
                        }
                        Log.i("Shop name  ", shopName.toString());
                        Log.i("Product ID ", productSpinner.getSelectedItem().toString());

                        Appdata activityType = activityTypes.get(activityTypeSpinner.getSelectedItemPosition());
                        Log.i("App Data ID ", activityType.get_appdataid().toString());
                        // Category, brand and photo category are stored as their displayed text,
                        // while the activity type is stored as its appdata id; saler_id falls back
                        // to an empty string if it was never saved.
                        Merchandizing order = new Merchandizing(prefs.getString("saler_id", ""),
                                shopId.toString(),
                                productCategorySpinner.getSelectedItem().toString(),
                                productSpinner.getSelectedItem().toString(),
                                activityType.get_appdataid().toString(),
                                photoCategorySpinner.getSelectedItem().toString(),
                                photoNotes.getText().toString(),
                                photoBase64,
                                String.valueOf(latitude),
                                String.valueOf(longitude),
                                format.format(new Date()).toString(),
                                shopName.toString(), 0);

                        if (ordersDb.addMerchandizing(order) != ((long) -1)) {
                            Toast.makeText(getActivity(), "Photos Record Successfully Recorded", Toast.LENGTH_SHORT).show();
                            getActivity().startService(new Intent(getActivity(), UpdateService.class));
                            // commitAllowingStateLoss lets the swap go ahead even if the activity
                            // saved its state during the delay, where commit would throw.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyPhotos()).commitAllowingStateLoss();

                        } else {
                            Toast.makeText(getActivity(),
                                    "Error Occurred While Recording Photos Records Please try again", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, 500);
    }

    /**
     * Fills the category spinner with the sub-category value of each product row returned, one
     * entry per row.
     */
    public void getproductcat() {
        subCategories = productsDb.getProductsSubCat();
        subCategoryNames = new ArrayList<>();
        for (Products p : subCategories) {
            subCategoryNames.add(p.get_productsubcategory());
        }
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, subCategoryNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productCategorySpinner.setAdapter(dataAdapter);
    }

    /**
     * Fills the brand spinner with the get_productcategory value of each product matching the
     * chosen category, replacing the adapter on every selection.
     */
    public void getproductbrand(String productCategory) {
         brandProducts = productsDb.getProductBrand(productCategory);
        brandNames = new ArrayList<>();
        for (Products p : brandProducts) {
            brandNames.add(p.get_productcategory());
        }
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, brandNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productSpinner.setAdapter(dataAdapter);
    }

    // Waits five seconds for a GPS fix, then saves the record if one was found
    private void waitForLocation(Integer mode) {
        // A Handler made here binds to the main thread's looper, so the delayed runnable may touch
        // dialogs and views.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if (gpsDialog != null) {
                            if (gpsDialog.isShowing()) {
                                gpsDialog.dismiss();
                            }
                        }
                        Log.i("lat  ", String.valueOf(latitude));
                        Log.i("long  ", String.valueOf(longitude));
                        // A fix counts only if the listener has delivered a Location and neither
                        // coordinate is exactly 0. A fix that arrives after the five seconds is
                        // not waited for; the user must submit again.
                        if (lastLocation != null && latitude != 0 && longitude != 0) {
                            gpsDialog = ProgressDialog.show(getActivity(), "", "Saving Record Please wait...", true);
                            saveorderlocal();
                        } else {
                            Toast.makeText(getActivity(), "Could not find your GPS location please try again...", Toast.LENGTH_LONG).show();
                        }
                    }
                }, 5000);

    }

    /**
     * Offers a two-item dialog. "Take Photo" reserves a timestamped file under the public
     * Pictures/AppPhotos folder and launches the camera with request code 2, which
     * onActivityResult matches.
     */
    public void selectDisplayImage() {
        final CharSequence[] options = {"Take Photo", "Cancel"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                if (options[item].equals("Take Photo"))
                {
                    photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            + File.separator + "AppPhotos", "");
                    // mkdir creates only the final folder, not any missing parents.
                    if (!photoDir.exists())
                        photoDir.mkdir();

                    // Create an image file name
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    // Yields names such as IMG_ plus yyyyMMdd_HHmmss plus .jpg, so two captures in
                    // the same second share a file name.
                    photoPath = photoDir.getAbsolutePath() + "/"
                            + "IMG_"
                            + timeStamp
                            + ".jpg";

                    File photo = new File(photoPath);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (photo != null)
                    {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Build.VERSION.SDK_INT <= 19 ? Uri.fromFile(photo) :
                                        FileProvider.getUriForFile(getActivity(),
                                                "com.quarivio.menengai.provider", photo));

                        if (dialog != null)
                            dialog.dismiss();
                        startActivityForResult(takePictureIntent, 2);
                    }
                }
                else if (options[item].equals("Cancel")) {

                    if (dialog != null)
                        dialog.dismiss();
                }
            }
        });

        // Showing is posted to the UI thread and skipped when the activity is gone or finishing,
        // since a dialog cannot be attached to a dying window.
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    builder.show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the camera capture started in selectDisplayImage; a cancelled capture
        // returns a result other than RESULT_OK and changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 2)
        {
            if (getActivity() != null && !getActivity().isFinishing())
            {
                imageDialog = ProgressDialog.show(getActivity(), "",
                        "Processing Image Please Wait...", true);
            }

            // Processing runs three seconds later on the main thread; the captured file is deleted
            // afterwards whether or not compression worked, so the photo then exists only as
            // photoBase64.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    File photo = new File(photoPath);
                    Bitmap compressedImage = compressImage(photo);

                    if (getActivity() != null && !getActivity().isFinishing())
                    {
                        if (imageDialog != null)
                        {
                            if (imageDialog.isShowing())
                            {
                                imageDialog.dismiss();
                            }
                        }
                    }
                    // On a null bitmap the preview and photoBase64 keep their previous values.
                    if (compressedImage != null) {
                        displayPhoto.setImageBitmap(compressedImage);
                        photoBase64 = BitMapToString(compressedImage);
                    }
                    photo.delete();
                }
            }, 3000);
        }

        // A successful result for request code 1 restarts the location search through the tracker.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
            gpsTracker.findLocation(this);
    }

    /**
     * Downscales the capture with Compressor to fit within 640x480 at quality 75 and returns the
     * Bitmap. Each listed exception, and an OutOfMemoryError, is logged and turns into a null
     * return.
     */
    public Bitmap compressImage(File imageUri)
    {

        Bitmap scaledBitmap = null;

        Log.i("imageUri", imageUri.getAbsolutePath());

        try {
            Bitmap bitmap = new Compressor(getActivity())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .compressToBitmap(imageUri.getAbsoluteFile());
            return bitmap;

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * Encodes the bitmap as JPEG at quality 80 and returns it as Base64 with DEFAULT flags, which
     * inserts line breaks. An OutOfMemoryError while Base64-encoding leads to one retry from a
     * fresh JPEG at quality 50; any other exception there returns null.
     */
    public String BitMapToString(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] b = baos.toByteArray();
        String temp;

        try
        {
            System.gc();
            temp = Base64.encodeToString(b, Base64.DEFAULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            temp = null;
        }
        catch (OutOfMemoryError e)
        {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            b = baos.toByteArray();
            temp = Base64.encodeToString(b, Base64.DEFAULT);
            Log.e("EWN", "Out of memory error catched");

        }

        return temp;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The tracker is created with each new view, before onResume first uses it.
        activity = ((MainActivity)getActivity());

        /*GPS Tracker*/
        gpsTracker = new GPSTracker(activity);
    }

    @Override public void onResume()
    {
        super.onResume();
        // Location updates run only while the fragment is resumed; after onPause the coordinates
        // keep the last fix received.
        gpsTracker.findLocation(this);
    }

    @Override public void onPause()
    {
        super.onPause();
        gpsTracker.stopUpdates();
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                     @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Restarts the search once the tracker's permission request is granted; a denial leaves
        // the coordinates unchanged.
        if(requestCode == GPSTracker.GPS_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            gpsTracker.findLocation(this);
    }

    @Override public void onAcquireLocation(Location location)
    {
        // Each update overwrites the previous fix, so a save uses whatever arrived last.
        lastLocation = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        Log.i("A Lat", String.valueOf(latitude));
        Log.i("A Long", String.valueOf(longitude));
    }

    /**
     * Errors are ignored here; waitForLocation reports the missing fix after its delay instead.
     */
    @Override public void onAcquireLocation(String error) { }
}
