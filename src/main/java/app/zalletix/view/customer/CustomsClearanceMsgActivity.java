/*
 * Shows the customs clearance details of one order passed in the intent under the "OrderBean"
 * extra. The details are the ID card number, the real name, a payer or receiver label, and the
 * front and back card photos. initView binds the views and sets up the title bar, then initData
 * reads the order and fills them. When the card number is empty, none of these views are filled.
 */
package app.zalletix.view.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;

/**
 * @类说明：查看清关资料
 */
public class CustomsClearanceMsgActivity extends RealBaseActivity implements View.OnClickListener {

  private OrderBean order;
  @Bind(R.id.receiver_idcard_tv)
  TextView receiverIdcardTv;
  @Bind(R.id.receiver_name_tv)
  TextView receiverNameTv;
  @Bind(R.id.receiver_idcard_name_tv)
  TextView receiverIdcardNameTv;
  @Bind(R.id.receiver_idcard_notice_tv)
  TextView receiverIdcardNoticeTv;
  @Bind(R.id.receiver_idcard_rl)
  RelativeLayout receiverIdcardRl;
  @Bind(R.id.positive_pic_iv)
  ImageView positivePicIv;
  @Bind(R.id.negative_pic_iv)
  ImageView negativePicIv;
@Bind(R.id.receiver_type_tv)
  TextView  receiverTypeTv;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers with the app's activity list; onDestroy removes it again.
    App.insertActivity(this);
    // This second base-class call supplies the content layout and the title bar layout.
    super.onCreate(savedInstanceState, R.layout.activity_custom_clearance_msg, R.layout.title_default);
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    TextView textViewTitle = (TextView) findViewById(R.id.tv_title);
    textViewTitle.setText("清关材料");
    textViewTitle.setTextSize(20f);
    findViewById(R.id.ibt_back).setOnClickListener(this);

  }

  @Override
  public void initData() {

    // The intent must carry a serializable OrderBean under "OrderBean". Without it, order is null
    // and the next line throws.
    order = (OrderBean) getIntent().getSerializableExtra("OrderBean");

    if (!StringUtils2.isEmpty(order.getCardNo())) {//有无 姓名身份证号
      StringUtils2.setTextWithPrefix(receiverIdcardTv, order.getCardNo(), "身份证号：");
      StringUtils2.setText(receiverNameTv, order.getRealName());
      StringUtils2.setTextWithPrefix(receiverIdcardNameTv, order.getRealName(), "真实姓名：");
      // Trade type 2 labels the person as payer, and every other type as receiver.
      if(order.getOrderTradeType()==2){
        receiverTypeTv.setText("付款人 ");
      }else {
        receiverTypeTv.setText("收货人 ");
      }

      // Each photo is loaded only when its URL is non-empty, using a URL sized to 400 by
      // ImageUrlUtils.
      boolean havePositivePic = !StringUtils2.isEmpty(order.getCardPositivePic());
      boolean haveNativePic = !StringUtils2.isEmpty(order.getCardNativePic());

      if (havePositivePic) {
        String mPositivePic = ImageUrlUtils.getSizedUrl(CustomsClearanceMsgActivity.this, order.getCardPositivePic(), 400);
        ImageLoader.getInstance().display(mPositivePic, positivePicIv);
      }

      if (haveNativePic) {
        String mNegativePic = ImageUrlUtils.getSizedUrl(CustomsClearanceMsgActivity.this, order.getCardNativePic(), 400);
        ImageLoader.getInstance().display(mNegativePic, negativePicIv);
      }
      // If at least one photo exists, both image views are shown, so a missing side appears as an
      // empty view next to the loaded one.
      if (!haveNativePic && !havePositivePic) {
        negativePicIv.setVisibility(View.GONE);
        positivePicIv.setVisibility(View.GONE);
      } else {
        negativePicIv.setVisibility(View.VISIBLE);
        positivePicIv.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    App.clearActivity(this);
    ButterKnife.unbind(this);
  }

  /**
   * The back button and the name label are both routed here. Only the back button has a case, and
   * it closes the screen with the base class's finish animation.
   */
  @OnClick({R.id.ibt_back, R.id.receiver_name_tv})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ibt_back:
        finishAnimation();
        break;
    }
  }
}
