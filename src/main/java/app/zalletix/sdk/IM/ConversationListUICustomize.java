/*
 * Customizes the instant-messaging conversation list screen by overriding hooks of
 * IMConversationListUI. The title bar hides its back button and shows a fixed title, the
 * background comes from a color resource, and a centered text view is shown when there are no
 * conversations.
 */
package app.zalletix.sdk.IM;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.guide.model.GuideModel;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

import java.util.HashMap;

/**
 * 封装会话列表
 */
public class ConversationListUICustomize extends IMConversationListUI {

    private final int viewType = 0;
    /**
     * Derived as viewType + 1, so it equals 1.
     */
    private final int typeCount = viewType + 1;
    /**
     * Starts empty in the constructor and is keyed by string.
     */
    private HashMap<String,GuideModel> guiders;

    public ConversationListUICustomize(Pointcut pointcut) {
        super(pointcut);
        guiders = new HashMap<>();
    }

    /**
     * 自定义会话列表Title
     *
     * @param fragment 会话列表的Fragment
     * @param context  上下文
     * @param inflater LayoutInflater
     * @return 自定义的Title view
     */
    @Override
    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        // Inflating with a null parent means any layout_ attributes on the layout's root are not
        // applied.
        View title = inflater.inflate(R.layout.title_default, null);
        //设置标题
        title.findViewById(R.id.ibt_back).setVisibility(View.INVISIBLE);
        ((TextView) title.findViewById(R.id.tv_title)).setText("最近联系人");
        return title;
    }

    /**
     * 自定义会话列表背景
     *
     * @return 自定义的会话列表背景
     */
    @Override
    public int getCustomBackgroundResId() {
        return R.color.commonbackound;
    }

    /**
     * 会话列表空view
     */
    @Override
    public View getCustomEmptyViewInConversationUI(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context,R.color.dark_text_color));
        textView.setText("还没有会话哦!");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // TextView.setTextSize(float) uses sp units, so this is 13sp.
        textView.setTextSize(13);
        return textView;
    }


}
