/*
 * Shows the current user's invite page: it requests inviter data from the "invite/inviter" API,
 * fills in the avatar, name, counts and a locally generated QR code, and lets the user share, open
 * the invited-friends list or save the info panel to the gallery. onFindView starts the loading
 * view, then onApplyData reads the user's uk and calls loadInviteData. Its callback either hides
 * the loader and binds an InvitePersonModel, or shows an error state whose refresh button repeats
 * the request. inviteModel is the state the buttons share and stays null until a response parses.
 * Saving goes through a storage-permission check, and onRequestPermissionsResult finishes it after
 * the request.
 */
package com.baidu.rap.app.mine

import common.ui.widget.PageLoadingView
import android.widget.ImageView
import android.widget.TextView
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.live.image.CircleBorderTransformation
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.data.InvitePersonModel
import com.baidu.rap.app.share.CommonShareManager
import com.baidu.rap.app.share.ShareItem
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.meta.annotation.RouteOption
import com.bumptech.glide.Glide
import com.pridatec.image.CommentHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.share.ShareEntity
import common.theme.StatusBarStyle
import common.ui.widget.ErrorView
import common.utils.JsonUtils
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.Hashtable
import org.json.JSONObject

/**
 * 邀请好友
 */
@RouteOption(module = "/QRCode", page = "invited")
class InvitedPageActivity : BaseActivity(), StatusBarStyle {
    /**
     * Filled from UserEntity in onApplyData; sent as the "uk" request parameter and passed on to
     * InvitedFriendsActivity.
     */
    private var inviterUk: String? = null
    /**
     * Null until a response parses, so the share dialog and friend list read it through safe calls
     * and get null fields if tapped before loading ends.
     */
    private var inviteModel: InvitePersonModel? = null
    /**
     * Kept once in onFindView because it is the view that saveViewAsImage draws into a bitmap.
     */
    private var personInfoLayout: RelativeLayout? = null

    // views of R.layout.activity_invite_friends
    private val loadContainer: PageLoadingView get() = findViewById(R.id.loadContainer)
    /**
     * Each of these getters calls findViewById on every access instead of caching, so they only
     * work after setContentView in onCreate.
     */
    private val root_container: View get() = findViewById(R.id.root_container)
    private val title_view: TextView get() = findViewById(R.id.title_view)
    private val back_view: View get() = findViewById(R.id.back_view)
    private val rightBtn: TextView get() = findViewById(R.id.rightBtn)
    private val inviteBtn: View get() = findViewById(R.id.inviteBtn)
    private val saveImgBtn: View get() = findViewById(R.id.saveImgBtn)
    private val inviteName: TextView get() = findViewById(R.id.inviteName)
    private val inviteDesc: TextView get() = findViewById(R.id.inviteDesc)
    private val inviteDescText1: TextView get() = findViewById(R.id.inviteDescText1)
    private val inviteQR: ImageView get() = findViewById(R.id.inviteQR)
    private val inviteAvatar: ImageView get() = findViewById(R.id.inviteAvatar)

