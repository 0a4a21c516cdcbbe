package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database rules the jobs rest on, as the services and forms use the handlers. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("login", 0).edit().putString("saler_id", "7").putString("query_day", "-7 day").commit();
    }

    private static Outlets shop(String id, int route, String name, String day) {
        return new Outlets(id, route, name, "0700", "a@b.example", "Weekly", "1", day, route, 0, "Town", "1", "08:00", 1);
    }

    @Test
    public void orderWithLinesIsListedThenSentOnce() {
        OrdersDbHandler db = new OrdersDbHandler(ctx);
        db.CreateOrdersTable();
        db.CreateOrdersDetailsTable();
        new ProductsDBHandler(ctx).createproducttable();
        new ProductsDBHandler(ctx).addProducts(new Products("P1", "C1", "Cola 300ml", "1", "Acme", "Soda", "Cola", "Crate", "480", "20"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        Long id = db.addOrders(new Orders("7", "S1", 1, "1", "Weekly", 1, "Cash", now, "Order", "0", "0", "960.00",
                "1000.00", "Sold", "", now, "Duka One", 0, "Town", "0700", "a@b.example", "Retail", "", "INV1", 0));
        db.addOrdersDetails(new OrderDetails(id.intValue(), "P1", "2", "500", "1000.00", "960.00", "1"));

        List<Orders> listed = db.ListOrders();
        assertEquals(1, listed.size());
        assertEquals("Duka One", listed.get(0).get_outlet_name());
        List<OrderDetails> lines = db.ListOrdersDetails(String.valueOf(id));
        assertEquals(1, lines.size());
        assertEquals("2", lines.get(0).get_quantity());

        List<Orders> unsent = db.SendOrders();
        assertEquals(1, unsent.size());
        assertEquals(1, db.UpdateOrders(unsent.get(0)));
        assertTrue(db.SendOrders().isEmpty());
    }

    @Test
    public void productsStoredFromFetchedFormAreReadByCategory() {
        ProductsDBHandler db = new ProductsDBHandler(ctx);
        db.createproducttable();
        db.addProducts(new Products("P1", "C1", "Cola 300ml", "1", "Acme", "Soda", "Cola", "Crate", "480", "20"));
        db.addProducts(new Products("P2", "C2", "Tea 50g", "1", "Acme", "Tea", "Leaf", "Box", "300", "15"));
        List<Products> soda = db.getAllProducts("Soda");
        assertEquals(2, soda.size()); // the "Select Product" prompt, then the product
        assertEquals("Cola 300ml", soda.get(1).get_productname());
        assertEquals("480", soda.get(1).get_price_crtns());
        assertEquals("20", soda.get(1).get_price_pkts());
    }

    @Test
    public void outletsStoredByOnCreateSchemaAreReadByRouteAndLastIdIsTheOutletId() {
        OutletsDBHandler db = new OutletsDBHandler(ctx);
        // the helper's own onCreate makes sol_outlets here: it must hold visit_time
        assertNotEquals(-1L, (long) db.addShops(shop("S1", 3, "Duka One", "Monday")));
        db.addShops(shop("S2", 4, "Duka Two", "Tuesday"));
        List<Outlets> route3 = db.getRoutePlanShops("3");
        assertEquals(1, route3.size());
        assertEquals("Duka One", route3.get(0).get_shopname());
        assertEquals("08:00", route3.get(0).get_visit_time());
        assertEquals("S2", db.getLastClient());
    }

    @Test
    public void assetIsSentWithItsRoute() {
        OutletsDBHandler outlets = new OutletsDBHandler(ctx);
        outlets.createshopstable();
        outlets.addShops(shop("S1", 3, "Duka One", "Monday"));
        MerchandisersDatabaseHandler db = new MerchandisersDatabaseHandler(ctx);
        db.CreateAssetsTable();
        db.addAssetRecord(new Assets("7", "3", "S1", "Fridge", "Working", "1", "note", "", "0", "0", "2026-01-01 10:00:00", "Duka One", 0));
        List<Assets> unsent = db.SendAssetRecords();
        assertEquals(1, unsent.size());
        assertEquals("3", unsent.get(0).get_route_id());
    }
}
