package com.brinetia.dailyreadings2015.core.exception;

/**
 * Codes carried by ApplicationException and WebServiceException to tell the client how to react.
 * Some name a failure, others an action such as warning the user or requiring an update.
 */
public enum ClientActionEnum {

    /**
     *  The server could not be reached.
     */
    UNREACHABLE_SERVER,

    /**
     *  A generic error.
     */
    GENERIC_ERROR,

    /**
     *  The credentials were not accepted.
     */
    INVALID_AUTHENTICATION,

    /**
     *  The user token is not valid.
     */
    INVALID_USER_TOKEN,

    /**
     *  The user is not verified.
     */
    USER_NOT_VERIFIED,

    /**
     *  The requested address was not found.
     */
    ADDRESS_NOT_FOUND,

    /**
     *  The JSON received from the server could not be parsed.
     */
    INVALID_JSON_FORMAT,

    /**
     *  Display a warning message.
     */
    WARNING_PROMPT,

    /**
     *  Toast a warning message.
     */
    WARNING_TOAST,

    /**
     *  Retrieve Meta Data (Service Names and address values / searchable fields)
     */
    RETRIEVE_META,

    /**
     * Update App Require
     */
    UPDATE_APP_REQUIRE,

    /**
     * Update App Optional
     */
    UPDATE_APP_OPTIONAL

}
