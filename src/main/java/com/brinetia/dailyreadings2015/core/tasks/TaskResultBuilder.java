/*
 * Fluent builder for TaskResult: the success flag is fixed at construction, the optional parts are
 * set by chained calls, and build copies the current values into a new result.
 */
package com.brinetia.dailyreadings2015.core.tasks;

import com.brinetia.dailyreadings2015.core.exception.ClientActionEnum;

public class TaskResultBuilder<Model> {
    private String message;
    private ClientActionEnum clientActionEnum;
    private Model resultObject;
    private boolean hasNoErrors = false;

    public TaskResultBuilder(boolean hasNoErrors) {
        this.hasNoErrors = hasNoErrors;
    }

    public TaskResultBuilder<Model> message(String message) {
        this.message = message;
        return this;
    }

    public TaskResultBuilder<Model> exceptionCode(ClientActionEnum clientActionEnum) {
        this.clientActionEnum = clientActionEnum;
        return this;
    }

    public TaskResultBuilder<Model> resultObject(Model resultObject) {
        this.resultObject = resultObject;
        return this;
    }

    /**
     * Parts never set stay null, so a result built without exceptionCode maps to TOAST in
     * GravityTranslator.
     */
    public TaskResult<Model> build() {
        return new TaskResult<>(hasNoErrors, message, clientActionEnum, resultObject);
    }
}
