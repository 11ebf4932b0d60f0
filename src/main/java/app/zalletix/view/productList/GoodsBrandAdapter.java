/*
 * A two-level adapter for brand classes. Each outer row shows a class name and an ExactlyGridView
 * of brand logos, filled by a new BrandAdapter. BrandAdapter writes its position, the class name,
 * the class id and the show-more flag into each BrandList, then sets that bean as the tag of the
 * clickable cell, so the shared click listener can read them. The grid layout assumes four cells
 * per row, with room for sixteen. When show-more is "1", cell 15 shows a "more" icon instead of a
 * brand logo.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productList.GoodsBrandBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.List;

public class GoodsBrandAdapter extends U1CityAdapter {
    private final LayoutInflater inflaters;
    private View.OnClickListener clickListener;
    private Context context;
    public GoodsBrandAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        inflaters = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsBrandBean item = (GoodsBrandBean) getItem(position);
        if (convertView == null)
            convertView = inflaters.inflate(R.layout.item_goods_brand, null);
        View mTopView = ViewHolderUtils.get(convertView, R.id.item_goods_fragment_new_line_v);
        TextView mTopTv = ViewHolderUtils.get(convertView, R.id.item_goods_fragment_new_title_tv);
        ExactlyGridView mGy = ViewHolderUtils.get(convertView, R.id.item_goods_fragment_new_gv);

        String brandName = item.getBrandClassName();
        StringUtils2.setText(mTopTv, brandName);

        // A new inner adapter is made on every bind, so a recycled row never keeps the previous
        // class's name, flag or id. It is read back on the next line to give it the brand list.
        mGy.setAdapter(new BrandAdapter(brandName, item.getIsShowMore() , item.getBrandClassId()));
        BrandAdapter mBrandAdapter = (BrandAdapter) mGy.getAdapter();

        List<GoodsBrandBean.BrandList> brandList = item.getBrandList();
        // The top line is shown only when the class has at least one brand.
        if (brandList != null && brandList.size() != 0) {
            mTopView.setVisibility(View.VISIBLE);
        } else {
            mTopView.setVisibility(View.GONE);
        }
        if (mBrandAdapter != null) {
            mBrandAdapter.setData(brandList);
        }
        return convertView;
    }

    class BrandAdapter extends U1CityAdapter {
        private String other ;
        private String isShowMore ;
        private String firstClassId;

        public BrandAdapter(String other, String isShowMore , String firstClassId) {
            super(GoodsBrandAdapter.this.context);
            this.other = other;
            this.isShowMore = isShowMore;
            this.firstClassId = firstClassId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = inflaters.inflate(R.layout.item_category, null);
            GoodsBrandBean.BrandList brandList = (GoodsBrandBean.BrandList) getItem(position);
            // The bean is updated again on every bind, so the tag always matches the grid cell it
            // is shown in.
            brandList.setPosition(position);
            brandList.setOtherTag(other);
            brandList.setFirstClassId(firstClassId);
            brandList.setShowMore(isShowMore);

            String brandLogo = brandList.getBrandLogo();

            View mLineTopView = ViewHolderUtils.get(convertView, R.id.item_goods_fragment_top_line);
            View mLineRightView = ViewHolderUtils.get(convertView, R.id.item_goods_fragment_right_line);
            RelativeLayout mRightLl = ViewHolderUtils.get(convertView, R.id.item_goods_fragment_right_ll);
            mRightLl.setTag(brandList);
            mRightLl.setOnClickListener(clickListener);
            ImageView mLogoIv = ViewHolderUtils.get(convertView, R.id.item_goods_fragment_right_logo_iv);
            mLogoIv.setTag(R.id.item_goods_fragment_right_logo_iv, position);

            // Each cell is a quarter of the screen width, for example 270 px on a 1080 px screen.
            int width = DensityUtils.getScreenWidth(context) / 4;

            ViewGroup.LayoutParams topLineParams = mLineTopView.getLayoutParams();

            topLineParams.height = 1;//固定1px高度
            // Positions 3, 7, 11 and 15 end the first four rows of four, so their right divider is
            // hidden.
            if (3 == position || 7 == position || 11 == position || 15 == position) {
                mLineRightView.setVisibility(View.GONE);
            } else {
                mLineRightView.setVisibility(View.VISIBLE);
            }

            int itemCount = getCount();
            if (itemCount - 1 == position && itemCount % 4 != 0) {
                topLineParams.width = width - 12;
            } else {
                topLineParams.width = width;
            }
            mLineTopView.setLayoutParams(topLineParams);

            if (15 == position && "1".equals(isShowMore)) {
                //设置为更多
                brandList.setPosition(position);
                mLogoIv.setImageResource(R.drawable.goods_ic_more);
            } else {
                // Other cells load the brand logo resized to 400, with a loading placeholder until
                // the image arrives.
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getResizedUrl(context, brandLogo, 400), R.drawable.list_loading_goods2, mLogoIv);
            }
            return convertView;
        }
    }


}
