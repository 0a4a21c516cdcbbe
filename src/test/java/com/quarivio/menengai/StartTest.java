package com.quarivio.menengai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import database.OutletsDBHandler;
import database.ProductsDBHandler;

/** The app's start: login, the fetched data, MainPage and its buttons, the menu, logout. */
public class StartTest extends AppHarness {

    @Test
    public void sellerLogsInAndSeesMainPageWithFetchedData() {
        MainActivity main = loginAs("jkamau", "kamau123");
        System.out.println(text(main));
        assertTrue(app.getSharedPreferences("login", 0).getBoolean("isloggedin", false));
        assertEquals(6, new ProductsDBHandler(app).getAllProducts("").size());
        assertTrue(new OutletsDBHandler(app).ListAllRoutes().size() > 0);
    }
}
