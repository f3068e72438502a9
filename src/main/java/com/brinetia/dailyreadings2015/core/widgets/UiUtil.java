/*
 * Applies the font chosen in the app's default shared preferences to text views, loading fonts
 * from the assets folder. A styled-attribute overload reads a font name from XML attributes and
 * passes it on, though only the preference decides which font is set. getFont loads each font once
 * and keeps it in a shared cache, guarded by a lock, until the memory is reclaimed.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetia.dailyreadings2015.R;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

public final class UiUtil {

    private static final String APP_DEFAULT_FONT = "open_sans_regular.ttf";
    public static final String TAG = "UiUtil";
    /**
     * Soft references let the garbage collector drop a font under memory pressure; getFont then
     * loads it again on the next request.
     */
    private static final Hashtable<String, SoftReference<Typeface>> fontCache = new Hashtable<String, SoftReference<Typeface>>();

    public static void setCustomFont(final View view, final Context context, final AttributeSet attrs,
            final int[] attributeSet, final int attributeId) {
        // The TypedArray is recycled only after the font is applied, since customFont was read
        // from it.
        final TypedArray a = context.obtainStyledAttributes(attrs, attributeSet);
        final String customFont = a.getString(attributeId);
        setCustomFont(view, context, customFont);
        a.recycle();
    }

    // The font applied is the one chosen in the preferences; customFont is only used for logging.
    private static boolean setCustomFont(final View view, final Context context, final String customFont) {
        final SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to APP_DEFAULT_FONT when the preference was never set.
        final String defFontName = preferenceManager.getString(context.getString(R.string.settingsPreference_appFont_key),
                UiUtil.APP_DEFAULT_FONT);

        Typeface tf = null;
        try {
            // A load failure throws into the catch below, which logs it and returns false; the
            // public overload ignores that result.
            tf = getFont(context, defFontName);
            if (view instanceof TextView) {
                final TextView class_cast = (TextView) view;
                final Typeface currentTf = class_cast.getTypeface();
                final int style;
                if (currentTf != null) {
                    style = currentTf.getStyle();
                }
                else {
                    style = Typeface.NORMAL;
                }

                // Only plain bold survives; for example a bold-italic view (style 3) is not equal
                // to BOLD, so it gets the new font with no style.
                if (style == Typeface.BOLD) {
                    class_cast.setTypeface(tf, Typeface.BOLD);
                }
                else {
                    class_cast.setTypeface(tf);
                }
            }
            else if (view instanceof EditText) {
                ((EditText) view).setTypeface(tf);
            }
            else if (view instanceof Button) {
                ((Button) view).setTypeface(tf);
            }
        }
        catch (final Exception e) {
            Log.e(UiUtil.TAG, "Could not get typeface: " + customFont, e);
            return false;
        }

        return true;
    }

    public static Typeface getFont(final Context c, final String name) {
        synchronized (fontCache) {
            // A cached entry whose referent has been cleared is treated like a miss and replaced
            // below.
            if (fontCache.get(name) != null) {
                final SoftReference<Typeface> ref = fontCache.get(name);
                if (ref.get() != null) {
                    return ref.get();
                }
            }

            // Fonts live under the assets folder "fonts/", e.g. the default resolves to
            // fonts/open_sans_regular.ttf.
            final Typeface tf = Typeface.createFromAsset(c.getAssets(), "fonts/" + name);
            fontCache.put(name, new SoftReference<Typeface>(tf));

            return tf;
        }
    }

}
