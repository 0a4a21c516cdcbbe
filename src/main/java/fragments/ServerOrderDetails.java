/*
 * Shows the items of one order that the server already holds, read from the local orders database
 * by the "order_id" argument, and lets the user edit or delete single items. Edits and deletes go
 * to server scripts as GET requests inside AsyncTasks. On success the change is written to the
 * local database and the fragment replaces itself with a fresh copy, which rebuilds the list. Row
 * buttons first store the chosen item's id and costs in shared fields, and the tasks read those
 * fields afterwards. A print dialog drives a Bluetooth fiscal printer: it selects and connects a
 * device, then prints a receipt of the non-deleted items or runs report and recovery commands,
 * each on a worker thread behind a blocking wait dialog.
 */
package fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mirivo.fiscalprinter.FiscalPrinterException;
import com.mirivo.fiscalprinter.FiscalResponse;
import com.mirivo.fiscalprinter.ken.FMP10KEN;
import com.quarivio.menengai.DeviceActivity;
import com.quarivio.menengai.MainActivity;
import com.quarivio.menengai.MyApplication;
import com.quarivio.menengai.R;

import database.Appdata;
import database.AppdataDBHandler;
import database.OrderDetails;
import database.OrderPromotions;
import database.Orders;
import database.OrdersDbHandler;
import database.Products;
import database.ProductsDBHandler;

import helpers.JSONParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be created with a Bundle holding "shop_name" and "order_id"; onCreateView reads both
 * without checks. The retained instance keeps the order totals and the printer connection fields
 * across configuration changes.
 */
public class ServerOrderDetails extends Fragment {

    /**
     * Script names are appended to the base URL from MyApplication.getUrl() to form the request
     * address for the delete and update tasks.
     */
    private static String deleteOrderItemScript = "deleteorderitem.php";
    private static String updateOrderItemScript = "updateorderitem.php";

