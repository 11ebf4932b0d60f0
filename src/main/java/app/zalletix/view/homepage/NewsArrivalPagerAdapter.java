/*
 * Supplies a ViewPager with one page per NewArrivalBean: a banner image, an optional price and
 * title block, and a buy area that opens the item's link. Inflated pages are cached by position in
 * a SparseArray and reused by instantiateItem. setNewArrivalBeen empties that cache, and because
 * getItemPosition always answers POSITION_NONE, every page is then rebuilt from the new list.
 * Clicks on the buy button and on the page body both read the bean stored in the view's tag and
 * pass a BaseModel built from it to PageNavigator.
 */
package app.zalletix.view.homepage;

import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.NewArrivalBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;

public class NewsArrivalPagerAdapter extends PagerAdapter implements View.OnClickListener {
	/**
	 * Holds pages already built, keyed by position. A page stays here after destroyItem detaches
	 * it, so swiping back reuses it without inflating again.
	 */
	private final SparseArray<View> layouts = new SparseArray<View>();

	private final LayoutInflater inflater;
	private final BaseActivity activity;
	private DecimalFormat df = new DecimalFormat("0.00");

	private List<NewArrivalBean> newArrivalBeen;
	private int height;
	
	public NewsArrivalPagerAdapter(BaseActivity activity) {
		this(activity,null);
	}
	public NewsArrivalPagerAdapter(BaseActivity activity , List<NewArrivalBean> newArrivalBeen) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.newArrivalBeen = newArrivalBeen;
		// Sets the banner height to 35/69 of the screen width minus dip2px(activity, 30f).
		// Multiplying before dividing keeps integer precision: a width of 1080 and a 90 px margin
		// give 990 * 35 / 69 = 502.
		height = (DensityUtils.getScreenWidth(activity)- DensityUtils.dip2px(activity, 30f)) * 35 / 69;
	}

	/**
	 * 获取数据数组
     */
	public List<NewArrivalBean> getNewArrivalBeen() {
		return newArrivalBeen;
	}

	/**
	 * 设置数据源
     */
	public void setNewArrivalBeen(List<NewArrivalBean> newArrivalBeen) {
		this.newArrivalBeen = newArrivalBeen;
		// Cached pages hold the old beans' data, so they are dropped before notifying.
		layouts.clear();
		notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A cached page is reused as it is; its views are filled only when it is first inflated.
		if (layouts.get(position) == null) {
			View layout = inflater.inflate(R.layout.item_newproduct_pager, null);

			TextView priceTv = (TextView) layout.findViewById(R.id.new_product_price_tv);
			TextView oldPriceTv = (TextView) layout.findViewById(R.id.new_product_old_price_tv);
			ImageView bgImage = (ImageView) layout.findViewById(R.id.new_product_iv);
			TextView titleTv = (TextView) layout.findViewById(R.id.new_product_title_tv);
			Button buyBtn = (Button) layout.findViewById(R.id.new_product_buy_btn);
			bgImage.getLayoutParams().height = height;

			View rl = layout.findViewById(R.id.new_product_rl);

			NewArrivalBean newArrivalBean = newArrivalBeen.get(position);
			double memberPrice = newArrivalBean.getMemberPrice();
			double price = newArrivalBean.getPrice();
			String title = newArrivalBean.getTitle();
			// The price block shows only for advertisement type 2 with a non-empty title, and a
			// title of exactly "0" hides it as well.
			if (newArrivalBean.getAdvertisementType() == 2 && !StringUtils2.isEmpty(title)) {
				if ("0".equals(title)) {
					rl.setVisibility(View.GONE);
				} else {
					rl.setVisibility(View.VISIBLE);
					oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 原价加删除线
					// A positive member price becomes the main price, and the original price
					// appears struck through only when it is higher. For example, member 79.5 and
					// price 99 give ¥79.50 above a struck ¥99.00.
					if (memberPrice > 0) {
						titleTv.setVisibility(View.VISIBLE);
						priceTv.setText("¥" + df.format(memberPrice));
						if (memberPrice < price) {
							oldPriceTv.setText("原价¥" + df.format(price));
							oldPriceTv.setVisibility(View.VISIBLE);
						} else {
							oldPriceTv.setVisibility(View.GONE);
						}
					} else {
						priceTv.setText("¥" + df.format(price));
						priceTv.setVisibility(View.VISIBLE);
						oldPriceTv.setVisibility(View.GONE);
					}
					StringUtils2.setText(titleTv, title);
					buyBtn.setVisibility(View.VISIBLE);
				}
			} else {
				rl.setVisibility(View.GONE);
			}
			
			String bgImageUrl = newArrivalBean.getBannerUrl();
			String url = ImageUrlUtils.getSizedUrl(App.getContext(),bgImageUrl,600);
			ImageLoader.getInstance().displayImage(url, R.drawable.list_loading_special_banner, bgImage);

			// Both click targets carry the bean in their tag, and onClick reads it back from
			// there.
			buyBtn.setTag(newArrivalBean);
			buyBtn.setOnClickListener(this);
			
			layout.findViewById(R.id.new_product_ll).setTag(newArrivalBean);
			layout.findViewById(R.id.new_product_ll).setOnClickListener(this);
			
			layouts.put(position, layout);
		}

		// A cached page may still be attached, so it is added only when the container does not
		// already hold it.
		if (container.indexOfChild(layouts.get(position)) == -1) {
			container.addView(layouts.get(position));
		}

		return layouts.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cached view for this position is detached but kept in the cache. The given object is
		// removed only when no cached view is found.
		if (layouts.size() > position && layouts.get(position) != null) {
			container.removeView(layouts.get(position));// 移除指定区域View
		} else {
			if (object instanceof View) {
				container.removeView((View) object);// 移除给定的View
			}
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Answering POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages from
		// the current list.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return (newArrivalBeen == null) ? 0 : newArrivalBeen.size();
	}

	@Override
	public void onClick(View v) {
		
		NewArrivalBean nab = (NewArrivalBean) v.getTag();
		if(nab != null){
			
			BaseModel model = new BaseModel();
			model.setTitle(nab.getTitle());
			model.setPicUrl(nab.getBannerUrl());
			model.setId(nab.getItemType());
			model.setType(nab.getAdvertisementType());
			model.setStoreId(nab.getStoreId());
			
			// Type 3 passes the link id as a URL, types 1, 2 and 5 pass it as a link id, and any
			// other type sets neither.
			if(nab.getAdvertisementType() == 3){
				//URL
				model.setUrl(nab.getLinkId());
			}else if(nab.getAdvertisementType() == 1
					|| nab.getAdvertisementType() == 2
					|| nab.getAdvertisementType() == 5){
				model.setLinkId(nab.getLinkId());
			}

			PageNavigator.handleBannerLink(activity, model);
		}
		
	}

}
