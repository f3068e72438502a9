/*
 * Tests the custom widget kit on a FragmentActivity host: fonts set from XML, ruled and rotated
 * text views, the swipe-refresh scroll check, dialogs that report a choice, state kept when an
 * activity is recreated, and the date picker's result. JUnit makes a new instance for each test,
 * so each test gets its own host activity, attribute set and three-item list. Drawing checks use
 * the shadow canvas history and do not compare pixels. Dialogs are opened through the fragment
 * manager and need the main looper idled before ShadowDialog can return them.
 */
package com.brinetia.dailyreadings2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinetia.dailyreadings2015.core.widgets.BaseButton;
import com.brinetia.dailyreadings2015.core.widgets.BaseTextView;
import com.brinetia.dailyreadings2015.core.widgets.BasicListItem;
import com.brinetia.dailyreadings2015.core.widgets.ConfirmationDialog;
import com.brinetia.dailyreadings2015.core.widgets.CustomSwipeRefreshLayout;
import com.brinetia.dailyreadings2015.core.widgets.DatePickerFragment;
import com.brinetia.dailyreadings2015.core.widgets.LineTextView;
import com.brinetia.dailyreadings2015.core.widgets.ListDialog;
import com.brinetia.dailyreadings2015.core.widgets.SingleSelectDialog;
import com.brinetia.dailyreadings2015.core.widgets.UiUtil;
import com.brinetia.dailyreadings2015.core.widgets.VerticalTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The widget kit.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetKitTest {

    /**
     * A FragmentActivity is needed because the dialogs are shown through its support fragment
     * manager.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * An empty attribute set still sends the widgets through their XML-inflation constructors.
     */
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();
    private final List<BasicListItem> items = Arrays.asList(new BasicListItem("a", "Alpha"),
            new BasicListItem("b", "Beta"), new BasicListItem("c", "Gamma"));

    @Test
    public void baseWidgetsTakeTheAppFontOnlyFromXml() {
        // assertSame expects getFont to return the same Typeface instance on each call. The widget
        // built with attributes must have been given that exact instance.
        assertSame(UiUtil.getFont(activity, "open_sans_regular.ttf"), new BaseTextView(activity, attrs).getTypeface());
        assertSame(UiUtil.getFont(activity, "open_sans_regular.ttf"), new BaseButton(activity, attrs).getTypeface());
        // The one-argument constructor is the code path for widgets made in code. It must leave
        // the default typeface in place.
        assertNotEquals(UiUtil.getFont(activity, "open_sans_regular.ttf"), new BaseTextView(activity).getTypeface());
    }

    /**
     * Measures the view at exactly the given size and lays it out at the origin. It then draws it
     * on a square bitmap as wide as the larger side, so a turned view still fits.
     */
    private static Canvas draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(width, height), Math.max(width, height), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    @Test
    public void lineViewsRuleTheirHeightAndVerticalTextTurns() {
        LineTextView lined = new LineTextView(activity, attrs);
        lined.setText("one line");
        // Five line heights with only one line of text still yields five ruled lines. The rules
        // fill the view's height, not just the lines that hold text.
        Canvas canvas = draw(lined, 200, lined.getLineHeight() * 5);
        assertEquals(5, shadowOf(canvas).getLinePaintHistoryCount());

        TextView flat = new TextView(activity);
        VerticalTextView vertical = new VerticalTextView(activity);
        for (TextView view : new TextView[]{flat, vertical}) {
            view.setText("Advent");
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        // The vertical view swaps its axes. Its height equals the plain view's width for the same
        // text, and its width equals the plain view's height.
        assertEquals(flat.getMeasuredWidth(), vertical.getMeasuredHeight());
        assertEquals(flat.getMeasuredHeight(), vertical.getMeasuredWidth());
        Canvas turned = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        vertical.layout(0, 0, vertical.getMeasuredWidth(), vertical.getMeasuredHeight());
        vertical.draw(turned);
        // The rotated view still draws the text itself, as the first text event on the canvas.
        assertEquals("Advent", shadowOf(turned).getDrawnTextEvent(0).text);
    }

    @Test
    public void swipeRefreshAsksItsVisibleList() {
        CustomSwipeRefreshLayout layout = new CustomSwipeRefreshLayout(activity, attrs);
        // This list reports that it can scroll only upward, because a negative direction means up.
        ListView list = new ListView(activity) {
            @Override
            public boolean canScrollVertically(int direction) {
                return direction < 0;
            }
        };
        // With no list attached, the layout answers false. After setListView it asks the list, and
        // once the list is GONE it answers false again.
        assertFalse(layout.canChildScrollUp());
        layout.setListView(list);
        assertTrue(layout.canChildScrollUp());
        list.setVisibility(View.GONE);
        assertFalse(layout.canChildScrollUp());
    }

    @Test
    public void dialogsReportTheChoice() {
        AtomicInteger chosen = new AtomicInteger(-1);
        ListDialog listDialog = ListDialog.newInstance("Pick", 0, items, "OK", "Cancel");
        listDialog.setOnItemSelectedListener((dialog, which) -> chosen.set(which));
        listDialog.show(activity.getSupportFragmentManager(), "list");
        shadowOf(getMainLooper()).idle();
        // ListDialog reports the clicked index at once: clicking row 2 sets chosen to 2.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals(2, chosen.get());

        SingleSelectDialog single = SingleSelectDialog.newInstance("Pick", 0);
        single.setList(items);
        // Only the index is passed on, so chosen::set serves as the listener.
        single.setOnSortSelected(chosen::set);
        single.show(activity.getSupportFragmentManager(), "single");
        shadowOf(getMainLooper()).idle();
        AlertDialog singleDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // In SingleSelectDialog, tapping a row only marks it. chosen stays 2 until OK is pressed,
        // and then the marked index 1 is reported.
        shadowOf(singleDialog).clickOnItem(1);
        assertEquals(2, chosen.get());
        singleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, chosen.get());
    }

    @Test
    public void dialogsKeepTheirStateForRecreation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ConfirmationDialog.newInstance("LISTEN", "Read it?", "Read", "Cancel")
                .show(controller.get().getSupportFragmentManager(), "confirm");
        shadowOf(getMainLooper()).idle();
        // Recreating the activity destroys the dialog and restores it from saved state. The title
        // and the positive button text must survive that round trip.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("LISTEN", ((TextView) confirm.findViewById(R.id.confirmationDialog_title_textView)).getText().toString());
        assertEquals("Read", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        SingleSelectDialog single = SingleSelectDialog.newInstance("Pick", 0);
        single.setList(items);
        single.show(activity.getSupportFragmentManager(), "single");
        shadowOf(getMainLooper()).idle();
        Bundle state = new Bundle();
        // Saves state after the list was set and writes it to a parcel. Writing would throw if the
        // saved list could not be parcelled, so the test passes only if the write works.
        single.onSaveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
    }

    @Test
    public void datePickerReportsTheSetDate() {
        // A plain Activity is used because DatePickerFragment is shown through the framework
        // fragment manager, not the support one.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int[] date = new int[3];
        DatePickerFragment picker = new DatePickerFragment();
        picker.setSelectedYear(2026);
        // Months are zero-based here, as in GregorianCalendar, so 11 is December.
        picker.setSelectedMonth(11);
        picker.setSelectedDay(25);
        long firstOfDecember = new GregorianCalendar(2026, 11, 1).getTimeInMillis();
        picker.setMinDate(firstOfDecember);
        // Packs year, month and day into one int as year*10000 + month*100 + day. The month stays
        // zero-based, so 11 adds 1100, and with the day of 25 the value ends in 1125.
        picker.setOnDateSetListener((view, year, month, day) -> date[0] = year * 10000 + month * 100 + day);
        picker.show(host.getFragmentManager(), "date");
        shadowOf(getMainLooper()).idle();

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The minimum date passed to the fragment must reach the dialog's DatePicker unchanged.
        assertEquals(firstOfDecember, dialog.getDatePicker().getMinDate());

        // Pressing the positive button without changing anything reports the preset year, month
        // and day.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(20261125, date[0]);
    }
}
