/*
 * Lets the host pick, crop, preview, delete and save the promotional image for audio chat, with
 * remote example images shown for guidance. Tapping upload or change sends an image-chooser
 * request (12001). The chosen path goes into a crop request whose result comes back as 12009. The
 * crop result's big URL is kept in imageResult and previewed. The shared
 * AlaLivePrepareAudioChatConfig singleton supplies the initial image and example URLs. It receives
 * the new path only when the user taps save, while delete clears it at once.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.adp.base.IScrollableHelper;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.tbadk.coreextra.data.PhotoUrlData;
import com.baidu.live.master.tbadk.img.ImageFileInfo;
import com.baidu.live.master.tbadk.img.WriteImagesInfo;
import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.master.utils.ImageLoadUtils;
import com.baidu.live.resources.StringRes2.ResourceIds;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.LinkedList;
import java.util.List;

public class AlaLiveMasterPromptImageSettingActivity extends BaseActivity<AlaLiveMasterPromptImageSettingActivity> {
    /**
     * Height-to-width ratio used both for the example image boxes and as the crop aspect ratio.
     * For example, a 900 px wide box gets (int)(900 * 0.23684211) = 213 px of height.
     */
    private static final float PHOTO_LIVE_COVER_CUT_SIZE = 0.23684211f;
    /**
     * Passed to CameraCropConfig as its final constructor argument.
     */
    private static final boolean NEED_UPLOAD = false;
    private TextView mUploadCover;
    private TbImageView mPromptCover;
    private ConfirmDialog mSureCloseDialog;
    private LinearLayout mChangeCoverLayout;
    private TextView mChangeCover;
    private TextView mDelCover;
    private TextView mSubTitle;
    private SimpleDraweeView mExampleImage1;
    private SimpleDraweeView mExampleImage2;
    private SimpleDraweeView mExampleImageBottom;
    /**
     * Big URL of the last cropped image. It stays null until a crop result arrives, and the save
     * button writes it to the config only when it is non-empty.
     */
    private String imageResult;

    /**
     * The caller gets RESULT_OK in onActivityResult under requestCode only after the save button
     * is tapped.
     */
    public static void startForResult(Activity act, int requestCode) {
        Intent intent = new Intent(act, AlaLiveMasterPromptImageSettingActivity.class);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Binds the views and wires upload/change to choosePhoto and delete to the confirm dialog. It
     * sizes the example views before loading them, then shows the image already stored in the
     * config.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.Layout2.live_master_ala_master_audiochat_prompt_image_layout);
        setupHead();
        mUploadCover = (TextView) findViewById(ResourceIds.Id.ala_live_uplaod_image_btn);
        mPromptCover = (TbImageView) findViewById(ResourceIds.Id.ala_live_audiochat_cover);
        mChangeCoverLayout = (LinearLayout) findViewById(ResourceIds.Id.ala_live_audiochat_cover_bottom_layout);
        mSubTitle = (TextView) findViewById(ResourceIds.Id.ala_live_uplaod_image_subtitle);
        mChangeCover = (TextView) findViewById(ResourceIds.Id.ala_live_audiochat_cover_change);
        mDelCover = (TextView) findViewById(ResourceIds.Id.ala_live_audiochat_cover_del);
        mUploadCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        });
        // The prompt preview is drawn rounded, without a GIF badge, stretched to fill its box.
        mPromptCover.setIsRound(true);
        mPromptCover.setGifIconSupport(false);
        mPromptCover.setDefaultScaleType(ImageView.ScaleType.FIT_XY);
        mChangeCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        });
        mDelCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDelImageDialog();
            }
        });

        mExampleImage1 = (SimpleDraweeView) findViewById(ResourceIds.Id.live_master_audiochat_example1);
        mExampleImage2 = (SimpleDraweeView) findViewById(ResourceIds.Id.live_master_audiochat_example2);
        mExampleImageBottom = (SimpleDraweeView) findViewById(ResourceIds.Id.live_master_audiochat_bottom_example_image);

        // Each example box is the screen width minus 60dp. On a 1080 px screen at density 3 that
        // is 1080 - 180 = 900 px wide and 213 px tall.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mExampleImage1.getLayoutParams();
        layoutParams.width = DimensionUtil.getScreenWidth(this) - BdUtilHelper.dip2px(this, 60);
        layoutParams.height = (int) (layoutParams.width * PHOTO_LIVE_COVER_CUT_SIZE);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mExampleImage2.getLayoutParams();
        layoutParams2.width = DimensionUtil.getScreenWidth(this) - BdUtilHelper.dip2px(this, 60);
        layoutParams2.height = (int) (layoutParams.width * PHOTO_LIVE_COVER_CUT_SIZE);

        // The bottom example keeps the same width but a fixed 200dp height instead of the ratio.
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) mExampleImageBottom.getLayoutParams();
        layoutParams3.width = DimensionUtil.getScreenWidth(this) - BdUtilHelper.dip2px(this, 60);
        layoutParams3.height = BdUtilHelper.dip2px(this, 200);

        // Example images load first, then the saved prompt image, or the empty upload state if
        // none is stored.
        updateExampleImage();
        updatePromptCover(AlaLivePrepareAudioChatConfig.getInstance().getPromotionImagePath());
    }

    /**
     * Loads url into a drawee with 8dp rounded corners. Decoding is downscaled to resizeOptions so
     * the bitmap is no larger than the box it fills.
     */
    private void setImageUrl(SimpleDraweeView imageView, String url, ResizeOptions resizeOptions) {
        RoundingParams params = new RoundingParams();
        params.setCornersRadius(BdUtilHelper.dip2px(this, 8));
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(url));
        builder.setResizeOptions(resizeOptions);
        imageView.getHierarchy().setRoundingParams(params);
        setupDraweeView(imageView, builder.build());
    }

    /**
     * Reuses the view's current controller as the old one so the pipeline can recycle it. Keeps
     * the last image shown if a load fails. Any exception while building is printed and the view
     * keeps its previous controller.
     */
    private void setupDraweeView(GenericDraweeView imageView, ImageRequest imageRequest) {
        try {
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .setRetainImageOnFailure(true)
                    .build();
            imageView.setController(controller);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Builds the header with a bold title, a cancel button on the left and a save button on the
     * right. Cancel just goes back without calling setResult here.
     */
    private void setupHead() {
        NavigationBar navigationBar = (NavigationBar) findViewById(ResourceIds.Id.ala_live_include_header_nav);
        navigationBar.setBottomLine(ResourceIds.Color2.scan_text_divider);

        TextView title = navigationBar.setTitle("连麦宣传图");
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextColor(0xFF1F1F1F);

        TextView textViewSave = (TextView) navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, ResourceIds.Layout2.live_master_ala_live_header_tv_save, this);
        textViewSave.setText("完成");
        TextView textViewBack = (TextView) navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, ResourceIds.Layout2.live_master_ala_live_header_tv_cancel, this);
        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty imageResult means nothing was cropped in this session, so the stored
                // path is left as it is. The result is still RESULT_OK.
                if (!TextUtils.isEmpty(imageResult)) {
                    AlaLivePrepareAudioChatConfig.getInstance().setPromptImagePath(imageResult);
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Toggles between two states. An empty or null URL shows the upload button and subtitle.
     * Otherwise the rounded preview and the change/delete row are shown, and the image is loaded
     * into the preview.
     */
    private void updatePromptCover(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            mUploadCover.setVisibility(View.VISIBLE);
            mSubTitle.setVisibility(View.VISIBLE);
            mPromptCover.setVisibility(View.GONE);
            mChangeCoverLayout.setVisibility(View.GONE);
        } else {
            mUploadCover.setVisibility(View.GONE);
            mSubTitle.setVisibility(View.GONE);
            mPromptCover.setVisibility(View.VISIBLE);
            mChangeCoverLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(mPromptCover, imageUrl, true, false);
        }
    }

    /**
     * Both ResizeOptions use the same dimensions computed in onCreate, so the requested decode
     * size matches the boxes laid out there.
     */
    private void updateExampleImage() {
        int screenWidth = DimensionUtil.getScreenWidth(this) - BdUtilHelper.dip2px(this, 60);
        int screenHeight = (int) (screenWidth * PHOTO_LIVE_COVER_CUT_SIZE);

        String renderingImage = AlaLivePrepareAudioChatConfig.getInstance().getRenderingImage();
        List<String> exampleList = AlaLivePrepareAudioChatConfig.getInstance().getExampleImage();
        // Fewer than two example URLs leaves both top example views unloaded. The bottom rendering
        // image is requested regardless.
        if (exampleList != null && exampleList.size() >= 2){
            setImageUrl(mExampleImage1, exampleList.get(0), new ResizeOptions(screenWidth, screenHeight));
            setImageUrl(mExampleImage2, exampleList.get(1), new ResizeOptions(screenWidth, screenHeight));
        }
        setImageUrl(mExampleImageBottom, renderingImage, new ResizeOptions(screenWidth, BdUtilHelper.dip2px(this, 200)));
    }

    /**
     * Asks for a single non-original image through the message bus. The result returns to
     * onActivityResult as 12001.
     */
    private void choosePhoto() {
        ImageChooseConfig config = new ImageChooseConfig(this, "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}", true, true);
        config.setRequestCode(12001);
        CustomMessage customMsg = new CustomMessage(2002001, config);
        MessageManager.getInstance().sendMessage(customMsg);
    }

    /**
     * The dialog object is created once, but its text, colors and buttons are reapplied and
     * create() is called on every open.
     */
    private void checkDelImageDialog() {
        if (mSureCloseDialog == null){
            mSureCloseDialog = new ConfirmDialog(this);
        }
        mSureCloseDialog.setCanceledOnTouchOutside(false)
                .setMessageId(ResourceIds.StringIds.live_audio_chat_config_del_image_remind)
                .setPositiveButtonTextColor(getResources().getColor(ResourceIds.Color2.color_3855D5))
                .setNagetiveButtonTextColor(getResources().getColor(ResourceIds.Color2.color_333333))
                .setPositiveButton(ResourceIds.StringIds.live_audio_chat_config_del_image_confirm, new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        // Confirming clears the stored path immediately, without waiting for save,
                        // and switches the view back to the upload state.
                        AlaLivePrepareAudioChatConfig.getInstance().setPromptImagePath("");
                        updatePromptCover("");
                    }
                })
                .setNegativeButton(ResourceIds.StringIds.live_audio_chat_config_del_image_cancel, new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(IScrollableHelper.getBbPageContext(this));

        mSureCloseDialog.getRealView().setBackgroundResource(ResourceIds.Drawable2.sdk_dialog_background);
        mSureCloseDialog.setButtonDividColor(ResourceIds.Color2.sdk_common_color_10266);
        mSureCloseDialog.show();
    }

    /**
     * Reads the chooser's "album_result" JSON and returns the file path of the first chosen image.
     * It returns null for a null intent, a missing extra, an empty list or a null first entry.
     */
    private String dealAlbumFromImages(Intent data) {
        String chosedAlbum = null;
        if (data == null) {
            return chosedAlbum;
        }
        String resultJson = data.getStringExtra("album_result");
        WriteImagesInfo photoInfo = new WriteImagesInfo();
        if (resultJson != null) {
            photoInfo.parseJson(resultJson);
            LinkedList<ImageFileInfo> imagesLists = photoInfo.getChosedFiles();
            if (!ListUtils.isEmpty(imagesLists) && imagesLists.get(0) != null) {
                chosedAlbum = imagesLists.get(0).getFilePath();
            }
        }
        return chosedAlbum;
    }

    /**
     * Sends the chosen path to the crop screen at the cover ratio. It does nothing when there is
     * no current account, so no 12009 result follows.
     */
    private void editLiveCoverFromCamera(String mSelectPhotoPath) {
        if (TbadkCoreApplication.getCurrentAccountObj() == null) {
            return;
        }

        CameraCropConfig config = new CameraCropConfig(this, 12002, 12009, null, 3, mSelectPhotoPath, PHOTO_LIVE_COVER_CUT_SIZE, NEED_UPLOAD);
        config.setAspectRatio(PHOTO_LIVE_COVER_CUT_SIZE);
        CustomMessage customMsg = new CustomMessage(2002001, config);
        MessageManager.getInstance().sendMessage(customMsg);
    }

    /**
     * Parses the crop result JSON from the PIC_INFO extra. Only a non-null PhotoUrlData updates
     * imageResult and the preview.
     */
    private void dealEditImage(Intent data) {
        if (data == null) {
            return;
        }
        String jsonString = data.getStringExtra(CameraCropConfig.PIC_INFO);
        PhotoUrlData photoUrlData = PhotoUrlData.fromJson(jsonString);
        if (photoUrlData != null){
            imageResult = photoUrlData.getBigurl();
            updatePromptCover(photoUrlData.getBigurl());
        }
    }

    /**
     * Chains the two-step flow: a 12001 chooser result starts cropping, and a 12009 crop result
     * updates the preview. Non-OK results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12001) {
                String chooseImagePath = dealAlbumFromImages(data);
                editLiveCoverFromCamera(chooseImagePath);
            } else if ((requestCode == 12009) && (resultCode == Activity.RESULT_OK)) {
                dealEditImage(data);
            }
        }
    }
}
