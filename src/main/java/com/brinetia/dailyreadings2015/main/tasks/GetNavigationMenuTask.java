/*
 * Builds the navigation menu list off the UI thread and hands it to a callback. onPreExecute shows
 * progress on the UI thread, doInBackground asks MenuBuilder for the list unless the task is
 * already cancelled, and onPostExecute hides progress before delivering the list. On cancellation
 * AsyncTask calls an onCancelled variant instead of onPostExecute, so the callback only hides
 * progress and never receives a list.
 */
package com.brinetia.dailyreadings2015.main.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.brinetia.dailyreadings2015.core.tasks.ProgressTaskCallback;
import com.brinetia.dailyreadings2015.main.nav.MenuBuilder;
import com.brinetia.dailyreadings2015.main.nav.NavigationMenuItem;

import java.util.List;

public class GetNavigationMenuTask extends AsyncTask<Void,Void,List<NavigationMenuItem>> {

    private final Context context;
    private final SuccessCallback callback;

    public GetNavigationMenuTask(Context context,SuccessCallback callback){
        this.context = context;
        this.callback = callback;
    }

    public static interface SuccessCallback extends ProgressTaskCallback{

        public void onNavigationRetrieved(List<NavigationMenuItem> navigationItems);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        //just start the progress.
        callback.showProgress();

    }

    @Override
    protected List<NavigationMenuItem> doInBackground(Void... params) {

        // A task cancelled before building starts returns null without touching MenuBuilder; that
        // null goes to onCancelled, not to the callback.
        if (!isCancelled()){

            //build the list.
            MenuBuilder builder = new MenuBuilder(context);
            List<NavigationMenuItem> navigationItems = builder.buildMenuList();

            return navigationItems;
        }

        return null;
    }

    @Override
    protected void onPostExecute(List<NavigationMenuItem> navigationItems) {
        super.onPostExecute(navigationItems);

        callback.stopProgress();
        callback.onNavigationRetrieved(navigationItems);

    }

    @Override
    protected void onCancelled(List<NavigationMenuItem> navigationMenuItems) {
        // The base onCancelled(result) forwards to onCancelled(), which is overridden too, so
        // stopProgress runs twice on a cancel and callbacks must allow repeated calls.
        super.onCancelled(navigationMenuItems);

        callback.stopProgress();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        callback.stopProgress();

    }
}
