/*
 * Command-line demo that opens an .xls file at a fixed path and reads its first sheet with
 * BasicSheetReader. It then prints each row as a list of cell strings. IO failures are printed as
 * stack traces instead of being rethrown.
 */
package com.di.excelsior.reader;

import com.di.excelsior.util.BasicSheetReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public class SampleAllStringReader {

	public static void main(String[] args) {
		try {
			WorkbookReader reader = new XLSReader("C:\\example-user\\files\\sample.xls");
			Workbook book = reader.getWorkbook();
			List<List<String>> readings = (new BasicSheetReader()).readSheet(book, 0);
			for(List<String> readingsInMonth : readings){
				System.out.println(readingsInMonth);
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
