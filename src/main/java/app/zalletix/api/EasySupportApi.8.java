package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.system.SystemInfo;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.base.ApiRequester;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a thin wrapper over ApiRequester. Each method packs its arguments under fixed
 * server keys and sends them to CustomerSession.serverUrl with a method name such as
 * "EasySupport.X" or "CommunityApi.X". Key spellings and method-name strings are sent exactly as
 * written and must match the server. Results arrive only through the listener, and no method
 * returns a value. With org.json, putting a null String removes that key, so a null String
 * argument leaves its key out of the request. An int argument is always sent. Every catch only
 * prints the trace, and the request is still sent with whatever keys were set before the failure.
 */
public class EasySupportApi {
	private static EasySupportApi instance = null;
	/**
	 * The requester is built when the object is constructed, so App.getContext() must already
	 * return a context at that point. Each EasySupportApi instance gets its own requester.
	 */
	private ApiRequester requester = new ApiRequester(App.getContext(), new SystemInfo().fromContext(App.getContext()));


	/*********************************客户档案***********************************/
	/***
	 * 移除客户标签
	 * @param customerId
	 * @param labelId
	 * @param apiRequestListener
	 */
	public void deleteGuiderTag(int customerId, String labelId, BaseApiRequest apiRequestListener) {
		JSONObject jsonParams = new JSONObject();
		try {
			// The customerId argument is sent under the key GuiderId, not CustomerId.
			jsonParams.put("GuiderId", customerId);
			jsonParams.put("TagId", labelId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.DeleteGuiderTag", jsonParams, apiRequestListener);
	}

	/**
	 * This overload sends the same payload as the BaseApiRequest overload above. Only the listener
	 * type differs, and it selects the matching requester.request overload, so the two must be
	 * edited together.
	 */
	public void deleteGuiderTag(int customerId, String labelId, SafeApiRequest apiRequestListener) {
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("GuiderId", customerId);
			jsonParams.put("TagId", labelId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.DeleteGuiderTag", jsonParams, apiRequestListener);
	}

	/***
	 * 提交客户标签
	 * @param guiderId
	 * @param tagName
	 * @param apiRequestListener
	 */
	public void submitGuiderTag(int guiderId,String tagName,SafeApiRequest apiRequestListener){
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("GuiderId", guiderId);
			jsonParams.put("TagName",tagName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.SubmitGuiderTag", jsonParams, apiRequestListener);
	}

	/**
	 * This overload sends the same payload as the SafeApiRequest overload above, with only the
	 * listener type differing. Keep the keys of both in step.
	 */
	public void submitGuiderTag(int guiderId,String tagName,BaseApiRequest apiRequestListener){
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("GuiderId", guiderId);
			jsonParams.put("TagName",tagName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.SubmitGuiderTag", jsonParams, apiRequestListener);
	}

	public void getCustomerInfo(int customerId,com.sylarix.module.request.SafeApiRequest apiRequestListener) {
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("CustomerId", customerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.GetCustomerInfo", jsonParams, apiRequestListener);
	}


    
    /*****
     * 获取客户备注列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getCustomerRemarkList(int customerId, int pageIndex, int pageSize, com.sylarix.module.request.SafeApiRequest apiRequestListener){
    	 JSONObject jsonParams = new JSONObject();
    	try{
    		jsonParams.put("CustomerId", customerId);
    		jsonParams.put("PageIndex", pageIndex);
    		jsonParams.put("PageSize", pageSize);
        } catch (Exception e) {
					e.printStackTrace();
				}
		requester.request(CustomerSession.serverUrl, "EasySupport.GetCustomerRemarkList", jsonParams, apiRequestListener);
    }
    
    /****
     * 修改客户备注
     * @param customerId
     * @param customerRemark
     * @param msgText
     * @param apiRequestListener
     */
    public void submitCustomerRemark(String customerId,String customerRemark, String msgText, com.sylarix.module.request.SafeApiRequest apiRequestListener){
    	JSONObject jsonParams = new JSONObject();
        // onRequestStart fires here, before the parameters are built and before the request is
        // sent, so the listener sees the start even if building fails. A null listener throws
        // here, before anything is sent.
        apiRequestListener.onRequestStart();
        try{
          jsonParams.put("CustomerId", customerId);
          jsonParams.put("CustomerRemark", customerRemark);
          // The msgText argument is sent under the key RemarkId. No other key carries it.
          jsonParams.put("RemarkId", msgText);
        } catch (Exception e) {
				 e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.SubmitCustomerRemark", jsonParams, apiRequestListener);
    }
    
    /****
     * 删除客户备注
     * @param customerId
     * @param remarkId
     * @param requestListener
     */
    public void deleteCustomerRemark(String customerId,String remarkId, BaseApiRequest requestListener){
    	JSONObject jsonParams = new JSONObject();
        // onRequestStart fires before the parameters are built. A null listener throws here,
        // before anything is sent.
        requestListener.onRequestStart();
        try{
          jsonParams.put("CustomerId", customerId);
          jsonParams.put("RemarkId", remarkId);
        } catch (Exception e) {
				 e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.DeleteCustomerRemark", jsonParams, requestListener);
    }
    
    /****
     * 获取客户指标成就列表
     * @param guiderId
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getGuiderCustomerOutlineAchievementList(int guiderId, int customerId,int pageIndex, int pageSize, com.sylarix.module.request.SafeApiRequest apiRequestListener){
       JSONObject jsonParams = new JSONObject();
       // onRequestStart fires before the parameters are built and before the request is issued.
       apiRequestListener.onRequestStart();
       try{
         jsonParams.put("GuiderId", guiderId);
         jsonParams.put("CustomerId", customerId);
         jsonParams.put("PageIndex", pageIndex);
         jsonParams.put("PageSize", pageSize);
       } catch (Exception e) {
				  e.printStackTrace();
			}
			// The method string differs from the Java method name. It is sent exactly as written
			// and must match the server's name.
			requester.request(CustomerSession.serverUrl, "EasySupport.GetGuiderCustomerOutlineArchievementList", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 客户订单记录
     * @param guiderId
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getGuiderCustomerOrderList(int guiderId, int customerId,int pageIndex, int pageSize, com.sylarix.module.request.SafeApiRequest apiRequestListener){
    	JSONObject jsonParams = new JSONObject();
    	 // onRequestStart fires before the parameters are built and before the request is issued.
    	 apiRequestListener.onRequestStart();
    	try{
    		jsonParams.put("GuiderId", guiderId);
    		jsonParams.put("CustomerId", customerId);
    		jsonParams.put("PageIndex", pageIndex);
    		jsonParams.put("PageSize", pageSize);
        } catch (Exception e) {
					e.printStackTrace();
				}
		requester.request(CustomerSession.serverUrl, "EasySupport.GetGuiderCustomerOrderList", jsonParams, apiRequestListener);
    }
    
    /****
     * 加入黑名单
     * @param guiderId
     * @param customerIds
     * @param type
     * @param apiRequestListener
     */
    public void submitCommentBlackListByCustomerId(int guiderId,String customerIds,String type,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      // onRequestStart fires before the parameters are built and before the request is issued.
      apiRequestListener.onRequestStart();
      try{
        jsonParams.put("GuiderId", guiderId);
        // The plural key takes a single String value, which is passed through unchanged.
        jsonParams.put("CustomerIds", customerIds);
        jsonParams.put("Type", type);
      } catch (Exception e) {
				 e.printStackTrace();
			}
			requester.request(CustomerSession.serverUrl, "EasySupport.SubmitCommentBlackListByCustomerId", jsonParams, apiRequestListener);
    }
    
    
    /**
     * The mobile number, business id and code are sent under Mobile, BusinessId and VerifyCode.
     * The result comes back only through the listener.
     */
    public void getIsCheckVerifyCode(String mobile, String businessId,String verifyCode, com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      // onRequestStart fires before the parameters are built and before the request is issued.
      apiRequestListener.onRequestStart();
      try{
    	jsonParams.put("Mobile", mobile);
        jsonParams.put("BusinessId", businessId);
        jsonParams.put("VerifyCode", verifyCode);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "EasySupport.GetIsCheckVerifyCode", jsonParams, apiRequestListener);
    }
    
    
     /**************************趣爱逛逛区*******************************************/   
     
     /*****
      * 上传图片
      * @param imageData
      * @param imagName
      * @param apiRequestListener
      */
    public void uploadTopicImage(String imageData,String imagName,com.sylarix.module.request.SafeApiRequest apiRequestListener){
    	Map<String, String> params = new HashMap<String, String>();
    	try {
    		params.put("ImageName", imagName);
    		// ImageName is already in the map when prepareParams runs, but ImageData is added only
    		// afterwards, so prepareParams never sees the image data. Moving the ImageData put
    		// above this call changes what prepareParams receives. The three methods that call
    		// prepareParams send with requestPrepared instead of request.
    		requester.prepareParams(params, "CommunityApi.UploadTopicImage");
    	    // If prepareParams throws, this put is skipped and the request still goes out below,
    	    // without ImageData.
    	    params.put("ImageData",imageData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requester.requestPrepared(CustomerSession.serverUrl, "CommunityApi.UploadTopicImage", params, apiRequestListener);
    }
    
    
    /***
     * 上传文字
     * @param customerId
     * @param topicInfo
     * @param apiRequestListener
     */
     public void  saveCommunityTopic(String customerId,String topicInfo, com.sylarix.module.request.SafeApiRequest apiRequestListener) {
     	JSONObject jsonParams = new JSONObject();
         // onRequestStart fires before prepareParams runs, so the listener sees the start even if
         // preparation fails.
         apiRequestListener.onRequestStart();
         try {
  		   jsonParams.put("CustomerId", customerId);
  		   // This follows the same order as the image upload. CustomerId is present when
  		   // prepareParams runs, and TopicInfo is added after it. If prepareParams fails,
  		   // TopicInfo is skipped, but the request is still sent.
  		   requester.prepareParams(jsonParams, "CommunityApi.SaveCommunityTopic");
  		   jsonParams.put("TopicInfo",topicInfo);
  		} catch (Exception e) {
  		 e.printStackTrace();
  		}
  		requester.requestPrepared(CustomerSession.serverUrl, "CommunityApi.SaveCommunityTopic", jsonParams, apiRequestListener);
 	  }
 	 
    /***
     * 获取帖子信息
     * @param topicId
     * @param apiRequestListener
     */
    public void getCommunityTopicInfo(String topicId, com.sylarix.module.request.SafeApiRequest apiRequestListener){
       JSONObject jsonParams = new JSONObject();
       try{
         jsonParams.put("TopicId", topicId);
       } catch (Exception e) {
				   e.printStackTrace();
			}
			requester.request(CustomerSession.serverUrl, "CommunityApi.GetCommunityTopicInfo", jsonParams, apiRequestListener);
    }
    
    
    /***
     * @param customerId
     * @param topicId
     * @param apiRequestListener
     */
     public void getTopicDetail(String customerId,String topicId, com.sylarix.module.request.SafeApiRequest apiRequestListener) {
     	JSONObject jsonParams = new JSONObject();
         try {
  		   jsonParams.put("CustomerId", customerId);
  		   jsonParams.put("TopicId",topicId);
  		} catch (Exception e) {
  		 e.printStackTrace();
  		}
  		requester.request(CustomerSession.serverUrl, "CommunityApi.TopicDetail", jsonParams, apiRequestListener);
 	  }
     
     
     /*****
      * 保存点赞
      * @param customerId
      * @param circleId
      * @param topicId
      * @param loveOperate
      * @param apiRequestListener
      */
    public void saveTopicLoves(String customerId,String circleId,String topicId,String loveOperate, com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("CircleId", circleId);
        jsonParams.put("TopicId", topicId);
        jsonParams.put("LoveOperate", loveOperate);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.SaveTopicLoves", jsonParams, apiRequestListener);
    
    }
    
    /*****
     * 评论点赞
     * @param customerId
     * @param topicId
     * @param trunkCommentId
     * @param branchCommentId
     * @param loveOperate
     * @param apiRequestListener
     */
    public void saveCommentLikes(String customerId,String topicId,String trunkCommentId,String branchCommentId,String loveOperate,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("TopicId", topicId);
        jsonParams.put("TrunkCommentId", trunkCommentId);
        jsonParams.put("BranchCommentId", branchCommentId);
        jsonParams.put("LoveOperate", loveOperate);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.SaveCommentLikes", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 关注达人
     * @param customerId
     * @param publishEasyAgentId
     * @param attentOperate
     * @param apiRequestListener
     */
    public void saveBloggerAttention(String customerId,String publishEasyAgentId,String attentOperate,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("PublishEasyAgentId", publishEasyAgentId);
        jsonParams.put("AttentOperate", attentOperate);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.SaveBloggerAttention", jsonParams, apiRequestListener);
    }
    
   
    /**
     * 关注圈子
     * @param customerId
     * @param circleIdConcat
     * @param attentOperate
     * @param apiRequestListener
     */
    public void saveCircleAttention(String customerId,String circleIdConcat,String attentOperate,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("CircleIdConcat", circleIdConcat);
        jsonParams.put("AttentOperate", attentOperate);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	  requester.request(CustomerSession.serverUrl, "CommunityApi.SaveCircleAttention", jsonParams, apiRequestListener);
     }
    
    /*****
     * 获取帖子列表
     * @param customerId
     * @param topicType
     * @param topicDataType
     * @param circleId
     * @param keyWord
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getTopicList(String customerId,String topicType,String topicDataType,String circleId,String keyWord,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("TopicType", topicType);
        jsonParams.put("TopicDataType", topicDataType);
        jsonParams.put("CircleId", circleId);
        jsonParams.put("KeyWord", keyWord);
        // Unlike the other paged calls, PageIndex and PageSize are sent as strings here. For
        // example, pageIndex 1 and pageSize 20 go out as "1" and "20", not as numbers.
        jsonParams.put("PageIndex", pageIndex+"");
        jsonParams.put("PageSize", pageSize+"");
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.GetTopicList", jsonParams, apiRequestListener);
    }
    
    /**
     * 删除帖子
     * @param customerId
     * @param topicId
     * @param circleId
     * @param apiRequestListener
     */
    public void deleteTopic(String customerId,String topicId,String circleId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("TopicId", topicId);
        jsonParams.put("CircleId", circleId);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.DeleteTopic", jsonParams, apiRequestListener);
    }
    
    /*****
     * 获取未读消息的数量
     * @param customerId
     * @param apiRequestListener
     */
    public void getUnreadMessageNum(String customerId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	  requester.request(CustomerSession.serverUrl, "CommunityApi.UnreadMessageNum", jsonParams, apiRequestListener);
    }
    
    /*******
     * 评论列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getCommentList(String customerId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
        JSONObject jsonParams = new JSONObject();
        try{
          jsonParams.put("CustomerId", customerId);
          jsonParams.put("PageIndex",pageIndex);
          jsonParams.put("PageSize", pageSize);
        } catch (Exception e) {
    		 e.printStackTrace();
    		}
    	requester.request(CustomerSession.serverUrl, "CommunityApi.GetCommentList", jsonParams, apiRequestListener);
      }
    
    /****
     * 系统消息列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getSystemTipList(String customerId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("PageIndex",pageIndex);
        jsonParams.put("PageSize", pageSize);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.GetSystemTipList", jsonParams, apiRequestListener);
    }
    
    /*****
     * 帖子点赞列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getTopicLikeList(String customerId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("PageIndex",pageIndex);
        jsonParams.put("PageSize", pageSize);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	  requester.request(CustomerSession.serverUrl, "CommunityApi.GetTopicLikeList", jsonParams, apiRequestListener);
    }
    
    /*****
     * 批量查看评论点赞
     * @param customerId
     * @param likeIdConcat
     * @param apiRequestListener
     */
    public void batchViewCommentLikes(String customerId,String likeIdConcat,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("LikeIdConcat", likeIdConcat);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.BatchViewCommentLikes", jsonParams, apiRequestListener);
    }
    
    /*********
     * 批量查看评论信息
     * @param customerId
     * @param commentNoticeIdConcat
     * @param apiRequestListener
     */
    public void batchViewCommentInfoList(String customerId,String commentNoticeIdConcat,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("CommentNoticeIdConcat", commentNoticeIdConcat);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.BatchViewCommentInfoList", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 获取圈子列表
     * @param customerId
     * @param circleType
     * @param keyWord
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getCircleList(String customerId,String circleType,String keyWord,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("CircleType", circleType);
        jsonParams.put("KeyWord",keyWord);
        jsonParams.put("PageIndex", pageIndex);
        jsonParams.put("PageSize", pageSize);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	   requester.request(CustomerSession.serverUrl, "CommunityApi.GetCircleList", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 获取达人趣爱详情
     * @param customerId
     * @param bloggerCustomerId
     * @param apiRequestListener
     */
    public void getBloggerInfo(String customerId,String bloggerCustomerId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("BloggerCustomerId", bloggerCustomerId);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	   requester.request(CustomerSession.serverUrl, "CommunityApi.GetBloggerInfo", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 获取圈子详情
     * @param customerId
     * @param circleId
     * @param apiRequestListener
     */
    public void getCircleDetail(String customerId,String circleId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("CircleId", circleId);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.GetCircleDetail", jsonParams, apiRequestListener);
    }
    
    
    /****
     * 获取某个趣爱ID的评论列表
     * @param customerId
     * @param topicId
     * @param pageIndex
     * @param pageSize
     * @param branchCommentPageSize
     * @param apiRequestListener
     */
    public void getTopicCommentList(String customerId,String topicId,int pageIndex,int pageSize,String branchCommentPageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
     JSONObject jsonParams = new JSONObject();
    try{
     jsonParams.put("CustomerId", customerId);
     jsonParams.put("TopicId", topicId);
     jsonParams.put("PageIndex", pageIndex);
     jsonParams.put("PageSize", pageSize);
     // BranchCommentPageSize is a String passed through unchanged, while PageIndex and PageSize go
     // out as numbers.
     jsonParams.put("BranchCommentPageSize", branchCommentPageSize);
     } catch (Exception e) {
   		 e.printStackTrace();
   		}
   	 requester.request(CustomerSession.serverUrl, "CommunityApi.TopicCommentList", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 回复更多列表
     * @param topicId
     * @param customerId
     * @param trunkCommentId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getReplyCommentList(String topicId,String customerId,String trunkCommentId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try{
       jsonParams.put("TopicId", topicId);
       jsonParams.put("CustomerId", customerId);
       jsonParams.put("TrunkCommentId", trunkCommentId);
       jsonParams.put("PageIndex", pageIndex);
       jsonParams.put("PageSize", pageSize);
      } catch (Exception e) {
   		 e.printStackTrace();
    	}
    	 requester.request(CustomerSession.serverUrl, "CommunityApi.ReplyCommentList", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 提交评论
     * @param customerId
     * @param topicId
     * @param trunkCommentId
     * @param branchCommentId
     * @param content
     * @param apiRequestListener
     */
    public void saveTopicComment(String customerId,String topicId,String trunkCommentId,String branchCommentId,String content,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      // onRequestStart fires before the parameters and prepareParams run, so the listener sees the
      // start even if either fails.
      apiRequestListener.onRequestStart();
      try{
       jsonParams.put("CustomerId", customerId);
       jsonParams.put("TopicId", topicId);
       jsonParams.put("TrunkCommentId", trunkCommentId);
       jsonParams.put("BranchCommentId", branchCommentId);
       // CustomerId, TopicId and both comment ids are in the object when prepareParams runs, and
       // Content is added only afterwards. Moving the Content put above this line changes what
       // prepareParams receives.
       requester.prepareParams(jsonParams, "CommunityApi.SaveTopicComment");
       jsonParams.put("Content", content);
      } catch (Exception e) {
   		 e.printStackTrace();
   		}
   	 requester.requestPrepared(CustomerSession.serverUrl, "CommunityApi.SaveTopicComment", jsonParams, apiRequestListener);
    }
    
    
    /******
     * * 获取草稿箱列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getTopicDraftBoxList(String customerId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
       JSONObject jsonParams = new JSONObject();
       try{
       jsonParams.put("CustomerId", customerId);
       jsonParams.put("PageIndex", pageIndex);
       jsonParams.put("PageSize", pageSize);
       } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.TopicDraftBoxList", jsonParams, apiRequestListener);
    }
    
    /*****
     * 删除评论
     * @param customerId
     * @param topicId
     * @param trunkCommentId
     * @param branchCommentId
     * @param apiRequestListener
     */
    public void deleteTopicComment(String customerId,String topicId,String trunkCommentId,String branchCommentId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
       JSONObject jsonParams = new JSONObject();
       try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("TopicId", topicId);
        jsonParams.put("TrunkCommentId", trunkCommentId);
        jsonParams.put("BranchCommentId", branchCommentId);
       } catch (Exception e) {
  		    e.printStackTrace();
  		 }
  	 	requester.request(CustomerSession.serverUrl, "CommunityApi.DeleteTopicComment", jsonParams, apiRequestListener);
    }
    
    
    
    /*****
     * 标记帖子已读
     * @param customerId
     * @param topicId
     * @param ip
     * @param apiRequestListener
     */
    public void signTopicAsRead(String customerId,String topicId,String ip,com.sylarix.module.request.SafeApiRequest apiRequestListener){
        JSONObject jsonParams = new JSONObject();
        try{
         jsonParams.put("CustomerId", customerId);
         jsonParams.put("TopicId", topicId);
         jsonParams.put("IP", ip);
        } catch (Exception e) {
    		  e.printStackTrace();
    		}
    	requester.request(CustomerSession.serverUrl, "CommunityApi.SignTopicAsRead", jsonParams, apiRequestListener);
      }
    
    
    /*****
     * 获取热门关键词
     * @param apiRequestListener
     */
    public void getHotSearchKeyword(com.sylarix.module.request.SafeApiRequest apiRequestListener){
        JSONObject jsonParams = new JSONObject();
    	// The empty object is still sent, because this call takes no parameters.
    	requester.request(CustomerSession.serverUrl, "CommunityApi.GetHotSearchKeyword", jsonParams, apiRequestListener);
      }
    
    
    /*****
     * 获取粉丝和关注
     * @param customerId
     * @param searchType
     * @param PageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getFansOrFollowList(String customerId,String searchType,int PageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
        JSONObject jsonParams = new JSONObject();
        try{
         jsonParams.put("CustomerId", customerId);
         jsonParams.put("SearchType", searchType);
         jsonParams.put("PageIndex", PageIndex);
         jsonParams.put("PageSize", pageSize);
        } catch (Exception e) {
    		 e.printStackTrace();
    		}
    	requester.request(CustomerSession.serverUrl, "CommunityApi.GetFansOrFollowList", jsonParams, apiRequestListener);
      }
    
    
    /***************************************SVIP购买***********************************************/
    
    public void submitPaySVIPRecharge(String orderNo,int payMethod, com.sylarix.module.request.SafeApiRequest apiRequestListener){
     JSONObject jsonParams = new JSONObject();
     try {
    	 // The customer id comes from the session, not from an argument. If
    	 // CustomerSession.customer is null, the NullPointerException is caught by the catch
    	 // (Exception) below and the request is still sent with no keys at all.
    	 jsonParams.put("CustomerId", CustomerSession.customer.getCustomerId());
    	 jsonParams.put("OrderNo", orderNo);
    	 jsonParams.put("PayMethod", payMethod);
         // urlEnv is always sent as the constant 2, and no argument controls it.
         jsonParams.put("urlEnv", 2);
     } catch (Exception e) {
		e.printStackTrace();
	}
	requester.request(CustomerSession.serverUrl, "EasySupport.SubmitPaySVIPRecharge",jsonParams, apiRequestListener);
    }
    
    public void getPaySVIPSuccessInfo(String orderNo,com.sylarix.module.request.SafeApiRequest  apiRequestListener){
    	JSONObject jsonParams = new JSONObject();
        try {
   		 // Only JSONException is caught here. A null CustomerSession.customer therefore throws out
   		 // of this method, and no request is sent.
   		 jsonParams.put("CustomerId",CustomerSession.customer.getCustomerId());
    	 jsonParams.put("OrderNo", orderNo);
 		} catch (JSONException e) {
 			e.printStackTrace();
 		}
 		requester.request(CustomerSession.serverUrl, "EasySupport.GetPaySVIPSuccessInfo", jsonParams, apiRequestListener);
    	
    	
    }
    
    /*******************************************转账操作*********************************************/
    public void getPayOutVerifyCode(String userAgent, String iP,com.sylarix.module.request.SafeApiRequest apiRequestListener){
        // The session customer id is sent together with the caller's UserAgent and IP.
        JSONObject jsonParams = new JSONObject();
        try {
     		 // As in getPaySVIPSuccessInfo, only JSONException is caught. A null session customer
     		 // throws out of the method before anything is sent.
     		 jsonParams.put("CustomerId",CustomerSession.customer.getCustomerId());
     		 jsonParams.put("UserAgent", userAgent);
     		jsonParams.put("IP", iP);
   		} catch (JSONException e) {
   			e.printStackTrace();
   		}
   		requester.request(CustomerSession.serverUrl, "TransferAccountsApi.GetPayOutVerifyCode", jsonParams, apiRequestListener);
    }
    
    /*************************
     * 提交转账操作
     * @param amount
     * @param targetAccount
     * @param checkCode
     * @param apiRequestListener
     */
    public void submitPayOut(String amount,String targetAccount, String checkCode,com.sylarix.module.request.SafeApiRequest apiRequestListener){
       JSONObject jsonParams = new JSONObject();
        try {
     		 // The customer id comes from the session, and a null session customer throws past the
     		 // JSONException catch. Amount is a String passed through unchanged, so no number
     		 // formatting happens here.
     		 jsonParams.put("CustomerId",CustomerSession.customer.getCustomerId());
     		 jsonParams.put("Amount", amount);
     		 jsonParams.put("TargetAccount", targetAccount);
     		 jsonParams.put("CheckCode", checkCode);
   		} catch (JSONException e) {
   			e.printStackTrace();
   		}
   		requester.request(CustomerSession.serverUrl, "TransferAccountsApi.SubmitPayOut", jsonParams, apiRequestListener);
    }
    
    
   public void getBgaaToAddress(com.sylarix.module.request.SafeApiRequest apiRequestListener){
	   JSONObject jsonParams = new JSONObject();
       try {
    	 // The TmallShopId key is filled from CustomerSession.getBusinessId(), not from an
    	 // argument.
    	 jsonParams.put("TmallShopId", CustomerSession.getBusinessId());
  	   } catch (JSONException e) {
  	    e.printStackTrace();
  	   }
    	requester.request(CustomerSession.serverUrl, "OldFarmerApi.GetBgaaToAddress", jsonParams, apiRequestListener);
    }
    
   /***
    * 
    * @param easyAgnetId
    * @param agentPhone
    * @param bgaaToAddress
    * @param bgaaOutAddress
    * @param amount
    * @param tmallShopId
    * @param apiRequestListener
    */
    public void saveBgaaDetails(String easyAgnetId,String agentPhone,String bgaaToAddress,String bgaaOutAddress,String amount,String tmallShopId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
    	JSONObject jsonParams = new JSONObject();
    	try {
			// The key is spelled EasyAgnetId, matching the parameter, and is sent exactly as
			// written. Here the shop id comes from the tmallShopId argument, whereas
			// getBgaaToAddress reads it from the session. Amount is a String passed through
			// unchanged.
			jsonParams.put("EasyAgnetId", easyAgnetId);
			jsonParams.put("AgentPhone", agentPhone);
			jsonParams.put("BgaaToAddress", bgaaToAddress);
			jsonParams.put("BgaaOutAddress", bgaaOutAddress);
			jsonParams.put("Amount", amount);
			jsonParams.put("TmallShopId", tmallShopId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "OldFarmerApi.SaveBgaaDetails", jsonParams, apiRequestListener);
    }
    
    public void getEasyAgentBgaaDetails(String easyAgnetId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      try {
	 	  // This uses the same EasyAgnetId key spelling as saveBgaaDetails.
	 	  jsonParams.put("EasyAgnetId", easyAgnetId);
		  jsonParams.put("PageIndex", pageIndex);
		  jsonParams.put("PageSize", pageSize);
	 } catch (JSONException e) {
		e.printStackTrace();
	 }
    	// The method string differs from the Java method name. It is sent exactly as written and
    	// must match the server's name.
    	requester.request(CustomerSession.serverUrl, "OldFarmerApi.GetEasyAgentBgaaDetais", jsonParams, apiRequestListener);
     }
}
