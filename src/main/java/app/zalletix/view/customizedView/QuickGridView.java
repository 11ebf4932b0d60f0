/*
 * Lays out the home header's quick icons as rows of QuickItemView tiles inside one container. Each
 * tile is given a minimum width of the screen width divided by the icons-per-row count. Style 0
 * adds every icon as a single row without clearing first. Any other style clears the container and
 * splits the icon list into rows of that count. setPageType and setMGuideId must be called before
 * setData, because tile setup reads both. An ErrorEvent received while attached lowers the guide
 * icon's dynamic count.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.event.ErrorEvent;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.QuickIconBean;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.display.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickGridView extends RelativeLayout {


    private LinearLayout defaultStyleLayout;
    /**
     * Icons per row, taken from the header bean; it is used as a divisor for tile width and row
     * count, so it must be above zero.
     */
    private int eachLineNum;

    public QuickGridView(Context context) {
        this(context, null);
    }

    public QuickGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_quick_grid, this, true);

        defaultStyleLayout = (LinearLayout) findViewById(R.id.quick_default_ll);
        defaultStyleLayout.setGravity(Gravity.CENTER_VERTICAL);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Declared below the lifecycle methods but set by setData and the setters, and read while
     * building tiles.
     */
    private int modularStyle;
    private HomeHeadBean homeHeadBean;        //头部的一些信息
    /**
     * The last type-10 (guide) tile built; only this tile receives count updates from
     * changeDynamicNum.
     */
    private QuickItemView mGuidDynamicItemView;
    private String mGuideId;
    private int pageType;

    public void setData(int modularStyle, HomeHeadBean homeHeadBean) {
        this.modularStyle = modularStyle;
        this.homeHeadBean = homeHeadBean;

        eachLineNum =  homeHeadBean.getEachLineIcon();     //每行图标的数量名字是存储数量，功能是判断每行显示多少个图标
        // Style 0 appends one row and does not call clean, so each call adds to what is already in
        // the container.
        if (modularStyle == 0) {
            LinearLayout llShowInCenter = new LinearLayout(getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llShowInCenter.setLayoutParams(lp);
            llShowInCenter.setGravity(Gravity.CENTER);

            setGridData(homeHeadBean.getIconList());
        } else {
            clean();
            int page = homeHeadBean.getIconList().size();
            if (page > eachLineNum) {//图标数超过每行数量时分行显示
                int pages;
                // Ceiling division, e.g. 10 icons at 4 per row gives 10 / 4 = 2 with remainder 2,
                // so 3 rows.
                if (page % eachLineNum == 0) {
                    pages = page / eachLineNum;
                } else {
                    pages = (page / eachLineNum) + 1;
                }

                for (int i = 0; i < pages; i++) {
                    int endPage = eachLineNum * (i + 1);
                    // Clamps the last row, e.g. 10 icons at 4 per row: row i = 2 would end at 12,
                    // so it becomes subList(8, 10).
                    if (endPage >= homeHeadBean.getIconList().size()) {
                        endPage = homeHeadBean.getIconList().size();
                    }

                    this.setGridData(homeHeadBean.getIconList().subList(i * eachLineNum, endPage));
                }
            } else {
                this.setGridData(homeHeadBean.getIconList());
            }
        }
    }

    private void setGridData(List<QuickIconBean> list) {
        LinearLayout ll = new LinearLayout(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(lp);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        // Minimum tile width in pixels, e.g. 1080 / 4 = 270; tiles may grow beyond it.
        int i = DensityUtils.getScreenWidth(getContext()) / eachLineNum;
        for (QuickIconBean bean : list) {
            QuickItemView quickItemView = new QuickItemView(getContext());
            quickItemView.setMinimumWidth(i);
            quickItemView.setGravity(Gravity.CENTER);
            // Type 15 tiles show the coupon count, type 10 tiles the dynamic-message count and all
            // others 0. The store id is -1 when pageType is 1, otherwise the current store from
            // preferences.
            if(bean.getAdvertisementType()== 15){
                quickItemView.setIconData(bean,homeHeadBean.getCouponNum(),homeHeadBean.getSignPointNum(),pageType==1?-1: AppPreferences.getCurrentStoreId(defaultStyleLayout.getContext()));
            }else if(bean.getAdvertisementType() == 10){
                //导购icon
                quickItemView.setIconData(bean,homeHeadBean.getDynmaicNum(),homeHeadBean.getSignPointNum(),pageType==1?-1: AppPreferences.getCurrentStoreId(defaultStyleLayout.getContext()));
                quickItemView.setMGuideId(mGuideId);
                mGuidDynamicItemView = quickItemView;
            } else {
                quickItemView.setIconData(bean, 0,homeHeadBean.getSignPointNum(),pageType==1?-1: AppPreferences.getCurrentStoreId(defaultStyleLayout.getContext()));
            }
            ll.addView(quickItemView);
        }
        // Each call appends one horizontal row to the container.
        defaultStyleLayout.addView(ll);
    }


    public void clean() {
        defaultStyleLayout.removeAllViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDynamicNum(ErrorEvent event) {
        if (mGuidDynamicItemView != null) {
            // The stored count is lowered by one and written back to the bean as a string, e.g. 3
            // becomes "2", then passed to the guide tile.
            int j = homeHeadBean.getDynmaicNum() - 1;
            homeHeadBean.setDynmaicNum("" + j);
            mGuidDynamicItemView.changeDynamicNum(j);
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setMGuideId(int mGuideId) {
        // Stored as text, e.g. 0 becomes "0", and passed to guide tiles as their fallback link.
        this.mGuideId = ""+mGuideId;
    }
}
