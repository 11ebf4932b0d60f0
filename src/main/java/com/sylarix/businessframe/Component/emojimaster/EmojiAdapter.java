/*
 * ArrayAdapter for a grid of emoji cells that builds each cell in code as an EmojiconTextView and
 * reuses recycled cells of that type.
 */
package com.sylarix.businessframe.Component.emojimaster;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sylarix.businessframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情格子
 */
public class EmojiAdapter extends ArrayAdapter<Emojicon> {

    private final boolean useSystemDefault;

    public EmojiAdapter(Context context, Emojicon[] data, boolean useSystemDefault) {
        // Resource id 0 is passed because getView builds its own views and never inflates the
        // ArrayAdapter's layout.
        super(context, 0, data);
        this.useSystemDefault = useSystemDefault;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an EmojiconTextView is reused; any other recycled view is ignored and a new cell is
        // built.
        EmojiconTextView view = convertView instanceof EmojiconTextView ? (EmojiconTextView) convertView : null;
        if (view == null) {
            view = new EmojiconTextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // 6dp of top and bottom padding, e.g. 12px at density 2.0.
            int pad = (int) (6 * getContext().getResources().getDisplayMetrics().density);
            view.setPadding(0, pad, 0, pad);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        // Set on every bind, on new and recycled cells alike, so each cell carries this adapter's
        // flag.
        view.setUseSystemDefault(useSystemDefault);
        view.setText(getItem(position).getEmoji());
        return view;
    }
}
