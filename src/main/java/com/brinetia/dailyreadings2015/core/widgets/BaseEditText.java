/*
 * EditText that, when inflated from XML, passes its attributes and the base_editText styleable to
 * UiUtil.setCustomFont; it also keeps the context it was built with, and the constructor without
 * attributes skips the font step.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brinetia.dailyreadings2015.R;

public class BaseEditText extends EditText {
    private final Context context;

    public BaseEditText(Context context) {
        super(context);
        this.context = context;
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setAdditionalAttributes(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setAdditionalAttributes(context, attrs);
    }

    /**
     * Both XML constructors call this after super has finished building the view.
     */
    private void setAdditionalAttributes(Context context, AttributeSet attrs) {
        UiUtil.setCustomFont(this, context, attrs, R.styleable.base_editText, 0);
    }

}
