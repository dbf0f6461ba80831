/*
 * Calls FileXls.writeXLS twice on the same file in a temporary folder: first with two rows, then
 * with one. It reads the workbook back with jxl to check that the second call appended its row
 * instead of replacing the sheet.
 */
package com.nordalor.tyretracker.rfid.c72;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Exporting read tags to an XLS sheet, and appending a second export to the same file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileXlsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writeXlsAppendsRowsAfterEarlierExport() throws Exception {
        String path = new File(folder.getRoot(), "tags.xls").getAbsolutePath();

        // Each element of the outer list is one row, and its items fill the columns from left to
        // right; true means the write succeeded.
        assertTrue(FileXls.writeXLS(path, Arrays.<Object>asList(
                Arrays.asList("E2000017", "-61"), Arrays.asList("E2000018", "-70"))));
        assertTrue(FileXls.writeXLS(path, Arrays.<Object>asList(Arrays.asList("E2000019", "-55"))));

        Workbook book = Workbook.getWorkbook(new File(path));
        Sheet sheet = book.getSheet(0);
        // Three rows in all: the second call's row lands at index 2, right after the first call's
        // two rows, and "-55" stays in its second column.
        assertEquals(3, sheet.getRows());
        assertEquals("E2000018", sheet.getCell(0, 1).getContents());
        assertEquals("E2000019", sheet.getCell(0, 2).getContents());
        assertEquals("-55", sheet.getCell(1, 2).getContents());
        book.close();
    }
}
