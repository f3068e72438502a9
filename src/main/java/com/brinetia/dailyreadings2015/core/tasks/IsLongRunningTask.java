/*
 * Lets callers ask whether a task is running and whether records were retrieved.
 */
package com.brinetia.dailyreadings2015.core.tasks;

public interface IsLongRunningTask {
    boolean isRunning();
    boolean areRecordsRetrieved();
}
