/*
 * Manages the electronic-invoice form: it inflates the layout, looks up the views, and in onStart
 * reads an InvoiceType from the arguments. It attaches listeners once and fills the form once per
 * created view, but only when that data and the base class's mNewCurrentOrder are both present.
 * Choosing a title radio shows or hides the company fields and records electroTitleIDMat as "0" or
 * "1". Later validation and updates read that field and mHasEmail. Callers use
 * getElectroConfirmMat to check the input and build a selection string, and updateInvoiceData to
 * write the code, title and content ID back into the order.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.invoice.InvoiceType;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.jd.lib.settlement.receipt.adapter.TitleListAdapter;
import com.jd.lib.settlement.receipt.activity.InvoiceInfoEditActivity;
import com.jd.lib.settlement.receipt.view.ReceiptListView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JdStringUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * Registers itself as the title RadioGroup's listener, so choosing a title runs onCheckedChanged
 * below.
 */
public class ElectroInvoiceFragment extends InvoiceInfoBaseFragment implements RadioGroup.OnCheckedChangeListener {

    private View mElectroContentView;
    private View mElectroContentNewView;
    /**
     * Set in onStart only when the host activity is an InvoiceInfoEditActivity; initListener reads
     * the order scroll view through it, so onStart assigns it before listeners are attached.
     */
    private InvoiceInfoEditActivity activity;
    private TextView mElectroTitleText1;
    private TextView mElectroTitleText2;
    private RadioButton mElectroTitleRadio2;
    private RadioButton mElectroTitleRadio1;
    EditText mElectroCompanyName;
    private EditText mElectroCompanyCode;
    private ImageView mElectroIImg;
    ImageView mElectroClearImg;
    ReceiptListView mElectroListView;
    /**
     * Becomes true only when the invoice data already carries a consignee email; after that,
     * getElectroConfirmMat no longer checks the mail field's format.
     */
    boolean mHasEmail;
    private InvoiceType electroInvoiceData;
    private RelativeLayout mElectroReceiveInfoLayout;
    private RadioGroup mElectroTitleRadioGroup;
    private EditText mElectroReceiveInfoPhone;
    private EditText mElectroReceiveInfoMail;
    private TextView mTitleHintTextView;
    /**
     * Text of the checked title radio button, captured in onCheckedChanged.
     */
    private String electroTitleNameMat;
    /**
     * "0" after the first title radio is checked, "1" after the second, and null until either is
     * checked; it decides whether the company name is validated and used as the title.
     */
    public String electroTitleIDMat;
    /**
     * Both flags are reset in onCreateView, so a recreated view gets fresh listeners and is filled
     * again, while repeated onStart calls on the same view do neither twice.
     */
    private boolean mListenersAdded;
    private boolean mViewFilled;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_invoice_electro_type, null);
        initComponent(inflate);
        mListenersAdded = false;
        mViewFilled = false;
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity1 = getActivity();
        if (activity1 != null) {
            if (activity1 instanceof InvoiceInfoEditActivity) {
                this.activity = (InvoiceInfoEditActivity) activity1;
            }
        }

        final Bundle arguments = getArguments();
        if (arguments != null) {
            // If arguments exist but this entry is missing or not an InvoiceType, onStart returns
            // here before attaching listeners or filling the form; with no arguments at all, any
            // previously stored data is kept.
            final Serializable electroInvoiceData1 = arguments.getSerializable("ElectroInvoiceData");
            if (!(electroInvoiceData1 instanceof InvoiceType)) {
                return;
            }
            electroInvoiceData = (InvoiceType) electroInvoiceData1;
        }
        if (!mListenersAdded) {
            initListener();
            mListenersAdded = true;
        }
        // The form is filled once per view, only when both the invoice data and the current order are present.
        if (electroInvoiceData != null && null != mNewCurrentOrder && !mViewFilled) {
            showElectroView();
            mViewFilled = true;
        }
    }

    /**
     * Only caches view references; nothing here depends on invoice data, so it can run before the
     * data arrives in onStart.
     */
    private void initComponent(View rootView) {
        mElectroTitleRadioGroup = (RadioGroup) rootView.findViewById(R.id.invoice_title_type_raidoGroup);
        mElectroTitleRadio1 = (RadioButton) rootView.findViewById(R.id.btn_invoice_type_electro_1);
        mElectroTitleRadio2 = (RadioButton) rootView.findViewById(R.id.btn_invoice_type_electro_2);
        mElectroTitleText1 = (TextView) rootView.findViewById(R.id.btn_invoice_type_electro_1_tv);
        mElectroTitleText2 = (TextView) rootView.findViewById(R.id.btn_invoice_type_electro_2_tv);
        mElectroCompanyName = (EditText) rootView.findViewById(R.id.company_name_electro);
        mElectroCompanyCode = (EditText) rootView.findViewById(R.id.company_code_electro);
        mElectroClearImg = (ImageView) rootView.findViewById(R.id.delete_electro_edit_content);
        mElectroIImg = (ImageView) rootView.findViewById(R.id.remind_code_icon_electro);
        mElectroListView = (ReceiptListView) rootView.findViewById(R.id.invoice_electro_company_name_listview);
        mElectroReceiveInfoLayout = (RelativeLayout) rootView.findViewById(R.id.receive_information_layout);
        mElectroReceiveInfoPhone = (EditText) rootView.findViewById(R.id.receive_information_phone_edit);
        mElectroReceiveInfoMail = (EditText) rootView.findViewById(R.id.receive_information_email_edit);
        mElectroContentView = rootView.findViewById(R.id.layout_invoice_electro_content);
        mElectroContentNewView = rootView.findViewById(R.id.invoice_content_layout_new);
        mTitleHintTextView = (TextView) rootView.findViewById(R.id.invoice_electro_title_hint);
    }

    private void initListener() {
        if (null != mElectroReceiveInfoPhone && null != mElectroReceiveInfoMail) {
            // The phone field gets the base class's focus handling and text watcher; the mail
            // field gets its own EmailFocusListener.
            setOnEditFocusListener(mElectroReceiveInfoPhone, true);
            mElectroReceiveInfoMail.setOnFocusChangeListener(new EmailFocusListener(this));
            addTextChangedListener(mElectroReceiveInfoPhone);
        }

        if (null != mElectroCompanyCode && null != mElectroCompanyName && null != mElectroListView) {
            ScrollView mElectroScrollView = (ScrollView) activity.findViewById(R.id.fill_order_scroll_view);
            // Gives the suggestion list the activity's scroll view as its parent group.
            mElectroListView.setParentGroup(mElectroScrollView);
            mElectroCompanyName.addTextChangedListener(new CompanyNameWatcher(this));
            mElectroClearImg.setOnClickListener(new ClearClickListener(this));

            // Hands the list together with both company fields to the base helper that handles
            // list item clicks.
            clickItemForFragment(mElectroListView, mElectroCompanyName, mElectroCompanyCode);
        }
    }

    private void showElectroView() {
        if (null != electroInvoiceData) {
            try {
                // Any failure while coloring the title hint is only logged when error logging is
                // on, so the rest of the form is still filled.
                SettlementUiUtils.setColoredText(mTitleHintTextView, mInvoiceTitleMsg,
                        getResources().getColor(com.weltetia.common.R.color.c_848689));
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }

            // Titles are set up before the company fields are filled; checking a radio there fires
            // onCheckedChanged, which sets electroTitleIDMat and the visibility of those fields.
            showElectroTitleView();
            showEditText(mElectroCompanyName, electroInvoiceData.companyName);
            showEditText(mElectroCompanyCode, electroInvoiceData.invoiceCode);
            if (null != mElectroListView) {
                // One TitleCodeListener is shared by both fields, and only the company name field
                // is tied to the suggestion list.
                TitleCodeListener titleCodeListener = new TitleCodeListener(this);
                initInvoiceTitleCodeListener(mElectroCompanyName, titleCodeListener, mElectroListView);
                initInvoiceTitleCodeListener(mElectroCompanyCode, titleCodeListener, null);

                // The adapter is set only when the base class supplies one.
                TitleListAdapter remindAdapter = getRemindAdapter();
                if (null != remindAdapter) {
                    mElectroListView.setAdapter(remindAdapter);
                }
            }
            showReceiveMsg();
            // Exactly one content section is visible: the improved layout when the flag is set,
            // otherwise the older layout, each filled from the same invoice data.
            if (isSupportInvContentImprove) {
                mElectroContentNewView.setVisibility(View.VISIBLE);
                mElectroContentView.setVisibility(View.GONE);
                showInvoiceContentImprove(mElectroContentNewView, electroInvoiceData, null);
            } else {
                mElectroContentNewView.setVisibility(View.GONE);
                mElectroContentView.setVisibility(View.VISIBLE);
                showInvoiceContent(mElectroContentView, electroInvoiceData, null);
            }
        }
    }

    /**
     * Maps the first title entry to radio 1 and the second to radio 2; any further entries are
     * ignored, and which entry comes first follows the map's iteration order.
     */
    private void showElectroTitleView() {
        final int selectedInvoiceTitle = electroInvoiceData.getSelectedInvoiceTitle();
        final Map<String, Object> invoiceTitle = electroInvoiceData.getInvoiceTitle();
        // With no titles the listener is never registered and no radio is checked, so
        // electroTitleIDMat stays null and the confirm string starts with "_NULL".
        if (invoiceTitle == null || invoiceTitle.isEmpty()) {
            return;
        }
        // The listener is registered before any setChecked call so that the initial selection also
        // runs onCheckedChanged.
        mElectroTitleRadioGroup.setOnCheckedChangeListener(ElectroInvoiceFragment.this);
        int index = 0;
        for (Map.Entry<String, Object> entry : invoiceTitle.entrySet()) {
            if (index == 0) {
                if (entry.getValue() instanceof String) {
                    mElectroTitleText1.setText((String) entry.getValue());
                }
                mElectroTitleRadio1.setEnabled(true);
                mElectroTitleRadio1.setClickable(true);
                // Keys must be numeric strings, because parseInt throws on anything else. For
                // example, with entries {"4":…, "5":…} and selected title 5, radio 2 is checked.
                if (selectedInvoiceTitle == Integer.parseInt(entry.getKey())) {
                    mElectroTitleRadio1.setChecked(true);
                }
            } else if (index == 1) {
                if (entry.getValue() instanceof String) {
                    mElectroTitleText2.setText((String) entry.getValue());
                }
                mElectroTitleRadio2.setEnabled(true);
                mElectroTitleRadio2.setClickable(true);
                if (selectedInvoiceTitle == Integer.parseInt(entry.getKey())) {
                    mElectroTitleRadio2.setChecked(true);
                }
            }
            index++;
        }

        // When no key matches the selected title, the first radio becomes the default.
        if (!mElectroTitleRadio1.isChecked() && !mElectroTitleRadio2.isChecked()) {
            mElectroTitleRadio1.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Reads the RadioButton's own text, not the separate TextView set in showElectroTitleView.
        final RadioButton viewById = (RadioButton) group.findViewById(checkedId);
        if (null != viewById) {
            electroTitleNameMat = viewById.getText().toString();
        }
        hideSoftInput();
        // The first title hides every company input, including the suggestion list. The second
        // shows name and code, shows the clear icon only if a name is already typed, and leaves
        // the code text and hint icon to the base helpers.
        if (checkedId == R.id.btn_invoice_type_electro_1) {
            electroTitleIDMat = "0";
            mElectroCompanyName.setVisibility(View.GONE);
            mElectroCompanyCode.setVisibility(View.GONE);
            mElectroClearImg.setVisibility(View.GONE);
            mElectroIImg.setVisibility(View.GONE);
            mElectroListView.setVisibility(View.GONE);
        } else if (checkedId == R.id.btn_invoice_type_electro_2) {
            electroTitleIDMat = "1";
            mElectroCompanyName.setVisibility(View.VISIBLE);
            mElectroCompanyCode.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mElectroCompanyName.getText().toString())) {
                mElectroClearImg.setVisibility(View.GONE);
            } else {
                mElectroClearImg.setVisibility(View.VISIBLE);
            }
            showInvoiceCodeText(mElectroCompanyCode);
            getInvoiceCodeImgVisible(mElectroIImg, mElectroCompanyCode);
        }
    }

    private void showReceiveMsg() {
        // A consignee phone saved on the invoice takes precedence; otherwise the order's phone is
        // used.
        if (null != mElectroReceiveInfoPhone) {
            if (!TextUtils.isEmpty(electroInvoiceData.getInvoiceConsigneePhone())) {
                mElectroReceiveInfoPhone.setText(electroInvoiceData.getInvoiceConsigneePhone());
            } else {
                mElectroReceiveInfoPhone.setText(mNewCurrentOrder.getPhone());
            }
        }

        // The email is filled only when one is stored, and that alone sets mHasEmail.
        if (null != mElectroReceiveInfoMail && !TextUtils.isEmpty(electroInvoiceData.getInvoiceConsigneeEmail())) {
            showEditText(mElectroReceiveInfoMail, electroInvoiceData.getInvoiceConsigneeEmail());
            mHasEmail = true;
        }
    }

    /**
     * Returns the company name field's bottom edge in its parent's coordinates, or 0 before the
     * view exists.
     */
    public int getElectroScrollPosition() {
        if (null == mElectroCompanyName) {
            return 0;
        }
        return mElectroCompanyName.getBottom();
    }

    public void setElectroTitleEditClearFocus() {
        if (null != mElectroCompanyCode && null != mElectroCompanyName) {
            mElectroCompanyName.clearFocus();
            mElectroCompanyCode.clearFocus();
        }
    }

    public String getElectroCompanyName() {
        if (null == mElectroCompanyName) {
            return "";
        }
        return mElectroCompanyName.getText().toString();
    }

    public String getElectroCompanyCode() {
        if (null == mElectroCompanyCode) {
            return "";
        }
        return mElectroCompanyCode.getText().toString();
    }

    /**
     * Returns "" after showing a toast for the first failed check, so an empty result means the
     * input is invalid. The checks run in order: company name (only for title "1"), phone, then
     * email. Phone and email are written into the order invoice as each passes, so a later failure
     * still leaves those earlier writes in place.
     */
    public String getElectroConfirmMat() {
        String electroCompanyCodeMat = "";

        if ("1".equals(electroTitleIDMat)) {
            electroCompanyCodeMat = getElectroCompanyCode();

            String companyNameMat = getElectroCompanyName();
            // isEmpty alone would accept "   ", so the trimmed length is checked as well; the
            // length limits below also apply to the trimmed name.
            if (TextUtils.isEmpty(companyNameMat) || companyNameMat.trim().length() == 0) {
                SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(ElectroInvoiceFragment.this, R.string.settlement_invoice_empty_input));
                return "";
            }
            companyNameMat = companyNameMat.trim();
            if (companyNameMat.length() < TITLE_MIN_LENGTH) {
                SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(ElectroInvoiceFragment.this, R.string.settlement_invoice_input_too_short));
                return "";
            }

            if (companyNameMat.length() > TITLE_MAX_LENGTH) {
                SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(ElectroInvoiceFragment.this, R.string.settlement_invoice_input_too_long));
                return "";
            }
        }

        if (null != mElectroReceiveInfoPhone) {
            String phoneMat = "";
            if (null != mElectroReceiveInfoPhone.getText()) {
                phoneMat = mElectroReceiveInfoPhone.getText().toString();
            }
            // The trimmed number must have at least 11 characters, so a 10-digit entry is
            // rejected. The untrimmed text is what gets stored.
            if (TextUtils.isEmpty(phoneMat.trim()) || phoneMat.trim().length() < 11) {
                mElectroReceiveInfoPhone.requestFocus();
                SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(ElectroInvoiceFragment.this, R.string.fill_order_address_mobile_error_hint));
                return "";
            }

            mNewCurrentOrder.getNewCurrentOrderInvoice().setElectroInvoicePhone(phoneMat);
        }

        if (null != mElectroReceiveInfoMail) {
            final String mailMat = mElectroReceiveInfoMail.getText().toString();
            // An empty mail field passes and is not stored. Non-empty text is rejected only when
            // it fails the suffix check and no email was prefilled.
            if (!TextUtils.isEmpty(mailMat)) {
                if (!JdStringUtils.checkEmailWithSuffix(mailMat) && !mHasEmail) {
                    mElectroReceiveInfoMail.requestFocus();
                    SettlementUiUtils.showCenterToast(ResourceUtils.getStringOrEmpty(ElectroInvoiceFragment.this, R.string.fill_order_address_email_error_hint));
                    return "";
                } else {
                    mNewCurrentOrder.getNewCurrentOrderInvoice().electroInvoiceEmail = mailMat;
                }
            }
        }

        String contentMat = "";

        if (isSupportInvContentImprove) {
            contentMat = getInvoiceContentImproveMat();
        } else {
            contentMat = getInvoiceContentMat();
        }
        // Format: _<titleId or NULL>_<1 if a company code was given, else 0><content part>
        return (TextUtils.isEmpty(electroTitleIDMat) ? "_NULL" : "_" + electroTitleIDMat)
                + (TextUtils.isEmpty(electroCompanyCodeMat) ? "_0" : "_1")
                + contentMat;
    }

    /**
     * Writes the code field's text into the order invoice. The company name becomes the title only
     * for title "1"; otherwise the title is cleared. The content ID is updated through whichever
     * content path is active.
     */
    public void updateInvoiceData() {
        final String codeMat = getElectroCompanyCode();
        mNewCurrentOrder.getNewCurrentOrderInvoice().invoiceCode = codeMat == null ? electroInvoiceData.invoiceCode : codeMat;

        if ("1".equals(electroTitleIDMat)) {
            setNormalInvoiceTitle(getElectroCompanyName());
        } else {
            setNormalInvoiceTitle("");
        }
        if (isSupportInvContentImprove) {
            updateCurrentContentIdImprove();
        } else {
            updateCurrentContentId();
        }

    }

    /**
     * Returns false, so this fragment never consumes key events.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
