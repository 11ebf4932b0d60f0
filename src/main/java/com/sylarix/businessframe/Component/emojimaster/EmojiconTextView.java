/*
 * TextView that carries a useSystemDefault flag, which EmojiAdapter sets on each bind and
 * isUseSystemDefault reports back; the text itself is drawn by the inherited TextView code.
 */
package com.sylarix.businessframe.Component.emojimaster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示表情的 TextView（表情字符由系统字体绘制）
 */
public class EmojiconTextView extends TextView {

    private boolean useSystemDefault;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }

    public boolean isUseSystemDefault() {
        return useSystemDefault;
    }
}
