/*
 * Turns a list of navigation items into list rows using a single view type. A row is inflated
 * once, and its title and icon views are cached in a ViewHolder stored under a keyed tag. The
 * plain tag is rebound to the current item on every call, so the one shared click listener can
 * tell which item a row shows. getView casts each item to MainMenuItem, so the list may contain
 * only that class.
 */
package com.brinetia.dailyreadings2015.main.nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetia.dailyreadings2015.R;

import java.util.List;

public class NavigationMenuAdapter extends BaseAdapter {

    /**
     * Must match getItemViewType, which always returns 0.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 1;
    /**
     * Storing the holder under this key keeps it apart from the plain tag, which holds the item.
     */
    private static final int HOLDER_TAG_KEY = R.id.menuItem_id;

    private final List<? extends NavigationMenuItem> itemList;
    private final Context context;
    private final View.OnClickListener itemOnClickListener;

    public NavigationMenuAdapter(List<? extends NavigationMenuItem> itemList,
                                 Context context, View.OnClickListener itemOnClickListener) {
        this.itemList = itemList;
        this.context = context;
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Reports the item's own id, for example 1 to 5 for the MenuBuilder list, rather than its
        // position.
        return itemList.get(position).getListId();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return itemList.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewToReturn;
        // firstly get navigation item
        NavigationMenuItem navigationMenuItem = (NavigationMenuItem) getItem(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewToReturn = layoutInflater.inflate(R.layout.nav_main_item_layout,
                    null);
            TextView titleTextView = (TextView) viewToReturn.findViewById(R.id.navMainItem_title_textView);
            ImageView iconImageView = (ImageView) viewToReturn.findViewById(R.id.navMainItem_icon_imageView);
            // Rest of layout fields shall not be initialized
            viewHolder = new ViewHolder(iconImageView, titleTextView, null);
            viewToReturn.setTag(HOLDER_TAG_KEY, viewHolder);
            // Attached only when the row is created. Recycled rows keep the same listener.
            viewToReturn.setOnClickListener(itemOnClickListener);
        } else {
            viewToReturn = convertView;
            // Retrieve View Holder
            viewHolder = (ViewHolder) viewToReturn.getTag(HOLDER_TAG_KEY);
        }
        // Set on every bind, so a recycled row's click acts on the item it now shows.
        viewToReturn.setTag(navigationMenuItem);
        // Any other NavigationMenuItem implementation throws ClassCastException here.
        MainMenuItem mainMenuItem = (MainMenuItem) navigationMenuItem;
        String title = mainMenuItem.getNavTitle();
        Integer iconResource = mainMenuItem.getIconResource();

        viewHolder.titleTextView.setText(title);
        // The icon resource is unboxed, so a null icon throws NullPointerException.
        viewHolder.iconImageView.setImageResource(iconResource);

        return viewToReturn;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    /**
     * The subtitle view is always passed as null and is never bound.
     */
    private class ViewHolder {
        ImageView iconImageView;
        TextView titleTextView;
        TextView subtitleTextView;

        private ViewHolder(ImageView iconImageView, TextView titleTextView, TextView subtitleTextView) {
            this.iconImageView = iconImageView;
            this.titleTextView = titleTextView;
            this.subtitleTextView = subtitleTextView;
        }
    }
}
