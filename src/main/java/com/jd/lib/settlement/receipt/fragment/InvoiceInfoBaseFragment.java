/*
 * Provides the shared base for invoice-editing fragments in order settlement. onStart resolves the
 * host activity and reads content flags and messages from the arguments, and setFragmentData
 * supplies the order and invoice data that most helpers read or write. The title dropdown depends
 * on call order: initInvoiceTitleCodeListener copies the usual title and code maps,
 * getRemindAdapter snapshots the titles into a list, and clickListView indexes that list and looks
 * up the matching code. Address helpers all mutate one shared AddressGlobal, and content helpers
 * are created lazily and later copy the chosen content back into the order's invoice.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.GiftInvoiceConsigneeMap;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;
import com.jd.lib.settlement.core.entity.invoice.InvoiceType;
import com.jd.lib.settlement.core.invoice.presenter.InvoiceInfoPresenter;
import com.jd.lib.settlement.core.invoice.view.InvoiceInfoView;
import com.jd.lib.settlement.fillorder.util.AddressFormatUtil;
import com.jd.lib.settlement.receipt.InvoiceContentHelper;
import com.jd.lib.settlement.receipt.InvoiceContentImproveHelper;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.jd.lib.settlement.receipt.adapter.TitleListAdapter;
import com.jd.lib.settlement.receipt.listener.AddressChangeListener;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the view for InvoiceInfoPresenter. It has no navigator, and subclasses build on its
 * field and dropdown helpers.
 */
public class InvoiceInfoBaseFragment extends MvpBaseFragment<InvoiceInfoPresenter, BaseNavigator> implements InvoiceInfoView {

    public static final String ELECTRO_DATA = "ElectroInvoiceData";
    public static final String NORMAL_DATA = "NormalInvoiceData";

    /**
     * Of these bundle keys, onStart reads only HAS_BOOK_SKU, HAS_GENERAL_SKU, INVOICE_TITLE_MSG,
     * INVOICE_CONTENT_MSG and IS_SUPPORT_INVOICE_IMPROVE.
     */
    public static final String GIFT_BUY_SWITCH = "giftBuySwitch";
    public static final String HAS_BOOK_SKU = "has_book_sku";
    public static final String HAS_GENERAL_SKU = "has_general_sku";
    public static final String IS_GIFT_BUY = "isGiftBuy";
    public static final String INVOICE_TITLE_MSG ="invoiceTitleMsg";
    public static final String INVOICE_CONTENT_MSG = "invoiceCotentMsg";
    public static final String IS_SUPPORT_INVOICE_IMPROVE = "isSupportInvContentImprove";
    public static final String DPI_WIDTH = "dpiWidth";
    public static final int TITLE_MIN_LENGTH = 2;
    public static final int TITLE_MAX_LENGTH = 100;

    /**
     * Set in onStart only when the host is a SettlementMvpBaseActivity; otherwise it stays null,
     * and most helpers below return early on null.
     */
    public SettlementMvpBaseActivity activity;
    public String mInvoiceTitleMsg;
    public String mInvoiceContentMsg;
    protected boolean hasInvoiceBook = false;
    protected boolean hasInvoiceGeneral = false;
    public boolean isSupportInvContentImprove;

    public NewCurrentOrder mNewCurrentOrder;
    public InvoiceInfoNew mInvoiceInfoNew;

    /**
     * Both maps share keys, so a key links a title to its tax code; setCompanyCode relies on this
     * to go from a chosen title to its code.
     */
    public Map<Integer, Object> mUsualInvoiceList;
    public Map<Integer, Object> mUsualInvoiceCodeList;
    /**
     * Snapshot of the title values in map iteration order; list positions from the dropdown index
     * into it.
     */
    private List<Object> mUsualInvoiceListContent;

    /**
     * Created on the first showInvoiceContentImprove call and reused afterwards.
     */
    private InvoiceContentImproveHelper mInvoiceContentImproveDialogHelper;

    /**
     * 用户地址地址
     */
    private AddressGlobal mCurrAddressGlobal = new AddressGlobal();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected BaseNavigator createNavigator() {
        // No navigation is used, so the base class gets null.
        return null;
    }


