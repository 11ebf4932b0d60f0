/*
 * Binds branch-store records to list rows that show an optional image, a sale-activity label, the
 * name, the address and an optional distance. The constructor's context, together with three
 * flags, decides what a tap does. In coupon-list mode, a tap returns the store to the caller. In
 * scan-pay mode, it returns a ScanStoreModel to StoreSelectActivity. Otherwise it opens a store
 * dialog and may post an event. The coupon flag is checked first, so it wins over scan-pay when
 * both are set.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.event.KeyValueEvent;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.productList.scanerbuy.model.ScanStoreModel;
import app.zalletix.view.productList.scanerbuy.view.StoreSelectActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.util.distance.DistanceFormatter;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class SubbranchAdapter extends U1CityAdapter<SubbranchInfoBean>{
    /**
     * Used both for analytics and as the activity that receives results or is finished in onClick.
     */
    Context context;
    private DisplayImageOptions imageOptions = ImageOptionsFactory.create(R.drawable.empty_image_shop);
    /**
     * Defaults to true. When false, the distance view is hidden.
     */
    private boolean hasLocation = true;
    /**
     * When true, a tap hands the store back to the opening screen instead of navigating on.
     */
    private boolean isFromCouponGoodsList = false;
    /**
     * In scan-pay mode rows skip image loading and prefix the distance, and a tap hands a
     * ScanStoreModel back.
     */
    private boolean isScanPay = false;

    public SubbranchAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setIsFromCouponList(boolean isFromCouponGoodsList){
        this.isFromCouponGoodsList = isFromCouponGoodsList;
    }
    public void setHasLocation(boolean hasLocation){
        this.hasLocation = hasLocation;
    }
    /**
     * The scan-pay flag can only be switched on. No method turns it back off.
     */
    public void setIsScanPay() {
        this.isScanPay = true;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null) {
            view = inflater.inflate(R.layout.item_more_subbranch,null);
        }
        // Stores the position for the single listener shared by all rows.
        view.setTag(R.id.tag_position, i);
        view.setOnClickListener(onClickListener);
        ImageView iv = (ImageView) ViewHolderUtils.get(view, R.id.iv_subbranch_image);
        TextView tvName = (TextView) ViewHolderUtils.get(view, R.id.tv_subbranch_name);
        TextView tvAddress = (TextView) ViewHolderUtils.get(view, R.id.tv_subbranch_address);
        TextView tvDistance = (TextView) ViewHolderUtils.get(view, R.id.tv_subbranch_distance);
        TextView tvActivity = (TextView) ViewHolderUtils.get(view, R.id.tv_subbranch_activity);
        TextView tvNearestTag = (TextView) ViewHolderUtils.get(view, R.id.mNearestTag);

        //获取门店信息
        SubbranchInfoBean SubbranchInfoBean = getItem(i);
        // In scan-pay mode the image is neither loaded nor set visible, so its visibility comes
        // from the inflated layout.
        if(!isScanPay) {
            iv.setVisibility(View.VISIBLE);
            //加载门店图片
            String[] picList = SubbranchInfoBean.getPicUrl();
            // Only the first picture is shown, requested from buildUrl at size 300. With no
            // pictures, an empty URL makes the placeholder show.
            if(picList != null && picList.length > 0){
                String picUrl = ImageUrlUtils.buildUrl(App.getContext(),picList[0],300);
                ImageLoader.getInstance().displayImage(picUrl, R.drawable.list_loading_goods2, iv);
            }else{
                ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, iv);
            }
        }
        //设置门店特价活动
        if(SubbranchInfoBean.getSaleActivity() != null){
            tvActivity.setVisibility(View.VISIBLE);
        }else{
            tvActivity.setVisibility(View.GONE);
        }
        tvName.setText(SubbranchInfoBean.getStoreName());
        tvAddress.setText(SubbranchInfoBean.getAddress());
        // In scan-pay mode a fixed label is placed before the formatted distance; otherwise the
        // distance appears alone.
        if(hasLocation) {
            tvDistance.setText((isScanPay ? "距您" : "") + DistanceFormatter.format(SubbranchInfoBean.getDistance()));
            tvDistance.setVisibility(View.VISIBLE);
        }else{
            tvDistance.setVisibility(View.GONE);
        }
        return view;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);
            SubbranchInfoBean item = getItem(position);
            if(item != null) {
                //来自优惠劵商品列表选门店 点击门店后返回到来源界面
                if(isFromCouponGoodsList){
                    if(context instanceof BaseActivity){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The store is put into a bundle, and the bundle goes into the intent
                        // under the same "STORE" key. The receiver must read the bundle first,
                        // then the serializable inside it.
                        bundle.putSerializable("STORE",item);
                        intent.putExtra("STORE",bundle);
                        ((BaseActivity)context).setResult(0,intent);
                        ((BaseActivity)context).finishAnimation();
                    }
                }else {
                    // Logged for both scan-pay and default taps, but not for coupon-mode taps.
                    MobclickAgent.onEvent(context, "discoverBranchDetailEvent");

                    if (isScanPay) {
                        // A scan-pay tap only does something when the adapter was created with a
                        // StoreSelectActivity.
                        if (context instanceof StoreSelectActivity) {
                            ScanStoreModel model = new ScanStoreModel();
                            // The store id is a string and is converted to int. The coordinates,
                            // area code and picture list are read straight from the bean's fields.
                            model.setStoreId(NumberUtils.toInt(item.getStoreId()));
                            model.setStoreName(item.getStoreName());
                            model.setAddress(item.getAddress());
                            model.setDistance(item.getDistance());
                            model.setAreaCode(item.areaCode);
                            model.setCity(item.getCity());
                            model.setLat(item.lat);
                            model.setLng(item.lng);
                            model.setPicUrl(item.picUrl);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("storeModel", model);
                            // The model is nested in a bundle under "storeModel" and returned with
                            // result code 1000.
                            intent.putExtra("storeModel", bundle);
                            ((StoreSelectActivity) context).setResult(1000, intent);
                            ((StoreSelectActivity) context).finishAnimation();
                        }
                    } else {
                        // Opens the store dialog with the store id converted to int, using the
                        // activity resolved from the adapter's context.
                        BusinessCommon.showOpenStoreDialog(BusinessCommon.getActivityFromContext(context), NumberUtils.toInt(item.getStoreId()));
                        // An event is posted only when App holds a non-empty addressSelect, and
                        // that value becomes its key.
                        if (!StringUtils2.isEmpty(App.getContext().addressSelect)) {
                            KeyValueEvent ke = new KeyValueEvent();
                            ke.setKey("" + App.getContext().addressSelect);
                            EventBus.getDefault().post(ke);
                        }
                    }
                }
            }
        }
    };
}
