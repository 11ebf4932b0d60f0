/*
 * Contract for caching home data as a String and reading it back through a
 * BaseCallBack.LoadCallback.
 */
package app.zalletix.view.homepage.tradeHome.data;

import com.base.mvp.BaseCallBack;

public interface ITradingAreaLocalDataSource {
    void cachHomeDataList(String data);

    void getHomeDataListCache(BaseCallBack.LoadCallback callBack);
}
