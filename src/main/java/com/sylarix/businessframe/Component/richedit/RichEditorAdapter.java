/*
 * Creates one view per EditItem in the shared list and builds a new view on every call. Image
 * items become an ImageView loaded from the item's Uri or content. Text items become a borderless
 * EditText when editable, or a plain TextView otherwise. Each edit is written straight back into
 * the item's content, so the list holds the typed text. setEditAble notifies observers, which
 * makes RichEditor rebuild its children.
 */
package com.sylarix.businessframe.Component.richedit;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarix.androidframe.common.image.ImageLoader;

import java.util.List;

/**
 * 为富文本的每段生成 View：文字段是输入框（只读时为文本），图片段是图片（可编辑时点击回调 onItemClick）。
 */
public class RichEditorAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Not copied, because RichEditor changes this same list in place.
     */
    private final List<EditItem> datas;
    private boolean editAble = true;
    private OnItemClickListener onItemClickListener;

    public RichEditorAdapter(Context context, List<EditItem> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setEditAble(boolean editAble) {
        this.editAble = editAble;
        // Notifying makes the views rebuild in the new mode.
        notifyDataSetChanged();
    }

    public boolean isEditAble() {
        return editAble;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public EditItem getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item ID is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EditItem item = datas.get(position);
        if (item.getType() == EditItem.TYPE_IMAGE) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = item.getUri() != null ? item.getUri().toString() : item.getContent();
            if (url != null && url.startsWith("file://")) {
                url = Uri.parse(url).getPath();
            }
            ImageLoader.getInstance().displayImage(url, imageView);
            if (editAble) {
                // Images are clickable only while editable.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // Reports the position captured when the view was built. Inserts
                            // rebuild every view, so that position matches the current list.
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
            }
            return imageView;
        }
        // Empty content falls back to des.
        String text = !TextUtils.isEmpty(item.getContent()) ? item.getContent() : item.getDes();
        if (!editAble) {
            TextView textView = new TextView(context);
            textView.setText(text);
            return textView;
        }
        EditText editText = new EditText(context);
        // Removes the default underline, so the fields blend into the page.
        editText.setBackgroundDrawable(null);
        editText.setText(text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes back on every change. An item that was shown from des therefore gets its
                // own content as soon as it is edited.
                item.setContent(s.toString());
            }
        });
        return editText;
    }
}
