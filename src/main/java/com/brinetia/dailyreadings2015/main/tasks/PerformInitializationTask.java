package com.brinetia.dailyreadings2015.main.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.brinetia.dailyreadings2015.core.exception.ApplicationException;
import com.brinetia.dailyreadings2015.core.tasks.ProgressTaskCallback;
import com.brinetia.dailyreadings2015.core.tasks.TaskResult;
import com.brinetia.dailyreadings2015.core.tasks.TaskResultBuilder;
import com.brinetia.dailyreadings2015.feasts.so.FeastsSo;
import com.brinetia.dailyreadings2015.guides.so.GuidesSo;
import com.brinetia.dailyreadings2015.readings.so.ReadingsSo;

/**
 * Performs all the caching for the whole application.
 * <p/>
 * When the application is first launched its data needs to be
 * preloaded.  <br/>
 * We order the caching as follows.
 *  <ol><li>ReadingsSo</li>
 *      <li>GuidesSo</li>
 *      <li>FeastsSo</li></ol>
 */
public class PerformInitializationTask extends AsyncTask<Void,Integer,TaskResult<Void>>{

    private String errorMessage = null;
    private final Context context;
    private final InitializationCallback initCallback;

    /**
     * The fields are assigned before the check, but the throw still means no task is returned with
     * a null context or callback.
     */
    public PerformInitializationTask(Context context,InitializationCallback callback){
        this.context = context;
        this.initCallback = callback;

        if (context == null || callback == null){
            throw new IllegalArgumentException("Context and Callbacks cannot be null");
        }
    }

    @Override
    protected TaskResult<Void> doInBackground(Void... voids) {

        TaskResultBuilder<Void> result = new TaskResultBuilder<Void>(true);
        try {

            //start at 0..
            publishProgress(0);

            // The order follows the class doc: readings, then guides, then feasts. Only the
            // readings service reports progress, so the bar jumps from its last value straight to
            // 100.
            ReadingsSo so = new ReadingsSo(this.context);
            so.setCallback(new ReadingsSo.Callback() {
                @Override
                public void setProgress(int progress) {
                    // This runs on the worker thread. publishProgress delivers the value to
                    // onProgressUpdate on the main thread.
                    publishProgress(progress);
                }
            });
            so.initializeData();

            GuidesSo guidesSo = new GuidesSo(this.context);
            guidesSo.initData();

            FeastsSo feastsSo = new FeastsSo(this.context);
            feastsSo.initFeastsData();

            // 100 is published before the one-second pause, so the full bar stays visible before
            // initializationDone is called.
            publishProgress(100);

            //sleep separately.
            Thread.sleep(1000);

        } catch (InterruptedException e) {
            // An exception in any step skips the remaining steps, the final 100 and the pause, and
            // the result then reports the failure.
            e.printStackTrace();
            result = new TaskResultBuilder<Void>(false);
        } catch (ApplicationException e) {
            e.printStackTrace();
            result = new TaskResultBuilder<Void>(false);
        }

        return result.build();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Only the first value is forwarded. Every publishProgress call in this task passes
        // exactly one value.
        super.onProgressUpdate(values);

        //just publish the progress.
        this.initCallback.publishProgress(values[0]);

    }

    @Override
    protected void onPostExecute(TaskResult<Void> voidTaskResult) {
        super.onPostExecute(voidTaskResult);

        // initializationDone is called only when the result reports no errors. Otherwise the
        // callback gets no completion call.
        if (voidTaskResult.hasNoErrors()){

            //continue with the initialization..
            this.initCallback.initializationDone();
        }
    }

    /**
     * All methods are called on the main thread.
     */
    public static interface InitializationCallback extends ProgressTaskCallback {

        /**
         * publish the progress.
         *
         * @param percent the percent that is published
         */
        public void publishProgress(Integer percent);

        public void initializationDone();

    }

}
