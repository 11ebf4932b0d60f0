/*
 * Applies a fixed set of pull-to-refresh settings to a given RefreshLayout and returns that same
 * layout. configure first sets colors, drag behaviour, heights and feature switches. It then
 * attaches an empty multi-purpose listener and classic header and footer views built from the
 * context. Last, it issues the auto-refresh, auto-load and finish calls in sequence. warmUp only
 * constructs a SmartRefreshInitializer and discards it, so any effect comes from that constructor.
 */
package com.sylarix.businessframe.refresh.smart;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.sylarix.businessframe.R;

class SmartRefreshConfig {
    public static void warmUp() {
        new SmartRefreshInitializer();
    }

    RefreshLayout configure(Context context, RefreshLayout layout) {
        //设置主题（刷新头、加载脚的背景颜色、字体颜色）
        layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        //设置下拉阻尼
        layout.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果  阻尼效果越小 阻力越大
        //设置回弹动画持续时间
        layout.setReboundDuration(300);
        //头部和脚部最大拉动高度,为刷新头/脚高度的倍数
        layout.setHeaderMaxDragRate(2);
        // With a header or footer height of 100, a rate of 2 lets it be dragged to 200.
        layout.setFooterMaxDragRate(2);
        //刷新头/脚高度
        layout.setHeaderHeight(100);
        // The header and footer heights are each set twice to 100. The Px calls run second, so
        // editing only the first call of each pair may show no change.
        layout.setHeaderHeightPx(100);
        layout.setFooterHeight(100);
        layout.setFooterHeightPx(100);
        //设置是否启用下拉刷新功能
        layout.setEnableRefresh(true);
        //设置是否启用上拉加载功能
        layout.setEnableLoadmore(true);
        //设置是否开启自动加载
        layout.setEnableAutoLoadmore(true);
        //设置是否启用纯滚动模式
        layout.setEnablePureScrollMode(false);
        //是否启用越界回弹
        layout.setEnableOverScrollBounce(true);
        //是否在加载完成时滚动内容
        layout.setEnableScrollContentWhenLoaded(true);
        //是否启用Header跟随内容
        layout.setEnableHeaderTranslationContent(true);
        //是否启用Footer跟随内容
        layout.setEnableFooterTranslationContent(true);
        //内容不满一页时是否可以上拉加载
        layout.setEnableLoadmoreWhenContentNotFull(true);
        //是否完全禁止HeaderView 刷新时候对内容的操作
        layout.setDisableContentWhenRefresh(false);
        //是否完全禁止FooterView 加载时候对内容的操作
        layout.setDisableContentWhenLoading(false);
        //设置多功能监听器
        layout.setOnMultiPurposeListener(new SimpleMultiPurposeListener());
        // Both views are built from the given context, so configure needs the context the layout
        // lives in.
        layout.setRefreshHeader(new ClassicsHeader(context));//设置HeaderView（经典样式）
        layout.setRefreshFooter(new ClassicsFooter(context));//设置FooterView（经典样式）
        // The auto calls are issued before the finish calls. The 400 and 3000 overloads delay
        // their effect by that many milliseconds, and the false overloads mark the refresh or load
        // as failed.
        layout.autoRefresh();//触发自动刷新
        layout.autoLoadmore();//触发自动加载
        layout.autoRefresh(400);//触发自动刷新,带有的延迟时长
        layout.autoLoadmore(400);//触发自动加载,带有的延迟时长
        layout.finishRefresh();//完成刷新
        layout.finishLoadmore();//完成加载
        layout.finishRefresh(3000);//完成刷新,带有的延迟时长
        layout.finishLoadmore(3000);//完成加载,带有的延迟时长
        layout.finishRefresh(false);//完成刷新，标记为失败
        layout.finishLoadmore(false);//完成加载，标记为失败
        // The same instance passed in is returned, so callers can chain on it.
        return layout;
    }
}
