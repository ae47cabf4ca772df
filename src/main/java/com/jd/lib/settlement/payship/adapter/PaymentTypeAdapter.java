/*
 * Builds the payment-method list: one radio row per kept payment, plus one footer row for the
 * bottom warning and info text. setData filters the payments, initSelection picks the starting
 * row, and a row tap moves the selection and tells the OnPaymentSelectListener.
 * getSelectedPaymentData turns the current selection into a Bundle for the caller.
 */
package com.jd.lib.settlement.payship.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.lib.settlement.core.entity.payment.PaymentShowSkus;
import com.jd.lib.settlement.core.entity.payment.PaymentType;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 支付方式列表：每种支付方式一行（单选），最后一行为底部提示。
 * 不支持多个伪支付（货到付款、公司转账）时只列出第一个。
 */
public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.Holder> {

    public interface OnPaymentSelectListener {
        void onPaymentSelected(PaymentType payment);
    }

    private final Context context;
    /**
     * Holds only the payments that passed the pseudo-payment filter in setData. Row positions
     * index into this list.
     */
    private final ArrayList<PaymentType> payments = new ArrayList<>();
    private final ArrayList<PaymentShowSkus> showSkus = new ArrayList<>();
    /**
     * setData reads this flag while filtering, so it must be set before setData is called.
     */
    private boolean supportMultiPseudoPayments;
    private OnPaymentSelectListener listener;
    private RecyclerView recyclerView;
    /**
     * -1 means nothing is selected. Otherwise it is an index into payments.
     */
    private int selectedPosition = -1;
    private String bottomWarm;
    private String info;

    public PaymentTypeAdapter(Context context) {
        this.context = context;
    }

    public void setSupportMultiPseudoPayments(boolean supportMultiPseudoPayments) {
        this.supportMultiPseudoPayments = supportMultiPseudoPayments;
    }

    public void setData(ArrayList<PaymentType> payments, ArrayList<PaymentShowSkus> showSkus) {
        this.payments.clear();
        this.showSkus.clear();
        if (payments != null) {
            boolean hasPseudo = false;
            for (PaymentType payment : payments) {
                boolean pseudo = payment.isDaoFu || payment.isGszz;
                // A pseudo payment is kept only if multiples are allowed or no pseudo payment has
                // come before it. For example, [card, isDaoFu, isGszz] without multi support keeps
                // [card, isDaoFu].
                if (!pseudo || supportMultiPseudoPayments || !hasPseudo) {
                    this.payments.add(payment);
                }
                // The flag is set after the check, so the first pseudo payment itself still
                // passes.
                hasPseudo |= pseudo;
            }
        }
        if (showSkus != null) {
            this.showSkus.addAll(showSkus);
        }
        // setData leaves selectedPosition as it was. initSelection is what recomputes it for the
        // new list.
        notifyDataSetChanged();
    }

    /**
     * 选中接口标为选中的可用支付方式，没有时选第一个可用的
     */
    public void initSelection() {
        // The loop takes the first available payment as a fallback and stops at the first
        // available one marked selected. For example, [A available, B unavailable and selected, C
        // available and selected] gives index 2.
        selectedPosition = -1;
        for (int i = 0; i < payments.size(); i++) {
            if (payments.get(i).available && (selectedPosition == -1 || payments.get(i).selected)) {
                selectedPosition = i;
                if (payments.get(i).selected) {
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnPaymentSelectListener(OnPaymentSelectListener listener) {
        this.listener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The list scrolls only if a row is already selected, so initSelection should run before
        // this call.
        if (selectedPosition >= 0) {
            recyclerView.scrollToPosition(selectedPosition);
        }
    }

    public void setPaymentInfo(String bottomWarm, String info) {
        this.bottomWarm = bottomWarm;
        this.info = info;
        notifyDataSetChanged();
    }

    /**
     * 选中的支付方式；没有选中时paymentId为-1
     */
    public Bundle getSelectedPaymentData() {
        Bundle data = new Bundle();
        // With no selection, the Bundle holds only paymentId -1.
        if (selectedPosition < 0) {
            data.putInt("paymentId", -1);
            return data;
        }
        PaymentType payment = payments.get(selectedPosition);
        data.putInt("paymentId", payment.paymentId);
        data.putString("paymentCode", payment.paymentCode);
        data.putString("paymentName", payment.paymentName);
        data.putBoolean("isCheckDaoFu", payment.isDaoFu);
        data.putBoolean("isCheckGszz", payment.isGszz);
        data.putBoolean("isLastuse", payment.lastUse);
        // isLastuse2 is true only when the payment has both isDaoFu and lastUse.
        data.putBoolean("isLastuse2", payment.isDaoFu && payment.lastUse);
        return data;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, which sits at position payments.size().
        return payments.size() + 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = DPIUtil.dip2px(12);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        if (position == payments.size()) {
            holder.radio.setVisibility(View.GONE);
            // The footer shows bottomWarm and info joined by a newline. If either one is empty, it
            // shows the other alone. For example, "a" and "b" give "a\nb".
            String text = TextUtils.isEmpty(bottomWarm) ? info : (TextUtils.isEmpty(info) ? bottomWarm : bottomWarm + "\n" + info);
            showText(holder.tip, text);
            // Holders are recycled, so the footer clears any click listener left from a payment
            // row.
            holder.itemView.setOnClickListener(null);
            return;
        }
        final PaymentType payment = payments.get(position);
        holder.radio.setVisibility(View.VISIBLE);
        holder.radio.setText(payment.paymentName);
        holder.radio.setEnabled(payment.available);
        holder.radio.setChecked(position == selectedPosition);
        String tip = payment.tip;
        // Every showSkus entry with this paymentId and a non-empty message adds one more line
        // under the payment's own tip.
        for (PaymentShowSkus sku : showSkus) {
            if (sku.paymentId == payment.paymentId && !TextUtils.isEmpty(sku.message)) {
                tip = TextUtils.isEmpty(tip) ? sku.message : tip + "\n" + sku.message;
            }
        }
        showText(holder.tip, tip);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on unavailable payments, or on the row already selected, do nothing and
                // send no callback.
                if (payment.available && position != selectedPosition) {
                    selectedPosition = position;
                    // Every row is rebound, so the old row loses its check and the new row gains
                    // it.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onPaymentSelected(payment);
                    }
                }
            }
        });
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view, so it leaves no blank space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Each row is built in code as a vertical LinearLayout holding a RadioButton and then a tip
     * TextView.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final RadioButton radio;
        final TextView tip;

        Holder(LinearLayout row) {
            super(row);
            radio = new RadioButton(row.getContext());
            // The radio is not clickable, so taps fall through to the row's listener, which
            // applies the availability check.
            radio.setClickable(false);
            tip = new TextView(row.getContext());
            row.addView(radio);
            row.addView(tip);
        }
    }
}
