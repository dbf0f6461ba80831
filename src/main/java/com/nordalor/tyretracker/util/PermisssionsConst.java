package com.nordalor.tyretracker.util;

import android.Manifest;

/**
 * Permission groups the app asks for.
 */
public final class PermisssionsConst {

    /**
     * Needed to pick a spreadsheet or an image from storage for upload.
     */
    public static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermisssionsConst() {
    }
}
