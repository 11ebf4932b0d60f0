/*
 * Binds recommended stores into two-column grid cells: each cell shows a store background image, a
 * round logo and the store name, and tapping the background opens the store dialog. The background
 * size is recomputed from the screen width on every bind so that two cells fit side by side.
 * MonthlyGridView feeds it at most eight stores.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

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
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.utils.image.DisplayOptionsFactory;
import com.widget.RoundedImageView;
import com.widget.irecyclerview.BaseViewHolder;
import com.widget.irecyclerview.RecycleBaseAdapter;

public class MonthlyGridAdapter extends RecycleBaseAdapter<SalerModel> {

    /**
     * roundOption is used for the logo and option for the background image.
     */
    private DisplayImageOptions roundOption = DisplayOptionsFactory.createDisplayOptions(R.drawable.ic_no_picture);
    private DisplayImageOptions option = DisplayOptionsFactory.createDisplayOptions(R.drawable.store_with_logo_iv_bg);


    public MonthlyGridAdapter(Context context) {
        super(context, R.layout.item_tradingarea_grid_store);
    }

    @Override
    public void convertViewHolder(BaseViewHolder holder, final SalerModel saler) {
        ImageView ivStoreBg = (ImageView) holder.getView(R.id.mIvStoreBg);
        RoundedImageView rivLogo = (RoundedImageView) holder.getView(R.id.mRivStoreLogo);
        TextView tvTitle = (TextView) holder.getView(R.id.mTvStoreTitle);
        // An empty store name leaves the title TextView's current text as it was.
        if (!StringUtils2.isEmpty(saler.getStoreName())) {
            tvTitle.setText(saler.getStoreName());
        }

        int screenWidth = DensityUtils.getScreenWidth(mContext);
        // Splits the screen width, minus 45dp of spacing, into two columns, and the height is half
        // the width; on a 1080px screen at density 3, 45dp is 135px, giving width (1080-135)/2 =
        // 472 and height 236.
        int itemWidth = (screenWidth - DensityUtils.dip2px(mContext, 45.0F)) / 2;
        int itemHeight = itemWidth / 2;

        ViewGroup.LayoutParams layoutParams = ivStoreBg.getLayoutParams();
        layoutParams.height = itemHeight;
        layoutParams.width = itemWidth;
        ivStoreBg.setLayoutParams(layoutParams);

        ImageLoader.getInstance().displayImage(saler.getStoreUrl(), ivStoreBg, option);
        ImageLoader.getInstance().displayImage(saler.getStoreLogo(), rivLogo, roundOption);
        ivStoreBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context is cast to Activity, and the string store id is parsed
                // with NumberUtils.parseInt.
                BusinessCommon.showOpenStoreDialog((Activity) mContext, NumberUtils.parseInt(saler.getStoreId()));
            }
        });
    }
}
