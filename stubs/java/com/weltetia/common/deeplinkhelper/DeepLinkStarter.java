package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the host app's router to its other parts, which are not here: a screen is asked
 * for by an Intent (a web address, or host://NAME with the extras), started when one resolves,
 * else logged.
 */
public class DeepLinkStarter {

    public static Intent route(String name, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("host://" + name));
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /** Starts the intent, for a result when requestCode is 0 or more and context is an Activity. */
    public static void start(Context context, Intent intent, int requestCode) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.i("DeepLink", "no screen for " + intent + " " + intent.getExtras());
            return;
        }
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
