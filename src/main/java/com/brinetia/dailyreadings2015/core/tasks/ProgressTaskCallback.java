/*
 * Task callback that can also show and stop progress, alongside error reporting.
 */
package com.brinetia.dailyreadings2015.core.tasks;

public interface ProgressTaskCallback extends BaseTaskCallback {
    void showProgress();
    void stopProgress();
}
