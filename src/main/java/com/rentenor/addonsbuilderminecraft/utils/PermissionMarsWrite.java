package com.rentenor.addonsbuilderminecraft.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the storage write permission at run time (Android 6 Marshmallow and up); the exported
 * packs go to the public Downloads folder.
 */
public class PermissionMarsWrite {

    private static final int REQUEST_WRITE_STORAGE = 112;

    Context context;

    public PermissionMarsWrite(Context context) {
        this.context = context;
    }

    public void permissionWrite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }
    }
}
