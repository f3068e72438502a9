/*
 * SwipeRefreshLayout that decides whether a pull starts a refresh by checking a ListView given
 * through setListView rather than its direct child.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinetia.dailyreadings2015.R;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private ListView listView;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAdditionalAttributes(context, attrs);
    }

    private void setAdditionalAttributes(Context context, AttributeSet attrs) {
        UiUtil.setCustomFont(this, context, attrs, R.styleable.base_swipeRefresh, 0);
    }

    @Override
    public boolean canChildScrollUp() {
        // With no list set, or the list not visible, this returns false, so a downward swipe can
        // always start a refresh.
        if (listView != null && listView.getVisibility() == VISIBLE) {
            return canListViewScrollUp();
        } else {
            return false;
        }
    }

    /**
     * @return Whether the attached list view can scroll up.
     */
    private boolean canListViewScrollUp() {
        // A negative direction asks about scrolling toward the top; true means the list is not yet
        // at its first row, so the swipe scrolls the list instead.
        return ViewCompat.canScrollVertically(listView, -1);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }
}
