/*
 * Implemented by components that can start and stop a progress indicator.
 */
package com.brinetia.dailyreadings2015.core.tasks;

public interface HasProgress {
    void showProgress();
    void stopProgress();
}
