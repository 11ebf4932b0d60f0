/*
 * Declares the presenter side of two lookups, each driven by a string parameter map; both return
 * void, so results arrive only through the callback passed in.
 */
package app.zalletix.guide;

import app.zalletix.guide.model.GuideModel;

import com.base.mvp.BaseCallBack;

import java.util.Map;

public interface GuiderContract {

    interface Presenter {

        void getGuiderInfoByGuiderId(Map<String, String> parameters, BaseCallBack.LoadCallback<GuideModel> loadCallback);

        /**
         * Takes a different callback type from the lookup above, with no type argument.
         */
        void getGuiderAutoReplyMessage(Map<String, String> parameters, BaseCallBack.LoadObjectCallback loadCallback);
    }
}