    @Nullable
    @Override
    protected InvoiceInfoPresenter createPresenter() {
        return new InvoiceInfoPresenter(getActivity());
    }

    @Override
    public void onStart() {
        // Runs on every start, so argument values are re-read each time; a missing boolean key
        // yields false and a missing string key yields null.
        super.onStart();
        FragmentActivity activity = getActivity();
        if (null != activity) {
            if (activity instanceof SettlementMvpBaseActivity) {
                this.activity = (SettlementMvpBaseActivity) activity;
            }
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            hasInvoiceBook = arguments.getBoolean(HAS_BOOK_SKU);
            hasInvoiceGeneral = arguments.getBoolean(HAS_GENERAL_SKU);
            mInvoiceTitleMsg = arguments.getString(INVOICE_TITLE_MSG);
            mInvoiceContentMsg = arguments.getString(INVOICE_CONTENT_MSG);
            isSupportInvContentImprove = arguments.getBoolean(IS_SUPPORT_INVOICE_IMPROVE);
        }
    }

    /**
     * Stores references only. Call this before any helper that reads mInvoiceInfoNew or writes
     * into mNewCurrentOrder.
     */
    public void setFragmentData(NewCurrentOrder currentOrder, InvoiceInfoNew invoiceInfo) {
        mNewCurrentOrder = currentOrder;
        mInvoiceInfoNew = invoiceInfo;
    }

    /**
     * 如果展现，但是下面不显示帮助信息，则显示放大镜图片
     */
    public void getInvoiceCodeImgVisible(ImageView ivInvoiceMsgImgClick, EditText etInvoiceCode) {
        // Acts only while the code field is empty; a non-empty field leaves visibility untouched.
        // Switch "1" hides the magnifier, and any other value, including null or empty, shows it
        // and logs one exposure event.
        if (activity != null) {
            if (mInvoiceInfoNew != null && ivInvoiceMsgImgClick != null && etInvoiceCode != null) {
                if (TextUtils.isEmpty(etInvoiceCode.getText().toString())) {
                    if(!TextUtils.isEmpty(mInvoiceInfoNew.invoiceCodeHelpMsgSwitch) && "1".equals(mInvoiceInfoNew.invoiceCodeHelpMsgSwitch) ){
                        ivInvoiceMsgImgClick.setVisibility(View.GONE);
                    }else {
                        ivInvoiceMsgImgClick.setVisibility(View.VISIBLE);

                        if (Log.D) {
                            Log.d("InvoiceMtaUtil", "onClickEvent clickId-->> " + "Neworder_Invoice_TaxpayerIDInfoExpo");
                        }
                        MtaTracker.getInstance();
                        MtaTracker.sendExposure(InvoiceInfoEditFragment.class.getSimpleName(), "NeworderInvoiceInformation",
                                "", "Neworder_Invoice_TaxpayerIDInfoExpo", "");
                    }
                }
            }
        }
    }

    /**
     * 单位名称添加监听
     *
     */
    protected void addTextChangedListener(EditText etUnitName) {
        // Each call adds another watcher, so calling this twice on the same field registers two;
        // it does nothing when activity is null.
        if (etUnitName != null) {
            if (activity != null) {
                etUnitName.addTextChangedListener(new InvoiceTextWatcher(this, etUnitName));
            }
        }
    }

    /**
     * 显示输入框数据
     */
    public void showEditText(EditText etUnitName, String strUnitName) {
        // A blank strUnitName keeps the field's current text. The cursor moves to the end of
        // whatever text remains.
        if (etUnitName != null) {
            if (!TextUtils.isEmpty(strUnitName)) {
                etUnitName.setText(strUnitName);
            }
            String currentUnitName = etUnitName.getText().toString();
            if (!TextUtils.isEmpty(currentUnitName)) {
                etUnitName.setSelection(currentUnitName.length());
            }
        }
    }

