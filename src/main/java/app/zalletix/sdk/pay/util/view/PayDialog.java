/*
 * Shows a full-width dialog pinned to the bottom of the window that lists payment methods, keeps
 * one selected, and reports it when the pay button is tapped. The constructor builds the views,
 * wires two throttled click streams, then sets the initial selection from the first method. Both
 * streams share mSelectPayMenthod: row taps update it, and pay taps pass it to the ToPayStart
 * listener and dismiss. The context must be a BaseActivity because both streams are cast to its
 * lifecycle binding, and setToPayStart must be called before the user taps pay.
 */
package app.zalletix.sdk.pay.util.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.OnlineRechargeBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class PayDialog extends Dialog {
    private View mRoot;
    @Bind(R.id.third_party_pay_elv)
    ExactlyListView mExLv;
    @Bind(R.id.pay_btn)
    TextView mPayBtn;
    private List<OnlineRechargeBean.PayMethod> methods = new ArrayList<>();
    private Context mContext;
    private ToPayStart toPayStart;

    public int getmSelectPayMenthod() {
        return mSelectPayMenthod;
    }

    /**
     * Method code used when the list is null or empty; the pay stream passes only values of 0 or
     * more.
     */
    private int mSelectPayMenthod = 2;
    private CommonAdapter<OnlineRechargeBean.PayMethod> mPayTypeAdapter;


    public PayDialog(@NonNull Context context, List<OnlineRechargeBean.PayMethod> methods) {
        super(context, R.style.mDialogShowStyle);
        mContext = context;
        this.methods = methods;
        // methods is assigned first because initView builds the adapter over this list.
        initView();
        initPayMethods();
    }

    private void initPayMethods() {
        if (methods != null && !methods.isEmpty()) {
            // Starts on the first method, the same row the adapter draws checked at position 0.
            mSelectPayMenthod = NumberUtils.parseInt(methods.get(0).getPayMethod());
        }
    }

    private void initView() {
        getWindow().setBackgroundDrawableResource(R.drawable.bg_normal_dialog);
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.pay_dialog_layout, null);
        setContentView(mRoot);
        // Binding must follow setContentView so the ids resolve inside the inflated layout, and
        // must precede initContent, which uses mExLv and mPayBtn.
        ButterKnife.bind(this);

        initContent();
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Stretches the window to the display width, e.g. 1080 pixels on a 1080-pixel-wide screen,
        // so the bottom dialog spans the screen.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    private void initContent() {
        mPayTypeAdapter = new CommonAdapter<OnlineRechargeBean.PayMethod>(mContext, R.layout.item_online_thirdpart_pay_list, methods) {
            @Override
            protected void convert(ViewHolder holder, OnlineRechargeBean.PayMethod payMethod, int position) {
                //加载logo
                ImageLoader.getInstance().display(payMethod.getPicUrl(), (ImageView) holder.getView(R.id.pay_logo_iv));
                holder.setText(R.id.pay_title_tv, payMethod.getTitle());
                // Row 0 is drawn checked to match the initial selection; later selections are
                // shown by togglePayTypeCheck.
                if (position == 0) {
                    holder.setChecked(R.id.pay_check_cb, true);
                }
            }
        };
        // Row taps within 500 ms of an accepted tap are dropped, and the subscription ends with
        // the activity's lifecycle.
        RxAdapterView.itemClicks(mExLv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(((BaseActivity)(mContext)).<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer position) {
                        togglePayTypeCheck(position);
                        // The selected code is read from the adapter item at the tapped position.
                        mSelectPayMenthod = NumberUtils.parseInt(mPayTypeAdapter.getItem(position).getPayMethod());
                    }
                });

        // Pay taps are limited to one per second and pass only when a code of 0 or more is
        // selected.
        RxView.clicks(mPayBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(((BaseActivity)(mContext)).<Void>bindToLifecycle())
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        return mSelectPayMenthod >= 0;
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // With no listener set, the tap is ignored and the dialog stays open.
                        if (toPayStart != null) {
                            toPayStart.toPay(mSelectPayMenthod);
                            dismiss();
                        }
                    }
                });

        mExLv.setAdapter(mPayTypeAdapter);
    }


    /**
     * Unchecks the box in every visible child row, then checks the one whose child index equals
     * position; nothing happens while the list has no children.
     */
    private void togglePayTypeCheck(int position) {
        if (mExLv.getChildCount() > 0) {
            for (int i = 0; i < mExLv.getChildCount(); i++) {
                ((CheckBox) ButterKnife.findById(mExLv.getChildAt(i), R.id.pay_check_cb)).setChecked(false);
            }
            ((CheckBox) ButterKnife.findById(mExLv.getChildAt(position), R.id.pay_check_cb)).setChecked(true);
        }
    }

    public void setToPayStart(ToPayStart toPayStart) {
        this.toPayStart = toPayStart;
    }


    /**
     * Receives the selected method code when the user confirms payment.
     */
    public interface ToPayStart{
        void toPay(int payMenthod);
    }
}
