/*
 * Shows scanned product details as a two-column grid in a full-width bottom dialog. Each
 * ProDetailBean is copied into a GoodsBean for GoodsAdapter, and setItemList swaps in a new set of
 * items and refreshes the grid. When the dialog is dismissed, whichever host scanner activity
 * opened it is told to resume its barcode view.
 */
package app.zalletix.view.productList.scanerbuy.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.zalletix.R;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.view.GoodsAdapter;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.BaseDialog;
import com.sylarix.module.widget.HeadableGridView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDisplayDialog extends BaseDialog {

    private HeadableGridView gridView;
    private GoodsAdapter adapter;
    /**
     * Holds the very list object passed to the constructor, so the clear and addAll in setItemList
     * change the caller's list too.
     */
    List<ProDetailBean> list = new ArrayList<>();
    /**
     * Adapter data built from list by fillGoodsList, refilled in place so the object handed to
     * GoodsAdapter stays the same.
     */
    private List<GoodsBean> tempList = new ArrayList<>();

    private Context context;

    @Bind(R.id.pullToRefreshRecyclerView)
    PullToRefreshHeadableGridView pullToRefreshRecyclerView;

    public GoodsDisplayDialog(Activity context, List<ProDetailBean> list) {
        super(context, R.layout.dialog_goods_display);

        this.context = context;
        this.list = list;

        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        init();
    }


    public void setItemList(List<ProDetailBean> list) {

        // A null or empty list is ignored and the current items stay shown; otherwise adapter must
        // already have been created by initView.
        if (list != null && list.size() > 0) {

            this.list.clear();
            this.list.addAll(list);

            fillGoodsList();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Rebuilds tempList with one GoodsBean per ProDetailBean, in the same order. Several fields
     * become strings by concatenation with an empty string, so a store id of 12 becomes "12".
     */
    private void fillGoodsList() {
        tempList.clear();

        for (ProDetailBean detailBean : list) {
            GoodsBean bean = new GoodsBean();

            bean.setStoreId(detailBean.getStoreId()+"");
            bean.setLocalItemId(detailBean.getLocalItemId());
            bean.setItemStatus(detailBean.getItemStatus());
            bean.setIsPreSale(detailBean.getIsPreSale());
            bean.setSaleNum(detailBean.getSaleNum()+"");
            bean.setPrice(detailBean.getPrice());
            bean.setMemberPrice(detailBean.getMemberPrice());
            bean.setTitle(detailBean.getTitle());
            bean.setLikeNum(detailBean.getLikeNum()+"");
            bean.setHasLike(detailBean.getHasLike()+"");
            bean.setStoreCount(detailBean.getStoreCount()+"");
            bean.setPicUrl(detailBean.getPicUrl());
            tempList.add(bean);
        }
    }

    @Override
    public void initView() {
        super.initView();

        ButterKnife.bind(this);

        gridView = pullToRefreshRecyclerView.getRefreshableView();

        gridView.setNumColumns(2);

        fillGoodsList();

        // The adapter is created after tempList is filled, so the grid shows the initial items at
        // once.
        adapter = new GoodsAdapter((Activity) context, tempList);

        gridView.setAdapter(adapter);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Runs on every dismissal, whether by the close icon or otherwise, restarting
                // scanning in whichever host activity opened the dialog.
                if (context instanceof ScannerCameraActivity) {
                    ((ScannerCameraActivity) context).resumeBarCodeView();
                }
                if (context instanceof CaptureActivity) {
                    ((CaptureActivity) context).resumeBarCodeView();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Bound by the generated ViewBinder to the close icon; dismissing runs the listener set in
     * initView.
     */
    @OnClick(R.id.dialog_close_iv)
    public void onClick() {
        dismiss();
    }
}
