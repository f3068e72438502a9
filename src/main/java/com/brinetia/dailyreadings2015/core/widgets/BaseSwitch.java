/*
 * Switch that, when inflated from XML, passes its attributes to UiUtil.setCustomFont using the
 * base_button styleable shared with BaseButton; the constructor without attributes skips that
 * step.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.brinetia.dailyreadings2015.R;

public class BaseSwitch extends Switch {
    public BaseSwitch(Context context) {
        super(context);
    }

    public BaseSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdditionalAttributes(context, attrs);
    }

    public BaseSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdditionalAttributes(context, attrs);
    }

    /**
     * Both XML constructors call this after super has finished building the view.
     */
    private void setAdditionalAttributes(Context context, AttributeSet attrs) {
        UiUtil.setCustomFont(this, context, attrs, R.styleable.base_button, 0);
    }
}
