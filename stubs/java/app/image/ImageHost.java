package app.image;

/**
 * Stand-in for the host app's image server address. Images are not loaded here, so the address is
 * empty and an image path stays as given.
 */
public class ImageHost {

    public static String getBaseUrl() {
        return "";
    }
}
