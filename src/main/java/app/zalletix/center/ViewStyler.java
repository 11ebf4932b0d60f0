/*
 * Gives views shape backgrounds built from ShapeBackground, in the app's main, light-text, border
 * and grid colors, with rounded or square corners. Each method creates a new ShapeBackground, sets
 * its corner radius, stroke and fill, and applies it to the view. A later call therefore replaces
 * the earlier style instead of adding to it. The single instance lives in a holder class that the
 * JVM loads on the first getInstance call, which gives lazy creation without locking.
 */
package app.zalletix.center;

import android.view.View;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.framework.model.shape.ShapeBackground;

/**
 * View的通用样式设置
 */
public class ViewStyler {

    private ViewStyler() {

    }

    private static class SingletonHolder {
        /**
         * Class initialisation of the holder runs once and is thread-safe under the JVM's
         * class-loading rules.
         */
        private static ViewStyler INSTANCE = new ViewStyler();
    }

    public static ViewStyler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final int STYLE_PRIMARY = 1;
    private static final int STYLE_SECONDARY = 2;

    /** 应用 Primary 填充样式。2dp 圆角 + 主色填充。 */
    public void applyMainFill(View view) {
        ShapeBackground bg = new ShapeBackground();
        // The 2 dp radius is converted to pixels for the view's own screen density, so the corners
        // look the same size on every display.
        bg.setCornerRadius(DensityUtils.dip2px(view.getContext(), 2));
        bg.setFillColorRes(R.color.main_color);
        bg.applyTo(view);
    }

    /** 应用 Primary 描线样式。2dp 圆角 + 主色描线。 */
    public void applyMainStroke(View view) {
        ShapeBackground bg = new ShapeBackground();
        bg.setCornerRadius(DensityUtils.dip2px(view.getContext(), 2));
        bg.setStrokeColorRes(R.color.main_color);
        // The stroke width of 1 is passed unconverted, unlike the radius, so the border stays one
        // unit thin at any density.
        bg.setStrokeWidth(1);
        bg.applyTo(view);
    }

    /** 应用 Secondary 填充样式。2dp 圆角 + 浅色文字色填充。 */
    public void applyLightTextFill(View view) {
        ShapeBackground bg = new ShapeBackground();
        bg.setCornerRadius(DensityUtils.dip2px(view.getContext(), 2));
        bg.setFillColorRes(R.color.light_text_color);
        bg.applyTo(view);
    }

    /** 应用 Secondary 描线样式。2dp 圆角 + 浅色文字色描线。 */
    public void applyLightTextStroke(View view) {
        ShapeBackground bg = new ShapeBackground();
        bg.setCornerRadius(DensityUtils.dip2px(view.getContext(), 2));
        bg.setStrokeColorRes(R.color.light_text_color);
        bg.setStrokeWidth(1);
        bg.applyTo(view);
    }

    /** 应用 InnerBorder 描线样式。2dp 圆角 + 内边框色描线。 */
    public void applyInnerBorder(View view) {
        ShapeBackground bg = new ShapeBackground();
        // Setting the stroke before the radius gives the same result as the other border methods;
        // the order of these setters does not matter.
        bg.setStrokeColorRes(R.color.inner_border_color);
        bg.setCornerRadius(DensityUtils.dip2px(view.getContext(), 2));
        bg.setStrokeWidth(1);
        bg.applyTo(view);
    }

    /** 应用 InnerBorder 描线样式。方形边框 */
    public void applyInnerBorderFlat(View view) {
        ShapeBackground bg = new ShapeBackground();
        // A radius of 0 gives square corners.
        bg.setCornerRadius(0);
        bg.setStrokeColorRes(R.color.inner_border_color);
        bg.setStrokeWidth(1);
        bg.applyTo(view);
    }

    /** 应用 CustomCorners 填充样式。自定义圆角 + 自定义填充色。 */
    public void applyCustomCorners(View view, int color, int corner) {
        ShapeBackground bg = new ShapeBackground();
        bg.setCornerRadius(corner);
        bg.setFillColor(color);
        bg.applyTo(view);
    }

    /** 应用 OrdinaryBorder 描线样式。方形边框 + 普通描线色。 */
    public void applyOrdinaryBorder(View view) {
        ShapeBackground bg = new ShapeBackground();
        bg.setCornerRadius(0);
        bg.setStrokeColorRes(R.color.ordinary_border_color);
        bg.setStrokeWidth(1);
        bg.applyTo(view);
    }

    /** 应用 Primary 主色 方形边框 样式。方形边框 + 主色描线。 */
    public void applyMainBorderFlat(View view) {
        ShapeBackground bg = new ShapeBackground();
        bg.setCornerRadius(0);
        bg.setStrokeColorRes(R.color.main_color);
        bg.setStrokeWidth(1);
        bg.applyTo(view);
    }

    /** 应用 CustomBorder 填充样式。自定义圆角 + 自定义填充色。 */
    public void applyCustomBorder(View view, int corner, int color) {
        // Does the same as applyCustomCorners, but takes the arguments in the order corner, then
        // color.
        ShapeBackground bg = new ShapeBackground();
        bg.setCornerRadius(corner);
        bg.setFillColor(color);
        bg.applyTo(view);
    }

    /** 应用 CustomFill 填充样式。自定义圆角 + 自定义填充色资源 */
    public void applyCustomFill(View view, int corner, int color) {
        ShapeBackground bg = new ShapeBackground();
        bg.setCornerRadius(corner);
        // Unlike the two methods above, color here is a color resource id, which is resolved
        // through setFillColorRes.
        bg.setFillColorRes(color);
        bg.applyTo(view);
    }

    /**
     * 已选等级样式
     *
     * @param view 目标View
     */
    public void applyCheckedLevel(View view){
        ShapeBackground bg = new ShapeBackground();
        // The radius of 4 is passed unconverted, unlike the 2 dp radius used elsewhere, and both a
        // stroke and a fill are set.
        bg.setCornerRadius(4);
        bg.setStrokeColorRes(R.color.main_color);
        bg.setStrokeWidth(1);
        bg.setFillColorRes(R.color.level_check_full);
        bg.applyTo(view);
    }

    /**
     * 网格Item未选中样式
     *
     * @param view 目标View
     */
    public void applyGridItem(View view){
        ShapeBackground bg = new ShapeBackground();
        // Uses the same shape as applyCheckedLevel but with grid border and unselected fill
        // colors, so switching a view between the two methods changes only its colors.
        bg.setCornerRadius(4);
        bg.setStrokeColorRes(R.color.gridview_text_item_border_bg);
        bg.setStrokeWidth(1);
        bg.setFillColorRes(R.color.gridview_text_item_no_select_bg);
        bg.applyTo(view);
    }

}
