/*
 * Shows a list of service tips in a full-width dialog at the bottom of the screen. The constructor
 * places the window and then calls init. initView binds the RecyclerView and gives it a vertical
 * layout manager, and initData attaches the adapter. setTipsData replaces the list, fixes the list
 * size when there are three or more tips, and refreshes the adapter. The adapter reads the
 * dialog's list field directly, so whatever setTipsData assigns is what it shows.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ItemServiceTipsBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CommodityDescriptionDialog extends BaseDialog {

    @Bind(R.id.dialog_content_desc_rv)
    RecyclerView dialogContentDescRv;

    private Context context;
    private ContentListAdapter adapter;
    /**
     * The list starts empty so the adapter reports zero items before setTipsData is called.
     */
    private List<ItemServiceTipsBean> list = new ArrayList<>();

    public CommodityDescriptionDialog(Activity context) {
        super(context, R.layout.dialog_commodity_desc);
        // The context is kept for the layout manager, item inflation and the screen metrics used
        // in setTipsData.
        this.context = context;

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // init runs after the context is stored, because initView builds its layout manager from
        // that context.
        init();
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialogContentDescRv.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        super.initData();

        adapter = new ContentListAdapter();
        dialogContentDescRv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) { }

    @OnClick(R.id.dialog_close_iv)
    public void onClick() {
        dismiss();
    }

    /**
     * Callers must pass a non-null list, since size() is called on it. The adapter and the
     * RecyclerView have to be set up by initData and initView before this is called.
     */
    public void setTipsData(List<ItemServiceTipsBean> list) {
        this.list = list;

        // With three or more tips the list is set to the screen width and a fixed 225dp height. At
        // a density of 2.0 that is about 450 px. Fewer tips leave the current size unchanged,
        // including a size fixed by an earlier call.
        if(list.size() >= 3) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = DensityUtils.dip2px(context, 225.0F);

            ViewGroup.LayoutParams layoutParams = dialogContentDescRv.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;
            dialogContentDescRv.setLayoutParams(layoutParams);
        }

        adapter.notifyDataSetChanged();
    }

    class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated without a parent, so the layout params on its root are not
            // applied from the XML.
            View view = LayoutInflater.from(context).inflate(R.layout.item_commodity_desc, null);

            return new DescItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DescItemViewHolder itemViewHolder = (DescItemViewHolder) holder;
            // position is always below getItemCount, so it indexes the current list.
            ItemServiceTipsBean bean = list.get(position);
            itemViewHolder.descSubTitleView.setText(bean.getItemServiceSubTtile());
            itemViewHolder.descTitleView.setText(bean.getItemServiceTtile());

        }

        @Override
        public int getItemCount() {
            // A null list is reported as zero rows.
            return list == null ? 0 : list.size();
        }

        class DescItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView labelIconView;
            private TextView descTitleView;
            private TextView descSubTitleView;

            public DescItemViewHolder(View itemView) {
                super(itemView);
                labelIconView = (ImageView) itemView.findViewById(R.id.desc_icon_iv);
                descTitleView = (TextView) itemView.findViewById(R.id.desc_item_title_tv);
                descSubTitleView = (TextView) itemView.findViewById(R.id.desc_item_sub_title_tv);
            }
        }
    }
}
