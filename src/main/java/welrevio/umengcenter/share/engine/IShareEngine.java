/*
 * One way of sharing. ShareManager.shareTo picks the engine for the chosen Platform and calls
 * share with the content and callback.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 一种分享方式
 */
public interface IShareEngine {
    void share(Context context, ShareContent shareContent, ShareCallback callback);
}
