/*
 * Builds the fixed navigation menu: five MainMenuItem entries in display order, with ids 1 to 5
 * that follow their position. Each entry pairs a hard-coded title with a drawable and the
 * MenuConstants action it triggers. A new list is built on every call.
 */
package com.brinetia.dailyreadings2015.main.nav;

import android.content.Context;

import com.brinetia.dailyreadings2015.R;

import java.util.LinkedList;
import java.util.List;

public class MenuBuilder {

    private final Context context;

    public MenuBuilder(Context context) {
        this.context = context;
    }

    public List<NavigationMenuItem> buildMenuList() {
        // Insertion order is the order in which the adapter shows the rows.
        List<NavigationMenuItem> navigationMenuItemList = new LinkedList<>();
        NavigationMenuItem menuItem = null;
        Integer iconResource;
        String itemTitle;

        // Daily Readings
        itemTitle = "Today's Readings";
        iconResource = R.drawable.ic_nav_daily_readings;
        // Id 1 is what NavigationMenuAdapter.getItemId reports for the first row.
        menuItem = new MainMenuItem(1, itemTitle, iconResource,
                MenuConstants.TODAYS_READINGS);
        navigationMenuItemList.add(menuItem);


        // Bible Guide
        itemTitle = "Bible Guide";
        iconResource = R.drawable.ic_nav_bible_guide;
        // Each following entry takes the next id, so id minus 1 equals its row position.
        menuItem = new MainMenuItem(2, itemTitle, iconResource, MenuConstants.BIBLE_GUIDE);
        navigationMenuItemList.add(menuItem);

        // Dates to Note
        itemTitle = "Dates To Note";
        iconResource = R.drawable.ic_nav_dates_to_note;
        menuItem = new MainMenuItem(3, itemTitle, iconResource, MenuConstants.DATES_TO_NOTE);
        navigationMenuItemList.add(menuItem);

        // About
        itemTitle = "About";
        iconResource = R.drawable.ic_nav_asterisk;
        menuItem = new MainMenuItem(4, itemTitle, iconResource, MenuConstants.ABOUT);
        navigationMenuItemList.add(menuItem);


        // Settings
        itemTitle = "Settings";
        iconResource = R.drawable.ic_nav_settings;
        menuItem = new MainMenuItem(5, itemTitle, iconResource, MenuConstants.SETTINGS);
        navigationMenuItemList.add(menuItem);

        // The caller owns the returned list. It is built fresh each time.
        return navigationMenuItemList;
    }

}
