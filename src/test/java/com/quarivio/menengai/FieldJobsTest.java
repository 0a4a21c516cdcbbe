/*
 * Runs the app's field screens under Robolectric through AppHarness: the timesheet, merchandising
 * photos, assets, check-in and check-out, and what happens when location is off or declined. Each
 * test first points photo storage at a temporary folder, grants location and sets a fixed
 * position, and logs in. It then fills a form, takes a photo through a simulated camera and
 * submits. Results are read from the portal's recorded photos and check-ins, from the local
 * database handlers, and from the text on the screen that follows.
 */
package com.quarivio.menengai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import database.Assets;
import database.MerchandisersDatabaseHandler;
import database.OrdersDbHandler;
import database.TimeSheet;
import database.TimeSheetDatabaseHandler;
import fragments.AssetForm;
import fragments.AssetPage;
import fragments.MainPage;
import fragments.MyPhotos;
import fragments.ProductUpdatePage;
import helpers.GPSTracker;

/** Timesheet, merchandising photos, assets, check-in/out, location turned off. */
public class FieldJobsTest extends AppHarness {
    /**
     * Gives each test its own storage root, which JUnit deletes after the test, so no photos carry
     * over between tests.
     */
    @Rule public TemporaryFolder storage = new TemporaryFolder();

    private MainActivity start() throws Exception {
        // Location is on unless a test asks otherwise.
        return start(true);
    }

    private MainActivity start(boolean locationOn) throws Exception {
        // Storage and position are set before login so that the app sees them from its first
        // screen.
        photoStorage(storage.getRoot());
        // These coordinates come back later as the latitude and longitude strings "-1.2921" and
        // "36.8219" in saved and posted records.
        locatedAt(locationOn, -1.2921, 36.8219);
        return loginAs("jkamau", "kamau123");
    }

    /** Presses "Add Photo", "Take Photo", lets the camera write a picture, and returns it to the form. */
    private void takePhoto(MainActivity main) throws Exception {
        Fragment form = page(main);
        form.getView().findViewById(R.id.addphoto).performClick();
        settle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the chooser is the camera choice.
        shadowOf(chooser).clickOnItem(0);
        settle();
        // The camera intent is only recorded, not run, so the test writes the picture itself at
        // the output uri.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 40 × 30 bitmap saved as a JPEG at quality 90 gives real image bytes, which is why the
        // saved photo strings are longer than 100 characters.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream stream = new FileOutputStream(cameraFile(out))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // The result is delivered with request code 2 and null data, so the form can find the
        // picture only in the file written at the EXTRA_OUTPUT uri.
        form.onActivityResult(2, android.app.Activity.RESULT_OK, null);
        waitFor(3);
    }

    /** Where the camera writes a FileProvider uri, found through the app's provider paths. */
    private File cameraFile(Uri uri) throws Exception {
        // Reads provider_paths entry by entry; the entry whose name equals the uri's first path
        // segment gives the folder under the storage root, and the uri's last segment gives the
        // file name.
        XmlResourceParser paths = app.getResources().getXml(R.xml.provider_paths);
        while (paths.next() != XmlResourceParser.END_DOCUMENT) {
            if (uri.getPathSegments().get(0).equals(paths.getAttributeValue(null, "name"))) {
                return new File(new File(storage.getRoot(), paths.getAttributeValue(null, "path")), uri.getLastPathSegment());
            }
        }
        // No entry matched the uri, so there is no file the camera could write.
        throw new AssertionError(uri);
    }

