/*
 * Lets the host change a room's title and cover images and resubmit them, with the form prefilled
 * from the extras that start packs, plus a reason text. Tapping a cover label opens the image
 * chooser. Its result comes back to onActivityResult, goes on to a crop screen, and the cropped
 * image's URL replaces either the horizontal or the vertical cover, depending on the cut model it
 * carries back. The next button validates through checkParams, sends the change through
 * ApiModifyRoom and stores both covers in AlaSettings. Whether a vertical cover is shown and
 * required comes from the session's live config.
 */
package com.baidu.live.master;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.api.ApiModifyRoom;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveBaseResponse;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.tbadk.coreextra.data.PhotoUrlData;
import com.baidu.live.master.tbadk.img.ImageFileInfo;
import com.baidu.live.master.tbadk.img.WriteImagesInfo;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.master.utils.ImageLoadUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.resources.res.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Acts as its own click listener; onClick dispatches by view id.
 */
public class AlaVerifyAndModifyActivity extends BaseActivity<AlaVerifyAndModifyActivity> implements View.OnClickListener {
    private static final int TITLE_MAXLENGTH = 40;
    /**
     * Minimum title length used by checkParams, counted in characters of the edit text.
     */
    private static final int TITLE_MINLENGTH = 8;
    public static final String MODIFY_COVER = "modify_cover";
    public static final String MODIFY_NID = "nid";
    public static final String MODIFY_REASON = "reason";
    public static final String MODIFY_ROOM_ID = "room_id";
    public static final String MODIFY_TITLE = "modify_title";
    public static final String MODIFY_VERTICAL_COVER = "modify_vertical_cover";
    private TbImageView mCoverImage;
    /**
     * URL of the horizontal cover. It starts as the intent value, is replaced by the cropped
     * image's big URL, and is sent with the update request.
     */
    private String mCover;
    private Button mNextButton;
    private EditText mTitleEditText;
    private TextView mTitlePromptTv;
    private TbPageContext<AlaVerifyAndModifyActivity> mPageContext;
    private String nid;
    private String mTitle;
    private String reason;
    private String roomId;
    private TextView modifyHorizontalCoverTextView;
    private TextView modifyTitleTipsTextView;

    private TbImageView modifyVerticalCoverImage;
    private TextView modifyVerticalCoverTextView;
    /**
     * Vertical cover URL, sent alongside mCover in the update request.
     */
    private String mVerticalCover;
    private RoundRectRelativeLayout modifyHorizontalCoverLayout;
    private RoundRectRelativeLayout modifyVerticalCoverLayout;
    /**
     * Copied from the session's live config in onCreate, where a value of 1 means true. Decides
     * whether the vertical cover is visible and whether checkParams demands one.
     */
    private boolean isUploadVarticalCover;

    /**
     * Packs the arguments into extras that handleIntent reads back under the same keys.
     */
    public static void start(Activity activity, String reason, String roomId, String nid, String title, String cover,String verticalCover) {
        Intent intent = new Intent(activity, AlaVerifyAndModifyActivity.class);
        intent.putExtra(MODIFY_TITLE, title);
        intent.putExtra(MODIFY_REASON, reason);
        intent.putExtra(MODIFY_COVER, cover);
        intent.putExtra(MODIFY_ROOM_ID, roomId);
        intent.putExtra(MODIFY_NID, nid);
        intent.putExtra(MODIFY_VERTICAL_COVER,verticalCover);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag must be read before handleIntent, because handleIntent clears mVerticalCover
        // when the flag is false. With no config, the flag keeps its default of false.
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        if(config != null) {
            isUploadVarticalCover = config.isUploadVarticalCover == 1;
        }
        handleIntent(getIntent());
        // Views are bound after setContentView and filled only after initView, because initData
        // writes into those views.
        setContentView(R.layout.live_master_ala_live_activity_modify);
        mPageContext = getPageContext();
        initView();
        initData();
    }

    private void initData() {
        ImageLoadUtils.loadImage(mCoverImage, mCover, true,false);
        mTitleEditText.setText(mTitle);
        // Puts the caret after the prefilled title.
        mTitleEditText.setSelection(mTitleEditText.length());
        modifyTitleTipsTextView.setText(reason);

        if(!TextUtils.isEmpty(mVerticalCover)){
            ImageLoadUtils.loadImage(modifyVerticalCoverImage,mVerticalCover,true,false);
        }
        if(isUploadVarticalCover){
            modifyVerticalCoverLayout.setVisibility(View.VISIBLE);
        }else{
            modifyVerticalCoverLayout.setVisibility(View.GONE);
        }
    }

    private void handleIntent(Intent intent) {
        reason = intent.getStringExtra(MODIFY_REASON);
        roomId = intent.getStringExtra(MODIFY_ROOM_ID);
        nid = intent.getStringExtra(MODIFY_NID);
        mTitle = intent.getStringExtra(MODIFY_TITLE);
        mCover = intent.getStringExtra(MODIFY_COVER);
        mVerticalCover = intent.getStringExtra(MODIFY_VERTICAL_COVER);

        // With the flag off or the extra missing, the vertical cover becomes an empty string, so
        // checkParams and modifyRoom never see null here.
        if(isUploadVarticalCover == false || mVerticalCover == null){
            mVerticalCover = "";
        }
    }


