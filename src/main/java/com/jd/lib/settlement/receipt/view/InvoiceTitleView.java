/*
 * Drives the invoice-title dialog: initViews binds the personal/company radio group, the company
 * name and taxpayer-code fields with their clear and help icons, and the dropdown of remembered
 * company names, then subscribes four observers to the view model. When the model changes,
 * TitleModelObserver calls bindCompanyName and bindInvoiceCode and checks a radio button, which in
 * turn fires onCheckedChanged to save the title choice and show or hide the company block. Field
 * edits, icon clicks and list picks go out through small listener classes, and updateModel feeds a
 * new model back into the same LiveData.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.jd.lib.settlement.receipt.model.InvoiceTitleModel;
import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceTitleViewModel;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 对应AAC中的发票抬头Dialog
 */
public class InvoiceTitleView
        extends BaseInvoiceDialog<InvoiceTitleViewModel, BaseNavigator, InvoiceTitleModel>
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Used as the log tag when the hint colour cannot be resolved.
     */
    public final String tag = InvoiceTitleView.class.getSimpleName();

    /**
     * 抬头Hint
     */
    TextView hintText;
    /**
     * 个人和单位布局
     */
    private RadioGroup typeGroup;

    /**
     * title type_个人
     */
    RadioButton personalButton;
    /**
     * title type_单位
     */
    RadioButton companyButton;

    /**
     *  输入单位信息的布局框
     */
    private RelativeLayout companyLayout;
    /**
     *  单位名称
     */
    EditText companyNameEdit;
    /**
     * 单位识别号
     */
    EditText companyCodeEdit;

    /**
     * 删除对应的单位名称下的X图标，当单位名称有内容时出现
     */
    ImageView deleteNameIcon;
    /**
     * 识别码为空时的？图标
     */
    ImageView remindCodeIcon;
    /**
     * 识别码非空时的 X 图标
     */
    ImageView remindDeleteIcon;
    /**
     * 用于单位名称时的下拉列表
     */
    ReceiptListView companyNameList;

    /**
     * 构造函数
     * @param fragment fragment对象
     * @param pageId 页面ID
     * @param lifecycleOwner LiveData对应的owner
     */
    public InvoiceTitleView(Fragment fragment, String pageId, LifecycleOwner lifecycleOwner) {
        super(fragment, pageId, lifecycleOwner,InvoiceTitleViewModel.class);
    }
    /**
     * 对应的布局文件
     * @return  layout的ID
     */
    @Override
    public final int getLayoutId() {
        return R.layout.settlement_invoice_title_aac_dialog_layout;
    }

    /**
     * 在布局中查找指定的View并绑定监听
     */
    @Override
    public final void initViews() {
        hintText = rootView.findViewById(R.id.invoice_title_hint);
        typeGroup = rootView.findViewById(R.id.invoice_title_type_raidoGroup);
        personalButton = rootView.findViewById(R.id.btn_invoice_type_personal);
        companyButton = rootView.findViewById(R.id.btn_invoice_normal_type_company);
        companyLayout = rootView.findViewById(R.id.invoice_title_company_layout);
        companyNameEdit = rootView.findViewById(R.id.invoice_title_company_name);
        companyCodeEdit = rootView.findViewById(R.id.company_code);
        deleteNameIcon = rootView.findViewById(R.id.delete_edit_content);
        remindDeleteIcon = rootView.findViewById(R.id.remind_delete_icon);
        remindCodeIcon = rootView.findViewById(R.id.remind_code_icon);
        companyNameList = rootView.findViewById(R.id.invoice_company_name_listview);
        //监听单位还是个人
        typeGroup.setOnCheckedChangeListener(this);
        //监听单位名称
        companyNameEdit.addTextChangedListener(new CompanyNameTextWatcher(this));
        //监听单位识别号
        companyCodeEdit.addTextChangedListener(new CompanyCodeTextWatcher(this));
        //删除单位名称点击事件
        deleteNameIcon.setOnClickListener(new ClearFieldClickListener(this));
        //删除单位识别号点击事件
        remindDeleteIcon.setOnClickListener(new ClearTaxpayerIdClickListener(this));
        //显示单位识别号规则说明点击事件
        remindCodeIcon.setOnClickListener(new InvoiceCodeRuleClickListener(this));
        // The list view may be missing from the layout, so its click listener and parent link are
        // set only when it was found.
        if (companyNameList != null) {
            companyNameList.setOnItemClickListener(new ListItemClickListener(this));
        }

        // The ScrollView lives in the fragment's own view, not in this dialog's root; handing it
        // to the list lets the list stop the ScrollView from intercepting its scroll gestures.
        if (fragment != null && fragment.getView() != null) {
            View scrollView = fragment.getView().findViewById(R.id.invoice_info_scroll_view);
            if (companyNameList != null && scrollView instanceof ScrollView) {
                companyNameList.setParentGroup((ScrollView)scrollView);
            }
        }
        //在键盘消失时，光标也需要面的移除焦点
        viewModel.softInputHide.observe(this.lifecycleOwner,new SoftInputHideObserver(this));
        //公司名称内容更改
        viewModel.companyNameText.observe(this.lifecycleOwner,new CompanyNameObserver(this));
        //公司识别号内容更改
        viewModel.companyCodeText.observe(this.lifecycleOwner,new CompanyCodeObserver(this));
        //主体内容更改
        viewModel.data.observe(this.lifecycleOwner,new TitleModelObserver(this));
    }

    /**
     * 绑定公司名称
     * @param titleModel 主体参数对象
     */
    public final void bindCompanyName(InvoiceTitleModel titleModel){
        // Setting the text runs the company-name TextWatcher, and the name is also stored in the
        // view model directly; the X icon is shown only while a name exists.
        companyNameEdit.setText(titleModel.companyName);
        viewModel.saveCompanyName(titleModel.companyName);
        if (TextUtils.isEmpty(titleModel.companyName)) {
            deleteNameIcon.setVisibility(View.GONE);
        }else{
            deleteNameIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定公司编码
     * @param fragment fragment对象
     * @param titleModel 主体参数对象
     */
    public final void bindInvoiceCode(Fragment fragment,InvoiceTitleModel titleModel){
        // Everything is skipped when the code field is missing from the layout.
        if (companyCodeEdit != null) {
            companyCodeEdit.setText(titleModel.invoiceCode);
            // An empty code shows the ? help icon and hides the X; a non-empty code does the
            // opposite.
            if (TextUtils.isEmpty(titleModel.invoiceCode)){
                remindDeleteIcon.setVisibility(View.GONE);
                remindCodeIcon.setVisibility(View.VISIBLE);
            }else{
                remindDeleteIcon.setVisibility(View.VISIBLE);
                remindCodeIcon.setVisibility(View.GONE);
            }

            String rulePrompt = titleModel.invoiceCodePrompt;
            String hint = ResourceUtils.getStringOrEmpty(fragment,R.string.invoice_title_code);
            if (!TextUtils.isEmpty(rulePrompt)) {
                // A prompt longer than 8 characters that starts with '#' is read as colour and
                // hint split at the first comma: '#AARRGGBB,Please fill in' gives the hint 'Please
                // fill in' coloured by the first part, and a colour Color.parseColor rejects falls
                // back to red.
                if ((rulePrompt.length() > 8) && rulePrompt.startsWith("#")) {//就兼容了修改颜色之后“#”字号开头的数据
                    String[] arr = rulePrompt.split(",", 2);
                    // Without a comma the hint and color stay unchanged.
                    if (arr.length == 2) {
                        companyCodeEdit.setHint(arr[1]);
                        try {
                            companyCodeEdit.setHintTextColor(Color.parseColor(arr[0]));
                        } catch (Exception e) {
                            companyCodeEdit.setHintTextColor(Color.RED);
                        }
                    }
                } else {
                    // Any other non-empty prompt is not shown; the default resource hint in red is
                    // used, the same as for an empty prompt.
                    companyCodeEdit.setHint(hint);
                    companyCodeEdit.setHintTextColor(Color.RED);
                }
            } else {
                companyCodeEdit.setHint(hint);
                companyCodeEdit.setHintTextColor(Color.RED);
            }

            //识别码为空时，根据开关展示提示按钮
            String remindSwitch = titleModel.invoiceCodeHelpMsgSwitch;
            // The field is read after the setText above, so this reflects the model's code; with
            // switch value "1" the help icon is hidden even though it was just made visible.
            if (TextUtils.isEmpty(companyCodeEdit.getText().toString())) {
                if (!TextUtils.isEmpty(remindSwitch) && "1".equals(remindSwitch)) {
                    remindCodeIcon.setVisibility(View.GONE);
                } else {
                    remindCodeIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 显示对应的单位名称列表
     */
    public final void showCompanyNameList(){
        // Only RelativeLayout parameters are adjusted; with any other type the list is neither
        // resized nor shown.
        ViewGroup.LayoutParams params = companyNameList.getLayoutParams();
        if (params != null && params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) params;
            // Height is a quarter of DPIUtil.getHeight(): for 1920 it becomes 1920 >> 2 = 480
            // pixels.
            mParams.height = DPIUtil.getHeight() >> 2;
            companyNameList.setLayoutParams(mParams);
            companyNameList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 更新数据
     * @param titleModel 主体参数对象
     */
    public final void updateModel(InvoiceTitleModel titleModel){
        // setValue must run on the main thread and triggers TitleModelObserver, which rebinds the
        // whole dialog.
        this.viewModel.data.setValue(titleModel);
    }

    /**
     * {@link RadioGroup.OnCheckedChangeListener#onCheckedChanged(RadioGroup, int)}
     * @param group This group, 当前控件
     * @param checkedId child's id，就是选中的ID
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Runs for user taps and also for the setChecked calls in TitleModelObserver, so every
        // model bind saves the title choice again.
        hideKeyboard(group);
        if (checkedId == R.id.btn_invoice_type_personal) {
            viewModel.saveInvoiceTitle(fragment,false);
            companyLayout.setVisibility(View.GONE);
        }else if (checkedId == R.id.btn_invoice_normal_type_company) {
            // The tracking event is sent only when the help icon is visible at the moment company
            // is chosen.
            if (remindCodeIcon.getVisibility() == View.VISIBLE) {
                InvoiceMtaUtils.sendNewOrderClick("Neworder_Invoice_TaxpayerIDInfoExpo");
            }
            // The boolean tells the view model whether the company title is chosen; ids other than
            // the two buttons change nothing.
            viewModel.saveInvoiceTitle(fragment,true);
            companyLayout.setVisibility(View.VISIBLE);
        }
    }
}
