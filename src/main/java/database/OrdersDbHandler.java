/*
 * Keeps sales orders, their line items and promotions, server copies of orders with their lines,
 * and merchandizing visits in a local SQLite file, and turns query rows into Orders, OrderDetails,
 * OrderPromotions, Merchandizing and MiniReports objects. Locally captured orders enter through
 * addOrders, whose returned order_id is the key that addOrdersDetails and addOrdersPromotions rows
 * must carry; SendOrders and SendMerch then return rows whose submitted flag is 0 until
 * UpdateOrders or UpdateMerch set it to 1. Received orders go into the sol_sorders tables through
 * addSOrders and addSOrdersDetails, CheckifOrderExist tells whether an order_id is already there,
 * and the UpdateS and DeleteSOrderDetails methods edit them afterwards. Many listings filter by
 * the saler_id saved in the "login" SharedPreferences and join with outlet, route, product,
 * promotion and appdata tables.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Subclasses SQLiteOpenHelper, so getWritableDatabase hands out the helper's connection, which the
 * insert and listing methods close before returning and the update methods leave open; the Create
 * and drop methods bypass the helper with openOrCreateDatabase on the same file name.
 */
public class OrdersDbHandler extends SQLiteOpenHelper 
{
	/**
	 * Used for the "login" SharedPreferences lookups, the error toasts and the direct
	 * openOrCreateDatabase connections; it is whatever Context the constructor received.
	 */
	Context context;
	
	/**
	 * Column names shared by the inserts and the cursor reads. Several constants resolve to the
	 * same text: COLUMN_ShopId and COLUMN_MShopId are both outlet_id, COLUMN_Lat and COLUMN_MLat
	 * are lat, COLUMN_Long and COLUMN_MLong are longitude, COLUMN_SalerId and COLUMN_MSalerId are
	 * saler_id, COLUMN_Submitted and COLUMN_MSubmitted are submitted. Either name of a pair
	 * therefore reads or writes the same column, and changing one string changes it in every table
	 * that uses it.
	 */
	public static final String COLUMN_ProductId="product_id",
			COLUMN_Quantity="quantity",
			COLUMN_OrderDetailsId="orderitem_id",
			COLUMN_OrderId="order_id",
			COLUMN_ShopId="outlet_id",
			COLUMN_SalerId="saler_id",
			COLUMN_ShopRouteId="outlet_routeid",
			COLUMN_RouteType="route_type",
			COLUMN_RouteId="route_id",
			COLUMN_Lat="lat",
			COLUMN_Long="longitude",
			COLUMN_TotalCost="total_cost",
			COLUMN_CallStatus="call_status",
			COLUMN_OrderTime="order_time",
			COLUMN_SOrderId="o_id",
			COLUMN_MShopId="outlet_id",
			COLUMN_MSalerId="saler_id",
			COLUMN_SalesTotal="sales_totalcost",
			COLUMN_ItemTotalCost="item_totalcost",
			COLUMN_Distribution="distribution",
			COLUMN_InvoiceNumber="invoice_number",
			COLUMN_DsrnNumber="dsrn_number",
			COLUMN_Item_SellingPrice="item_sellingprice",
			COLUMN_SellingTotalCost="selling_totalcost",
			COLUMN_OrderAddress="order_address",
			COLUMN_OrderType="order_type",
			COLUMN_OrderStatus="order_status",
			COLUMN_ItemStatus="item_status",
			COLUMN_DeliveryStatus="delivery_status",
			COLUMN_SkipReason="skip_reason",
			COLUMN_EntryType="entry_type",
			COLUMN_PaymentMode="payment_mode",
			COLUMN_DeliveryDate="delivery_date",
			COLUMN_orderInvDelNo="invdel_number",
			COLUMN_MProductBrand="product_brand",
			COLUMN_MProductCategory="product_category",
			COLUMN_MActivityType="activity_type",
			COLUMN_M_Category="m_category",
			COLUMN_M_Photo="m_photo",
			COLUMN_M_Notes="m_notes",
			COLUMN_MLat="lat",
			COLUMN_MLong="longitude",
			COLUMN_MTime="m_time",
			COLUMN_Submitted="submitted",
			COLUMN_MSubmitted="submitted",
			COLUMN_MerchId="merchandizing_id",
			COLUMN_OrderPromotionId="orderpromotion_id",
			COLUMN_PromotionId="promotion_id",
			COLUMN_PromotionQuantity="promotion_quantity",
			COLUMN_ChangeReason="change_reason",
			 COLUMN_New_shop="new_shop",
			 COLUMN_outlet_name="outlet_name",
			 COLUMN_outlet_location="outlet_location",
			 COLUMN_outlet_phone_number="outlet_phonenumber",
			 COLUMN_outlet_email="outlet_email",
			 COLUMN_outlet_category="outlet_category",
			 COLUMN_orderImage="order_image";
	
	public OrdersDbHandler(Context applicationcontext) 
	{
		// Opens solutechrms.db at schema version 1; SQLiteOpenHelper calls onCreate when the file
		// has no schema version yet and onUpgrade when this number is higher than the stored one.
		super(applicationcontext, "solutechrms.db", null, 1);
		context=applicationcontext;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// Builds all six tables at once. sol_orders.order_id is an integer autoincrement primary
		// key, so it is the rowid that insert returns; sol_sorders keeps its own o_id key and
		// stores the received order_id as a plain column, and sol_sorders_details has no key at
		// all, so repeated orderitem_id values are accepted. Money and quantity fields are text
		// columns, which the SUM queries later convert to numbers.
		String query, query1, query2, query3,query4,query5;
		query="create table if  not exists sol_orders(order_id integer primary key autoincrement, saler_id integer , outlet_id text , outlet_routeid integer , route_id integer , route_type text , order_type integer , payment_mode text , delivery_date text , entry_type text , lat text , longitude text , total_cost text , selling_totalcost text , call_status text , skip_reason text , order_time text , outlet_name text , new_shop integer , outlet_location text , outlet_phonenumber text , outlet_email text , outlet_category text , order_image text null, invdel_number text null , submitted integer);";
		query1="create table if  not exists sol_orders_details(orderitem_id integer primary key autoincrement, order_id integer , product_id text , quantity text , item_totalcost text , item_sellingprice text , sales_totalcost text , distribution integer );";
		query2="create table if  not exists sol_sorders(o_id integer primary key autoincrement, order_id integer , saler_id integer , outlet_id text , outlet_name text , route_id integer , order_address text , selling_totalcost text , total_cost text , call_status text , order_status integer , delivery_status text , entry_type text , payment_mode text , invoice_number text , dsrn_number text , order_time text);";
		query3="create table if  not exists sol_sorders_details(orderitem_id integer , order_id integer , product_id text , quantity text , item_totalcost text , item_sellingprice text , sales_totalcost text , item_status integer , change_reason text , distribution integer );";
		query4="create table if  not exists sol_Merchandizing(merchandizing_id integer primary key autoincrement, saler_id integer , outlet_id text , product_brand text , product_category text , activity_type text , m_photo text , m_category text , m_notes text , lat text , longitude text , m_time text , submitted integer);";
		query5="create table if  not exists sol_orders_promotions(orderpromotion_id integer primary key autoincrement, order_id integer , promotion_id text , promotion_quantity text );";
		
		// Each statement uses create if not exists, so running this against a file that already
		// holds some of these tables adds the missing ones and leaves existing rows alone.
		db.execSQL(query);
		db.execSQL(query1);
		db.execSQL(query2);
		db.execSQL(query3);
		db.execSQL(query4);
		db.execSQL(query5);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Logs the version pair and nothing more; no table is altered or dropped, so a raised
		// version number keeps the existing schema and rows as they are.
		Log.d("Upgrade Database", String.format("IansSQLiteDatabase.onUpgrade(%d -> %d)", oldVersion, newVersion) );
		
	}
	
