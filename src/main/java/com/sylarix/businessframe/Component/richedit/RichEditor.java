/*
 * A vertical layout that renders a list of EditItem segments through RichEditorAdapter and tracks
 * the text field that last had focus. mDatas is the same list object the adapter holds, so it is
 * only changed in place, and notifyDataSetChanged then makes the registered observer rebuild every
 * child view. Focus listeners attached during render record the index and field, and addImage uses
 * them to insert after that position. The editor starts with one empty text item.
 */
package com.sylarix.businessframe.Component.richedit;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑器：纵向排列各段，图片插在当前输入框之后，并在图片后补一个输入框。
 */
public class RichEditor extends LinearLayout {

    public interface EditTextFocusChangeListener {
        void getFocus(int lastFocusChildIndex, EditText editText);
    }

    /**
     * The adapter holds this same list, so setmDatas copies into it rather than replacing it.
     */
    private List<EditItem> mDatas = new ArrayList<EditItem>();
    private RichEditorAdapter mAdapter;
    private EditTextFocusChangeListener focusChangeListener;
    /**
     * -1 means no field has gained focus yet, and addImage then appends at the end.
     */
    private int lastFocusIndex = -1;
    private EditText lastFocusEditText;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDatas.add(new EditItem());
        createAdapter();
    }

    private void createAdapter() {
        mAdapter = new RichEditorAdapter(getContext(), mDatas);
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Every data or mode change rebuilds all children from scratch.
                render();
            }
        });
        render();
    }

    private void render() {
        removeAllViews();
        // The old fields are detached, so the reference is cleared. lastFocusIndex is kept, so a
        // later addImage still inserts at the remembered position.
        lastFocusEditText = null;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is null, so the adapter builds a new view for every item on each render.
            View view = mAdapter.getView(i, null, this);
            if (view instanceof EditText) {
                // Captured per item, so each listener reports its own position.
                final int index = i;
                final EditText editText = (EditText) view;
                editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            lastFocusIndex = index;
                            lastFocusEditText = editText;
                            if (focusChangeListener != null) {
                                focusChangeListener.getFocus(index, editText);
                            }
                        }
                    }
                });
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public RichEditorAdapter getmAdapter() {
        return mAdapter;
    }

    public List<EditItem> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<EditItem> datas) {
        // Passing the current list only refreshes it. Any other list has its contents copied in,
        // and null leaves the editor empty.
        if (datas != mDatas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** 可编辑的内容 */
    public void initData(List<EditItem> datas) {
        // The mode is set first, so the rebuild that setmDatas triggers uses it.
        mAdapter.setEditAble(true);
        setmDatas(datas);
    }

    /** 只读显示笔记内容 */
    public void noteDetailInitData(List<EditItem> datas) {
        mAdapter.setEditAble(false);
        setmDatas(datas);
    }

    public void setEditTextFocusChangeListener(EditTextFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    /** 在当前输入框后插入图片，图片后补一个输入框 */
    public void addImage(EditItem item) {
        // Inserts after the focused item if that index is still inside the list, and at the end
        // otherwise. For example, with focus on item 2 of 4, the image goes to 3 and a new text
        // item to 4.
        int index = lastFocusIndex >= 0 && lastFocusIndex < mDatas.size() ? lastFocusIndex + 1 : mDatas.size();
        mDatas.add(index, item);
        mDatas.add(index + 1, new EditItem());
        // Points at the new text item, so the next image goes right after it. No field is given
        // focus here.
        lastFocusIndex = index + 1;
        mAdapter.notifyDataSetChanged();
    }

    public int getImageNum() {
        int count = 0;
        for (EditItem item : mDatas) {
            if (item.getType() == EditItem.TYPE_IMAGE) {
                count++;
            }
        }
        return count;
    }

    /** 当前获得焦点的输入框，没有时为最后一个输入框 */
    public EditText getLastEditText() {
        // After a render this stays null until some field gains focus, so the method then scans
        // the children from the end.
        if (lastFocusEditText != null) {
            return lastFocusEditText;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }
}
