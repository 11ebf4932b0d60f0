/*
 * Downloads a list of images, saves each one to a cache file, and hands the local paths to the
 * system share sheet as one multi-image share. share() arms a timeout on the main-thread Handler
 * and stores the context, content and callback in fields. It then starts an ImageLoadTask over the
 * URLs held by the MultiImageParams found in the content's extras. The task counts finished loads,
 * whether they succeed or fail. Once all have reported, it calls finishWithUrls, which removes the
 * timeout, drops failed slots, shares, and clears the fields. If the timeout fires first, the task
 * is cancelled and the callback receives code 1.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sylarix.module.util.ListUtil;
import com.sylarix.androidframe.common.file.FileHelper;
import com.sylarix.androidframe.common.file.image.ImageUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.system.SystemShareUtil;
import com.sylarix.androidframe.framework.model.file.FileConfig;
import com.sylarix.module.request.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 多图分享
 * 
 *
 */
public class MultiImageShareEngine implements IShareEngine {
	/**
	 * The time allowed for the whole batch: 3 * 60 * 1000 = 180000 ms.
	 */
	private static final int TIMEOUT_MS = 3 * 60 * 1000;
	/**
	 * Bound to the main looper, so timeoutTask runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private ShareCallback callback;
	private ImageLoadTask imageTask;
	
	private Context context;
	private ShareContent shareInfo;
	
	/**
	 * Runs only if finishWithUrls has not removed it first. Marking the task cancelled stops late
	 * image callbacks from starting a share, and the shared fields are then cleared.
	 */
	private Runnable timeoutTask = new Runnable() {
		
		@Override
		public void run() {
			imageTask.cancel();
			imageTask = null;
			
			context = null;
			shareInfo = null;
			
			if(callback != null) {
				Logger.debug(MultiImageShareEngine.class.getSimpleName(), "下载图片超时");
				callback.onShareComplete(1, null);
			}
			callback = null;
		}
	};
	
	@Override
	public void share(Context context, ShareContent shareInfo, final ShareCallback callback) {
		// An Activity is required because finishWithUrls builds SystemShareUtil by casting this
		// stored context to Activity.
		if(!(context instanceof Activity)) {
			throw new IllegalArgumentException("多图分享的context必须为activity");
		}
		// Removing any pending timeout before posting a new one keeps a single timeout armed per
		// share request.
		handler.removeCallbacks(timeoutTask);
		handler.postDelayed(timeoutTask, TIMEOUT_MS);
		this.callback = callback;
		
		this.context = context;
		this.shareInfo = shareInfo;
		
		// A previous task still in flight is cancelled so that its late completions fail the
		// !cancelled check and cannot share for this new request.
		if(imageTask != null) {
			imageTask.cancel();
		}
		imageTask = new ImageLoadTask();
		// If the imageUrls of the params are null, start returns at once and only the timeout ends
		// the request.
		imageTask.start(context, getMultiImageParams(shareInfo).imageUrls);
	}
	
	/**
	 * Returns the first MultiImageParams in the extras list, or a new instance when there is none,
	 * so callers never receive null.
	 */
	private MultiImageParams getMultiImageParams(ShareContent shareInfo) {
		List<Object> extras = shareInfo.getExtras();
		if(!ListUtil.isEmpty(extras)) {
			for(int i = 0; i < extras.size(); i++) {
				Object extra = extras.get(i);
				if(extra instanceof MultiImageParams) {
					return (MultiImageParams)extra;
				}
			}
		}
		return new MultiImageParams();
	}
	
	private String saveBitmapToCache(Context context, Bitmap bitmap, String imageUrl) {
		int pos = imageUrl.lastIndexOf("/");
		String name = (pos != -1) ? imageUrl.substring(pos) : imageUrl;
		
		FileConfig params = new FileConfig();
		params.setAutoCreate(true);
		params.setDirType(6);
		params.setPath(String.format("wechat/%s", name));
		
		File file = FileHelper.getFile(context, params);
		ImageUtil.saveToFile(bitmap, file);
		return file.getAbsolutePath();
	}
	