    SharedPreferences loginPrefs;
    Typeface regularTypeface,boldTypeface;
    LinearLayout itemsContainer;
    TextView outletNameView,totalCostView;
    OrdersDbHandler ordersDb;
    ProductsDBHandler productsDb;
    /**
     * Holds the rows loaded by loadOrderItems; printReceipt reads this same list later, so the
     * receipt matches what is on screen.
     */
    List<OrderDetails> orderDetails = new ArrayList<OrderDetails>();
    List<OrderPromotions> orderPromotions = new ArrayList<OrderPromotions>();
    List<Orders> orders = new ArrayList<Orders>();
    TextView vatView;
    String shopName = "";
    String orderId = "0";
    String orderItemId="0";
    String entryType="0";
    Spinner categorySpinner, productSpinner, reasonSpinner;
    EditText quantityInput;
    List<String> categoryNames,productNames,appdataNames;
    List<Products> productCategories,selectableProducts;
    List<Appdata> appdataList;
    AppdataDBHandler appdataDb;
    /**
     * salesTotalCost and totalCost are the order header totals read in onCreateView. The item
     * fields hold the clicked row's costs, and the two "After" fields hold the new order totals
     * that a delete or update sends to the server and then stores locally.
     */
    Double salesTotalCost=0.00,sellingTotalCostAfter=0.00,totalCost=0.00,totalCostAfter=0.00,itemSellingTotalCost=0.00,itemTotalCost=0.00;
    private ProgressDialog progressDialog;
    JSONParser jsonParser = new JSONParser();
    /**
     * Raw "success" value from the last server reply; 5 is the value held before any reply and is
     * set again before each delete.
     */
    Integer resultCode = 5;
    // 1 = success, 2 = unreadable response, 3 = request failed, 4 = rejected by server
    Integer resultStatus = 0;
    /**
     * Cleared each time the edit dialog opens and filled with one product when Update is pressed;
     * UpdateOrderItemTask reads only element 0.
     */
    List<Products> selectedProducts = new ArrayList<Products>();
    /**
     * Running sums for the footer, reset at the start of every loadOrderItems call.
     */
    Double sellingTotal,grossTotal=0.00,vatAmount=0.00;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation, so the socket, printer and cost fields
        // are not lost on rotation.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Of the items toggled here, only refresh and new order stay visible while this screen is
        // shown.
        menu.findItem(R.id.overflow_menu).setVisible(false);
        menu.findItem(R.id.refresh).setVisible(true);
        menu.findItem(R.id.newphoto).setVisible(false);
        menu.findItem(R.id.neworder).setVisible(true);
        menu.findItem(R.id.resendorder).setVisible(false);
        menu.findItem(R.id.timesheet).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever the host container already shows before this layout is inflated, so the
        // new screen is not stacked over the old one.
        container.removeAllViews();
        View rootView = inflater.inflate(R.layout.sorderdetails, null);
        loginPrefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "opensans/OpenSans-Regular.ttf");

        itemsContainer = (LinearLayout) rootView.findViewById(R.id.linear_listview);
        totalCostView = (TextView) rootView.findViewById(R.id.totalcost);
        vatView = (TextView) rootView.findViewById(R.id.vat);
        TextView routeNameView = (TextView) rootView.findViewById(R.id.route_name);
        outletNameView = (TextView) rootView.findViewById(R.id.outlet_name);
        TextView orderTimeView = (TextView) rootView.findViewById(R.id.order_time);
        TextView totalCostLabelView = (TextView) rootView.findViewById(R.id.total_cost);

        outletNameView.setTextSize(14f);
        outletNameView.setTypeface(regularTypeface);
        orderTimeView.setTextSize(14f);
        orderTimeView.setTypeface(regularTypeface);
        totalCostLabelView.setTextSize(14f);
        totalCostLabelView.setTypeface(regularTypeface);

        ordersDb = new OrdersDbHandler(getActivity());
        productsDb= new ProductsDBHandler(getActivity());
        appdataDb=new AppdataDBHandler(getActivity());

        Button print = (Button) rootView.findViewById(R.id.printetr);
        print.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PrintDialog();
            }
        });

        shopName = getArguments().getString("shop_name");
        orderId = getArguments().getString("order_id");
        ((MainActivity) getActivity()).updatetitle(shopName);
        // Header values come from the first matching order only; when none matches, the totals
        // stay 0.00 and entryType stays "0".
        orders = ordersDb.ServerOrdersDetails(orderId);
        if (orders.size() != 0) {
            outletNameView.setText(orders.get(0).get_outlet_name().toString());
            // Reformats the stored "yyyy-MM-dd HH:mm:ss" time into a weekday, day, month and
            // 12-hour clock form; if parsing fails the time view is left empty.
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat writeFormat = new SimpleDateFormat("EEE dd MMM hh:mm:ss a");
            String formattedDate = "";
            try {
                Date date = readFormat.parse(orders.get(0).get_order_time());
                formattedDate = writeFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            orderTimeView.setText(formattedDate.toString());
            // Both header totals are kept as Doubles because the delete and update paths subtract
            // an item's cost from them to get the new order totals.
            salesTotalCost=Double.valueOf(orders.get(0).get_sales_total_cost());
            totalCost=Double.valueOf(orders.get(0).get_total_cost());
            Log.i("Total Cost Before",String.valueOf(salesTotalCost));
            totalCostLabelView.setText("Ksh. " + orders.get(0).get_sales_total_cost().toString());
            if (orders.get(0).get_Routeid().toString() != null) {
                routeNameView.setText(orders.get(0).get_Routeid().toString());
            }else{
                routeNameView.setText("");
            }
            entryType=orders.get(0).get_entry_type().toString();
            Log.i("Entry Type", entryType);
        }

        loadOrderItems();

        return rootView;

    }

    public LinearLayout getListView() {
        return itemsContainer;
    }

    /**
     * Builds one row view per order item and adds it to itemsContainer, summing the footer totals
     * as it goes. It is called once from onCreateView, and every refresh after an edit or delete
     * goes through a new fragment instance rather than a second call.
     */
    private void loadOrderItems() {

        orderDetails = ordersDb.ListServerOrdersDetails(orderId);
        // Returns before touching views if the fragment is no longer attached, since inflating
        // rows needs the activity.
        if (getActivity() == null)
            return;

        sellingTotal=0.00;
        grossTotal=0.00;
        vatAmount=0.00;
        // With no items, the footer views keep their layout text and no totals are written.
        if (orderDetails.size() != 0) {
            for (int i = 0; i < orderDetails.size(); i++) {
                View convertView = View.inflate(getActivity(),
                        R.layout.sorder_details_list, null);
                // Even rows get a light grey background and odd rows white, giving alternating
                // stripes.
                if (i % 2 == 0) {
                    convertView.setBackgroundColor(Color.rgb(241, 241, 241));
                } else {
                    convertView.setBackgroundColor(Color.WHITE);
                }

                final TextView orderDidView = (TextView) convertView.findViewById(R.id.order_did);
                final TextView productIdView = (TextView) convertView.findViewById(R.id.product_id);
                final TextView productNameView = (TextView) convertView.findViewById(R.id.product_name);
                final TextView quantityView = (TextView) convertView.findViewById(R.id.quantity);
                final TextView sellingPriceView = (TextView) convertView.findViewById(R.id.sellingprice);
                final TextView sellingTotalCostView = (TextView) convertView.findViewById(R.id.sellingtotalcost);
                final TextView itemTotalCostView = (TextView) convertView.findViewById(R.id.totalcost);
                final Button  deletedButton = (Button) convertView.findViewById(R.id.deleted);
                final ImageButton deleteButton = (ImageButton) convertView.findViewById(R.id.delete);
                final ImageButton editButton = (ImageButton)convertView.findViewById(R.id.edit);

                productNameView.setTextSize(12f);
                productNameView.setTypeface(regularTypeface);

                sellingPriceView.setTextSize(12f);
                sellingPriceView.setTypeface(regularTypeface);

                quantityView.setTextSize(12f);
                quantityView.setTypeface(regularTypeface);

                sellingTotalCostView.setTextSize(12f);
                sellingTotalCostView.setTypeface(regularTypeface);


                // The hidden id, product id and cost views act as per-row storage; the click
                // listeners below read their text back instead of indexing orderDetails.
                orderDidView.setText(orderDetails.get(i).get_orderitemid().toString());
                productIdView.setText(orderDetails.get(i).get_product_id());
                productNameView.setText(orderDetails.get(i).get_product_display());
                sellingPriceView.setText(orderDetails.get(i).get_selling_price());
                quantityView.setText(orderDetails.get(i).get_quantity());
                sellingTotalCostView.setText(orderDetails.get(i).get_sales_totalcost());
                itemTotalCostView.setText(orderDetails.get(i).get_item_totalcost());


                // Both row totals are price times quantity; for example a price of 120 and a
                // quantity of 3 adds 360 to each sum.
                Double rowSellingTotal = Double.valueOf(orderDetails.get(i).get_selling_price()) * Double.valueOf(orderDetails.get(i).get_quantity());
                Double rowGrossTotal = Double.valueOf(orderDetails.get(i).get_selling_price()) * Double.valueOf(orderDetails.get(i).get_quantity());
                // An item status of 1 marks a deleted item: it still appears in the list but adds
                // nothing to the totals.
                if(!orderDetails.get(i).get_itemstatus().equals(1)){
                    sellingTotal=sellingTotal+rowSellingTotal;
                    grossTotal=grossTotal+rowGrossTotal;
                }


                itemsContainer.addView(convertView);

                final TextView quantityLabel=quantityView;
                final TextView priceLabel=sellingPriceView;
                deleteButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                // Deleted items lose their edit and delete buttons and show the "deleted" marker
                // instead, so they cannot be changed again.
                if(orderDetails.get(i).get_itemstatus().equals(1)){
                    deleteButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.GONE);
                    deletedButton.setVisibility(View.VISIBLE);
                }

                // Each listener closes over its own row's views, so the ids and costs stored in
                // the shared fields always belong to the row that was tapped.
                editButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        orderItemId=orderDidView.getText().toString();
                        // Only the item's current costs are stored here; the new order totals are
                        // worked out in UpdateOrderItemTask once the new price and quantity are
                        // known.
                        itemSellingTotalCost=Double.valueOf(sellingTotalCostView.getText().toString());
                        itemTotalCost=Double.valueOf(itemTotalCostView.getText().toString());

                        productsdialog(productIdView.getText().toString(),productNameView.getText().toString(),quantityLabel.getText().toString(),priceLabel.getText().toString());
                    }
                });

                // The new totals are computed before the confirm dialog appears, e.g. an order
                // total of 1000 with a 200 item gives 800 to send if deletion is confirmed.
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        orderItemId=orderDidView.getText().toString();
                        itemSellingTotalCost=Double.valueOf(sellingTotalCostView.getText().toString());
                        sellingTotalCostAfter=(salesTotalCost-itemSellingTotalCost);
                        itemTotalCost=Double.valueOf(itemTotalCostView.getText().toString());
                        totalCostAfter=(totalCost-itemTotalCost);
                        Log.i("Sellin Total Cost After", String.valueOf(sellingTotalCostAfter));
                        resultCode = 5;
                        resultStatus = 0;
                        ConfirmDelete(productNameView.getText().toString());
                    }
                });

            }
            // The footer total includes VAT; for example a gross total of 116.00 gives a VAT line
            // of 116 - 100 = 16.00.
            totalCostView.setText("Total: " + String.format("%.2f", grossTotal));
            // VAT share of a total that includes 16% VAT
            vatAmount=grossTotal-(grossTotal/1.16);
            vatView.setText("VAT: "+ String.format("%.2f", vatAmount));
        }
    }

    /**
     * Opens the edit dialog already filled with the row's product, quantity and price. Pressing
     * the pencil button shows the category and product spinners so the product can be swapped;
     * Update checks the inputs, puts one product into selectedProducts and starts
     * UpdateOrderItemTask.
     */
    public void productsdialog(final String productIdText,final String productNameText,String productQuantityText,final String productSellingPriceText) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.editproduct_screen);
        dialog.setTitle("Edit Product Details");
        selectedProducts.clear();
        Log.i("Prod ID", productIdText.toString());
        Log.i("product Name", productNameText.toString());
        Log.i("Selling Price", productSellingPriceText.toString());

        categorySpinner = (Spinner) dialog.findViewById(R.id.productscategory);
        productSpinner = (Spinner) dialog.findViewById(R.id.productsku);
        reasonSpinner = (Spinner) dialog.findViewById(R.id.change_reason);

        // Change reasons are the appdata entries of type "Change Reason"; Update refuses to
        // continue while "Please Select" is chosen.
        ChangeReason("Change Reason");

        Button update = (Button) dialog.findViewById(R.id.update);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        ImageButton editProduct = (ImageButton) dialog.findViewById(R.id.editproduct);
        quantityInput = (EditText) dialog.findViewById(R.id.quantity);
        final TextView productNameView = (TextView) dialog.findViewById(R.id.productname);
        final TextView productIdView = (TextView) dialog.findViewById(R.id.productid);

        productNameView.setText(productNameText);
        productIdView.setText(productIdText);
        quantityInput.setText(productQuantityText);

        // Fills the category spinner and the product spinner with all products, so the product
        // list has entries before any category is picked.
        getproductcat();
        getproductlist("");

        // Picking a category reloads the product spinner with only that category's products, which
        // also replaces selectableProducts.
        categorySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getproductlist(categorySpinner.getSelectedItem().toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Also fires when the adapter is first set. Any entry other than the text "Select Product"
        // hides both spinners and shows the chosen product's name and id in the dialog.
        productSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Products selectedProduct;
                // The spinner position indexes selectableProducts directly; this holds because
                // getproductlist builds the name list in the same order.
                selectedProduct = selectableProducts.get(productSpinner.getSelectedItemPosition());

                if (!productSpinner.getSelectedItem().equals("Select Product")) {
                    categorySpinner.setVisibility(View.GONE);
                    productSpinner.setVisibility(View.GONE);
                    productNameView.setText(selectedProduct.get_productname());
                    productIdView.setText(String.valueOf(selectedProduct.get_productid()));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The spinners start hidden; the edit button is the only way to show them.
        categorySpinner.setVisibility(View.GONE);
        productSpinner.setVisibility(View.GONE);
        editProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                categorySpinner.setVisibility(View.VISIBLE);
                productSpinner.setVisibility(View.VISIBLE);
            }
        });

        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean cancel = false;

                String quantityText = quantityInput.getText().toString();

                // Quantity is checked first, so a missing quantity and a missing reason together
                // report only the quantity.
                if (quantityText.equals("")) {
                    Toast.makeText(getActivity(), "Product Quantity is required", Toast.LENGTH_LONG).show();
                    cancel = true;
                }else if(reasonSpinner.getSelectedItem().toString().equals("Please Select")){
                    Toast.makeText(getActivity(), "Change Reason is Required", Toast.LENGTH_LONG).show();
                    cancel = true;
                }

                if (cancel == false) {

                    Products selectedProduct=new Products();
                    String product;
                    // Which path runs depends on the product spinner's current item text, not on
                    // whether the spinners are visible.
                    if(productSpinner.getSelectedItem()!=null){
                        product=productSpinner.getSelectedItem().toString();
                    }else{
                        product="Select Product";
                    }
                    // Keeps the original product id, name and price and only takes the new
                    // quantity; the selling price is reused as both the unit price and the selling
                    // price.
                    if (product.equals("Select Product")) {
                        for (Products p : selectableProducts) {
                            if (p.get_productid().equals(productIdText)) {
                                Log.i("Product Price", p.get_price_pkts());
                            }
                        }

                        selectedProduct.set_productid(productIdText);
                        selectedProduct.set_productname(productNameText);
                        selectedProduct.set_price_pkts(productSellingPriceText);
                        selectedProduct.set_productquantity(quantityInput.getText().toString());
                        selectedProduct.set_sellingprice(productSellingPriceText);
                        selectedProducts.add(selectedProduct);

                    }else{
                        // Uses the Products object picked from the spinner, keeps its own price
                        // for both price fields and applies the typed quantity.
                        selectedProduct = selectableProducts.get(productSpinner.getSelectedItemPosition());
                        selectedProduct.set_productid(selectedProduct.get_productid());
                        selectedProduct.set_productname(selectedProduct.get_productname().toString());
                        selectedProduct.set_price_pkts(selectedProduct.get_price_pkts().toString());
                        selectedProduct.set_productquantity(quantityInput.getText().toString());
                        selectedProduct.set_sellingprice(selectedProduct.get_price_pkts().toString());
                        selectedProducts.add(selectedProduct);


                    }
                    // The dialog is dismissed before the task starts; the task still reads
                    // reasonSpinner, which keeps its selection after the dialog closes.
                    dialog.dismiss();

                    new UpdateOrderItemTask().execute();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads all appdata rows of the given type into appdataList and shows their names in the
     * reason spinner.
     */
    public void ChangeReason(String appdatatype) {

        appdataList = appdataDb.getAllAppdata(appdatatype);
        appdataNames = new ArrayList<String>();
        for (Appdata appdata : appdataList) {
            appdataNames.add(appdata.get_appdataname());
        }

        ArrayAdapter<String> appdataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, appdataNames);
        appdataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonSpinner.setAdapter(appdataAdapter);
    }

    /**
     * Fills the category spinner from the product categories the products database returns.
     */
    public void getproductcat(){

        productCategories = productsDb.getProductsCat();
        categoryNames = new ArrayList<String>();
        for (Products product : productCategories) {
            categoryNames.add(product.get_productcategory());
        }

        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categoryNames);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
    }

    /**
     * Loads the products of one category into selectableProducts and rebuilds the product spinner;
     * an empty category string loads all products.
     */
    public void getproductlist(String productcat){

        if(productcat=="")
        {
            selectableProducts = productsDb.getAllProducts("");
        }else{
            selectableProducts = productsDb.getAllProducts(productcat);
        }
        productNames = new ArrayList<String>();
        for (Products product : selectableProducts) {
            productNames.add(product.get_productname());
        }

        ArrayAdapter<String> productAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, productNames);
        productAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productSpinner.setAdapter(productAdapter);

    }

    /**
     * Asks for confirmation before deleting; only the Delete button starts DeleteOrderItemTask,
     * and Cancel does nothing. The new totals were already set by the row's delete listener.
     */
    public void ConfirmDelete(String productNameText){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Delete Product");
        alertDialogBuilder.setMessage("Are you sure you want to delete " + productNameText + "?");
        alertDialogBuilder.setPositiveButton("Delete",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the result fields so a status left by an earlier request cannot
                        // be shown for this one.
                        resultCode = 5;
                        resultStatus = 0;
                        new DeleteOrderItemTask().execute();
                    }
                });
        alertDialogBuilder.setNegativeButton(getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sends the edited item and the recomputed order totals to the update script. On success it
     * writes the same values to the local database from the background thread and then reloads the
     * screen.
     */
    class UpdateOrderItemTask extends
            AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // progressDialog is one shared field, so both tasks show and dismiss their dialog
            // through it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Updating product item please wait !!");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            HashMap<String, String> OrderItemsVal = new HashMap<String, String>();

            Double itemrowSellingTotalCost,itemrowGrossTotal;
            // Line cost uses the product's package price and gross line uses its selling price,
            // each times the new quantity; on the unchanged-product path both prices are the same.
            itemrowSellingTotalCost = Double.valueOf(selectedProducts.get(0).get_price_pkts()) * Double.valueOf(selectedProducts.get(0).get_productquantity());
            itemrowGrossTotal = Double.valueOf(selectedProducts.get(0).get_sellingprice()) * Double.valueOf(selectedProducts.get(0).get_productquantity());
            // New order totals swap the old line out and the new line in, e.g. a sales total of
            // 1000 with an old line of 200 and a new line of 50 x 3 gives 1000 - 200 + 150 = 950.
            sellingTotalCostAfter=(salesTotalCost-itemSellingTotalCost)+itemrowGrossTotal;
            totalCostAfter=(totalCost-itemTotalCost)+itemrowSellingTotalCost;
            Log.i("Sellin Total Cost After", String.valueOf(sellingTotalCostAfter));
            Log.i("Total Cost After", String.valueOf(totalCostAfter));

            // All values go to the server as string request parameters, including the chosen
            // change reason.
            OrderItemsVal.put("order_id", orderId);
            OrderItemsVal.put("orderitem_id", orderItemId);
            OrderItemsVal.put("product_id", String.valueOf(selectedProducts.get(0).get_productid()));
            OrderItemsVal.put("quantity", selectedProducts.get(0).get_productquantity());
            OrderItemsVal.put("selling_price", selectedProducts.get(0).get_sellingprice());
            OrderItemsVal.put("sales_cost", String.valueOf(itemrowGrossTotal));
            OrderItemsVal.put("cost", String.valueOf(itemrowSellingTotalCost));
            OrderItemsVal.put("selling_total_cost", String.valueOf(sellingTotalCostAfter));
            OrderItemsVal.put("total_cost", String.valueOf(totalCostAfter));
            OrderItemsVal.put("change_reason", String.valueOf(reasonSpinner.getSelectedItem().toString()));

            Log.i("tagconvertstr", "[" + OrderItemsVal + "]");
            // Needs the fragment to still be attached; getActivity() is called here on the
            // background thread.
            MyApplication myApplication = (MyApplication) getActivity().getApplicationContext();
            try {

                JSONObject json = jsonParser.makeHttpRequest(myApplication.getUrl() + updateOrderItemScript, "GET", OrderItemsVal);
                try {
                    // A "success" of 1 means updated, 0 means refused by the server, and anything
                    // else counts as a failed request.
                    resultCode = json.getInt("success");

                    if (resultCode == 1) {
                        resultStatus = 1;
                        // The local row is rewritten with the new product, quantity, price, line
                        // costs and reason, and the order header gets the new totals, so both
                        // match the server.
                        ordersDb.DeleteSOrderDetails(orderItemId,selectedProducts.get(0).get_productid().toString(), selectedProducts.get(0).get_productquantity(),  selectedProducts.get(0).get_sellingprice(),String.valueOf(itemrowGrossTotal),String.valueOf(itemrowSellingTotalCost),reasonSpinner.getSelectedItem().toString());
                        ordersDb.UpdateSOrdersCost(orderId, String.valueOf(sellingTotalCostAfter), String.valueOf(totalCostAfter));
                    } else if (resultCode == 0) {
                        resultStatus = 4;
                    } else {
                        resultStatus = 3;
                    }
                } catch (JSONException e) {
                    resultStatus = 2;
                }
            } catch (Exception e) {
                resultStatus = 3;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            if (resultStatus == 1) {
                Toast.makeText(getActivity(),
                        "Order Product Item Successfully Updated",
                        Toast.LENGTH_LONG).show();
                itemsContainer.removeAllViews();
                // Reloads by replacing this fragment with a new instance for the same shop and
                // order, which reads the updated rows from the database.
                Fragment refreshFragment=new ServerOrderDetails();
                Bundle args=new Bundle();
                args.putString("shop_name", shopName.toString());
                args.putString("order_id", orderId);
                refreshFragment.setArguments(args);
                // commitAllowingStateLoss lets the replace go through even if the activity has
                // already saved its state when the task finishes.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, refreshFragment).commitAllowingStateLoss();

            } else if (resultStatus == 2) {
                return;
            } else if (resultStatus == 3) {
                Toast.makeText(getActivity(),
                        "Order Product Item not Updated \n Check your data connection and try again..",
                        Toast.LENGTH_LONG).show();

            } else if(resultStatus ==4){
                Toast.makeText(getActivity(),
                        "Product Item Not Updated.",
                        Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Sends the delete request with the order totals worked out in the row's delete listener.
     * Unlike the update task, the local database is changed in onPostExecute on the main thread,
     * and only after a successful reply.
     */
    class DeleteOrderItemTask extends
            AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Deleting product item please wait !!");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            HashMap<String, String> OrderItemsVal = new HashMap<String, String>();

            OrderItemsVal.put("order_id", orderId);
            OrderItemsVal.put("orderitem_id", orderItemId);
            // Only ids and the two new order totals are sent; the server gets no item cost for the
            // deleted line.
            OrderItemsVal.put("selling_total_cost", String.valueOf(sellingTotalCostAfter));
            OrderItemsVal.put("total_cost", String.valueOf(totalCostAfter));

            Log.i("tagconvertstr", "[" + OrderItemsVal + "]");
            MyApplication myApplication = (MyApplication) getActivity().getApplicationContext();
            try {

                JSONObject json = jsonParser.makeHttpRequest(myApplication.getUrl() + deleteOrderItemScript, "GET", OrderItemsVal);
                try {
                    resultCode = json.getInt("success");

                    if (resultCode == 1) {
                        resultStatus = 1;
                    } else if (resultCode == 0) {
                        resultStatus = 4;
                    } else {
                        resultStatus = 3;
                    }
                } catch (JSONException e) {
                    resultStatus = 2;
                }
            } catch (Exception e) {
                resultStatus = 3;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            // Status values follow the same mapping as in UpdateOrderItemTask.
            if (resultStatus == 1) {
                Toast.makeText(getActivity(),
                        "Order Product Item Successfully Deleted",
                        Toast.LENGTH_LONG).show();
                // Removes the item locally and stores the reduced totals before the screen is
                // rebuilt, so the refreshed list and totals reflect the delete.
                ordersDb.DeleteSOrderDetails(orderItemId);
                ordersDb.UpdateSOrdersCost(orderId, String.valueOf(sellingTotalCostAfter), String.valueOf(totalCostAfter));
                itemsContainer.removeAllViews();
                Fragment refreshFragment=new ServerOrderDetails();
                Bundle args=new Bundle();
                args.putString("shop_name", shopName.toString());
                args.putString("order_id", orderId);
                refreshFragment.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, refreshFragment).commitAllowingStateLoss();

            } else if (resultStatus == 2) {
                return;
            } else if (resultStatus == 3) {
                Toast.makeText(getActivity(),
                        "Order Product Item not Deleted \n Check your data connection and try again..",
                        Toast.LENGTH_LONG).show();

            } else if(resultStatus ==4){
                Toast.makeText(getActivity(),
                        "Product Item Not deleted.",
                        Toast.LENGTH_LONG).show();
            }
        }


    }

    /*Printer Code*/

    private BluetoothSocket bluetoothSocket;
    private ArrayList<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set only after a Bluetooth socket connects and cleared by disconnect; every printer command
     * in this class goes through this object.
     */
    private FMP10KEN printer;

    /**
     * Closes the printer and socket when the fragment is destroyed so the Bluetooth link is not
     * left open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnect();
    }

    /**
     * Request code 1 tells onActivityResult that this result comes from the system dialog for
     * enabling Bluetooth.
     */
    private void requestBluetoothEnable() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1: Bluetooth was enabled, so the device list opens. Code 2: a device was picked, so
        // its address is saved under "printer_address" and connected.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    openDeviceList();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    String address = data.getStringExtra("bt_address");
                    SharedPreferences.Editor editor = loginPrefs.edit();
                    editor.putString("printer_address", address);
                    // The address is saved before connecting, so later select and print actions
                    // connect directly without the device list.
                    editor.commit();
                    connect(address);
                }
                break;
        }
    }

    /**
     * Request code 2 marks the device-picker result handled in onActivityResult; nothing happens
     * if the fragment is detached.
     */
    private void openDeviceList() {
        if (getActivity() == null) return;
        Intent deviceListIntent = new Intent(getActivity(), DeviceActivity.class);
        startActivityForResult(deviceListIntent, 2);
    }

    /**
     * The well-known Serial Port Profile UUID used to open an RFCOMM serial link to the printer.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Opens an RFCOMM socket to the given address on a worker thread through runPrinterCommand.
     * Requires bluetoothAdapter to be set first, which the select and print buttons do.
     */
    public void connect(final String address) {
        runPrinterCommand(new PrinterCommand() {

            @Override
            public void runCommand() throws IOException {
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
                // Any earlier printer and socket are closed first, so at most one connection is
                // held.
                disconnect();
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);

                // If connecting fails the new socket is closed and the error rethrown;
                // runPrinterCommand then shows a message and reopens the device list.
                try {
                    socket.connect();
                } catch (IOException e) {
                    try {
                        socket.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    throw e;
                }
                // bluetoothSocket is set only after a successful connect; the print button uses it
                // to tell whether a printer is connected.
                bluetoothSocket = socket;

                InputStream inputStream = socket.getInputStream();
                OutputStream outputStream = socket.getOutputStream();

                // The printer object talks over the socket's two streams; it is closed before the
                // socket in disconnect.
                printer = new FMP10KEN(inputStream, outputStream);

                showMessage("Connected");
                Log.d("Connection", "Connected");

                }
        });
    }

    /**
     * Synchronized because it runs both from worker threads in connect and runPrinterCommand and
     * from onDestroy on the main thread. Calling it twice is harmless since each field is nulled
     * once closed.
     */
    public synchronized void disconnect() {
        if (printer != null) {
            printer.close();
            printer = null;
        }
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bluetoothSocket = null;
        }
    }

    /**
     * Shows a wait dialog that cannot be cancelled by touch or by any key, because onKey consumes
     * every key, then runs the command on a new thread. The dialog is dismissed in finally,
     * whatever the outcome.
     */
    private void runPrinterCommand(final PrinterCommand command) {

        final ProgressDialog waitDialog = new ProgressDialog(getActivity());

        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setMessage(getString(R.string.msg_please_wait));
        waitDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        waitDialog.show();

        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    command.runCommand();
                } catch (FiscalPrinterException e) {
                    e.printStackTrace();
                    showMessage("Error Printing Receipt");
                } catch (IOException e) {
                    e.printStackTrace();
                    showMessage("Can't Connect To Printer ");
                    disconnect();
                    openDeviceList();
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("Printer Error");
                    disconnect();
                    openDeviceList();
                }
                finally {
                    waitDialog.dismiss();
                }
            }
        });
        t.start();
    }

    /**
     * Builds the printer dialog with five buttons: recovery, Z report, select printer, print
     * receipt and exit. Only print and exit close the dialog.
     */
    public void PrintDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.print_screen);
        dialog.setTitle("Print ETR Receipt");
        dialog.setCanceledOnTouchOutside(false);

        Button panicoperation = (Button) dialog.findViewById(R.id.panicoperation);
        Button zreport = (Button) dialog.findViewById(R.id.zreport);
        Button selectetr = (Button) dialog.findViewById(R.id.selectetr);
        Button printetr = (Button) dialog.findViewById(R.id.printetr);
        Button exitprinter = (Button) dialog.findViewById(R.id.exitprinter);

        panicoperation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                runPrinterCommand(new PrinterCommand() {

                    @Override
                    public void runCommand() throws IOException {
                        // Runs the printer's check-and-resolve routine on the worker thread;
                        // printer is null here if no connection has been made.
                        printer.checkAndResolve();
                    }
                });
            }

        });

        zreport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads journal lines while the printer replies with error code "P", hashes the
                // collected text with SHA-1 and sends the hash back in a follow-up command before
                // the final command.
                runPrinterCommand(new PrinterCommand() {

                    @Override
                    public void runCommand() throws IOException {
                        FiscalResponse res = printer.command120Variant1Version0();
                        StringBuffer sb = new StringBuffer();

                        // If the first reply is not "P", nothing more is sent.
                        if (!res.get("errorCode").equals("P")) {
                        }else {
                            do {
                                // Each journal line is appended with a CRLF ending, and the hash
                                // covers that exact text.
                                sb = sb.append(res.get("journalLineText") + "\r\n");
                                res = printer.command120Variant1Version1();
                            } while (res.get("errorCode").equals("P"));
                            MessageDigest digest = null;
                            try {
                                digest = MessageDigest.getInstance("SHA-1");
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                            // The text is encoded as Windows-1252 bytes before hashing, so the
                            // hash depends on that encoding.
                            byte[] b = digest.digest(sb.toString().getBytes("Cp1252"));
                            // The 20-byte SHA-1 digest becomes a 40-character uppercase hex
                            // string.
                            String firstHash = toHex(b, 0, b.length);
                            printer.command120Variant2Version0(firstHash);
                            printer.command69Variant0Version0("0");
                        }
                    }
                });
            }
        });

        selectetr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    if (bluetoothAdapter.isEnabled()) {

                        // A saved address connects straight away; with none saved, the default is
                        // returned and the device list opens. Bluetooth that is off is first
                        // turned on through the system request.
                        String printer_address="";
                        if(loginPrefs.getString("printer_address", "")!=null){
                            printer_address=loginPrefs.getString("printer_address", "");
                        }

                        Log.i("Printer Address", printer_address);
                        if(printer_address!="")
                        {
                            connect(printer_address);
                        }else{
                            openDeviceList();
                        }

                    } else {
                        requestBluetoothEnable();
                    }

                } else {
                    Toast.makeText(getActivity(),
                            R.string.msg_bluetooth_is_not_supported, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        printetr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With a connected socket the receipt prints and the dialog closes; otherwise it
                // shows a failure toast and tries to connect as the select button does, leaving
                // the dialog open so print can be pressed again.
                if(bluetoothSocket!=null){
                    printReceipt();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }else {
                    Toast.makeText(getActivity(),
                            R.string.msg_failed_to_connect_to_device,
                            Toast.LENGTH_LONG).show();
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter != null) {
                        if (bluetoothAdapter.isEnabled()) {
                            String printer_address=loginPrefs.getString("printer_address", "");
                            if(printer_address!="") {
                                connect(printer_address);
                            }else{
                                openDeviceList();
                            }
                        } else {
                            requestBluetoothEnable();
                        }

                    } else {
                        Toast.makeText(getActivity(),
                                R.string.msg_bluetooth_is_not_supported, Toast.LENGTH_SHORT)
                                .show();
                    }
                }

            }
        });

        // Only closes the dialog; the printer connection stays open for later use.
        exitprinter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Work done on the worker thread by runPrinterCommand; throwing IOException there leads to
     * disconnect and the device list.
     */
    private interface PrinterCommand {
        void runCommand() throws IOException;
    }

    /**
     * Turns bytes into uppercase hex, two characters per byte, high nibble first. For example the
     * byte -1 gives (-1 >> 4) & 0xF = 15 and -1 & 0xF = 15, so "FF".
     */
    private static final String toHex(byte[] hash, int offset, int length) {
        char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] str = new char[length * 2];
        int i = 0;
        int k = offset + length;
        int j;
        for (j = offset; j < k; ++j) {
            byte ch = hash[j];
            // The mask keeps only four bits, so sign extension of negative bytes never produces an
            // index outside the table.
            str[i++] = chars[(ch >> 4) & 0xF];
            str[i++] = chars[(ch >> 0) & 0xF];
        }
        return new String(str, 0, i);
    }


    /**
     * Can be called from worker threads; it posts the toast to the UI thread and does nothing once
     * the fragment is detached.
     */
    private void showMessage(final String msg) {
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Prints a fiscal receipt of the non-deleted items in orderDetails on the worker thread. It
     * needs a connected printer, which the print button checks through bluetoothSocket.
     */
    private void printReceipt() {

        runPrinterCommand(new PrinterCommand() {

            @Override
            public void runCommand() throws IOException {

                printer.openFiscalCheckWithDefaultValues();

                // The customer line uses the outlet name currently shown on screen, followed by an
                // empty text line.
                printer.command54Variant0Version0("Customer Name: "+outletNameView.getText().toString());
                printer.command54Variant0Version0("");

                if (orderDetails.size() != 0) {
                    for (int j = 0; j < orderDetails.size(); j++) {
                        // Deleted items (status 1) are skipped, matching the on-screen totals.
                        if (orderDetails.get(j).get_itemstatus().equals(1)) continue;
                        // All whitespace is stripped from the package and name, and the name is
                        // cut to 18 characters, e.g. "Orange Juice Fresh Pack" becomes
                        // "OrangeJuiceFreshPa".
                        String productcode=orderDetails.get(j).get_product_package().replaceAll("\\s", "");
                        String productname=orderDetails.get(j).get_product_name().replaceAll("\\s", "");
                        productname= productname.substring(0, Math.min(productname.length(), 18));
                        // Each line is sent with the stored selling price and quantity strings as
                        // they are, and the fixed string "B" as the second argument.
                        printer.sellThisWithQuantity(productcode+"\n"+productname, "B", orderDetails.get(j).get_selling_price(), orderDetails.get(j).get_quantity());
                    }
                }

                printer.command54Variant0Version0(" ");
                printer.command54Variant0Version0("-------------------------------------------");
                printer.command51Variant0Version1("-0.00");
                // The cash total is sent after the separator line and before the "Serviced By"
                // text, which comes from the saved "salers_names" preference; closing the check
                // ends the receipt.
                printer.totalInCash();
                printer.command54Variant0Version0("Serviced By: "+loginPrefs.getString("salers_names", ""));
                printer.closeFiscalCheck();


            }
        });


    }

}
