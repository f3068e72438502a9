/*
 * Hosts the app's screens: a navigation drawer fragment and one content frame whose fragment is
 * swapped as the user picks menu entries, calendar dates or the calendar view. The drawer exists
 * only when the layout contains the drawer view, so each drawer call is guarded by a drawerLayout
 * null check. Top-level navigation clears the back stack and replaces the content, while picking a
 * date stacks a details fragment so Back returns to the calendar. The action-bar title follows the
 * current screen through the title field, which the drawer toggle puts back when the drawer
 * closes.
 */
package com.brinetia.dailyreadings2015.main.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brinetia.dailyreadings2015.R;
import com.brinetia.dailyreadings2015.commons.util.DateUtil;
import com.brinetia.dailyreadings2015.feasts.views.FeastListFragment;
import com.brinetia.dailyreadings2015.guides.views.GuideListFragment;
import com.brinetia.dailyreadings2015.main.nav.MenuConstants;
import com.brinetia.dailyreadings2015.readings.view.ReadingsCalendarFragment;
import com.brinetia.dailyreadings2015.readings.view.ReadingsDetailsFragment;

import java.util.Calendar;
import java.util.Date;

public class HomeActivity extends AppCompatActivity implements NavigationMenuFragment.Callback,
        ReadingsCalendarFragment.Callback,ReadingsDetailsFragment.Callback{

    /**
     * Null when the layout has no drawer view; drawerToggle is created only together with it, so
     * checking drawerLayout also covers drawerToggle.
     */
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * drawerTitle is the activity title captured at creation and shown while the drawer is open;
     * title holds the current screen's title and is restored when the drawer closes.
     */
    private CharSequence drawerTitle;
    private CharSequence title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_layout);

        View drawerView = findViewById(R.id.homeActivity_drawerLayout);
        drawerTitle = getTitle();
        title = drawerTitle;
        if (drawerView != null) {

            drawerLayout = (DrawerLayout)drawerView;
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open,
                    R.string.drawer_close) {

                /** Called when a drawer has settled in a completely open state. */
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    getSupportActionBar().setTitle(drawerTitle);
                    // Rebuilds the options menu so it can reflect whether the drawer is open or
                    // closed.
                    invalidateOptionsMenu();
                }

                /** Called when a drawer has settled in a completely closed state. */
                @Override
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                    getSupportActionBar().setTitle(title);
                    invalidateOptionsMenu();
                }
            };

            drawerLayout.setDrawerListener(drawerToggle);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores them itself, and adding them again would put duplicates in the containers.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            NavigationMenuFragment navFragment = NavigationMenuFragment.newInstance();
            transaction.replace(R.id.homeActivity_navDrawer_container, navFragment);

            Date time = Calendar.getInstance().getTime();
            // Builds today's date as month, day and year joined by hyphens, the form handed to
            // ReadingsDetailsFragment.newInstance; the default branch of onMenuClicked repeats
            // this exact construction and must stay in step with it.
            String defaultDate = DateUtil.extractMonthString(time,1) + "-" +
                    DateUtil.extractDayString(time) + "-" + DateUtil.extractYearString(time);
            Fragment detailsFragment = ReadingsDetailsFragment.newInstance(defaultDate);
            setActionBarTitle("Today's Reading");
            transaction.replace(R.id.homeActivity_content_frameLayout, detailsFragment);

            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes the home button press to open or close the drawer; without a drawer
        // every item falls through to the default handling.
        if (drawerLayout != null && drawerToggle.onOptionsItemSelected(item)){
            return true;

        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Syncs the navigation drawer closed on creation.
     *
     * @param savedInstanceState saved state of this application upon backgrounding of the app.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (drawerLayout != null){
            drawerToggle.syncState();
        }
    }

    /**
     * When a drawer is present, pass the new configuration on to the drawer toggle.
     *
     * @param newConfig new configuration used.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (drawerLayout != null){
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Keeps title in step with the action bar so that closing the drawer shows the current
     * screen's name rather than an earlier one.
     */
    private void setActionBarTitle(String t){

        getSupportActionBar().setTitle(t);
        this.title = t;
    }

    @Override
    public void onMenuClicked(MenuConstants menuAction) {

        // Stays null for SETTINGS, which starts SettingsActivity instead; the back stack, the
        // content fragment and the drawer are then left as they are.
        Fragment fragment = null;

        switch (menuAction){
            case BIBLE_GUIDE:
                fragment = GuideListFragment.newInstance();
                setActionBarTitle("Bible Guide");
                break;
            case DATES_TO_NOTE:
                fragment = FeastListFragment.newInstance();
                setActionBarTitle("Feast Days");
                break;
            case ABOUT:
                fragment = AboutFragment.newInstance();
                setActionBarTitle("About");
                break;
            case SETTINGS:
                Intent settingsIntent = new Intent(HomeActivity.this,SettingsActivity.class);
                startActivity(settingsIntent);
                break;
            // Any other menu action resets the content to today's readings.
            default:
                //show readings details
                Date time = Calendar.getInstance().getTime();
                String defaultDate = DateUtil.extractMonthString(time,1) + "-" +
                           DateUtil.extractDayString(time) + "-" + DateUtil.extractYearString(time);
                fragment = ReadingsDetailsFragment.newInstance(defaultDate);
                setActionBarTitle("Today's Reading");
                break;
        }

        if(fragment != null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE removes every stacked
            // entry, such as details fragments added by navigateReadingDetails, so the new screen
            // becomes the root of the content frame.
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            //we pop all the back stack here...
            //don't worry about animations.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_right, R.anim.in_from_left, R.anim.out_to_left);

            transaction.replace(R.id.homeActivity_content_frameLayout, fragment);

            transaction.commit();

            //close drawer.
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            }
        }

    }

    /**
     * Called by the calendar fragment with the selected date string, which is passed unchanged to
     * a new details fragment.
     */
    @Override
    public void onCalendarDateSelected(String date) {

        navigateReadingDetails(date);
    }

    /**
     * Adds rather than replaces and records the step on the back stack, so the calendar stays
     * underneath and Back removes the details fragment to show it again; the action-bar title is
     * not changed here.
     */
    private void navigateReadingDetails(String readingDate){
        Fragment fragment = ReadingsDetailsFragment.newInstance(readingDate);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_right, R.anim.in_from_left, R.anim.out_to_left);

        transaction.add(R.id.homeActivity_content_frameLayout, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

        //close drawer.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Launch the calendar fragment.
     */
    @Override
    public void onCalendarMenuSelected() {
        // Clears the back stack the same way as the top-level menu entries, so the calendar
        // becomes the root that later date selections stack on, with the animation directions
        // mirrored.
        Fragment fragment = ReadingsCalendarFragment.newInstance();

        //pop back stack before commiting transaction.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        //we pop all the back stack here...
        //don't worry about animations.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_left, R.anim.in_from_right, R.anim.out_to_right);
        transaction.replace(R.id.homeActivity_content_frameLayout, fragment);

        transaction.commit();

        setActionBarTitle("Daily Readings");

        //close drawer.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

}
