/*
 * Feeds a list of time options to an AdapterView and draws each one as a DeliveryTimeTextItemView
 * whose look depends on a mode fixed at construction. Modes 1 and 3 expect DayTimeModel items, and
 * mode 2 expects DeliveryTimeSlot items. Selection lives in the items' isSelected flags: select()
 * moves them and getView() turns them into a checked style. Separately, in mode 1 each row gets a
 * CheckedPositionListener that writes the checked row's index into selectedPosition, which
 * getSelectedPosition() reads back. setItems() must run before select(), which reads the list
 * directly.
 */
package com.jd.lib.settlement.payship.selfdelivery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jd.lib.settlement.payship.view.DeliveryTimeTextItemView;
import com.jd.lib.settlement.ship.model.DayTimeModel;
import com.jd.lib.settlement.ship.model.DeliveryTimeSlot;

import java.util.List;

public final class OptionListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private int mode;

    /**
     * Package-visible so CheckedPositionListener can write it. It stays 0 until a mode 1 row is
     * checked, and select() does not change it.
     */
    int selectedPosition;


    public OptionListAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DeliveryTimeTextItemView itemView;
        // A recycled row is reused only if it is the expected view type; otherwise a new row is
        // built with this adapter's mode.
        if (view != null && view instanceof DeliveryTimeTextItemView) {
            itemView = (DeliveryTimeTextItemView) view;
        } else {
            itemView = new DeliveryTimeTextItemView(context, mode);
            view = itemView;
        }
        Object obj = getItem(i);
        // Set before the mode check, so rows with null items or unknown modes still get their row
        // index.
        itemView.setFirstIndex(i);

        if (obj != null) {
            switch (mode) {
                case 1: {
                    obj = getItem(i);
                    if (obj instanceof DayTimeModel) {
                        DayTimeModel item = (DayTimeModel) obj;
                        if (item.isSelected) {
                            itemView.applyCheckedStyle(true);
                        }

                        // Only the first row, when checked, loses its top line.
                        if (itemView.isChecked() && i == 0) {
                            itemView.hideTopLine();
                        }
                        itemView.updateDividerVisibility();

                        itemView.setTitle(item.itemName);
                        // A new listener on each bind ties the row to its current position i.
                        itemView.setOnCheckedChangeListener(new CheckedPositionListener(this, i));
                    }
                }
                break;
                case 2: {
                    obj = getItem(i);
                    if (obj instanceof DeliveryTimeSlot) {
                        DeliveryTimeSlot item = (DeliveryTimeSlot) obj;
                        if (item.isSelected) {
                            itemView.applyCheckedStyle(true);
                        }

                        String title = item.itemName;
                        String subTitle = item.itemSubName;
                        itemView.setTitle(title);
                        itemView.setSubText(subTitle);
                    }
                }
                break;
                case 3: {
                    obj = getItem(i);
                    if (obj instanceof DayTimeModel) {
                        DayTimeModel item = (DayTimeModel) obj;
                        if (item.isSelected) {
                            itemView.applyCheckedStyle(true);
                        }
                        itemView.setTitle(item.itemName);
                    }
                }
                break;
            }
        }

        return view;
    }

    public void setItems(List selfDeliveryList) {
        this.items = selfDeliveryList;
        notifyDataSetChanged();
    }

    /**
     * Example: with items [A (selected), B], select(1) sets B.isSelected, then the loop meets A,
     * clears it and stops. The break relies on at most one other item being selected beforehand.
     * Items of the wrong type for the mode are left untouched, yet the list is still refreshed.
     */
    public void select(int position) {
        Object obj = items.get(position);

        // Mark the chosen item and clear the previously selected one
        if (mode == 1) {
            if (obj instanceof DayTimeModel) {
                ((DayTimeModel) obj).isSelected = true;
                for (Object item : items) {
                    if (item != obj && item instanceof DayTimeModel && ((DayTimeModel) item).isSelected) {
                        ((DayTimeModel) item).isSelected = false;
                        break;
                    }
                }
            }
        } else if (mode == 2) {
            if (obj instanceof DeliveryTimeSlot) {
                ((DeliveryTimeSlot) obj).isSelected = true;
                for (Object item : items) {
                    if (item != obj && item instanceof DeliveryTimeSlot && ((DeliveryTimeSlot) item).isSelected) {
                        ((DeliveryTimeSlot) item).isSelected = false;
                        break;
                    }
                }
            }
        } else if (mode == 3) {
            if (obj instanceof DayTimeModel) {
                ((DayTimeModel) obj).isSelected = true;
                for (Object x : items) {
                    if (x != obj && x instanceof DayTimeModel && ((DayTimeModel) x).isSelected) {
                        ((DayTimeModel) x).isSelected = false;
                        break;
                    }
                }
            }
        }
        // The refresh redraws the rows so getView() picks up the moved isSelected flags.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
