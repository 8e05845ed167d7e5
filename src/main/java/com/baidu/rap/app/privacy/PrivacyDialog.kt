/*
 * Shows the privacy-consent dialog and acts on the user's answer. The init block fills a
 * RecyclerView with three text items, the first of which carries two tappable links, and then logs
 * a display event. Declining logs the choice, dismisses the dialog, clears the showing flag and
 * finishes a host Activity. Agreeing records consent in several libraries, then either moves on
 * through nextPage or requests the phone-state permission. Back is swallowed, so the dialog closes
 * only through its buttons.
 */
package com.baidu.rap.app.privacy

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.minivideo.privacy.PrivacyManager
import com.baidu.mobstat.StatService
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.GrowthStatisticUtil
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.videoplay.report.ReportApi
import com.baidu.rap.infrastructure.adapter.BaseRecyclerAdapter
import com.baidu.rap.infrastructure.adapter.SimpleAdapterHelper
import com.baidu.rap.infrastructure.utils.PasteboardManager
import com.baidu.sofire.ac.FH
import com.pridatec.image.PermissionChecker
import common.utils.LogUtils2

private const val LOG_VALUE_PRIVACY_POP = "privacy_pop"
private const val LOG_VALUE_PRIVACY_AGREE = "privacy_agree"
private const val LOG_VALUE_PRIVACY_DISAGREE = "privacy_disagree"
private const val LINK_USER_PROTOCOL = "https://app.example/r/growth/useragreement"
private const val LINK_PRIVACY = "https://app.example/r/growth/privacyagreement"

class PrivacyDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.PrivacyDialog)
    : AppCompatDialog(context, theme) {

    private var recyclerView: RecyclerView? = null

    init {
        setContentView(R.layout.dialog_privacy)
        // recyclerView is null when the layout lacks that id; later calls use ?. so the dialog
        // still builds.
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = SimpleAdapterHelper.create<BaseRecyclerAdapter>(context)
                .register(PrivacyItem::class.java, R.layout.view_privacy_item,
                        PrivacyItemHolder::class.java)
                .apply()

        val list = ArrayList<PrivacyItem>()

        // The text is built as intro, protocol link, joining text and privacy link. start is taken
        // before each link is appended, so each pair of spans covers exactly that link's
        // characters.
        SpannableStringBuilder().also {
            it.append(context.getString(R.string.privacy_content))
            var start = it.length
            val color = ContextCompat.getColor(context, R.color.brand_color)
            it.append(context.getString(R.string.privacy_content_link_protocol))
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as the joining string,
            // from picking up the colour or the click target.
            it.setSpan(ForegroundColorSpan(color), start, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ClickSpanImpl(LINK_USER_PROTOCOL), start, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            it.append(context.getString(R.string.privacy_content_link))

            start = it.length
            it.append(context.getString(R.string.privacy_content_link_privacy))
            it.setSpan(ForegroundColorSpan(color), start, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ClickSpanImpl(LINK_PRIVACY), start, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            list.add(PrivacyItem(it))
        }

        list.add(PrivacyItem(SpannableString(context.getString(R.string.privacy_content_item_1))))
        list.add(PrivacyItem(SpannableString(context.getString(R.string.privacy_content_item_2))))

        adapter.dataList = list
        recyclerView?.adapter = adapter
        // Sent once per dialog construction, as soon as the content is set up and before any
        // button is tapped.
        AppLog.with(logProvider).asDisplay()
                .value(LOG_VALUE_PRIVACY_POP)
                .send("1207")
        val notAgreeView = findViewById<View>(R.id.not_agree_view)
        notAgreeView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AppLog.with(logProvider).asClick()
                        .value(LOG_VALUE_PRIVACY_DISAGREE)
                        .send("1207")
                dismiss()
                PrivacyHelper.instance.markPrivacyDialogShowing(false)
                // The context is finished only when it is an Activity; with any other context the
                // dialog just closes.
                if (context is Activity) {
                    context.finish()
                }
            }
        })
        val agreeView = findViewById<View>(R.id.agree_view)
        agreeView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Consent is recorded in PrivacyManager, PrivacyHelper, FH and StatService, and
                // the showing flag is cleared, before the dialog closes. These calls therefore run
                // even when no Activity follows.
                PrivacyManager.privacyConfirmed()
                AppLog.with(logProvider).asClick()
                        .value(LOG_VALUE_PRIVACY_AGREE)
                        .send("1207")
                PrivacyHelper.instance.agreePrivacyProtocol()
                FH.setAgreePolicy(context, true)
                StatService.setAuthorizedState(context, true)
                PrivacyHelper.instance.markPrivacyDialogShowing(false)

                dismiss()
                ReportApi.report("", "start", null)
                if (context is Activity) {
                    // If the permission is already granted, the dialog goes straight to nextPage
                    // and ends the host. Otherwise it only requests the permission with request
                    // code 0 and leaves the Activity open.
                    if (PermissionChecker.hasPermissions(context, arrayOf(Manifest.permission.READ_PHONE_STATE))) {
                        nextPage(context)
                        context.finish()
                    } else {
                        ActivityCompat.requestPermissions(context as Activity,
                                arrayOf(Manifest.permission.READ_PHONE_STATE), 0)
                    }
                }
            }
        })
    }


    /**
     * Reads the clipboard, treating null as empty, and passes the text to GrowthStatisticUtil.
     * Text containing the main-list scheme goes to PasteboardManager to handle instead of opening
     * MainActivity. For example, an empty clipboard opens MainActivity with the fade transition.
     * Both branches report device info.
     */
    fun nextPage(context: Activity) {
        var presentdata: String = PasteboardManager.getInstance().clipboardText ?: ""
        LogUtils2.d("clip", "nextPage剪切板的内容:" + presentdata)
        GrowthStatisticUtil.clipBoardHandle(presentdata)
        if (!TextUtils.isEmpty(presentdata) && presentdata.contains("bdhiphop://main/mainList")) {
            PasteboardManager.getInstance().checkClipboard()
            PasteboardManager.getInstance().handlePending(context)
            LogUtils2.d("clip", "nextPage剪切板的内容:清空")
            Application.getApplicationInstance().trackDeviceInfo(false)

        } else {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
            Application.getApplicationInstance().trackDeviceInfo(false)
        }

    }

    /**
     * Opens url with an ACTION_VIEW intent started from the tapped widget's context. It draws the
     * link without an underline and leaves the colour to the ForegroundColorSpan.
     */
    class ClickSpanImpl(val url: String) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            widget.context.startActivity(intent)
        }
    }

    /**
     * Back presses return true and are consumed; every other key returns false without calling the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return true
        }
        return false
    }

    /**
     * A new anonymous provider is created on every access, and all five of its fields return empty
     * strings.
     */
    private val logProvider: LogProvider
        get() = object : LogProvider {
            override val page: String
                get() = ""

            override val source: String
                get() = ""

            override val subpage: String
                get() = ""

            override val prepage: String
                get() = ""

            override val presubpage: String
                get() = ""
        }

    companion object {

        var isQuit = false
    }

}
