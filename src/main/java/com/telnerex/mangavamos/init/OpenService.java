package com.telnerex.mangavamos.init;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks the storage permission that downloads need.
 */
public class OpenService {
    Activity activity;

    public OpenService(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when storage may be written. Otherwise asks the user for it and returns false.
     */
    public boolean checkStoragePermission() {
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return false;
    }
}
