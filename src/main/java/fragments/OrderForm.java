/*
 * Runs a single sales-visit form. The visit can end as an order or invoice entry, or as a skipped
 * visit with a reason. onCreateView finds today's route from the weekday, fills the outlet,
 * payment and entry-type spinners, and wires dialogs for adding products, skipping and viewing an
 * outlet's history. The form keeps orderedProducts, the captured photo and the running totals in
 * fields, and updateOrderList redraws the product list from them. Submitting goes through
 * submitform, then waitForLocation, then saveorderlocal. That chain stores an order row plus one
 * detail row per product, starts UpdateService and switches to MyOrders. GPS fixes arrive through
 * the GPSTracker listener callbacks, which are started in onResume and stopped in onPause.
 */
package fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.R;
import com.quarivio.menengai.UpdateService;

import database.Appdata;
import database.AppdataDBHandler;
import database.Locations;
import database.OrderDetails;
import database.Orders;
import database.OrdersDbHandler;
import database.Outlets;
import database.OutletsDBHandler;
import database.Products;
import database.ProductsDBHandler;
import database.Promotions;
import database.PromotionsDBHandler;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.app.Activity.RESULT_OK;
import static android.content.Context.MODE_PRIVATE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Fragment holding the whole visit form; it implements GPSTracker.Listener so the tracker can push
 * location fixes into lastLocation, latitude and longitude.
 */
public class OrderForm extends Fragment implements GPSTracker.Listener{

