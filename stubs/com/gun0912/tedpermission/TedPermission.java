// Stand-in for com.gun0912.tedpermission.TedPermission (TedPermission 2.x): asks for Android
// runtime permissions and reports the outcome to a PermissionListener.
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Entry point: {@code TedPermission.with(activity)...check()}.
 */
public class TedPermission {

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    private static ArrayList<String> notGranted(Context context, String[] permissions) {
        ArrayList<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    /**
     * Collects the permissions, the listener and the message shown after a refusal. check() calls
     * onPermissionGranted at once when everything is already granted; otherwise it asks for the
     * missing ones through a view-less fragment added to the activity.
     */
    public static class Builder {
        private final FragmentActivity activity;
        private PermissionListener listener;
        private CharSequence deniedMessage;
        private String[] permissions = new String[0];

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            ArrayList<String> missing = notGranted(activity, permissions);
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.builder = this;
            fragment.missing = missing.toArray(new String[0]);
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        }
    }

    /**
     * Requests the missing permissions once it is created, then removes itself and reports. When
     * some are refused and a denied message was given, the message is shown first and the
     * listener is told once the dialog goes away.
     */
    public static class RequestFragment extends Fragment {
        private Builder builder;
        private String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Recreated by the system without its request: nothing is left to report to.
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Read back from the system, so a cancelled request (empty results) counts as refused.
            ArrayList<String> denied = notGranted(requireContext(), missing);
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (denied.isEmpty()) {
                builder.listener.onPermissionGranted();
            } else if (builder.deniedMessage != null) {
                new AlertDialog.Builder(builder.activity)
                        .setMessage(builder.deniedMessage)
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener(dialog -> builder.listener.onPermissionDenied(denied))
                        .show();
            } else {
                builder.listener.onPermissionDenied(denied);
            }
        }
    }
}
