/*
 * Exposes bean detail data to the UI: requestJDBeanInfo hands a request bean to a
 * JDBeanDetailRequest built with the same page tag, and success is handled in onEvent. When the
 * success action arrives with a Bundle holding a JDBeanInfo under "JD_BEAN_INFO", the model
 * already held by the live data is reused (or created when absent), its info is replaced and it is
 * set on the live data again. The request helper and the live data are the only state.
 */
package com.jd.lib.settlement.virtualpay.jdbean.viewmodel;

import android.os.Bundle;

import com.jd.lib.settlement.base.network.BaseHttpHelper;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanInfo;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanRequestBean;
import com.jd.lib.settlement.virtualpay.jdbean.model.JDBeanModel;
import com.jd.lib.settlement.virtualpay.jdbean.request.JDBeanDetailRequest;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;

import java.io.Serializable;

public class JDBeanViewModel extends BaseViewModel {

    /**
     * Created in the constructor with this view model's page tag, so it is never null afterwards.
     */
    private JDBeanDetailRequest mController;

    private BaseLiveData<JDBeanModel> mJDBeanModel = new BaseLiveData<>();

    public JDBeanViewModel(String pageTag) {
        super(pageTag);
        mController = new JDBeanDetailRequest(pageTag);
    }

    @Override
    public void onDestroy() {

    }

    public void setHttpProgressBarListener(BaseHttpHelper.ProgressViewProvider progressViewProvider){
        mController.setProgressViewProvider(progressViewProvider);
    }

    public BaseLiveData<JDBeanModel> getJDBeanModel() {
        return mJDBeanModel;
    }

    /**
     * 发起请求京豆信息
     */
    public void requestJDBeanInfo(JDBeanRequestBean requestBean) {
        mController.requestDetail(requestBean);
    }

    @Override
    public String getActionName() {
        return "JdBeanViewModelAction";
    }

    /**
     * 接收事件回调
     */
    @Override
    public void onEvent(String action, Object obj) {
        // Base handling runs first, for every action, before the success case below.
        super.onEvent(action, obj);

        switch (action) {

            case "getJdBeanDetailSuccessEventAction":
                // Any other payload type, a missing key or a non-JDBeanInfo value is ignored and
                // the live data stays unchanged.
                if (obj instanceof Bundle) {
                    Serializable serializable = ((Bundle) obj).getSerializable("JD_BEAN_INFO");

                    if (serializable instanceof JDBeanInfo) {
                        JDBeanInfo info = (JDBeanInfo) serializable;

                        // The same model instance is reused, so observers receive the identical
                        // object with only its info field replaced.
                        JDBeanModel model = mJDBeanModel.getValue();
                        if(model==null){
                            model = new JDBeanModel();
                        }
                        model.info = info;

                        mJDBeanModel.setValue(model);
                    }
                }
                break;
        }
    }

}
