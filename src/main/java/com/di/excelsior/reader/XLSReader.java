/*
 * Builds an Apache POI workbook from a legacy binary .xls source, which can be a file path or a
 * stream. The reader owns the stream until close() is called.
 */
package com.di.excelsior.reader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Workbook;

public class XLSReader implements WorkbookReader {

    private final InputStream inputStream;

    public XLSReader(String path) throws FileNotFoundException {
        inputStream = new FileInputStream(path);
    }

    public XLSReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * The whole stream is parsed into a POIFS filesystem first, and HSSFWorkbook reads from that.
     * The stream is not closed here. Errors are printed and then rethrown.
     */
    @Override
    public Workbook getWorkbook() throws IOException {
        Workbook workbook;
        try {
            POIFSFileSystem fsFileSystem = new POIFSFileSystem(inputStream);
            workbook = new HSSFWorkbook(fsFileSystem);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return workbook;
    }

    /**
     * Closes the stream even when it was passed in by the caller.
     */
    @Override
    public void close() throws IOException {
        if(inputStream != null){
            inputStream.close();
        }
    }
}
