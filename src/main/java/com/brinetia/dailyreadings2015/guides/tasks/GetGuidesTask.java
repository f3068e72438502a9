/*
 * Loads all guide entries off the UI thread and hands them to a Callback on the UI thread. The
 * background step reads the OT list and then the NT list and wraps the combined list, or the
 * failure's code and message, in a TaskResult. The lifecycle hooks keep two flags, taskRunning and
 * recordsRetrieved, which callers read through IsLongRunningTask to decide whether another load
 * may start. execute must be given at least one Integer, because the first argument is read
 * unconditionally.
 */
package com.brinetia.dailyreadings2015.guides.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.brinetia.dailyreadings2015.commons.models.Guide;
import com.brinetia.dailyreadings2015.core.exception.ApplicationException;
import com.brinetia.dailyreadings2015.core.exception.ClientActionEnum;
import com.brinetia.dailyreadings2015.core.tasks.BaseTaskCallback;
import com.brinetia.dailyreadings2015.core.tasks.GravityTranslator;
import com.brinetia.dailyreadings2015.core.tasks.IsLongRunningTask;
import com.brinetia.dailyreadings2015.core.tasks.ProgressTaskCallback;
import com.brinetia.dailyreadings2015.core.tasks.TaskResult;
import com.brinetia.dailyreadings2015.core.tasks.TaskResultBuilder;
import com.brinetia.dailyreadings2015.guides.so.GuidesSo;

import java.util.ArrayList;
import java.util.List;

public class GetGuidesTask extends AsyncTask<Integer, Void, TaskResult<List<Guide>>>
        implements IsLongRunningTask {

    /**
     * True from onPreExecute until onPostExecute or onCancelled.
     */
    private boolean taskRunning = false;
    /**
     * Becomes true only after a successful result with a non-empty list. Cancellation leaves its
     * earlier value in place.
     */
    private boolean recordsRetrieved = false;

    private final Context context;
    private final Callback callback;

    public GetGuidesTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Display Progress Dialog
        callback.showProgress();
        // Set on the UI thread before doInBackground starts, so an isRunning check made right
        // after execute already sees true.
        taskRunning = true;
    }

    @Override
    protected TaskResult<List<Guide>> doInBackground(Integer ...offSet) {
        TaskResultBuilder<List<Guide>> taskResultBuilder;

        int offset = offSet[0];
        GuidesSo guidesSo = new GuidesSo(context);

        try {
            List<Guide> guideList = new ArrayList<>();
            // OT entries come first and NT entries after them. Each half is sorted on its own, and
            // the combined list is not sorted again. For example, OT [a, b] and NT [c] give [a, b,
            // c].
            List<Guide> otGuideList = guidesSo.getAllOtGuide();
            guideList.addAll(otGuideList);
            List<Guide> ntGuideList = guidesSo.getAllNtGuide();
            guideList.addAll(ntGuideList);
            taskResultBuilder = new TaskResultBuilder<>(true);
            taskResultBuilder.resultObject(guideList);
        } catch (ApplicationException e) {
            taskResultBuilder = new TaskResultBuilder<>(false);
            taskResultBuilder.exceptionCode(e.getExceptionCode());
            taskResultBuilder.message(e.getMessage());
        }

        // The builder is assigned on both the success path and the failure path, so build always
        // has a builder to work on.
        return taskResultBuilder.build();
    }

    @Override
    protected void onPostExecute(TaskResult<List<Guide>> taskResult) {
        super.onPostExecute(taskResult);

        // Cleared before any callback runs, so code inside the callback sees isRunning return
        // false.
        taskRunning = false;
        callback.stopProgress();

        // Retrieve TaskResult
        if (taskResult.hasNoErrors()) {
            List<Guide> guideList = taskResult.getModelObject();
            // A null or empty list still reaches onGuidesRetrieved. It only leaves
            // recordsRetrieved false.
            if ((guideList == null) || guideList.isEmpty()) {
                recordsRetrieved = false;
            } else {
                recordsRetrieved = true;
            }
            callback.onGuidesRetrieved(guideList);
        } else {
            String message = taskResult.getMessage();
            // The failure's client action is converted into an ErrorGravity so the callback can
            // decide how prominently to show the message.
            ClientActionEnum clientActionEnum = taskResult.getTaskResultCodeEnum();
            GravityTranslator gravityTranslator = new GravityTranslator();
            BaseTaskCallback.ErrorGravity gravity = gravityTranslator.convert(clientActionEnum);
            // Exception Occurred
            callback.errorHasOccurred(message, gravity);
        }
    }

    @Override
    protected void onCancelled(TaskResult<List<Guide>> result) {
        super.onCancelled(result);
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
     * Adds the success notification to the progress and error hooks inherited from
     * ProgressTaskCallback.
     */
    public interface Callback extends ProgressTaskCallback {
        void onGuidesRetrieved(List<Guide> guideList);
    }
}
