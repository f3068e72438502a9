package com.di.excelsior.reader;

import java.io.IOException;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Opens a workbook from a source that is held until close is called.
 */
public interface WorkbookReader {

	Workbook getWorkbook() throws IOException;

	void close() throws IOException;
}
