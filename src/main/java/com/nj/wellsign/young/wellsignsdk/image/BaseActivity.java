/*
 * Gives subclasses mContext and showToast, and a permission flow. The permissions not yet granted
 * are collected. If none are missing, onGranted runs at once. Otherwise the system is asked, and
 * the listener is held until onRequestPermissionsResult. Only one listener is held, so a second
 * request before the answer replaces the first.
 */
package com.nj.wellsign.young.wellsignsdk.image;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mylhyl.acp.AcpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the seal and photo screens: keeps the context, shows toasts and asks for the camera
 * and storage permissions, telling the listener whether they were granted.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * This code lets onRequestPermissionsResult ignore answers to requests this class did not
     * make.
     */
    private static final int REQUEST_PERMISSIONS = 100;

    protected Context mContext;
    private AcpListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is null until onCreate has run.
        mContext = this;
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void requestCamearPermission(AcpListener listener) {
        requestPermissions(listener, Manifest.permission.CAMERA);
    }

    protected void requestStoragePermission(AcpListener listener) {
        requestPermissions(listener, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void requestPermissions(AcpListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, the listener is called synchronously and no dialog
        // appears.
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        // The listener is kept because the system answers later, in onRequestPermissionsResult.
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults is indexed by the same position as permissions, pairing each answer with
        // its name.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // The field is cleared before the call, so a request made inside the callback can store
        // its own listener.
        AcpListener listener = permissionListener;
        permissionListener = null;
        // An empty grantResults, as when the request is interrupted, counts as denied with an
        // empty list.
        if (denied.isEmpty() && grantResults.length > 0) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
