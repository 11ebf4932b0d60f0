package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.View;

/**
 * 社群（门店动态）大图: the same views and binding as the small-picture style.
 */
public class SocialCircleGridHolder extends SocialCircleLinearHolder {

    SocialCircleGridHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
