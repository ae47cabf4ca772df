/*
 * Shows the invoice entry floor of the order-filling page: the element name, the put type, the
 * content text built from the book and non-book content names, the invoice type, the title
 * (personal or a shortened company name), a gift-purchase delivery note, and an entry label or
 * error text. showData stores the order and its giftbuy and mIs170 flags, lays out everything in
 * showInvoiceView, and then applies the EntryMsgMap, whose error state overrides the visibilities
 * that showInvoiceView reset. showInvoiceView also works out a title code ("NULL", "0" or "1"),
 * writes it into the floor data as INVOICE_TITLE and keeps it for getInvoiceTitleMTA.
 * International orders and mIs170 orders make the entry unclickable.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderInvoice;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.JdSdk;

/**
 * 发票
 */
public class InvoiceFloor extends BaseNewFillOrderFloor {

    /**
     * Longest company name shown in full: a 15-character name becomes its first 12 characters
     * followed by "...".
     */
    private static final int MIN_LENGTH = 12;
    private NewCurrentOrder mNewCurrentOrder;

    private RelativeLayout mLayoutInvoiceInfo;
    private TextView mTextViewinvoice;
    private TextView mTextViewInvoincHeadTitleContent;
    private TextView mTextViewInvoiceContent;
    private TextView mTextInvoiceContent;
    private TextView mTextInvoicePutContent;
    private TextView mInvoiceDescription;
    private ImageView mInvoiceDetailArrow;
    private TextView mTvReceiptType;
    private TextView mTextviewInvoiceLabel;
    private TextView mTextViewInvoiceException;
    private TextView mTextviewGiftInvoiceSendsparate;
    private boolean giftbuy;
    private LinearLayout mLLInvoiceInfo;
    /**
     * When true, showInvoiceView ends by hiding the content, the title and the arrow, showing the
     * no-invoice type with the invoice description, and disabling the click.
     */
    private boolean mIs170;
    /**
     * Invoice type id that shows the gift-purchase delivery note when giftbuy is set.
     */
    private final int INVOICE_TYPE_NORMAL_ID = 1;
    /**
     * Title code: reset to "NULL" on each showInvoiceView, set to "0" for a personal title and "1"
     * for a company title.
     */
    private String mInvoiceTitleForMTA = "NULL";
    EntryMsgMap entryMsgMap;

    public InvoiceFloor(Context context, NewFillOrderFloorData data, String pageId, ViewGroup rootView) {
        super(context, data, pageId, rootView);
    }

    /**
     * Same layout switch as the other floors, here through the static SettlementOrderUtils check.
     */
    @Override
    protected int createLayout() {
        int layout;
        if (SettlementOrderUtils.isSupportNewUIFloor()) {
            layout = R.layout.invoice_radius_floor_view;
        } else {
            layout = R.layout.new_fill_order_invoice_floor;
        }
        return layout;
    }

    protected void initView() {

        mTextViewinvoice = (TextView) findViewById(R.id.textview_invoice);
        mTextViewInvoincHeadTitleContent = (TextView) findViewById(R.id.textview_invoice_head_title_content);
        mTextViewInvoiceContent = (TextView) findViewById(R.id.textview_invoice_content);
        mTextInvoiceContent = (TextView) findViewById(R.id.invoice_content);
        mTextInvoicePutContent = (TextView) findViewById(R.id.textview_invoice_put_type);
        mInvoiceDescription = (TextView) findViewById(R.id.textview_invoice_discription);
        mInvoiceDetailArrow = (ImageView) findViewById(R.id.invoice_type_detail3);
        mInvoiceDetailArrow.setContentDescription(getResources().getString(R.string.settlement_talk_back_invoice));// 发票箭头无障碍描述
        mLayoutInvoiceInfo = (RelativeLayout) findViewById(R.id.layout_invoice_info);
        mTvReceiptType = (TextView) findViewById(R.id.textview_invoice_type);
        mTextviewInvoiceLabel = (TextView) findViewById(R.id.textview_invoice_label);
        mTextViewInvoiceException = (TextView) findViewById(R.id.textview_exception_invoice);
        mTextviewGiftInvoiceSendsparate = (TextView) findViewById(R.id.textview_gift_invoice_sendsparate);
        mLLInvoiceInfo = (LinearLayout) findViewById(R.id.invoice_detail_layout);
        initListener();
    }
   
