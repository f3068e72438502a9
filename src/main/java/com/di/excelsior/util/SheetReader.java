/*
 * Base class for reading a POI sheet into a list of results, with one result per row. Subclasses
 * supply convertRow and the first row number. readSheet finds the sheet by name or index, walks
 * its rows in order and stops after an optional inclusive end row.
 */
package com.di.excelsior.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public abstract class SheetReader<Result> {

	/**
	 * When null, which is what the no-argument constructor sets, every row to the end of the sheet
	 * is read.
	 */
	private final Integer endRow;
	private Map<Integer, ColumnValidator> columnValidators;
	
	public SheetReader(){
		this.endRow = null;
	}
	
	public SheetReader(int endRow){
		this.endRow = endRow;
	}

	public abstract Result convertRow(Row row);

	public abstract int getStartingRow();
	
	public List<Result> readSheet(Workbook book, String name) {
		Sheet sheet = book.getSheet(name);
		if (sheet != null) {
			return readSheetContent(sheet);
		} else {
			// A missing sheet name is reported as an exception, never as an empty list.
			throw new IllegalArgumentException("No sheet with the name " + name + " found");
		}
	}

	public List<Result> readSheet(Workbook book, int sheetIndex) {
		Sheet sheet = book.getSheetAt(sheetIndex);
		if (sheet != null) {
			return readSheetContent(sheet);
		} else {
			throw new IllegalArgumentException("No sheet found at " + sheetIndex);
		}
	}

	private List<Result> readSheetContent(Sheet sheet) {
		List<Result> eventsInMonth = new LinkedList<Result>();
		Iterator<Row> rowIterator = sheet.rowIterator();

		int rowNum;
		int startingRow = getStartingRow();

		while (rowIterator.hasNext()) {
			Row row = rowIterator.next();
			// The row number is taken from the row itself, not counted, because rowIterator skips
			// rows that are not defined.
			rowNum = row.getRowNum();

			// Rows before the starting row are skipped, but they can still reach the endRow check
			// and stop the loop.
			if (rowNum >= startingRow) {
				eventsInMonth.add(convertRow(row));
			}

			// This check runs after the row is added, so endRow itself is the last row kept. With
			// endRow 5, row 5 is converted and then reading stops.
			if ((endRow != null) && (rowNum >= endRow.intValue())) {
				break;
			}
		}
		return eventsInMonth;
	}

	public boolean validateRow(Row row) {
		return true;
	}

	public int getCellType(Cell cell) {
		return cell.getCellType();
	}
}