    companion object {
        private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Matched in onRequestPermissionsResult to tell the storage request apart from other
        // permission results.
        private const val REQUEST_PERMISSIONS_CODE = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any view getter below is read, or findViewById finds nothing.
        setContentView(R.layout.activity_invite_friends)
        // These two page names are reused by the click logs and as pretab/tab in the share
        // statistics.
        logPage = "invite"
        logPrepage = "my"
        AppLog.with(mContext as LogProvider)
                .asAccess()
                .value("page_show")
                .send("3094")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onFindView() {
        super.onFindView()
        // Looked up once here rather than through a getter; stays null if the layout lacks this
        // id, in which case saving does nothing.
        personInfoLayout = findViewById<RelativeLayout>(R.id.personInfoLayout)
        initLoadContainer()
    }

    private fun initLoadContainer() {
        // In this file the loader moves through state 0 at start, 2 on success and -1 on error.
        loadContainer.startLoading()
        loadContainer.setLoadingState(0)
        // Refresh sends the same request again; the response handler then hides the loader or sets
        // the error state.
        loadContainer.errorView.setActionCallback(object : ErrorView.RefreshListener {
            override fun onRefreshClicked(v: View?) {
                loadInviteData()
            }

        })
    }

    override fun onApplyData() {
        // The uk is read at apply time, so it is the user logged in when the page opens, and it
        // may be null if UserEntity has none.
        inviterUk = UserEntity.get().uk
        title_view.visibility = View.VISIBLE
        title_view.setText(R.string.invite_friends)
        back_view.visibility = View.VISIBLE
        back_view.setOnClickListener { v -> finish() }
        loadInviteData()
    }


    override fun onBindListener() {
        rightBtn.setOnClickListener {
            // When isRapidRepeat reports a repeat tap, the click is dropped, so a double tap opens
            // only one screen.
            if (CommentHelper.isRapidRepeat()) return@setOnClickListener
            openInvitedFriends()
        }

        inviteBtn.setOnClickListener {
            if (CommentHelper.isRapidRepeat()) return@setOnClickListener
            // Passes inviteModel as is; a null model gives a share dialog with null title, link
            // and image.
            showShareDialog(inviteModel)
            AppLog.with(LogProvider.create(logPage))
                    .asClick()
                    .value("invite_now_clk")
                    .send("3100")
        }

        saveImgBtn.setOnClickListener {
            if (CommentHelper.isRapidRepeat()) return@setOnClickListener
            // The click is logged right away, whether the image is saved now or a permission
            // prompt appears first.
            ensureStorageAccessAndSave()
            AppLog.with(LogProvider.create(logPage))
                    .asClick()
                    .value("save_pic_clk")
                    .send("3100")

        }
    }

    private fun showShareDialog(item: InvitePersonModel?) {
        val dialog = CommonShareManager(this, object : ShareItem() {
            override fun show(): Int {
                return 14304
            }

        })
        // Ties share events to this page: tab is "invite", pretab is "my", value "share_to", id
        // "3101".
        val params = ShareEntity.ShareStatParams()
        params.pretab = logPrepage
        params.tab = logPage
        params.value = "share_to"
        params.id = "3101"
        dialog.setDialogMode(params)
        // Every share field comes from share_info; any missing level in the chain yields null for
        // that setter.
        dialog.setTitle(item?.share_info?.title)
                .setImgDownUrl(item?.share_info?.icon)
                .setSummary(item?.share_info?.content)
                .setLinkUrl(item?.share_info?.url)
                .setType(item?.share_info?.type)
                .setShareLinkUrl(item?.share_info?.share_url)
        dialog.setActionListener(object : CommonShareManager.ShareActionListener {
            override fun onFeedBack() {
            }

            override fun onCancelTopClick() {
            }

            override fun onSetTopClick() {
            }

            override fun onSetPrivate() {
            }

            override fun onSetPublic() {
            }

            override fun onClickRecreate() {
            }

            override fun onClickDelete() {
            }

            override fun onClickDownload() {
            }
        })

        dialog.setDialogTitle(resources?.getString(R.string.del_dynamic_text))
        dialog.showDialog(this)
    }

    /**
     * 打开好友列表
     */
    fun openInvitedFriends() {
        val intent = Intent(this, InvitedFriendsActivity::class.java)
        intent.putExtra("uk", inviterUk)
        // The count extra is null when the model has not loaded yet.
        intent.putExtra("count", inviteModel?.invite_num as Serializable?)
        startActivity(intent)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    private fun buildInviteRequest(): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String, String>> {
                // Two parameters are sent: the user's uk and is_host fixed at "1".
                val parameters = ArrayList<Pair<String, String>>()
                parameters.add(Pair.create("uk", inviterUk))
                parameters.add(Pair.create("is_host", "1"))
                return parameters
            }

            override fun getApiName(): String {
                return "invite/inviter"
            }

        }
    }

