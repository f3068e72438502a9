package com.brinetia.dailyreadings2015.readings.local;

import com.brinetia.dailyreadings2015.commons.models.DailyReading;
import com.di.excelsior.util.SheetReader;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;

/**
 * Reads one day per row after the header row. The cells follow DailyReading's constructor order,
 * the first being the date as MM-dd-yyyy text. A blank or missing cell reads as empty text.
 */
public class ReadingsSheetReader extends SheetReader<DailyReading> {

    private final DataFormatter dataFormatter = new DataFormatter();

    @Override
    public DailyReading convertRow(Row row) {
        String[] cells = new String[13];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = dataFormatter.formatCellValue(row.getCell(i));
        }
        return new DailyReading(cells[0], cells[1], cells[2], cells[3], cells[4], cells[5],
                cells[6], cells[7], cells[8], cells[9], cells[10], cells[11], cells[12]);
    }

    @Override
    public int getStartingRow() {
        return 1;
    }
}
