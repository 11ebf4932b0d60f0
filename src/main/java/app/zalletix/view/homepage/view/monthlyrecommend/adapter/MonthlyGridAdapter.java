/*
 * Binds store cards into a recycler grid through `RecycleBaseAdapter`, one `SalerModel` per
 * `item_tradingarea_grid_store` item. Each card gets a title, a background image sized to half the
 * usable screen width at a 2:1 ratio, a rounded logo, and a click on the background that opens the
 * store dialog.
 */
package app.zalletix.view.homepage.view.monthlyrecommend.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.utils.image.DisplayOptionsFactory;
import com.widget.RoundedImageView;
import com.widget.irecyclerview.BaseViewHolder;
import com.widget.irecyclerview.RecycleBaseAdapter;

public class MonthlyGridAdapter extends RecycleBaseAdapter<SalerModel> {

    /**
     * Placeholder options for the logo.
     */
    private DisplayImageOptions roundOption =
            DisplayOptionsFactory.createDisplayOptions
                    (R.drawable.ic_no_picture);

    /**
     * Placeholder options for the background image.
     */
    private DisplayImageOptions option =
            DisplayOptionsFactory.createDisplayOptions
                    (R.drawable.store_with_logo_iv_bg);

    public MonthlyGridAdapter(Context context) {
        super(context, R.layout.item_tradingarea_grid_store);
    }

    @Override
    public void convertViewHolder(BaseViewHolder baseViewHolder, final SalerModel model) {

        ImageView storeBgIv =
                (ImageView) baseViewHolder.getView(R.id.mIvStoreBg);
        RoundedImageView storeLogoIv = (RoundedImageView) baseViewHolder.getView(R.id.mRivStoreLogo);
        TextView storeTitleTv = (TextView) baseViewHolder.getView(R.id.mTvStoreTitle);

        // A blank name leaves the text view unchanged, so it keeps whatever text it already had.
        if (!StringUtils2.isBlank(model.getStoreName())) {
            storeTitleTv.setText(model.getStoreName());
        }

        // Worked example: a 1080 px screen at density 3 gives 1080 − 135 = 945, so `w` = 472 and
        // the background is 472 × 236 px.
        int screenWidth = DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 45.0F);
        int w = screenWidth / 2;

        ViewGroup.LayoutParams storeLayoutParam = storeBgIv.getLayoutParams();
        storeLayoutParam.height = w / 2;
        storeLayoutParam.width = w;
        storeBgIv.setLayoutParams(storeLayoutParam);

        ImageLoader.getInstance().displayImage(model.getStoreUrl(), storeBgIv, option);
        //设置logo
        ImageLoader.getInstance().displayImage(model.getStoreLogo(), storeLogoIv, roundOption);

        storeBgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context must be an `Activity`. The store id goes through
                // `Integer.parseInt`, which throws on non-numeric ids.
                BusinessCommon.showOpenStoreDialog((Activity) mContext, Integer.parseInt(model.getStoreId()));
            }
        });

    }
}