    private fun loadInviteData() {
        MVideoClient.getInstance().call(buildInviteRequest(), object : MVideoCallback {
            override fun onResponse(data: JSONObject?) {
                // A null body is handled the same way as a network failure.
                if (data == null) {
                    showLoadError()
                    return
                }
                // Loader and error styling are cleared before parsing, so a body without a
                // parsable "data" object leaves the page showing its layout defaults.
                root_container.background = resources.getDrawable(R.drawable.invite_bg)
                loadContainer.visibility = View.GONE
                loadContainer.setLoadingState(2)
                val jobj = data.optJSONObject("data")
                if (jobj != null) {
                    // The "data" object is converted back to a string and parsed into
                    // InvitePersonModel; a null result skips all binding.
                    val entity = JsonUtils.JsonParser.get().fromJson(jobj.toString(), InvitePersonModel::class.java)
                    if (entity != null) {
                        inviteModel = entity
                        Glide.with(this@InvitedPageActivity)
                                .load(inviteModel?.avatar)
                                .placeholder(R.drawable.invite_default_icon)
                                .transform(CircleBorderTransformation(3, resources.getColor(R.color.white)))
                                .into(inviteAvatar)
                        inviteName.text = inviteModel?.name
                        val format = resources.getString(R.string.invite_megnet_text)
                        inviteDescText1.text = String.format(format, inviteModel?.megnet_num.toString())
                        inviteDesc.text = inviteModel?.text
                        // The right button only appears for a positive count, e.g. invite_num 3
                        // shows "已邀请3人"; otherwise it keeps its layout visibility.
                        if (inviteModel?.invite_num!! > 0) {
                            rightBtn.visibility = View.VISIBLE
                            rightBtn.setText("已邀请"+inviteModel?.invite_num.toString()+"人")
                        }
                        if (!TextUtils.isEmpty(inviteModel?.QRcode_url)) {
                            // The QR code is drawn on the device from QRcode_url as a square of
                            // 185dp converted to pixels.
                            val bitmap = createQrCode(inviteModel?.QRcode_url!!,
                                    ScreenUtils2.dp2px(185f).toInt(),
                                    ScreenUtils2.dp2px(185f).toInt())
                            inviteQR.setImageBitmap(bitmap)
                        }
                    }
                }
            }

            override fun onFailure(e: Exception?) {
                showLoadError()
            }

        })
    }


    private fun showLoadError() {
        // The error state shows the loader again over a solid color_111111 background, replacing
        // the invite_bg set on success.
        loadContainer.visibility = View.VISIBLE
        root_container.setBackgroundColor(resources.getColor(R.color.color_111111))
        loadContainer.setBackgroundColor(resources.getColor(R.color.color_111111))
        loadContainer.setLoadingState(-1)
    }

    /**
     * 生成二维码
     */
    private fun createQrCode(content: String, width: Int, height: Int): Bitmap? {
        // Fixed settings: UTF-8 text, error correction level H, a margin of 5 modules, opaque
        // black (0xFF000000) for set modules and opaque white (0xFFFFFFFF) for the rest.
        return encodeQrCode(content, width, height, "UTF-8",
                ErrorCorrectionLevel.H, 5, -0x1000000, -0x1)
    }

