/*
 * Measures as a normal TextView, then swaps width and height and draws the text rotated a quarter
 * turn so it reads from bottom to top.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView to rotate the text 90 degrees. 
 * 
 */
public class VerticalTextView extends TextView
{
	private final Rect	_bounds	= new Rect();

	private int			_width;
	private int			_height;

	public VerticalTextView(final Context context)
	{
		super(context);
	}

	public VerticalTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VerticalTextView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The swapped sizes are kept so onDraw can translate by them.
		_width = getMeasuredHeight();
		_height = getMeasuredWidth();
		setMeasuredDimension(_width, _height);
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		canvas.save();
		canvas.translate(_width, _height);
		canvas.rotate(-90);

		// draw text
		final TextPaint textPaint = getPaint();

		textPaint.setColor(getTextColors().getDefaultColor());

		final String text = text();
		textPaint.getTextBounds(text, 0, text.length(), _bounds);
		// After translate and rotate, the baseline y of (textHeight - width) / 2 centres the
		// glyphs across the width: for width 40 and text height 20 the baseline is -10, so the
		// text spans 10 to 30 on screen.
		canvas.drawText(text, getCompoundPaddingLeft(), (_bounds.height() - _width) / 2, textPaint);

		canvas.restore();
	}

	private String text()
	{
		return super.getText().toString();
	}
}
