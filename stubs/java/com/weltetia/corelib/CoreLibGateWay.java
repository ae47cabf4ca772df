package com.weltetia.corelib;

/** Stand-in for the host core library's start-up; the stand-ins here need no setting up. */
public class CoreLibGateWay {

    public static void init(boolean flag) {
    }
}
