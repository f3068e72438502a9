/*
 * Shows the navigation menu in the drawer and forwards picks to the hosting activity. Each onStart
 * runs a fresh GetNavigationMenuTask whose callback toggles the progress bar and, once the list
 * arrives, fills the ListView with an adapter wired to OnMenuClickListener. onStop cancels that
 * task, so a list still being built is dropped rather than delivered. Clicks reach the activity
 * only when it implements Callback.
 */
package com.brinetia.dailyreadings2015.main.view;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brinetia.dailyreadings2015.R;
import com.brinetia.dailyreadings2015.core.tasks.BaseTaskCallback;
import com.brinetia.dailyreadings2015.main.nav.MenuConstants;
import com.brinetia.dailyreadings2015.main.nav.NavigationMenuAdapter;
import com.brinetia.dailyreadings2015.main.nav.NavigationMenuItem;
import com.brinetia.dailyreadings2015.main.tasks.GetNavigationMenuTask;

import java.util.List;

public class NavigationMenuFragment extends Fragment {

    private static final String TAG = "NavigationMenuFragment";

    private GetNavigationMenuTask getNavigationMenuTask;
    private ProgressBar loaderProgressBar;
    private ListView menuListView;

    /**
     * Set in onAttach only when the activity implements Callback; while it is null, menu clicks
     * are ignored.
     */
    private Callback callback;

    public NavigationMenuFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment NavigationMenuFragment.
     */
    public static NavigationMenuFragment newInstance() {
        return new NavigationMenuFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(activity instanceof NavigationMenuFragment.Callback){
            this.callback = (Callback)activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.nav_menu_fragment_layout, container, false);

        menuListView = (ListView) rootView.findViewById(R.id.homeNavigationMenuFragment_menu_listView);

        loaderProgressBar = (ProgressBar) rootView.findViewById(R.id.homeNavigationMenuFragment_loader_progressBar);
        //use our hue
        int color = this.getResources().getColor(R.color.app_majorColor);
        // Tints the indeterminate spinner with the app's major colour using SRC_IN, so only the
        // drawable's shape keeps its pixels.
        loaderProgressBar.getIndeterminateDrawable()
                .setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(TAG, "onStart");

        // The same activity is used as the task's context, the adapter's context and the toast
        // context.
        final Activity activity = this.getActivity();

        //start the task.
        getNavigationMenuTask = new GetNavigationMenuTask(activity,new GetNavigationMenuTask.SuccessCallback() {
            @Override
            public void onNavigationRetrieved(List<NavigationMenuItem> navigationItems) {

                // The listener given to the adapter expects clicked views to carry their
                // NavigationMenuItem as the view tag.
                NavigationMenuAdapter adapter = new NavigationMenuAdapter(navigationItems, activity,new OnMenuClickListener());
                menuListView.setAdapter(adapter);

            }

            @Override
            public void showProgress() {
                loaderProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void stopProgress() {
                loaderProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void errorHasOccurred(String errorMessage, BaseTaskCallback.ErrorGravity gravity) {

                // Shows the message as a short toast; the gravity argument is not used.
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        // A new task is made on every onStart because an AsyncTask instance can run only once, so
        // coming back from the background rebuilds the menu and its adapter.
        getNavigationMenuTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

        if(getNavigationMenuTask != null){
            // cancel(true) may also interrupt the worker thread; the task then reports through
            // onCancelled, so a list that is still being built does not reach the adapter once the
            // fragment has stopped.
            getNavigationMenuTask.cancel(true);
        }
    }

    private class OnMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();

            // Views without a NavigationMenuItem tag are ignored; the item's menu action is what
            // the activity switches on to pick the next screen.
            if (tag != null && tag instanceof NavigationMenuItem) {
                NavigationMenuItem navigationMenuItem = (NavigationMenuItem) tag;

                MenuConstants menuAction = navigationMenuItem.getMenuAction();

                if(callback != null){
                    callback.onMenuClicked(menuAction);
                }
            }
        }
    }

    public static interface Callback{
        void onMenuClicked(MenuConstants menuAction);
    }

}
