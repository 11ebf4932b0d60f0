/*
 * Four-page first-launch guide shown in a ViewPager. initView builds three plain ImageViews and an
 * inflated last page, each backed by an image scaled to the screen size, and puts them in datas
 * for GuidePagerAdapter. The page listener tracks currentPosition and swaps the indicator image;
 * it also reveals the go button when the last page is scrolled to. The user leaves either by
 * tapping the last page (its button or its image, by preference) or by a fast left fling on it.
 * Either way leads to the main tab or to LoginActivity.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.image.bitmap.BitmapUtils;
import com.sylarix.module.request.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页.
 */
public class GuideActivity extends RealBaseActivity {


    private ViewPager viewPager;
    private ImageView indicatorIv;
    /**
     * Page order. The last entry is the inflated item_guide view, and the code treats datas.size()
     * - 1 as that page.
     */
    private List<View> datas = new ArrayList<View>();
    private int currentPosition;
    private TextView goBtn;
    LayoutInflater inflater;
    /**
     * The click handler acts only while this is false.
     */
    private boolean isLoading = false;

    /**
     * One indicator image per page, indexed by page position.
     */
    private int[] indicators = {R.drawable.img_lunbo1, R.drawable.img_lunbo2, R.drawable.img_lunbo3, R.drawable.img_lunbo4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_guide, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        inflater = LayoutInflater.from(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorIv = (ImageView) findViewById(R.id.activity_guide_indicator);
        // Inflated with no parent. The adapter later adds it with MATCH_PARENT in both directions.
        View itemView = inflater.inflate(R.layout.item_guide, null);
        ImageView imageView = new ImageView(this);
        ImageView imageView2 = new ImageView(this);
        ImageView imageView3 = new ImageView(this);
        ImageView imageView4 = (ImageView) itemView.findViewById(R.id.iv);
        // The preference chooses whether the go button or the whole last image takes the exit
        // click. goBtn stays null when the preference is off.
        if (AppPreferences.hasGoBtnInGuide()) {
            goBtn = (TextView) itemView.findViewById(R.id.btn_go);
            goBtn.setOnClickListener(onClickListener);
        } else {
            imageView4.setOnClickListener(onClickListener);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        // Each guide image is scaled to the full screen size in pixels before being set as a page
        // background.
        int width = dm.widthPixels;
        Bitmap temp1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_guide_one);
        Bitmap temp2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_guide_second);
        Bitmap temp3 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_guide_three);
        Bitmap temp4 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_guide_four);


        BitmapDrawable bitmapDrawable1 = new BitmapDrawable(getResources(), BitmapUtils.scale(temp1, width, height));
        BitmapDrawable bitmapDrawable2 = new BitmapDrawable(getResources(), BitmapUtils.scale(temp2, width, height));
        BitmapDrawable bitmapDrawable3 = new BitmapDrawable(getResources(), BitmapUtils.scale(temp3, width, height));
        BitmapDrawable bitmapDrawable4 = new BitmapDrawable(getResources(), BitmapUtils.scale(temp4, width, height));


        imageView.setBackgroundDrawable(bitmapDrawable1);
        imageView2.setBackgroundDrawable(bitmapDrawable2);
        imageView3.setBackgroundDrawable(bitmapDrawable3);
        imageView4.setBackgroundDrawable(bitmapDrawable4);
        temp1.recycle();
        temp2.recycle();
        temp3.recycle();
        temp4.recycle();

        datas.add(imageView);
        datas.add(imageView2);
        datas.add(imageView3);
        datas.add(itemView);
        viewPager.setAdapter(new GuidePagerAdapter(datas));
        viewPager.setOnPageChangeListener(onPageChangeListener);
        viewPager.setOnTouchListener(onTouchListener);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isLoading) {
                // With a stored customer, the main tab opens through PageNavigator. Otherwise
                // LoginActivity starts and this guide finishes.
                if (CustomerSession.hasCustomer()) {
                    PageNavigator.openMainTabByRegister(GuideActivity.this);
                } else {
                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            Logger.debug("GuideActivity", "onPageSelected");
            currentPosition = position;
            // The indicator follows the selected page, e.g. page 2 shows indicators[2].
            if (currentPosition <= indicators.length)
                indicatorIv.setImageResource(indicators[currentPosition]);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Guarded by the same preference because goBtn is only assigned when it is set. The
            // button turns visible once a scroll reports the last page.
            if (AppPreferences.hasGoBtnInGuide()) {
                if (position == datas.size() - 1 && goBtn.getVisibility() == View.GONE) {
                    goBtn.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        // One tracker is reused across gestures: it is obtained on the first DOWN, cleared on
        // later DOWNs, and recycled and nulled on UP or CANCEL.
        private VelocityTracker velocityTracker = null;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:

                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(ev);
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(ev);
                    // Units of 1000 give pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);

                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    VelocityTracker verTracker = velocityTracker;
                    if (velocityTracker != null) {
                        verTracker.computeCurrentVelocity(1000);
                        // A negative X velocity is a leftward finger movement. For example, -900
                        // passes the check below on the last page, while -400 or any rightward
                        // fling does not.
                        int velocity = (int) verTracker.getXVelocity();
                        try {
                            velocityTracker.recycle();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } finally {
                            velocityTracker = null;
                        }

                        // 在最后一页快速左滑时进入登录页
                        if (velocity <= 600 && velocity < -600 && currentPosition == datas.size() - 1) {
                            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Always returns false, so the ViewPager still receives the touch and scrolls
            // normally.
            return false;
        }
    };

    private class GuidePagerAdapter extends PagerAdapter {

        private List<View> imageViews;

        public GuidePagerAdapter(List<View> imageViews) {
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view is its own key, matching what instantiateItem returns.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(imageViews.get(arg1), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageViews.get(arg1);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int arg1, Object arg2) {
            // Removes the page by position from the shared list, so the same view objects are
            // re-added when the user scrolls back.
            container.removeView(imageViews.get(arg1));
        }
    }
}
