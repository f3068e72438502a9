/*
 * Checks two readers of the bundled December readings workbook. The first test runs the sample
 * all-string reader's main against a copy of the workbook and captures what it prints. The second
 * maps the first sheet to DailyReading objects. The third drives a bare SheetReader to show where
 * reading starts and stops.
 */
package com.brinetia.dailyreadings2015;

import com.brinetia.dailyreadings2015.commons.models.DailyReading;
import com.brinetia.dailyreadings2015.readings.local.ReadingsSheetReader;
import com.di.excelsior.reader.SampleAllStringReader;
import com.di.excelsior.reader.XLSReader;
import com.di.excelsior.util.SheetReader;

import org.apache.poi.ss.usermodel.Row;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The spreadsheet sample and the readings workbook rules.
 */
public class SpreadsheetTest {

    /**
     * Relative to the module root, so the tests must run with that as the working directory.
     */
    private static final String WORKBOOK = "src/main/assets/readings/december.xls";

    @Test
    public void sampleReaderPrintsEachRow() throws Exception {
        File sample = new File("C:\\example-user\\files\\sample.xls");
        // Copies the workbook to the fixed path the sample is run against, replacing any earlier
        // copy so a stale file cannot change the output.
        Files.copy(new File(WORKBOOK).toPath(), sample.toPath(), StandardCopyOption.REPLACE_EXISTING);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The finally block puts the real stdout back and deletes the copy even when main throws,
        // so later tests print normally.
        try {
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            SampleAllStringReader.main(new String[0]);
        } finally {
            System.setOut(out);
            sample.delete();
        }

        String[] lines = printed.toString("UTF-8").split("\n");
        // Five lines means the header row plus the four data rows counted in the next test.
        assertEquals(5, lines.length);
        assertTrue(lines[0].startsWith("[Date, Day, Feast"));
        assertTrue(lines[1].startsWith("[12-18-2026, Friday"));
    }

    @Test
    public void readingsSkipTheHeaderAndReadBlankCellsAsEmpty() throws Exception {
        XLSReader reader = new XLSReader(WORKBOOK);
        // Four results from five sheet rows shows that ReadingsSheetReader skips the header row. A
        // blank cell comes back as an empty string, not null.
        List<DailyReading> readings = new ReadingsSheetReader().readSheet(reader.getWorkbook(), 0);
        reader.close();

        assertEquals(4, readings.size());
        assertEquals("12-18-2026", readings.get(0).getDate());
        assertEquals("", readings.get(0).getSecondReadingTitle());
        assertEquals("Romans 1:1-7", readings.get(2).getSecondReadingTitle());
        assertEquals("Matthew 1:18-24", readings.get(2).getGospelTitle());
    }

    @Test
    public void anEndRowIsTheLastRowRead() throws Exception {
        XLSReader reader = new XLSReader(WORKBOOK);
        // The constructor argument 1 is the end row and is read inclusively: starting at row 0,
        // rows 0 and 1 both come back, so reading stops after the end row rather than before it.
        List<Integer> rows = new SheetReader<Integer>(1) {
            @Override
            public Integer convertRow(Row row) {
                return row.getRowNum();
            }

            @Override
            public int getStartingRow() {
                return 0;
            }
        }.readSheet(reader.getWorkbook(), 0);
        reader.close();

        assertEquals(Arrays.asList(0, 1), rows);
    }
}
