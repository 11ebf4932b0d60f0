/*
 * Builds one quick-entry tile through a builder. The constructor inflates the tile layout, sets
 * the title, starts loading the image and forwards clicks with the tile's model to the listener.
 * `createView` then sizes the icon from `getItemSize`, which maps the builder's position to one of
 * three dp sizes, and returns the inflated layout.
 */
package app.zalletix.view.homepage.view.quickentry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.homepage.tradingAreaModel.QuickEntryItemModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.utils.ScreenUtils;
import com.utils.image.DisplayOptionsFactory;

/**
 * 快捷入口单个元素
 */

public class QuickEntryItemView {

    /**
     * The three icon sizes are in dp and are converted to pixels in `createView`.
     */
    public static final int SMALL_SIZE = 40;
    public static final int MEDIUM_SIZE = 45;
    public static final int LARGE_SIZE = 50;
    private DisplayImageOptions imageOptions =
            DisplayOptionsFactory.createDisplayOptions
                    (R.drawable.ic_integration_round);

    private int itemWidth;
    private int itemHeight;
    private String title;
    private String imageUrl;
    private Context context;
    private LinearLayout rootLayout;
    private TextView titleView;
    private ImageView imageView;
    private OnQuickEntryItemCLickListener clickListener;
    private QuickEntryItemModel model;
    private int position;

    /**
     * The builder must supply a non-null context, because it is used for `ScreenUtils` init and
     * for inflation right away.
     */
    private QuickEntryItemView(final Builder builder) {
        this.title = builder.title;
        this.imageUrl = builder.imageUrl;
        this.context = builder.context;
        this.clickListener = builder.listener;
        this.model = builder.model;
        this.position = builder.position;
        ScreenUtils.getInstance().init(context);
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.qiuck_entry_item_layout, null);
        // The listener field is read at click time, so `setOnItemClickListener` after `build`
        // replaces the builder's listener.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onQuickItemClick(model);
                }
            }
        });
        titleView = (TextView) rootLayout.findViewById(R.id.mEntryTextView);
        imageView = (ImageView) rootLayout.findViewById(R.id.mEntryImageView);
        titleView.setText(title);
        ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 创建view
     */
    public View createView() {
        // Converts dp to pixels; for example, 45 dp at density 2 gives 90 px, used for both width
        // and height.
        int size = DensityUtils.dpToPx(context, getItemSize());
        ImageView imageView = (ImageView) rootLayout.findViewById(R.id.mEntryImageView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        // Asks for a new layout pass so the changed icon size takes effect.
        imageView.requestLayout();
        return rootLayout;

    }

    public void setOnItemClickListener(OnQuickEntryItemCLickListener listener) {
        this.clickListener = listener;
    }

    public interface OnQuickEntryItemCLickListener {

        void onQuickItemClick(QuickEntryItemModel model);
    }

    /**
     * Fields left unset stay null or 0; position 0 gives the medium icon size.
     */
    public static final class Builder {
        private String title;
        private String imageUrl;
        private Context context;
        private OnQuickEntryItemCLickListener listener;
        private QuickEntryItemModel model;
        private int position;

        private Builder() {
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setModel(QuickEntryItemModel model) {
            this.model = model;
            return this;
        }

        public Builder setListener(OnQuickEntryItemCLickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public QuickEntryItemView build() {
            return new QuickEntryItemView(this);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
    }

    /**
     * Position 3 or 6 gives 50 dp, position 5, 9 or 10 gives 40 dp, and any other value, for
     * example 7, gives 45 dp.
     */
    public int getItemSize() {
        int size;
        switch (position) {
            case 3:
            case 6:
                size = LARGE_SIZE;
                break;
            case 5:
            case 9:
            case 10:
                size = SMALL_SIZE;
                break;
            default:
                size = MEDIUM_SIZE;
                break;
        }
        return size;
    }
}
