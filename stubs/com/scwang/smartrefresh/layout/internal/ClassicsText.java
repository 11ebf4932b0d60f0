// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served): the text line that the classic header and footer show.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A single centred text line, unlike the library's classic header, which also shows an arrow, a
 * progress icon and a last-updated time.
 */
public abstract class ClassicsText extends TextView {
    private final String working, finished, failed;

    protected ClassicsText(Context context, String idle, String working, String finished, String failed) {
        super(context);
        this.working = working;
        this.finished = finished;
        this.failed = failed;
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText(idle);
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        setText(working);
    }

    public int onFinish(RefreshLayout layout, boolean success) {
        setText(success ? finished : failed);
        return 500;
    }
}