    /**
     * Route and outlet values default to the string "0", which the route checks treat the same as
     * empty. todayName holds the English three-letter weekday, and photoPath holds the camera
     * output file between the capture request and its result.
     */
    String shopId = "0", shopName = "0", locationId = "0", phoneNumber = "0", outletAddress = "0", outletCategory = "0", routeId = "0", routeWeek = "0", routeFrequency = "0", photoPath = "", todayName = "";
    Spinner shopsSpinner, locationSpinner, skipReasonSpinner, productCategorySpinner, productSkuSpinner, categorySpinner, paymentMethodSpinner, entryTypeSpinner;
    TextView vatView, totalCostView, historyTitleView;
    EditText quantityEdit, sellingPriceEdit, outletNameEdit, outletPhoneEdit, locationNameEdit, deliveryDateEdit, orderNumberEdit;
    LinearLayout listViewLayout, addShopLayout, addNewShopLayout, shopDetailsLayout, addLocationLayout, orderBookersLayout;
    GPSTracker gpsTracker;
    Typeface boldTypeface, regularTypeface;
    /**
     * totalCost sums carton price times quantity and totalAmount sums selling price times
     * quantity; both are rebuilt by updateOrderList, and saveorderlocal writes them with two
     * decimals. minimumPrice is the floor for the selling price of the currently selected SKU.
     */
    Double totalCost, totalAmount = 0.0, vatAmount = 0.0, minimumPrice = 0.0;
    Button addProductButton, skipOrderButton, submitOrderButton, customerHistoryButton, imageButton;
    SharedPreferences loginPrefs;
    OrdersDbHandler ordersDbHandler;
    ProductsDBHandler productsDbHandler;
    OutletsDBHandler outletsDbHandler;
    PromotionsDBHandler promotionsDbHandler;
    AppdataDBHandler appdataDbHandler;
    List<Outlets> outletsList, locationsList;
    Context context;
    List<Products> productsList, productCategories;
    List<Routes> routesList;
    /**
     * Reassigned by customerhistorydialog with the selected outlet's history rows.
     */
    List<OrderDetails> orderDetailsList = new ArrayList<>();
    List<String> outletNames, productNames, categoryNames, locationNames, appdataNames;
    /**
     * Lines added in the product dialog, keyed by product id; a second add of the same id
     * overwrites that line's quantity and price instead of appending.
     */
    List<Products> orderedProducts = new ArrayList<>();
    List<Promotions> promotionsList = new ArrayList<>();
    List<Appdata> appdataList;
    JSONParser jsonParser = new JSONParser();
    ImageView orderImageView;
    Integer counter = 0;
    String skipReason = "";
    /**
     * Last known coordinates; they stay 0 until the first fix arrives and are stored with the
     * order as strings.
     */
    double latitude = 0, longitude = 0;
    ProgressDialog savingDialog, imageProgressDialog;
    private MainActivity mainActivity;
    private Location lastLocation;
    private int deliveryYear, deliveryMonth, deliveryDay;
    /**
     * Base64 text of the invoice or delivery photo; submitform blocks saving while it is still
     * empty.
     */
    String photoEncoded = "";
    File photoDirectory;
    String photoPlaceholder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps orderedProducts, photoPath, photoEncoded and the route
        // fields across activity recreation, while onCreateView rebinds the new views.
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Add this line in order for this fragment to handle menu events.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
    }

    /**
     * Of the menu items touched here, only refresh is left visible on this screen.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu){
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.overflow_menu).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(true);
        menu.findItem(R.id.newphoto).setVisible(false);
        menu.findItem(R.id.resendorder).setVisible(false);
        menu.findItem(R.id.timesheet).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // Layout lookups, typefaces and database handlers are all set up before any spinner is
        // filled, because the fill methods use context and the handlers.
        View rootView = inflater.inflate(R.layout.orderform, null);

        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");

        // context must be assigned before PaymentMethod and EntryType run below, since their
        // adapters are built with it.
        context = getActivity();
        loginPrefs = getActivity().getSharedPreferences("login", MODE_PRIVATE);
        productsDbHandler = new ProductsDBHandler(getActivity());
        outletsDbHandler = new OutletsDBHandler(getActivity());
        ordersDbHandler = new OrdersDbHandler(getActivity());
        promotionsDbHandler = new PromotionsDBHandler(getActivity());
        appdataDbHandler = new AppdataDBHandler(getActivity());

        //----- Start getting layout views -----
        customerHistoryButton = rootView.findViewById(R.id.vcustomerhistory);
        addProductButton = rootView.findViewById(R.id.addproduct);
        skipOrderButton = rootView.findViewById(R.id.skiporder);
        submitOrderButton = rootView.findViewById(R.id.submitorder);
        imageButton = rootView.findViewById(R.id.image_btn);
        shopsSpinner = (Spinner) rootView.findViewById(R.id.shopslist);
        paymentMethodSpinner = (Spinner) rootView.findViewById(R.id.payment_method);
        entryTypeSpinner = (Spinner) rootView.findViewById(R.id.entry_type);
        locationSpinner = (Spinner) rootView.findViewById(R.id.shoplocation);
        categorySpinner = (Spinner) rootView.findViewById(R.id.shopcatgory);
        listViewLayout = (LinearLayout) rootView.findViewById(R.id.linear_listview);
        addShopLayout = (LinearLayout) rootView.findViewById(R.id.addshop);
        addNewShopLayout = (LinearLayout) rootView.findViewById(R.id.addnewshop);
        shopDetailsLayout = (LinearLayout) rootView.findViewById(R.id.shopdetails);
        addLocationLayout = (LinearLayout) rootView.findViewById(R.id.addlocation);
        orderBookersLayout = (LinearLayout) rootView.findViewById(R.id.orderbookers);
        orderImageView = (ImageView) rootView.findViewById(R.id.order_image);
        orderNumberEdit = rootView.findViewById(R.id.order_number);

        addShopLayout.setVisibility(GONE);
        addNewShopLayout.setVisibility(GONE);
        shopDetailsLayout.setVisibility(GONE);
        addLocationLayout.setVisibility(GONE);
        orderBookersLayout.setVisibility(GONE);

        // Both spinners are filled from app data rows, looked up by these category labels.
        PaymentMethod("Payment Method");
        EntryType("Entry Type");

        //Populate edit fields
        outletNameEdit = (EditText) rootView.findViewById(R.id.add_outlet_name);
        outletPhoneEdit = rootView.findViewById(R.id.add_outlet_phoneno);
        locationNameEdit = rootView.findViewById(R.id.add_location_name);
        deliveryDateEdit = rootView.findViewById(R.id.exp_delivery_date);

        //Get Todays Date + 1
        Calendar c = Calendar.getInstance();
        // The default delivery date is tomorrow. Calendar months are zero-based, so one is added
        // for display; month index 11 prints as 12, and single-digit values are not zero-padded.
        c.add(Calendar.DAY_OF_MONTH, 1);
        deliveryYear = c.get(Calendar.YEAR);
        deliveryMonth = c.get(Calendar.MONTH);
        deliveryDay = c.get(Calendar.DAY_OF_MONTH);

        String currentDate = deliveryYear + "-" + (deliveryMonth + 1) + "-" + deliveryDay;
        deliveryDateEdit.setText(currentDate);

        // The picker always opens on the default delivery date held in deliveryYear, deliveryMonth
        // and deliveryDay, not on a date chosen earlier. The chosen date goes back into the field
        // in the same year-month-day text format.
        deliveryDateEdit.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String currentDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                        deliveryDateEdit.setText(currentDate);
                    }
                }, deliveryYear, deliveryMonth, deliveryDay);
                datePickerDialog.show();
            }
        });
        //ends

        // -------  get Day of the week ----- //
        Calendar today = Calendar.getInstance(TimeZone.getDefault());
        // Only the weekday name is used, so these week settings do not change todayName.
        today.setMinimalDaysInFirstWeek(5);
        today.setFirstDayOfWeek(Calendar.MONDAY); // SUN = 1, MON = 2, TUE = 3...
        SimpleDateFormat fmt = new SimpleDateFormat("EEE", Locale.ENGLISH);
        // The abbreviation is always English, whatever the device locale. Upper-cased, it is the
        // day key passed to TodaysRoute.
        todayName = fmt.format(today.getTime());
        Log.i("Todays Day ", todayName.toString());

        // Get list of shops assigned to that route
        todaysroute(todayName.toUpperCase(Locale.ENGLISH), "1");
        // Must run after todaysroute, because it loads the outlets for the routeId that
        // todaysroute just set; with no route found, routeId is still "0".
        OutletList();

        //----- Check Route if available otherwise prompt the warning for missing uploads.
        if (routeId.equals("0") || routeId.equals("")) {
            // The route check happens once on screen creation; the same check guards adding a new
            // outlet and submitting.
            Toast.makeText(context, "No Route Found,Please Refresh your application to load your Route", Toast.LENGTH_LONG).show();
        }

        //Hide Order Histroy Button
        customerHistoryButton.setVisibility(GONE);
        // Spinner positions match outletsList indexes because OutletList built the names from that
        // list in order, so the selected position indexes the outlet directly. The placeholder
        // labels are recognised by their text.
        shopsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Choosing "New Outlet" shows the new-outlet fields and loads the location
                // spinner. saveorderlocal later reads locationsList for a new outlet, so this is
                // what fills that list.
                if (shopsSpinner.getSelectedItem().equals("New Outlet")) {
                    customerHistoryButton.setVisibility(GONE);
                    if (!routeId.equals("0") && !routeId.equals("")) {
                        getshoplocation();
                        addShopLayout.setVisibility(VISIBLE);
                        addNewShopLayout.setVisibility(VISIBLE);
                        addNewShopLayout.setVisibility(VISIBLE);
                        shopDetailsLayout.setVisibility(VISIBLE);
                    } else {
                        Toast.makeText(context, "No Route Found,Please Refresh your application to load your Route and add Outlet ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    customerHistoryButton.setVisibility(GONE);
                    //Hide the Add new shop layout
                    addShopLayout.setVisibility(GONE);
                    addNewShopLayout.setVisibility(GONE);
                    addNewShopLayout.setVisibility(GONE);
                    shopDetailsLayout.setVisibility(GONE);

                    // For an existing outlet only shopId is taken here; the phone number is
                    // checked again in submitform.
                    if (!shopsSpinner.getSelectedItem().equals("Select Outlet")) {
                        customerHistoryButton.setVisibility(GONE);
                        Outlets shop = outletsList.get(shopsSpinner.getSelectedItemPosition());
                        final String phonenumber = shop.get_phonenumber();
                        shopId = shop.get_shopid();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Handle Entry Type Spinner
        entryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The extra order fields are shown only when the entry type reads exactly "Order".
                if (entryTypeSpinner.getSelectedItem().equals("Order")) {
                    orderBookersLayout.setVisibility(VISIBLE);
                } else {
                    orderBookersLayout.setVisibility(GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Handle Location Spinner
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The free-text location name is only needed when "New Location" is picked;
                // submitform then requires it.
                if (locationSpinner.getSelectedItem().equals("New Location")) {
                    addLocationLayout.setVisibility(VISIBLE);
                } else {
                    addLocationLayout.setVisibility(GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        totalCostView = (TextView) rootView.findViewById(R.id.totalcost);
        vatView = (TextView) rootView.findViewById(R.id.vat);
        //Button listener for customer History
        customerHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the shopId last set by the outlet spinner, which stays "0" until an
                // existing outlet is chosen.
                customerhistorydialog(shopId);
            }
        });
        //Button listener for add new product
        addProductButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productsdialog();
            }
        });

        //Button listener for skip order
        skipOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skiporderdialog();
            }
        });
        //Button listener for Image Order
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo flow stores the camera result in photoPath and photoEncoded;
                // photoPlaceholder is only cleared here.
                photoPlaceholder = "";
                selectDisplayImage();
            }
        });

        //Button listener for submit order
        submitOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Check Route if available otherwise prompt the warning for missing uploads.
                if (!routeId.equals("0") && !routeId.equals("")) {
                    // submitform validates the form and, if every check passes, starts the GPS
                    // wait and then the save.
                    submitform();
                } else {
                    Toast.makeText(context, "No Route Found,Please Refresh your application to load your Route", Toast.LENGTH_LONG).show();
                }
            }
        });
        //Get Previously Added Products
        updateOrderList();
        return rootView;
    }

    /**
     * Collects every validation failure into one flag so several messages can appear in one press;
     * saving only starts when error is still 0. A skip runs through here too, so a skipped visit
     * still needs an outlet, an entry type, a photo and an invoice or delivery number.
     */
    public void submitform() {
        int error = 0;
        //Validate select outlet
        if (shopsSpinner.getSelectedItem().equals("Select Outlet")) {
            // Placeholder rows are compared by their exact label text, so renaming them in the
            // source data changes these checks.
            error = 1;
            Toast.makeText(context, "Please Select Shop Name", Toast.LENGTH_LONG).show();
        } else if (shopsSpinner.getSelectedItem().equals("New Outlet")) {
            if (outletNameEdit.getText().toString().length() == 0) {
                error = 1;
                Toast.makeText(getActivity(), "Outlet Name is required", Toast.LENGTH_LONG).show();
                outletNameEdit.setError("Please Enter the Outlet Name!");
            } else if (!ValidateOutlateName(outletNameEdit.getText().toString())) {
                // See ValidateOutlateName: 3 to 40 letters, digits or spaces, so "ab" fails and
                // "Shop 12" passes.
                error = 1;
                Toast.makeText(getActivity(), "Outlate Name is Not Valid,Ensure only Letters and Numbers are entered", Toast.LENGTH_LONG).show();
                outletNameEdit.setError("Please Enter the Correct Outlet Name,Ensure only Letters and Numbers are entered!");
            }

            if (outletPhoneEdit.getText().toString().length() == 0) {
                error = 1;
                Toast.makeText(getActivity(), "Outlet Phone Number is required", Toast.LENGTH_LONG).show();
                outletPhoneEdit.setError("Please Enter Phone Number!");
            }

            //Validate Location Entry
            if (locationSpinner.getSelectedItem().equals("Select Location")) {
                // Location and category are only checked for a new outlet, because an existing
                // outlet already has them.
                error = 1;
                Toast.makeText(context, "Please Select Outlet Location", Toast.LENGTH_LONG).show();
            } else if (locationSpinner.getSelectedItem().equals("New Location")) {
                if (locationNameEdit.getText().toString().length() == 0) {
                    error = 1;
                    Toast.makeText(getActivity(), "Location Name is required", Toast.LENGTH_LONG).show();
                    locationNameEdit.setError("Please Enter Location Name!");
                }
            }

            //Category Validation
            if (categorySpinner.getSelectedItem().equals("Select Category")) {
                error = 1;
                Toast.makeText(context, "Please Select Outlet Category", Toast.LENGTH_LONG).show();
            }


        } else {
            // An existing outlet whose stored phone is "0", "1" or empty counts as having no
            // phone, so the form then requires one and saveorderlocal copies it from the field.
            Outlets shop = outletsList.get(shopsSpinner.getSelectedItemPosition());
            final String phonenumber = shop.get_phonenumber();
            if (phonenumber.equals("0") || phonenumber.equals("1") || phonenumber.equals("")) {
                if (outletPhoneEdit.getText().toString().length() == 0) {
                    error = 1;
                    Toast.makeText(getActivity(), "Outlet Phone Number is required", Toast.LENGTH_SHORT).show();
                    outletPhoneEdit.setError("Please Enter Phone Number!");
                }
            }

        }

        //Validate on Entry Type
        if (entryTypeSpinner.getSelectedItem().equals("Please Select")) {
            // Entry type, photo and number form one else-if chain, so only the first missing item
            // of the three is reported on each press.
            error = 1;
            Toast.makeText(context, "Select entry type to continue", Toast.LENGTH_LONG).show();
        } else if (photoEncoded == "") {
            error = 1;
            Toast.makeText(context, "INV/DEL Photo is required", Toast.LENGTH_LONG).show();
        } else if (orderNumberEdit.getText().toString().equals("")) {
            error = 1;
            orderNumberEdit.setError("Invoice / Delivery Number is required!");
            Toast.makeText(context, "Invoice / Delivery Number is required", Toast.LENGTH_LONG).show();
        }

        //Product Selection Validation
        if (orderedProducts.size() == 0) {
            // An empty product list is accepted only when the skip dialog has set skipReason;
            // otherwise at least one product is required.
            Log.i("skipcheck.toString() ", skipReason.toString());
            if (skipReason.toString().equals("")) {
                Toast.makeText(getActivity(), "Kindly Select Products / Skip option to continue", Toast.LENGTH_SHORT).show();
                error = 1;
            }
        }

        if (error == 0) {
            // The dialog stays up through the GPS wait; waitForLocation replaces it with a saving
            // dialog before it calls saveorderlocal.
            savingDialog = ProgressDialog.show(getActivity(), "", "Searching for GPS Please wait...", true);
            waitForLocation(1);
        }

    }

    /**
     * Builds a dialog listing the outlet's past order lines from ordersDbHandler.CustomerHistory,
     * one inflated row per line with alternating grey and white backgrounds. When no lines come
     * back, it shows a message in the title view instead.
     */
    public void customerhistorydialog(String shopid) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.customerhistory);
        dialog.setTitle("Customer History");

        //Find the history Views
        historyTitleView = (TextView) dialog.findViewById(R.id.historytitle);
        // Load the order history of this shop
        orderDetailsList = ordersDbHandler.CustomerHistory(String.valueOf(shopid));

        // Create Linear Layout
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linear_listview);

        // Rows are inflated with the activity, so nothing is built once the fragment is detached.
        if (getActivity() == null) {
            return;
        }

        if (orderDetailsList.size() != 0) {
            linearLayout.removeAllViews();
            for (int i = 0; i < orderDetailsList.size(); i++) {
                Log.i("Orders Details", orderDetailsList.get(i).get_distribution().toString());
                View view = View.inflate(getActivity(), R.layout.orderhistory_list, null);
                int bg = 0;
                // Even rows get a light grey background and odd rows white, so rows 0, 2 and 4 are
                // grey.
                if (i % 2 == 0) {
                    bg = Color.rgb(241, 241, 241);
                } else {
                    bg = Color.WHITE;
                }
                view.setBackgroundColor(bg);

                //Find the Views
                TextView productName = (TextView) view.findViewById(R.id.product_name);
                TextView productQuantity = (TextView) view.findViewById(R.id.quantity);
                TextView productTotalCost = (TextView) view.findViewById(R.id.totalcost);
                TextView productDistribution = (TextView) view.findViewById(R.id.distribution);
                TextView dateText = (TextView) view.findViewById(R.id.orderdate);

                //Style the text
                productName.setTextSize(12);
                productName.setTypeface(regularTypeface);
                productQuantity.setTextSize(12);
                productQuantity.setTypeface(regularTypeface);
                productTotalCost.setTextSize(12);
                productTotalCost.setTypeface(regularTypeface);
                productDistribution.setTextSize(12);
                productDistribution.setTypeface(regularTypeface);
                dateText.setTextSize(10);
                dateText.setTypeface(regularTypeface);

                //Add the text
                dateText.setText(orderDetailsList.get(i).get_orderdate());
                productName.setText(orderDetailsList.get(i).get_product_id());
                productQuantity.setText(orderDetailsList.get(i).get_quantity());
                // The stored distribution flag "1" shows as "A"; any other value shows as "N/A".
                if (orderDetailsList.get(i).get_distribution().toString().equals("1")) {
                    productDistribution.setText("A");
                } else {
                    productDistribution.setText("N/A");
                }

                productTotalCost.setText(orderDetailsList.get(i).get_sales_totalcost());
                linearLayout.addView(view);
            }
        } else {
            historyTitleView.setText("No Products Sold in the last 1 month");
        }
        dialog.show();
    }

    /**
     * Opens the product picker dialog. Picking a category loads that category's SKUs, and picking
     * a SKU fills the price and sets minimumPrice. Each validated add updates orderedProducts,
     * appends a row to the dialog's saved list and recalculates the form totals.
     */
    public void productsdialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.addproduct_screen);
        dialog.setTitle("Product Details");

        //Find the dialog Views
        productCategorySpinner = (Spinner) dialog.findViewById(R.id.productscategory);
        productSkuSpinner = (Spinner) dialog.findViewById(R.id.productsku);
        Button additemButton = (Button) dialog.findViewById(R.id.additem);
        Button doneButton = (Button) dialog.findViewById(R.id.done);
        LinearLayout listviewLayout = (LinearLayout) dialog.findViewById(R.id.saved_items);

        // Products Quantity
        quantityEdit = (EditText) dialog.findViewById(R.id.quantity);
        // quantityEdit and sellingPriceEdit are fields, so the listeners below read the views of
        // whichever dialog was opened last.
        sellingPriceEdit = (EditText) dialog.findViewById(R.id.selling_price);

        // Get All Products in the Local Database Categories
        getproductcat();

        //Select Category listner
        productCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Every category change reloads productsList; the SKU spinner positions then index
            // that list.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //Get Products based on category
                getproductlist(productCategorySpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Select Product Listner
        productSkuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //Check Normal Order Prices
                Products product = productsList.get(productSkuSpinner.getSelectedItemPosition());
                // The carton price is both the suggested selling price and the minimum allowed
                // one.
                sellingPriceEdit.setText(product.get_price_crtns());

                // A null carton price leaves minimumPrice at the previous SKU's value.
                if(product.get_price_crtns() != null){
                    minimumPrice = Double.valueOf(product.get_price_crtns());
                }

                Log.i("Product ID ", product.get_productid().toString());
                Log.i("Product Name ", product.get_productname().toString());
                // This only warns; adding the same product again replaces its quantity and price
                // through updateExistingProduct.
                if (containsProduct(orderedProducts, product.get_productid())) {
                    Toast toast = Toast.makeText(getActivity(), "Product Already Added, if you with to continue it will update the previous quantity", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Add Product Listner
        additemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int error = 0;
                // Old errors are cleared first, so only this press's failures stay marked.
                quantityEdit.setError(null);
                sellingPriceEdit.setError(null);

                //Select Category
                if(productCategorySpinner.getSelectedItem().equals("Select Category")){
                    // Category, SKU and quantity form one else-if chain, but the price checks
                    // below always run, so one press can show two messages.
                    error = 1;
                    Toast.makeText(context, "Please Select Product Category", Toast.LENGTH_LONG).show();
                } else if (productSkuSpinner.getSelectedItem().equals("Select Product")) {
                    error = 1;
                    Toast.makeText(context, "Please Select SKU to continue", Toast.LENGTH_LONG).show();
                } else if (quantityEdit.getText().toString().equals("")) {
                    error = 1;
                    quantityEdit.setError("Enter Product Quantity to continue");
                    Toast.makeText(context, "Please Enter Product Quantity to continue", Toast.LENGTH_LONG).show();
                }

                //Validate the selling price field
                if(sellingPriceEdit.getText().toString().equals("")){
                    error = 1;
                    sellingPriceEdit.setError("Enter Selling Price to continue");
                    Toast.makeText(context, "Please Enter Selling Price to continue", Toast.LENGTH_LONG).show();
                } else if(Double.valueOf(sellingPriceEdit.getText().toString()) < minimumPrice){
                    // Example: with a carton price of 100, entering 95 is rejected and 100 or more
                    // is accepted.
                    error = 1;
                    sellingPriceEdit.setError("Selling price is less than minimum price");
                    Toast.makeText(context, "Selling price is less than minimum price", Toast.LENGTH_LONG).show();
                }

                if (error == 0) {
                    // products is the same object as the productsList entry, so the setters below
                    // change that entry and the order list holds a reference to it.
                    Products product = productsList.get(productSkuSpinner.getSelectedItemPosition());
                    Products products = product;
                    products.set_productid(product.get_productid());
                    products.set_productname(product.get_productname().toString());
                    // The subcategory field receives the category name, which is then used as the
                    // name prefix in every list.
                    products.set_productsubcategory(product.get_productcategory());
                    products.set_price_crtns(product.get_price_crtns().toString());
                    products.set_price_pkts(product.get_price_pkts().toString());
                    products.set_productquantity(quantityEdit.getText().toString());
                    products.set_sellingprice(sellingPriceEdit.getText().toString());
                    products.set_distribution("Available");
                    // A matching product id updates the existing line in place; only a new id is
                    // appended.
                    boolean exist = updateExistingProduct(orderedProducts, products.get_productid(), quantityEdit.getText().toString(), sellingPriceEdit.getText().toString());
                    if (exist) {
                        Log.i("Product Exist  ", products.get_productname().toString());
                    } else {
                        orderedProducts.add(products);
                    }

                    Toast.makeText(context, products.get_productsubcategory()+" "+products.get_productname().toString() + " added successfully.", Toast.LENGTH_LONG).show();
                    // Only the quantity is cleared; the selling price stays for the next add.
                    quantityEdit.setText("");
                    LayoutInflater li = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view1 = li.inflate(R.layout.saved_item_list, null);

                    // Find views
                    TextView productid = (TextView) view1.findViewById(R.id.productid);
                    TextView productname = (TextView) view1.findViewById(R.id.productname);
                    TextView quantity = (TextView) view1.findViewById(R.id.quantity);

                    //Style the text
                    productname.setTextSize(12);
                    productname.setTypeface(regularTypeface);
                    quantity.setTextSize(12);
                    quantity.setTypeface(regularTypeface);
                    productname.setText(products.get_productsubcategory()+" - "+products.get_productname().toString());
                    quantity.setText(products.get_productquantity());
                    listviewLayout.addView(view1);
                    // Totals are recalculated after every add, so the form behind the dialog stays
                    // current.
                    updateOrderList();
                }
            }
        });

        doneButton.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick (View view){
                // Dismissing also redraws the main list, so the form matches orderedProducts even
                // if no item was added.
                dialog.dismiss();
                updateOrderList();
            }
        });
        dialog.show();
    }

    /**
     * Opens a dialog where a reason must be picked. Confirming stores it in skipReason and goes
     * straight to submitform when a route is loaded. Once skipReason is set, a visit with no
     * products passes validation and is saved with the status "Visited".
     */
    public void skiporderdialog(){
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.skiporder_screen);
        dialog.setTitle("Skip Order");

        //Find the dialog Views
        skipReasonSpinner = (Spinner) dialog.findViewById(R.id.skipreason);
        Button skipSubmitButton = (Button) dialog.findViewById(R.id.skipsubmit);


        skipSubmitButton.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick (View view){
                if (!skipReasonSpinner.getSelectedItem().toString().equals("SELECT REASON")) {
                    // skipReason stays set for the rest of this form, and saveorderlocal reads the
                    // spinner itself for the stored reason.
                    skipReason = skipReasonSpinner.getSelectedItem().toString();
                    dialog.dismiss();
                    //Check Route if available otherwise prompt the warning for missing uploads.
                    if (!routeId.equals("0") && !routeId.equals("")) {
                        // With no route the dialog closes without saving, though skipReason is
                        // already set.
                        submitform();
                    }
                } else {
                    Toast.makeText(context, "Please Select Reason to continue", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Looks up the route for the given weekday key and state through outletsDbHandler.TodaysRoute.
     * Only the first route returned is used for the activity title and for routeId, frequency and
     * week. With no match the title reads "No Route" and routeId keeps its value.
     */
    public void todaysroute(String todayname,String state){
        routesList = outletsDbHandler.TodaysRoute(todayname,state);

        // The cast to MainActivity means this fragment only works inside that activity.
        if (routesList.size()>0) {
            ((MainActivity) getActivity()).updatetitle(routesList.get(0).get_routename().toString()) ;
            routeId = routesList.get(0).get_routeid().toString();
            routeFrequency = routesList.get(0).get_route_frequency().toString();
            routeWeek = routesList.get(0).get_route_week().toString();
        } else {
            ((MainActivity) getActivity()).updatetitle("No Route");

        }
    }

    /**
     * Fills the outlet spinner from the outlets of routeId; the "Select Outlet" and "New Outlet"
     * checks depend on those labels being among the returned rows.
     */
    public void OutletList() {
        outletsList = outletsDbHandler.getRouteOutlets(routeId);
        outletNames = new ArrayList<String>();

        for (Outlets shop : outletsList) {
            outletNames.add(shop.get_shopname());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, outletNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shopsSpinner.setAdapter(dataAdapter);
    }

    /**
     * Fills the location spinner from every stored location, keeping locationsList aligned by
     * index with the spinner positions.
     */
    public void getshoplocation() {

        locationsList = outletsDbHandler.getLocations();
        locationNames = new ArrayList<String>();
        for (Outlets location : locationsList) {
            locationNames.add(location.get_outlet_location());
        }
        ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, locationNames);
        dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        locationSpinner.setAdapter(dataadapter);

    }

    /**
     * Reloads productsList for the category and rebuilds the SKU spinner, so positions keep
     * matching productsList indexes.
     */
    public void getproductlist(String category) {

        productsList = productsDbHandler.getAllProducts(category);
        productNames = new ArrayList<String>();
        for (Products products : productsList) {
            productNames.add(products.get_productname());
        }
        ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, productNames);
        dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productSkuSpinner.setAdapter(dataadapter);

    }

    /**
     * Fills the category spinner from the category values of the rows that getProductsCat returns.
     */
    public void getproductcat() {
        productCategories = productsDbHandler.getProductsCat();
        categoryNames = new ArrayList<String>();

        for (Products products : productCategories) {
            categoryNames.add(products.get_productcategory());
        }
        ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, categoryNames);
        dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productCategorySpinner.setAdapter(dataadapter);

    }

    /**
     * Fills the payment spinner from the app data rows of the given type, then preselects the
     * first entry matching the label below. If none matches, the first entry stays selected.
     */
    public void PaymentMethod(String type) {

        appdataList = appdataDbHandler.getAllAppdata(type);
        appdataNames = new ArrayList<String>();
        for (Appdata appdata : appdataList) {
            appdataNames.add(appdata.get_appdataname());
        }
        ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, appdataNames);
        dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentMethodSpinner.setAdapter(dataadapter);

        /**
         *****************************************************************
         * Select payment method by default
         *****************************************************************
         */
        for(int i = 0; i < paymentMethodSpinner.getCount(); i++){
            if(paymentMethodSpinner.getItemAtPosition(i).toString().equals("M-Pesa")){
                paymentMethodSpinner.setSelection(i);
                break;
            }
        }

    }

    /**
     * Same fill as PaymentMethod, without a default selection; both methods reuse appdataList and
     * appdataNames.
     */
    public void EntryType(String type) {

        appdataList = appdataDbHandler.getAllAppdata(type);
        appdataNames = new ArrayList<String>();
        for (Appdata appdata : appdataList) {
            appdataNames.add(appdata.get_appdataname());
        }
        ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, appdataNames);
        dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        entryTypeSpinner.setAdapter(dataadapter);

    }

    /**
     * Returns the layout that updateOrderList fills with order lines.
     */
    public LinearLayout getListView() {
        return listViewLayout;
    }

    /**
     * Returns true only when there is an active network that is connected or connecting, is
     * available and is connected; a null active network gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
        return isConnected;
    }

    /**
     * Rebuilds the order list view from orderedProducts and recomputes the cost total, the selling
     * total and VAT. With no products it returns without touching the views or labels, though the
     * totals are still reset to zero.
     */
    private void updateOrderList(){

        // Inflation goes through the activity, so the method does nothing while the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }
        //Variables
        totalCost = 0.00;
        // Resetting before the loop keeps repeated calls from adding the same lines twice.
        totalAmount = 0.00;
        vatAmount = 0.00;

        //Check if there are ordered products
        if (orderedProducts.size() != 0) {
            // Old rows are removed first so every call shows each product exactly once.
            listViewLayout.removeAllViews();
            for (int i = 0; i < orderedProducts.size(); i++) {
                LayoutInflater li = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = li.inflate(R.layout.activity_order_list, null);
                int bg = 0;
                if (i % 2 == 0) {
                    bg = Color.rgb(241, 241, 241);
                } else {
                    bg = Color.WHITE;
                }

                v.setBackgroundColor(bg);
                TextView productIdView = (TextView) v.findViewById(R.id.productid);

                TextView productName = (TextView) v.findViewById(R.id.productname);
                TextView productPrice = (TextView) v.findViewById(R.id.productcost);
                TextView productQuantity = (TextView) v.findViewById(R.id.quantity);
                TextView productTotalCost = (TextView) v.findViewById(R.id.totalcost);

                //Style the text
                productName.setTextSize(12);
                productName.setTypeface(regularTypeface);
                productPrice.setTextSize(12);
                productPrice.setTypeface(regularTypeface);
                productQuantity.setTextSize(12);
                productQuantity.setTypeface(regularTypeface);
                productTotalCost.setTextSize(12);
                productTotalCost.setTypeface(regularTypeface);

                Log.i("Product ID ", orderedProducts.get(i).get_productid().toString());
                productIdView.setText(orderedProducts.get(i).get_productid().toString());
                productName.setText(orderedProducts.get(i).get_productsubcategory()+" - "+orderedProducts.get(i).get_productname());

                final String productCotnCost = orderedProducts.get(i).get_price_crtns();
                productQuantity.setText(orderedProducts.get(i).get_productquantity());
                productPrice.setText(orderedProducts.get(i).get_sellingprice());
                Double costTotal = 0.00;

                // Cost uses the carton price and the display uses the selling price. Example:
                // carton 100, selling 120, quantity 3 gives a cost of 300 and a selling total of
                // 360.
                costTotal = Double.valueOf(productCotnCost) * Double.valueOf(orderedProducts.get(i).get_productquantity());
                Double sellingTotal = Double.valueOf(orderedProducts.get(i).get_sellingprice()) * Double.valueOf(orderedProducts.get(i).get_productquantity());
                productTotalCost.setText(String.format("%.2f", sellingTotal));
                totalCost += costTotal;
                totalAmount += sellingTotal;

                listViewLayout.addView(v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast toast = Toast.makeText(getActivity(), "Clicked item;" + productName.getText().toString(), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
            }

            //Calculate Vat
            totalCostView.setText("Total: " + String.format("%.2f", totalAmount));
            // VAT is taken as included in the total at 16 percent. Example: a total of 1160 gives
            // 1160 minus 1000, so VAT is 160.00.
            vatAmount = totalAmount - (totalAmount / 1.16);
            vatView.setText("VAT: " + String.format("%.2f", vatAmount));
        }

    }

    /**
     * Saves the visit after a 500 ms delay while the saving dialog is showing. It first inserts
     * the order header, then uses the returned row id to insert one detail row per ordered
     * product. On success it starts UpdateService and opens MyOrders; on failure it drops the
     * dialog and shows an error toast.
     */
    public void saveorderlocal() {

        new Handler().postDelayed(new Runnable() {
            public void run() {

                String shopId = "0";
                Integer routeIDs = 0;
                // The header starts from the selected spinner row; for a new outlet most of these
                // values are replaced below.
                Outlets shop = outletsList.get(shopsSpinner.getSelectedItemPosition());
                shopId = shop.get_shopid().toString();
                routeIDs = shop.get_shoprouteid();
                shopName = shop.get_shopname().toString();

                String stateId = "ON";
                Integer new_shop = shop.get_new_shop();
                String order_status = "";
                String skip_reason = "";

                Date dt = new Date();

                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentDate = dateformat.format(dt);

                //Determine Order Status (Success or Visited)
                if (!skipReason.toString().equals("")) {
                    // A non-empty skipReason marks the visit "Visited" with the reason read from
                    // the skip spinner, which exists because only that dialog sets skipReason.
                    order_status = "Visited";
                    skip_reason = skipReasonSpinner.getSelectedItem().toString();
                } else {
                    order_status = "Successful";
                }

                // A new outlet is stored with new_shop 2, or 3 when its location is new as well.
                // Both routeId and the salers_type preference must hold integer text, because
                // Integer.valueOf throws on anything else.
                if(shopsSpinner.getSelectedItem().equals("New Outlet")) {
                    shopName = outletNameEdit.getText().toString();
                    Outlets location = locationsList.get(locationSpinner.getSelectedItemPosition());

                    locationId = location.get_outlet_location_id().toString();
                    phoneNumber = outletPhoneEdit.getText().toString();
                    new_shop = 2;
                    outletCategory = categorySpinner.getSelectedItem().toString();

                    //Check for new location also
                    if (locationSpinner.getSelectedItem().equals("New Location")){
                        // For a new location, the typed name takes the place of the location id
                        // and is also stored as a location row.
                        new_shop = 3;
                        locationId = locationNameEdit.getText().toString();
                        //Add Location to the database
                        outletsDbHandler.addLocations(new Locations(0,locationId));
                    }
                    //Save the new shop on a local db
                    shopId = routeId;
                    // The new outlet takes routeId as its shop id and route ids, since it has no
                    // shop id of its own yet.
                    routeIDs = Integer.valueOf(shopId);
                    outletsDbHandler.addShops(new Outlets(shopId, Integer.valueOf(routeId), shopName, phoneNumber, outletAddress, routeFrequency, routeWeek, "MON", Integer.valueOf(routeId), 1, locationId,"0","0", 0));

                } else if (shop.get_phonenumber().equals("0") || shop.get_phonenumber().equals("1") || shop.get_phonenumber().equals("")) {
                    // Without this, phoneNumber keeps its last value, which is "0" unless a new
                    // outlet set it earlier.
                    phoneNumber = outletPhoneEdit.getText().toString();
                }


                //Create Order
                Long order_id = ordersDbHandler.addOrders(new Orders(loginPrefs.getString("saler_id", ""), shopId, routeIDs, routeId, stateId, Integer.valueOf(loginPrefs.getString("salers_type", "")), paymentMethodSpinner.getSelectedItem().toString(), deliveryDateEdit.getText().toString(), entryTypeSpinner.getSelectedItem().toString(), String.valueOf(latitude), String.valueOf(longitude), String.format("%.2f", totalCost), String.format("%.2f", totalAmount), order_status, skip_reason, currentDate, shopName, new_shop,locationId,phoneNumber,outletAddress,outletCategory,photoEncoded,orderNumberEdit.getText().toString(), 0));

                // addOrders returning -1 is treated as a failed insert. Otherwise the id links the
                // detail rows, and UpdateService is started after they are written.
                if (order_id != -1){

                    if (orderedProducts.size() != 0 || promotionsList.size() != 0) {

                        if (orderedProducts.size() != 0) {
                            for (int i = 0; i < orderedProducts.size(); i++) {

                                Integer distribution = 0;
                                // Lines added through the product dialog are all marked
                                // "Available", which is stored as 1.
                                if (orderedProducts.get(i).get_distribution().equals("Available")) {
                                    distribution = 1;
                                } else {
                                    distribution = 0;
                                }
                                Double costTotal = 0.00;
                                Double sellingTotal = 0.00;
                                costTotal = Double.valueOf(orderedProducts.get(i).get_price_crtns()) * Double.valueOf(orderedProducts.get(i).get_productquantity());
                                sellingTotal = Double.valueOf(orderedProducts.get(i).get_sellingprice()) * Double.valueOf(orderedProducts.get(i).get_productquantity());

                                // The detail row repeats the per-line selling and cost totals with
                                // two decimals, computed the same way as in updateOrderList.
                                ordersDbHandler.addOrdersDetails(new OrderDetails(Integer.valueOf(order_id.intValue()), orderedProducts.get(i).get_productid().toString(), orderedProducts.get(i).get_productquantity().toString(), orderedProducts.get(i).get_sellingprice().toString(),String.format("%.2f", sellingTotal), String.format("%.2f", costTotal), distribution.toString()));
                            }
                        }

                    }

                    //Start upload service
                    getActivity().startService(new Intent(getActivity(), UpdateService.class));

                    //Show toast the record was added successfully
                    new Handler().postDelayed(new Runnable() {

                                                  public void run() {
                                                      // After 1.5 seconds the saving dialog closes and
                                                      // MyOrders replaces the form.
                                                      // commitAllowingStateLoss lets the swap go through
                                                      // even after the activity's state has been saved.
                                                      if (savingDialog != null && savingDialog.isShowing()) {
                                                          savingDialog.dismiss();
                                                      }

                                                      //Notify the user that the record has been saved successful
                                                      Toast.makeText(getActivity(), "Record Successfully Recorded", Toast.LENGTH_SHORT).show();
                                                      //Start the my orders screen
                                                      getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyOrders()).commitAllowingStateLoss();

                                                  }
                                              }

                            , 1500);

                } else {
                    if (savingDialog != null && savingDialog.isShowing()) {
                        savingDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), "Error Occurred While Recording Sales Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, 500);

    }

    /**
     * Finds the first line with the same product id and overwrites its quantity and selling price,
     * returning true. It returns false when no line matches, so the caller appends a new line.
     */
    boolean updateExistingProduct(List<Products> list, String productid, String quantity, String sellingPrice) {
        for (Products item : list) {
            if (item.get_productid().equals(productid)) {
                item.set_productquantity(quantity);
                item.set_sellingprice(sellingPrice);
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search by product id; it returns true on the first match and false for an empty list.
     */
    boolean containsProduct(List<Products> list, String productid) {
        for (Products item : list) {
            if (item.get_productid().equals(productid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits 1.5 seconds per step. Called with 1, it reads lastLocation, schedules itself with 2,
     * reads again and then saves, so about 3 seconds pass. Without a fix in that time the
     * coordinates keep their previous values, which start at 0.
     */
    private void waitForLocation(final Integer count) {
        // Read the last acquired location twice before saving the order
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Check if we have location updates
                if (lastLocation != null) {
                    // onAcquireLocation already copies each fix, so this read only repeats the
                    // latest one.
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                }

                // Retry until the second attempt, then save
                if(count != 2){
                    // Any count other than 2 recurses with count plus one, so a start value above
                    // 2 would never reach the save branch.
                    waitForLocation(count + 1);
                } else {
                    Log.i("lat  ", String.valueOf(latitude));
                    Log.i("long  ", String.valueOf(longitude));
                    if (savingDialog != null && savingDialog.isShowing()) {
                        savingDialog.dismiss();
                    }
                    // Replaces the GPS dialog so that saveorderlocal can close it when the insert
                    // finishes.
                    savingDialog = ProgressDialog.show(getActivity(), "", "Saving Record Please wait...", true);
                    saveorderlocal();
                }

            }
        }, 1500);
    }

    /**
     * The pattern is anchored at both ends, so find() must match the whole name: 3 to 40
     * characters of letters, digits or whitespace.
     */
    public static boolean ValidateOutlateName(String outlateName) {
        final String ALPHA_NUMERIC_STRING = "^[a-zA-Z0-9\\s]{3,40}$";
        CharSequence inputStr = outlateName;

        Pattern pattern = Pattern.compile(ALPHA_NUMERIC_STRING, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.find();
    }

    //Take a photo of the invoice / delivery note
    public void selectDisplayImage() {
        // Shows a two-option dialog. "Take Photo" creates a timestamped JPEG path under the public
        // Pictures directory and launches the camera with request code 2 to write there.
        final CharSequence[] options = {"Take Photo", "Cancel"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    // mkdir creates only the last folder, and its result is not checked.
                    photoDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "SampleCo", "");
                    if(!photoDirectory.exists()) {
                        photoDirectory.mkdir();
                    }

                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    // photoPath is kept in a field because onActivityResult reads it later to load
                    // and delete the capture.
                    photoPath = photoDirectory.getAbsolutePath() + "/IMG_" + timeStamp + ".jpg";

                    final File file = new File(photoPath);
                    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    if (file != null) {
                        // On API 19 and below a file URI is passed directly; newer versions get a
                        // FileProvider content URI, since recent Android versions reject file URIs
                        // shared with other apps.
                        if(Build.VERSION.SDK_INT <= 19) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.quarivio.menengai.provider", file));
                        }

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Request code 2 is what onActivityResult matches to process the capture.
                        startActivityForResult(intent, 2);
                    }

                } else if (options[item].equals("Cancel")) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
        // The dialog is shown only while the activity is alive and not finishing.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    builder.show();
                }
            }
        });
    }

    /**
     * Handles two request codes. Code 2 processes the camera photo 3 seconds later behind a
     * progress dialog: compress, display, Base64-encode, then delete the file. Code 1, with an OK
     * result, restarts the location lookup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                /**
                 * *****************************************************************
                 * Camera feedback
                 * *****************************************************************
                 */
                case 2: {

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        imageProgressDialog = ProgressDialog.show(getActivity(), "", "Processing Image Please Wait...", true);
                    }
                    // The 3-second delay runs on the main thread and gives the progress dialog
                    // time to appear before compression starts.
                    new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {

                                File image = new File(photoPath);
                                // A null bitmap means compression failed; photoEncoded then keeps
                                // its previous value, which is empty if no photo was taken before.
                                Bitmap myBitmap = compressImage(image);

                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    if (imageProgressDialog != null && imageProgressDialog.isShowing()) {
                                        imageProgressDialog.dismiss();
                                    }
                                }

                                if (myBitmap != null) {
                                    orderImageView.setImageBitmap(myBitmap);
                                    // The Base64 text is what saveorderlocal stores with the
                                    // order.
                                    photoEncoded = BitMapToString(myBitmap);
                                }
                                // The capture is deleted even when compression failed, leaving
                                // only the encoded copy in memory.
                                image.delete();

                            }
                        }, 3000
                    );
                }
                break;
            }
        }

        // Checked outside the switch, so it applies no matter which branch ran above.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            gpsTracker.findLocation(this);
        }
    }

    /**
     * Scales the capture down to at most 640 by 480 and loads it as a bitmap with the Compressor
     * library. Any exception or out-of-memory error returns null.
     */
    public Bitmap compressImage(File image) {
        Log.i("imageUri", image.getAbsolutePath());
        try {
            return new Compressor(getActivity())
                .setMaxWidth(640)
                .setMaxHeight(480)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                .compressToBitmap(image.getAbsoluteFile());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes the bitmap as JPEG at quality 80 and returns it as Base64 DEFAULT text, which
     * includes line breaks. On an out-of-memory error it retries at quality 50; other exceptions
     * return null.
     */
    public String BitMapToString(Bitmap userImage1) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        userImage1.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] b = baos.toByteArray();
        String encodedImage = null;

        try {
            System.gc();
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // The retry recompresses from the bitmap into a new stream, so the larger byte array
            // can be freed first.
            baos = new ByteArrayOutputStream();
            userImage1.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            b = baos.toByteArray();
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            Log.e("EWN", "Out of memory error catched");
        }
        return encodedImage;
    }

    /**
     * Builds the GPS tracker once the view exists, before onResume uses it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        gpsTracker = new GPSTracker(mainActivity);
    }

    /**
     * Location updates start on every resume, with this fragment passed as the listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        gpsTracker.findLocation(this);
    }

    /**
     * Updates stop whenever the fragment is paused, so no fixes arrive while it is not visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        gpsTracker.stopUpdates();
    }

    /**
     * Restarts the location lookup only for the tracker's permission request, and only if the
     * first permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == GPSTracker.GPS_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            gpsTracker.findLocation(this);
        }
    }

    /**
     * Text messages from the tracker are ignored.
     */
    @Override
    public void onAcquireLocation(String message) {
    }

    /**
     * Keeps the newest fix and copies its coordinates, so they are ready when waitForLocation or
     * saveorderlocal read them.
     */
    @Override
    public void onAcquireLocation(Location newLocation) {
        lastLocation = newLocation;
        latitude = lastLocation.getLatitude();
        longitude = lastLocation.getLongitude();
        Log.i("A Lat", String.valueOf(latitude));
        Log.i("A Long", String.valueOf(longitude));
    }
}
