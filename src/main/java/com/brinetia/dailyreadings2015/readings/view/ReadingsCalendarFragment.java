/*
 * Builds a CalendarView in code and turns each day the user picks into MM-dd-yyyy text, which it
 * hands to the hosting activity through the Callback interface. The host is captured in onAttach,
 * and a host that does not implement Callback gets no notice of picks.
 */
package com.brinetia.dailyreadings2015.readings.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.fragment.app.Fragment;

import com.brinetia.dailyreadings2015.commons.util.DateUtil;

/**
 * Shows a calendar. A picked day goes to the host as MM-dd-yyyy, the form readings are stored by.
 */
public class ReadingsCalendarFragment extends Fragment {

    private Callback callback;

    public static ReadingsCalendarFragment newInstance() {
        return new ReadingsCalendarFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ReadingsCalendarFragment.Callback) {
            callback = (ReadingsCalendarFragment.Callback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CalendarView calendarView = new CalendarView(getActivity());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            // Adding one to the month gives calendar numbering: year 2026, month 11 and day 20
            // become "12-20-2026".
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // month is zero-based, as in Calendar.
                String date = DateUtil.prependZero(String.valueOf(month + 1), 2) + "-" +
                        DateUtil.prependZero(String.valueOf(dayOfMonth), 2) + "-" + year;
                // callback stays null when the host did not implement Callback, so the pick is
                // then dropped.
                if (callback != null) {
                    callback.onCalendarDateSelected(date);
                }
            }
        });
        return calendarView;
    }

    public interface Callback {

        void onCalendarDateSelected(String date);

    }
}
