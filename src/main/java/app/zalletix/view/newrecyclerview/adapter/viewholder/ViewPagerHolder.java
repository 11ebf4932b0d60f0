/*
 * Shows the image URLs of a BannerImageData as swipeable ViewPager pages. The constructor finds
 * the pager, gives it a fixed layout and attaches an adapter that starts with no pages. bindData
 * hands the bean to the adapter, which builds one centre-cropped ImageView per URL, loaded by
 * Glide, and notifies the pager. The pager then adds and removes those views itself through
 * instantiateItem and destroyItem.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.newrecyclerview.bean.BannerImageData;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerHolder {
    public ViewPager pager;
    private BaseDataBean<BannerImageData> bannerData;
    UPagerAdapter pagerAdapter;

    public ViewPagerHolder(View itemView) {
        pager = (ViewPager) itemView.findViewById(R.id.pager);
        // Height is a fixed 400 pixels. The pager's parent must
        // accept LinearLayout.LayoutParams.
        pager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        // The adapter starts with a null view list, so the pager shows no pages until bindData is
        // called.
        pagerAdapter = new UPagerAdapter(itemView.getContext());
        pager.setAdapter(pagerAdapter);

    }

    public void bindData(BaseDataBean<BannerImageData> data) {
        this.bannerData = data;
        pagerAdapter.setData(data);
    }

    class UPagerAdapter extends PagerAdapter {
        /**
         * Each page object is the ImageView itself, which is why isViewFromObject compares the two
         * with ==.
         */
        private List<View> imageViews;
        private Context context;

        /**
         * setData runs immediately, so data and its images list must not be null.
         */
        public UPagerAdapter(BaseDataBean<BannerImageData> data, Context context) {
            this.context = context;
            setData(data);
        }

        public UPagerAdapter(Context context) {
            this.context = context;
        }

        public void setData(BaseDataBean<BannerImageData> data) {
            // Every call builds new views. The old page objects are then missing from the list, so
            // getItemPosition returns POSITION_NONE for them and the pager drops them after
            // notifyDataSetChanged.
            imageViews = new ArrayList<>();
            // A URL list of three entries gives three pages, each with its own Glide load.
            for (String imageUrl : data.getData().getImages()) {
                ImageView imageView = new ImageView(context);
                Glide.with(context).load(imageUrl).centerCrop().into(imageView);
                imageViews.add(imageView);
            }
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return imageViews == null ? 0 : imageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // A view still in the list keeps its index as its position. Anything else, or any
            // object before the first setData, is reported as removed.
            int index = imageViews == null ? -1 : imageViews.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is both added to the container and returned as the page key.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }
    }
}
