/*
 * Presenter for a take-away screen that loads the item list through TakeAwayRequestManager and the
 * category tree through GoodsClassModelWork, reporting both to a TakeAwayListView. Requests are
 * built against the owning BaseFragment. The model instance is taken from the fragment's activity
 * at construction, so the fragment must already be attached then.
 */
package app.zalletix.presenter.productList;

import android.support.annotation.NonNull;

import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.modelWork.productList.GoodsClassModelWork;
import app.zalletix.model.modelWork.productList.TakeAwayRequestManager;
import app.zalletix.view.productList.TakeAwayListView;

import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

public class TakeAwayPresenter {
    private TakeAwayListView view;
    private BaseFragment fragment;
    /**
     * The request manager is created per presenter at field initialisation, before the constructor
     * body runs.
     */
    private TakeAwayRequestManager productModel = new TakeAwayRequestManager();
    private GoodsClassModelWork goodsModel;

    public TakeAwayPresenter(BaseFragment baseFragment,@NonNull TakeAwayListView takeAwayListView) {
        // getActivity is called once here, and the resulting model is kept for later loads.
        goodsModel = GoodsClassModelWork.getInstance(baseFragment.getActivity());
        view = takeAwayListView;
        fragment = baseFragment;
    }

    /**
     * 加载外卖商品列表
     * @param configBean 外卖配置信息
     */
    public void loadTakeAwayList(TakeAwayConfigBean configBean) {
        productModel.requestTakeAwayConfig(configBean, new SafeApiRequest(fragment, false, false) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JsonParser2<TakeAwayGoodsBean> parser = new JsonParser2<>();
                // Items come from the "itemList" key. The response's total goes alongside them, so
                // the view can compare the loaded count with the total for paging.
                List<TakeAwayGoodsBean> dataList = parser.parseList(response.getResultString("itemList"), TakeAwayGoodsBean.class);
                view.onTakeAwayListLoad(dataList,response.getTotal());
            }

            @Override
            public void onFinish2(int errorCode) {

            }
        });
    }

    /**
     * 加载商品分类列表
     */
    public void loadClassList(int storeId) {
        // Category id 0 is passed together with the caller's store id.
        goodsModel.queryStoreItems(0, storeId, new SafeApiRequest(fragment) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                GoodsClassBean goodsBeans = new JsonParser2<GoodsClassBean>().parseObject(response.getResult(), GoodsClassBean.class);
                view.onClassLoad(goodsBeans);
            }

            @Override
            public void onFinish2(int errorCode) {
                // onClassLoad(null) is sent from this callback, so the view receives both a bean
                // from onDataReceived and a null from here.
                view.onClassLoad(null);
            }
        });
    }
}