    /**
     * 输入框焦点改变事件监听
     */
    public void setOnEditFocusListener(EditText editText, boolean isUnitName) {
        // A view holds one focus listener, so a later setOnFocusChangeListener call, such as the
        // one in initInvoiceTitleCodeListener, replaces this one.
        if (editText != null) {
            editText.setOnFocusChangeListener(new EditFocusListener(this, isUnitName));
        }
    }

    public void initInvoiceTitleCodeListener(EditText etUnitName, InvoiceTitleListener listener, ListView listView) {
        // If invoice info or the field is missing, the maps keep their previous values, possibly
        // null. hasUsualInvoiceName then reports false for a null map.
        if (mInvoiceInfoNew != null) {
            if (etUnitName != null && listener != null) {
                mUsualInvoiceList = mInvoiceInfoNew.getUsualInvoiceList();
                mUsualInvoiceCodeList = mInvoiceInfoNew.getUsualInvoiceCodeList();
                etUnitName.setOnFocusChangeListener(new TitleCodeFocusListener(this, listView, listener));
            }
        }
    }

    @Override
    public void queryInvoiceCodeRuleData(List<ListDialogEntity> codeList) {
        // The dialog appears only while the fragment is not hidden and the list has entries; a
        // touch outside dismisses it.
        if (!isHidden() && codeList != null && !codeList.isEmpty()) {
            String invoiceCodeRuleText = ResourceUtils.getStringOrEmpty(this, R.string.invoice_code_rule);
            String buttonText = ResourceUtils.getStringOrEmpty(this, R.string.settlement_public_i_know);
            JDListDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(activity, invoiceCodeRuleText, codeList, buttonText);
            jdDialog.setCanceledOnTouchOutside(true);
            jdDialog.show();
        }
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    /**
     * 发票抬头是否有值
     *
     * @return : true 有值，false 无值
     */
    final boolean hasUsualInvoiceName() {
        // Returns false both before initInvoiceTitleCodeListener has run and when there are no
        // saved titles.
        if (mUsualInvoiceList != null && mUsualInvoiceList.size() > 0) {
            return true;
        }
        return false;
    }

    public TitleListAdapter getRemindAdapter() {
        // Rebuilds the snapshot on every call, so positions match the adapter returned last.
        // mUsualInvoiceList must be non-null, so check hasUsualInvoiceName first.
        mUsualInvoiceListContent = new ArrayList<>();
        Set<Map.Entry<Integer, Object>> entrySet = mUsualInvoiceList.entrySet();
        for (Map.Entry<Integer, Object> entry : entrySet) {
            mUsualInvoiceListContent.add(entry.getValue());
        }
        return new TitleListAdapter(mUsualInvoiceListContent, activity);
    }

    /**
     * 修改提示下拉框高度
     */
    final void showPopup(ListView listView) {
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Only RelativeLayout params are handled; with any other parent the list is neither
        // resized nor shown.
        if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            // Shifting right by 2 divides by four, so a 1920-pixel screen height gives a 480-pixel
            // dropdown.
            rLayoutParams.height = DPIUtil.getHeight(JdSdk.getInstance().getApplicationContext()) >> 2;
            listView.setLayoutParams(rLayoutParams);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下拉框item点击事件
     */
    public void clickItemForFragment(ListView listView, EditText etUnitName, EditText etUnitCode) {
        if (listView != null) {
            // The listener receives both fields so a picked title can also fill its code.
            listView.setOnItemClickListener(new ListItemClickListener(this, etUnitName, etUnitCode));
        }
    }

    final void clickListView(int position, EditText etUnitName, EditText etUnitCode) {
        // The position must come from the adapter built by the latest getRemindAdapter call.
        // Non-string or empty entries leave both fields unchanged, but focus is still cleared and
        // the keyboard hidden.
        Object object = mUsualInvoiceListContent.get(position);
        if (object != null && object instanceof String) {
            String strInvoiceName = (String) object;
            if (!TextUtils.isEmpty(strInvoiceName)) {
                etUnitName.setText(strInvoiceName);
                etUnitName.setSelection(strInvoiceName.length());
                setCompanyCode(strInvoiceName, etUnitCode);
            }
        }
        etUnitName.clearFocus();
        editTextHideSoftInput(etUnitName);
    }

    public void hideSoftInput() {
        // Uses the decor view's window token, so the keyboard hides whichever view has focus;
        // getActivity() must not be null here.
        Object obj = getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (obj != null) {
            if (obj instanceof InputMethodManager) {
                InputMethodManager inputMethodManager = (InputMethodManager) obj;
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    public void editTextHideSoftInput(View editText) {
        if (activity != null) {
            // Unlike hideSoftInput, this uses the given view's token and does nothing when
            // activity is null.
            Object obj = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (obj != null) {
                if (obj instanceof InputMethodManager) {
                    InputMethodManager inputMethodManager = (InputMethodManager) obj;
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * 获取抬头代码
     *
     */
    private void setCompanyCode(String strCompany, EditText etUnitCode) {
        // Reverse lookup: the first entry whose value equals the title gives the key. If none
        // matches, the key stays 0, so any code stored under 0 would be used.
        int key = 0;
        Set<Map.Entry<Integer, Object>> entryList = mUsualInvoiceList.entrySet();
        for (Map.Entry<Integer, Object> obj : entryList) {
            Object value = obj.getValue();
            if (value.equals(strCompany)) {
                key = obj.getKey();
                break;
            }
        }
        // Example: titles {1:"A", 2:"B"} and codes {1:"X"}. Choosing "B" finds key 2, which has no
        // code, so the code field is cleared rather than keeping an old code.
        Object code = mUsualInvoiceCodeList.get(key);
        if (code != null && code instanceof String) {
            String strCode = (String) code;
            if (!TextUtils.isEmpty(strCode)) {
                etUnitCode.setText(strCode);
            } else {
                etUnitCode.setText("");
            }
        } else {
            etUnitCode.setText("");
        }
    }

    /**
     * 显示发票代码提示语
     */
    public void showInvoiceCodeText(EditText inputCompanyCode) {
        if (activity != null) {
            if (mInvoiceInfoNew != null && inputCompanyCode != null) {
                // An empty prompt falls back to the default hint in red.
                if (TextUtils.isEmpty(mInvoiceInfoNew.invoiceCodePrompt)) {
                    inputCompanyCode.setHint(ResourceUtils.getStringOrEmpty(this, R.string.invoice_title_code));
                    inputCompanyCode.setHintTextColor(Color.RED);
                } else {
                    // A custom prompt must look like "#RRGGBB,hint text", for example
                    // "#FF6600,Enter tax ID". The length and "#" checks keep plain prompts on the
                    // default red hint. Without a comma, the hint and its color are left as they
                    // were.
                    if (mInvoiceInfoNew.invoiceCodePrompt.length() > 8 && mInvoiceInfoNew.invoiceCodePrompt.startsWith("#")) {
                        String[] textStr = mInvoiceInfoNew.invoiceCodePrompt.split(",", 2);
                        if (textStr.length == 2) {
                            inputCompanyCode.setHint(textStr[1]);
                            // If the text before the comma is not a parsable color, such as
                            // "#GGGGGG,Enter tax ID", the custom hint text is still shown, but in
                            // red.
                            try {
                                int color = Color.parseColor(textStr[0]);
                                inputCompanyCode.setHintTextColor(color);
                            } catch (Exception e) {
                                inputCompanyCode.setHintTextColor(Color.RED);
                            }
                        }
                    } else {
                        inputCompanyCode.setHint(ResourceUtils.getStringOrEmpty(this, R.string.invoice_title_code));
                        inputCompanyCode.setHintTextColor(Color.RED);
                    }
                }
            }
        }
    }

    /**
     * 如果初始化数据有地址数据，则更新当前地址
     */
    public void onFinishedForUpdataAddress(AddressGlobal p_AddressGlobal, AddressChangeListener listener) {
        if (p_AddressGlobal != null) {
            // The listener update is posted instead of called directly, so it runs later. The
            // address is stored even when the formatted region is empty.
            String strAddressList = AddressFormatUtil.formatRegion(p_AddressGlobal);
            if (!TextUtils.isEmpty(strAddressList)) {
                final String strAddress = strAddressList;
                post(new AddressUpdateRunnable(this, listener, strAddress));
            }
            // From here on, the caller's object is the shared address, so later
            // updateBaseAddressGlobal calls change that same object.
            mCurrAddressGlobal = p_AddressGlobal;
        }
    }

    public void updateAddressGlobal(GiftInvoiceConsigneeMap oo) {
        // Copies the gift consignee's region ids and names into the shared address; a null map
        // leaves it unchanged.
        if (oo != null) {
            int provinceId = oo.consigneeProvinceId;
            int cityId = oo.consigneeCityId;
            int countryId = oo.consigneeCountyId;
            int townId = oo.consigneeTownId;
            String provinceName = oo.getConsigneeProvince();
            String cityName = oo.getConsigneeCity();
            String countryName = oo.getConsigneeCounty();
            String townName = oo.getConsigneeTown();
            updateBaseAddressGlobal(provinceId, cityId, countryId, townId, provinceName, cityName, countryName, townName);
        }
    }
    public void updateAddressGlobal()
    {
        // The "country" locals hold the county or area level; they reach setIdArea and
        // setAreaName. Arguments follow the parameter order even though the names are read in a
        // different order.
        if (activity != null && mNewCurrentOrder != null) {
            int provinceId = mNewCurrentOrder.getIdProvince();
            int cityId = mNewCurrentOrder.getIdCity();
            int countryId = mNewCurrentOrder.getIdArea();
            int townId = mNewCurrentOrder.getIdTown();
            String provinceName = mNewCurrentOrder.getProvinceName();
            String countryName = mNewCurrentOrder.getCountryName();
            String cityName = mNewCurrentOrder.getCityName();
            String townName = mNewCurrentOrder.getTownName();
            updateBaseAddressGlobal(provinceId, cityId, countryId, townId, provinceName, cityName, countryName, townName);
        }
    }

    public void updateBaseAddressGlobal(int provinceId, int cityId, int countryId, int townId,
                                        String provinceName, String cityName, String countryName,String townName) {
        // Mutates the shared address in place; getCurrAddressGlobal recreates it first if it is
        // null.
        getCurrAddressGlobal().setIdProvince(provinceId);
        getCurrAddressGlobal().setIdCity(cityId);
        getCurrAddressGlobal().setIdArea(countryId);
        getCurrAddressGlobal().setIdTown(townId);
        getCurrAddressGlobal().setProvinceName(provinceName);
        getCurrAddressGlobal().setCityName(cityName);
        getCurrAddressGlobal().setAreaName(countryName);
        getCurrAddressGlobal().setTownName(townName);
    }

    public AddressGlobal getCurrAddressGlobal() {
        // Lazily replaces a null address so callers always get an object to fill.
        if (mCurrAddressGlobal == null) {
            mCurrAddressGlobal = new AddressGlobal();
        }
        return mCurrAddressGlobal;
    }

    /**
     * Created on the first showInvoiceContent call; later calls reuse the first contentView and
     * content message.
     */
    private InvoiceContentHelper invoiceContentHelper;

    public void showInvoiceContent(View contentView, InvoiceType mInvoiceType, InvoiceContentHelper.InvoiceContentListener contentListener) {
        if (invoiceContentHelper == null) {
            invoiceContentHelper = new InvoiceContentHelper(contentView, mInvoiceContentMsg, getResources().getColor(com.weltetia.common.R.color.c_848689));
        }
        invoiceContentHelper.showContent(mInvoiceType, hasInvoiceBook, hasInvoiceGeneral, contentListener);
    }


    public String getInvoiceContentMat() {
        // Returns an empty string until showInvoiceContent has created the helper.
        return invoiceContentHelper == null ? "" : invoiceContentHelper.getContentMat(hasInvoiceBook, hasInvoiceGeneral);
    }

    public void showInvoiceContentImprove(View contentView, InvoiceType mInvoiceType, ContentImproveListener contentListener) {
        // The first call's activity, view, type and message are kept; later calls only pass a new
        // listener.
        if (mInvoiceContentImproveDialogHelper == null) {
            mInvoiceContentImproveDialogHelper = new InvoiceContentImproveHelper(activity, contentView, mInvoiceType, mInvoiceContentMsg);
        }
        mInvoiceContentImproveDialogHelper.showContent(contentListener);
    }

    public String getInvoiceContentImproveMat() {
        // Returns the literal "NULL" before the helper exists, unlike the empty string from
        // getInvoiceContentMat.
        return  mInvoiceContentImproveDialogHelper == null ? "NULL" : mInvoiceContentImproveDialogHelper.getContentMat();
    }

    /**
     * Lets the improved content view report a chosen content id and clicks on itself.
     */
    public interface ContentImproveListener {

        /**
         * 发票内容选择了某一项
         **/
        void onContentIdSelected(int id);

        /**
         * 发票内容View被点击
         *
         */
        void onContentViewClicked(View contentView);
    }

    /**
     * 更新书籍和商品发票内容类型
     */
    public void updateCurrentContentId() {
        // 该订单商品含有图书，更新订单内容类型
        if (hasInvoiceBook) {
            // Needs showInvoiceContent and setFragmentData to have run whenever either flag is
            // set. The book id and name come from getContentId(true) and getContentName(true);
            // general goods use false, and both may be written.
            int invoiceContentId = invoiceContentHelper.getContentId(true);
            mNewCurrentOrder.getNewCurrentOrderInvoice().IdInvoiceContentTypeBook = invoiceContentId;
            mNewCurrentOrder.getNewCurrentOrderInvoice().InvoiceContentsTypeBook = invoiceContentHelper.getContentName(true);
        }
        // 该订单商品含有非图书类商品，更新订单内容类型
        if (hasInvoiceGeneral) {
            int invoiceContentId = invoiceContentHelper.getContentId(false);
            mNewCurrentOrder.getNewCurrentOrderInvoice().IdInvoiceContentsType = invoiceContentId;
            mNewCurrentOrder.getNewCurrentOrderInvoice().InvoiceContentsType = invoiceContentHelper.getContentName(false);
        }
    }

    public void updateCurrentContentIdImprove() {
        // Writes the same general content fields as the non-book branch of updateCurrentContentId,
        // so whichever runs last wins; does nothing if either object is missing.
        if (mNewCurrentOrder != null && mInvoiceContentImproveDialogHelper != null) {
            mNewCurrentOrder.getNewCurrentOrderInvoice().IdInvoiceContentsType = mInvoiceContentImproveDialogHelper.getContentId();
            mNewCurrentOrder.getNewCurrentOrderInvoice().InvoiceContentsType = mInvoiceContentImproveDialogHelper.getContentName();
        }
    }

    public void setNormalInvoiceTitle(String strCompanyCode) {
        // A non-empty value makes a company title with header type 5 and stores the value as
        // CompanyName. An empty value gives a personal title, type 4, and a cleared company name;
        // for example "Acme" gives type 5 and "" gives type 4.
        if (!TextUtils.isEmpty(strCompanyCode)) {
            mNewCurrentOrder.getNewCurrentOrderInvoice().InvoiceTitle = ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_company);
            mNewCurrentOrder.getNewCurrentOrderInvoice().CompanyName = strCompanyCode;
            mNewCurrentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 5;
        } else {
            mNewCurrentOrder.getNewCurrentOrderInvoice().InvoiceTitle = ResourceUtils.getStringOrEmpty(this, R.string.settlement_invoice_personel);
            mNewCurrentOrder.getNewCurrentOrderInvoice().CompanyName = "";
            mNewCurrentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 4;
        }
    }

    /**
     * Passed to TitleCodeFocusListener in initInvoiceTitleCodeListener.
     */
    protected interface InvoiceTitleListener {
        void onInvoiceTitleSelected();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default the key is not consumed; the method is public and non-final, so subclasses
        // can override it.
        return false;
    }

}