	/**
	 * Creates sol_orders with the same column list as onCreate if it is absent, so after
	 * dropordertable it brings back an empty table. Any exception is caught and shown as a long
	 * toast instead of reaching the caller.
	 */
	public void CreateOrdersTable()
	{
		try 
		{
			// openOrCreateDatabase also creates the file when it does not exist, so this works
			// whether or not the helper has opened the database before.
			SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			String query1="create table if  not exists sol_orders(order_id integer primary key autoincrement, saler_id integer , outlet_id text , outlet_routeid integer , route_id integer , route_type text , order_type integer , payment_mode text , delivery_date text , entry_type text , lat text , longitude text , total_cost text , selling_totalcost text , call_status text , skip_reason text , order_time text , outlet_name text , new_shop integer , outlet_location text , outlet_phonenumber text , outlet_email text , outlet_category text , order_image text null, invdel_number text null , submitted integer);";
			conn.execSQL(query1);
			
			if(conn != null && conn.isOpen())
					{
					  conn.close(); 
					}
			}
		catch(Exception e)
		{
			
			 Toast.makeText(context.getApplicationContext(), "Error in creating Table Orders", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Same create-if-absent pattern for sol_orders_details; CreateOrdersDetailsTable is the
	 * counterpart of droporderdetailstable.
	 */
	public void CreateOrdersDetailsTable()
	{
		try 
		{
			SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			String query1="create table if  not exists sol_orders_details(orderitem_id integer primary key autoincrement, order_id integer , product_id text , quantity text , item_totalcost text , item_sellingprice text , sales_totalcost text , distribution integer );";
			conn.execSQL(query1);
			
			if(conn != null && conn.isOpen())
					{
					  conn.close(); 
					}
			}
		catch(Exception e)
		{
			
			 Toast.makeText(context.getApplicationContext(), "Error in creating Table Orders Details", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Same create-if-absent pattern for sol_sorders, with o_id as the autoincrement key and
	 * order_id as an ordinary column.
	 */
	public void CreateSOrdersTable()
	{	
		try 
		{
			SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			String query1="create table if  not exists sol_sorders(o_id integer primary key autoincrement, order_id integer , saler_id integer , outlet_id text , outlet_name text , route_id integer , order_address text , selling_totalcost text , total_cost text , call_status text , order_status integer , delivery_status text , entry_type text , payment_mode text , invoice_number text , dsrn_number text , order_time text);";
			conn.execSQL(query1);
			
			if(conn != null && conn.isOpen())
					{
					  conn.close(); 
					}
			}
		catch(Exception e)
		{
			
			 Toast.makeText(context.getApplicationContext(), "Error in creating Table Orders", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Same pattern for sol_sorders_details; this statement declares distribution as text where
	 * onCreate declares it integer, so the column's affinity depends on which of the two created
	 * the table first.
	 */
	public void CreateSOrdersDetailsTable()
	{
		try 
		{
			SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			String query1="create table if  not exists sol_sorders_details(orderitem_id integer , order_id integer , product_id text , quantity text , item_totalcost text , item_sellingprice text , sales_totalcost text , item_status integer , change_reason text , distribution text );";
			conn.execSQL(query1);
			
			if(conn != null && conn.isOpen())
					{
					  conn.close(); 
					}
			}
		catch(Exception e)
		{
			
			 Toast.makeText(context.getApplicationContext(), "Error in creating Table Orders Details", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Same pattern for sol_orders_promotions, keyed by an autoincrement orderpromotion_id.
	 */
	public void CreateOrdersPromotionTable()
	{
		try 
		{
			SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			String query1="create table if  not exists sol_orders_promotions(orderpromotion_id integer primary key autoincrement, order_id integer , promotion_id text , promotion_quantity text );";
			conn.execSQL(query1);
			
			if(conn != null && conn.isOpen())
					{
					  conn.close(); 
					}
			}
		catch(Exception e)
		{
			
			 Toast.makeText(context.getApplicationContext(), "Error in creating Table Orders Promotions", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * The column order here differs from onCreate, with outlet_id placed after activity_type;
	 * every insert and read in this class addresses sol_Merchandizing columns by name, so either
	 * layout works with them.
	 */
	public void CreateMerchandizingTable()
	{
		try 
		{
			SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
			String query1="create table if  not exists sol_Merchandizing(merchandizing_id integer primary key autoincrement, saler_id integer , product_brand text , product_category text , activity_type text , outlet_id text , m_photo text , m_category text , m_notes text , lat text , longitude text , m_time text , submitted integer);";
			conn.execSQL(query1);
			
			if(conn != null && conn.isOpen())
					{
					  conn.close(); 
					}
			}
		catch(Exception e)
		{
			
			 Toast.makeText(context.getApplicationContext(), "Error in creating Table Orders", Toast.LENGTH_LONG).show();
		}
	}
	
//add order
		public Long addOrders(Orders orders)
	 	{
	    	// Copies each Orders field into the matching sol_orders column and inserts one row.
	    	// The returned Long is the new rowid, which equals order_id because that column is an
	    	// integer primary key, or -1 when insert reports a failure. The helper database is
	    	// closed before returning, so the next call reopens it.
	    	SQLiteDatabase db = this.getWritableDatabase();
	 
	    	ContentValues values=new ContentValues();
	    	values.put(COLUMN_SalerId, orders.get_saler_id());
	    	values.put(COLUMN_ShopId, orders.get_outlet_id());
	    	values.put(COLUMN_ShopRouteId, orders.get_outlet_Routeid());
	    	values.put(COLUMN_RouteId, orders.get_Routeid());
	    	values.put(COLUMN_RouteType, orders.get_RouteType());
	    	values.put(COLUMN_OrderType, orders.get_order_type());
	    	values.put(COLUMN_PaymentMode, orders.get_payment_method());
	    	values.put(COLUMN_DeliveryDate, orders.get_delivery_date());
	    	values.put(COLUMN_EntryType, orders.get_entry_type());
	    	values.put(COLUMN_Lat, orders.get_lat());
			values.put(COLUMN_Long,orders.get_long());
			values.put(COLUMN_TotalCost,orders.get_total_cost());
			values.put(COLUMN_SellingTotalCost,orders.get_sales_total_cost());
			values.put(COLUMN_CallStatus,orders.get_call_status());
			values.put(COLUMN_SkipReason,orders.get_skip_reason());
			values.put(COLUMN_OrderTime,orders.get_order_time());
			values.put(COLUMN_outlet_name,orders.get_outlet_name());
			values.put(COLUMN_New_shop,orders.get_new_shop());
			values.put(COLUMN_outlet_location,orders.get_outlet_location());
			values.put(COLUMN_outlet_phone_number,orders.get_outlet_phonenumber());
			values.put(COLUMN_outlet_email,orders.get_outlet_email());
			values.put(COLUMN_outlet_category,orders.get_outlet_category());
			values.put(COLUMN_orderImage,orders.get_orderImage());
			values.put(COLUMN_orderInvDelNo,orders.get_invdelNo());
			// The submitted value decides upload state: SendOrders returns rows where it is 0, and
			// UpdateOrders sets it to 1.
			values.put(COLUMN_Submitted,orders.get_submitted());
	 
	    	// Auto-unboxing is not involved here: insert's long is boxed into l, so l.toString()
	    	// on the next line always has a value, -1 included.
	    	Long l = db.insert("sol_orders", null, values);
	    	Log.i("Order Inserted", l.toString());
	    	if(db != null && db.isOpen())
			{
			  db.close(); 
			}
	    	return l;
	      		    	  
	    }
		
		//add order details
			public Long addOrdersDetails(OrderDetails orderdetails)
		 	{
		    	// Inserts one line item. Its order_id has to be the value addOrders returned for
		    	// the parent order, because ListOrdersDetails and SendOrdersDetails find lines by
		    	// that id; orderitem_id itself is assigned by the autoincrement key.
		    	SQLiteDatabase db = this.getWritableDatabase();
		 
		    	ContentValues values=new ContentValues();
		    	values.put(COLUMN_OrderId, orderdetails.get_order_id());
		    	values.put(COLUMN_ProductId, orderdetails.get_product_id());
		    	values.put(COLUMN_Quantity, orderdetails.get_quantity());
		    	values.put(COLUMN_Item_SellingPrice, orderdetails.get_selling_price());
		    	values.put(COLUMN_SalesTotal, orderdetails.get_sales_totalcost());
		    	values.put(COLUMN_ItemTotalCost, orderdetails.get_item_totalcost());
		    	values.put(COLUMN_Distribution, orderdetails.get_distribution());
		 
		    	Long l = db.insert("sol_orders_details", null, values);
		    	Log.i("Order Details Inserted", l.toString());
		    	if(db != null && db.isOpen())
				{
				  db.close(); 
				}
		    	return l;
		      		    	  
		    }
		
		//add orders to server orders table
		public Long addSOrders(Orders orders)
	 	{
	    	// Stores a copy of a received order. order_id is taken from the Orders object, while
	    	// the Long returned is this table's own o_id rowid, not that order_id. The table
	    	// allows two rows with the same order_id; CheckifOrderExist is the lookup that tells
	    	// whether one is already stored.
	    	SQLiteDatabase db = this.getWritableDatabase();
	 
	    	ContentValues values=new ContentValues();
	    	values.put(COLUMN_OrderId, orders.get_orderid());
	    	values.put(COLUMN_SalerId, orders.get_saler_id());
	    	values.put(COLUMN_ShopId, orders.get_outlet_id());
	    	values.put(COLUMN_outlet_name, orders.get_outlet_name());
	    	values.put(COLUMN_RouteId, orders.get_Routeid());
	    	values.put(COLUMN_OrderAddress, orders.get_order_address());
	    	values.put(COLUMN_SellingTotalCost, orders.get_sales_total_cost());
			values.put(COLUMN_TotalCost, orders.get_total_cost());
			values.put(COLUMN_CallStatus,orders.get_call_status());
			values.put(COLUMN_OrderTime,orders.get_order_time());
			values.put(COLUMN_OrderStatus,orders.get_order_status());
			values.put(COLUMN_EntryType,orders.get_entry_type());
			values.put(COLUMN_PaymentMode,orders.get_payment_method());
			values.put(COLUMN_InvoiceNumber,orders.get_invoice_number());
			values.put(COLUMN_DsrnNumber,orders.get_dsrn_number());
			values.put(COLUMN_DeliveryStatus,orders.get_delivery_status());
	 
	    	Long l = db.insert("sol_sorders", null, values);
	    	Log.i("Server Order Inserted", "");
	    	if(db != null && db.isOpen())
			{
			  db.close(); 
			}
	    	return l;
	      		    	  
	    }
		
		//add individual order detail to server order detail
		public Long addSOrdersDetails(OrderDetails orderdetails)
	 	{
	    	// Unlike addOrdersDetails, orderitem_id is written explicitly, because
	    	// sol_sorders_details has no autoincrement key; DeleteSOrderDetails later matches
	    	// lines on this same id.
	    	SQLiteDatabase db = this.getWritableDatabase();
	    	// Stays 0 when an exception escapes insert; insert itself returns the new rowid on
	    	// success or -1 for a failure it handles internally.
	    	Long l = (long) 0;
	    	ContentValues values=new ContentValues();
	    	values.put(COLUMN_OrderDetailsId, orderdetails.get_orderitemid());
	    	values.put(COLUMN_OrderId, orderdetails.get_order_id());
	    	values.put(COLUMN_ProductId, orderdetails.get_product_id());
	    	values.put(COLUMN_Quantity, orderdetails.get_quantity());
	    	values.put(COLUMN_Item_SellingPrice, orderdetails.get_selling_price());
	    	values.put(COLUMN_SalesTotal, orderdetails.get_sales_totalcost());
	    	values.put(COLUMN_ItemTotalCost, orderdetails.get_item_totalcost());
	    	values.put(COLUMN_Distribution, orderdetails.get_distribution());
	    	values.put(COLUMN_ItemStatus, orderdetails.get_itemstatus());
	    	values.put(COLUMN_ChangeReason, orderdetails.get_change_reason());
	    	// SQLiteConstraintException extends SQLiteException, so it must be caught first or the
	    	// compiler rejects the later handler as unreachable. Each handler logs and falls
	    	// through, so the database is still closed and the method returns normally.
	    	try 
	    	{	
	    	 l = db.insert("sol_sorders_details", null, values);
	    	}
	    	catch(SQLiteConstraintException  e)
	    	{
	    		Log.e("Error", "SQLiteConstraintException:" + e.getMessage());
	    	}
	    	catch(SQLiteException  e)
	    	{
	    		Log.e("Error", "SQLiteException:" + e.getMessage());
	    	}
	    	catch(Exception e)
	    	{
	    		Log.e("Error", "Exception:" + e.getMessage());
	    	}
	    	if(db != null && db.isOpen())
			{
			  db.close(); 
			}
	    	return l;
	      		    	  
	    }
		
		//add individual Promotions to orders
		public Long addOrdersPromotions(OrderPromotions ordpromotions)
	 	{
	    	// Links a promotion id and quantity to an order; the order_id must match the parent
	    	// sol_orders row for SendOrdersPromotions and OrdersPromotionsDetails to return it.
	    	SQLiteDatabase db = this.getWritableDatabase();
	 
	    	ContentValues values=new ContentValues();
	    	values.put(COLUMN_OrderId, ordpromotions.get_order_id());
	    	values.put(COLUMN_PromotionId, ordpromotions.get_promotion_id());
	    	values.put(COLUMN_PromotionQuantity, ordpromotions.get_quantity());
	    	
	 
	    	Long l = db.insert("sol_orders_promotions", null, values);
	    	Log.i("Promotion Successfully", l.toString());
	    	if(db != null && db.isOpen())
			{
			  db.close(); 
			}
	    	return l;
	      		    	  
	    }

		//add merchandizing
		public Long addMerchandizing(Merchandizing dregion)
	 	{
	    	// Writes one merchandizing visit; COLUMN_MSalerId, COLUMN_MShopId and COLUMN_Submitted
	    	// resolve to saler_id, outlet_id and submitted. The returned Long is the new
	    	// merchandizing_id, or -1 when insert fails.
	    	SQLiteDatabase db = this.getWritableDatabase();
	 
	    	ContentValues values=new ContentValues();
	    	values.put(COLUMN_MSalerId, dregion.get_saler_id());
	    	values.put(COLUMN_MShopId, dregion.get_outlet_id());
	    	values.put(COLUMN_MProductBrand, dregion.get_productBrand());
	    	values.put(COLUMN_MProductCategory, dregion.get_productCategory());
	    	values.put(COLUMN_MActivityType, dregion.get_activitytype());
	    	values.put(COLUMN_M_Category, dregion.get_category());
	    	values.put(COLUMN_M_Photo,dregion.get_photo());
			values.put(COLUMN_M_Notes,dregion.get_notes());
			values.put(COLUMN_MLat,dregion.get_lat());
			values.put(COLUMN_MLong,dregion.get_long());
			values.put(COLUMN_MTime,dregion.get_m_time());
			// A submitted value of 0 puts the visit into SendMerch's pending set; UpdateMerch
			// later sets it to 1.
			values.put(COLUMN_Submitted,dregion.get_submitted());

			
	 
	    	Long l = db.insert("sol_Merchandizing", null, values);
	    	Log.i("Merchandizing Inserted", l.toString());
	    	if(db != null && db.isOpen())
			{
			  db.close(); 
			}
	    	return l;
	      		    	  
	    }
	
		 public List<Orders> ListOrders() 
			    {	 
		 		// Reads the logged-in seller's local orders in a rolling window, newest order_id
		 		// first. saler_id and query_day both come from the "login" preferences; query_day
		 		// is passed as the date() modifier, so a value such as "-7 day" gives the UTC date
		 		// seven days back in YYYY-MM-DD form. order_time is text, so >= is a string
		 		// comparison that works when order_time begins with a date in that same form.
		 		SharedPreferences sp=context.getSharedPreferences("login", 0);
		 		List<Orders> _order = new ArrayList<Orders>();
		 		String query="SELECT  * FROM sol_orders WHERE saler_id = ?  AND  order_time >= date('now',?) ORDER BY order_id DESC";
			        SQLiteDatabase db = this.getWritableDatabase();
			        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", ""), sp.getString("query_day","") });
			        
			        // moveToFirst is false on an empty result, so the do-while body runs for one
			        // or more rows and an empty list is returned otherwise.
			        if (cursor.moveToFirst()) 
			        {
			            do 
			            {
			            	Orders orders = new Orders();
			            	orders.set_orderid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
			            	orders.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
			            	orders.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
			            	// This mapping reads outlet_routeid and route_type but not route_id,
			            	// entry_type, payment_mode or delivery_date, so those fields are left
			            	// unset on the returned objects.
			            	orders.set_outlet_Routeid(cursor.getInt(cursor.getColumnIndex(COLUMN_ShopRouteId)));
			            	orders.set_RouteType(cursor.getString(cursor.getColumnIndex(COLUMN_RouteType)));
			            	orders.set_order_type(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderType)));
			            	orders.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
			            	orders.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
			            	orders.set_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_TotalCost)));
			            	orders.set_sales_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_SellingTotalCost)));
			            	orders.set_call_status(cursor.getString(cursor.getColumnIndex(COLUMN_CallStatus)));
			            	orders.set_skip_reason(cursor.getString(cursor.getColumnIndex(COLUMN_SkipReason)));
			            	orders.set_order_time(cursor.getString(cursor.getColumnIndex(COLUMN_OrderTime)));
			            	orders.set_outlet_name(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_name)));
			            	orders.set_new_shop(cursor.getInt(cursor.getColumnIndex(COLUMN_New_shop)));
			            	orders.set_outlet_location(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_location)));
			            	orders.set_outlet_phonenumber(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_phone_number)));
			            	orders.set_outlet_email(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_email)));
			            	orders.set_outlet_category(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_category)));
			            	orders.set_orderImage(cursor.getString(cursor.getColumnIndex(COLUMN_orderImage)));
			            	orders.set_invdelNo(cursor.getString(cursor.getColumnIndex(COLUMN_orderInvDelNo)));
			            	// submitted is read as a string and parsed with Integer.valueOf, so a
			            	// null in that column throws NumberFormatException and ends the whole
			            	// listing; the same parse appears in every order and merchandizing
			            	// listing below.
			            	orders.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_MSubmitted))));
			            	
			 
			            	
			                _order.add(orders);
			            }
			            while (cursor.moveToNext()); 
			            
			        }
			        // The list is fully built before the cursor and database are closed, so the
			        // returned objects do not depend on either staying open.
			        cursor.close();
			        
			 
			        if(db != null && db.isOpen())
					{
					  db.close(); 
					}
			        

			    return _order;
			    }
		 
		 	public List<Merchandizing> ListMerchandizing() 
			    {	 
		 		// Returns up to the 30 newest visits of the logged-in seller. The inner joins keep
		 		// a visit only when its outlet_id is in sol_outlets and its activity_type matches
		 		// an appdata_id, so a visit with an unknown outlet or activity is left out rather
		 		// than shown with blanks.
		 		SharedPreferences sp=context.getSharedPreferences("login", 0);
		 		List<Merchandizing> _merchandizing = new ArrayList<Merchandizing>();
		 		String query="SELECT  * FROM sol_Merchandizing INNER JOIN sol_outlets ON sol_Merchandizing.outlet_id = sol_outlets.outlet_id " +
		 				" INNER JOIN sol_appdata ON sol_Merchandizing.activity_type = sol_appdata.appdata_id  WHERE saler_id = ?" +
				 		"  ORDER BY merchandizing_id DESC LIMIT 30";
			        SQLiteDatabase db = this.getWritableDatabase();
			        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", "") });
			        
			        if (cursor.moveToFirst()) 
			        {
			            do 
			            {
			            	Merchandizing merchandizing = new Merchandizing();
			            	merchandizing.set_merch_id(cursor.getInt(cursor.getColumnIndex(COLUMN_MerchId)));
			            	merchandizing.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_MSalerId)));
			            	merchandizing.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_MShopId)));
			            	merchandizing.set_productBrand(cursor.getString(cursor.getColumnIndex(COLUMN_MProductBrand)));
			            	merchandizing.set_productCategory(cursor.getString(cursor.getColumnIndex(COLUMN_MProductCategory)));
			            	// The activity type is taken from the joined appdata_name, a label,
			            	// whereas SendMerch and ReSendLatestMerch return the stored
			            	// activity_type id.
			            	merchandizing.set_activitytype(cursor.getString(cursor.getColumnIndex("appdata_name")));
			            	merchandizing.set_category(cursor.getString(cursor.getColumnIndex(COLUMN_M_Category)));
			            	merchandizing.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_M_Photo)));
			            	merchandizing.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_M_Notes)));
			            	merchandizing.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_MLat)));
			            	merchandizing.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_MLong)));
			            	merchandizing.set_m_time(cursor.getString(cursor.getColumnIndex(COLUMN_MTime)));
			            	// sol_Merchandizing has no outlet_name column, so this value exists
			            	// only because of the join with sol_outlets.
			            	merchandizing.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
			            	merchandizing.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_MSubmitted))));
			            	
			                _merchandizing.add(merchandizing);
			            }
			            while (cursor.moveToNext());
			            
			        }
			       
			        cursor.close(); 
			        if(db != null && db.isOpen())
					{
					  db.close(); 
					}

			    return _merchandizing;
			    }
		 
		 		//List mini reports 
		    public List<MiniReports> ServerMiniReports() 
		    {	
		    	// Summarises the seller's received orders per day and route. strftime('%Y-%m-%d',
		    	// order_time) cuts each timestamp to its day, GROUP BY gives one row per day and
		    	// route, and each CASE sum counts calls with that status. For example three orders
		    	// on one day on route 4 with statuses Successful, Successful and Visited produce
		    	// one row with Successful 2 and Visited 1.
		    	SharedPreferences sp=context.getSharedPreferences("login", 0);
		    	List<MiniReports> mreport = new ArrayList<MiniReports>();
		        String query="SELECT sol_sorders.saler_id,strftime('%Y-%m-%d', order_time) as todaysdate,sum(selling_totalcost) as total_cost,sol_routes.route_id,sol_routes.route_name, " +
		        		"sum(case when sol_sorders.call_status = 'Successful' then 1 else 0 end) as Successful, " +
		        		"sum(case when sol_sorders.call_status = 'Visited' then 1 else 0 end) as Visited " +
		        		"FROM sol_sorders INNER JOIN sol_routes ON sol_sorders.route_id = sol_routes.route_id  where sol_sorders.saler_id = ? " +
		        		" GROUP BY todaysdate,sol_routes.route_id " +
		        		" ORDER BY sol_sorders.order_time DESC";
		        
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", "") });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	MiniReports minirep = new MiniReports();
		            	minirep.set_saler_id(cursor.getString(cursor.getColumnIndex("saler_id")));
		            	// route_id and route_name come from the joined sol_routes; a null is
		            	// stored as an empty string so the report object does not hold null in
		            	// these fields.
		            	if(cursor.getString(cursor.getColumnIndex("route_id")) != null)
		            	{
		            		minirep.set_route_id(cursor.getString(cursor.getColumnIndex("route_id")));
		            	}
		            	else
		            	{
		            		minirep.set_route_id("");
		            	}
		            	if(cursor.getString(cursor.getColumnIndex("route_name")) != null)
		            	{
		            		minirep.set_route_name(cursor.getString(cursor.getColumnIndex("route_name")));
		            	}
		            	else
		            	{
		            		minirep.set_route_name("");
		            	}
		            	minirep.set_Successful(cursor.getString(cursor.getColumnIndex("Successful")));
		            	minirep.set_Visited(cursor.getString(cursor.getColumnIndex("Visited")));
		            	// strftime returns NULL for an order_time it cannot parse, and such rows
		            	// group under a NULL day; this check turns that into an empty string.
		            	if(cursor.getString(cursor.getColumnIndex("todaysdate")) != null)
		            	{
		            		minirep.set_order_time(cursor.getString(cursor.getColumnIndex("todaysdate")));
		            	}
		            	else
		            	{
		            		minirep.set_order_time("");
		            	}
		            	
		            	// total_cost here is the alias of sum(selling_totalcost), the selling
		            	// total, not the total_cost column; SQLite converts the text amounts while
		            	// summing, so "150" and "250.5" give 400.5.
		            	minirep.set_Total_cost(cursor.getString(cursor.getColumnIndex("total_cost")));
		                mreport.add(minirep); 
		                
		            }
		            while (cursor.moveToNext());
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return mreport;
		    }

		    //get total orders
		    public Double ServerTotalOrders() 
		    {	
		    	Double order_cost=0.0;
		    	String todays_month;
		    	// Sums the selling totals of the seller's received orders in the current month.
		    	// The month comes from the device clock in the default time zone, formatted as
		    	// yyyy-MM, and LIKE %yyyy-MM% matches any order_time containing it. The
		    	// first-day-of-week and minimal-days settings on the calendar have no effect on
		    	// this month string.
		    	Calendar cal1 = Calendar.getInstance(TimeZone.getDefault());
		        cal1.setMinimalDaysInFirstWeek(5);
		        cal1.setFirstDayOfWeek(Calendar.MONDAY);
		        
		        todays_month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(cal1.getTime());
		        Log.i("Todays Month ", new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(cal1.getTime()));
		    	SharedPreferences sp=context.getSharedPreferences("login", 0);
		        String query1="SELECT sum(selling_totalcost) as total_cost FROM sol_sorders where order_time LIKE ?  AND sol_sorders.saler_id = ? ";
		        SQLiteDatabase db1 = this.getWritableDatabase();
		        Cursor cursor1 = db1.rawQuery(query1, new String[] { "%"+todays_month+"%", sp.getString("saler_id", "") });
		        
		        // An aggregate query without GROUP BY returns exactly one row; with no matching
		        // orders sum() is NULL, the null check skips parsing and 0.0 is returned.
		        if (cursor1.moveToFirst()) 
		        {
		            do 
		            {
		            	if(cursor1.getString(cursor1.getColumnIndex("total_cost")) != null)
		            	{
		            		// Double.valueOf parses the summed text, so lines of 120 and 80.5 come
		            		// back as 200.5.
		            		order_cost = Double.valueOf(cursor1.getString(cursor1.getColumnIndex("total_cost"))); 
		            	 }
		         	} 
		            while(cursor1.moveToNext());            
		        }
		        
		    
		        cursor1.close(); 
		        if(db1 != null && db1.isOpen())
				{
				  db1.close(); 
				}
		    return order_cost;
		    }
		    
		    
		    //List mini reports
		    public List<MiniReports> MiniReports() 
		    {	
		    	// Same per-day, per-route count of Successful and Visited calls as
		    	// ServerMiniReports, but over local sol_orders and without a money total. The
		    	// inner join with sol_routes drops orders whose route_id has no route row.
		    	SharedPreferences sp=context.getSharedPreferences("login", 0);
		        List<MiniReports> mreport = new ArrayList<MiniReports>();
		        String query="SELECT  sol_orders.saler_id,sol_routes.route_id,sol_routes.route_name,strftime('%Y-%m-%d',sol_orders.order_time) AS orderdate, " +
		        		"sum(case when sol_orders.call_status = 'Successful' then 1 else 0 end) as Successful, " +
		        		"sum(case when sol_orders.call_status = 'Visited' then 1 else 0 end) as Visited " +
		        		"FROM sol_orders  INNER JOIN sol_routes ON sol_orders.route_id = sol_routes.route_id  where sol_orders.saler_id = ? " +
		        		" GROUP BY orderdate,sol_routes.route_id " +
		        		" ORDER BY sol_orders.order_time DESC";
		        
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", "") });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	MiniReports minirep = new MiniReports();
		            	minirep.set_saler_id(cursor.getString(cursor.getColumnIndex("saler_id")));
		            	if(cursor.getString(cursor.getColumnIndex("route_id")) != null)
		            	{
		            		minirep.set_route_id(cursor.getString(cursor.getColumnIndex("route_id")));
		            	}
		            	else
		            	{
		            		minirep.set_route_id("");
		            	}
		            	if(cursor.getString(cursor.getColumnIndex("route_name")) != null)
		            	{
		            		minirep.set_route_name(cursor.getString(cursor.getColumnIndex("route_name")));
		            	}
		            	else
		            	{
		            		minirep.set_route_name("");
		            	}
		            	minirep.set_Successful(cursor.getString(cursor.getColumnIndex("Successful")));
		            	minirep.set_Visited(cursor.getString(cursor.getColumnIndex("Visited")));
		            	if(cursor.getString(cursor.getColumnIndex("orderdate")) != null)
		            	{
		            		minirep.set_order_time(cursor.getString(cursor.getColumnIndex("orderdate")));
		            	}
		            	else
		            	{
		            		minirep.set_order_time("");
		            	}
		            	
		                mreport.add(minirep); 
		                
		            }
		            while (cursor.moveToNext());
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return mreport;
		    }
		    
		    //List order Based on Date
		    public List<Orders> ReportDate(String reportdate,String RouteId) 
		    {	 
		    	// Lists the seller's local orders on one route whose order_time contains
		    	// reportdate. The pattern is wrapped in % on both sides, so a full YYYY-MM-DD day
		    	// selects that day and a YYYY-MM prefix selects the whole month. At most the 100
		    	// newest order_ids come back.
		    	SharedPreferences sp=context.getSharedPreferences("login", 0);
		        List<Orders> savings = new ArrayList<Orders>();
		        String query="SELECT  * FROM sol_orders WHERE saler_id = ?  AND order_time LIKE ?  AND sol_orders.route_id = ? " +
		        		" ORDER BY order_id DESC LIMIT 100";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", ""), "%"+reportdate+"%", String.valueOf(RouteId) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	Orders orders = new Orders();
		            	orders.set_orderid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
		            	orders.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
		            	orders.set_outlet_Routeid(cursor.getInt(cursor.getColumnIndex(COLUMN_ShopRouteId)));
		            	// This mapping leaves route_id, route_type, entry_type, payment_mode and
		            	// delivery_date unset even though the row contains them.
		            	orders.set_order_type(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderType)));
		            	orders.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
		            	orders.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
		            	orders.set_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_TotalCost)));
		            	orders.set_sales_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_SellingTotalCost)));
		            	orders.set_call_status(cursor.getString(cursor.getColumnIndex(COLUMN_CallStatus)));
		            	orders.set_skip_reason(cursor.getString(cursor.getColumnIndex(COLUMN_SkipReason)));
		            	orders.set_order_time(cursor.getString(cursor.getColumnIndex(COLUMN_OrderTime)));
		            	orders.set_outlet_name(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_name)));
		            	orders.set_new_shop(cursor.getInt(cursor.getColumnIndex(COLUMN_New_shop)));
		            	orders.set_outlet_location(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_location)));
		            	orders.set_outlet_phonenumber(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_phone_number)));
		            	orders.set_outlet_email(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_email)));
		            	orders.set_outlet_category(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_category)));
		            	orders.set_orderImage(cursor.getString(cursor.getColumnIndex(COLUMN_orderImage)));
		            	orders.set_invdelNo(cursor.getString(cursor.getColumnIndex(COLUMN_orderInvDelNo)));
		            	orders.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_MSubmitted))));
		            	
		                savings.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return savings;
		    }
		    
		    
		    //List server orders Based on Date
		    public List<Orders> ServerReportDate(String reportdate,String RouteId) 
		    {	 
		    	// Same date and route filter as ReportDate, applied to received orders joined with
		    	// sol_outlets. GROUP BY sol_sorders.order_id returns one row per order_id even
		    	// when several sol_sorders rows share it, and LIMIT 100 keeps the newest.
		    	SharedPreferences sp=context.getSharedPreferences("login", 0);
		        List<Orders> savings = new ArrayList<Orders>();
		        String query="SELECT  * FROM sol_sorders INNER JOIN sol_outlets ON sol_outlets.outlet_id = sol_sorders.outlet_id  WHERE saler_id = ?  AND order_time LIKE ?  AND sol_sorders.route_id = ?  GROUP BY sol_sorders.order_id  ORDER BY order_id DESC LIMIT 100";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", ""), "%"+reportdate+"%", String.valueOf(RouteId) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	Orders orders = new Orders();
		            	orders.set_orderid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
		            	orders.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
		            	orders.set_Routeid(cursor.getString(cursor.getColumnIndex(COLUMN_RouteId)));
		            	orders.set_order_address(cursor.getString(cursor.getColumnIndex(COLUMN_OrderAddress)));
		            	orders.set_sales_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_SellingTotalCost)));
		            	orders.set_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_TotalCost)));
		            	orders.set_call_status(cursor.getString(cursor.getColumnIndex(COLUMN_CallStatus)));
		            	orders.set_order_time(cursor.getString(cursor.getColumnIndex(COLUMN_OrderTime)));
		            	// The SELECT * result carries an outlet_name column from sol_sorders and
		            	// one from sol_outlets, and getColumnIndex resolves this name to one of
		            	// them.
		            	orders.set_outlet_name(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_name)));
		            	orders.set_order_status(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderStatus)));
		            	orders.set_entry_type(cursor.getString(cursor.getColumnIndex(COLUMN_EntryType)));
		            	orders.set_delivery_status(cursor.getString(cursor.getColumnIndex(COLUMN_DeliveryStatus)));
		            	orders.set_payment_method(cursor.getString(cursor.getColumnIndex(COLUMN_PaymentMode)));
		            	orders.set_invoice_number(cursor.getString(cursor.getColumnIndex(COLUMN_InvoiceNumber)));
		            	orders.set_dsrn_number(cursor.getString(cursor.getColumnIndex(COLUMN_DsrnNumber)));
		            	
		                savings.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return savings;
		    }
		    
		    //List delivery orders
		    public List<Orders> GetDeliveryOrders() 
		    {	 
		    	// This listing is not limited to the logged-in seller: it returns the 100 newest
		    	// received orders whose entry_type is exactly 'Order', one row per order_id, for
		    	// every saler_id in the table.
		    	context.getSharedPreferences("login", 0);
		        List<Orders> savings = new ArrayList<Orders>();
		        String query="SELECT  * FROM sol_sorders WHERE entry_type = 'Order' " +
		        		" GROUP BY sol_sorders.order_id  ORDER BY order_id DESC LIMIT 100";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, null);
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	Orders orders = new Orders();
		            	orders.set_orderid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
		            	orders.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
		            	orders.set_Routeid(cursor.getString(cursor.getColumnIndex(COLUMN_RouteId)));
		            	orders.set_order_address(cursor.getString(cursor.getColumnIndex(COLUMN_OrderAddress)));
		            	orders.set_sales_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_SellingTotalCost)));
		            	orders.set_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_TotalCost)));
		            	orders.set_call_status(cursor.getString(cursor.getColumnIndex(COLUMN_CallStatus)));
		            	orders.set_order_time(cursor.getString(cursor.getColumnIndex(COLUMN_OrderTime)));
		            	orders.set_outlet_name(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_name)));
		            	orders.set_order_status(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderStatus)));
		            	orders.set_entry_type(cursor.getString(cursor.getColumnIndex(COLUMN_EntryType)));
		            	orders.set_delivery_status(cursor.getString(cursor.getColumnIndex(COLUMN_DeliveryStatus)));
		            	orders.set_payment_method(cursor.getString(cursor.getColumnIndex(COLUMN_PaymentMode)));
		            	orders.set_invoice_number(cursor.getString(cursor.getColumnIndex(COLUMN_InvoiceNumber)));
		            	orders.set_dsrn_number(cursor.getString(cursor.getColumnIndex(COLUMN_DsrnNumber)));
		            	
		                savings.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return savings;
		    }
		    
		    
		    //List Customer History 
		    public List<OrderDetails> CustomerHistory(String Outletid) 
		    {	 
		        // Returns each received order line for one outlet, joined with its order for
		        // order_time and with sol_products for the name. Sorting by product first and then
		        // by order_id descending puts each product's lines together, newest order first.
		        List<OrderDetails> checkin = new ArrayList<OrderDetails>();
		        String query="SELECT  * FROM sol_sorders_details INNER JOIN sol_sorders ON sol_sorders.order_id = sol_sorders_details.order_id " +
		        		" INNER JOIN sol_products ON sol_products.product_id = sol_sorders_details.product_id " +
		        		" WHERE sol_sorders.outlet_id = ? " +
		        		" ORDER BY sol_products.product_id, order_id DESC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(Outletid) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	OrderDetails checkins = new OrderDetails();
		            	checkins.set_order_id(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	// The product name, not its id, is stored in the product_id field of each
		            	// returned item.
		            	checkins.set_product_id(cursor.getString(cursor.getColumnIndex("product_name")));
		            	checkins.set_quantity(cursor.getString(cursor.getColumnIndex(COLUMN_Quantity)));
		            	checkins.set_selling_price(cursor.getString(cursor.getColumnIndex(COLUMN_Item_SellingPrice)));
		            	checkins.set_sales_totalcost(cursor.getString(cursor.getColumnIndex(COLUMN_SalesTotal)));
		            	checkins.set_item_totalcost(cursor.getString(cursor.getColumnIndex(COLUMN_ItemTotalCost)));
		            	checkins.set_distribution(cursor.getString(cursor.getColumnIndex(COLUMN_Distribution)));
		            	checkins.set_orderdate(cursor.getString(cursor.getColumnIndex(COLUMN_OrderTime)));
		            	
		                checkin.add(checkins);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return checkin;
		    }
		    
		    public List<Orders> SendOrders() 
		    {	 
		    	// Collects the seller's local orders with submitted = 0, lowest order_id first.
		    	// This mapping also fills route_id, entry_type, payment_mode and delivery_date,
		    	// which ListOrders leaves out. A row keeps appearing here until UpdateOrders sets
		    	// its submitted flag to 1.
		    	SharedPreferences sp=context.getSharedPreferences("login", 0);
		        List<Orders> savings = new ArrayList<Orders>();
		        String query="SELECT  * FROM sol_orders WHERE submitted = 0 AND saler_id = ? ORDER BY order_id ASC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", "") });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	Orders orders = new Orders();
		            	orders.set_orderid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
		            	orders.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
		            	orders.set_outlet_Routeid(cursor.getInt(cursor.getColumnIndex(COLUMN_ShopRouteId)));
		            	orders.set_Routeid(cursor.getString(cursor.getColumnIndex(COLUMN_RouteId)));
		            	orders.set_RouteType(cursor.getString(cursor.getColumnIndex(COLUMN_RouteType)));
		            	orders.set_order_type(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderType)));
		            	orders.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
		            	orders.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
		            	orders.set_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_TotalCost)));
		            	orders.set_sales_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_SellingTotalCost)));
		            	orders.set_call_status(cursor.getString(cursor.getColumnIndex(COLUMN_CallStatus)));
		            	orders.set_skip_reason(cursor.getString(cursor.getColumnIndex(COLUMN_SkipReason)));
		            	orders.set_order_time(cursor.getString(cursor.getColumnIndex(COLUMN_OrderTime)));
		            	orders.set_outlet_name(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_name)));
		            	orders.set_new_shop(cursor.getInt(cursor.getColumnIndex(COLUMN_New_shop)));
		            	orders.set_outlet_location(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_location)));
		            	orders.set_outlet_phonenumber(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_phone_number)));
		            	orders.set_outlet_email(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_email)));
		            	orders.set_outlet_category(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_category)));
		            	orders.set_orderImage(cursor.getString(cursor.getColumnIndex(COLUMN_orderImage)));
		            	orders.set_invdelNo(cursor.getString(cursor.getColumnIndex(COLUMN_orderInvDelNo)));
		            	orders.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_MSubmitted))));
		            	orders.set_entry_type(cursor.getString(cursor.getColumnIndex(COLUMN_EntryType)));
		            	orders.set_payment_method(cursor.getString(cursor.getColumnIndex(COLUMN_PaymentMode)));
		            	orders.set_delivery_date(cursor.getString(cursor.getColumnIndex(COLUMN_DeliveryDate)));
		            	
		                savings.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return savings;
		    }
		    
		  //send latest orders
		    public List<Orders> SendLatestOrders() 
		    {	 
		    	// Returns every local order of the seller from the last five days whatever its
		    	// submitted flag, lowest order_id first. date('now','-5 day') is the UTC date five
		    	// days back as YYYY-MM-DD, compared as text with order_time, so an order_time
		    	// beginning with that day or a later one is included.
		    	SharedPreferences sp=context.getSharedPreferences("login", 0);
		        List<Orders> savings = new ArrayList<Orders>();
		        
		        String query="SELECT  * FROM sol_orders WHERE saler_id = ? AND  order_time >= date('now','-5 day') ORDER BY order_id ASC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", "") });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	Orders orders = new Orders();
		            	orders.set_orderid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
		            	orders.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
		            	orders.set_outlet_Routeid(cursor.getInt(cursor.getColumnIndex(COLUMN_ShopRouteId)));
		            	orders.set_Routeid(cursor.getString(cursor.getColumnIndex(COLUMN_RouteId)));
		            	orders.set_RouteType(cursor.getString(cursor.getColumnIndex(COLUMN_RouteType)));
		            	orders.set_order_type(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderType)));
		            	orders.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
		            	orders.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
		            	orders.set_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_TotalCost)));
		            	orders.set_sales_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_SellingTotalCost)));
		            	orders.set_call_status(cursor.getString(cursor.getColumnIndex(COLUMN_CallStatus)));
		            	orders.set_skip_reason(cursor.getString(cursor.getColumnIndex(COLUMN_SkipReason)));
		            	orders.set_order_time(cursor.getString(cursor.getColumnIndex(COLUMN_OrderTime)));
		            	orders.set_outlet_name(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_name)));
		            	orders.set_new_shop(cursor.getInt(cursor.getColumnIndex(COLUMN_New_shop)));
		            	orders.set_outlet_location(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_location)));
		            	orders.set_outlet_phonenumber(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_phone_number)));
		            	orders.set_outlet_email(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_email)));
		            	orders.set_outlet_category(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_category)));
		            	orders.set_orderImage(cursor.getString(cursor.getColumnIndex(COLUMN_orderImage)));
		            	orders.set_invdelNo(cursor.getString(cursor.getColumnIndex(COLUMN_orderInvDelNo)));
		            	orders.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_MSubmitted))));
		            	orders.set_entry_type(cursor.getString(cursor.getColumnIndex(COLUMN_EntryType)));
		            	orders.set_payment_method(cursor.getString(cursor.getColumnIndex(COLUMN_PaymentMode)));
		            	orders.set_delivery_date(cursor.getString(cursor.getColumnIndex(COLUMN_DeliveryDate)));
		            	
		                savings.add(orders);
		            }
		            while (cursor.moveToNext());  
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return savings;
		    }
		    
		  //resend latest orders
		    public List<Orders> ResendLatestOrders() 
		    {	 
		    	// Returns the seller's newest local orders whatever their submitted flag, newest
		    	// first. The row count is the query_limit preference bound as the LIMIT parameter,
		    	// so "25" returns up to 25 orders.
		    	SharedPreferences sp=context.getSharedPreferences("login", 0);
		        List<Orders> savings = new ArrayList<Orders>();
		        
		        String query="SELECT  * FROM sol_orders WHERE saler_id = ? ORDER BY order_id DESC LIMIT ?";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", ""), sp.getString("query_limit","") });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	Orders orders = new Orders();
		            	orders.set_orderid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
		            	orders.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
		            	orders.set_outlet_Routeid(cursor.getInt(cursor.getColumnIndex(COLUMN_ShopRouteId)));
		            	orders.set_Routeid(cursor.getString(cursor.getColumnIndex(COLUMN_RouteId)));
		            	orders.set_RouteType(cursor.getString(cursor.getColumnIndex(COLUMN_RouteType)));
		            	orders.set_order_type(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderType)));
		            	orders.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
		            	orders.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
		            	orders.set_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_TotalCost)));
		            	orders.set_sales_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_SellingTotalCost)));
		            	orders.set_call_status(cursor.getString(cursor.getColumnIndex(COLUMN_CallStatus)));
		            	orders.set_skip_reason(cursor.getString(cursor.getColumnIndex(COLUMN_SkipReason)));
		            	orders.set_order_time(cursor.getString(cursor.getColumnIndex(COLUMN_OrderTime)));
		            	orders.set_outlet_name(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_name)));
		            	orders.set_new_shop(cursor.getInt(cursor.getColumnIndex(COLUMN_New_shop)));
		            	orders.set_outlet_location(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_location)));
		            	orders.set_outlet_phonenumber(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_phone_number)));
		            	orders.set_outlet_email(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_email)));
		            	orders.set_outlet_category(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_category)));
		            	orders.set_orderImage(cursor.getString(cursor.getColumnIndex(COLUMN_orderImage)));
		            	orders.set_invdelNo(cursor.getString(cursor.getColumnIndex(COLUMN_orderInvDelNo)));
		            	orders.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_MSubmitted))));
		            	orders.set_entry_type(cursor.getString(cursor.getColumnIndex(COLUMN_EntryType)));
		            	orders.set_payment_method(cursor.getString(cursor.getColumnIndex(COLUMN_PaymentMode)));
		            	orders.set_delivery_date(cursor.getString(cursor.getColumnIndex(COLUMN_DeliveryDate)));
		            	
		                savings.add(orders);
		            }
		            while (cursor.moveToNext());  
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return savings;
		    }
		    
		    public List<Merchandizing> SendMerch() 
		    {	 
		    	// Pending visits of the seller (submitted = 0), lowest merchandizing_id first,
		    	// joined with sol_outlets to add outlet_name. A visit whose outlet is not in
		    	// sol_outlets is not returned here even while its flag is 0; UpdateMerch takes a
		    	// visit out of this set.
		    	SharedPreferences sp=context.getSharedPreferences("login", 0);
		        List<Merchandizing> _merchandizing = new ArrayList<Merchandizing>();
		        String query="SELECT  * FROM sol_Merchandizing INNER JOIN sol_outlets ON sol_Merchandizing.outlet_id = sol_outlets.outlet_id  WHERE submitted = 0 AND saler_id = ? ORDER BY merchandizing_id ASC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", "") });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	Merchandizing merchandizing = new Merchandizing();
		            	merchandizing.set_merch_id(cursor.getInt(cursor.getColumnIndex(COLUMN_MerchId)));
		            	merchandizing.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_MSalerId)));
		            	merchandizing.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_MShopId)));
		            	merchandizing.set_productBrand(cursor.getString(cursor.getColumnIndex(COLUMN_MProductBrand)));
		            	merchandizing.set_productCategory(cursor.getString(cursor.getColumnIndex(COLUMN_MProductCategory)));
		            	merchandizing.set_activitytype(cursor.getString(cursor.getColumnIndex(COLUMN_MActivityType)));
		            	merchandizing.set_category(cursor.getString(cursor.getColumnIndex(COLUMN_M_Category)));
		            	merchandizing.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_M_Photo)));
		            	merchandizing.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_M_Notes)));
		            	merchandizing.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_MLat)));
		            	merchandizing.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_MLong)));
		            	merchandizing.set_m_time(cursor.getString(cursor.getColumnIndex(COLUMN_MTime)));
		            	merchandizing.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
		            	merchandizing.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_MSubmitted))));
		            	
		            	
		                _merchandizing.add(merchandizing);
		            }
		            while (cursor.moveToNext());
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return _merchandizing;
		    }
		    
		    
		    
		    //resend latest mercahndizing
		    public List<Merchandizing> ReSendLatestMerch() 
		    {	 
		    	// Like SendMerch but without the submitted filter: the newest visits first, with
		    	// the query_limit preference as the row cap.
		    	SharedPreferences sp=context.getSharedPreferences("login", 0);
		        List<Merchandizing> _merchandizing = new ArrayList<Merchandizing>();
		        String query="SELECT  * FROM sol_Merchandizing INNER JOIN sol_outlets ON sol_Merchandizing.outlet_id = sol_outlets.outlet_id  WHERE  " +
		        		" saler_id = ? ORDER BY merchandizing_id DESC LIMIT ?";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { sp.getString("saler_id", ""), sp.getString("query_limit","") });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	Merchandizing merchandizing = new Merchandizing();
		            	merchandizing.set_merch_id(cursor.getInt(cursor.getColumnIndex(COLUMN_MerchId)));
		            	merchandizing.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_MSalerId)));
		            	merchandizing.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_MShopId)));
		            	merchandizing.set_productBrand(cursor.getString(cursor.getColumnIndex(COLUMN_MProductBrand)));
		            	merchandizing.set_productCategory(cursor.getString(cursor.getColumnIndex(COLUMN_MProductCategory)));
		            	merchandizing.set_activitytype(cursor.getString(cursor.getColumnIndex(COLUMN_MActivityType)));
		            	merchandizing.set_category(cursor.getString(cursor.getColumnIndex(COLUMN_M_Category)));
		            	merchandizing.set_photo(cursor.getString(cursor.getColumnIndex(COLUMN_M_Photo)));
		            	merchandizing.set_notes(cursor.getString(cursor.getColumnIndex(COLUMN_M_Notes)));
		            	merchandizing.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_MLat)));
		            	merchandizing.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_MLong)));
		            	merchandizing.set_m_time(cursor.getString(cursor.getColumnIndex(COLUMN_MTime)));
		            	merchandizing.set_outlet_name(cursor.getString(cursor.getColumnIndex("outlet_name")));
		            	merchandizing.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_MSubmitted))));
		            	
		            	
		                _merchandizing.add(merchandizing);
		            }
		            while (cursor.moveToNext());
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return _merchandizing;
		    }
		    
		  //get Orders Details
		    public List<Orders> OrdersDetails(String params) 
		    {	 
		    	
		        // Loads one local order by order_id together with its route name. Both joins are
		        // LEFT, so the order comes back even when no outlet or route matches. sol_outlets
		        // is joined on outlet_routeid and contributes no selected columns, yet each outlet
		        // sharing that outlet_routeid adds another copy of the order row to the list.
		        List<Orders> orderdetail = new ArrayList<Orders>();
		        
		        String query="SELECT  sol_orders.*,sol_routes.* FROM sol_orders " +
		        		" left JOIN sol_outlets ON sol_outlets.outlet_routeid = sol_orders.outlet_routeid " +
		        		" left JOIN sol_routes ON sol_orders.route_id = sol_routes.route_id " +
		        		" WHERE order_id = ?";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(params) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	Orders orders = new Orders();
		            	orders.set_orderid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
		            	orders.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
		            	orders.set_outlet_Routeid(cursor.getInt(cursor.getColumnIndex(COLUMN_ShopRouteId)));
		            	 // The route name, or an empty string when the left join found no route,
		            	 // goes into the Routeid field, so this object carries a name where
		            	 // SendOrders puts the route id.
		            	 if(cursor.getString(cursor.getColumnIndex("route_name")) != null)
					        {
		            		 orders.set_Routeid(cursor.getString(cursor.getColumnIndex("route_name")));
					       }
					      else
					      {
					    	  orders.set_Routeid("");
					      }
		            	orders.set_RouteType(cursor.getString(cursor.getColumnIndex(COLUMN_RouteType)));
		            	orders.set_order_type(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderType)));
		            	orders.set_lat(cursor.getString(cursor.getColumnIndex(COLUMN_Lat)));
		            	orders.set_long(cursor.getString(cursor.getColumnIndex(COLUMN_Long)));
		            	orders.set_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_TotalCost)));
		            	orders.set_sales_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_SellingTotalCost)));
		            	orders.set_call_status(cursor.getString(cursor.getColumnIndex(COLUMN_CallStatus)));
		            	orders.set_skip_reason(cursor.getString(cursor.getColumnIndex(COLUMN_SkipReason)));
		            	orders.set_order_time(cursor.getString(cursor.getColumnIndex(COLUMN_OrderTime)));
		            	orders.set_outlet_name(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_name)));
		            	orders.set_new_shop(cursor.getInt(cursor.getColumnIndex(COLUMN_New_shop)));
		            	orders.set_outlet_location(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_location)));
		            	orders.set_outlet_phonenumber(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_phone_number)));
		            	orders.set_outlet_email(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_email)));
		            	orders.set_outlet_category(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_category)));
		            	orders.set_orderImage(cursor.getString(cursor.getColumnIndex(COLUMN_orderImage)));
		            	orders.set_invdelNo(cursor.getString(cursor.getColumnIndex(COLUMN_orderInvDelNo)));
		            	orders.set_submitted(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_MSubmitted))));
		            	
		                orderdetail.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return orderdetail;
		    }
		   //get Server Orders Details 
		    public List<Orders> ServerOrdersDetails(String params) 
		    {	 
		    	
		        // Loads one received order by order_id with outlet and route names through left
		        // joins. sol_outlets.outlet_name is selected explicitly ahead of sol_sorders.*, so
		        // the result has two columns named outlet_name, one from each table.
		        List<Orders> orderdetail = new ArrayList<Orders>();
		        
		        String query="SELECT sol_outlets.outlet_name, sol_sorders.*,sol_routes.* FROM sol_sorders " +
		        		" left JOIN sol_outlets ON sol_outlets.outlet_id = sol_sorders.outlet_id " +
		        		" left JOIN sol_routes ON sol_sorders.route_id = sol_routes.route_id " +
		        		" WHERE order_id = ?";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(params) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	Orders orders = new Orders();
		            	orders.set_orderid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_saler_id(cursor.getString(cursor.getColumnIndex(COLUMN_SalerId)));
		            	orders.set_outlet_id(cursor.getString(cursor.getColumnIndex(COLUMN_ShopId)));
		            	 // As in OrdersDetails, the route name replaces the route id in the
		            	 // Routeid field, or an empty string when no route matched.
		            	 if(cursor.getString(cursor.getColumnIndex("route_name")) != null)
				        {
		            		 orders.set_Routeid(cursor.getString(cursor.getColumnIndex("route_name")));
				       }
				       else
				       {
				    	  orders.set_Routeid("");
				       }
		            	orders.set_order_address(cursor.getString(cursor.getColumnIndex(COLUMN_OrderAddress)));
		            	orders.set_sales_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_SellingTotalCost)));
		            	orders.set_total_cost(cursor.getString(cursor.getColumnIndex(COLUMN_TotalCost)));
		            	orders.set_call_status(cursor.getString(cursor.getColumnIndex(COLUMN_CallStatus)));
		            	orders.set_order_time(cursor.getString(cursor.getColumnIndex(COLUMN_OrderTime)));
		            	orders.set_outlet_name(cursor.getString(cursor.getColumnIndex(COLUMN_outlet_name)));
		            	orders.set_order_status(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderStatus)));
		            	orders.set_entry_type(cursor.getString(cursor.getColumnIndex(COLUMN_EntryType)));
		            	orders.set_delivery_status(cursor.getString(cursor.getColumnIndex(COLUMN_DeliveryStatus)));
		            	orders.set_payment_method(cursor.getString(cursor.getColumnIndex(COLUMN_PaymentMode)));
		            	orders.set_invoice_number(cursor.getString(cursor.getColumnIndex(COLUMN_InvoiceNumber)));
		            	orders.set_dsrn_number(cursor.getString(cursor.getColumnIndex(COLUMN_DsrnNumber)));
		            	
		                orderdetail.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return orderdetail;
		    }
		    
		    
		  //get Orders Details Based on value stream
		    public List<OrderDetails> ServerValueStream(String RouteId,String Date) 
		    {	 
		    	
		        // Totals received order lines for one route and date pattern by product category,
		        // with sum(quantity) and sum(sales_totalcost) per category and categories sorted
		        // by name. Lines whose product_id is not in sol_products are dropped by the inner
		        // join. For example two lines in category A with quantities "3" and "2" give one
		        // row A with totalquantity 5.
		        List<OrderDetails> orderdetail = new ArrayList<OrderDetails>();
		        
		        String query="SELECT  sol_products.* , sum(quantity) as totalquantity ," +
		        		"sum(sales_totalcost) as totalsales FROM sol_sorders_details INNER JOIN sol_sorders ON sol_sorders.order_id = sol_sorders_details.order_id " +
		        		" INNER JOIN sol_products ON sol_products.product_id = sol_sorders_details.product_id  WHERE order_time LIKE ? " +
		        		" AND sol_sorders.route_id = ? " +
		        		" GROUP BY product_category  ORDER BY product_category ASC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { "%"+Date+"%", String.valueOf(RouteId) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	OrderDetails orders = new OrderDetails();
		            	// The category is returned in the product_name field; the other
		            	// sol_products columns in each grouped row come from one arbitrary product
		            	// of the group and are not read.
		            	orders.set_product_name(cursor.getString(cursor.getColumnIndex("product_category")));
		            	orders.set_quantity(cursor.getString(cursor.getColumnIndex("totalquantity")));
		            	orders.set_sales_totalcost(cursor.getString(cursor.getColumnIndex("totalsales")));
		            	
		                orderdetail.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return orderdetail;
		    }
		    
		  //get Orders Details Based on value stream
		    public List<OrderDetails> ServerValueStreamByBrand(String RouteId,String Date,String Category) 
		    {	 
		    	
		        // Narrows ServerValueStream to one product_category: same route and date filter,
		        // then grouped and sorted by product_subcategory, whose value is returned in
		        // product_name.
		        List<OrderDetails> orderdetail = new ArrayList<OrderDetails>();
		        
		        String query="SELECT  sol_products.* , sum(quantity) as totalquantity ," +
		        		"sum(sales_totalcost) as totalsales FROM sol_sorders_details INNER JOIN sol_sorders ON sol_sorders.order_id = sol_sorders_details.order_id " +
		        		" INNER JOIN sol_products ON sol_products.product_id = sol_sorders_details.product_id  WHERE order_time LIKE ? " +
		        		" AND sol_sorders.route_id = ?  AND product_category = ? " +
		        		" GROUP BY product_subcategory  ORDER BY product_subcategory ASC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { "%"+Date+"%", String.valueOf(RouteId), String.valueOf(Category) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	OrderDetails orders = new OrderDetails();
		            	orders.set_product_name(cursor.getString(cursor.getColumnIndex("product_subcategory")));
		            	orders.set_quantity(cursor.getString(cursor.getColumnIndex("totalquantity")));
		            	orders.set_sales_totalcost(cursor.getString(cursor.getColumnIndex("totalsales")));
		            	
		                orderdetail.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return orderdetail;
		    }
		    
		    //get Orders Details
		    public List<OrderDetails> ListOrdersDetails(String params) 
		    {	 
		    	
		        // Lists the items of one local order in the order they were added (ascending
		        // orderitem_id), joined with sol_products for display text; items whose product_id
		        // is not in sol_products are omitted.
		        List<OrderDetails> orderdetail = new ArrayList<OrderDetails>();
		        
		        String query="SELECT  * FROM sol_orders_details " +
		        		" INNER JOIN sol_products ON sol_products.product_id = sol_orders_details.product_id " +
		        		" WHERE order_id = ? ORDER BY orderitem_id ASC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(params) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	OrderDetails orders = new OrderDetails();
		            	orders.set_orderitemid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderDetailsId)));
		            	orders.set_order_id(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_product_id(cursor.getString(cursor.getColumnIndex(COLUMN_ProductId)));
		            	orders.set_product_name(cursor.getString(cursor.getColumnIndex("product_category")));
		            	// product_display joins category and name with " - ", so category Drinks
		            	// and name Soda give "Drinks - Soda".
		            	orders.set_product_display(cursor.getString(cursor.getColumnIndex("product_category"))+" - "+cursor.getString(cursor.getColumnIndex("product_name")));
		            	// An empty product_package falls back to the bare name; otherwise package
		            	// and name are joined with "-", so 500ml and Soda give "500ml-Soda". A
		            	// null product_package makes isEmpty throw NullPointerException.
		            	if(cursor.getString(cursor.getColumnIndex("product_package")).isEmpty())
		            	{
		            		orders.set_product_package(cursor.getString(cursor.getColumnIndex("product_name")));
		            	}
		            	else
		            	{
		            		orders.set_product_package(cursor.getString(cursor.getColumnIndex("product_package"))+"-"+cursor.getString(cursor.getColumnIndex("product_name")));
		            	}
		            	orders.set_quantity(cursor.getString(cursor.getColumnIndex(COLUMN_Quantity)));
		            	orders.set_selling_price(cursor.getString(cursor.getColumnIndex(COLUMN_Item_SellingPrice)));
		            	orders.set_item_totalcost(cursor.getString(cursor.getColumnIndex(COLUMN_ItemTotalCost)));
		            	orders.set_sales_totalcost(cursor.getString(cursor.getColumnIndex(COLUMN_SalesTotal)));
		            	orders.set_distribution(cursor.getString(cursor.getColumnIndex(COLUMN_Distribution)));
		            	
		                orderdetail.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return orderdetail;
		    }
		    //get server orders details
		    public List<OrderDetails> ListServerOrdersDetails(String params) 
		    {	 
		    	
		        // Same product-joined listing as ListOrdersDetails for a received order, adding
		        // item_status and change_reason. Lines marked by the single-argument
		        // DeleteSOrderDetails are still returned; their item_status of 1 is what sets them
		        // apart.
		        List<OrderDetails> orderdetail = new ArrayList<OrderDetails>();
		        
		        String query="SELECT  * FROM sol_sorders_details " +
		        		" INNER JOIN sol_products ON sol_products.product_id = sol_sorders_details.product_id " +
		        		" WHERE order_id = ? ORDER BY orderitem_id ASC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(params) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	OrderDetails orders = new OrderDetails();
		            	orders.set_orderitemid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderDetailsId)));
		            	orders.set_order_id(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_product_id(cursor.getString(cursor.getColumnIndex(COLUMN_ProductId)));
		            	orders.set_product_name(cursor.getString(cursor.getColumnIndex("product_category")));
		            	orders.set_product_display(cursor.getString(cursor.getColumnIndex("product_category"))+" - "+cursor.getString(cursor.getColumnIndex("product_name")));
		            	// Same package fallback as ListOrdersDetails, with the same
		            	// NullPointerException on a null product_package.
		            	if(cursor.getString(cursor.getColumnIndex("product_package")).isEmpty())
		            	{
		            		orders.set_product_package(cursor.getString(cursor.getColumnIndex("product_name")));
		            	}
		            	else
		            	{
		            		orders.set_product_package(cursor.getString(cursor.getColumnIndex("product_package"))+"-"+cursor.getString(cursor.getColumnIndex("product_name")));
		            	}
		            	orders.set_quantity(cursor.getString(cursor.getColumnIndex(COLUMN_Quantity)));
		            	orders.set_selling_price(cursor.getString(cursor.getColumnIndex(COLUMN_Item_SellingPrice)));
		            	orders.set_item_totalcost(cursor.getString(cursor.getColumnIndex(COLUMN_ItemTotalCost)));
		            	orders.set_sales_totalcost(cursor.getString(cursor.getColumnIndex(COLUMN_SalesTotal)));
		            	orders.set_distribution(cursor.getString(cursor.getColumnIndex(COLUMN_Distribution)));
		            	orders.set_itemstatus(cursor.getInt(cursor.getColumnIndex(COLUMN_ItemStatus)));
		            	orders.set_change_reason(cursor.getString(cursor.getColumnIndex(COLUMN_ChangeReason)));
		            	
		                orderdetail.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return orderdetail;
		    }
		 
		 public List<OrderDetails> SendOrdersDetails(String params) 
		    {	 
		    	
		        // Reads the stored fields of one local order's items without display text. The
		        // inner join with sol_products still leaves out items whose product is not in that
		        // table, although no product column is read.
		        List<OrderDetails> orderdetail = new ArrayList<OrderDetails>();
		        
		        String query="SELECT  * FROM sol_orders_details " +
		        		" INNER JOIN sol_products ON sol_products.product_id = sol_orders_details.product_id " +
		        		" WHERE order_id = ? ORDER BY orderitem_id ASC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(params) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	OrderDetails orders = new OrderDetails();
		            	orders.set_orderitemid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderDetailsId)));
		            	orders.set_order_id(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	orders.set_product_id(cursor.getString(cursor.getColumnIndex(COLUMN_ProductId)));
		            	orders.set_quantity(cursor.getString(cursor.getColumnIndex(COLUMN_Quantity)));
		            	orders.set_selling_price(cursor.getString(cursor.getColumnIndex(COLUMN_Item_SellingPrice)));
		            	orders.set_sales_totalcost(cursor.getString(cursor.getColumnIndex(COLUMN_SalesTotal)));
		            	orders.set_item_totalcost(cursor.getString(cursor.getColumnIndex(COLUMN_ItemTotalCost)));
		            	orders.set_distribution(cursor.getString(cursor.getColumnIndex(COLUMN_Distribution)));
		            	
		                orderdetail.add(orders);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return orderdetail;
		    }
		
		 public List<OrderPromotions> SendOrdersPromotions(String params) 
		    {	 
		    	
		        // Returns the promotions attached to one local order in the order they were added,
		        // with the raw promotion_id; no join is made, so each attached row is returned.
		        List<OrderPromotions> orderpromotions = new ArrayList<OrderPromotions>();
		        
		        String query="SELECT  * FROM sol_orders_promotions " +
		        		
		        		"WHERE order_id = ? ORDER BY orderpromotion_id ASC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(params) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	OrderPromotions promos = new OrderPromotions();
		            	promos.set_orderpromotionid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderPromotionId)));
		            	promos.set_order_id(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	promos.set_promotion_id(cursor.getString(cursor.getColumnIndex(COLUMN_PromotionId)));
		            	promos.set_quantity(cursor.getString(cursor.getColumnIndex(COLUMN_PromotionQuantity)));
		            	
		                orderpromotions.add(promos);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return orderpromotions;
		    }
		 
		 public List<OrderPromotions> OrdersPromotionsDetails(String params) 
		    {	 
		    	
		        // Same rows as SendOrdersPromotions joined with sol_promotions, so a promotion id
		        // missing from that table is left out.
		        List<OrderPromotions> orderpromotions = new ArrayList<OrderPromotions>();
		        
		        String query="SELECT  * FROM sol_orders_promotions " +
		        		" INNER JOIN sol_promotions ON sol_promotions.promotion_id = sol_orders_promotions.promotion_id " +
		        		" WHERE order_id = ? ORDER BY orderpromotion_id ASC ";
		        SQLiteDatabase db = this.getWritableDatabase();
		        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(params) });
		        
		        if (cursor.moveToFirst()) 
		        {
		            do 
		            {
		            	OrderPromotions promos = new OrderPromotions();
		            	promos.set_orderpromotionid(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderPromotionId)));
		            	promos.set_order_id(cursor.getInt(cursor.getColumnIndex(COLUMN_OrderId)));
		            	promos.set_promotion_id(cursor.getString(cursor.getColumnIndex(COLUMN_PromotionId)));
		            	// This second call replaces the id set on the line above, leaving
		            	// promotion_name in the promotion_id field of each returned object.
		            	promos.set_promotion_id(cursor.getString(cursor.getColumnIndex("promotion_name")));
		            	promos.set_quantity(cursor.getString(cursor.getColumnIndex(COLUMN_PromotionQuantity)));
		            	
		                orderpromotions.add(promos);
		            }
		            while (cursor.moveToNext()); 
		            
		        }
		        cursor.close(); 
		        if(db != null && db.isOpen())
				{
				  db.close(); 
				}

		    return orderpromotions;
		    }
		
		public String getLastClient() 
	    {
	        // Takes the row with the highest order_id and returns its column at index 1, which in
	        // the onCreate layout of sol_orders is saler_id; "0" is returned when the table is
	        // empty. Reordering the columns in the create statement changes what this returns.
	        String lastclient = "0";
	        SQLiteDatabase db = this.getWritableDatabase();
	        Cursor cursor = db.rawQuery("SELECT  *  FROM sol_orders ORDER BY order_id DESC LIMIT 1 ", null);

	        if (cursor.moveToFirst()) {
	            do {
	                // With LIMIT 1 the loop runs at most once, so lastclient holds the single
	                // row's value.
	                lastclient = cursor.getString(1);
	            } while (cursor.moveToNext());
	        }
	        cursor.close(); 
	        if(db != null && db.isOpen())
			{
			  db.close(); 
			}
	        return lastclient;
	    }
		
		//check if server orders already exist
		public String CheckifOrderExist(String o_id) 
	    {
	        // Returns the string "1" when at least one sol_sorders row has this order_id and "0"
	        // otherwise; several duplicate rows still give "1".
	        String exist = "0";
	        String query="SELECT  * FROM sol_sorders WHERE order_id = ?";
	        SQLiteDatabase db = this.getWritableDatabase();
	        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(o_id) });

	        // getCount forces the query to run over the whole result, so the count reflects every
	        // matching row, not just the first.
	        if (cursor.getCount() > 0) 
	        {
	            exist = "1";
	        }
	        cursor.close(); 
	        if(db != null && db.isOpen())
			{
			  db.close(); 
			}
	        return exist;
	    }
		
		public String getLastServerOrder() 
	    {
	        // Column index 1 of sol_sorders is order_id, so with ORDER BY order_id DESC LIMIT 1
	        // this returns the highest received order_id as text, or "0" for an empty table.
	        // order_id is an integer column, so the ordering is numeric: 10 sorts above 9.
	        String lastorder = "0";
	        SQLiteDatabase db = this.getWritableDatabase();
	        Cursor cursor = db.rawQuery("SELECT  *  FROM sol_sorders ORDER BY order_id DESC LIMIT 1 ", null);

	        if (cursor.moveToFirst()) {
	            do {
	            	lastorder = cursor.getString(1);
	            } while (cursor.moveToNext());
	        }
	        cursor.close(); 
	        if(db != null && db.isOpen())
			{
			  db.close(); 
			}
	        return lastorder;
	    }
		 
		
		//delete table
		public void dropordertable()
		{
			// Removes sol_orders and all its rows through a direct connection to the file. The
			// helper's schema version is left as it is, so onCreate does not run again and
			// CreateOrdersTable is what recreates the table.
			try 
			{
				SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
				String query="DROP TABLE IF EXISTS sol_orders";
				conn.execSQL(query);
				
				if(conn != null && conn.isOpen())
						{
						  conn.close(); 
						}
				}
			catch(Exception e)
			{
				
				 Toast.makeText(context.getApplicationContext(), "Error in Deleting table", Toast.LENGTH_LONG).show();
			}
		}
		
		
		/**
		 * Drops sol_orders_details the same way; CreateOrdersDetailsTable recreates it.
		 */
		public void droporderdetailstable()
		{
			try 
			{
				SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
				String query="DROP TABLE IF EXISTS sol_orders_details";
				conn.execSQL(query);
				
				if(conn != null && conn.isOpen())
						{
						  conn.close(); 
						}
				}
			catch(Exception e)
			{
				
				 Toast.makeText(context.getApplicationContext(), "Error in Deleting table", Toast.LENGTH_LONG).show();
			}
		}
		
		
		/**
		 * Drops sol_sorders the same way; CreateSOrdersTable recreates it.
		 */
		public void dropsordertable()
		{
			try 
			{
				SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
				String query="DROP TABLE IF EXISTS sol_sorders";
				conn.execSQL(query);
				
				if(conn != null && conn.isOpen())
						{
						  conn.close(); 
						}
				}
			catch(Exception e)
			{
				
				 Toast.makeText(context.getApplicationContext(), "Error in Deleting table", Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Drops sol_sorders_details the same way; CreateSOrdersDetailsTable recreates it.
		 */
		public void dropsorderdetailstable()
		{
			try 
			{
				SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
				String query="DROP TABLE IF EXISTS sol_sorders_details";
				conn.execSQL(query);
				
				if(conn != null && conn.isOpen())
						{
						  conn.close(); 
						}
				}
			catch(Exception e)
			{
				
				 Toast.makeText(context.getApplicationContext(), "Error in Deleting table", Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Drops sol_Merchandizing the same way; CreateMerchandizingTable recreates it.
		 */
		public void dropmerchandzing()
		{
			try 
			{
				SQLiteDatabase conn = context.openOrCreateDatabase("solutechrms.db", Context.MODE_PRIVATE, null);
				String query="DROP TABLE IF EXISTS sol_Merchandizing";
				conn.execSQL(query);
				
				if(conn != null && conn.isOpen())
						{
						  conn.close(); 
						}
				}
			catch(Exception e)
			{
				
				 Toast.makeText(context.getApplicationContext(), "Error in Deleting table", Toast.LENGTH_LONG).show();
			}
		}
		
		
		//update record as submitted
	    public int UpdateOrders(Orders orders) 
	    {
	        // Sets submitted to 1 on the local order with this order_id, which takes it out of
	        // SendOrders. Returns the number of rows changed, 0 when the id is unknown; the
	        // database is left open after the update.
	        SQLiteDatabase db = this.getWritableDatabase();
	 
	        ContentValues values = new ContentValues();
	        values.put(COLUMN_Submitted, 1);
	        // updating row
	        return db.update("sol_orders", values, COLUMN_OrderId + " = ?",
	                new String[] { String.valueOf(orders.get_orderid()) });
	    }
	    
	    //update orders as completed
	    public int UpdateSOrders(String orderid) 
	    {
	        // Sets order_status to 1 on each sol_sorders row with this order_id, so duplicate
	        // copies stored by addSOrders are all updated; returns how many rows changed.
	        SQLiteDatabase db = this.getWritableDatabase();
	 
	        ContentValues values = new ContentValues();
	        values.put(COLUMN_OrderStatus, 1);
	        // updating row
	        return db.update("sol_sorders", values, COLUMN_OrderId + " = ?",
	                new String[] { String.valueOf(orderid) });
	    }
	    
	  //update orders as delivered
	    public int UpdateDeliveryStatus(String orderid) 
	    {
	        // Writes the text "Delivered" into delivery_status for each row of the order and logs
	        // how many rows changed before returning that count.
	        SQLiteDatabase db = this.getWritableDatabase();
	 
	        ContentValues values = new ContentValues();
	        values.put(COLUMN_DeliveryStatus, "Delivered");
	        // updating row
	       int l = db.update("sol_sorders", values, COLUMN_OrderId + " = ?",
	                new String[] { String.valueOf(orderid) });
	       Log.i("Status Updated", String.valueOf(l));
			return l;
	    }
	    
	  //update server order costs
	    public int UpdateSOrdersCost(String orderid,String spricecost,String totalcost) 
	    {
	        // Replaces both totals of a received order with the given text, unchanged; the
	        // per-line amounts in sol_sorders_details are not recalculated here.
	        SQLiteDatabase db = this.getWritableDatabase();
	 
	        ContentValues values = new ContentValues();
	        values.put(COLUMN_SellingTotalCost, spricecost);
	        values.put(COLUMN_TotalCost, totalcost);
	        // updating row
	       return db.update("sol_sorders", values, COLUMN_OrderId + " = ?",
	                new String[] { String.valueOf(orderid) });
	    }
	    
	    //delete server order details
	    public int DeleteSOrderDetails(String orderitemid) 
	    {
	        // Keeps the line and sets its item_status to 1 for each row with this orderitem_id;
	        // ListServerOrdersDetails still returns it with that status.
	        SQLiteDatabase db = this.getWritableDatabase();
	 
	        ContentValues values = new ContentValues();
	        values.put(COLUMN_ItemStatus, 1);
	        // updating row
	        return db.update("sol_sorders_details", values, COLUMN_OrderDetailsId + " = ?",
	                new String[] { String.valueOf(orderitemid) });
	    }
	    
	  //update server order details
	    public int DeleteSOrderDetails(String orderitemid,String productid,String quantity,String sellingprice,
	    		String salescost,String totalcost,String reason) 
	    {
	        // This overload rewrites the product, quantity, price and cost fields and stores the
	        // change reason, leaving item_status as it was. Because sol_sorders_details has no
	        // key, each row sharing the orderitem_id receives the new values.
	        SQLiteDatabase db = this.getWritableDatabase();
	 
	        ContentValues values = new ContentValues();
	        values.put(COLUMN_ProductId, productid);
	        values.put(COLUMN_Quantity, quantity);
	        values.put(COLUMN_Item_SellingPrice, sellingprice);
	        values.put(COLUMN_SalesTotal, salescost);
	        values.put(COLUMN_ItemTotalCost, totalcost);
	        values.put(COLUMN_ChangeReason, reason);
	        // updating row
	        return db.update("sol_sorders_details", values, COLUMN_OrderDetailsId + " = ?",
	                new String[] { String.valueOf(orderitemid) });
	    }
	    
	  //update record as submitted
	    public int UpdateMerch(Merchandizing merchandizing) 
	    {
	        // Sets submitted to 1 on the visit with this merchandizing_id, which removes it from
	        // SendMerch; returns the number of rows changed.
	        SQLiteDatabase db = this.getWritableDatabase();
	 
	        ContentValues values = new ContentValues();
	        values.put(COLUMN_Submitted, 1);
	        // updating row
	        return db.update("sol_Merchandizing", values, COLUMN_MerchId + " = ?",
	                new String[] { String.valueOf(merchandizing.get_merch_id()) });
	    }
	    
	    
	

}
