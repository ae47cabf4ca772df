/*
 * Application subclass that installs MultiDex when its base context attaches, then in onCreate
 * sets up the global setting and core library before loading the font typeface.
 */
package com.jd.lib.settlement.core;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.jd.lib.settlement.core.utils.JDFontTypefaceSpan;
import com.weltetia.common.auraSetting.AuraGlobalSetting;
import com.weltetia.corelib.CoreLibGateWay;
import com.weltetia.corelib.utils.Log;

/**
 * 结算Application
 */
public class SettlementApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AuraGlobalSetting.initJdMallBaseApplication(SettlementApplication.this);
        CoreLibGateWay.init(true);
        // 初始化字体
        if (Log.D) {
            Log.d("SettlementUtils","initFont");
        }
        JDFontTypefaceSpan.initTypeface(SettlementApplication.this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Running this in attachBaseContext, which precedes onCreate, lets classes in secondary
        // dex files load during onCreate's initialization.
        MultiDex.install(base);
    }
}
