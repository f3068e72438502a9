/*
 * DialogFragment that shows a DatePickerDialog set up through setters called before it is shown:
 * an optional preselected date, optional min and max limits in epoch milliseconds, and the
 * listener that receives the chosen date. onCreateDialog reads these fields each time it builds
 * the dialog and retains the instance so they outlive configuration changes.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment {
    private DatePickerDialog.OnDateSetListener onDateSetListener = null;

    private Long minDate = null;
    private Long maxDate = null;

    private Integer selectedYear = null;
    private Integer selectedMonth = null;
    private Integer selectedDay = null;

    private final Calendar calendarInstance = Calendar.getInstance(Locale.getDefault());

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Retaining keeps the setter values across rotation, since none of them are written to a
        // bundle.
        setRetainInstance(true);

        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        // The preselection is used only when a year was set, and then month and day come from
        // their setters; month is zero-based like Calendar.MONTH, so 0 means January.
        int year = selectedYear != null ? selectedYear : calendar.get(Calendar.YEAR);
        int month = selectedYear != null ? selectedMonth : calendar.get(Calendar.MONTH);
        int day = selectedYear != null ? selectedDay : calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), onDateSetListener, year, month, day);
        // A transparent window background leaves only the picker's own drawing visible.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DatePicker datePicker = datePickerDialog.getDatePicker();

        // With no max date set, the limit is five years from now.
        if(maxDate == null) {
            datePicker.setMaxDate(getDateTwoYearsFromNow());
        } else {
            datePicker.setMaxDate(maxDate);
        }

        // Without a min date the picker keeps its default lower limit.
        if(minDate != null) {
            datePicker.setMinDate(minDate);
        }

        return datePickerDialog;
    }

    private Long getDateToday() {
        calendarInstance.set(Calendar.SECOND, 0);
        return calendarInstance.getTimeInMillis();
    }

    /**
     * Adds five years to the current time, so a call in March of year Y returns the same instant
     * in March of Y+5.
     */
    private Long getDateTwoYearsFromNow() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.add(Calendar.YEAR, 5);
        return calendar.getTimeInMillis();
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }

    public void setMinDate(Long minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Long maxDate) {
        this.maxDate = maxDate;
    }

    public void setSelectedYear(Integer selectedYear) {
        this.selectedYear = selectedYear;
    }

    public void setSelectedMonth(Integer selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public void setSelectedDay(Integer selectedDay) {
        this.selectedDay = selectedDay;
    }

}
