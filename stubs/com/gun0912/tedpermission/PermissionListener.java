// Stand-in for com.gun0912.tedpermission.PermissionListener (TedPermission 2.x).
package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Result of a TedPermission check: all permissions granted, or the list of those refused.
 */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
