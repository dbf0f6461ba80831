/*
 * Static helpers for the tyre screens: Gson conversion to a JsonObject, brand-name to logo lookup,
 * spinner adapters, tyre cell backgrounds, the saved user name, a timestamp, unit scaling, one
 * shared progress dialog and in-place image shrinking. The helpers share no state except
 * progressDialog, so showProgress and hideProgress must be paired around each piece of work.
 */
package com.nordalor.tyretracker.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

public class Utils {

    /**
     * Serializes with Gson, then re-parses the text so the caller gets a mutable JSON tree; a null
     * or non-object input (a string, number or list) makes getAsJsonObject throw
     * IllegalStateException.
     */
    public static JsonObject toJsonObject(Object object) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(object);
        JsonElement jsonElement = JsonParser.parseString(jsonString);
        return jsonElement.getAsJsonObject();
    }

    /**
     * Matches the brand case-insensitively, so "mrf" and "MRF" both give the MRF logo; an unknown
     * name, or null (equalsIgnoreCase returns false), falls back to the Apollo logo.
     */
    public static int mfgBy(String name) {
        int image = R.drawable.brandlogoapollo;
        if ("Apollo".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogoapollo;
        } else if ("Birla".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogobirla;
        } else if ("Bridgestone".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogobridgestone;
        } else if ("Ceat".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogoceat;
        } else if ("Continental".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogocontinental;
        } else if ("Firestone".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogofirestone;
        } else if ("Good Year".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogogoodyear;
        } else if ("JK".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogojk;
        } else if ("Michelin".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogomichelin;
        } else if ("MRF".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogomrf;
        } else if ("Pirelli".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogopirelli;
        } else if ("Yokohama".equalsIgnoreCase(name)) {
            image = R.drawable.brandlogoyokohama;
        }
        return image;
    }

    /**
     * Uses the same dropdown layout for the closed spinner and its open list, so both look alike.
     */
    public static ArrayAdapter<String> arrayAdapter(Activity activity, List<String> array) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, array);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return arrayAdapter;
    }

    public static ArrayAdapter<CharSequence> arrayAdapter(Activity activity, int resource) {
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(activity, resource, android.R.layout.simple_spinner_dropdown_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return arrayAdapter;
    }

    /**
     * mutate() gives this view its own drawable state, so the black MULTIPLY filter does not tint
     * other views using the same resource.
     */
    public static void tyreDrawable(Context context, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.rounded_retangle_ring).mutate();
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        drawable.setColorFilter(porterDuffColorFilter);
        textView.setBackground(drawable);
        textView.setTextColor(Color.WHITE);
    }

    public static void tyreDrawable(Context context, View textView) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.rounded_retangle_ring).mutate();
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        drawable.setColorFilter(porterDuffColorFilter);
        textView.setBackground(drawable);
    }

    public static void reminderTyreDrawable(Context context, TextView textView) {
        textView.setBackgroundResource(R.drawable.inflateretangle);
        textView.setTextColor(Color.WHITE);
    }

    public static void reminderTyreDrawable(Context context, View textView) {
        textView.setBackgroundResource(R.drawable.inflateretangle);
    }

    /**
     * Returns "" when no user name has been saved.
     */
    public static String getUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("NotificationPref", Context.MODE_PRIVATE);
        return sharedPreferences.getString("username", "");
    }

    public static String getDate() {
        Calendar calendar = Calendar.getInstance();
        // The shared formatter's pattern and time zone decide the output; the calendar only
        // supplies the current instant.
        DateFormat dateFormat = Constants.AppConstants.utcFormat;

        return dateFormat.format(calendar.getTime());
    }

    /**
     * Divides by 1000 and rounds to nearest, e.g. 2499 gives 2.499 and then 2, while 2500 gives 3.
     */
    public static int kmConversion(int km) {
        return (int) Math.round(km * 0.001);
    }

    /**
     * Multiplies by 1000, e.g. 3 gives 3000; inputs above 2,147,483 exceed int range and the
     * long-to-int cast keeps only the low 32 bits.
     */
    public static int meterConversion(int meter) {
        return (int) Math.round(meter / 0.001);
    }

    /**
     * Only one dialog is tracked; calling showProgress again dismisses the previous dialog
     * before showing a new one.
     */
    public static ProgressDialog progressDialog;

    public static void showProgress(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context, R.style.progressStyle);
        // Not cancelable, so the dialog stays until hideProgress or a later showProgress dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDialog.show();
    }

    /**
     * The reference is kept after dismissal, so a later call just dismisses the same dialog again.
     */
    public static void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Replaces the file's contents with a smaller JPEG and returns the same File, or null if
     * reading, decoding or writing throws.
     */
    public static File compressImage(File compFile) {
        FileOutputStream out = null;
        Bitmap b;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size into outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 6;
            FileInputStream fis = new FileInputStream(compFile);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            // Double the sample size while both sides stay at least 75 px after halving
            int scale = 1;
            // For a 4000x3000 image, scale grows 2, 4, 8, 16, 32, then stops because 4000/32/2 is
            // 62, below 75, so the image is decoded at about 125x93.
            while (options.outWidth / scale / 2 >= 75 && options.outHeight / scale / 2 >= 75) {
                scale *= 2;
            }


            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = scale;
            fis = new FileInputStream(compFile);
            b = BitmapFactory.decodeStream(fis, null, options1);
            fis.close();

            compFile.createNewFile();
            out = new FileOutputStream(compFile);
            // Quality 70 JPEG overwrites the original file through the stream opened above.
            b.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (Exception e) {
            Log.e("Exception", "compressImage failed", e);
            compFile = null;
        } finally {
            try {
                out.close();
            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
            }
        }
        return compFile;
    }

}
