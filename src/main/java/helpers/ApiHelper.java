package helpers;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: when every permission is granted the callback hears onSuccess at once;
 * otherwise the missing ones are requested under requestCode, and the activity's or fragment's
 * onRequestPermissionsResult restarts the lookup.
 */
public class ApiHelper {

    public interface CallBack {
        void onSuccess(String name);

        void onFailure(String name);
    }

    public static void checkPermission(Activity activity, CallBack callBack, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.onSuccess(permissions[0]);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
