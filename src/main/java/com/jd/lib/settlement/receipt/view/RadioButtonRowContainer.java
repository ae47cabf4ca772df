/*
 * Builds a vertical single-choice list of radio rows from a map, one row per entry in the map's
 * iteration order, and reports the chosen entry's key as an integer id. setItems inflates the
 * rows, checks the starting row through selectRow, then labels each row from its entry value and
 * gives every row the shared click listener. notifySelection turns the selected position back into
 * a key by walking the key set again, so the map's iteration order must not change between calls.
 */
package com.jd.lib.settlement.receipt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.receipt.InvoiceContentHelper;

import java.util.Map;

public class RadioButtonRowContainer extends LinearLayout {
    private static final String TAG = RadioButtonRowContainer.class.getSimpleName();
    Context context;
    private int selectedIndex;
    private int selectedId;
    private String selectedValue = "";
    private int itemCount;
    private Map<String, Object> itemMap;
    /**
     * Stays true until setItems first builds rows; while true, selectRow ignores its argument and
     * just checks the row at selectedIndex.
     */
    private boolean rowsPending = true;
    private InvoiceContentHelper.InvoiceContentListener listener;

    public RadioButtonRowContainer(Context context) {
        super(context);
        this.context = context;
        this.rowsPending = true;
    }

    public RadioButtonRowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.rowsPending = true;
    }

    private View.OnClickListener rowClickListener =new RowClickListener(this);

    public final void setItems(Map<String, Object> items, int selectedIndex, InvoiceContentHelper.InvoiceContentListener listener) {
        this.itemMap = items;
        this.listener = listener;
        if (itemMap == null || itemMap.size() <= 0) {
            this.setVisibility(GONE);
            return;
        }
        itemCount = items.size();
        this.selectedIndex = selectedIndex;
        //设置默认选中
        if (this.selectedIndex < 0 || this.selectedIndex >= itemCount) {
            this.selectedIndex = 0;
        }

        if (itemMap != null && itemMap.size() != 0) {
            //重新生成所有行
            this.removeAllViews();
            for (int i = 0; i < itemCount; i++) {
                // Inflated without a parent, so the layout params are supplied at addView instead.
                LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.radio_button_row, null);
                // Rows stay hidden until the loop below has labelled them.
                row.setVisibility(GONE);
                LinearLayout.LayoutParams lp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                this.addView(row, lp);
            }

            selectRow(this.selectedIndex);
            rowsPending = false;
        }
        this.setVisibility(VISIBLE);
        int index = 0;
        LinearLayout row;
        TextView textRow;
        //遍历设置每行显示的内容
        for (Map.Entry<String, Object> entry2 : itemMap.entrySet()) {
            // Row i is paired with the i-th entry of the map's iteration order.
            row = (LinearLayout) getChildAt(index);
            if (row == null) {
                break;
            }
            row.getChildAt(0);
            textRow = (TextView) row.getChildAt(1);
            if (entry2 != null && entry2.getValue() != null) {
                // A value that is not a CharSequence leaves the label as inflated.
                if (entry2.getValue() instanceof CharSequence) {
                    textRow.setText((CharSequence) entry2.getValue());
                }
            }

            // The tag records the row's position under the radio_item_row key for the shared click
            // listener.
            row.setTag(R.id.radio_item_row, index); //行加tag
            row.setOnClickListener(rowClickListener);
            row.setVisibility(VISIBLE);
            index++;//序号加一
        }

    }

    final void selectRow(int index) {
        if (rowsPending) {
            RadioButton selectedRadioButton = (RadioButton) ((LinearLayout) this.getChildAt(this.selectedIndex)).getChildAt(0);
            selectedRadioButton.setChecked(true);
            //通知选中
            notifySelection();
            return;
        }

        // Reselecting the current row only renotifies if its button is already checked. After a
        // rebuild it is unchecked, so it is checked here and the steps below uncheck and recheck
        // the same button, leaving it checked.
        if (index == this.selectedIndex) {
            RadioButton selectedRadioButton = (RadioButton) ((LinearLayout) this.getChildAt(this.selectedIndex)).getChildAt(0);
            if (selectedRadioButton.isChecked()) {
                //通知选中
                notifySelection();
                return;
            } else {
                selectedRadioButton.setChecked(true);
            }
        }

        // Here the button is found by its id, while the branches above take each row's first
        // child.
        RadioButton selectedRadioButton = (RadioButton) getChildAt(this.selectedIndex).findViewById(R.id.receipt_radio_button);
        selectedRadioButton.setChecked(false);
        RadioButton newSelectedRadioButton = (RadioButton) getChildAt(index).findViewById(R.id.receipt_radio_button);
        newSelectedRadioButton.setChecked(true);
        this.selectedIndex = index;
        //通知选中
        notifySelection();
    }

    private void notifySelection() {
        int index=0;
        // With keys "3" and "7" and selectedIndex 1, the id is parsed from "7" and the value is
        // the entry for "7". The value is cast to String, so values must be Strings or null.
        for (Object keyObj : itemMap.keySet()) {
            String key = keyObj.toString();
            if (selectedIndex ==index) {
                selectedId = OrderUtils.parseIntegerValue(key);
                selectedValue = (String) itemMap.get(key);
                break;
            }
            index++;
        }
        // The id and value are stored even when no listener is set.
        if (listener != null) {
            listener.onSelected(selectedId);
        }
    }


    /**
     * Told the content id of each selection; setItems replaces it with its own listener.
     */
    public interface OnCheckedListener extends InvoiceContentHelper.InvoiceContentListener {
    }

    /**
     * A later setItems call replaces this listener with its own listener argument, even a null
     * one.
     */
    public final void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public final int getSelectedId() {
        return selectedId;
    }

    public final String getSelectedValue() {
        return selectedValue;
    }

}
