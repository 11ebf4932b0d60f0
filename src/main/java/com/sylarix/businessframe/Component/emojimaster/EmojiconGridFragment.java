/*
 * One page of emoji: a seven-column GridView over EmojiData.DATA whose cell clicks go straight to
 * the host Activity. The system-default flag travels in the arguments Bundle set by newInstance,
 * so it is kept when the framework recreates the fragment. It is read again each time the view is
 * built.
 */
package com.sylarix.businessframe.Component.emojimaster;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sylarix.businessframe.Component.emojimaster.emoji.EmojiData;
import com.sylarix.businessframe.Component.emojimaster.emoji.Emojicon;

/**
 * 一页表情，点击时通知宿主 Activity（需实现 OnEmojiconClickedListener）。
 */
public class EmojiconGridFragment extends Fragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    private static final String USE_SYSTEM_DEFAULT = "useSystemDefault";

    /**
     * Package-private factory; arguments are attached before the fragment is added anywhere, which
     * setArguments requires.
     */
    static EmojiconGridFragment newInstance(boolean useSystemDefault) {
        EmojiconGridFragment fragment = new EmojiconGridFragment();
        Bundle args = new Bundle();
        args.putBoolean(USE_SYSTEM_DEFAULT, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Missing arguments read as false.
        boolean useSystemDefault = getArguments() != null && getArguments().getBoolean(USE_SYSTEM_DEFAULT);
        GridView gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setAdapter(new EmojiAdapter(context, EmojiData.DATA, useSystemDefault));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks the Activity rather than a parent fragment, so when this page is nested
                // in EmojiconsFragment the Activity must implement the interface; otherwise clicks
                // are ignored.
                if (getActivity() instanceof OnEmojiconClickedListener) {
                    ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked((Emojicon) parent.getItemAtPosition(position));
                }
            }
        });
        return gridView;
    }
}
