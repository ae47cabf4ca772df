package com.weltetia.jdsdk.utils;

import java.util.HashMap;

/** Stand-in for the host SDK's map of URL parameters handed to the web page and link helpers. */
public class URLParamMap extends HashMap<String, String> {
}