    private void initListener() {
        // The whole info row is the tap target; showInvoiceView turns its clickability off for
        // international and mIs170 orders.
        mLayoutInvoiceInfo.setOnClickListener(new InvoiceClickListener(this));
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        super.showData(data);
        if (data.mData != null && data.mData instanceof NewCurrentOrder) {
            NewCurrentOrder order = (NewCurrentOrder) data.mData;
            refreshViewData(order);
            // Must run after refreshViewData: showInvoiceView makes the details visible and hides
            // the error text, and this call then puts back the error state when the entry message
            // has one.
            setEntryMsgLable(data.entryMsgMap);
        } else {
            hideFloor();
        }
    }

    /**
     * 发票入口标签及异常文案设置
     *
     * @param entryMsgMap
     */
    private void setEntryMsgLable(EntryMsgMap entryMsgMap) {
        this.entryMsgMap = entryMsgMap;
        if (null != entryMsgMap) {
            if (!TextUtils.isEmpty(entryMsgMap.entryLabel)) {
                mTextviewInvoiceLabel.setText(entryMsgMap.entryLabel);
                mTextviewInvoiceLabel.setVisibility(View.VISIBLE);
            } else {
                mTextviewInvoiceLabel.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(entryMsgMap.exceptionMsg)) {
                mTextViewInvoiceException.setText(entryMsgMap.exceptionMsg);
                mTextViewInvoiceException.setVisibility(View.VISIBLE);
                mLLInvoiceInfo.setVisibility(View.GONE);
                mTextviewInvoiceLabel.setVisibility(View.GONE);
            } else {
                mTextViewInvoiceException.setVisibility(View.GONE);
                mLLInvoiceInfo.setVisibility(View.VISIBLE);
            }
            int exceptionType = entryMsgMap.exceptionType;
            if (exceptionType == 2) {
                mInvoiceDetailArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The flags are stored before showInvoiceView because it reads giftbuy and mIs170.
     */
    private void refreshViewData(NewCurrentOrder order) {
        mNewCurrentOrder = order;
        setReceiptInfoData(order.isGiftbuy(), order.is170());
        showInvoiceView();
    }

    private void showInvoiceView() {
        // 刷新发票楼层元素名称
        ElementNameMap elementNameMap = mNewCurrentOrder.elementNameMap;
        if (elementNameMap != null) {
            String invoiceElementName = TextUtils.isEmpty(elementNameMap.invoiceName) ? getResources().getString(R.string.settlement_invoice_info) :
                    elementNameMap.invoiceName;
            mTextViewinvoice.setText(invoiceElementName);
        }

        // 显示发票数据
        mInvoiceTitleForMTA = "NULL";
        mLayoutInvoiceInfo.setVisibility(View.VISIBLE);
        mLayoutInvoiceInfo.setClickable(true);
        mLLInvoiceInfo.setVisibility(View.VISIBLE);
        mInvoiceDetailArrow.setVisibility(View.VISIBLE);
        mTextViewInvoiceException.setVisibility(View.GONE);
        mTextViewInvoincHeadTitleContent.setVisibility(View.GONE);
        String title = mNewCurrentOrder.getInvoiceContentTypeBookName();
        String titleDetail = mNewCurrentOrder.getInvoiceContentsTypeName();
        // emptyTitleDetail is true when the book name (title) is empty, and emptyTileHead when the
        // contents type name (titleDetail) is empty; both names present selects the combined
        // content line.
        boolean emptyTitleDetail = TextUtils.isEmpty(title);
        boolean emptyTileHead = TextUtils.isEmpty(titleDetail);
        // Ends with ")" to close the "(" that the single-name content text opens below.
        String companyInfo = getResources().getString(R.string.settlement_invoice_personel) + ")";
        if (!mNewCurrentOrder.getIsInternational()) {
            NewCurrentOrderInvoice newCurrentOrderInvoice = mNewCurrentOrder.getNewCurrentOrderInvoice();
            String type = newCurrentOrderInvoice.getInvoicePutTypeContents();
            // Put type is shown with a trailing "-", unless the contents type name equals the
            // no-invoice string.
            if (!TextUtils.isEmpty(type) && !TextUtils.equals(getResources().getString(R.string.settlement_fill_order_content_no_invoice), mNewCurrentOrder.getInvoiceContentsTypeName())) {
                mTextInvoicePutContent.setVisibility(View.VISIBLE);
                mTextInvoicePutContent.setText(type + "-");
            } else {
                mTextInvoicePutContent.setVisibility(View.GONE);
            }
            // With both names the line reads "<no-book>-<titleDetail> | <has-book>-<title>", where
            // the bracketed words are the two localized labels and the two names. The type text is
            // set only when the order has a type name, and the electronic type is shown in red.
            if (!emptyTileHead && !emptyTitleDetail) {
                mTextInvoiceContent.setVisibility(View.GONE);
                mTextViewInvoiceContent.setVisibility(View.VISIBLE);
                title = new StringBuilder().append(getResources().getString(R.string.settlement_invoice_no_book)).append("-").append(titleDetail).append(" | ").append(getResources().getString(R.string.settlement_invoice_has_book)).append("-").append(title).toString();
                mTextViewInvoiceContent.setText(title);
                if (!TextUtils.isEmpty(mNewCurrentOrder.getInvoiceTypeName())) {
                    mTvReceiptType.setText(mNewCurrentOrder.getInvoiceTypeName());
                    if (getResources().getString(R.string.settlement_invoice_dianzi).equals(mNewCurrentOrder.getInvoiceTypeName())) {
                        mTvReceiptType.setTextColor(getResources().getColor(R.color.c_F2270C));
                    } else {
                        mTvReceiptType.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_262626));
                    }
                }

            } else {
                mTextViewInvoiceContent.setVisibility(View.GONE);
                // When the book name is empty, the contents type name is used instead, giving "("
                // + name + "-"; if both are empty the text becomes "(-".
                if (emptyTitleDetail) {
                    title = titleDetail;
                }
                mTextInvoiceContent.setVisibility(View.VISIBLE);
                mTextInvoiceContent.setText("(" + title + "-");
                SettlementUiUtils.setColoredText(mTvReceiptType, newCurrentOrderInvoice.getInvoiceTypeName(), getResources().getColor(com.weltetia.common.R.color.c_222222));
            }
            mInvoiceDescription.setVisibility(View.GONE);
            // A hidden title drops the type text and shows the bare title as the content;
            // otherwise the title head shows a personal title and the code becomes "0". The
            // company block below may replace both.
            if (isHindInvoiceTitle()) {
                mTvReceiptType.setVisibility(View.GONE);
                mTextInvoiceContent.setVisibility(View.VISIBLE);
                mTextInvoiceContent.setText(title);
                mTextViewInvoincHeadTitleContent.setVisibility(View.GONE);
            } else {
                mTvReceiptType.setVisibility(View.VISIBLE);
                mTextViewInvoincHeadTitleContent.setVisibility(View.VISIBLE);
                mInvoiceTitleForMTA = "0";
                if (!emptyTileHead && !emptyTitleDetail) {
                    mTextViewInvoincHeadTitleContent.setText("-" + getResources().getString(R.string.settlement_invoice_personel));
                } else {
                    mTextViewInvoincHeadTitleContent.setText(companyInfo);
                }
            }
            // The note shows only for gift purchases of type id 1 and says whether the invoice is
            // sent separately or with the gift.
            if (giftbuy && mNewCurrentOrder.getIdInvoiceType() == INVOICE_TYPE_NORMAL_ID) {
                if (mNewCurrentOrder.isSendSeparate()) {
                    mTextviewGiftInvoiceSendsparate.setText(R.string.send_invoice_seqarate);
                } else {
                    mTextviewGiftInvoiceSendsparate.setText(R.string.invoice_with_gift);
                }
                mTextviewGiftInvoiceSendsparate.setVisibility(View.VISIBLE);
            } else {
                mTextviewGiftInvoiceSendsparate.setVisibility(View.GONE);
            }
        } else {
            // International orders show only the invoice description; title is cleared so that the
            // company check below compares an empty string.
            mInvoiceDescription.setVisibility(View.VISIBLE);
            mTvReceiptType.setVisibility(View.GONE);
            mInvoiceDescription.setText(mNewCurrentOrder.getInvoiceDescription());
            mInvoiceDetailArrow.setVisibility(View.GONE);
            mTextViewInvoincHeadTitleContent.setVisibility(View.GONE);
            mTextViewInvoiceContent.setVisibility(View.GONE);//国际订单不支持发票功能
            title = "";
        }

        // Disabling as well as making it unclickable also greys the row out in its disabled state.
        if (mNewCurrentOrder.getIsInternational() || mIs170) {
            mLayoutInvoiceInfo.setClickable(false);
            mLayoutInvoiceInfo.setEnabled(false);
        }
        SharedPreferences sharedPreferences = CommonBase.getJdSharedPreferences();
        int idInvoiceType = 2;
        // A company name makes the title head visible again, even when the branches above hid it.
        // Type id 2, or the stored invoice_personal_first_show flag, selects the shortened company
        // name and code "1"; otherwise the title is personal with code "0". The text uses "-" +
        // name when both content names exist and name + ")" otherwise.
        if (!TextUtils.isEmpty(mNewCurrentOrder.getCompanyName()) && !TextUtils.equals(getResources().getString(R.string.settlement_fill_order_content_no_invoice), title)) {

            mTextViewInvoincHeadTitleContent.setVisibility(View.VISIBLE);
            String name = mNewCurrentOrder.getCompanyName();
            if (name.length() > MIN_LENGTH) {
                name = name.substring(0, MIN_LENGTH) + "...";
            }
            if (mNewCurrentOrder.getIdInvoiceType() == idInvoiceType || sharedPreferences.getBoolean("invoice_personal_first_show", false)) {
                mInvoiceTitleForMTA = "1";
                if (!emptyTileHead && !emptyTitleDetail) {
                    mTextViewInvoincHeadTitleContent.setText("-" + name);

                } else {
                    mTextViewInvoincHeadTitleContent.setText(name + ")");
                }

            } else {
                mInvoiceTitleForMTA = "0";
                if (!emptyTileHead && !emptyTitleDetail) {
                    mTextViewInvoincHeadTitleContent.setText("-" + getResources().getString(R.string.settlement_invoice_personel));

                } else {
                    mTextViewInvoincHeadTitleContent.setText(companyInfo);
                }
            }
        }

        // Applied last, so for mIs170 orders it overrides the content, title, arrow and type set
        // above.
        if (mIs170) {
            mTextViewInvoiceContent.setVisibility(View.GONE);
            mTextViewInvoincHeadTitleContent.setVisibility(View.GONE);
            mInvoiceDetailArrow.setVisibility(View.GONE);
            mTvReceiptType.setText(R.string.settlement_fill_order_content_no_invoice);
            mTvReceiptType.setVisibility(View.VISIBLE);
            mInvoiceDescription.setVisibility(View.VISIBLE);
            mInvoiceDescription.setText(mNewCurrentOrder.getInvoiceDescription());
        }
        // The floor data map gets the final code for this bind.
        mFloorData.getData().put("INVOICE_TITLE", mInvoiceTitleForMTA);
        // The spoken description goes on whichever text is showing, the title head or the content,
        // and adds the can-be-modified hint.
        if (mTextViewInvoincHeadTitleContent.getVisibility() == View.VISIBLE) {
            if (mTextViewInvoincHeadTitleContent.getText() != null) {
                mTextViewInvoincHeadTitleContent.setContentDescription(mTextViewInvoincHeadTitleContent.getText().toString()
                        + JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_talk_back_this_can_be_modified));// 发票抬头无障碍描述
            }

        } else {
            if (mTextInvoiceContent.getText() != null) {
                mTextInvoiceContent.setContentDescription(mTextInvoiceContent.getText().toString()
                        + JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_talk_back_this_can_be_modified));// 发票详情无障碍描述
            }
        }
    }


    /**
     * Decides only for type id 1 and returns false for any other type. It returns true when at
     * least one content name is non-empty and every non-empty name has a placeholder id: -1 or -2
     * for the book name and -1 for the contents name. For example, a book name with id -2 and an
     * empty contents name returns true, and a non-empty name with a real id returns false.
     */
    private boolean isHindInvoiceTitle() {
        boolean invoiceTitleFlag = false;
        boolean invoiceTitleDetailFlag = false;
        boolean isHid = false;
        if (!TextUtils.isEmpty(mNewCurrentOrder.getInvoiceContentTypeBookName())
                && mNewCurrentOrder.getIdInvoiceContentTypeBook() != -1
                && mNewCurrentOrder.getIdInvoiceContentTypeBook() != -2) {
            invoiceTitleFlag = true;
        }
        if (!TextUtils.isEmpty(mNewCurrentOrder.getInvoiceContentsTypeName())
                && mNewCurrentOrder.getIdInvoiceContentsType() != -1) {
            invoiceTitleDetailFlag = true;
        }

        boolean hasInvoiceName = !TextUtils.isEmpty(mNewCurrentOrder.getInvoiceContentsTypeName());
        boolean hasInvoiceTitle = !TextUtils.isEmpty(mNewCurrentOrder.getInvoiceContentTypeBookName());
        int idInvoiceType = 1;
        if (mNewCurrentOrder.getIdInvoiceType() == idInvoiceType) {
            if (invoiceTitleDetailFlag || hasInvoiceTitle || !hasInvoiceName) {
                if (invoiceTitleFlag || !hasInvoiceTitle || hasInvoiceName) {
                    if (!invoiceTitleFlag && !invoiceTitleDetailFlag && hasInvoiceTitle && hasInvoiceName) {
                        isHid = true;
                    }
                } else {
                    isHid = true;
                }
            } else {
                isHid = true;
            }
        }
        return isHid;
    }

    /**
     * 设置礼品购及170标识
     *
     * @param giftbuy 是否礼品购
     * @param mIs170  是否170
     */
    public void setReceiptInfoData(boolean giftbuy, boolean mIs170) {
        this.giftbuy = giftbuy;
        this.mIs170 = mIs170;
    }

    /**
     * Returns the code from the last showInvoiceView, or "NULL" before the first bind.
     */
    public String getInvoiceTitleMTA() {
        return mInvoiceTitleForMTA;
    }

    protected void onDestroyView() {

    }

    /**
     * This floor adds no behaviour at any submit stage, so every submit hook is left empty.
     */
    @Override
    public void setAutoSubmitOrderMat(com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat mat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat mat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat mat) {

    }

    @Override
    public void setOrderMat(com.jd.lib.settlement.fillorder.floor.mat.OrderMat mat) {

    }

    @Override
    public void setSubmitOrderMat(com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat mat) {

    }
}
