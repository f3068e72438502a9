package com.di.excelsior.util;

/**
 * A check for one column of a sheet, kept per column index by SheetReader.
 */
public interface ColumnValidator {
}
