/*
 * The setters only store values; each applyTo call builds a new GradientDrawable from the values
 * at that moment, so later changes need another applyTo.
 */
package com.sylarix.androidframe.framework.model.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 圆角矩形背景：填充色、描边和圆角，applyTo 时生成并设置给 View。
 */
public class ShapeBackground {

    private int cornerRadius;
    /**
     * Boxed so that unset (null) differs from a set value of 0, which is transparent; when set, it
     * wins over fillColorRes.
     */
    private Integer fillColor;
    private int fillColorRes;
    private int strokeColorRes;
    private int strokeWidth;

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillColorRes(int fillColorRes) {
        this.fillColorRes = fillColorRes;
    }

    public void setStrokeColorRes(int strokeColorRes) {
        this.strokeColorRes = strokeColorRes;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void applyTo(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        // When neither colour is given, no fill colour is set on the drawable.
        if (fillColor != null) {
            drawable.setColor(fillColor);
        } else if (fillColorRes != 0) {
            drawable.setColor(view.getResources().getColor(fillColorRes));
        }
        // A stroke is drawn only when both a positive width and a colour resource are set; the
        // width and the corner radius are in pixels.
        if (strokeWidth > 0 && strokeColorRes != 0) {
            drawable.setStroke(strokeWidth, view.getResources().getColor(strokeColorRes));
        }
        view.setBackgroundDrawable(drawable);
    }
}
