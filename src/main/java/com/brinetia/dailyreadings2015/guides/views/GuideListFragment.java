/*
 * Shows the guide list in a ListView whose layout follows the dark-mode preference. Every onStart
 * installs a new adapter over the shared guideList, empties it, and starts a GetGuidesTask whose
 * callback appends the results and refreshes the adapter. The scroll listener class reads the
 * current task's running and retrieved flags to decide whether to start another load once the last
 * row is visible. This fragment's options menu shows no items.
 */
package com.brinetia.dailyreadings2015.guides.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brinetia.dailyreadings2015.R;
import com.brinetia.dailyreadings2015.commons.models.Guide;
import com.brinetia.dailyreadings2015.core.tasks.BaseTaskCallback;
import com.brinetia.dailyreadings2015.core.tasks.IsLongRunningTask;
import com.brinetia.dailyreadings2015.guides.adapters.GuideListAdapter;
import com.brinetia.dailyreadings2015.guides.tasks.GetGuidesTask;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows the guides in a ListView. The list is reloaded on every start, and the running task is
 * cancelled on stop.
 */
public class GuideListFragment extends Fragment {

    /**
     * The adapter and the callback share this one list instance. Every change to it must be
     * followed by notifyDataSetChanged.
     */
    private List<Guide> guideList = new LinkedList<>();
    private GuideListAdapter guideListAdapter;
    private GetGuidesTask getGuidesTask;
    private GetGuidesCallback getGuidesCallback;

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onStart uses it.
     */
    private ListView guidesListView;

    public static GuideListFragment newInstance() {
        return new GuideListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View guideListFragmentView;
        // Get Shared Preference
        SharedPreferences defaultPreferences
                = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A missing preference counts as light mode.
        boolean isDarkMode = defaultPreferences.getBoolean(getContext().
                getString(R.string.settingsPreference_darkMode_key), false);
        if (isDarkMode) {
            // Use darkmode layout
            guideListFragmentView = inflater.inflate(R.layout.guides_guide_list_fragment_dark_layout,
                    container, false);
        } else {
            guideListFragmentView = inflater.inflate(R.layout.guides_guide_list_fragment_layout,
                    container, false);
        }
        // Both layouts must contain this id, or onStart fails when it calls setAdapter.
        guidesListView = (ListView) guideListFragmentView
                .findViewById(R.id.guidesGuideListFragment_guideList_listView);
        return guideListFragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add Options
        setHasOptionsMenu(true);
    }

    /**
     * Adds no items of its own.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Disable All Menu Items
        for (int index = 0, size = menu.size(); index < size; index++) {
            MenuItem menuItem = menu.getItem(index);
            menuItem.setEnabled(false);
            menuItem.setVisible(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        // First Set the Adapter on the ListView
        guideListAdapter = new GuideListAdapter(guideList, activity,
                null);
        guidesListView.setAdapter(guideListAdapter);
        // Each start reloads everything, so the old entries are dropped first. Without this, 10
        // guides would show as 20 after a second start.
        guideList.clear();
        guideListAdapter.notifyDataSetChanged();

        // Initiate the Asynchronous Task
        getGuidesCallback = new GetGuidesCallback();
        getGuidesTask = new GetGuidesTask(activity, getGuidesCallback);
        // Passes 0 because the task reads its first argument unconditionally.
        getGuidesTask.execute(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getGuidesTask != null) {
            // Once cancelled, the task runs onCancelled instead of onPostExecute. Results that
            // arrive after stop are therefore never appended.
            getGuidesTask.cancel(true);
        }
    }

    /**
     * Decides when another load may start from the scroll state and the current task's flags.
     */
    private class ReqCatListOnScrollListener implements AbsListView.OnScrollListener {
        private final Context context;
        private boolean loading = false;
        private boolean scrolling = false;
        private boolean recordRetrieved = false;

        private ReqCatListOnScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Touch-scrolling and flinging count as scrolling, and idle resets the flag. A load is
            // therefore triggered only while the user is moving the list.
            switch(scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    scrolling = true;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    scrolling = true;
                    break;
                default:
                    scrolling = false;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Check if last item is visible
            int lastVisibleItem = firstVisibleItem + visibleItemCount;

            // Check to ensure that is it not loading data
            if ((getGuidesTask != null) && (getGuidesTask instanceof IsLongRunningTask)) {
                IsLongRunningTask isLongRunningTask = (IsLongRunningTask) getGuidesTask;
                loading = isLongRunningTask.isRunning();
                recordRetrieved = isLongRunningTask.areRecordsRetrieved();
            } else {
                loading = false;
            }

            // All four conditions must hold: the end of the list is reached, no task is running,
            // the user is scrolling, and the last task returned rows. For example, at 15 of 15
            // while flinging after a non-empty load, a new task starts.
            if ((lastVisibleItem == totalItemCount) && (!loading)
                    && (scrolling) && (recordRetrieved)) {
                loading = true;
                // The new task's onPreExecute runs on this thread during execute, so the next
                // onScroll reads isRunning as true.
                getGuidesTask = new GetGuidesTask(context, getGuidesCallback);
                // The current row count is passed as the task's argument.
                getGuidesTask.execute(totalItemCount);
            }
        }
    }

    /**
     * Appends delivered guides to the shared list. The error and progress hooks have no effect
     * here.
     */
    private class GetGuidesCallback implements GetGuidesTask.Callback {
        @Override
        public void onGuidesRetrieved(List<Guide> incomingGuideList) {
            guideList.addAll(incomingGuideList);
            guideListAdapter.notifyDataSetChanged();
        }

        @Override
        public void errorHasOccurred(String message, BaseTaskCallback.ErrorGravity gravity) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void stopProgress() {
        }
    }
}
