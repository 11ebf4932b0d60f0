/*
 * Shows a cart in a dialog at the bottom of the screen: a swipe list of ItemServiceTipsBean rows,
 * each with a quantity box and a swipe-out delete item. initView registers the dialog on EventBus,
 * binds the views and builds the list and adapter in initSubView. initData then fills ten sample
 * entries. The clear-cart view opens a RechargeDialog whose confirm callback empties the adapter.
 * EventBus registration is undone when the window detaches.
 */
package app.zalletix.view.dailog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.event.IntValueEvent;
import app.zalletix.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.view.customView.EditNumEditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;
import com.sylarix.module.swipemenulistview.SwipeMenu;
import com.sylarix.module.swipemenulistview.SwipeMenuCreator;
import com.sylarix.module.swipemenulistview.SwipeMenuItem;
import com.sylarix.module.swipemenulistview.SwipeMenuListView;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SmallCartDialog extends BaseDialog {
    private Context context;
    private U1CityAdapter<ItemServiceTipsBean> adapter;
    @Bind(R.id.mListView)
    PullToRefreshSwipeListView mListView;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    private List<ItemServiceTipsBean> list = new ArrayList<>();

    public SmallCartDialog(Activity context) {
        super(context, R.layout.small_cart_dialog);
        this.context = context;
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // EventBus requires at least one @Subscribe method on a registered object; onMessageEvent
        // provides it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The adapter is created here, and requestData calls notifyDataSetChanged on it, so
        // initView has to run before initData.
        initSubView();
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    private void requestData() {
        // Adds ten entries whose titles end in 0 to 9 and which share one subtitle string. The
        // subtitle is later shown as the price.
        for (int i = 0; i < 10; i++) {
            ItemServiceTipsBean itemServiceTipsBean = new ItemServiceTipsBean("斯蒂芬森分" + i, "12323");
            list.add(itemServiceTipsBean);
        }
        // The adapter wraps this same list, so one notification after the loop shows all ten rows.
        adapter.notifyDataSetChanged();
    }


    public void initSubView() {
        // Turns off pull-to-refresh in both directions; the wrapper serves only as a list
        // container.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        SwipeMenuListView listView = mListView.getRefreshableView();

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu, int position) {
                // Each row gets exactly one menu item, so the only index the menu click listener
                // sees is 0.
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                // set item background
                deleteItem.setBackground(R.color.payfor_success_tv_c);
                // set item width
                deleteItem.setWidth(DensityUtils.dip2px(context, 90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(15);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };


        listView.setMenuCreator(creator);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks at positions past the end of the data list are ignored.
                if (position < list.size()) {
                    ToastUtil.showToast(context, position + "");
                }

            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Index 0 is the single delete item; it only shows a toast and leaves the list
                // unchanged.
                switch (index) {
                    case 0:
                        ToastUtil.showToast(context, "delete" + position);
                        break;
                }

                return false;
            }
        });

        // Built over the field list, so rows reflect whatever requestData adds to it.
        adapter = new U1CityAdapter<ItemServiceTipsBean>(context, list);
        adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
            @Override
            public View onGetView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused and only inflated when none is given.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_info, null);
                }

                final ItemServiceTipsBean bean = list.get(position);
                TextView tv_goodname = (TextView) ViewHolderUtils.get(convertView, R.id.tv_goodname);
                TextView tv_no_vip_price = (TextView) ViewHolderUtils.get(convertView, R.id.tv_no_vip_price);
                TextView tv_invalidate_num = (TextView) ViewHolderUtils.get(convertView, R.id.tv_invalidate_num);
                EditNumEditText goods_num_eet = (EditNumEditText) ViewHolderUtils.get(convertView, R.id.goods_num_eet);
                // The quantity text cannot be typed into, so it changes only through the control's
                // increase and reduce actions.
                goods_num_eet.getEditNumEt().setEnabled(false);
                // Every bind resets the count to 1, so a recycled row never shows another row's
                // quantity.
                goods_num_eet.setText("1");
                tv_goodname.setText(bean.getItemServiceTtile());
                tv_no_vip_price.setText("¥" + bean.getItemServiceSubTtile());
                goods_num_eet.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
                    @Override
                    public void onDisReduce(boolean isDisReduce) {

                    }

                    @Override
                    public void onDisInCrease(boolean isDisInCrease) {

                    }

                    @Override
                    public void onIncreaseNumClick(EditText editText, int num) {

                    }

                    @Override
                    public void onReduceNumClick(EditText editText, int num) {
                        // Reducing from 1 gives num 0. The toast appears and the box is put back
                        // to "1", so the quantity never goes below 1.
                        if (num < 1) {
                            ToastUtil.showToast(context, "亲，商品不能再减少了哦~");
                            editText.setText("1");
                        }
                    }

                });
                return convertView;
            }
        });
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.tv_clear_cart)
    public void onClick() {
        // The cast holds because the only constructor takes an Activity.
        RechargeDialog rechargeDialog = new RechargeDialog((Activity) context, R.style.TotalBuildDialog);
        rechargeDialog.setMyClick(new RechargeDialog.MyClick() {
            @Override
            public void toClickSave() {
                // Runs only when the user confirms in the RechargeDialog, so a cancel leaves the
                // cart as it is.
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
        });
        rechargeDialog.show();
        rechargeDialog.setTv_hit("确定要清空购物车的所有商品?");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The check avoids unregistering an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives IntValueEvent posts while registered; the body does nothing.
     */
    @Subscribe
    public void onMessageEvent(IntValueEvent event) {

    }


}
