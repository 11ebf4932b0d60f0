/*
 * Builds a home page module that shows a titled grid of goods cells with an optional "more"
 * button. It can be set up in two ways: createView then bindData, or getItemView then setModel as
 * a recyclable item. Both ways find the title, the more button and the grid, attach an instance of
 * the inner adapter, and install click handlers. The adapter reads the shared modulesModel field
 * for its count and for each cell's data, so changing that field and calling notifyDataSetChanged
 * redraws the cells. Tapping a cell opens that product by item id and store id, and tapping "more"
 * opens NationalPavilionActivity with the module id.
 */
package app.zalletix.view.homepage.view.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.utils.ImageUrlUtils;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.HomeGoodsModulesModel;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.base.BaseActivity;
import com.utils.image.DisplayOptionsFactory;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 新的多品
 */

public class NewMultitudeGoodsView implements IDynamicRecyleItemView {
    private Context context;
    private LayoutInflater inflater;
    List<ModularData> modularDataList;
    private View itemView;
    private TextView moreButton;
    private GridView gridView;
    private MultitudeGoodsGvAdapter adapter;
    private LinearLayout titleLayout;
    private TextView titleView;
    private GoodsTagManager tradeTypeHelper;
    /**
     * Built around the default square drawable, which getView also sets directly when an item has
     * no picture.
     */
    DisplayImageOptions imageOptions = DisplayOptionsFactory.createDisplayOptions(R.drawable.ic_default_square);
    /**
     * Always two decimal places; DecimalFormat rounds half-even by default, so 12.5 becomes
     * "12.50" and 3.456 becomes "3.46".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Starts at -1, so the first setModel call with any real adapter position counts as a change
     * and binds.
     */
    private int position = -1;
    private HomeGoodsModulesModel modulesModel;  //多品
    private TradingAreaBaseModel model;
    /**
     * 1：喜欢，0：不喜欢
     */
    private int likeState = 0;

