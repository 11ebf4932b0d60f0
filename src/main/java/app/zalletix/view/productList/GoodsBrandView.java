/*
 * Shows brand classes in a RecyclerView by driving a list-style GoodsBrandAdapter through a thin
 * RecyclerView.Adapter. Each item is a FrameLayout shell: its content comes from the list
 * adapter's getView, and the item count from its getCount. setBrandData and reset change the list
 * adapter's models, then notify the wrapper, which rebinds every row.
 */
package app.zalletix.view.productList;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.zalletix.model.javabean.productList.GoodsBrandBean;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Brand tab of the goods classes: one row per brand class (GoodsBrandAdapter's rows) in the given
 * RecyclerView; a tapped brand is posted as BrandMessageEvent(1, brand).
 */
public class GoodsBrandView {

    private final GoodsBrandAdapter brandAdapter;
    /**
     * The wrapper is what the RecyclerView actually sees; it holds no data of its own.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public GoodsBrandView(Activity activity, RecyclerView recyclerView) {
        brandAdapter = new GoodsBrandAdapter(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's tag is cast to the brand type and posted with state 1.
                EventBus.getDefault().post(new BrandMessageEvent(1, (GoodsBrandBean.BrandList) v.getTag()));
            }
        });
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FrameLayout row = (FrameLayout) holder.itemView;
                // The shell's current child is handed back as convertView so the list adapter can
                // reuse it. If a different view is returned, it replaces the shell's content.
                View content = brandAdapter.getView(position, row.getChildCount() > 0 ? row.getChildAt(0) : null, row);
                if (content.getParent() != row) {
                    row.removeAllViews();
                    row.addView(content);
                }
            }

            @Override
            public int getItemCount() {
                return brandAdapter.getCount();
            }
        };
        // Rows stack vertically in a linear list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /** Empties the list before a reload. */
    public void reset() {
        brandAdapter.setModels(null);
        adapter.notifyDataSetChanged();
    }

    /** Shows the brand classes of a page: appended to the list when append, else replacing it. */
    public void setBrandData(List<GoodsClassBrandBean.GoodsBrandBean> brandClasses, boolean append, int total) {
        if (append) {
            // Appending adds to the list adapter's existing model list in place, e.g. 10 classes
            // plus a page of 10 gives 20 rows.
            brandAdapter.getModels().addAll(brandClasses);
        } else {
            brandAdapter.setModels(brandClasses);
        }
        adapter.notifyDataSetChanged();
    }
}
