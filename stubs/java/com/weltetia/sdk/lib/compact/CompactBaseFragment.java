/**
 * Stand-in for the host app's compat fragment base: a support Fragment that reports its page view
 * to JDMtaUtils on resume unless setIsUseBasePV(false).
 */
package com.weltetia.sdk.lib.compact;

import android.support.v4.app.Fragment;

import com.weltetia.jdsdk.mta.JDMtaUtils;

public class CompactBaseFragment extends Fragment {
    protected String page_id = "";
    protected String shop_id = "";
    protected boolean isUseBasePV = true;

    public void setIsUseBasePV(boolean useBasePV) {
        this.isUseBasePV = useBasePV;
    }

    public void setPageId(String pageId) {
        this.page_id = pageId;
    }

    public String getPageParam() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUseBasePV && getActivity() != null) {
            JDMtaUtils.sendPagePv(getActivity(), this, getPageParam(), page_id, shop_id);
        }
    }
}
