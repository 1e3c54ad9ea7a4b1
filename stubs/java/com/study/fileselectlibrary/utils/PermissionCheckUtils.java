// Stand-in for com.study.fileselectlibrary.utils.PermissionCheckUtils: checks runtime permissions
// and requests the missing ones; the answer arrives in onRequestPermissionsResult.
package com.study.fileselectlibrary.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckUtils {

    private static OnWantToOpenPermissionListener wantToOpenListener;

    public static void setOnOnWantToOpenPermissionListener(OnWantToOpenPermissionListener listener) {
        wantToOpenListener = listener;
    }

    /**
     * Returns 0 when every permission is held. Otherwise requests the missing ones with
     * requestCode (through fragment when given, else activity) and returns their count; when the
     * user has already refused one, the listener is told first so it can point to the settings.
     */
    public static int checkActivityPermissions(Activity activity, String[] permissions, int requestCode, Fragment fragment) {
        List<String> missing = new ArrayList<>();
        boolean refusedBefore = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                refusedBefore |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            return 0;
        }
        if (refusedBefore && wantToOpenListener != null) {
            wantToOpenListener.onWantToOpenPermission();
        }
        String[] request = missing.toArray(new String[0]);
        if (fragment != null) {
            fragment.requestPermissions(request, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, request, requestCode);
        }
        return missing.size();
    }

    public interface OnWantToOpenPermissionListener {
        void onWantToOpenPermission();
    }
}
