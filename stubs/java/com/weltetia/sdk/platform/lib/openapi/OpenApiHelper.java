package com.weltetia.sdk.platform.lib.openapi;

import android.content.Context;
import android.graphics.Typeface;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * Stand-in for the host platform's service look-up: client facts (the app id is this app's
 * package, no market channel), tracking and fonts, handed on to the other stand-ins.
 */
public class OpenApiHelper {

    public static IClientInfo getIClientInfo() {
        return new IClientInfo() {
            @Override
            public String getAppid() {
                return JdSdk.getInstance().getApplicationContext().getPackageName();
            }

            @Override
            public String getMarketId() {
                return "";
            }
        };
    }

    public static IJDMtaUtils getIJDMtaUtils() {
        return new IJDMtaUtils() {
            @Override
            public void sendPagePv(Context context, String pageName, String pageParam, String pageId, String shopId) {
                JDMtaUtils.sendPagePv(context, pageName, pageParam, pageId, shopId);
            }
        };
    }

    public static IFontsUtil getIFontsUtil() {
        return new IFontsUtil() {
            @Override
            public Typeface getTypeFace(Context context, int fontCode) {
                return FontsUtil.getTypeFace(context, fontCode);
            }
        };
    }

    public interface IClientInfo {
        String getAppid();

        String getMarketId();
    }

    public interface IJDMtaUtils {
        void sendPagePv(Context context, String pageName, String pageParam, String pageId, String shopId);
    }

    public interface IFontsUtil {
        Typeface getTypeFace(Context context, int fontCode);
    }
}
