/*
 * Exports tag readings to an .xls file. For each map in the list it takes the tagUii value, strips
 * the EPC: and TID: markers, keeps the first 12 characters and writes them as one row under a
 * one-column header. Rows are appended through FileXls, so an existing file with the same name
 * gains rows instead of being replaced. Any exception makes the export return false.
 */
package com.nordalor.tyretracker.rfid.c72;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileImport {
    static String xlsFilePath = Environment.getExternalStorageDirectory() + "/outxmldata/";
    public static boolean daochu(String filename, ArrayList<HashMap<String, String>> epclist) {
        try {

            String path = "";
            // An empty filename gives a name made of xls, the 14-digit yyyyMMddHHmmss stamp and
            // .xls, placed in the outxmldata folder.
            if (filename.isEmpty()) {
                path = xlsFilePath + "xls" + GetTimesyyyymmddhhmmss() + ".xls";
            } else {
                path = xlsFilePath + filename;
            }
            new File(xlsFilePath).mkdirs();

            List<Object> lists = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            titleList.add("编号");
            lists.add(titleList);
            FileXls.writeXLS(path, lists);

            List<Object> datalist = new ArrayList<>();
            String idcardString = "";
            //遍历集合
            for (int i = 0; i < epclist.size(); i++) {
                List<String> titleList1 = new ArrayList<>();

                for (Map.Entry<String, String> entry : epclist.get(i).entrySet()) {
                    if (entry.getKey().equals("tagUii")) {
                        // For example, EPC:E2000011223344 becomes E20000112233. A value shorter
                        // than 12 characters after stripping throws here, so the whole export
                        // returns false.
                        idcardString = entry.getValue().toString().replace("EPC:", "").replace("TID:", "").substring(0, 12);
                    }
                }

                titleList1.add(idcardString);
                datalist.add(titleList1);
            }

            return FileXls.writeXLS(path, datalist);
        } catch (Exception e) {
            Log.i("导出异常", e.getMessage());
            return false;
        }
    }

    public static String GetTimesyyyymmddhhmmss() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

}
