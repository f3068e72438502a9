/*
 * EditText that draws a translucent red rule under every text line, filling the whole visible
 * height even when there is little text. The Rect and Paint are made once in each constructor and
 * reused on every draw.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brinetia.dailyreadings2015.R;

public class LineEditText extends EditText {
    private final Context context;
    private Rect rectangle;
    private Paint paint;

    public LineEditText(Context context) {
        super(context);
        drawGuidelines();
        this.context = context;
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawGuidelines();
        this.context = context;
        setAdditionalAttributes(context, attrs);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawGuidelines();
        this.context = context;
        setAdditionalAttributes(context, attrs);
    }

    private void setAdditionalAttributes(Context context, AttributeSet attrs) {
        UiUtil.setCustomFont(this, context, attrs, R.styleable.base_editText, 0);
    }

    private void drawGuidelines() {
        rectangle = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.argb(136, 254, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Counts the lines that fit the view: a height of 300 px at a 50 px line height gives 6,
        // and text with more lines than that raises the count to its line count.
        int count = getHeight() / getLineHeight();

        if(getLineCount() > count) {
            count = getLineCount();
        }

        Rect r = rectangle;
        Paint paint = this.paint;
        // getLineBounds returns the first line's baseline and fills r with that line's left and
        // right edges; each rule sits one pixel below a baseline.
        int base = getLineBounds(0, r);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(r.left, base + 1, r.right, base + 1, paint);
            base += getLineHeight();
        }

        // Runs after the rules are drawn, so the text appears on top of them.
        super.onDraw(canvas);
    }
}
