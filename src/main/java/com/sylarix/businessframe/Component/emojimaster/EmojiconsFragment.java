/*
 * Builds a keyboard panel in code: a container that hosts one EmojiconGridFragment as a child,
 * with a 删除 key at the bottom end that forwards to the host Activity. The static input and
 * backspace helpers let that Activity apply a picked emoji or a delete to its own EditText. The
 * container id is kept in a field and in saved state, so after recreation the child fragment is
 * placed in a view with the same id.
 */
package com.sylarix.businessframe.Component.emojimaster;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.businessframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情键盘：表情页和删除键；删除键通知宿主 Activity（需实现 OnEmojiconBackspaceClickedListener）。
 */
public class EmojiconsFragment extends Fragment {

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    private static final String USE_SYSTEM_DEFAULT = "useSystemDefault";
    private static final String PAGE_ID = "pageId";

    /**
     * NO_ID means no container id has been chosen yet.
     */
    private int mPageId = View.NO_ID;

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean(USE_SYSTEM_DEFAULT, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    /** 在光标处插入表情（替换选中的文字） */
    public static void input(EditText editText, Emojicon emojicon) {
        // A null field or a null emoji is ignored.
        if (editText == null || emojicon == null) {
            return;
        }
        // Selection indices are -1 when the field has no cursor, so they are clamped to 0 and the
        // emoji goes at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // min and max put a backward selection in order: start 5 and end 2 replace characters 2 to
        // 5 with the whole emoji string.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
    }

    /** 删除光标前的一个字符 */
    public static void backspace(EditText editText) {
        // Sends one key-down event (action 0) for DEL into the field so the field handles it as a
        // delete key press; no matching key-up is sent.
        editText.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        boolean useSystemDefault = getArguments() != null && getArguments().getBoolean(USE_SYSTEM_DEFAULT);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout page = new FrameLayout(context);
        // If the fragment instance outlived its view, the field already holds the id; otherwise,
        // after recreation, the id is read back from saved state.
        if (mPageId == View.NO_ID && savedInstanceState != null) {
            mPageId = savedInstanceState.getInt(PAGE_ID, View.NO_ID);
        }
        if (mPageId == View.NO_ID) {
            // generateViewId returns an id not used by earlier generated ids, and needs API level
            // 17.
            mPageId = View.generateViewId();
        }
        page.setId(mPageId);
        // Height 0 with weight 1 gives the page all the height left over after the delete key.
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView backspace = new TextView(context);
        backspace.setText("删除");
        backspace.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        backspace.setPadding(pad, pad, pad, pad);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        root.addView(backspace, lp);
        // Runs on every view creation and replaces any child the FragmentManager restored into
        // this container with a fresh page; the commit takes effect asynchronously.
        getChildFragmentManager().beginTransaction().replace(page.getId(), EmojiconGridFragment.newInstance(useSystemDefault)).commit();
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated fragment reuses the same container id.
        outState.putInt(PAGE_ID, mPageId);
    }
}
