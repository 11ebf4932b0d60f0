// Stand-in for ViewPagerIndicator 2.4.1 CirclePageIndicator (served only as an apklib): one dot per page, the current one highlighted.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CirclePageIndicator extends PageIndicatorView {
    private final float radius;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * XML attributes go only to View: radius, colours and spacing are fixed here, whereas the
     * library reads them from its styled attributes.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float step = radius * 3;
        float left = (getWidth() - (count - 1) * step) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, y, radius, i == mCurrentPage ? paintSelected : paintUnselected);
        }
    }
}
