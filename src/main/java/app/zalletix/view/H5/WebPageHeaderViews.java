/*
 * Drives the title bar of an H5 page. It wraps five views handed over in a fixed order, and
 * bindPage sets the favourite icon, the title and the share button from a WebPageBean. bindPage
 * returns whether the page type is one of the types it recognises, and it always ends by calling
 * setupShare. For type 1 pages setupShare also schedules a share-guide animation and fetches a
 * share configuration, which is saved to AppPreferences and then picks the share icon image; type
 * 40 swaps the share icon for a ticket icon.
 */
package app.zalletix.view.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.customView.ShareGuideAnimator;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

/**
 * header views
 */
public class WebPageHeaderViews{
    private TextView titleView;
    private TextView backView;
    private ImageView loveIcon;
    private ImageView shareIcon;
    private View bottomBar;

    /**
     * The list order is fixed: title, back, love icon, share icon, bottom bar. Fewer than five
     * items throw IndexOutOfBoundsException, and a view of the wrong class at positions 0 to 3
     * throws ClassCastException.
     */
    public WebPageHeaderViews(@NonNull List<View> views) {
        titleView = (TextView) views.get(0);
        backView = (TextView) views.get(1);
        loveIcon = (ImageView) views.get(2);
        shareIcon = (ImageView) views.get(3);
        bottomBar = views.get(4);
    }

    /**
     * Tapping back calls the activity's finishAnimation.
     */
    public void setBackClickListener(final BaseActivity activity) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finishAnimation();
            }
        });
    }

    public void setBarVisibility(int visibility) {
        bottomBar.setVisibility(visibility);
    }

    /**
     * A title that StringUtils2 reports empty leaves the current text untouched; longer titles are
     * cut to 12 characters, so a 20-character title shows only its first 12.
     */
    public void setTitle(String title) {
        if (!StringUtils2.isEmpty(title)) {
            if (title != null) {
                if (title.length() > 12) {
                    title = title.substring(0, 12) + "";
                }
            }

            titleView.setText(title);
        }
    }

    public boolean bindPage(WebPageBean webPage, Activity activity) {
        boolean result = true;
        // The love icon is shown only for store pages, and only then is its pressed or normal
        // image chosen from isStore.
        setLoveVisible(webPage.isStorePage());
        if (webPage.isStorePage()) {
            setLoved(webPage.isStore());
        }

        // Only type 3, type 9 and any type not listed here make the method return false; type 3
        // and unlisted types also leave the title unchanged.
        if (webPage.getWebPageType() == 1) {
            setTitle("");
        } else if (webPage.getWebPageType() == 2) {
            setTitle("");
        } else if (webPage.getWebPageType() == 3) {
            result = false;
        } else if (webPage.getWebPageType() == 5) {
            setTitle("");
        } else if (webPage.getWebPageType() == 16) {
            setTitle("");
        } else if (webPage.getWebPageType() == 17) {
            setTitle("");
        } else if (webPage.getWebPageType() == 18) {
            setTitle("");
        } else if (webPage.getWebPageType() == 4
                || webPage.getWebPageType() == 35) {
            setTitle("");
        } else if (webPage.getWebPageType() == 6) {
            setTitle("");
        } else if (webPage.getWebPageType() == 8) {
            setTitle("");
        } else if (webPage.getWebPageType() == 9) {
            setTitle("");
            result = false;
        } else if (webPage.getWebPageType() == 10) {
            setTitle("");
        } else if (webPage.getWebPageType() == 12) {
            setTitle("");
        } else if (webPage.getWebPageType() == 31) {
            setTitle("");
        } else if (webPage.getWebPageType() == 40) {
            setTitle("");
        } else {
            result = false;
        }
        // Runs for every type, including those that return false, so the share icon is refreshed
        // on every bind.
        setupShare(webPage, activity);
        return result;
    }

    public void setLoveVisible(boolean visible) {
        if (visible) {
            loveIcon.setVisibility(View.VISIBLE);
        } else {
            loveIcon.setVisibility(View.GONE);
        }
    }


    public void setupShare(WebPageBean pageBean, Activity activity) {
        // The share icon's visibility comes from isSharePage, except that type 40 forces it
        // visible further down.
        boolean hasShare = pageBean.isSharePage();
        int articleType = 0;
        if (pageBean.getWebPageType() == 1) {
            articleType = 1;
        }
        shareIcon.setVisibility(hasShare ? View.VISIBLE : View.GONE);
        if (articleType == 1) {
            showShareGuide();
            //如果是常规文章引导用户分享，获取分享结果
            EasySupportApi.getInstance().getIsNewHome( CustomerSession.getCurrentCustomerId(), new SafeApiRequest(activity,false,false) {
                @Override
                public void onFinish2(int calledMethodType) {
                }

                @Override
                public void onDataReceived(ApiResponse responseBody) throws Exception {
                    // Stores the response as the share config and picks the integral share icon
                    // when that config's isOpenShareArticleSendIntegral is true; any exception
                    // while saving or reading is printed and ignored, leaving the current icon.
                    try {
                        AppPreferences.saveShareConfig(responseBody);
                        shareIcon.setImageResource(AppPreferences.getShareBusinessConfig().isOpenShareArticleSendIntegral()? R.drawable.ic_share_get_integral_b : R.drawable.ic_title_share);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } else if (pageBean.getWebPageType() == 40) {
            shareIcon.setImageResource(R.drawable.ic_ticket_center);
            shareIcon.setVisibility(View.VISIBLE);
        }
    }
    //显示分享引导特效
    private void showShareGuide() {
        // Waits 500 ms, then animates the share icon with ShareGuideAnimator only if the share
        // config stored in AppPreferences at that moment has isOpenShareArticleSendIntegral set.
        shareIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(AppPreferences.getShareBusinessConfig().isOpenShareArticleSendIntegral())
                new ShareGuideAnimator()
                        .start(shareIcon);
            }
        }, 500);
    }



    public void setBackVisible(boolean visible) {
        if (visible) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the pressed and normal heart images; visibility is handled separately by
     * setLoveVisible.
     */
    public void setLoved(boolean loved) {
        if (loved) {
            loveIcon.setImageResource(R.drawable.ic_love_press);
        } else {
            loveIcon.setImageResource(R.drawable.ic_love);
        }
    }

}
