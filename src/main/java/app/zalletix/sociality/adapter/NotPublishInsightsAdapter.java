/*
 * Fills each row of a list of notes with its cover image, title, creation time and a status badge,
 * and for some statuses makes the row open the note editor. getView reuses the given row or
 * inflates a new one, then hands it to bindDateView together with the CircleNoteBean at that
 * position.
 */
package app.zalletix.sociality.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.sociality.javabean.circle.CircleNoteBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;

import java.text.DecimalFormat;

public class NotPublishInsightsAdapter extends U1CityAdapter {
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private DecimalFormat df = new DecimalFormat("0.00");
    private DisplayImageOptions options = ImageOptionsFactory.create(R.drawable.list_loading_goods2);


    /**
     * Kept for opening the editor from a row tap.
     */
    private Context context;


    public NotPublishInsightsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CircleNoteBean note = (CircleNoteBean) getModels().get(position);

        // A row is inflated once and reused afterwards, so each bind must reset everything an
        // earlier bind may have set.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_item_not_publishinsights, null);
        }
        bindDateView(convertView, note, position);

        return convertView;
    }

    private void bindDateView(View convertView, final CircleNoteBean note, int position) {
        LinearLayout ll_parent = ViewHolderUtils.get(convertView,R.id.ll_parent);
        ImageView iv_pic = ViewHolderUtils.get(convertView, R.id.iv_pic);
        TextView tv_title = ViewHolderUtils.get(convertView, R.id.tv_title);
        TextView tv_time = ViewHolderUtils.get(convertView, R.id.tv_time);
        ImageView iv_insgights_state = ViewHolderUtils.get(convertView, R.id.iv_insgights_state);





        ImageLoader.getInstance().displayImage(note.getFirstImageUrl(), R.drawable.list_loading_goods2, iv_pic);
        // String concatenation turns a null title into the text null.
        tv_title.setText("" + note.getTitle());
        StringUtils2.setText(tv_time, note.getCreateTime());
        // The listener is cleared first because a reused row may still hold the editor handler of
        // an earlier note; statuses other than 0 and 3 set no new one, so without this step such a
        // note would open another note's editor.
        ll_parent.setOnClickListener(null);
        // A null status skips the switch entirely, so the badge from whatever note the row showed
        // before stays in place.
        if (note.getStatus() != null) {
            switch (note.getStatus()) {
                case "0":
                    iv_insgights_state.setImageDrawable(null);
                    ll_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//打开编辑页面
                            PageNavigator.openPublishNote(context, note.getTopicId(),note.getCircleInfoId(), false,false);
                        }
                    });
                    break;
                // Status 3 shows the ic_xinde_bohui badge and, like status 0, opens the editor on
                // tap.
                case "3":
                    iv_insgights_state.setImageResource(R.drawable.ic_xinde_bohui);
                    ll_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//打开编辑页面
                            PageNavigator.openPublishNote(context, note.getTopicId(),note.getCircleInfoId(), false,false);
                        }
                    });
                    break;
                // Any other status gets the ic_xinde_shenhe badge and no tap action.
                default:
                    iv_insgights_state.setImageResource(R.drawable.ic_xinde_shenhe);
                    break;
            }
        }
    }
}
