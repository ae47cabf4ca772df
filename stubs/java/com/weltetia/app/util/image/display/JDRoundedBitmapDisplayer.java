package com.weltetia.app.util.image.display;

/** Stand-in for the host library's rounded-corner image display; no image is loaded to round. */
public class JDRoundedBitmapDisplayer {

    public JDRoundedBitmapDisplayer(int cornerRadiusPixels) {
    }
}
