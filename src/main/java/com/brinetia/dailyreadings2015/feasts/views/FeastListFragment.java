/*
 * Shows feasts in a ListView whose layout follows the dark-mode preference. Each onStart builds a
 * new adapter over feastList, empties it and starts a GetFeastsTask with offset 0; the task's
 * callback appends the returned feasts and refreshes the adapter. onStop cancels the latest task
 * so no result lands after the fragment stops. Every options-menu item is hidden and disabled. A
 * scroll listener class holds the rule for starting another load: the last row is visible, the
 * user is scrolling, no load is running and the previous load returned records.
 */
package com.brinetia.dailyreadings2015.feasts.views;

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
import com.brinetia.dailyreadings2015.commons.models.Feast;
import com.brinetia.dailyreadings2015.core.tasks.BaseTaskCallback;
import com.brinetia.dailyreadings2015.core.tasks.IsLongRunningTask;
import com.brinetia.dailyreadings2015.feasts.adapters.FeastListAdapter;
import com.brinetia.dailyreadings2015.feasts.tasks.GetFeastsTask;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows all feasts in a list. They are reloaded each time the fragment starts, and the load is
 * cancelled on stop.
 */
public class FeastListFragment extends Fragment {

    /**
     * Passed to the adapter; the fragment clears or appends to it and then calls
     * notifyDataSetChanged so the list view redraws.
     */
    private List<Feast> feastList = new LinkedList<>();
    private ListView feastListView;

    /**
     * Holds the most recently started task, so onStop can cancel it and the scroll listener can
     * ask whether it is still running.
     */
    private GetFeastsTask getFeastsTask;
    private GetFeastsCallback getFeastsCallback;
    private FeastListAdapter feastListAdapter;

    public static FeastListFragment newInstance() {
        return new FeastListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result;

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The preference defaults to false, so the light layout is used until dark mode is set.
        boolean darkMode = defaultSharedPreferences.getBoolean(getContext().getString(R.string.settingsPreference_darkMode_key), false);

        if (darkMode) {
            result = inflater.inflate(R.layout.feasts_feast_list_fragment_dark_layout, container, false);
        } else {
            result = inflater.inflate(R.layout.feasts_feast_list_fragment_layout, container, false);
        }


        // Must be assigned here because onStart, which the fragment lifecycle runs after
        // onCreateView, sets the adapter on this view.
        feastListView = (ListView) result.findViewById(R.id.feastsFeastListFragment_feastList_listView);

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the fragment takes part in menu preparation and onPrepareOptionsMenu gets
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Every item present at preparation time, including any the host activity added, is
        // disabled and hidden while this fragment shows.
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            item.setEnabled(false);
            item.setVisible(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        // A null click listener means rows are not given any click handler.
        feastListAdapter = new FeastListAdapter(feastList, activity, null);
        feastListView.setAdapter(feastListAdapter);
        // Clearing before the new load keeps entries from an earlier start from being shown twice
        // when the fragment starts again.
        feastList.clear();
        feastListAdapter.notifyDataSetChanged();


        getFeastsCallback = new GetFeastsCallback();

        getFeastsTask = new GetFeastsTask(activity, getFeastsCallback);
        // The 0 arrives in the task as integers[0].
        getFeastsTask.execute(0);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

        if (getFeastsTask != null) {
            // Passing true may interrupt the background thread; AsyncTask then calls onCancelled
            // instead of onPostExecute, so the callback never appends after stop.
            getFeastsTask.cancel(true);
        }
    }

    /**
     * The progress and error hooks are empty, so a failed load leaves the list as it is with
     * nothing shown to the user.
     */
    private class GetFeastsCallback implements GetFeastsTask.Callback {


        @Override
        public void onFeastsRetrieved(List<Feast> feastList) {
            // Appends rather than replaces, which is why onStart clears the list before each load.
            FeastListFragment.this.feastList.addAll(feastList);
            feastListAdapter.notifyDataSetChanged();
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void stopProgress() {

        }

        @Override
        public void errorHasOccurred(String message, BaseTaskCallback.ErrorGravity errorGravity) {

        }
    }

    private class ReqCatListOnScrollListener implements AbsListView.OnScrollListener {


        private final Context context;
        /**
         * Set from the current task's isRunning on every scroll event.
         */
        private boolean loading = false;
        private boolean scrolling = false;

        /**
         * Copied from the current task; if there is no task it keeps its last value.
         */
        private boolean recordRetrieved = false;

        private ReqCatListOnScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            // Fling and touch scroll both count as scrolling, and the idle state resets it, so
            // loads are only triggered while the list is moving.
            switch (scrollState) {
                case SCROLL_STATE_FLING:
                    scrolling = true;
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    scrolling = true;
                    break;
                default:
                    scrolling = false;
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            // Example: firstVisibleItem 10 with 5 rows visible gives 15, which equals
            // totalItemCount 15 when the last row is on screen.
            int lastVisibleItem = firstVisibleItem + visibleItemCount;

            // The flags are re-read from the current task on each scroll, so they follow its
            // lifecycle callbacks.
            if (getFeastsTask != null && getFeastsTask instanceof IsLongRunningTask) {
                IsLongRunningTask isLongRunningTask = (IsLongRunningTask) getFeastsTask;
                loading = isLongRunningTask.isRunning();
                recordRetrieved = isLongRunningTask.areRecordsRetrieved();
            }
            else {
                loading = false;
            }


            // All four checks must hold: end reached, no load running, user scrolling, and the
            // previous load returned records.
            boolean shouldLoadMore = lastVisibleItem == totalItemCount;
            shouldLoadMore = shouldLoadMore && !loading;
            shouldLoadMore = shouldLoadMore && scrolling;
            shouldLoadMore = shouldLoadMore && recordRetrieved;

            if (shouldLoadMore) {
                loading = true;
                getFeastsTask = new GetFeastsTask(context, getFeastsCallback);
                // The number of rows already loaded is passed as the start value.
                getFeastsTask.execute(totalItemCount);
            }
        }
    }
}
