/*
 * Loads the full feast list off the main thread and reports the outcome through a Callback.
 * onPreExecute shows progress and marks the task running. doInBackground asks FeastsSo for every
 * feast and wraps either the list or the caught ApplicationException's code and message in a
 * TaskResult. onPostExecute, on the UI thread, clears the running flag, stops progress, and either
 * hands the list over or turns the result's ClientActionEnum into an ErrorGravity for
 * errorHasOccurred. The running and records-retrieved flags are exposed through IsLongRunningTask
 * so a caller can decide whether to start another load.
 */
package com.brinetia.dailyreadings2015.feasts.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.brinetia.dailyreadings2015.commons.models.Feast;
import com.brinetia.dailyreadings2015.core.exception.ApplicationException;
import com.brinetia.dailyreadings2015.core.exception.ClientActionEnum;
import com.brinetia.dailyreadings2015.core.tasks.BaseTaskCallback;
import com.brinetia.dailyreadings2015.core.tasks.GravityTranslator;
import com.brinetia.dailyreadings2015.core.tasks.IsLongRunningTask;
import com.brinetia.dailyreadings2015.core.tasks.ProgressTaskCallback;
import com.brinetia.dailyreadings2015.core.tasks.TaskResult;
import com.brinetia.dailyreadings2015.core.tasks.TaskResultBuilder;
import com.brinetia.dailyreadings2015.feasts.so.FeastsSo;

import java.util.List;

public class GetFeastsTask extends AsyncTask<Integer, Void, TaskResult<List<Feast>>> implements IsLongRunningTask {

    private final Context context;
    private final Callback callback;
    /**
     * True from onPreExecute until onPostExecute or onCancelled resets it; isRunning reports it.
     */
    private boolean taskRunning = false;

    /**
     * Becomes true only after a successful result with a non-empty list; an error result leaves it
     * unchanged.
     */
    private boolean recordsRetrieved = false;

    public GetFeastsTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.showProgress();
        taskRunning = true;
    }

    @Override
    protected TaskResult<List<Feast>> doInBackground(Integer... integers) {
        // execute must be given at least one Integer; calling it with none throws
        // ArrayIndexOutOfBoundsException here.
        int start = integers[0];
        FeastsSo so = new FeastsSo(context);

        TaskResult<List<Feast>> result;
        try {
            List<Feast> feasts = so.getAllFeast();
            // The boolean passed to the builder separates this success result from the failure
            // result built in the catch block.
            TaskResultBuilder<List<Feast>> builder = new TaskResultBuilder<List<Feast>>(true);
            builder.resultObject(feasts);
            result = builder.build();
        }
        catch (ApplicationException e) {
            TaskResultBuilder<List<Feast>> builder = new TaskResultBuilder<List<Feast>>(false);
            builder.exceptionCode(e.getExceptionCode());
            builder.message(e.getMessage());
            result = builder.build();
        }

        return result;
    }

    @Override
    protected void onPostExecute(TaskResult<List<Feast>> listTaskResult) {
        super.onPostExecute(listTaskResult);

        taskRunning = false;
        callback.stopProgress();

        if (listTaskResult.hasNoErrors()) {
            List<Feast> feastList = listTaskResult.getModelObject();
            // A null list and an empty list both count as no records, yet the callback below still
            // receives the list, which may be null.
            if (feastList == null || feastList.isEmpty()) {
                recordsRetrieved = false;
            }
            else {
                recordsRetrieved = true;
            }

            callback.onFeastsRetrieved(feastList);
        }
        else {
            String errorMessage = listTaskResult.getMessage();
            ClientActionEnum taskResultCodeEnum = listTaskResult.getTaskResultCodeEnum();
            GravityTranslator gravityTranslator = new GravityTranslator();
            // The error's client action code decides the gravity the callback receives alongside
            // the message.
            BaseTaskCallback.ErrorGravity errorGravity = gravityTranslator.convert(taskResultCodeEnum);
            callback.errorHasOccurred(errorMessage, errorGravity);
        }
    }

    @Override
    protected void onCancelled(TaskResult<List<Feast>> feastTaskResult) {
        // After cancel, AsyncTask runs this instead of onPostExecute, so progress must be stopped
        // and the running flag cleared here; no result or error callback is made.
        super.onCancelled(feastTaskResult);
        callback.stopProgress();
        taskRunning = false;
        callback.stopProgress();
    }

    @Override
    public boolean isRunning() {
        return taskRunning;
    }

    @Override
    public boolean areRecordsRetrieved() {
        return recordsRetrieved;
    }

    /**
     * Adds the success hook to the progress and error hooks inherited from ProgressTaskCallback.
     */
    public static interface Callback extends ProgressTaskCallback {

        public void onFeastsRetrieved(List<Feast> feastList);
    }
}