    public NewMultitudeGoodsView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // createFavoriteTask casts context to BaseActivity, so constructing this view with any
        // other Context throws ClassCastException.
        favoriteTask = createFavoriteTask();
    }

    public View createView() {
        // Inflated with a null parent, so the root's layout attributes only take effect once a
        // container adds it.
        itemView = inflater.inflate(R.layout.layout_multitude_goods_view, null);
        return itemView;
    }

    public void bindData(HomeGoodsModulesModel data) {
        modulesModel = data;
        moreButton = (TextView) itemView.findViewById(R.id.goods_more);
        gridView = (GridView) itemView.findViewById(R.id.multitude_goods_grid_view);
        // The new adapter reads modulesModel, which was assigned just above, so its cells come
        // from this data.
        gridView.setAdapter(new MultitudeGoodsGvAdapter());

        titleLayout = (LinearLayout) itemView.findViewById(R.id.modular_title_ll);
        titleView = (TextView) itemView.findViewById(R.id.modular_title);
        if (!StringUtils2.isEmpty(data.getModularTitle())) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(data.getModularTitle());
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // Only the values 1 and 0 change the button; any other value leaves its current visibility
        // in place.
        if (!StringUtils2.isEmpty(data.getIsShowMore() + "")) {
            if (data.getIsShowMore() == 1) {
                moreButton.setVisibility(View.VISIBLE);
            } else if (data.getIsShowMore() == 0) {
                moreButton.setVisibility(View.GONE);
            }
        }

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Reads the model field at click time, and only setModel assigns that field.
                intent.putExtra("ModularId", model.getModularId());
                Logger.e(model.getModularId() + "");
                intent.setClass(context, NationalPavilionActivity.class);
                context.startActivity(intent);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the inner list of whatever modulesModel holds at tap time,
                // so a click follows the most recently bound data; both ids are turned into
                // strings by appending "".
                ModularData modularData = modulesModel.getInnerModelList().get(position);
                PageNavigator.openProductInStoreWithId((BaseActivity) context, modularData.getLocalItemId() + "", modularData.getStoreId() + "");
            }
        });
    }


    /**
     * An inner class, so it shares the outer inflater, modulesModel, imageOptions, priceFormat and
     * tradeTypeHelper, and every row reflects the current values of those fields.
     */
    class MultitudeGoodsGvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes from getItemTotal, while getView reads each cell from
            // getInnerModelList by position, so that list must hold at least getItemTotal entries.
            return modulesModel == null ? 0 : modulesModel.getItemTotal();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the cell data; getItemId does the same.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Recycled rows keep their old state. Apart from the picture and discount, any field
            // whose check below fails, or whose value is neither case, keeps what the previous item set.
            if (view == null) {
                view = inflater.inflate(R.layout.item_multitude_goods_view, null);
            }
            final ModularData data = modulesModel.getInnerModelList().get(position);
            ImageView picUrl = (ImageView) view.findViewById(R.id.goods_pic);
            TextView discount = (TextView) view.findViewById(R.id.discount);
            RelativeLayout discountLayout = (RelativeLayout) view.findViewById(R.id.discount_rl);
            TextView GoodsTitle = (TextView) view.findViewById(R.id.title);
            TextView memberPrise = (TextView) view.findViewById(R.id.member_price);
            ImageView goodsAttribute = (ImageView) view.findViewById(R.id.goods_attribute);
            ImageView goodsState = (ImageView) view.findViewById(R.id.goods_state);
            TextView isPreSale = (TextView) view.findViewById(R.id.is_pre_sale);
            if (!StringUtils2.isEmpty(data.getPicUrl())) {
                // The URL is passed through ImageUrlUtils.getResizedUrl with 400 before loading
                // into the cell's image view.
                ImageLoader.getInstance()
                        .displayImage(ImageUrlUtils.getResizedUrl(data.getPicUrl(), 400),
                                picUrl,
                                imageOptions);
            } else {
                // Cancelling first keeps a load still running for the row's previous item from
                // replacing the placeholder on a recycled view.
                ImageLoader.getInstance().cancelDisplayTask(picUrl);
                picUrl.setImageResource(R.drawable.ic_default_square);
            }

            if (!StringUtils2.isEmpty(data.getDiscount())) {
                String discountText = DiscountUtils.formatDiscount(data.getDiscount());
                if (!StringUtils2.isEmpty(discountText)) {
                    // Renders as two lines, the formatted discount followed by 折, then 特惠; an
                    // empty result from formatDiscount hides the badge.
                    discount.setText(discountText + "折\n特惠");
                    discountLayout.setVisibility(View.VISIBLE);
                } else {
                    discountLayout.setVisibility(View.GONE);
                }
            } else {
                discountLayout.setVisibility(View.GONE);
            }

            if (!StringUtils2.isEmpty(data.getTitle())) {
                if (data.getIsPreSale() == 1) {
                    // Pre-sale titles get two ideographic spaces (U+3000) in front, indenting the
                    // text while the pre-sale label is visible.
                    GoodsTitle.setText("　　" + data.getTitle());
                } else if (data.getIsPreSale() == 0) {
                    GoodsTitle.setText(data.getTitle());
                }
            }
            if (!StringUtils2.isEmpty(data.getIsPreSale() + "")) {
                if (data.getIsPreSale() == 1) {
                    isPreSale.setVisibility(View.VISIBLE);

                } else if (data.getIsPreSale() == 0) {
                    isPreSale.setVisibility(View.GONE);
                }
            }

            if (!StringUtils2.isEmpty(data.getMemberPrice() + "")) {
                // Example: a member price of "59.9" is parsed to 59.9 and shown as "￥59.90".
                memberPrise.setText("￥" + priceFormat.format(Double.parseDouble(data.getMemberPrice())));
            }

            if (tradeTypeHelper == null) {
                // Fetched on the first cell that reaches this point and then reused by every later
                // cell.
                tradeTypeHelper = GoodsTagManager.getInstance(context);
            }
            if (!StringUtils2.isEmpty(data.getItemTradeType() + "")) {
                String bondedIconUrl = tradeTypeHelper.getBondedIconUrl();
                String directMailIconUrl = tradeTypeHelper.getDirectMailIconUrl();
                // Type 1 shows the bonded icon and type 2 the direct-mail icon, each sized through
                // GoodsTagManager before loading; any other type hides the icon.
                if (data.getItemTradeType() == 1) {
                    goodsAttribute.setVisibility(View.VISIBLE);
                    tradeTypeHelper.applyBondedIconSize(goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().displayImage(bondedIconUrl, goodsAttribute);
                } else if (data.getItemTradeType() == 2) {
                    goodsAttribute.setVisibility(View.VISIBLE);
                    tradeTypeHelper.applyDirectMailIconSize(goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().displayImage(directMailIconUrl, goodsAttribute);
                } else {
                    goodsAttribute.setVisibility(View.GONE);
                }
            }

            if (!StringUtils2.isEmpty(data.getItemStatus() + "")) {
                // Status 1 shows ic_yixiajia and status 2 shows ic_sale_out; any other status
                // hides the overlay.
                if (data.getItemStatus() == 1) {
                    goodsState.setImageResource(R.drawable.ic_yixiajia);
                    goodsState.setVisibility(View.VISIBLE);
                } else if (data.getItemStatus() == 2) {
                    goodsState.setImageResource(R.drawable.ic_sale_out);
                    goodsState.setVisibility(View.VISIBLE);
                } else {
                    goodsState.setVisibility(View.GONE);
                }
            }
            if (!StringUtils2.isEmpty(data.getIsPreSale() + "")) {
                if (data.getIsPreSale() == 1) {
                    isPreSale.setVisibility(View.VISIBLE);

                } else if (data.getIsPreSale() == 0) {
                    isPreSale.setVisibility(View.GONE);
                }
            }

            return view;
        }
    }


    /**
     * "喜欢"
     */
    SafeApiRequest favoriteTask;

    private SafeApiRequest createFavoriteTask() {
        // The toast is chosen by likeState when the response arrives, so likeState has to hold the
        // intended state before the request is sent; onFinish2 does nothing.
        return new SafeApiRequest((BaseActivity) context) {
        @Override
        public void onDataReceived(ApiResponse response) throws Exception {
            if (likeState == 1) {
                ToastUtil.show(context, "成功喜欢该宝贝~");
            } else {
                ToastUtil.show(context, "不再喜欢该宝贝~");
            }
        }

        @Override
        public void onFinish2(int statusCode) {

        }
    };
    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to its
     * minimum size first; the view must be a TextView or the cast throws.
     */
    public void setDrawableLeft(View view, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) view).setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public View getItemView() {
        // Inflates and wires up only once; later calls return the same view, and setModel relies
        // on the adapter, grid, title and button set here.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.layout_multitude_goods_view, null);
            //moreButton
            moreButton = (TextView) itemView.findViewById(R.id.goods_more);
            //gridView
            gridView = (GridView) itemView.findViewById(R.id.multitude_goods_grid_view);
            adapter = new MultitudeGoodsGvAdapter();
            gridView.setAdapter(adapter);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.modular_title_ll);
            titleView = (TextView) itemView.findViewById(R.id.modular_title);

        }
        return itemView;
    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean isOnlyOne) {
        this.model = model;
        HomeGoodsModulesModel data;
        // Rebinds when the position differs, when isOnlyOne is set, or when model is a different
        // object from modulesModel; the same model at the same position is a no-op.
        if (this.position != position || isOnlyOne || modulesModel != model) {
            this.position = position;
            // The model must be a HomeGoodsModulesModel, or the cast throws ClassCastException.
            data = (HomeGoodsModulesModel) model;
            modulesModel = data;
            adapter.notifyDataSetChanged();
            // Asks the grid to measure and lay out again after the cell count may have changed.
            gridView.requestLayout();

            if (!StringUtils2.isEmpty(data.getModularTitle())) {
                titleLayout.setVisibility(View.VISIBLE);
                titleView.setText(data.getModularTitle());
            } else {
                titleLayout.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(data.getIsShowMore() + "")) {
                if (data.getIsShowMore() == 1) {
                    moreButton.setVisibility(View.VISIBLE);
                } else if (data.getIsShowMore() == 0) {
                    moreButton.setVisibility(View.GONE);
                }
            }

            // The listeners are installed again on each rebind; both read the fields at tap time
            // rather than capturing this data.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ModularId", NewMultitudeGoodsView.this.model.getModularId());
                    Logger.e(NewMultitudeGoodsView.this.model.getModularId() + "");
                    intent.setClass(context, NationalPavilionActivity.class);
                    context.startActivity(intent);
                }
            });

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ModularData modularData = modulesModel.getInnerModelList().get(position);
                    PageNavigator.openProductInStoreWithId((BaseActivity) context, modularData.getLocalItemId() + "", modularData.getStoreId() + "");
                }
            });
        }
    }
}
