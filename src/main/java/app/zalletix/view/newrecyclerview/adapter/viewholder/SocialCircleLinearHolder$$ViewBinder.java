/*
 * Fills the three view fields of a social-circle holder by id: a title text, a "more" text and a
 * list view. unbind clears them again, and no click listeners are attached.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class SocialCircleLinearHolder$$ViewBinder<T extends SocialCircleLinearHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mCircleTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.mCircleTitleTv, "field 'mCircleTitleTv'"), R.id.mCircleTitleTv, "field 'mCircleTitleTv'");
        // The showMoreTv field is bound to the id mAttendToLikeshowMoreTv, not to an id matching
        // its own name.
        target.showMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.mAttendToLikeshowMoreTv, "field 'showMoreTv'"), R.id.mAttendToLikeshowMoreTv, "field 'showMoreTv'");
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.mListView, "field 'mListView'"), R.id.mListView, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mCircleTitleTv = null;
        target.showMoreTv = null;
        target.mListView = null;
    }
}
