// Stand-in for the Alibaba OpenIM SDK's conversation list customizer (com.alibaba.mobileim, not served): no IM service, defaults only.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;

public class IMConversationListUI {
    protected final Pointcut pointcut;

    public IMConversationListUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return null;
    }

    public int getCustomBackgroundResId() {
        return 0;
    }

    public View getCustomEmptyViewInConversationUI(Context context) {
        return null;
    }
}
