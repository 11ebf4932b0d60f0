/*
 * Holds the title, "more" text and list views of a social-circle section, binding them by id at
 * construction. bindData accepts a bean but changes no view.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class SocialCircleLinearHolder {
    @Bind(R.id.mCircleTitleTv)
    TextView mCircleTitleTv;
    @Bind(R.id.mAttendToLikeshowMoreTv)
    TextView showMoreTv;
    @Bind(R.id.mListView)
    ExactlyListView mListView;

    private View rootView;
    private Context context;


    /**
     * The constructor is package-private, and it keeps the passed context separately from the item
     * view's own context.
     */
    SocialCircleLinearHolder(View itemView, Context context) {
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        this.context = context;
    }

    public void bindData(BaseDataBean bean) {
    }
}