    @Test
    public void timesheetIsSavedAndListed() throws Exception {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.timesheet);
        settle();
        Fragment form = page(main);
        ((EditText) form.getView().findViewById(R.id.mileage)).setText("12345");
        ((Spinner) form.getView().findViewById(R.id.updatecategory)).setSelection(1);
        ((EditText) form.getView().findViewById(R.id.updatenotes)).setText("Start");
        // The photo is taken after the text fields are filled, and the form keeps those values.
        takePhoto(main);
        form.getView().findViewById(R.id.submitorder).performClick();
        waitFor(6);
        // The first saved row holds the latitude as text and a photo string longer than 100
        // characters.
        TimeSheet saved = new TimeSheetDatabaseHandler(app).ListTimeSheet().get(0);
        assertEquals("-1.2921", saved.get_lat());
        assertTrue(saved.get_photo().length() > 100);
        main.findViewById(R.id.mytimesheet).performClick();
        settle();
        // The mileage typed as 12345 is listed with a grouping separator as 12,345 KM.
        assertTrue(text(main).contains("Odemeter Reading: 12,345 KM"));
    }

    @Test
    public void merchandisingPhotoIsPostedAndListed() throws Exception {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.newphoto);
        settle();
        Fragment form = page(main);
        // Each spinner is set to its first real choice, with a settle between them so that work
        // started by one selection finishes before the next spinner is set.
        for (int spinner : new int[]{R.id.shopslist, R.id.productscategory, R.id.productslist, R.id.activitytype, R.id.photocategory}) {
            ((Spinner) form.getView().findViewById(spinner)).setSelection(1);
            settle();
        }
        ((EditText) form.getView().findViewById(R.id.photonotes)).setText("Shelf full");
        takePhoto(main);
        form.getView().findViewById(R.id.submitBtn).performClick();
        waitFor(6);
        // Exactly one photo reaches the portal; item 1 of photocategory is "Display Stand".
        assertEquals(1, portal.photos().size());
        Map<String, Object> photo = portal.photos().get(0);
        assertEquals("Display Stand", photo.get("photo_category"));
        assertEquals("-1.2921", photo.get("latitude"));
        assertTrue(photo.get("photo_image").toString().length() > 100);
        // After posting, the app is expected to show MyPhotos with the notes and a loaded image.
        assertTrue(page(main) instanceof MyPhotos);
        assertTrue(text(main).contains("Notes: Shelf full"));
        assertNotNull(((ImageView) main.findViewById(R.id.mphoto)).getDrawable());
    }

    @Test
    public void assetIsSavedWithItsRouteAndListed() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.assetform).performClick();
        settle();
        Fragment form = page(main);
        for (int spinner : new int[]{R.id.routes, R.id.shops, R.id.assettype, R.id.assetstatus}) {
            ((Spinner) form.getView().findViewById(spinner)).setSelection(1);
            settle();
        }
        ((EditText) form.getView().findViewById(R.id.assetquantity)).setText("2");
        ((EditText) form.getView().findViewById(R.id.assetnotes)).setText("By the door");
        takePhoto(main);
        form.getView().findViewById(R.id.submitorder).performClick();
        waitFor(6);
        Assets saved = new MerchandisersDatabaseHandler(app).SendAssetRecords().get(0);
        // Item 1 gives route 5, and shop ids are the route id followed by two digits, so the shop
        // chosen is 501.
        assertEquals("5", saved.get_route_id());
        assertEquals("501", saved.get_outlet_id());
        assertTrue(page(main) instanceof AssetPage);
        assertTrue(text(main).contains("Eastleigh Traders\nCategory: Display Rack (Faulty) - 2\nNotes: By the door"));
        // MainPage is put back directly instead of by navigation, so the merchandising buttons can
        // be reached from there.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new MainPage()).commit();
        settle();
        main.findViewById(R.id.merchandizingpage).performClick();
        settle();
        int[] buttons = {R.id.merchandizing, R.id.assetmanagement, R.id.productupdate};
        Class<?>[] pages = {MyPhotos.class, AssetPage.class, ProductUpdatePage.class};
        // buttons[i] must open pages[i]; onBackPressed returns to the merchandising page before
        // the next button is tried.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            settle();
            assertEquals(pages[i], page(main).getClass());
            main.onBackPressed();
            settle();
        }
    }

    @Test
    public void checkInThenOutIsPostedAndShown() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.checkinout).performClick();
        settle();
        // The seed has one route a day, Monday's is route 1 ... Sunday's route 7, each with shop <route>01 first.
        int route = LocalDate.now().getDayOfWeek().getValue();
        // Indexed by route - 1; for example, a Wednesday gives route 3 and shops[2].
        String[] shops = {"Mama Njeri Shop", "Enterprise Wholesalers", "Kasarani Stores", "Karen Duka", "Eastleigh Traders", "City Supermarket", "Adams Kiosk"};
        // Before any check, the first shop shows its 09:00 time and NOT IN YET.
        assertTrue(text(main).contains(shops[route - 1] + "\n09:00\nNOT IN YET"));
        // Check-in and then check-out, each confirmed in its dialog; the two waits give the
        // request and the screen update time to finish.
        for (int button : new int[]{R.id.checkin, R.id.checkout}) {
            main.findViewById(button).performClick();
            settle();
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(5);
            waitFor(3);
        }
        // The second record is the check-out, with branch id route + "01"; for example, route 3
        // gives "301".
        assertEquals(2, portal.checkins().size());
        Map<String, Object> out = portal.checkins().get(1);
        assertEquals("CHECKOUT", out.get("check_type"));
        assertEquals(route + "01", out.get("branch_id"));
        assertEquals("36.8219", out.get("longitude"));
        // The times shown on the page must equal the check_time values the portal recorded.
        assertEquals(out.get("check_time"), ((TextView) main.findViewById(R.id.checkedout)).getText().toString());
        assertEquals(portal.checkins().get(0).get("check_time"), ((TextView) main.findViewById(R.id.checkedin)).getText().toString());

        // leaving the page for another stops its location updates
        shadowOf(main).clickMenuItem(R.id.changepassword);
        settle();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // No location listeners are left once another page replaces the check-in page.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /** With the device in French, the check-in page still finds today's route and its shops. */
    @Test
    public void checkInFindsTodaysRouteInAnotherLanguage() throws Exception {
        MainActivity main = start();
        // The locale is French only while the page opens; the finally block restores it before the
        // assertion runs.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            main.findViewById(R.id.checkinout).performClick();
            settle();
        } finally {
            Locale.setDefault(before);
        }
        // The shop name is not checked, only that today's route produced a row with 09:00 and NOT
        // IN YET.
        assertTrue(text(main), text(main).contains("\n09:00\nNOT IN YET"));
    }

    @Test
    public void locationTurnedOnFromTheDialogFindsThePosition() throws Exception {
        // With location off, opening check-in must ask through a "Location Services" dialog, whose
        // positive button opens the location settings screen.
        MainActivity main = start(false);
        main.findViewById(R.id.checkinout).performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location Services", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Turning location on after the settings intent plays the part of the user switching it
        // on; the settle lets the app see the change before check-in.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        settle();
        main.findViewById(R.id.checkin).performClick();
        settle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(5);
        assertEquals("-1.2921", portal.checkins().get(0).get("latitude"));
    }

    @Test
    public void locationDeclinedGivesThePlaceholderPosition() throws Exception {
        MainActivity main = start(false);
        // Collects the callbacks in the order they arrive.
        final List<Object> heard = new ArrayList<>();
        new GPSTracker(main).findLocation(new GPSTracker.Listener() {
            @Override public void onAcquireLocation(String address) { heard.add(address); }
            @Override public void onAcquireLocation(Location location) { heard.add(location); }
        });
        // Declining the dialog must give exactly two callbacks: a Location at 0.0, 0.0 and then
        // the address "Address not known".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(2, heard.size());
        assertEquals(0.0, ((Location) heard.get(0)).getLatitude(), 0);
        assertEquals(0.0, ((Location) heard.get(0)).getLongitude(), 0);
        assertEquals("Address not known", heard.get(1));
    }

    @Test
    public void formsWithAFieldMissingAreRefused() throws Exception {
        // The mileage is left empty, so submitting must set the field error and save no timesheet.
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.timesheet);
        settle();
        ((Spinner) main.findViewById(R.id.updatecategory)).setSelection(1);
        ((EditText) main.findViewById(R.id.updatenotes)).setText("Start");
        main.findViewById(R.id.submitorder).performClick();
        waitFor(6);
        assertEquals("Kindly enter your Odemeter Reading!", ((EditText) main.findViewById(R.id.mileage)).getError());
        assertEquals(0, new TimeSheetDatabaseHandler(app).ListTimeSheet().size());

        shadowOf(main).clickMenuItem(R.id.newphoto);
        settle();
        // The photo category spinner is left on its prompt, so submitting must give the category
        // toast and save no merchandising record.
        for (int spinner : new int[]{R.id.shopslist, R.id.productscategory, R.id.productslist, R.id.activitytype}) {
            ((Spinner) main.findViewById(spinner)).setSelection(1);
            settle();
        }
        ((EditText) main.findViewById(R.id.photonotes)).setText("Shelf full");
        main.findViewById(R.id.submitBtn).performClick();
        waitFor(6);
        assertEquals("Please Select Photo Category", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new OrdersDbHandler(app).ListMerchandizing().size());

        // AssetForm is placed in the container directly.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new AssetForm()).commit();
        settle();
        for (int spinner : new int[]{R.id.routes, R.id.shops, R.id.assettype, R.id.assetstatus}) {
            ((Spinner) main.findViewById(spinner)).setSelection(1);
            settle();
        }
        ((EditText) main.findViewById(R.id.assetquantity)).setText("2");
        ((EditText) main.findViewById(R.id.assetnotes)).setText("By the door");
        // The first submit has no photo; after a photo is taken the shop is reset to its prompt,
        // so the second submit must give the shop toast, and no asset is saved either time.
        main.findViewById(R.id.submitorder).performClick();
        waitFor(6);
        assertEquals("Photo is required", ShadowToast.getTextOfLatestToast());
        takePhoto(main);
        ((Spinner) main.findViewById(R.id.shops)).setSelection(0); // back on the outlet prompt
        settle();
        main.findViewById(R.id.submitorder).performClick();
        waitFor(6);
        assertEquals("Please Select Shop Name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new MerchandisersDatabaseHandler(app).SendAssetRecords().size());
    }
}