    private void initView() {

        // 初始化 头部导航栏
        NavigationBar mNavigationBar = (NavigationBar) findViewById(R.id.ala_live_modify_head);

        mTitleEditText = (EditText) findViewById(R.id.ala_live_modify_title_content);
        mTitlePromptTv = (TextView) findViewById(R.id.ala_live_modify_title_content_prompt);

        modifyTitleTipsTextView = findViewById(R.id.modify_title_tips);

        TextView titleView = mNavigationBar.setTitleText(getString(R.string.ala_live_modify_info_title));
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);

        // 头部导航栏左边的点击按钮
        mNavigationBar.addImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.live_master_b_header_iv_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        modifyHorizontalCoverLayout = (RoundRectRelativeLayout) findViewById(R.id.ala_live_modify_cover_layout);
        mCoverImage = (TbImageView) findViewById(R.id.ala_live_modify_cover_image);
        ViewGroup.LayoutParams params = mCoverImage.getLayoutParams();
        // The horizontal cover spans the screen width less an sdk_ds34 margin on each side, at
        // 16:9. For a 1000px screen and a 17px margin, the width is 966 and the height is
        // (int)(966*9/16) = 543.
        params.width = ScreenUtils2.getScreenWidth(getActivity()) - getResources().getDimensionPixelSize(R.dimen.sdk_ds34) * 2;
        params.height = (int) (params.width * 9.0f / 16.0f);
        modifyHorizontalCoverTextView = (TextView) findViewById(R.id.ala_live_modify_cover_textView);




        modifyVerticalCoverLayout = (RoundRectRelativeLayout) findViewById(R.id.modify_vertical_cover_layout);
        modifyVerticalCoverImage = (TbImageView) findViewById(R.id.modify_vertical_cover_image);
        modifyVerticalCoverTextView = (TextView) findViewById(R.id.modify_vertical_cover_textView);
        ViewGroup.LayoutParams params2 = modifyVerticalCoverImage.getLayoutParams();
        // The vertical cover is as wide as the horizontal one is tall, with width/height 0.8. With
        // the 543 above, it becomes 543 by (int)(543/0.8) = 678.
        params2.width = params.height;
        params2.height = (int) (params2.width / 0.8f);

        mNextButton = (Button) findViewById(R.id.ala_live_modify_next);

        // The label text views, not the images, start choosePhoto.
        modifyHorizontalCoverTextView.setOnClickListener(this);

