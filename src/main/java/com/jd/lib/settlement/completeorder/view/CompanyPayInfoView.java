/*
 * Shows a company's payment details in eight text fields inflated from company_pay_info_layout.
 * Every constructor inflates the layout and looks up the fields, so setPayInfo can fill them at
 * any time afterwards.
 */
package com.jd.lib.settlement.completeorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;

public class CompanyPayInfoView extends LinearLayout {

    TextView explainText;
    TextView nameText;
    TextView accountText;
    TextView bankText;
    TextView contactText;
    TextView identificationCodeText;
    TextView identificationCode1Text;
    TextView contactTipText;

    public CompanyPayInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public CompanyPayInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CompanyPayInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot true, the layout's views become children of this LinearLayout and
        // inflate returns this view, so the lookups below search its new children.
        View v = LayoutInflater.from(context).inflate(R.layout.company_pay_info_layout, this, true);
        explainText = (TextView) v.findViewById(R.id.complete_pay_info_explain);
        nameText = (TextView) v.findViewById(R.id.complete_pay_info_name);
        accountText = (TextView) v.findViewById(R.id.complete_pay_info_account);
        bankText = (TextView) v.findViewById(R.id.complete_pay_info_bank);
        contactText = (TextView) v.findViewById(R.id.complete_pay_info_contactnumber);
        identificationCodeText = (TextView) v.findViewById(R.id.complete_pay_info_identificationcode);
        identificationCode1Text = (TextView) v.findViewById(R.id.complete_pay_info_identificationcode1);
        contactTipText = (TextView) v.findViewById(R.id.complete_pay_info_contactnumber_tip);
    }

    /**
     * Each argument goes straight to one field, with no checks. The arguments are positional:
     * contactTip is sixth, ahead of the two identification codes, so callers must keep that order.
     * A null argument leaves its field showing empty text.
     */
    public final void setPayInfo(String explain, String name, String account, String bank, String contact, String contactTip, String identificationCode, String identificationCode1) {
        explainText.setText(explain);
        nameText.setText(name);
        accountText.setText(account);
        bankText.setText(bank);
        contactText.setText(contact);
        contactTipText.setText(contactTip);
        identificationCodeText.setText(identificationCode);
        identificationCode1Text.setText(identificationCode1);
    }
}
