/*
 * Lets the user write a post or a tip: a title field plus a rich editor made of text and image
 * items. Images picked from the gallery are uploaded right away. A counter of pending uploads
 * blocks the save and publish buttons until every reply has come back. Each reply swaps the item's
 * local URI for the server URL, matched by the item's uuid. On save or publish, the title, circle
 * id and editor items are turned into JSON and passed to the presenter. A listener on the window's
 * layout detects the soft keyboard and keeps a toolbar popup for photos and emoji positioned above
 * it.
 */
package app.zalletix.sociality.view.publishnote.note;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.contract.publishnote.PublishNoteContract;
import app.zalletix.sociality.javabean.publishnote.NoteBean;
import app.zalletix.sociality.javabean.publishnote.PicReturnBean;
import app.zalletix.sociality.javabean.publishnote.PublishReq;
import app.zalletix.sociality.javabean.publishnote.SaveReturnBean;
import app.zalletix.sociality.presenter.publishnote.PublishNotePresenter;
import app.zalletix.utils.ImageUrlUtils;
import app.zalletix.view.RealBaseActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.image.bitmap.BitmapUtils;
import com.sylarix.androidframe.common.file.image.ImageUriUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.dialog.DialogHelper;
import com.sylarix.businessframe.Component.emojimaster.EmojiAdapter;
import com.sylarix.businessframe.Component.emojimaster.emoji.EmojiData;
import com.sylarix.businessframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.businessframe.Component.richedit.EditItem;
import com.sylarix.businessframe.Component.richedit.RichEditor;
import com.sylarix.businessframe.Component.richedit.RichEditorAdapter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;
import com.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class PublishNoteActivity extends RealBaseActivity implements View.OnClickListener, PublishNoteContract.ActivityView {
    /**
     * Request code for the gallery pick that appends a new image. Its value differs from
     * RESULT_LOAD_IMAGE, which lets onActivityResult tell an added picture from a replaced one.
     */
    public static final int ADD_ICON = 0x03;// 加图标识

    private static final String TAG = PublishNoteActivity.class.getName();

    private static final int RESULT_LOAD_IMAGE = 4;//替换已选图片时,启动相册的requestCode

    /**
     * Set to true in uploadTopicImage. showPicReturnData recomputes it from mPendingUploads, so it
     * stays true until the last outstanding reply arrives.
     */
    private boolean isPicUploading = false;//图片是否上传中,防止上传的时候点击保存或者发布称的bug

    /**
     * Number of image uploads sent to the presenter that have had no reply yet. uploadTopicImage
     * increments it; showPicReturnData decrements it but never below zero.
     */
    private int mPendingUploads = 0;

    private boolean isFromDrafts = false;//是否是从草稿这里进来的

    private TextView title;

    private LinearLayout publishLl;//发布按钮

    /**
     * Replaced by the intent extra in initData, so it can become null when the extra is absent.
     * getNote sends it as the topic id only when isFromDrafts is set.
     */
    private String topicId = "";//心得id

    /**
     * Both canPublish and publish refuse to submit while this is empty.
     */
    private String communitySocialCircleInfoId;//圈子id

    private ClearEditText noteTitleEdt;//标题当前EditText

    private boolean isFromInSights = false;//两个发心得的圈子也调用此心得，区分两个标题显示

    private View mContainer;//activity main view 控制popupwindow位置

    private PopupWindow mSoftKeyboardTopPopupWindow;//评论框顶部悬浮工具栏的popupwindow

    private EditText mRichCurrentEdt; // 在焦点改变时，记录当前的EditText

    /**
     * Refreshed from the editor's last EditText on every emoji tap, just before the emoji is
     * inserted.
     */
    private EditText currentEdt; // 插入表情时的目标EditText

    private RichEditor mRichEditor;

    /**
     * Index into mRichEditor.getmDatas() of the image item to replace when the RESULT_LOAD_IMAGE
     * pick returns. It stays -1 until an image item has been tapped.
     */
    private int selectPosition = -1;//点击图片编辑器的index

    private PublishNoteContract.Presenter mPresenter;

    /**
     * Written by KeyboardLayoutListener and by the emoji button. The listener's hide branch closes
     * the toolbar only when this was true on the previous layout pass.
     */
    private boolean mIsSoftKeyBoardShowing = false;

    /**
     * Inflated once and kept. closePopupWindow drops the PopupWindow but not this view, so a new
     * window wraps the same toolbar view.
     */
    private View popupView;

    private KeyboardLayoutListener keyboardOnGlobalChangeListener;//键盘监听器

    private FrameLayout emojiLayout;

    /**
     * Screen height minus the bottom of the visible frame, recomputed on every global layout pass.
     */
    private int keyboardHeight;

    //表情相关
    private ViewPager emojisPager;
    private PagerAdapter mEmojisAdapter;

    /**
     * Shown before a gallery pick is launched. onActivityResult dismisses it first, whatever the
     * result.
     */
    private ProgressDialog progressDialog;

    private TextView limitTv;

    private TextView rightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with App.clearActivity in onDestroy.
        App.insertActivity(this);
        onCreate(savedInstanceState, R.layout.activity_publish_note, R.layout.title_default);

        // Kept in a field so onDestroy can remove this same instance from the view tree observer.
        keyboardOnGlobalChangeListener = new KeyboardLayoutListener();
        // 监听软键盘弹出和收起回调
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardOnGlobalChangeListener);
        ScreenUtils.getInstance().init(this);
        int screenHeight = ScreenUtils.getInstance().getScreenHeight();
        System.out.println("screenHeight = " + screenHeight);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyboardOnGlobalChangeListener != null) {
            try {
                // Any exception is only printed, so destruction still goes on to close the popup
                // and unregister the activity.
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardOnGlobalChangeListener);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Dismisses the toolbar if it is still showing, so no popup window outlives the activity.
        closePopupWindow();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        // initData calls this presenter when a draft is opened, so initView has to run before
        // initData.
        mPresenter = new PublishNotePresenter(this);
        title = (TextView) findViewById(R.id.tv_title);
        updateTitle();
        title.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        noteTitleEdt = (ClearEditText) findViewById(R.id.title_edt);
        mRichEditor = (RichEditor) findViewById(R.id.richEditor);
        if (mRichEditor != null && mRichEditor.getmAdapter() != null) {
            mRichEditor.getmAdapter().setEditAble(true);
        }
        limitTv = (TextView) findViewById(R.id.limit_tv);
        mContainer = findViewById(R.id.activity_main);

        publishLl = (LinearLayout) findViewById(R.id.publish_ll);
        rightTv = (TextView) findViewById(R.id.tv_add);
        rightTv.setText("保存");
        rightTv.setVisibility(View.VISIBLE);
        Fresco.initialize(this);
        if (mRichEditor != null && mRichEditor.getmAdapter() != null) {
            mRichEditor.getmAdapter().setEditAble(true);
            mRichEditor.getmAdapter().setOnItemClickListener(new RichEditorAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // Remembers the tapped item so that the RESULT_LOAD_IMAGE branch of
                    // onActivityResult knows which item gets the new picture.
                    selectPosition = pos;
                    progressDialog = ProgressDialog.show(PublishNoteActivity.this, null, "正在加载图片...");
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                }
            });
        }

        //焦点监听
        mRichEditor.setEditTextFocusChangeListener(new RichEditor.EditTextFocusChangeListener() {
            @Override
            public void getFocus(int lastFocusChildIndex, EditText editText) {
                mRichCurrentEdt = editText; // 在焦点改变时，记录当前的EditText
            }
        });

        noteTitleEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters remain out of 30. For example, a 12-character title
                // shows "18".
                limitTv.setText("" + (30 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setListener();
    }

    private void setListener() {
        // The save button asks for confirmation first. The upload and validity checks run only
        // when the user confirms, so they reflect the state at that moment.
        click(rightTv, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                DialogHelper.getInstance().showDialog(PublishNoteActivity.this, "提示",
                        "是否保存到草稿箱", "取消", "确定", null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isPicUploading) {
                                    ToastUtil.showLongToast(App.getContext(), "图片上传中，请稍后保存！");
                                } else {
                                    // Passing false skips the ten-character minimum, so drafts may
                                    // be shorter. The publish button below passes true.
                                    if (canPublish(false)) {
                                        // This must be set before publish(), because getNote
                                        // copies it into the request type: 0 saves a draft, 1
                                        // publishes.
                                        saveOrPublish = 0;
                                        publish();
                                    }
                                }
                            }
                        });
            }
        });
        click(publishLl, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isPicUploading) {
                    ToastUtil.showLongToast(App.getContext(), "图片上传中，请稍后发布！");
                } else {
                    if (canPublish(true)) {
                        saveOrPublish = 1;
                        publish();
                    }
                }
            }
        });
    }

    /**
     * throttleFirst lets the first click through and drops any further clicks in the following
     * second, so a double tap sends only one request.
     */
    private void click(View view, Action1<Void> action1) {
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(action1);
    }

    /**
     * Called in initView and again in initData, because isFromInSights is only known once the
     * intent has been read.
     */
    private void updateTitle() {
        if (title != null) {
            if (isFromInSights) {
                title.setText("发表心得");
            } else {
                title.setText("发表帖子");
            }
        }
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            isFromDrafts = getIntent().getBooleanExtra("isFromDrafts", false);
            communitySocialCircleInfoId = getIntent().getStringExtra("communitySocialCircleInfoId");
            topicId = getIntent().getStringExtra("topicId");
            isFromInSights = getIntent().getBooleanExtra("isFromInSights", false);
        }
        updateTitle();
        // Only a draft that has an id loads its stored content; the presenter replies through
        // showNoteData.
        if (isFromDrafts && !StringUtils2.isEmpty(topicId)) {
            mPresenter.getCommunityTopicInfo(topicId);
        }
    }

    /**
     * 从相册添加图片,最多9张
     */
    private void addPic() {
        // The dialog is shown before the limit check. On the limit path it is dismissed at once;
        // on the pick path onActivityResult dismisses it.
        progressDialog = ProgressDialog.show(this, null, "正在加载图片...");
        // With nine images already in the editor, a toast is shown and no picker is started.
        if (mRichEditor.getImageNum() >= 9) {
            ToastUtil.showToast(App.getContext(), "图片不能超过9张");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else {
            startActivityForResult(
                    new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    ADD_ICON);
        }
    }

    /**
     * A negative heightMax places the toolbar at the bottom of the main layout with no offset,
     * which is how the emoji button calls it. Otherwise x is offset by width and the window is
     * lifted heightMax pixels up from the bottom of mContainer. For example, an 800-pixel keyboard
     * gives an offset of 900.
     */
    private void showKeyboardTopPopupWindow(int width, int heightMax) {
        if (popupView == null) {
            popupView = getLayoutInflater().inflate(R.layout.item_publishnote_tool, null);
        }
        popupView.findViewById(R.id.take_photo).setOnClickListener(this);
        popupView.findViewById(R.id.add_pic).setOnClickListener(this);
        popupView.findViewById(R.id.emoji).setOnClickListener(this);

        emojiLayout = (FrameLayout) popupView.findViewById(R.id.emoji_fl);
        emojisPager = (ViewPager) popupView.findViewById(R.id.emojis_pager);
        // Runs on every show, but initEmoji builds the emoji grid page only once.
        initEmoji();
        //  防止虚拟软键盘被弹出菜单遮住
        if (mSoftKeyboardTopPopupWindow == null) {
            mSoftKeyboardTopPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        mSoftKeyboardTopPopupWindow.setTouchable(true);
        mSoftKeyboardTopPopupWindow.setOutsideTouchable(false);
        // Not focusable, so focus stays in the editor and the soft keyboard stays up while the
        // toolbar is shown.
        mSoftKeyboardTopPopupWindow.setFocusable(false);
//        评论框底部工具栏PopupWindow在弹出时自动获取焦点，会导致隐藏之前弹出的软键盘
//        PopupWindow中的 EditText获取不了焦点的问题
        mSoftKeyboardTopPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mSoftKeyboardTopPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (heightMax < 0) {
            mSoftKeyboardTopPopupWindow.showAtLocation(this
                    .<View>findViewById(R.id.activity_main), Gravity.BOTTOM, 0, 0);
        } else {
            //显示模式设定，无焦点，无mask
            mSoftKeyboardTopPopupWindow.showAtLocation(mContainer, Gravity.BOTTOM, width, heightMax);
        }
    }

    /**
     * Moves a showing toolbar to the new x and y offsets and keeps its current size. It does
     * nothing when no toolbar is showing.
     */
    private void updateKeyboardTopPopupWindow(int width, int heightMax) {
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            //第一个参数是要修改的 PopupWindow 对象
            //第二个和第三个是修改后的x，y值，重新定位
            //第四个和第五个是宽度和高度（width 和 height），-1表示不更新
            mSoftKeyboardTopPopupWindow.update(width, heightMax, mSoftKeyboardTopPopupWindow.getWidth(), mSoftKeyboardTopPopupWindow.getHeight());
        }
    }

    /**
     * 关闭键盘顶部弹窗
     */
    private void closePopupWindow() {
        // The field is cleared only when a showing window is dismissed; a window that is not
        // showing is kept for reuse.
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            mSoftKeyboardTopPopupWindow.dismiss();
            mSoftKeyboardTopPopupWindow = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is dismissed before the request code is checked, so a cancelled pick also
        // removes it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Logger.debug(TAG, "requestCode=" + requestCode);
        // The file path comes from the MediaStore DATA column of the picked URI. Any failure, such
        // as a null cursor, is printed and no item is added.
        if (requestCode == ADD_ICON && resultCode == RESULT_OK && data != null) {
            if (data != null) {
                Cursor cursor = null;
                try {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    EditItem editItem = new EditItem();
                    // The URI is built from the file path. The raw path is also kept as content,
                    // and uploadTopicImage falls back to it when the URI has no file name with an
                    // extension.
                    editItem.setUri(ImageUriUtils.getUri(this, new File(picturePath)));
                    // Type 1 marks an image; getNote sends its URI as the card URL.
                    editItem.setType(1);
                    editItem.setContent(picturePath);
                    // The upload starts before the item is added to the editor. Its reply is
                    // matched back to the item by uuid, not by position.
                    uploadTopicImage(editItem);

                    mRichEditor.addImage(editItem);// 向富文本编辑器中添加图片
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        // Replaces the image of the item at selectPosition and uploads it again under that item's
        // uuid. An out-of-range index throws inside the try and is only printed.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                mRichEditor.getmDatas().get(selectPosition).setUri(ImageUriUtils.getUri(this, new File(picturePath)));

                uploadTopicImage(mRichEditor.getmDatas().get(selectPosition));

                mRichEditor.getmAdapter().notifyDataSetChanged();
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 上传图片
     */
    private void uploadTopicImage(EditItem editItem) {
        // If decoding fails, nothing is uploaded, the counters are untouched and the item keeps
        // its local URI. The file name is the last segment of the URI path. If that has no dot,
        // the last segment of the stored content path is used; if there is still no dot, ".png" is
        // appended. For example, a URI ending in "/media/42" with content "/storage/pic.jpg" gives
        // "pic.jpg".
        Bitmap bitmap = null;
        try {
            bitmap = ImageUrlUtils.decodeBitmap(this, editItem.getUri());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imgPath = editItem.getUri().getPath();
        if (bitmap != null) {
            String imgName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
            if (!imgName.contains(".")) {
                String path = editItem.getContent();
                imgName = path.substring(path.lastIndexOf("/") + 1, path.length());
            }
            if (!imgName.contains(".")) {
                imgName = imgName + ".png";
            }
            // The bitmap is compressed with a value of 75 before upload. The uuid ties the
            // response back to the item.
            // While this flag is true, the save and publish buttons refuse to submit.
            // showPicReturnData clears it once no upload is pending.
            mPendingUploads++;
            isPicUploading = true;
            mPresenter.uploadTopicImage(editItem.getUuid(), BitmapUtils.compress(bitmap, 75), imgName);
        }
    }

    /**
     * 判断圈子id后提交保存或发布
     */
    private void publish() {
        // A second guard on the circle id, after canPublish. The presenter answers through
        // showSaveCommunityTopic.
        if (StringUtils2.isEmpty(communitySocialCircleInfoId)) {
            ToastUtil.showLongToast(this, "圈子id不能为空");
        } else {
            String noteJson = getNoteJson();
            // Reads the customer id from CustomerSession.customer, which must be non-null at this
            // point.
            mPresenter.saveCommunityTopic("" + CustomerSession.customer.getCustomerId(), noteJson);
        }
    }

    /**
     * 获取json字符串
     */
    private String getNoteJson() {
        // The second argument asks fastjson for pretty-printed output.
        String noteJson = JSON.toJSONString(getNote(), true);
        return noteJson;
    }

    /**
     * Read by getNote. isWordsNumLess10 and isContentEmpty also call getNote, but they ignore the
     * type.
     */
    private int saveOrPublish = 0;//保存还是发布,0保存,1发布

    /**
     * 封装Note对象
     */
    private PublishReq getNote() {
        // Builds a fresh request from the current title and editor items on every call; it holds
        // no cached state.
        PublishReq publishNote = new PublishReq();
        publishNote.setType(saveOrPublish);//0,保存,1发布
        PublishReq.TopicMain topicmain = new PublishReq.TopicMain();
        // An opened draft sends its existing topic id; a new post sends an empty id.
        if (isFromDrafts) {
            topicmain.setId(topicId);
        } else {
            topicmain.setId("");
        }
        topicmain.setTitle(noteTitleEdt.getText().toString().trim());
        topicmain.setCommunitySocialCircleInfoId(communitySocialCircleInfoId);
        publishNote.setTopicmain(topicmain);

        List<PublishReq.TopicInfos> topiccardsList = new ArrayList<>();
        // Each editor item becomes one card, in editor order. Type 1 sends its URI, type 2 sends
        // its text, and any other type sends only its ctype.
        for (EditItem anEditData : mRichEditor.getmDatas()) {
            PublishReq.TopicInfos topicInfos = new PublishReq.TopicInfos();
            topicInfos.setCtype(anEditData.getType() + "");
            if (anEditData.getType() == 1) {
                topicInfos.setDes("");
                // After showPicReturnData this URI is the server URL. Before that it is the local
                // URI, which is why the buttons wait for uploads to finish.
                topicInfos.setUrl(anEditData.getUri().toString());
            } else if (anEditData.getType() == 2) {
                topicInfos.setDes(anEditData.getContent());
                topicInfos.setUrl("");
            }
            topiccardsList.add(topicInfos);
        }
        publishNote.setTopiccards(topiccardsList);
        return publishNote;
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String info) {
        ToastUtil.showToast(this, info);
    }

    @Override
    public void showEmptyView(String tag, String msg) {

    }

    @Override
    public void showSaveCommunityTopic(SaveReturnBean saveReturnBean) {
        // Both branches close the screen, whatever the save type.
        if (saveReturnBean != null && saveReturnBean.getSaveType() == 0) {
            finishAnimation();
        } else {
            finishAnimation();
        }
    }

    @Override
    public void showPicReturnData(PicReturnBean picReturnBean) {
        // The guard keeps the counter at zero if more replies arrive than uploads were sent.
        if (mPendingUploads > 0) {
            mPendingUploads--;
        }
        isPicUploading = mPendingUploads > 0;
        List<EditItem> datas = mRichEditor.getmDatas();
        if (datas != null) {
            for (EditItem editItem : datas
                    ) {
                // Only items whose uuid matches the reply get the returned URL. setmDatas then
                // hands the updated list back to the editor.
                if (editItem.getUuid().equals(picReturnBean.getUuid())) {
                    editItem.setUri(Uri.parse(picReturnBean.getPicUrl()));
                }
            }
            mRichEditor.setmDatas(datas);
        }
    }

    @Override
    public void showNoteData(NoteBean noteBean) {
        // The title and cards are applied only when the returned status is "0".
        if (noteBean != null && "0".equals(noteBean.getStatus())) {
            NoteBean.TopicInfo.Topicmain topicmain = noteBean.getTopicInfo().getTopicmain();
            if (topicmain != null && noteTitleEdt != null) {
                noteTitleEdt.setText(topicmain.getTitle());
            }
            List<NoteBean.TopicInfo.Topiccard> topiccardt = noteBean.getTopicInfo().getTopiccards();
            // The editor is rebuilt only when the draft has at least one card; otherwise its
            // current items are kept.
            if (mRichEditor != null && topiccardt != null && topiccardt.size() > 0 && mRichEditor.getmDatas() != null) {
                // The old items are cleared and the adapter refreshed before the rebuilt list is
                // handed over through initData.
                mRichEditor.getmDatas().clear();
                if (mRichEditor.getmAdapter() != null) {
                    mRichEditor.getmAdapter().notifyDataSetChanged();
                }
                List<EditItem> newEditData = new ArrayList<>();
                for (NoteBean.TopicInfo.Topiccard topiccard : topiccardt
                        ) {
                    EditItem editItem = new EditItem();
                    // Each loaded item gets a new uuid, so that a later replacement upload can be
                    // matched back to it in showPicReturnData.
                    editItem.setUuid(EditItem.generateUuid());
                    if (topiccard.getUrl() != null) {
                        editItem.setUri(Uri.parse(topiccard.getUrl()));
                    }
                    editItem.setContent(topiccard.getDes());
                    editItem.setType(topiccard.getCtype());
                    newEditData.add(editItem);
                }
                mRichEditor.initData(newEditData);
            }
        }
    }

    /**
     * 是否有标题,圈子,内容
     */
    private boolean canPublish(boolean isFromSave) {
        // Checks run in order: title, circle, content, length. The first one that fails shows its
        // toast and the method returns false. The title check is skipped if the field was never
        // found.
        if (noteTitleEdt != null && StringUtils2.isEmpty(noteTitleEdt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入标题！");
        } else if (StringUtils2.isEmpty(communitySocialCircleInfoId)) {
            ToastUtil.showToast(this, "请选择一个圈子！");
        } else if (isContentEmpty()) {
            ToastUtil.showToast(this, "请输入心得内容！");
        } else if (isFromSave && isWordsNumLess10()) {
            ToastUtil.showToast(this, "内容不能小于10个字！");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 判断输入文字是否小于10
     */
    private boolean isWordsNumLess10() {
        // Adds up the text lengths of type "2" cards. For example, "hello" and "world" give 10,
        // which passes. If an exception is thrown, such as from a null text, the sum so far is
        // used.
        int strLength = 0;
        try {
            strLength = 0;
            for (PublishReq.TopicInfos topicInfos : getNote().getTopiccards()) {
                if ("2".equals(topicInfos.getCtype())) {
                    strLength += topicInfos.getDes().length();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return strLength < 10;
    }
    
    /**
     * 判断内容是否为空
     */
    private boolean isContentEmpty() {
        // Counts as empty only when there is exactly one card and both its text and URL are empty.
        // Two blank text cards, or a thrown exception, count as not empty.
        try {
            List<PublishReq.TopicInfos> topiccards = getNote().getTopiccards();
            if (topiccards!=null && topiccards.size() == 1 && StringUtils2.isEmpty(topiccards.get(0).getDes()) && StringUtils2.isEmpty(topiccards.get(0).getUrl())) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void hideKeyBoard(Context cx, View v) {
        InputMethodManager imm = (InputMethodManager) cx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 1 is HIDE_IMPLICIT_ONLY, so a keyboard the user opened explicitly is not hidden
            // by this call.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 1);
        }
    }

    public void showKeyBoard(Context cx) {
        InputMethodManager imm = (InputMethodManager) cx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
            imm.toggleSoftInput(0, 0);
        }
    }

    /**
     * Holds the pages of the emoji pager. It is filled once, and later toolbar shows reuse the
     * same grid.
     */
    List<View> facePagerView = new ArrayList<>();

    private void initEmoji() {
        if (emojisPager != null) {

            try {
                // Only an empty list gets the grid, so showing the toolbar again does not add
                // duplicate pages.
                if (facePagerView != null && facePagerView.size() <= 0) {
                    facePagerView.add(generateGridView(new EmojiAdapter(this, EmojiData.DATA, false)));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            if (facePagerView != null) {
                emojisPager.setAdapter(new ViewPagerAdapter(facePagerView));
                emojisPager.setCurrentItem(1);
            }
        }
    }


    private GridView generateGridView(EmojiAdapter adapter) {

        GridView gridView = new GridView(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // An emoji goes only into the editor's last EditText, and only while it has focus;
                // otherwise the tap is ignored.
                currentEdt = mRichEditor.getLastEditText();
                if (currentEdt != null && currentEdt.hasFocus()) {
                    input(currentEdt, (Emojicon) parent.getItemAtPosition(position));
                }
            }
        });
        gridView.setNumColumns(7);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setCacheColorHint(0);

        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        gridView.setGravity(Gravity.CENTER);

        return gridView;
    }

    /**
     * 在光标处插入表情,有选中内容时替换选中内容
     */
    public void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }


        // With no cursor (start below 0) the emoji is appended. Otherwise it replaces the selected
        // range in either direction; for example, a selection from 5 back to 2 replaces characters
        // 2 to 5.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end),
                    Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    /**
     * Pages are the cached views themselves. instantiateItem adds the view at the position to the
     * pager, and destroyItem removes that same view.
     */
    class ViewPagerAdapter extends PagerAdapter {
        /**
         * 界面列表
         */
        private List<View> pageViews;

        public ViewPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        public int getCount() {
            return pageViews.size();
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page key is its own view, so identity comparison is enough.
            return arg0 == arg1;
        }

        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private int getScreenHeight() {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getHeight();
        }

        private int getScreenWidth() {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getWidth();
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int screenHeight = getScreenHeight();
            // For example, a 1920-pixel screen whose visible frame ends at 1120 gives a keyboard
            // height of 800. That is above 1920/5 = 384, so the keyboard counts as shown.
            keyboardHeight = screenHeight - r.bottom;
            boolean lastSoftInputState = mIsSoftKeyBoardShowing;
            if (Math.abs(keyboardHeight) > screenHeight / 5) {
                //当键盘弹出时,执行任务
                mIsSoftKeyBoardShowing = true;
                // While the keyboard is up, every layout pass closes and reopens the toolbar so
                // that its offset follows the current keyboard height. The emoji panel is hidden
                // at the same time.
                closePopupWindow();
                showKeyboardTopPopupWindow(getScreenWidth() / 2, keyboardHeight + 100);
                if (emojiLayout != null) {
                    emojiLayout.setVisibility(View.GONE);
                }
            } else {
                //当键盘隐藏,执行任务
                if (lastSoftInputState == true) {
                    closePopupWindow();
                }
                mIsSoftKeyBoardShowing = false;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event goes to backClick; key repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backClick();
        }
        return false;
    }

    /**
     * Asks for confirmation only when the title or the content holds something; otherwise the
     * screen closes at once.
     */
    private void backClick() {
        //  判断有无草稿
        if ((noteTitleEdt != null && !StringUtils2.isEmpty(noteTitleEdt.getText().toString().trim())) || !isContentEmpty()) {
            DialogHelper.getInstance().showConfirmDialog(this, "温馨提示",
                    "是否放弃已经编辑的内容！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishAnimation();
                        }
                    });
        } else {
            finishAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                backClick();
                break;
            case R.id.add_pic:
                // The keyboard, toolbar and emoji panel are hidden before the gallery opens.
                hideKeyBoard(this, mRichEditor);
                closePopupWindow();
                if (emojiLayout != null) {
                    emojiLayout.setVisibility(View.GONE);
                }
                addPic();
                break;
            // If the emoji panel is hidden, this toggles the keyboard, waits 100 ms, shows the
            // panel and pins the toolbar to the bottom. If the panel is visible, it toggles the
            // keyboard again and hides the panel.
            case R.id.emoji:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (emojiLayout != null) {
                    closePopupWindow();

                    if (emojiLayout.getVisibility() == View.GONE) {
                        //显示表情面板状态下,点击表情按钮先弹出键盘
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        emojiLayout.setVisibility(View.VISIBLE);
                        mIsSoftKeyBoardShowing = false;
                        // The negative height takes the bottom-placement branch, so the width
                        // argument is not used there.
                        showKeyboardTopPopupWindow(DensityUtil.getScreenWidth() / 2, -120);
                        return;
                    }
                    //显示键盘状态下,点击表情按钮,隐藏键盘
                    mIsSoftKeyBoardShowing = true;
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    emojiLayout.setVisibility(View.GONE);
                }
        }
    }
}
