/*
 * Shows a large image with the product title and the chosen SKU text. The image comes from the
 * "imageUrl" extra, or from the "proDetailModel" extra's picture when that is empty. The title
 * comes from the model, or is blank without one. The content line is "已选：" plus "skuGroup" when
 * given, and blank otherwise. Tapping the image or the back button closes the screen.
 */
package app.zalletix.view.productDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

/**
 * 规格图片预览：选中规格的大图、商品名和已选规格
 */
public class ProSkuImagePreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("图片预览");
        // One listener is shared by the back button and the image, so both close the screen the
        // same way.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        };
        findViewById(R.id.ibt_back).setOnClickListener(close);
        ImageView imageView = (ImageView) findViewById(R.id.screen_detail_iv);
        imageView.setOnClickListener(close);
        ProDetailBean proDetailModel = (ProDetailBean) getIntent().getSerializableExtra("proDetailModel");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // The model's picture is used only when no URL was passed. If both are missing, the loader
        // is still called with the empty value.
        if (StringUtils2.isEmpty(imageUrl) && proDetailModel != null) {
            imageUrl = proDetailModel.getPicUrl();
        }
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
        ((TextView) findViewById(R.id.screen_detail_title_tv)).setText(proDetailModel == null ? "" : proDetailModel.getTitle());
        String skuGroup = getIntent().getStringExtra("skuGroup");
        ((TextView) findViewById(R.id.screen_detail_content_tv)).setText(StringUtils2.isEmpty(skuGroup) ? "" : "已选：" + skuGroup);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with App.insertActivity in onCreate.
        App.clearActivity(this);
    }
}
