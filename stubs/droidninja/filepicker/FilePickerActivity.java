// Stand-in for the picker screen of the Android FilePicker library (droidninja.filepicker); the
// app's manifest declares it, as the library's own manifest would.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the documents (pdf, doc, docx, ppt, pptx, xls, xlsx, txt) found on external storage, the
 * given paths already checked. Tapping a document checks or unchecks it; when the maximum count
 * is reached the activity finishes with RESULT_OK and the checked paths under "SELECTED_DOCS"
 * (a new choice beyond the maximum replaces the oldest one). Back cancels.
 */
public class FilePickerActivity extends Activity {
    static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_THEME = "THEME";
    private static final List<String> DOC_TYPES = List.of("pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt");

    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        ArrayList<String> selected = new ArrayList<>();
        if (getIntent().getStringArrayListExtra(KEY_SELECTED_DOCS) != null) {
            selected.addAll(getIntent().getStringArrayListExtra(KEY_SELECTED_DOCS));
        }

        collect(Environment.getExternalStorageDirectory());
        Collections.sort(paths);
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }

        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (String path : selected) {
            if (paths.contains(path)) {
                list.setItemChecked(paths.indexOf(path), true);
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            if (!selected.remove(path)) {
                if (selected.size() >= maxCount) {
                    String dropped = selected.remove(0);
                    if (paths.contains(dropped)) {
                        list.setItemChecked(paths.indexOf(dropped), false);
                    }
                }
                selected.add(path);
            }
            list.setItemChecked(position, selected.contains(path));
            if (selected.size() >= maxCount) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_DOCS, selected));
                finish();
            }
        });
        setContentView(list);
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file);
            } else if (DOC_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                paths.add(file.getAbsolutePath());
            }
        }
    }
}
