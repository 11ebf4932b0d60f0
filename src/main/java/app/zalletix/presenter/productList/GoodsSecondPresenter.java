/*
 * Presenter for a second-level goods screen that loads goods lists and brand lists as RxJava
 * Observables from GoodsClassModelWork. Each chain parses the JSON string on the io scheduler,
 * delivers on the main thread and is bound to the lifecycle of the context. That context must
 * therefore be an RxAppCompatActivity, or the cast throws. The view comes only from the
 * constructor, because attachView does nothing, and detachView clears it. Three getters pass
 * values straight through from the shared model instance.
 */
package app.zalletix.presenter.productList;

import android.content.Context;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.model.modelWork.productList.GoodsClassModelWork;
import app.zalletix.view.productList.IGoodsSecondFragmentView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.util.LoginChecker;
import com.sylarix.module.request.JsonParser2;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class GoodsSecondPresenter<V extends MvpView> implements MvpPresenter<V> {

    private static final String TAG = "GoodsSecondPresenter";
    private IGoodsSecondFragmentView view;
    private GoodsClassModelWork goodsModel;
    private Context context;

    /**
     * The context is kept so it can be used for the login check, the lifecycle cast and the
     * BaseActivity loading control.
     */
    public GoodsSecondPresenter(Context context, IGoodsSecondFragmentView view) {
        this.view = view;
        this.context = context;
        goodsModel = GoodsClassModelWork.getInstance(context);
    }

    /**
     * Left empty, so a view passed through Mosby's attach is ignored. Only the constructor sets
     * the view.
     */
    @Override
    public void attachView(V view) {

    }

    @Override
    public void detachView(boolean retainInstance) {
        this.view = null;
    }

    public void loadThreeGoods(int brandID, int classID, int pageIndex, int pageSize, int desc, int filter, String title, String mSearchHint, String currentTag, final int type) {
        // When not logged in, no request is made. If the context is a BaseActivity its loading
        // indicator is stopped so the screen does not stay in a loading state.
        if(!LoginChecker.isLoggedIn(context)) {
            if(context instanceof BaseActivity) {
                ((BaseActivity) context).stopLoading();
            }
            return;
        }
        // All filter, sort and paging arguments, including type, go to the model's fetchGoodsList,
        // which is what emits the JSON string.
        goodsModel.fetchGoodsList(brandID, classID, pageIndex, pageSize, desc, filter, title, mSearchHint, currentTag, type)
                .map(new Func1<String, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> call(String s) {
                        return new JsonParser2<GoodsBean>().parseList(s, GoodsBean.class);
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)context).<List<GoodsBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> goodsBeens) {
                        // This check stops the list being delivered after detachView has cleared
                        // the view.
                        if (view != null) {
                            view.loadThreeGoodsData(goodsBeens);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors reach this empty handler, so on failure the view receives nothing and
                    // no loading state is changed here.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * This returns the model's getTotal value as is.
     */
    public int getCurrentPage() {
        return goodsModel.getTotal();
    }

    /**
     * This returns the model's getTitle value.
     */
    public String getCurrentKeyword() {
        return goodsModel.getTitle();
    }

    /**
     * This is true only when the model's getShowCartFlag equals 1. Any other value, including 0,
     * gives false.
     */
    public boolean isAscending() {
        return 1==goodsModel.getShowCartFlag();
    }

    public void loadBrandList(int itemCategoryId) {
        // This follows the same io-parse, main-thread, lifecycle-bound chain as loadThreeGoods,
        // but it has no login check.
        goodsModel.fetchBrands(itemCategoryId).map(new Func1<String, List<GoodsAllBrandBean>>() {
            @Override
            public List<GoodsAllBrandBean> call(String s) {
                return new JsonParser2<GoodsAllBrandBean>().parseList(s, GoodsAllBrandBean.class);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)context).<List<GoodsAllBrandBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsAllBrandBean>>() {
                    @Override
                    public void call(List<GoodsAllBrandBean> goodsBeens) {
                        // View is dereferenced without the null check used in loadThreeGoods, so
                        // this must not be reached after detachView.
                        view.loadItemBrandList(goodsBeens);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public void loadBrandListByKeyword(String keyword, String page, String pageSize) {
        // Paging values are passed as strings here, unlike the int paging in loadThreeGoods.
        goodsModel.fetchBrandsByKey(keyword, page, pageSize).map(new Func1<String, List<GoodsAllBrandBean>>() {
            @Override
            public List<GoodsAllBrandBean> call(String s) {
                return new JsonParser2<GoodsAllBrandBean>().parseList(s, GoodsAllBrandBean.class);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)context).<List<GoodsAllBrandBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsAllBrandBean>>() {
                    @Override
                    public void call(List<GoodsAllBrandBean> goodsBeens) {
                        // This shares the same view callback as loadBrandList, so the view cannot
                        // tell which query produced the list.
                        view.loadItemBrandList(goodsBeens);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
