/*
 * Builds a bottom sheet in code: a header with a picture and a price, a scroll area a third of the
 * screen tall holding one ProSkuItemNewView per property, and a confirm button. setProDetailBean
 * must run first: it stores skuInfo, rebuilds the rows and registers this dialog as each row's
 * listener. Every tap on a value calls selectSkuListener, which asks selectedItem for the SKU
 * matching all chosen value ids and shows that SKU's picture and price, or skuInfo's own when
 * there is no match. confirm requires a match, builds the result map, dismisses the dialog and
 * then calls SkuOperationListener.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SKU chooser of a package deal: one row per SKU property; once every property is chosen the
 * picture and price follow the matching SKU, and the button hands the choice to
 * SkuOperationListener (buyNow for operation type 1, addCart otherwise) with the keys
 * KEY_SELECT_SKU, KEY_SELECT_PRICE, KEY_SELECT_IMG and SkuId.
 */
public class ProSkuNewDialog extends Dialog implements ProSkuItemNewView.ISelectSkuListener {

    private final LinearLayout propsLayout;
    private final ImageView picIv;
    private final TextView priceTv;
    private final Button confirmBtn;
    /**
     * Kept in the same order as skuProps. setSelectSkuNameGroup and confirm both rely on that
     * position-by-position order.
     */
    private final List<ProSkuItemNewView> itemViews = new ArrayList<>();
    /**
     * Null until setProDetailBean runs. selectSkuListener and selectedItem dereference it.
     */
    private ProSkuInfoBean skuInfo;
    private int operationType;
    private SkuOperationListener skuOperationListener;

