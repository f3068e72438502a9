/*
 * Immutable outcome of a task: a success flag, a message, an optional client action code and the
 * model object it produced, which TaskResultBuilder assembles.
 */
package com.brinetia.dailyreadings2015.core.tasks;

import com.brinetia.dailyreadings2015.core.exception.ClientActionEnum;

public class TaskResult<Model> {
    private final boolean hasNoErrors;
    private final String message;
    private final ClientActionEnum clientActionEnum;
    private final Model resultObject;

    public TaskResult(boolean hasNoErrors, String message, ClientActionEnum clientActionEnum, Model resultObject) {
        this.hasNoErrors = hasNoErrors;
        this.message = message;
        this.clientActionEnum = clientActionEnum;
        this.resultObject = resultObject;
    }

    public boolean hasNoErrors() {
        return hasNoErrors;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the client action code; GravityTranslator turns it into an ErrorGravity and treats
     * null as TOAST.
     */
    public ClientActionEnum getTaskResultCodeEnum() {
        return clientActionEnum;
    }

    public Model getModelObject() {
        return resultObject;
    }
}
