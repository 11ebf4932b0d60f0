/*
 * Closeable dialog that lists the privileges of one membership level. It shows the level name,
 * "Lv" with the level number, and one list entry per privilege. The constructor inflates the
 * content and attaches an empty adapter. setAllPrivilegeBean stores the data and fills the views
 * at once, so calling it again refreshes the dialog. Each entry can hold its own nested list of
 * detail lines.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.model.javabean.customer.CurrentPrivilegeBean;
import app.zalletix.view.customView.SimpleCloseableDialog;

import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.Arrays;

public class MemberPrivilegeDialog extends SimpleCloseableDialog {
    private TextView privilegeNameTv;
    private TextView levelNumTv;
    private ListView privilegeLv;
    private ImageView ivClose;
    private PrivilegeDetailAdapter privilegeDetailAdapter;
	/**
	 * Null until setAllPrivilegeBean is called; while null, setDataToView fills nothing.
	 */
	private AllPrivilegeBean allPrivilegeBean;

	public MemberPrivilegeDialog(Activity context) {
		super(context);
		setContent(R.layout.dialog_content_member_privilege);
        privilegeNameTv = (TextView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_name_tv);
        levelNumTv = (TextView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_level_tv);
        privilegeLv = (ListView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_lv);
        privilegeDetailAdapter = new PrivilegeDetailAdapter(context);
        privilegeLv.setAdapter(privilegeDetailAdapter);
	}

	public void setAllPrivilegeBean(AllPrivilegeBean allPrivilegeBean) {
		this.allPrivilegeBean = allPrivilegeBean;
		setDataToView();
	}

	private void setDataToView() {
		if(allPrivilegeBean != null) {
			StringUtils2.setText(privilegeNameTv, allPrivilegeBean.getPrivilegeVIPLevelName());
            // For example, level 3 shows "Lv3".
            levelNumTv.setText("Lv" + allPrivilegeBean.getPrivilegeVIPLevel());

			CurrentPrivilegeBean[] lists = allPrivilegeBean.getPrivilegeList();
			// A null privilege array leaves the adapter's earlier models unchanged.
			if(lists != null)
				privilegeDetailAdapter.setModels(Arrays.asList(lists));
		}
	}

	/**
	 * Builds each row's numbered title, summary and nested detail list.
	 */
	private class PrivilegeDetailAdapter extends U1CityAdapter<CurrentPrivilegeBean> {

		public PrivilegeDetailAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int arg0, View convertView, ViewGroup parent) {

			CurrentPrivilegeBean bean = getItem(arg0);
			if(convertView == null) {
				convertView  = LayoutInflater.from(MemberPrivilegeDialog.this.context).inflate(R.layout.item_member_privilege, null);
			}
			TextView titleTv = ViewHolderUtils.get(convertView, R.id.item_member_privilege_title_tv);
			TextView summaryTv = ViewHolderUtils.get(convertView, R.id.item_member_privilege_summary_tv);
			ExactlyListView contentElv = ViewHolderUtils.get(convertView, R.id.item_member_privilege_content_elv);

            int viewPosition = arg0;
            // Numbering starts at 1, so position 0 produces "1.".
            StringBuilder sb = new StringBuilder(viewPosition + 1 + ".");

			// With a discount, the title reads number, title, "：", discount and "折", and only the
			// discount is coloured. For example, "1.Title：8.5折" takes start and end around "8.5".
			if(!StringUtils2.isEmpty(bean.getDiscount())) {
				sb.append(bean.getTitle()).append("：");
				int start = sb.length();
				sb.append(bean.getDiscount());
				int end = sb.length();
				sb.append("折");
				titleTv.setText(SpanUtil.getColoredText(sb.toString(), getContext().getResources().getColor(R.color.main_color), start, end));
			} else {
				sb.append(bean.getTitle());
				StringUtils2.setText(titleTv, sb.toString());
			}

			// The summary is hidden for titles that contain "生日特权", but only when the summary is
			// non-empty. Otherwise it is shown, even when empty.
			if(bean.getTitle().indexOf("生日特权") != -1 && !StringUtils2.isEmpty(bean.getSummary())) {
				summaryTv.setVisibility(View.GONE);
			} else {
				summaryTv.setVisibility(View.VISIBLE);
				summaryTv.setText(bean.getSummary());
			}

			String[] contents = bean.getPrivilegeDetailList();
			if(contents != null && contents.length > 0) {
				contentElv.setVisibility(View.VISIBLE);
				// The nested adapter is created once per row view and then reused, with only its
				// models replaced. The cast expects the adapter set here to be a U1CityAdapter of
				// strings.
				if(contentElv.getAdapter() == null) {
					SimpleTextViewAdapter adapter = new SimpleTextViewAdapter(MemberPrivilegeDialog.this.context, Arrays.asList(contents));
					adapter.setTextColor(R.color.light_text_color);
					contentElv.setAdapter(adapter);
				} else {
					((U1CityAdapter<String>) contentElv.getAdapter()).setModels(Arrays.asList(contents));
				}
			} else {
				// The nested list is hidden when there are no detail lines.
				contentElv.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
}
