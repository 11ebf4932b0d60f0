/*
 * Lists the circles of one list type in a plain list view. getInstance stores the type in the
 * fragment arguments, and onRefresh reads it back to request the first page of up to 50 circles
 * for the current customer. Each response goes into the adapter, and the empty-text view shows
 * when no rows came back. Tapping a row opens that circle's page through PageNavigator with the
 * circle's name and id.
 */
package app.zalletix.sociality.view.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.javabean.circle.CircleBean;
import app.zalletix.sociality.javabean.circle.CircleListBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.util.ViewHolderUtils;

/**
 * 圈子列表的一页：listType "0" 全部、"4" 热门（可能喜欢）、"1" 我的.
 */
public class CirclesFragment extends BaseFragment {

    /**
     * Argument key shared by getInstance, which writes it, and onRefresh, which reads it.
     */
    private static final String LIST_TYPE = "listType";
    private final U1CityAdapter<CircleBean> adapter = new U1CityAdapter<>();

    /**
     * Use this factory instead of the constructor. The list type travels in the arguments bundle,
     * which the system restores when it recreates the fragment.
     */
    public static CirclesFragment getInstance(String listType) {
        CirclesFragment fragment = new CirclesFragment();
        Bundle args = new Bundle();
        args.putString(LIST_TYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.activity_plain_list, false, false);
    }

    @Override
    public void initView() {
        adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
            @Override
            public View onGetView(int i, View convertView, ViewGroup viewGroup) {
                // Final so the click listener below can capture it. Each bind installs a new
                // listener, so a recycled row opens the circle it now shows, not the one it showed
                // before.
                final CircleBean circle = adapter.getItem(i);
                if (convertView == null) {
                    // A row is inflated only when there is no view to recycle. ViewHolderUtils
                    // then finds the child views on the reused row.
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_list, null);
                }
                ImageView iconIv = ViewHolderUtils.getView(convertView, R.id.iconIv);
                ((TextView) ViewHolderUtils.getView(convertView, R.id.mTitleTv)).setText(circle.getCircleName());
                ((TextView) ViewHolderUtils.getView(convertView, R.id.mSubTitleTv)).setText(circle.getCircleDescription());
                ImageLoader.getInstance().loadImage(circle.getCircleIconUrl(), R.drawable.ic_default_rectangle, iconIv);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PageNavigator.openCircles(getActivity(), circle.getCircleName(), circle.getCircleId());
                    }
                });
                return convertView;
            }
        });
        ((ListView) findViewById(R.id.lv_plain)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load takes the same path as a later refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Page index 1 and page size 50 are fixed, so circles beyond the first 50 are never
        // listed. The empty third argument is sent as it is.
        EasySupportApi.getInstance().getCircleList(CustomerSession.getCurrentCustomerId() + "", getArguments().getString(LIST_TYPE), "",
                1, 50, new SafeApiRequest(getActivity()) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        CircleListBean bean = new JsonHelper<CircleListBean>().fromJson(response.getResult(), CircleListBean.class);
                        // The adapter receives this response's rows, and notifyDataSetChanged
                        // makes the list redraw them.
                        adapter.setData(bean.getRows());
                        adapter.notifyDataSetChanged();
                        // The hint is toggled from the adapter count after the update. A response
                        // with no rows shows it, and a later response with rows hides it again.
                        findViewById(R.id.tv_plain_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFinish2(int statusCode) {
                    }
                });
    }
}
