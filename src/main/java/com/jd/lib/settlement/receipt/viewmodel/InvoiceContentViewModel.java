package com.jd.lib.settlement.receipt.viewmodel;

import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.invoice.ContentMsg;
import com.jd.lib.settlement.core.entity.invoice.InvContentVO;
import com.jd.lib.settlement.core.entity.invoice.InvoiceContentSaveInfo;
import com.jd.lib.settlement.receipt.model.InvoiceContentModel;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.util.List;

/**
 * View model of the invoice content choices. Content ids -1 and -2 mean no invoice is needed,
 * which hides the way and title sections.
 */
public class InvoiceContentViewModel extends BaseInvoiceViewModel<InvoiceContentModel> {
    /**
     * A content that can't be changed, once it is checked: its button is greyed and its message
     * shown.
     */
    public BaseLiveData<ContentMsg> contentMsgModel = new BaseLiveData<>();
    public BaseLiveData<SpannableString> noticeMsg = new BaseLiveData<>();
    public BaseLiveData<SpannableString> popNoticeMsg = new BaseLiveData<>();

    private InvoiceContentSaveInfo invoiceContentSaveInfo = new InvoiceContentSaveInfo();

    public InvoiceContentViewModel(String key) {
        super(key);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "invoiceContentViewModelAction";
    }

    /**
     * One radio button per content, with the content's id as view id and the content as tag. Every
     * button but the first gets a 10dp left margin.
     */
    public JDDrawableRadioButton initRadioButton(Fragment fragment, ContentMsg item, boolean isFirst) {
        JDDrawableRadioButton radioButton = (JDDrawableRadioButton) ImageUtil.inflate(fragment.getActivity(), R.layout.settlement_pay_ship_fragment_radiobutton, null);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(30));
        if (!isFirst) {
            layoutParams.leftMargin = DPIUtil.dip2px(10);
        }
        radioButton.setLayoutParams(layoutParams);
        radioButton.setId(item.id);
        ResourceUtils.setTextOrHide(radioButton, item.name);
        radioButton.setTag(item);
        radioButton.setEnabled(item.canEdit);
        return radioButton;
    }

    public void setOnRadioButtonChangedListener(Fragment fragment, ContentMsg msg) {
        boolean notNeedInvoice = msg.id == -1 || msg.id == -2;
        if (!msg.canEdit) {
            contentMsgModel.setValue(msg);
        }
        noticeMsg.setValue(notNeedInvoice ? null : buildContentNotice());
        invoiceContentSaveInfo.idInvoiceContentsType = msg.id;
        invoiceContentSaveInfo.invoiceContentsType = msg.name;
        invoiceContentSaveInfo.isNotNeedInvoice = notNeedInvoice;
        SyncEventBus.getInstances(getManagerKey()).post("invoiceFrameViewModelAction", "invoiceFrameNotNeedInvoiceAction", notNeedInvoice);
        SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", invoiceContentSaveInfo);
    }

    /**
     * The contents the order's items are invoiced under, e.g. "A、B"; null when there are none.
     */
    private SpannableString buildContentNotice() {
        List<InvContentVO> contents = data.getValue() == null ? null : data.getValue().invContentList;
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (InvContentVO content : contents) {
            if (content != null && content.ivcContentName != null) {
                if (builder.length() > 0) {
                    builder.append('、');
                }
                builder.append(content.ivcContentName);
            }
        }
        return new SpannableString(builder);
    }
}
