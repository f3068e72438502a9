/*
 * Checked exception for application failures that can carry a ClientActionEnum code; only the
 * three-argument constructor sets the code, and the other constructors leave it null.
 */
package com.brinetia.dailyreadings2015.core.exception;

public class ApplicationException extends Exception {

    private static final long serialVersionUID = -6721641909645278329L;

    /**
     * Protected, so subclasses can assign the code themselves.
     */
    protected ClientActionEnum exceptionCode;

    public ApplicationException() {}

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public ApplicationException(String message, Throwable throwable, ClientActionEnum exceptionCode) {
        super(message, throwable);
        this.exceptionCode = exceptionCode;
    }

    public ClientActionEnum getExceptionCode() {
        return exceptionCode;
    }
}
