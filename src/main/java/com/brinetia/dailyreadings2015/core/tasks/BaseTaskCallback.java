/*
 * Receives a task's error message and the way it should be surfaced.
 */
package com.brinetia.dailyreadings2015.core.tasks;

public interface BaseTaskCallback {
    void errorHasOccurred(String message, ErrorGravity errorGravity);

    enum ErrorGravity {
        TOAST,
        PROMPT,
        LOGOUT_USER;
    }
}