	/**
	 * Slots for failed loads are still null, so filtering out empty entries shares only the saved
	 * images, in their original order.
	 */
	private void finishWithUrls(String[] imageUrls) {
		List<String> needShareImages = new ArrayList<String>(imageUrls.length);
		for(String imageUrl : imageUrls) {
			if(!TextUtils.isEmpty(imageUrl)) {
				needShareImages.add(imageUrl);
			}
		}
		
		// 移除超时任务
		handler.removeCallbacks(timeoutTask);
		
		// The context field still holds the Activity from share(), because the fields are cleared
		// only after this call.
		SystemShareUtil shareUtil = new SystemShareUtil((Activity)context);
		shareUtil.shareImages(getMultiImageParams(shareInfo).title, needShareImages);
		
		// 释放资源
		imageTask = null;
		
		context = null;
		shareInfo = null;
		callback = null;
	}
	
	/**
	 * Tracks one batch of downloads. A URL that appears more than once is loaded only once, and
	 * pendingIndices holds every index it occupies so one result fills all of them.
	 */
	private class ImageLoadTask {
		private String[] resultPaths;
		
		private Context context;
		private int loadedCount;
		private int total;
		
		/**
		 * Set by cancel() and checked at start and before finishing. Loads already in flight still
		 * run and update the counters.
		 */
		private boolean cancelled;
		
		public void cancel() {
			cancelled = true;
		}
		
		public void start(Context context, String[] imageUrls) {
			if(imageUrls == null) {
				return;
			}
			if(cancelled) {
				return;
			}
			this.context = context;
			total = imageUrls.length;
			resultPaths = new String[imageUrls.length];
			for(int i = 0; i < imageUrls.length; i++) {
				final String imageUrl = imageUrls[i];
				// The first time a URL is seen, a load starts; a repeat only adds its index. For
				// example, [a, b, a] starts two loads and a's list becomes [0, 2].
				List<Integer> positionList = pendingIndices.get(imageUrl);
				if(positionList == null) {
					positionList = new ArrayList<Integer>(imageUrls.length);
					pendingIndices.put(imageUrl, positionList);
					positionList.add(i);
					
					ImageLoader.getInstance().loadBitmap(ImageLoadTask.this.context, imageUrl, new ImageBitmapListener() {
						@Override
						public void getBitmapSuccess(String imageUrl, Bitmap loadedImage) {
							try {
								// Removing the entry turns a repeated callback for the same URL
								// into a no-op, so its indices are never counted twice.
								List<Integer> positionList = pendingIndices.remove(imageUrl);
								if(positionList != null ) {
									// Adds one per index, not one per load. With [a, b, a], a's
									// success adds 2, and total 3 is reached once b also reports.
									loadedCount += positionList.size();
									String path = saveBitmapToCache(ImageLoadTask.this.context, loadedImage, imageUrl);
									for(int position : positionList) {
										resultPaths[position] = path;
									}
								}
							} finally {
								// The check sits in finally so completion is still tested when
								// saving the file throws; that image's slots stay null.
								if(isComplete() && !cancelled) {
									finishWithUrls(resultPaths);
								}
							}
						}
						@Override
						public void getBitmapError(String imageUrl) {
							
							// A failed URL still counts toward completion, and its slots stay null
							// so finishWithUrls leaves them out.
							List<Integer> positionList = pendingIndices.remove(imageUrl);
							if(positionList != null ) {
								loadedCount += positionList.size();
							}
							if(isComplete() && !cancelled) {
								finishWithUrls(resultPaths);
							}
						}
					});
				} else {
					positionList.add(i);
				}
			}
		}
		
		// 图片地址 -> 该地址在结果中的所有位置
		private Map<String, List<Integer>> pendingIndices = new HashMap<String, List<Integer>>();
		
		/**
		 * An empty URL array sets total to 0 but starts no loads. Nothing then calls this check,
		 * so such a request ends only through the timeout.
		 */
		private boolean isComplete() {
			return loadedCount == total;
		}
	}
}
