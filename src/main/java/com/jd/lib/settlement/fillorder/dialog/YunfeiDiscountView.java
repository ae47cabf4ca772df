package com.jd.lib.settlement.fillorder.dialog;

import android.view.View;
import android.widget.ListView;

import com.jd.lib.settlement.core.entity.current.YunFeiDiscountDetail;
import com.jd.lib.settlement.fillorder.adapter.YunFeiDiscountAdapter;
import com.weltetia.common.BaseActivity;

import java.util.List;

/**
 * 运费优惠明细: one row per vendor with its discount messages and items.
 */
public final class YunfeiDiscountView {
    private final BaseActivity activity;

    public YunfeiDiscountView(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * imageDomain is put in front of every item image path.
     */
    public View createView(List<YunFeiDiscountDetail> venders, String imageDomain) {
        ListView listView = new ListView(activity);
        listView.setDivider(null);
        YunFeiDiscountAdapter adapter = new YunFeiDiscountAdapter(venders, activity);
        adapter.setPageId(imageDomain);
        listView.setAdapter(adapter);
        return listView;
    }
}
