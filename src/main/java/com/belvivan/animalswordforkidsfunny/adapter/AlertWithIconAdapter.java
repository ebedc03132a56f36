/*
 * Builds each dialog row on the platform's select_dialog_item layout, keeping its text view and
 * adding a left drawable taken from the icons array by the same position.
 */
package com.belvivan.animalswordforkidsfunny.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List adapter for an AlertDialog: each row shows its text with the icon of the same index beside it.
 */
public class AlertWithIconAdapter extends ArrayAdapter<String> {
    private final Integer[] icons;

    public AlertWithIconAdapter(Context context, String[] items, Integer[] icons) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, items);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = view.findViewById(android.R.id.text1);
        // icons must hold at least as many entries as items, since it is indexed by the row
        // position.
        textView.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
        // 16 dp turned into pixels, for example 32 px at density 2.0.
        textView.setCompoundDrawablePadding((int) (16 * getContext().getResources().getDisplayMetrics().density));
        return view;
    }
}
