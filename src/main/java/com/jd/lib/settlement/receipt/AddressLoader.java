package com.jd.lib.settlement.receipt;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressInfo;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

/**
 * Loads the region levels of the address picker: level 1 the provinces, 2 the cities of the
 * chosen province, 3 its areas, 4 its towns. Each level is asked with functionId getProvinceInfo
 * (level, parentId, mode); the answer's "provinceInfo" {Flag, Areas[{Id, Name}]} becomes that level
 * of the JDAddress, reported to the callback as 11 to 14.
 */
public class AddressLoader {
    final BaseActivity activity;
    final JDAddress address;

    public AddressLoader(BaseActivity activity, JDAddress address) {
        this.activity = activity;
        this.address = address;
    }

    /**
     * Loads the provinces.
     */
    public final void load(LoadCallback callback, int mode) {
        LoadTask task = new LoadTask();
        task.level = 1;
        task.mode = mode;
        task.setCallback(callback);
        task.start();
    }

    public interface LoadCallback {
        void onAddressLoaded(JDAddress jdAddress, int type);
    }

    public class LoadTask {
        public int level;
        public int mode;
        private LoadCallback callback;

        public final void setCallback(LoadCallback callback) {
            this.callback = callback;
        }

        public final void start() {
            HttpSetting setting = new HttpSetting();
            setting.setFunctionId("getProvinceInfo");
            setting.putJsonParam("level", level);
            setting.putJsonParam("parentId", parentId());
            setting.putJsonParam("mode", mode);
            setting.setListener(new ProvinceInfoCallback(this, level));
            activity.getHttpGroupaAsynPool().add(setting);
        }

        private int parentId() {
            switch (level) {
                case 2:
                    return address.currProvinceId;
                case 3:
                    return address.currCityId;
                case 4:
                    return address.currAreaId;
                default:
                    return 0;
            }
        }

        /**
         * A missing provinceInfo reports nothing.
         */
        final void handleProvinceInfo(JSONObject provinceInfo, int level) {
            if (provinceInfo == null) {
                return;
            }
            AddressInfo info = JDJSON.parseObject(provinceInfo.toString(), AddressInfo.class);
            switch (level) {
                case 1:
                    address.setProvices(info);
                    break;
                case 2:
                    address.setCity(info);
                    break;
                case 3:
                    address.setArea(info);
                    break;
                default:
                    address.setTown(info);
                    break;
            }
            if (callback != null) {
                callback.onAddressLoaded(address, 10 + level);
            }
        }
    }
}
