/*
 * Turns each sheet row into a list of cell strings, starting from row 0. POI's cellIterator yields
 * only cells that are defined, so a gap in a row shifts later values left in the list. Because of
 * that, list positions may not match column indexes.
 */
package com.di.excelsior.util;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;

public class BasicSheetReader extends SheetReader<List<String>> {

	@Override
	public List<String> convertRow(Row row) {
		List<String> cellList = new LinkedList<String>();
		Iterator<Cell> cellIterator = row.cellIterator();
		while (cellIterator.hasNext()) {
			Cell cell = (Cell) cellIterator.next();
			switch (cell.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC:
				if (DateUtil.isCellDateFormatted(cell)) {
					Date date = cell.getDateCellValue();
					cellList.add(date.toString());
				} else {
					// Plain numbers use Double.toString, so a cell holding 3 becomes "3.0".
					Double value = cell.getNumericCellValue();
					cellList.add(value.toString());
				}
				break;
			case Cell.CELL_TYPE_STRING:
				RichTextString text = cell.getRichStringCellValue();
				cellList.add(text.getString());
				break;
			case Cell.CELL_TYPE_BOOLEAN:
				Boolean booleanValue = cell.getBooleanCellValue();
				cellList.add(booleanValue.toString());
				break;
			case Cell.CELL_TYPE_FORMULA:
				// This stores the formula text, such as "SUM(A1:A3)", not the computed value.
				cellList.add(cell.getCellFormula());
				break;
			// Blank and error cells, along with any other type, get this placeholder string.
			default:
				cellList.add("UNKOWN FORMAT");
			}
		}
		return cellList;
	}

	@Override
	public int getStartingRow() {
		return 0;
	}
}
