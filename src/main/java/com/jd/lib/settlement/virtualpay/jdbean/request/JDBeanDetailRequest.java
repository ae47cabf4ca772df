/*
 * Sends the getJdBeanDetail request built from a JDBeanRequestBean. JDBeanDetailListener turns its
 * result into events for the page identified by pageTag.
 */
package com.jd.lib.settlement.virtualpay.jdbean.request;

import android.text.TextUtils;

import com.jd.lib.settlement.base.network.BaseHttpHelper;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanRequestBean;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

public class JDBeanDetailRequest extends BaseHttpHelper {

    static final String tag = JDBeanDetailRequest.class.getSimpleName();

    public JDBeanDetailRequest(String pageTag) {
        super(pageTag);
    }

    /**
     * A null request bean still sends the request, just without parameters. The four counts go in
     * as JSON fields. transferJson is parsed so that it is sent as a nested object rather than a
     * string. If it cannot be parsed, only that field is dropped and the request still goes out.
     */
    public final void requestDetail(JDBeanRequestBean requestBean) {
        OrderQueueHttpSetting httpSetting = new OrderQueueHttpSetting();
        httpSetting.setFunctionId("getJdBeanDetail");
        if (requestBean != null) {
            httpSetting.putJsonParam("totalJdBeanCount",requestBean.totalJdBeanCount);
            httpSetting.putJsonParam("rate",requestBean.rate);
            httpSetting.putJsonParam("useJdBeanCount",requestBean.useJdBeanCount);
            httpSetting.putJsonParam("canUseJdBeanCount",requestBean.canUseJdBeanCount);
            if (!TextUtils.isEmpty(requestBean.transferJson)) {
                try {
                    httpSetting.putJsonParam("transferJson",new JSONObject(requestBean.transferJson));
                }catch (Exception exception) {
                    if (Log.D) {
                        exception.printStackTrace();
                    }
                }

            }
        }
        httpSetting.setEffect(1);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new JDBeanDetailListener(this));
        // The progress bar is attached before the setting joins httpGroup.
        attachProgressBar(httpSetting);
        httpGroup.add(httpSetting);
    }
}
