/*
 * Dialog section where the user picks one invoice content option from a radio group, with hint,
 * notice and pop notice texts around it. initViews binds the views and subscribes four observers
 * to the view model. ContentDataObserver builds the buttons, ContentMsgObserver greys one out, and
 * the two notice observers fill the texts. The dialog itself is the check listener of every button
 * and forwards the checked option to the view model.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.invoice.ContentMsg;
import com.jd.lib.settlement.receipt.model.InvoiceContentModel;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceContentViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 上送固定值的开票内容类dialog<br>
 * Dialog to put fixed invoice content to server
 */
public class InvoiceContentDialog extends BaseInvoiceDialog<InvoiceContentViewModel, BaseNavigator, InvoiceContentModel> implements CompoundButton.OnCheckedChangeListener {

    /**
     * 开票内容的RadioGroup<br>
     * RadioGroup of invoice content
     */
    RadioGroup contentRadioGroup;

    /**
     * 开票内容明细的文案<br>
     * message of invoice content detail
     */
    TextView detailMsgView;

    /**
     * 弹窗中的开票内容明细文案<br>
     * message of invoice content's pop detail
     */
    TextView popDetailMsgView;

    /**
     * 提示性文本<br>
     * hint message
     */
    TextView hintView;

    /**
     * Holds the simple class name, which ContentDataObserver uses as its log tag. It is separate
     * from the tag passed to the constructor.
     */
    final String tag = InvoiceContentDialog.class.getSimpleName();

    /**
     * Id of the option the data marked as selected, where 0 means none and makes
     * ContentDataObserver check the first button. Only ContentDataObserver writes it.
     */
    int selectedId = 0;

    public InvoiceContentDialog(Fragment fragment, String tag, LifecycleOwner owner) {
        super(fragment, tag, owner, InvoiceContentViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_invoice_content_new_dialog;
    }

    @Override
    public final void initViews() {
        contentRadioGroup = rootView.findViewById(R.id.invoice_content_radiogroup);
        detailMsgView = rootView.findViewById(R.id.invoice_content_detail_msg);
        popDetailMsgView = rootView.findViewById(R.id.invoice_content_pop_detail_msg);
        hintView = rootView.findViewById(R.id.invoice_content_hint);

        // All four views are bound above before any observer is registered, because LiveData can
        // deliver a stored value during observe.
        viewModel.contentMsgModel.observe(lifecycleOwner, new ContentMsgObserver(this));
        viewModel.noticeMsg.observe(lifecycleOwner, new NoticeMsgObserver(this));
        viewModel.popNoticeMsg.observe(lifecycleOwner, new PopNoticeMsgObserver(this));
        viewModel.data.observe(lifecycleOwner, new ContentDataObserver(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecks are ignored, so a change of selection reports only the newly checked button. A
        // button whose tag is not a ContentMsg only hides the keyboard and does not call the view
        // model.
        if (isChecked) {
            hideKeyboard(button);
            Object tag = button.getTag();
            if (tag instanceof ContentMsg) {
                viewModel.setOnRadioButtonChangedListener(fragment, (ContentMsg) tag);
            }
        }
    }
}
