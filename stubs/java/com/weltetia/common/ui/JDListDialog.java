/** Stand-in for the host app's list dialog: a JDDialog whose content is a scrollable list of rows (entities or an adapter's views). */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class JDListDialog extends JDDialog {

    public JDListDialog(Context context) {
        super(context);
    }

    public void setEntities(List<ListDialogEntity> entities) {
        Context context = getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (entities != null) {
            for (ListDialogEntity entity : entities) {
                if (!TextUtils.isEmpty(entity.getTitle())) {
                    TextView title = new TextView(context);
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    title.setTextColor(Color.BLACK);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    title.setText(entity.getTitle());
                    list.addView(title, matchWrap());
                }
                TextView content = new TextView(context);
                content.setTextColor(Color.DKGRAY);
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                content.setPadding(0, dp(2), 0, dp(8));
                content.setText(entity.getContent());
                list.addView(content, matchWrap());
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContent(scroll);
    }

    public void setAdapter(ListAdapter adapter) {
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        setContent(listView);
    }
}
