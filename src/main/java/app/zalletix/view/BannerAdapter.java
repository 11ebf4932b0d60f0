/*
 * Pager adapter that builds one ImageView per banner at a fixed height and scale type, loads the
 * picture into it and attaches a tap handler. The mode decides what a tap does: picture mode hands
 * the whole list and the position to a magnifier, and any other mode passes the banner to
 * PageNavigator. Pages are added to and removed from the pager container directly, and each view
 * is its own page key.
 */
package app.zalletix.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages banner pictures at a fixed height. A tap on a banner follows its link; in picture mode
 * (mode 1, product pictures) it opens the pictures full screen from the tapped one.
 */
public class BannerAdapter extends PagerAdapter {

    private static final int MODE_PICTURES = 1;

    private final Context context;
    /**
     * Starts empty, so getCount is 0 before any data arrives. setBanners copies the given list,
     * while the long constructor keeps the caller's list itself.
     */
    private ArrayList<BaseModel> banners = new ArrayList<>();
    private final int height;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * Stays 0 unless the long constructor sets it, so the short constructor always gives link
     * mode.
     */
    private int mode;

    public BannerAdapter(Context context, int height) {
        this.context = context;
        this.height = height;
    }

    public BannerAdapter(Context context, ArrayList<BaseModel> banners, int height, ImageView.ScaleType scaleType, int mode) {
        this.context = context;
        this.banners = banners;
        this.height = height;
        this.scaleType = scaleType;
        this.mode = mode;
    }

    public void setBanners(List<BaseModel> banners) {
        this.banners = new ArrayList<>(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the very view it adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        // The height is fixed for the whole adapter, and the width fills the pager.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        final BaseModel banner = banners.get(position);
        ImageLoader.getInstance().display(banner.getPicUrl(), R.drawable.ic_img_default, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == MODE_PICTURES) {
                    MagnifyImageSaveTool magnifier = new MagnifyImageSaveTool();
                    // The whole list and the tapped position are handed over so the magnifier
                    // opens at that picture.
                    magnifier.setDatas(context, banners, position);
                    magnifier.setShowDown(imageView);
                } else {
                    // In link mode the context must be a BaseActivity, or this cast fails.
                    PageNavigator.handleBannerLink((BaseActivity) context, banner);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
