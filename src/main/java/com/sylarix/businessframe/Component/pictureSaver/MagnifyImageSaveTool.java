/*
 * Shows a list of picture models full screen in a popup. setDatas stores the context, list and
 * start index. setShowDown then builds a black frame holding a swiping pager, a page counter at
 * the top and a save label at the bottom right, and opens it below the anchor. Pages are created
 * on demand by the adapter, and tapping a page dismisses the popup. Saving loads the current
 * page's bitmap through the shared image loader, writes it to the gallery and reports the outcome
 * with a toast. setDatas must run before setShowDown, because the views are built from the stored
 * context.
 */
package com.sylarix.businessframe.Component.pictureSaver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.pictureSaver.AllPopupWindows;
import com.sylarix.androidframe.common.file.image.ImageUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;

import java.util.ArrayList;

/**
 * 全屏查看图片：左右翻页，点击图片关闭，“保存”按钮把当前图片存到相册。
 */
public class MagnifyImageSaveTool {

    private Context context;
    private ArrayList<BaseModel> pictures = new ArrayList<BaseModel>();
    private int startIndex;
    /**
     * Assigned at the end of setShowDown. Page click listeners read it only when tapped, which
     * happens after the popup is shown.
     */
    private AllPopupWindows popupWindow;

    public void setDatas(Context context, ArrayList<BaseModel> pictures, int startIndex) {
        this.context = context;
        // A null list becomes an empty one, so the adapter count and the counter text need no null
        // checks.
        this.pictures = pictures == null ? new ArrayList<BaseModel>() : pictures;
        this.startIndex = startIndex;
    }

    /**
     * Prefers the picture URL and falls back to the plain URL when the picture URL is null or
     * empty.
     */
    private static String urlOf(BaseModel model) {
        return !TextUtils.isEmpty(model.getPicUrl()) ? model.getPicUrl() : model.getUrl();
    }

    public void setShowDown(View anchor) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indexTv = new TextView(context);
        indexTv.setTextColor(Color.WHITE);
        // 16dp converted to pixels, for example 32 px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        indexTv.setPadding(pad, pad, pad, pad);
        root.addView(indexTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        TextView saveTv = new TextView(context);
        saveTv.setText("保存");
        saveTv.setTextColor(Color.WHITE);
        saveTv.setPadding(pad, pad, pad, pad);
        root.addView(saveTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().displayImage(urlOf(pictures.get(position)), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any tap on an image closes the whole viewer.
                        popupWindow.dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based, so position 2 of 5 pictures shows "3/5".
                indexTv.setText((position + 1) + "/" + pictures.size());
            }
        });
        // Clamps the start index into range. With 5 pictures, 7 becomes 4 and -1 becomes 0. With
        // none, min gives -1 and max lifts it back to 0.
        int index = Math.max(0, Math.min(startIndex, pictures.size() - 1));
        pager.setCurrentItem(index);
        // The text is set here because the pager fires no onPageSelected when it already sits on
        // the chosen page, as with index 0. An empty list shows no counter.
        indexTv.setText(pictures.isEmpty() ? "" : (index + 1) + "/" + pictures.size());
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pictures there is no current item to save.
                if (pictures.isEmpty()) {
                    return;
                }
                // Saves whichever page is visible at click time, not the start page.
                save(urlOf(pictures.get(pager.getCurrentItem())));
            }
        });
        // The popup is created last, after all views and listeners are in place.
        popupWindow = new AllPopupWindows(context, root);
        popupWindow.showDown(anchor);
    }

    private void save(String url) {
        // The shared loader fetches the bitmap, and the result arrives in one of the two callbacks
        // below.
        ImageLoader.getInstance().loadBitmap(context, url, new ImageBitmapListener() {
            @Override
            public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
                // The file name is the current epoch milliseconds plus ".jpg". The toast text
                // depends on whether saveToGallery reports success.
                boolean saved = ImageUtil.saveToGallery(context, bitmap, "image", System.currentTimeMillis() + ".jpg");
                Toast.makeText(context, saved ? "图片已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getBitmapError(String imageUrl) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
