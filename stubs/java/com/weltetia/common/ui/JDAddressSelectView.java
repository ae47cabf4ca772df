/**
 * Stand-in for the host app's address picker view, built in code: it asks its AddressHelper for
 * one level at a time (2 province, 3 city, 4 area, 5 town), lists the names, and on a pick stores
 * it in the AddressGlobal, reports it and loads the next level.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;

import java.util.ArrayList;

public class JDAddressSelectView extends LinearLayout {

    public interface AddressHelper {
        void loadAddress(int type, String name, AddressGlobal addressGlobal, OnAddressLoadCompletedListener listener);

        void onAddressSelected(int type, AddressGlobal addressGlobal);

        boolean onThirdAddressSelected(int type, AddressBaseMode addressBaseMode);

        boolean onThirdAddressHasNext(int type, AddressBaseMode addressBaseMode);

        void close();
    }

    public interface OnAddressLoadCompletedListener {
        void onThirdAddressLoadCompleted(boolean success, int type, ArrayList<AddressBaseMode> list);
    }

    private static final int FIRST_LEVEL = 2;
    private static final int LAST_LEVEL = 5;

    private final TextView pathView;
    private final ListView listView;
    private AddressHelper helper;
    private AddressGlobal addressGlobal;
    private ArrayList<AddressBaseMode> items = new ArrayList<>();
    private int level;

    private final OnAddressLoadCompletedListener loadListener = new OnAddressLoadCompletedListener() {
        @Override
        public void onThirdAddressLoadCompleted(boolean success, int type, ArrayList<AddressBaseMode> list) {
            if (!success || list == null) {
                return;
            }
            level = type;
            items = list;
            ArrayList<String> names = new ArrayList<>();
            for (AddressBaseMode mode : list) {
                names.add(mode.name);
            }
            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        }
    };

    public JDAddressSelectView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        pathView = new TextView(context);
        pathView.setTextColor(Color.rgb(0xF2, 0x30, 0x30));
        addView(pathView);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(items.get(position));
            }
        });
    }

    /** maxLevel is the host's depth setting; the stand-in always offers province to town. */
    public void initData(int maxLevel, AddressHelper helper) {
        this.helper = helper;
    }

    public void showThreeAddress(AddressGlobal current) {
        addressGlobal = current != null ? current : new AddressGlobal();
        updatePath();
        helper.loadAddress(FIRST_LEVEL, "", addressGlobal, loadListener);
    }

    private void pick(AddressBaseMode mode) {
        int id = Integer.parseInt(mode.id);
        switch (level) {
            case 2:
                addressGlobal.setIdProvince(id);
                addressGlobal.setProvinceName(mode.name);
                break;
            case 3:
                addressGlobal.setIdCity(id);
                addressGlobal.setCityName(mode.name);
                break;
            case 4:
                addressGlobal.setIdArea(id);
                addressGlobal.setAreaName(mode.name);
                break;
            default:
                addressGlobal.setIdTown(id);
                addressGlobal.setTownName(mode.name);
                break;
        }
        updatePath();
        helper.onThirdAddressSelected(level, mode);
        helper.onAddressSelected(level, addressGlobal);
        if (level < LAST_LEVEL && helper.onThirdAddressHasNext(level, mode)) {
            helper.loadAddress(level + 1, mode.name, addressGlobal, loadListener);
        }
    }

    private void updatePath() {
        StringBuilder path = new StringBuilder();
        String[] names = {addressGlobal.getProvinceName(), addressGlobal.getCityName(),
                addressGlobal.getAreaName(), addressGlobal.getTownName()};
        for (String name : names) {
            if (name != null && name.length() > 0) {
                path.append(name).append(' ');
            }
        }
        pathView.setText(path.toString().trim());
    }
}
