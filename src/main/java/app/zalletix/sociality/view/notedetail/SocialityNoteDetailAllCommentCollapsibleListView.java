/*
 * Shows the replies under one parent comment in a list whose footer toggle either loads the next
 * page of replies from the server or cuts the list back to its first four. setDesc binds the view
 * to a comment row and picks a starting state from the reply count. A tap on the toggle either
 * calls getMoreData, whose parsed page goes through addItems, or truncates the shown list. States
 * and page numbers are kept per parentPosition in maps, and updateM applies the stored state to
 * the toggle while refilling adapterList, the one list every CommentAdapter reads. Taps on a
 * reply's like or reply button are sent as local broadcasts carrying both positions and the reply.
 */
package app.zalletix.sociality.view.notedetail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.javabean.notedetail.NoteDetailCommentBean;

import com.bumptech.glide.Glide;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 所有评论显示
 */
public class SocialityNoteDetailAllCommentCollapsibleListView extends LinearLayout {
	/**
	 * Replies per page and the number a collapsed list keeps; it is also the page size sent with
	 * each load, so page 3 holds replies 9 to 12.
	 */
	private final static int DEFAULT_MAX_LINE_COUNT = 4;// 默认显示的行数
	private final static int COLLAPSIBLE_STATE_NONE = 0;// 状态：无折叠
	private final static int COLLAPSIBLE_STATE_SHRINK = 1;// 状态：展开
	private final static int COLLAPSIBLE_STATE_SPREAD = 2;// 状态：折叠
	private TextView descOp;// 控制点
	/**
	 * Toggle texts: shrink is shown in SHRINK state; spread is replaced with "查看更多回复" each time a
	 * bind or load leaves replies still missing.
	 */
	private String shrink = "收起";
	private String spread = "显示全部";
	private Context context;
    private CommentAdapter baseAdapter;
    private ExactlyListView exactlyListView;
	/**
	 * Compared with the number of loaded replies to decide whether more pages exist.
	 */
	private int itemSourceCount;//回复评论总条数
	/**
	 * One of the three COLLAPSIBLE_STATE values for the row last bound or changed; the per-row
	 * copy lives in stateList, and updateM reloads it from there.
	 */
	private int mState;
	/**
	 * The reply list object of the bound row; addItems appends fetched replies to it, and
	 * getMoreData compares it by identity to spot a rebind.
	 */
	private List<NoteDetailCommentBean.Rows.ReplyTopicComment> list;
	/**
	 * Only inflates the layout and finds the list and the toggle; setDesc must run before any tap
	 * or load, since it sets context and list.
	 */
	public SocialityNoteDetailAllCommentCollapsibleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(context, R.layout.collapsible_listview, this);
		view.setPadding(0, -1, 0, 0);
		exactlyListView = (ExactlyListView) view.findViewById(R.id.collapsible_list_view);
		descOp = (TextView) view.findViewById(R.id.desc_op_tv);
	}

	/**
	 * Keyed by parentPosition; setDesc overwrites the entry on every bind, and the click handler
	 * and updateM read it back.
	 */
	private Map<Integer, Integer> stateList = new HashMap<Integer, Integer>();//折叠状态集合
	/**
	 * Holds the last requested page per parentPosition. A missing entry means page 1 is already
	 * shown. The counter is not reset when the list collapses; it is dropped when a bind shows no
	 * more than the first page, e.g. after the comments were loaded again.
	 */
	private Map<Integer, Integer> pageIndexList = new HashMap<Integer, Integer>();//页码状态集合
	/**
	 * Every CommentAdapter and row listener reads this one list; it is cleared and refilled in
	 * place, never replaced, so notifyDataSetChanged on the adapter sees the change.
	 */
	private List<NoteDetailCommentBean.Rows.ReplyTopicComment> adapterList = new ArrayList<NoteDetailCommentBean.Rows.ReplyTopicComment>();

	public SocialityNoteDetailAllCommentCollapsibleListView(Context context) {
		this(context, null);
	}
	/**
	 * Binds the view to a parent comment row. CommonEntityListize is compared with the row's reply
	 * count: above it, all loaded replies show without a toggle; equal, all show with the collapse
	 * toggle; below, more pages exist. For example, with a count of 10 and CommonEntityListize of
	 * 4, the else branch sets SPREAD and the toggle reads 查看更多回复.
	 */
	public void setDesc(int CommonEntityListize,final NoteDetailCommentBean.Rows rows,Context context,final int parentPosition) {
		this.list=rows.getReplyTopicCommentList();
		this.context=context;
		if(list.size()<=DEFAULT_MAX_LINE_COUNT){// 只有第一页（如评论重新加载后）：页码从头算
			pageIndexList.remove(parentPosition);
		}
		adapterList.clear();
		itemSourceCount=rows.getReplyCommentCountInt();
		if (CommonEntityListize > itemSourceCount) {
			descOp.setVisibility(GONE);
			adapterList.addAll(list);
			mState = COLLAPSIBLE_STATE_NONE;
		} else if (CommonEntityListize == itemSourceCount) {
			descOp.setVisibility(VISIBLE);
			adapterList.addAll(list);
			mState = COLLAPSIBLE_STATE_SHRINK;
			// A complete list of fewer than four needs no toggle: with 3 of 3 loaded the state
			// becomes NONE and updateM hides the toggle, while 4 of 4 keeps SHRINK.
			if(CommonEntityListize<DEFAULT_MAX_LINE_COUNT){
				mState = COLLAPSIBLE_STATE_NONE;
			}
		} else {
			// The subList end is the smaller of size and 4, so a list of 2 yields both replies
			// without going out of bounds.
			adapterList.addAll(list.subList(0,list.size()<DEFAULT_MAX_LINE_COUNT?list.size():DEFAULT_MAX_LINE_COUNT));
			mState = COLLAPSIBLE_STATE_SPREAD;
			descOp.setVisibility(VISIBLE);
			spread = "查看更多回复";
			descOp.setText(spread);
		}
		// The click listener is replaced on every bind, so a view rebound to another parent comment
		// loads or collapses the replies of the comment it shows.
		stateList.put(parentPosition, mState);
		System.out.println("parantPosition = "+parentPosition+": mState = "+ mState);
		// updateM reloads mState from stateList and refills adapterList with the whole bound list,
		// setting toggle text and arrow for that state; on the first bind it also creates
		// baseAdapter.
		updateM(parentPosition);
		descOp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Any state other than expanded (SPREAD or NONE) loads the next page while
				// replies are missing. On the first click the missing entry becomes 1 and is
				// then bumped to 2, so page 2 is requested, which at 4 per page holds replies 5 to 8.
				if(stateList.get(parentPosition)!=COLLAPSIBLE_STATE_SHRINK){//不是展开状态
					// All replies already loaded (e.g. shown whole at bind, then collapsed): show them
					// again without a request, as a next page would only repeat them.
					if(list.size()>=itemSourceCount){
						addItems(new ArrayList<NoteDetailCommentBean.Rows.ReplyTopicComment>(),0,parentPosition);
						return;
					}
					if(!pageIndexList.containsKey(parentPosition)){
						pageIndexList.put(parentPosition, 1);
					}
					int pageIndex=pageIndexList.get(parentPosition);
					pageIndex=pageIndex+1;
					pageIndexList.put(parentPosition,pageIndex);
					// getMoreData reads the page number back from pageIndexList, so it has to be
					// stored before this call.
					getMoreData(rows, parentPosition,mState);
					//pageIndex 当前需求的页面页数
				}else{
					// Collapsing keeps both the loaded list and the page counter. Only a fully
					// loaded list collapses, so the next expand shows it again without a request.
					adapterList.clear();
					// Shows the first replies, at most four, through the existing adapter, which
					// shares adapterList.
					adapterList.addAll(list.subList(0,list.size()<DEFAULT_MAX_LINE_COUNT?list.size():DEFAULT_MAX_LINE_COUNT));
                        baseAdapter.notifyDataSetChanged();
					mState = COLLAPSIBLE_STATE_SPREAD;
					stateList.put(parentPosition, mState);
					System.out.println("parantPosition = "+parentPosition+": mState = "+ mState);
				}
			}
		});
		// A new adapter over the same adapterList replaces the one from earlier binds and carries
		// this parentPosition into the row listeners.
		baseAdapter = new CommentAdapter(this.context, adapterList,parentPosition);

		if (exactlyListView != null) {
			exactlyListView.setAdapter(baseAdapter);
		}
	}
	//加载更多
	private void getMoreData(NoteDetailCommentBean.Rows rows, final int parentPosition, int state) {
		String topicId = rows.getCommunityTopicId();
		String commentId = rows.getCommunityTopicCommentId();
		final int pageIndex=pageIndexList.get(parentPosition);

		EasySupportApi.getInstance().getReplyCommentList(
				topicId,
				CustomerSession.getCurrentCustomerId() + "",
				commentId,
				pageIndex,
				DEFAULT_MAX_LINE_COUNT,
				new SafeApiRequest((BaseActivity)context, true,false) {
							@Override
							public void onDataReceived(ApiResponse response) throws Exception {
								// Only a success is parsed; the rows field of the result holds the
								// page's replies.
								if(response.isSuccess()){
									try {
										// A response that is not a success (onFinish2) or a parse
										// failure leaves the list and the toggle unchanged and puts
										// the page counter back, so the next tap asks this page again.
										List<NoteDetailCommentBean.Rows.ReplyTopicComment> list=new JsonParser2<NoteDetailCommentBean.Rows.ReplyTopicComment>().parseList(response.getResultString("rows"), NoteDetailCommentBean.Rows.ReplyTopicComment.class);
										// A row rebound to another comment meanwhile keeps its own replies; these go to their comment.
										if (rows.getReplyTopicCommentList() == SocialityNoteDetailAllCommentCollapsibleListView.this.list) {
											addItems(list,pageIndex,parentPosition);
										} else {
											rows.getReplyTopicCommentList().addAll(list);
										}
									} catch (JSONException e) {
										e.printStackTrace();
										pageIndexList.put(parentPosition, pageIndex - 1);
									}
								}
							}
							@Override
							public void onFinish2(int apiId) {
								pageIndexList.put(parentPosition, pageIndex - 1);
							}
							@Override
							public void onResponseReceived(ApiResponse response) {
								System.out.println();

							}
						}
				);
	}

	/**
	 * Appends a fetched page to the bound list and recomputes the state from the new size against
	 * itemSourceCount. With 10 replies: 4 loaded plus page 2 (4) gives 8, below 10, so SPREAD and
	 * 查看更多回复; page 3 (2) gives 10, equal, so SHRINK and 收起. An empty Items only re-evaluates the
	 * current list.
	 */
	private void addItems(List<NoteDetailCommentBean.Rows.ReplyTopicComment> Items,int pageIndex,int parentPosition){//刷新
		list.addAll(Items);
		adapterList.clear();
		if (list.size() > itemSourceCount) {
			descOp.setVisibility(GONE);
			adapterList.addAll(list);
			mState = COLLAPSIBLE_STATE_NONE;
		} else if (list.size() == itemSourceCount) {
			descOp.setVisibility(VISIBLE);
			adapterList.addAll(list);
			mState = COLLAPSIBLE_STATE_SHRINK;
		} else {
			adapterList.addAll(list);
			mState = COLLAPSIBLE_STATE_SPREAD;
			descOp.setVisibility(VISIBLE);
			spread = "查看更多回复";
			descOp.setText(spread);
		}
		try {
            stateList.put(parentPosition, mState);
            System.out.println("parantPosition = "+parentPosition+": mState = "+ mState);
		}catch (Exception e){
			e.printStackTrace();
		}
        updateM(parentPosition);
		// The list view gets a fresh adapter over adapterList, tied to parentPosition for the row
		// listeners.
		baseAdapter = new CommentAdapter(context, adapterList,parentPosition);
		if (exactlyListView != null) {
			exactlyListView.setAdapter(baseAdapter);
			baseAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Applies the state stored for parentPosition: NONE hides the toggle, SPREAD shows spread with
	 * a down arrow, SHRINK shows shrink with an up arrow. In each state adapterList is refilled
	 * with the whole bound list. If no state is stored, unboxing the missing value throws and the
	 * catch keeps the previous mState.
	 */
	private void updateM(int parentPosition) {
		if(baseAdapter==null){
			baseAdapter = new CommentAdapter(context, adapterList,parentPosition);
		}
		adapterList.clear();
		try {
			mState=stateList.get(parentPosition);
		}catch (Exception e){
			e.printStackTrace();
		}
		if (mState == COLLAPSIBLE_STATE_NONE) {
			descOp.setVisibility(GONE);
			adapterList.addAll(list);
			baseAdapter.notifyDataSetChanged();
			return;
		}
		descOp.setVisibility(VISIBLE);
		// The down arrow stays for any state other than SPREAD or SHRINK.
		Drawable drawable = context.getResources().getDrawable(R.drawable.ic_drop_down_yel);
		adapterList.addAll(list);
		if (mState == COLLAPSIBLE_STATE_SPREAD) {
			descOp.setText(spread);
			drawable = context.getResources().getDrawable(R.drawable.ic_drop_down_yel);
		} else if (mState == COLLAPSIBLE_STATE_SHRINK) {
			descOp.setText(shrink);
			drawable = context.getResources().getDrawable(R.drawable.ic_drop_up_yel);
		}
		descOp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		descOp.setCompoundDrawablePadding(8);
		baseAdapter.notifyDataSetChanged();
	}

	/**
	 * Binds reply rows from the list it was given, which in each construction here is adapterList.
	 */
	class CommentAdapter extends BaseAdapter {
		private Context context;
		private List<NoteDetailCommentBean.Rows.ReplyTopicComment> listStr;
		private int parentPosition;
		public CommentAdapter(Context context, List<NoteDetailCommentBean.Rows.ReplyTopicComment> list,int parentPosition) {
			this.context = context;
			this.listStr=list;
			this.parentPosition=parentPosition;
		}
		@Override
		public int getCount() {
			return listStr.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a missing convertView is inflated; a recycled row is rebound in full below.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_sociality_comment_reply, null);
			}
			ImageView comment_header = (ImageView) ViewHolderUtils.get(convertView, R.id.comment_user_header_iv);
			TextView comment_nickname = (TextView) ViewHolderUtils.get(convertView, R.id.comment_user_nick_tv);
			TextView comment_content = (TextView) ViewHolderUtils.get(convertView, R.id.item_reply_content_tv);
			TextView comment_creattime = (TextView) ViewHolderUtils.get(convertView, R.id.comment_time_tv);
			TextView comment_reply = (TextView) ViewHolderUtils.get(convertView, R.id.reply_click_tv);
			ImageView praiseIV=(ImageView) ViewHolderUtils.get(convertView, R.id.praise_click_iv);//赞图标
			TextView praiseNum=(TextView) ViewHolderUtils.get(convertView, R.id.praise_num_tv);//赞数量


			// Listeners are replaced on each bind so a recycled row reports its current positions.
			praiseIV.setOnClickListener(new PraiseClickListener(parentPosition,position));
			comment_reply.setOnClickListener(new ReplyClickListener(parentPosition,position));
			NoteDetailCommentBean.Rows.ReplyTopicComment model = listStr.get(position);
			if(null!=model){
				// When the reply's author is the current customer the button reads 删除, matching
				// the delete broadcast ReplyClickListener sends for the same check.
				if(CustomerSession.getCurrentCustomerId() == model.getEasyAgentId() ){
					comment_reply.setText("删除");
				}else{
					comment_reply.setText("回复");
				}
				Glide.with(context).load(model.getAvatarUrl()).centerCrop().into(comment_header);
				// With a replied-to nickname the row shows "nick > repliedNick", otherwise just
				// nick.
				comment_nickname.setText(StringUtils2.isEmpty(model.getBeCommentNickName()) ? model.getNickName()
						: model.getNickName() + " > " + model.getBeCommentNickName());
				comment_content.setText(model.getContent());
				comment_creattime.setText(model.getCreateTime());
				praiseNum.setText(model.getLikeNum());
				if (model.isLike()) {
					praiseIV.setImageResource(R.drawable.ic_tiezi_dibu_zan_red);
				} else {
					praiseIV.setImageResource(R.drawable.ic_tiezi_dibu_zan_gray);
				}
			}
			return convertView;
		}
	}

	//赞点击接口
	private class PraiseClickListener implements OnClickListener{
		private int childPosition;
		private int parentPosition;
		public PraiseClickListener(int parentPosition, int childPosition) {
			this.parentPosition=parentPosition;
			this.childPosition=childPosition;
		}
		/**
		 * Reads the reply from adapterList at click time, then broadcasts the praise action
		 * locally with parent and child positions and the reply as model.
		 */
		@Override
		public void onClick(View v) {
			NoteDetailCommentBean.Rows.ReplyTopicComment model=adapterList.get(childPosition);
			Intent intent = new Intent();
			intent.setAction("ACTION_SOCIALITY_ALLCOMMENT_PRAISE_DYNAMIC_REPLY");
			intent.putExtra("EXTRA_PARENT_POSITION", parentPosition);
			intent.putExtra("EXTRA_CHILD_POSITION", childPosition);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("model",model);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
	}

	//回复接口
	private class ReplyClickListener implements OnClickListener{
		private int childPosition;
		private int parentPosition;
		public ReplyClickListener(int parentPosition, int childPosition) {
			this.parentPosition=parentPosition;
			this.childPosition=childPosition;
		}
		/**
		 * Sends the delete action for the customer's own reply and the reply action for anyone
		 * else's, each with the same position and model extras.
		 */
		@Override
		public void onClick(View v) {
			NoteDetailCommentBean.Rows.ReplyTopicComment model=adapterList.get(childPosition);

			if(CustomerSession.getCurrentCustomerId() == model.getEasyAgentId() ){
				Intent intent = new Intent();
				intent.setAction("ACTION_SOCIALITY_ALLCOMMENT_DETELE_DYNAMIC_REPLY");
				intent.putExtra("EXTRA_PARENT_POSITION", parentPosition);
				intent.putExtra("EXTRA_CHILD_POSITION", childPosition);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("model",model);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				}else{
				Intent intent = new Intent();
				intent.setAction("ACTION_SOCIALITY_ALLCOMMENT_REPLY_DYNAMIC_REPLY");
				intent.putExtra("EXTRA_PARENT_POSITION", parentPosition);
				intent.putExtra("EXTRA_CHILD_POSITION", childPosition);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("model",model);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				}

		}
	}

}
