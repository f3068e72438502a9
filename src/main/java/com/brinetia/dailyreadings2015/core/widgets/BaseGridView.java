/*
 * GridView that, when inflated from XML, passes its attributes to UiUtil.setCustomFont using the
 * base_listView styleable, the same one BaseListView uses; without attributes nothing extra
 * happens.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.brinetia.dailyreadings2015.R;

public class BaseGridView extends GridView {
    public BaseGridView(Context context) {
        super(context);
    }

    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdditionalAttributes(context, attrs);
    }

    public BaseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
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
