package com.weltetia.cleanmvp.engine;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

/** Stand-in for the host library's factory of request pools for code outside an activity. */
public class HttpGroupUtil {

    public HttpGroup getHttpGroupaAsynPool() {
        return new HttpGroup();
    }
}
