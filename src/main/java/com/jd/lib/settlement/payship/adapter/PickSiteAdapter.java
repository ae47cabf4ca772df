/*
 * Lists pick sites as radio rows and checks the one whose id equals pickId. Tapping a row builds
 * SelfPickDetails from that site, requests the site's pick dates through the shared HttpGroup,
 * fills in the first date if there is one, and then ends the activity with result 1100 and the
 * details as an extra.
 */
package com.jd.lib.settlement.payship.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.core.payship.entity.PickSite;
import com.jd.lib.settlement.core.payship.entity.SelfSiteDatesInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 自提点列表。点一个自提点先取它的自提日期（pickSiteDate），再带着SelfPickDetails以1100关闭页面。
 */
public class PickSiteAdapter extends BaseAdapter {

    private final BaseActivity activity;
    private final List<PickSite> sites;
    private final HttpGroup httpGroup;
    /**
     * This is the id of the site that was already chosen. Only the row with the same id is shown
     * checked.
     */
    private final long pickId;
    private final boolean isPresale;

    public PickSiteAdapter(BaseActivity activity, List<PickSite> sites, HttpGroup httpGroup, long pickId, boolean isPresale) {
        this.activity = activity;
        this.sites = sites;
        this.httpGroup = httpGroup;
        this.pickId = pickId;
        this.isPresale = isPresale;
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public PickSite getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the site's own id, not its position in the list.
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is assumed to have been built below, with the radio as child 0 and the
        // address text as child 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = DPIUtil.dip2px(12);
            row.setPadding(padding, padding, padding, padding);
            RadioButton nameView = new RadioButton(activity);
            // Making the radio unclickable and unfocusable lets the whole row receive the tap.
            nameView.setClickable(false);
            nameView.setFocusable(false);
            row.addView(nameView);
            row.addView(new TextView(activity));
        }
        final PickSite site = getItem(position);
        RadioButton nameView = (RadioButton) row.getChildAt(0);
        nameView.setText(site.name);
        nameView.setChecked(site.id == pickId);
        ((TextView) row.getChildAt(1)).setText(site.address);
        // A new listener is set on every bind, because a recycled row must point at its new site.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSite(site);
            }
        });
        return row;
    }

    private void selectSite(PickSite site) {
        final SelfPickDetails details = new SelfPickDetails();
        details.pickSiteId = String.valueOf(site.id);
        details.pName = site.name;
        details.pLocation = site.address;
        details.pPhone = site.phone;
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        setting.setFunctionId("pickSiteDate");
        setting.putJsonParam("pickSiteId", site.id);
        // isPresale is sent only when it is true. Otherwise the parameter is left out.
        if (isPresale) {
            setting.putJsonParam("isPresale", true);
        }
        // No network error is shown to the user, because both success and error still close the
        // page.
        setting.setNotifyUser(false);
        setting.setUseFastJsonParser(true);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                SelfSiteDatesInfo dates = JDJSON.parseObject(response.getString(), SelfSiteDatesInfo.class);
                // Only the first date's name is used. With a null body, a null list or an empty
                // list, pDate is left unset.
                if (dates != null && dates.pickDates != null && !dates.pickDates.isEmpty()) {
                    details.pDate = dates.pickDates.get(0).name;
                }
                finishWith(details);
            }

            @Override
            public void onError(HttpError error) {
                // On error, the page still closes with the site's name, address and phone, just
                // without a date.
                finishWith(details);
            }
        });
        httpGroup.add(setting);
    }

    private void finishWith(SelfPickDetails details) {
        // The details are stored under the simple class name "SelfPickDetails" before the result
        // code is set and the activity finishes.
        activity.getJDData().putExtra(SelfPickDetails.class.getSimpleName(), details);
        activity.setJDResult(1100);
        activity.finish();
    }
}
