/*
 * RecyclerView adapter that shows one privilege per item as an icon, a title and a summary. It
 * reads them from a list it holds by reference. Tapping an icon reports the item position to an
 * optional listener set through setOnItemClickListener.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.CurrentPrivilegeBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;

import java.util.List;

public class MPrivilegeAdapter extends RecyclerView.Adapter<MPrivilegeAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Stored as passed in, not copied. getItemCount reads its size, so it must not be null.
     */
    private List<CurrentPrivilegeBean> datas;

    public MPrivilegeAdapter(Context mContext, List<CurrentPrivilegeBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Looks up the three child views once per holder, so binding does no view searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iconIv;
        TextView nameTv;
        TextView contentTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.item_privilege_icon_iv);
            nameTv = (TextView) itemView.findViewById(R.id.item_privilege_icon_name_tv);
            contentTv = (TextView) itemView.findViewById(R.id.item_privilege_icon_content_tv);
        }
    }

    /**item 点击回调处理*/
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Can be set or replaced at any time. Handlers check for null when clicked, so a null listener
     * makes taps do nothing.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Inflates against the parent without attaching, so the RecyclerView can add the view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_privilege_icon, parent, false);
        // 实例化viewholder
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Shows a placeholder image until the icon at the picture URL loads.
        ImageLoader.getInstance().displayWithPlaceholder(datas.get(position).getPicUrl(), R.drawable.list_loading_goods2,holder.iconIv);
        StringUtils2.setText(holder.nameTv, datas.get(position).getTitle());
        StringUtils2.setText(holder.contentTv, datas.get(position).getSummary());

        // Only the icon is clickable. It reports the position this item had when it was bound.
        holder.iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