    private fun encodeQrCode(content: String, width: Int, height: Int,
                             characterSet: String, errorCorrection: ErrorCorrectionLevel,
                             margin: Int, color_black: Int, color_white: Int): Bitmap? {

        // Empty content returns null, though the only caller already checks for it.
        if (TextUtils.isEmpty(content)) {
            return null
        }
        // Only negative sizes are rejected here; zero goes on to the encoder and any exception it
        // throws is caught below.
        if (width < 0 || height < 0) {
            return null
        }
        try {

            val hints = Hashtable<EncodeHintType, Any>()
            // Character set and margin hints are only added when given, so the encoder falls back
            // to its defaults otherwise.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet)
            }
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection)
            if (margin > 0) {
                hints.put(EncodeHintType.MARGIN, margin)
            }
            // QRCodeWriter scales the code to the requested width and height, so matrix
            // coordinates match bitmap pixels one to one.
            val bitMatrix = QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, width, height, hints)
            // Row-major layout: pixel (x, y) sits at y * width + x, so with width 370 the point
            // (3, 2) is index 743.
            val pixels = IntArray(width * height)

            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = color_black
                    } else {
                        pixels[y * width + x] = color_white
                    }
                }
            }

            val bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888)
            // The stride equals width because each row of the array is exactly one bitmap row.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: Exception) {
            // Any encoding error gives null, and setImageBitmap(null) then leaves the QR view
            // empty.
            e.printStackTrace()
            return null
        }

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers no results
        if (grantResults.isEmpty()) {
            return
        }
        // Three cases: granted resumes the save; denied with a rationale offers to ask again;
        // denied without one offers the settings screen. Results for other request codes are
        // ignored.
        if (requestCode == REQUEST_PERMISSIONS_CODE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveViewAsImage(personInfoLayout)
        } else if (requestCode == REQUEST_PERMISSIONS_CODE && grantResults[0] == PackageManager.PERMISSION_DENIED && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val normalDialog = NormalDialog(this)
            normalDialog.setListener(object : ConfirmDialogListener {
                override fun dialogCancel() {

                }

                override fun dialogConfirm() {
                    // Asking again uses the same code, so the answer comes back into this method.
                    ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_PERMISSIONS_CODE)

                }

            })
            normalDialog.setTitle(resources.getString(R.string.should_open_alubm_permission_first))
            normalDialog.show()
        } else if (requestCode == REQUEST_PERMISSIONS_CODE && grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val normalDialog = NormalDialog(this)
            normalDialog.setListener(object : ConfirmDialogListener {
                override fun dialogCancel() {

                }

                override fun dialogConfirm() {
                    openAppSettings()
                }

            })
            normalDialog.setTitle(resources.getString(R.string.should_open_alubm_permission_first))
            normalDialog.show()
        }
    }

    /**
     * 打开设置界面
     */
    fun openAppSettings() {
        val localIntent = Intent()
        // NEW_TASK lets the settings screen open in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From API 9 on, this opens the system app-details screen for this package; the other
        // branch targets the older settings component.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.data = Uri.fromParts("package", packageName, null)
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.action = Intent.ACTION_VIEW
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
            localIntent.putExtra("com.android.settings.ApplicationPkgName", packageName)
        }
        startActivity(localIntent)
    }

    /**
     * 动态获取权限
     */
    private fun ensureStorageAccessAndSave() {
        val permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // When not yet granted, the save waits for onRequestPermissionsResult; otherwise it runs
        // at once.
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, REQUEST_PERMISSIONS_CODE)
        } else {
            saveViewAsImage(personInfoLayout)
        }
    }

    /**
     * view保存成图片，保存系统相册
     * @param view
     */
    private fun saveViewAsImage(view: View?) {
        if (view != null) {
            val finalView = view
            // Posting the capture waits for the next layout pass, so width and height hold
            // measured sizes rather than zero.
            finalView.post {
                val width = finalView.width
                val height = finalView.height
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // JPEG has no alpha channel, so the white fill keeps transparent areas from
                // turning black.
                canvas.drawColor(Color.WHITE)
                finalView.draw(canvas)
                // resolveSaveDir may return null; java.io.File then treats the name as a path
                // relative to the working directory.
                val parentFile = resolveSaveDir()
                // The name is the current time in milliseconds, so two saves in the same
                // millisecond would overwrite each other.
                val file = File(parentFile, System.currentTimeMillis().toString() + ".jpg")
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(file)
                    // JPEG quality 80 trades file size against sharpness.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                    fos!!.flush()
                    fos!!.close()
                    // insertImage copies the file into MediaStore, and the broadcast also asks the
                    // media scanner to index the original file.
                    MediaStore.Images.Media.insertImage(
                            contentResolver, file.absolutePath, file.getName(), null)
                    // Add the image to the system gallery
                    val contentUri = Uri.fromFile(file)
                    sendBroadcast(Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri))
                    ToastUtil2.showLongToast(R.string.bd_im_image_save_suceess)
                } catch (e: Exception) {
                    e.printStackTrace()

                    // Any failure from writing, compressing or inserting ends here with a failure
                    // toast instead of a crash.
                    ToastUtil2.showLongToast(R.string.bd_im_image_save_failed)
                } finally {
                    // Also runs after the success path, which has already closed the stream.
                    if (fos != null) {
                        fos!!.close()
                    }
                }
            }
        }
    }

    /**
     * 保存地址
     * @return
     */
    private fun resolveSaveDir(): String? {
        val state = Environment.getExternalStorageState()
        val blackAlbumPath: String?
        if (Environment.MEDIA_MOUNTED == state
                || !Environment.isExternalStorageRemovable()) {
            // getExternalFilesDir can return null, which gives a null path.
            blackAlbumPath = getExternalFilesDir(null)?.getAbsolutePath()
        } else {
            return filesDir.absolutePath
        }

        return blackAlbumPath
    }

    override fun isStatusBarDarkMode(): Boolean {
        // False keeps the status bar icons light.
        return false
    }

    override fun setTintColorId(): Int {
        return R.color.app_common_bg_normal
    }


}
