/*
 * Button that, when inflated from XML, passes its attributes and the base_button styleable to
 * UiUtil.setCustomFont; the code-only constructor skips this because it has no attributes.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.brinetia.dailyreadings2015.R;

public class BaseButton extends Button {
    public BaseButton(Context context) {
        super(context);
    }

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdditionalAttributes(context, attrs);
    }

    public BaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdditionalAttributes(context, attrs);
    }

    /**
     * Both XML constructors call this after super, once the view is fully built.
     */
    private void setAdditionalAttributes(Context context, AttributeSet attrs) {
        UiUtil.setCustomFont(this, context, attrs, R.styleable.base_button, 0);
    }
}
