package com.weltetia.jdsdk.location;

/** Stand-in for the host SDK's last known location; no location service runs here, so it stays 0. */
public class LocationCache {

    public static double latitude;
    public static double longitude;
}
