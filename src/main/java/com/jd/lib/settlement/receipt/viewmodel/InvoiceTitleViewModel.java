/*
 * Backs the invoice title form. It turns the model's usual-title map into a list for the
 * suggestion adapter. When a suggestion is picked, it fills the company name and tax code
 * LiveData. It records name, tax code and title type in one shared InvoiceTitleSaveInfo. Each save
 * method writes one field and posts the whole object to the invoice fragment channel on this
 * manager key's SyncEventBus, so fields set earlier ride along with later posts. clickListView
 * indexes the list built by getRemindAdapter, so the adapter must be created first.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.invoice.InvoiceTitleSaveInfo;
import com.jd.lib.settlement.receipt.model.InvoiceTitleModel;
import com.jd.lib.settlement.receipt.adapter.TitleListAdapter;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class InvoiceTitleViewModel extends BaseInvoiceViewModel<InvoiceTitleModel> {
    public final String TAG = InvoiceTitleViewModel.class.getSimpleName();
    /**
     * 存储开发票常用信息内容
     */
    private ArrayList usualInvoiceListContent = new ArrayList<>();

    private InvoiceTitleSaveInfo invoiceTitleSaveInfo = new InvoiceTitleSaveInfo();

    /**
     * Set to true whenever the soft keyboard should be hidden, either on the hide event or after a
     * list click.
     */
    public BaseLiveData<Boolean> softInputHide = new BaseLiveData<>();

    public BaseLiveData<String> companyNameText = new BaseLiveData<>();
    public BaseLiveData<String> companyCodeText = new BaseLiveData<>();

    public InvoiceTitleViewModel(String key) {
        super(key);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "invoiceTitleViewModelAction";
    }

    @Override
    public void onEvent(String msg, Object params) {
        super.onEvent(msg, params);
        // Only the hide-soft-input message is handled here; every other message is left to the
        // base class call above.
        switch (msg) {
            case "invoiceHideSoftInputAction":
                softInputHide.setValue(true);
                break;
            default:
                break;
        }
    }

    /**
     * 获取常用发票信息 adapter
     *
     * @param context 上下文
     * @return TitleListAdapter
     */
    public TitleListAdapter getRemindAdapter(Context context) {
        // Stays null when the model LiveData is empty, so callers must handle a null adapter.
        TitleListAdapter titleListAdapter = null;
        if (data != null && data.getValue() != null) {
            InvoiceTitleModel titleModel = data.getValue();
            Map<Integer, Object> usualInvoiceList = titleModel.usualInvoiceList;
            // Cleared first so that repeated calls do not append duplicates to the list the
            // previous adapter was given.
            usualInvoiceListContent.clear();
            if (usualInvoiceList != null && !usualInvoiceList.isEmpty()) {
                for (Map.Entry<Integer, Object> entry : usualInvoiceList.entrySet()) {
                    usualInvoiceListContent.add(entry.getValue());
                }
            }
            titleListAdapter = new TitleListAdapter(usualInvoiceListContent, context);
        }
        return titleListAdapter;
    }

    public void clickListView(int position) {
        if (data != null && data.getValue() != null) {
            InvoiceTitleModel titleModel = data.getValue();
            Map<Integer, Object> usualInvoiceList = titleModel.usualInvoiceList;
            Map<Integer, Object> usualInvoiceCodeList = titleModel.usualInvoiceCodeList;
            // position is an index into the list last built by getRemindAdapter; non-string or
            // empty entries fill nothing.
            Object mcompanyName = usualInvoiceListContent.get(position);
            if (mcompanyName != null && mcompanyName instanceof String) {
                String mString = (String) mcompanyName;
                if (!TextUtils.isEmpty(mString)) {
                    companyNameText.setValue(mString);
                    setCompanyCode(mString, usualInvoiceList, usualInvoiceCodeList);
                }
            }
        }
        // Runs even when no model is present, so the keyboard is hidden on every click.
        softInputHide.setValue(true);
    }

    /**
     * 重设置税号
     *
     * @param companyName
     * @param usualInvoiceList
     */
    private void setCompanyCode(String companyName, Map<Integer, Object> usualInvoiceList, Map<Integer, Object> usualInvoiceCodeList) {
        // Key of the first usual-title entry whose value equals the name; it stays 0 if none
        // matches, and that key then picks the tax code. For example, titles {7: "A"} and codes
        // {7: "X1"} with name "A" give titleId 7 and code "X1".
        int titleId = 0;
        for (Map.Entry<Integer, Object> entry : usualInvoiceList.entrySet()) {
            if (entry.getValue().equals(companyName)) {
                titleId = entry.getKey();
                break;
            }
        }
        Object moCode = usualInvoiceCodeList.get(titleId);
        // Falls back to an empty code when no string is stored for the key, which clears the
        // tax-code field.
        String mCode = "";
        if (moCode instanceof String) {
            mCode = (String) moCode;
        }
        companyCodeText.setValue(mCode);
    }

    /**
     * 公司名称
     *
     * @param titleName 单位名称
     */
    public void saveCompanyName(String titleName) {
        invoiceTitleSaveInfo.companyName = titleName;
        SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", invoiceTitleSaveInfo);
    }

    /**
     * 公司税号
     *
     * @param taxCode 税号
     */
    public void saveCompanyCode(String taxCode) {
        invoiceTitleSaveInfo.invoiceCode = taxCode;
        SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", invoiceTitleSaveInfo);
    }

    /**
     * @param isCompany 是否是公司
     */
    public void saveInvoiceTitle(Fragment fragment, boolean isCompany) {
        // Company titles use header type 5 and titleIdMat "1"; personal titles use 4 and "0". The
        // title text comes from the matching string resource.
        final String title;
        if (isCompany) {
            title = ResourceUtils.getStringOrEmpty(fragment, R.string.settlement_invoice_company);
            invoiceTitleSaveInfo.idInvoiceHeaderType = 5;
            invoiceTitleSaveInfo.titleIdMat = "1";
        }  else {
            title = ResourceUtils.getStringOrEmpty(fragment, R.string.settlement_invoice_personel);
            invoiceTitleSaveInfo.idInvoiceHeaderType = 4;
            invoiceTitleSaveInfo.titleIdMat = "0";
        }

        invoiceTitleSaveInfo.invoiceTitle = title;
        SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", invoiceTitleSaveInfo);
    }

}
