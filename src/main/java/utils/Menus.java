/*
 * Collects the app's menu item resource IDs, plus the platform's home item, as static int
 * constants under short names.
 */
package utils;

import android.annotation.SuppressLint;

import com.quarivio.menengai.R;

public class Menus {
    /**
     * The annotation suppresses Android lint's InlinedApi warning for the platform's home ID
     * constant below.
     */
    @SuppressLint("InlinedApi")
    public final static int HOME = android.R.id.home;
    public final static int LOGOUT = R.id.logout;
    public final static int NEWORDER = R.id.neworder;
    public final static int NEWPHOTO = R.id.newphoto;
    public final static int PROFILE = R.id.updateprofile;
    public final static int REFRESH = R.id.refresh;
    public final static int RESEND = R.id.resendorder;
    public final static int TIMESHEET = R.id.timesheet;
}
