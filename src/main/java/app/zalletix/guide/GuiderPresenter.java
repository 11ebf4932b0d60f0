/*
 * Forwards both guide requests, with their parameter maps and callbacks unchanged, to a remote
 * data source. The presenter keeps no state beyond that source, so whether and how a caller hears
 * back depends entirely on how the data source drives the callback.
 */
package app.zalletix.guide;

import android.content.Context;

import app.zalletix.guide.data.GuiderDataSourse;
import app.zalletix.guide.data.GuiderRemoteDataSource;
import app.zalletix.guide.model.GuideModel;

import com.base.mvp.BaseCallBack;

import java.util.Map;

public class GuiderPresenter implements GuiderContract.Presenter {

    private GuiderDataSourse dataSource;
    public GuiderPresenter(Context context) {
        // The Context passed here becomes the data source's shared static context.
        dataSource = new GuiderRemoteDataSource(context);
    }


    @Override
    public void getGuiderInfoByGuiderId(Map<String, String> parameters, BaseCallBack.LoadCallback< GuideModel> loadCallback) {
        dataSource.getGuiderInfoByGuiderId( parameters,loadCallback);
    }

    @Override
    public void getGuiderAutoReplyMessage(Map<String, String> parameters, BaseCallBack.LoadObjectCallback loadCallback) {
        dataSource.getGuiderAutoReplyMessage( parameters,loadCallback);
    }





}
