/*
 * Loads one daily reading on a background thread and hands the outcome to a callback on the UI
 * thread. onPreExecute asks the callback to show progress. doInBackground asks ReadingsSo for the
 * reading of the given date and wraps either the reading or the ApplicationException's code and
 * message into a TaskResult. onPostExecute stops progress, then calls onReadingRetrieved on
 * success or errorHasOccurred with a gravity chosen by GravityTranslator on failure. A cancelled
 * task only stops progress.
 */
package com.brinetia.dailyreadings2015.readings.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.brinetia.dailyreadings2015.commons.models.DailyReading;
import com.brinetia.dailyreadings2015.core.exception.ApplicationException;
import com.brinetia.dailyreadings2015.core.exception.ClientActionEnum;
import com.brinetia.dailyreadings2015.core.tasks.BaseTaskCallback;
import com.brinetia.dailyreadings2015.core.tasks.GravityTranslator;
import com.brinetia.dailyreadings2015.core.tasks.ProgressTaskCallback;
import com.brinetia.dailyreadings2015.core.tasks.TaskResult;
import com.brinetia.dailyreadings2015.core.tasks.TaskResultBuilder;
import com.brinetia.dailyreadings2015.readings.so.ReadingsSo;

public class GetReadingTask extends AsyncTask<String, Void, TaskResult<DailyReading>> {

    public interface Callback extends ProgressTaskCallback {

        void onReadingRetrieved(DailyReading reading);

    }

    private final Context context;
    private final GetReadingTask.Callback callback;


    public GetReadingTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.showProgress();
    }

    @Override
    protected TaskResult<DailyReading> doInBackground(String... args) {
        // Only the first argument is read, so execute must be given at least one date string or
        // this throws ArrayIndexOutOfBoundsException.
        String dateArg = args[0];

        ReadingsSo so = new ReadingsSo(context);

        TaskResultBuilder<DailyReading> builder;

        // Only ApplicationException becomes a failed TaskResult; any other exception escapes
        // doInBackground.
        try {
            DailyReading reading = so.getReadingByDate(dateArg);

            builder = new TaskResultBuilder<>(true);
            builder.resultObject(reading);
        } catch (ApplicationException e) {
            builder = new TaskResultBuilder<>(false);
            builder.exceptionCode(e.getExceptionCode());
            builder.message(e.getMessage());
        }

        return builder.build();
    }

    @Override
    protected void onPostExecute(TaskResult<DailyReading> result) {
        super.onPostExecute(result);

        callback.stopProgress();
        if (result.hasNoErrors()) {
            DailyReading reading = result.getModelObject();

            callback.onReadingRetrieved(reading);
        } else {
            String errorMessage = result.getMessage();
            ClientActionEnum actionEnum = result.getTaskResultCodeEnum();
            // Use a Gravity translator to figure out the error gravity
            BaseTaskCallback.ErrorGravity gravity = new GravityTranslator().convert(actionEnum);

            callback.errorHasOccurred(errorMessage, gravity);
        }
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancel, so neither a reading nor an
     * error reaches the callback.
     */
    @Override
    protected void onCancelled(TaskResult<DailyReading> taskResult) {
        super.onCancelled(taskResult);

        callback.stopProgress();
    }
}
