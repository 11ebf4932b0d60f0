/*
 * Shows the caller's goods in a grid inside a dialog anchored to the bottom of the screen at full
 * width and content height. The constructor stores the activity and the list, sizes the window and
 * then calls init(). initView binds the layout, takes the inner HeadableGridView out of the
 * pull-to-refresh wrapper and attaches a GoodsAdapter over that same list. The close image, wired
 * through the generated binder, dismisses the dialog.
 */
package app.zalletix.view.dailog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.zalletix.R;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.view.GoodsAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.BaseDialog;
import com.sylarix.module.widget.HeadableGridView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDisplayDialog extends BaseDialog {
    private Context context;
    private GoodsAdapter adapter;
    private HeadableGridView gridView;
    @Bind(R.id.pullToRefreshRecyclerView)
    PullToRefreshHeadableGridView pullToRefreshRecyclerView;
    List<GoodsBean> list = new ArrayList<>();

    public GoodsDisplayDialog(Activity context, List<GoodsBean> list) {
        super(context, R.layout.dialog_goods_display);
        this.context = context;
        // Replaces the default empty list with the caller's list object before init() runs, so the
        // adapter built in initView works on the caller's list.
        this.list = list;
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The adapter goes on the refreshable inner grid, not on the pull-to-refresh wrapper.
        gridView = pullToRefreshRecyclerView.getRefreshableView();
        // The cast holds because the only constructor takes an Activity.
        adapter = new GoodsAdapter((Activity) context, list);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * This no-argument overload is the one the binder calls; onClick(View) above does nothing.
     */
    @OnClick(R.id.dialog_close_iv)
    public void onClick() {
        dismiss();
    }
}
