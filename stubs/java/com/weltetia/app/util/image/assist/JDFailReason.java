package com.weltetia.app.util.image.assist;

/** Stand-in for the host library's reason an image did not load. */
public class JDFailReason {

    private final String cause;

    public JDFailReason(String cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return cause;
    }
}
