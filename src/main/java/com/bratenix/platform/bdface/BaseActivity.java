/*
 * On creation, this Activity base asks at run time for camera and external storage read and write
 * access, requesting only the permissions not already granted. onCreate passes request code 99 to
 * checkAndRequestPermissions, which collects the missing permissions and sends them in one
 * requestPermissions call. The user's answers then come back through onRequestPermissionsResult
 * with that same code.
 */
package com.bratenix.platform.bdface;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

public class BaseActivity extends Activity {


    //检查APP需要的各种动态权限
    public void checkAndRequestPermissions(int requestCode) {
        // Android 6.0 需要动态获取权限
        try {
            // Run-time permission checks exist only from API 23 (M). On older releases nothing is
            // requested here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ArrayList<String> permissions = new ArrayList<>();
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.CAMERA);
                }


                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // When all three are already granted the list is empty and no dialog is shown. If,
                // say, only storage write is missing, a one-element array is requested.
                if (permissions.size() >= 1) {
                    String[] tempPermissions = new String[permissions.size()];
                    for (int i = 0; i < tempPermissions.length; i++) {
                        tempPermissions[i] = permissions.get(i);
                    }
                    requestPermissions(tempPermissions, requestCode);
                }
            }
        } catch (Exception e) {
            // Any failure while checking or requesting is printed and swallowed, so onCreate still
            // completes.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is made after super.onCreate, and the code 99 identifies this request when
        // results arrive.
        checkAndRequestPermissions(99);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

}
