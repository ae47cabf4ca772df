package com.weltetia.jdsdk.network.toolbox;

/** Stand-in for the host library's request failure: the exception that ended the call. */
public class HttpError {

    private final Exception exception;

    public HttpError(Exception exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "HttpError: " + exception;
    }
}
