/*
 * Shows one quick-entry tile with a logo, a title and a message view that is kept hidden.
 * setIconData copies the icon's type, link, sub-URL and store id into fields. onClick builds a
 * BaseModel from those fields and hands it to PageNavigator.handleBannerLink. The context passed
 * in must be a BaseActivity, because the click handler casts it.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.homepage.QuickIconBean;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

public class QuickItemView extends RelativeLayout implements View.OnClickListener {

    private ImageView quickLogoView;
    private TextView quickTitleView;
    private TextView quickMessageView;
    private Context context;
    /**
     * Fallback link for guide-type tiles whose own link is empty or "0".
     */
    private String mGuideId="0";
    private int signPointNum;
    private String subUrl;
    private String linkId;
    private int advertisementType;
    private int storeId;
    private RelativeLayout rl_bg_quick;

    public FastClickAvoider fastClickAvoider = new FastClickAvoider();

    public QuickItemView(Context context){
        this(context,null);
    }

    public QuickItemView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    public QuickItemView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_quick_view,this,true);
        quickLogoView = (ImageView) findViewById(R.id.item_quick_logo_iv);
        quickTitleView = (TextView) findViewById(R.id.item_quick_tv);
        quickMessageView = (TextView) findViewById(R.id.item_quick_message_tv);

        setOnClickListener(this);
        // A width of 0 does nothing, so the logo keeps the size given by the layout.
        setImageWidth(0, 0);
    }

    public void setMGuideId(String mGuideId) {
        this.mGuideId = mGuideId;
    }

    public void setImageWidth(int width, int height) {
        // The height is applied only together with a non-zero width.
        if (width != 0) {
            quickLogoView.setMaxWidth(width);
            quickLogoView.setMaxHeight(height);
        }
    }

    public void setIconData(QuickIconBean bean, int guiderNum,int signPointNum,int storeId) {
        advertisementType=bean.getAdvertisementType();
        linkId=bean.getLinkId();
        subUrl=bean.getSubUrl();
        this.signPointNum=signPointNum;
        this.storeId=storeId;
        // A type 14 tile with a sign-point count of -1 prefers the sub image and sub title,
        // falling back to the main ones when those are empty.
        if(bean.getAdvertisementType()==14&&signPointNum==-1){
            // 优先显示副图标和副标题
            if(!StringUtils2.isEmpty(subUrl)){
                ImageLoader.getInstance().displayImage(subUrl, quickLogoView);
            }else{
                ImageLoader.getInstance().displayImage(bean.getUrl(), quickLogoView);
            }
            if (!StringUtils2.isEmpty(bean.getSubTitle())) {
                quickTitleView.setText(bean.getSubTitle());
            } else {
                quickTitleView.setText(bean.getTitle());
            }
        }else{
            ImageLoader.getInstance().displayImage(bean.getUrl(), quickLogoView);
            quickTitleView.setText(bean.getTitle());
        }

        changeDynamicNum(guiderNum);
    }

    public void changeDynamicNum(int guiderNum) {
       // The count is ignored; the message view is always emptied and hidden.
       quickMessageView.setText("");
        quickMessageView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
            BaseModel model = new BaseModel();
            model.setType(advertisementType);
            if (advertisementType == 10 && (StringUtils2.isEmpty(linkId) || "0".equals(linkId))) {
                // The guide id is written into linkId itself, so later clicks on this tile keep
                // using it.
                linkId = mGuideId;
            }
            model.setLinkId(linkId);
            // The link id doubles as the URL given to the navigator.
            model.setUrl(linkId);
            model.setTitle(quickTitleView.getText().toString().trim());
            // If the model reports store 0, the current store from preferences is used; a tile
            // built with store id -1 overrides this with -1 below.
            if (model.getStoreId() == 0) {
                model.setStoreId(AppPreferences.getCurrentStoreId(context));
            }
            if(storeId==-1){
                model.setStoreId(-1);
            }
            // The cast throws ClassCastException if the view was created with a context that is
            // not a BaseActivity.
            PageNavigator.handleBannerLink((BaseActivity) context, model);
    }

    public ImageView getQuickLogoView() {
        return quickLogoView;
    }

    public void setQuickLogoView(ImageView quickLogoView) {
        // Only the field is replaced; the original logo view stays in the layout, and later
        // setIconData and setImageWidth calls work on the new reference.
        this.quickLogoView = quickLogoView;
    }
}
