/*
 * Shows a horizontal progress bar as the whole screen while an initialization task runs, and moves
 * the bar as the task reports percentages. When the task reports that it is done, the activity
 * sets a repeating alarm that starts the daily feast notification service, opens HomeActivity and
 * finishes itself. The task is given this activity as its callback, so progress and completion
 * arrive through the interface methods below.
 */
package com.brinetia.dailyreadings2015.main.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.brinetia.dailyreadings2015.commons.constants.RequestCodes;
import com.brinetia.dailyreadings2015.core.tasks.BaseTaskCallback;
import com.brinetia.dailyreadings2015.core.utilities.NavAnimationUtil;
import com.brinetia.dailyreadings2015.feasts.services.DailyFeastNotificationService;
import com.brinetia.dailyreadings2015.main.tasks.PerformInitializationTask;

/**
 * The launcher: loads the bundled data with a progress bar, schedules the daily feast check and
 * opens HomeActivity.
 */
public class SplashActivity extends AppCompatActivity implements PerformInitializationTask.InitializationCallback {

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A horizontal bar has a default maximum of 100, so the percentages from the task map
        // straight onto it.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        setContentView(progressBar);

        new PerformInitializationTask(this, this).execute();
    }

    @Override
    public void publishProgress(Integer percent) {
        progressBar.setProgress(percent);
    }

    @Override
    public void initializationDone() {
        Intent serviceIntent = new Intent(this, DailyFeastNotificationService.class);
        // FLAG_UPDATE_CURRENT reuses a matching pending intent, and setRepeating replaces any
        // alarm already set for that intent, so launching again reschedules the check instead of
        // adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(this, RequestCodes.CHECK_DAILY_EVENT,
                serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake a sleeping device; the first run
        // comes after the initial delay, then one run follows each frequency delay.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + SettingsPreferenceFragment.INITIAL_DELAY,
                SettingsPreferenceFragment.FREQUENCY_DELAY, pendingIntent);

        startActivity(new Intent(this, HomeActivity.class));
        NavAnimationUtil.defaultEntrance(this);
        // Finishing takes the splash off the back stack, so Back from HomeActivity does not return
        // here.
        finish();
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