        modifyVerticalCoverTextView.setOnClickListener(this);
        mNextButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id ==R.id.ala_live_modify_cover_textView) {
            choosePhoto(false);
        } else if(id==R.id.modify_vertical_cover_textView){
            choosePhoto(true);
        } else  if (id ==R.id.ala_live_modify_next) {
            // Both covers are saved to settings as soon as the request is sent, whether or not it
            // later succeeds.
            if (checkParams()) {
                requestUpdateLiveInfo();
                saveDefaultCover(mCover);
                saveVerticalCover(mVerticalCover);
            }
        }

    }

    private void requestUpdateLiveInfo() {
        showLoadingDialog("");
        // The title is read from the edit text at send time, so the current text is both sent and
        // echoed in the success message.
        mTitle = mTitleEditText.getText().toString();


        ApiModifyRoom.modifyRoom(roomId, nid, mTitle, mCover, mVerticalCover,new ResultCallback<LiveBaseResponse>() {
            @Override
            public void onSuccess(LiveBaseResponse response) {
                Map<String, Object> resultData = new HashMap<>();


                // Subscribers to CMD_LIVE_INFO_UPDATED receive only the title and the horizontal
                // cover, under these two keys.
                resultData.put("title", mTitle);
                resultData.put("cover", mCover);
                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CommandIds.CMD_LIVE_INFO_UPDATED, resultData));
                finish();
            }

            @Override
            public void onFailure(@Nullable LiveBaseResponse response, String message) {
                BdUtilHelper.showToast(AlaVerifyAndModifyActivity.this, message);
                // On failure the loading dialog closes and the screen stays open for another try;
                // success finishes the activity instead.
                closeLoadingDialog();
            }
        });
    }


    private boolean checkParams() {
        // Checks run in the order title, horizontal cover, vertical cover, and stop at the first
        // failure. For example, a 5-character title shows a prompt with 8 required and 3 still
        // missing, and returns false.
        if (mTitleEditText.length() < TITLE_MINLENGTH) {
            mTitlePromptTv.setVisibility(View.VISIBLE);
            mTitlePromptTv.setText(String.format("标题最少输入%s个字，您还差%s个字", TITLE_MINLENGTH, TITLE_MINLENGTH - mTitleEditText.length()));
            return false;
        } else {
            // Hides a prompt left over from an earlier failed attempt.
            mTitlePromptTv.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(mCover)){
            Toast.makeText(AlaVerifyAndModifyActivity.this,"请修改封面",Toast.LENGTH_SHORT).show();
            return false;
        }

        // A vertical cover is required only when the config flag is on.
        if(isUploadVarticalCover && TextUtils.isEmpty(mVerticalCover)){
            Toast.makeText(AlaVerifyAndModifyActivity.this,"请修改竖版封面",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    private void choosePhoto(boolean isVerticalCover) {
        // Cut model 4 marks a vertical pick and 0 a horizontal one. onActivityResult and
        // dealEditImage read it back from the result intents as cut_model to choose which cover to
        // update.
        int cutModel =  isVerticalCover ? 4 : 0;

        // Asks for one image, not the original, with clipping. The result returns under request
        // code 12001.
        ImageChooseConfig config = new ImageChooseConfig(getActivity(), "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}", true, true);
        config.setRequestCode(12001);
        config.setCutModel(cutModel);
        config.setNeedClip(true);

        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 12001) {
            if (resultCode == Activity.RESULT_OK) {
                // Chooser result: the first picked file's path and the cut model are handed on to
                // the crop screen.
                String path = dealAlbumFromImages(data);
                int cut_type = data.getIntExtra("cut_model",0);
                dealPhotoImageFromCamera(path, cut_type);
            }
        } else if (requestCode == 12009 && resultCode == Activity.RESULT_OK) {
            dealEditImage(data);
        }
    }

    private void dealEditImage(Intent intent) {
        if (intent == null) {
            return;
        }
        String mResImage = intent.getStringExtra(CameraCropConfig.PIC_INFO);
        int cuttype = intent.getIntExtra("cut_model",0);
        PhotoUrlData mPhotoUrlData = PhotoUrlData.fromJson(mResImage);
        if (mPhotoUrlData != null) {
            // Cut type 0 updates the horizontal cover; any other value, such as 4, updates the
            // vertical one. If the JSON does not parse to data, neither cover changes.
            if(cuttype==0){
                ImageLoadUtils.loadImage(mCoverImage, mPhotoUrlData.getBigurl(), true, false);
                mCover = mPhotoUrlData.getBigurl();
            }else{
                ImageLoadUtils.loadImage(modifyVerticalCoverImage, mPhotoUrlData.getBigurl(), true, false);
                mVerticalCover = mPhotoUrlData.getBigurl();
            }
        }
    }

    private void dealPhotoImageFromCamera(String path, int cut_type) {
        editLiveCoverFromCamera(path, cut_type);
    }


    private void editLiveCoverFromCamera(String path, int cut_type) {
        final TbPageContext pageContext = mPageContext;

        // No crop is started when there is no current account object.
        if (TbadkCoreApplication.getCurrentAccountObj() == null) {
            return;
        }
        // The crop ratio 0.5625 is 9/16, passed to the constructor and again to setCropRatio for
        // both cut models. 12009 is the code that onActivityResult routes to dealEditImage.
        CameraCropConfig config = new CameraCropConfig(pageContext.getPageActivity(), 12002, 12009, null, 3, path, 0.5625f, false);
        config.setCropRatio(0.5625f);
        config.setCutModel(cut_type);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }


    /**
     * Returns the first chosen file's path from the album_result JSON. Returns null when the
     * intent, the JSON, the file list or its first entry is missing.
     */
    private String dealAlbumFromImages(Intent data) {
        if (data == null) {
            return null;
        }
        String path = null;
        String json = data.getStringExtra("album_result");
        WriteImagesInfo info = new WriteImagesInfo();
        if (json != null) {
            info.parseJson(json);
            LinkedList<ImageFileInfo> chosedFiles = info.getChosedFiles();
            if (!ListUtils.isEmpty(chosedFiles)) {
                if (chosedFiles.get(0) != null) {
                    path = chosedFiles.get(0).getFilePath();
                }
            }
        }
        return path;
    }


    /**
     * Stores the horizontal cover URL under a key built by AlaSettings.buildKey; getDefaultCover
     * reads the same key.
     */
    public void saveDefaultCover(String path){
        String key = AlaSettings.buildKey("key_default_cover");
        AlaSettings settings = AlaSettings.getInstance();
        settings.putString(key, path);
    }

    public void saveVerticalCover(String path) {
        String key = AlaSettings.buildKey("key_vertical_cover");
        AlaSettings settings = AlaSettings.getInstance();
        settings.putString(key, path);
    }

    /**
     * Returns an empty string when nothing has been saved.
     */
    public String getDefaultCover() {
        String key = AlaSettings.buildKey("key_default_cover");
        AlaSettings settings = AlaSettings.getInstance();
        String defaultCover = settings.getString(key, "");
        return defaultCover;
    }

    /**
     * Reads what saveVerticalCover stored, or an empty string when it is unset.
     */
    public String getVerticalCover() {
        String key = AlaSettings.buildKey("key_vertical_cover");
        AlaSettings settings = AlaSettings.getInstance();
        String defaultCover = settings.getString(key, "");
        return defaultCover;
    }

}
