/**
 * Stand-in for the host app's choice dialog: a JDDialog holding a ListView, either of strings as
 * single-choice rows (getSingleResult() answers the chosen string) or of an adapter's rows.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

public class JDCheckDialog extends JDDialog {
    public ListView listView;

    public JDCheckDialog(Context context) {
        super(context);
        listView = new ListView(context);
        setContent(listView);
    }

    public void setItems(List<String> items) {
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /** Checks the row whose index is a key of the map. */
    public void setDefaultSelectItem(Map<Integer, String> selected) {
        for (Integer index : selected.keySet()) {
            listView.setItemChecked(index, true);
        }
    }

    public Object getSingleResult() {
        int position = listView.getCheckedItemPosition();
        return position == AbsListView.INVALID_POSITION ? null : listView.getItemAtPosition(position);
    }
}
