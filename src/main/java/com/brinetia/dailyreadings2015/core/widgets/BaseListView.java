/*
 * ListView that, when inflated from XML, passes its attributes and the base_listView styleable to
 * UiUtil.setCustomFont; the constructor without attributes skips that step.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.brinetia.dailyreadings2015.R;

public class BaseListView extends ListView {
    public BaseListView(Context context) {
        super(context);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdditionalAttributes(context, attrs);
    }

    public BaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdditionalAttributes(context, attrs);
    }

    /**
     * Both XML constructors call this after super has finished building the view.
     */
    private void setAdditionalAttributes(Context context, AttributeSet attrs) {
        UiUtil.setCustomFont(this, context, attrs, R.styleable.base_listView, 0);
    }
}
