/*
 * Supplies list rows for products: each row shows a product's id, name and quantity, plus a total
 * of its carton price times quantity. The adapter reads straight from the list it was given, and
 * refreshAdapter appends more products to that same list before telling the view to redraw.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarivio.menengai.R;

import database.Products;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Static, so every adapter shares one inflater, which each constructor replaces with one from
     * its own activity.
     */
    private static LayoutInflater inflater;
    private List<Products> products;
    int[] colors = new int[]{Color.BLUE, Color.CYAN, Color.DKGRAY, Color.GREEN, Color.RED};


    public ProductListAdapter(Activity activity, List<Products> products) {
        this.activity = activity;
        // Stored without copying, so refreshAdapter's additions also appear in the caller's list.
        this.products= products;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return products.size();
    }

    @Override
    public Object getItem(int location) {
        return products.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one, and inflates a new one only when none is
        // given.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.activity_order_list, null);

        TextView productid = (TextView) convertView.findViewById(R.id.productid);
        TextView productname = (TextView) convertView.findViewById(R.id.productname);
        TextView productcost = (TextView) convertView.findViewById(R.id.productcost);
        TextView quantity = (TextView) convertView.findViewById(R.id.quantity);
        TextView totalcost = (TextView) convertView.findViewById(R.id.totalcost);

        productid.setText(products.get(position).get_productid().toString());
        productname.setText(products.get(position).get_productname());
        quantity.setText(products.get(position).get_productquantity());

        // Both values go through Double.valueOf and are multiplied, e.g. a carton price of 120 and
        // a quantity of 3 display as 360.0.
        Double TotalAmount = Double.valueOf(products.get(position).get_price_crtns()) * Double.valueOf(products.get(position).get_productquantity());
        totalcost.setText(TotalAmount.toString());

        return convertView;
    }

    /**
     * Appends rather than replaces, so passing the same items twice lists them twice; synchronized
     * so concurrent calls do not interleave their additions.
     */
    public synchronized void refreshAdapter(List<Products> products) {
        this.products.addAll(products);
        notifyDataSetChanged();
    }

}
