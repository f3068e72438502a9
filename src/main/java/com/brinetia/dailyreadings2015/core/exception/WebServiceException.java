/*
 * Checked exception for web service failures; every constructor takes a ClientActionEnum code,
 * which callers read through getExceptionCode.
 */
package com.brinetia.dailyreadings2015.core.exception;

public class WebServiceException extends Exception {

    private static final long serialVersionUID = -593173568171776113L;

    /**
     * Final, so the code cannot change after construction; a null code is not rejected.
     */
    private final ClientActionEnum exceptionCode;


    public WebServiceException(ClientActionEnum exceptionCode) {
        this.exceptionCode = exceptionCode;
    }


    public WebServiceException(String message, ClientActionEnum exceptionCode) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public WebServiceException(String message, Throwable throwable, ClientActionEnum exceptionCode) {
        super(message, throwable);
        this.exceptionCode = exceptionCode;
    }


    public ClientActionEnum getExceptionCode() {
        return exceptionCode;
    }
}
