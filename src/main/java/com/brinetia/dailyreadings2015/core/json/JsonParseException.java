/*
 * Checked exception for JSON text that cannot be turned into a model, with an optional message and
 * cause.
 */
package com.brinetia.dailyreadings2015.core.json;

public class JsonParseException extends Exception{

    private static final long serialVersionUID = 3303594692637885300L;

    public JsonParseException() {
    }

    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
