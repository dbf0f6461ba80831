/*
 * Appends rows of strings to the first sheet of an .xls workbook using the jxl library. writeXLS
 * first has createXLS find the file, or create it with one empty sheet. addData then reads the
 * file back, makes a writable copy over the same file and adds each inner list as a row after the
 * rows already there. Failures are printed and returned as false.
 */
package com.nordalor.tyretracker.rfid.c72;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class FileXls {

	/**
	 * 向EXCEL 中添加数据 数据只能为String
	 * @param fileXlsAbsPath  Excel的路径+文件名xxxx.xls
	 * @param dataList  将要加入到excel中的数据
	 */
	public static boolean writeXLS(String fileXlsAbsPath,List<Object> dataList){
		boolean result =false;
		String xlsFileName = fileXlsAbsPath;
		File file = null;

		file=createXLS(xlsFileName);
		// createXLS returns the File even when creating the workbook failed, and the read in
		// addData then ends in false.
		if (file == null) {
			return false;
		}

		try {
			result= addData(file,dataList);
		} catch (RowsExceededException e) {
			e.printStackTrace();
			result= false;
		} catch (WriteException e) {
			e.printStackTrace();
			result= false;
		} catch (IOException e) {
			e.printStackTrace();
			result= false;
		}
		return  result;
	}
	/**
	 * 在给定路径创建一个只含sheet1的excel文件，文件已存在则直接返回。
	 * @param path 存放目录+文件名xxx.xls
	 * @return  File 文件对象
	 */
	private static File createXLS(String path) {
		File file = null;
		try{
			file = new File(path);
			// An existing file is left untouched, which is what lets repeated calls append to it.
			if(file.exists()){
				return file;
			}
			WritableWorkbook book = Workbook.createWorkbook(file);
			book.createSheet("sheet1", 0);
			book.write();
			book.close();
		}catch (Exception e) {
			e.printStackTrace();
		}catch (Throwable e) {
		}
		return file;
	}

	/**
	 * 向excel文件追加数据
	 * @param file ，excel文件对象
	 * @param dataList 数据list
	 * @return true 正确，false 错误
	 * @throws IOException 文件读写异常
	 * @throws RowsExceededException 行写错误
	 * @throws WriteException 书写异常
	 */
	private static boolean addData(File file,List<Object> dataList) throws IOException, RowsExceededException, WriteException{
		//xls文件对象
		Workbook book = null;
		try {
			book = Workbook.getWorkbook(file);
		} catch (BiffException e) {
			book = null;
			e.printStackTrace();
			return false;
		}
		WritableWorkbook wbook = Workbook.createWorkbook(file, book);

		//获取写入数据簿第一个工作表
		WritableSheet sheet = wbook.getSheet(0);
		//已有行数，新数据从其后写入
		int rows = sheet.getRows();
		//遍历集合中的数据
		for (int i=0;i<dataList.size();i++) {
			List<String> listContent = (List<String>) dataList.get(i);
			//插入集合中的数据
			for (int j=0;j<listContent.size();j++) {
				// Rows are 0-based and start after the existing ones: with one header row and two
				// lists, cells go in rows 1 and 2, from column 0 upward.
				sheet.addCell(new Label(j,rows+i,listContent.get(j)));
			}
		}
		wbook.write();
		wbook.close();
		book.close();
		return true;
	}
}
