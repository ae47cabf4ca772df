/*
 * Relays a tap in the frequently used title list to the form. It passes the tapped row's position
 * and the name and tax id fields bound at construction.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * A frequently used title picked: its name and tax id fill the fields.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final InvoiceInfoBaseFragment fragment;
    /**
     * The field pair is fixed per listener, so each form needs its own listener built with its own
     * fields.
     */
    final EditText nameEdit;
    final EditText codeEdit;

    ListItemClickListener(InvoiceInfoBaseFragment fragment, EditText nameEdit, EditText codeEdit) {
        this.fragment = fragment;
        this.nameEdit = nameEdit;
        this.codeEdit = codeEdit;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.clickListView(position, nameEdit, codeEdit);
    }
}