    public ProSkuNewDialog(Activity activity) {
        super(activity, R.style.FullScreenDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout head = new LinearLayout(activity);
        head.setGravity(Gravity.CENTER_VERTICAL);
        head.setPadding(pad, pad, pad, pad);
        picIv = new ImageView(activity);
        picIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture is 7 × 12dp = 84dp square; at density 2 that is 168px.
        head.addView(picIv, new LinearLayout.LayoutParams(pad * 7, pad * 7));
        priceTv = new TextView(activity);
        priceTv.setTextColor(Color.parseColor("#E4393C"));
        priceTv.setPadding(pad, 0, 0, 0);
        head.addView(priceTv);
        root.addView(head);
        propsLayout = new LinearLayout(activity);
        propsLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(propsLayout);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 3));
        confirmBtn = new Button(activity);
        confirmBtn.setText("确定");
        root.addView(confirmBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces all rows, so earlier choices are lost. A row whose only value has stock arrives
     * already chosen. The final call brings the header in line with that initial state.
     */
    public void setProDetailBean(ProSkuInfoBean skuInfo, int currentNum, int maxNum) {
        this.skuInfo = skuInfo;
        itemViews.clear();
        propsLayout.removeAllViews();
        ProSkuPropsBean[] props = skuInfo.getSkuProps();
        for (int i = 0; props != null && i < props.length; i++) {
            ProSkuItemNewView itemView = new ProSkuItemNewView(getContext());
            itemView.setSelectSkuListener(this);
            itemView.setData(props[i]);
            itemViews.add(itemView);
            propsLayout.addView(itemView);
        }
        selectSkuListener(0);
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    /** Chooses again the values named in a previous choice ("property:value label;..."). */
    public void setSelectSkuNameGroup(StringBuffer selectNames, String maxNum) {
        // Parts are matched to rows by position, not by property name. Only the text after the
        // first colon is used as the label. For example, "颜色:红;尺码:L" selects "红" in row 0 and "L"
        // in row 1. A part without a colon is skipped, and extra parts beyond the row count are
        // ignored.
        String[] groups = selectNames.toString().split(";");
        for (int i = 0; i < groups.length && i < itemViews.size(); i++) {
            int colon = groups[i].indexOf(':');
            if (colon >= 0) {
                itemViews.get(i).selectValue(groups[i].substring(colon + 1));
            }
        }
        // The restored choices go through selectValue, which does not notify this dialog, so the
        // header is refreshed here.
        selectSkuListener(0);
    }

    public void setSkuOperationListener(SkuOperationListener skuOperationListener) {
        this.skuOperationListener = skuOperationListener;
    }

    @Override
    public void selectSkuListener(int operateType) {
        ProSkuItemInfoBean item = selectedItem();
        // A matched SKU with no picture falls back to the product picture, as does the case with
        // no match.
        String pic = item != null && item.getPicUrl() != null ? item.getPicUrl() : skuInfo.getPicUrl();
        ImageLoader.getInstance().display(pic, R.drawable.ic_img_default, picIv);
        priceTv.setText("¥" + (item != null ? item.getMemberPrice() : skuInfo.getMemberPrice()));
    }

    /** The SKU whose property group holds every chosen value, or null until all are chosen. */
    private ProSkuItemInfoBean selectedItem() {
        List<String> chosen = new ArrayList<>();
        for (ProSkuItemNewView itemView : itemViews) {
            // Any row without a choice yields null, so a partial choice never matches a SKU. With
            // zero rows, chosen stays empty and the first path whose group is non-null matches.
            if (itemView.getSelectSkuIdGroup().length() == 0) {
                return null;
            }
            chosen.add(itemView.getSelectSkuIdGroup());
        }
        String skuId = null;
        ProPpathIdMapBean[] paths = skuInfo.getPpathIdMap();
        // The loop stops at the first path whose property group contains every chosen id; later
        // paths are not checked.
        for (int i = 0; paths != null && i < paths.length && skuId == null; i++) {
            boolean all = paths[i].getSkuPropsGroup() != null;
            for (String id : chosen) {
                all = all && paths[i].getSkuPropsGroup().contains(id);
            }
            if (all) {
                skuId = paths[i].getSkuId();
            }
        }
        ProSkuItemInfoBean[] items = skuInfo.getItemInfoList();
        // When no item carries the matched skuId, the result is null and confirm shows the toast
        // as if nothing were chosen.
        for (int i = 0; skuId != null && items != null && i < items.length; i++) {
            if (skuId.equals(items[i].getSkuId())) {
                return items[i];
            }
        }
        return null;
    }

    private void confirm() {
        ProSkuItemInfoBean item = selectedItem();
        if (item == null) {
            ToastUtil.show(getContext(), "请选择商品规格");
            return;
        }
        // Joined with ";" in row order, each part being "name:label". This is the format
        // setSelectSkuNameGroup parses, so a stored KEY_SELECT_SKU can be passed back in to
        // restore the choice.
        StringBuilder names = new StringBuilder();
        for (ProSkuItemNewView itemView : itemViews) {
            if (names.length() > 0) {
                names.append(";");
            }
            names.append(itemView.getSelectSkuNameGroup());
        }
        Map<String, Object> skuInfoMap = new HashMap<>();
        skuInfoMap.put("KEY_SELECT_SKU", names.toString());
        skuInfoMap.put("KEY_SELECT_PRICE", "" + item.getMemberPrice());
        skuInfoMap.put("KEY_SELECT_IMG", item.getPicUrl() != null ? item.getPicUrl() : "" + skuInfo.getPicUrl());
        skuInfoMap.put("SkuId", item.getSkuId());
        // The dialog is dismissed before the listener runs; the listener still receives
        // confirmBtn.
        dismiss();
        if (skuOperationListener != null) {
            // Only type 1 means buy now. Any other value, including the default 0 when
            // setOperationType was never called, adds to the cart.
            if (operationType == 1) {
                skuOperationListener.buyNow(skuInfoMap, confirmBtn);
            } else {
                skuOperationListener.addCart(skuInfoMap, confirmBtn);
            }
        }
    }

    public interface SkuOperationListener {
        void addCart(Map<String, Object> skuInfoMap, Button button);

        void buyNow(Map<String, Object> skuInfoMap, Button button);
    }
}
