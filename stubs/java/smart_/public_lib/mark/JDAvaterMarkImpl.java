package smart_.public_lib.mark;

import android.content.Context;
import android.util.Log;

/** Stand-in for the host's marketing page-view tracker, which is not rebuilt: the event is logged. */
public enum JDAvaterMarkImpl {
    INSTANCE;

    public void sendPvData(Context context, String pageId, String pageName, String pageParam, String marketId, String extra) {
        Log.i("JDAvaterMark", pageId + " " + pageName + " " + pageParam + " " + marketId + " " + extra);
    }
}
