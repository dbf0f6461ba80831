// Stand-in for gun0912.tedbottompicker.TedBottomPicker (TedBottomPicker library): a bottom sheet
// that picks images from the device's gallery.
package gun0912.tedbottompicker;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: {@code TedBottomPicker.with(activity)...showMultiImage(listener)}.
 */
public class TedBottomPicker {

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    /**
     * Gets the chosen images as file Uris, in the order they were chosen.
     */
    public interface OnMultiImageSelectedListener {
        void onImagesSelected(List<Uri> uriList);
    }

    /**
     * Options of one picker. showMultiImage opens a bottom sheet: the complete button, then a grid
     * of the images in the device's media store, newest first, the given Uris already selected.
     * Tapping an image toggles it (no more than the maximum); the complete button hands the
     * selection to the listener, or shows the empty-selection text while fewer than the minimum
     * are chosen.
     */
    public static class Builder {
        private final FragmentActivity activity;
        private int peekHeight;
        private String completeButtonText;
        private String emptySelectionText;
        private int selectMinCount;
        private int selectMaxCount = Integer.MAX_VALUE;
        private final List<Uri> selected = new ArrayList<>();

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setPeekHeight(int peekHeight) {
            this.peekHeight = peekHeight;
            return this;
        }

        /**
         * The stand-in's sheet has no title bar, so there is nothing to show or hide; the callers
         * only ever hide it.
         */
        public Builder showTitle(boolean showTitle) {
            return this;
        }

        public Builder setCompleteButtonText(String completeButtonText) {
            this.completeButtonText = completeButtonText;
            return this;
        }

        public Builder setEmptySelectionText(String emptySelectionText) {
            this.emptySelectionText = emptySelectionText;
            return this;
        }

        public Builder setSelectMinCount(int selectMinCount) {
            this.selectMinCount = selectMinCount;
            return this;
        }

        public Builder setSelectMaxCount(int selectMaxCount) {
            this.selectMaxCount = selectMaxCount;
            return this;
        }

        public Builder setSelectedUriList(List<Uri> uriList) {
            selected.clear();
            selected.addAll(uriList);
            return this;
        }

        public void showMultiImage(OnMultiImageSelectedListener listener) {
            // Only images already in the media store appear, newest first; unlike the
            // TedBottomPicker library, this stub adds no camera or gallery tiles ahead of them.
            List<Uri> images = new ArrayList<>();
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    images.add(Uri.fromFile(new File(cursor.getString(0))));
                }
                cursor.close();
            }

            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            GridView grid = new GridView(activity);
            grid.setNumColumns(3);
            int cell = activity.getResources().getDisplayMetrics().widthPixels / 3;
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public Object getItem(int position) {
                    return images.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView image = new ImageView(activity);
                    image.setLayoutParams(new GridView.LayoutParams(cell, cell));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 8;
                    image.setImageBitmap(BitmapFactory.decodeFile(images.get(position).getPath(), options));
                    boolean chosen = selected.contains(images.get(position));
                    image.setPadding(chosen ? 12 : 0, chosen ? 12 : 0, chosen ? 12 : 0, chosen ? 12 : 0);
                    image.setBackgroundColor(chosen ? Color.rgb(0x3F, 0x51, 0xB5) : Color.TRANSPARENT);
                    return image;
                }
            });
            grid.setOnItemClickListener((parent, view, position, id) -> {
                Uri uri = images.get(position);
                // When the maximum is reached, a further tap on an unselected image does nothing
                // and shows no message, while the TedBottomPicker library shows an error toast.
                if (!selected.remove(uri) && selected.size() < selectMaxCount) {
                    selected.add(uri);
                }
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            });
            Button done = new Button(activity);
            done.setText(completeButtonText);
            done.setOnClickListener(v -> {
                if (selected.size() < selectMinCount) {
                    Toast.makeText(activity, emptySelectionText, Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    listener.onImagesSelected(new ArrayList<>(selected));
                }
            });
            content.addView(done);
            content.addView(grid);
            dialog.setContentView(content);
            dialog.getBehavior().setPeekHeight(peekHeight);
            dialog.show();
        }
    }
}
