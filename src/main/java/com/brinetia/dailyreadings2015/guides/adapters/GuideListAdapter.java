/*
 * Adapts a list of Guide objects to a list view with a single row type. A new row is inflated from
 * the dark or light layout chosen by the dark-mode preference, and its two text views are stored
 * in a ViewHolder under a keyed tag; recycled rows get their holder back from that tag. Each bound
 * row also carries its Guide in the view's default tag, and the optional click listener is set on
 * the whole row, so the listener can find out which guide was tapped.
 */
package com.brinetia.dailyreadings2015.guides.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinetia.dailyreadings2015.R;
import com.brinetia.dailyreadings2015.commons.models.Guide;

import java.util.List;

public class GuideListAdapter extends BaseAdapter {

    /**
     * The only view type, matching the count of 1 returned by getViewTypeCount.
     */
    private static final int MESSAGE_TYPE = 0;
    /**
     * A keyed tag keeps the holder apart from the default tag, which holds the Guide bound to the
     * row.
     */
    private static final int HOLDER_TAG_KEY = R.id.guideItem_id;

    //region Constructors
    private final List<Guide> objectList;
    private final Context context;
    private final View.OnClickListener onClickListener;

    public GuideListAdapter(List<Guide> objectList, Context context, View.OnClickListener onClickListener) {
        this.objectList = objectList;
        this.context = context;
        this.onClickListener = onClickListener;
    }
    //endregion

    //region Anonymous
    // **************************************************************************************
    // Anonymous
    // **************************************************************************************
    @Override
    public int getCount() {
        return objectList.size();
    }

    @Override
    public Object getItem(int position) {
        return objectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list order changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above every value getItemViewType returns, which is always 0 here.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return MESSAGE_TYPE;
    }
    //endregion

    //region Methods
    // **************************************************************************************
    // Methods
    // **************************************************************************************
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;

        Object item = getItem(position);
        ViewHolder viewHolder = null;
        // The preference is read only when a new row is inflated; recycled rows keep whichever
        // layout they were created with.
        if (result == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean darkMode = defaultSharedPreferences.getBoolean(context.getString(R.string.settingsPreference_darkMode_key), false);

            if (darkMode) {
                result = inflater.inflate(R.layout.guides_guide_item_dark_layout, null);
            }
            else {
                result = inflater.inflate(R.layout.guides_guide_item_layout, null);
            }

            TextView abbrevTextView = (TextView) result.findViewById(R.id.guidesGuideItem_abbrev_textView);

            TextView bookNameTextView = (TextView) result.findViewById(R.id.guidesGuideItem_bookName_textView);

            // The constructor takes the book-name view first and the abbreviation view second.
            viewHolder = new ViewHolder(bookNameTextView, abbrevTextView);
            result.setTag(HOLDER_TAG_KEY, viewHolder);
        }
        else {
            viewHolder = (ViewHolder) result.getTag(HOLDER_TAG_KEY);
        }

        // A null item leaves the row showing whatever it was last bound with.
        if (item != null) {
            Guide object = (Guide) item;

            String abbrev = object.getAbbrev();
            viewHolder.abbrevTextView.setText(abbrev);

            String bookName = object.getBookName();
            viewHolder.bookNameTextView.setText(bookName);

            // Stored under the default tag so a shared click listener can get the tapped Guide
            // from view.getTag().
            result.setTag(object);
        }

        if (onClickListener != null) {
            result.setOnClickListener(onClickListener);
        }

        return result;
    }
    //endregion

    //region Classes
    // **************************************************************************************
    // Classes
    // **************************************************************************************
    private class ViewHolder {

        /**
         * Cached lookups so recycled rows skip findViewById on every bind.
         */
        private final TextView bookNameTextView;
        private final TextView abbrevTextView;

        public ViewHolder(TextView bookNameTextView, TextView abbrevTextView) {
            this.bookNameTextView = bookNameTextView;
            this.abbrevTextView = abbrevTextView;
        }
    }
    //endregion
}
