/*
 * Builds a two-stage privacy consent dialog from a fluent Builder. Builder.create checks for an
 * Activity context, makes a PrivacyDialog and calls apply(), which fills the first dialog and
 * turns both messages into link-bearing text. Agreeing in either dialog calls
 * PrivacyConfirmation.confirm(). Refusing the first dialog opens a freshly built second dialog, or
 * ends the process, as the builder's flags decide. Refusing the second dialog either kills the
 * process or re-shows the first dialog.
 */
package com.baidu.minivideo.privacy

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * context is the one every dialog is built from; Builder.create passes the builder's own context,
 * which it has already checked is an Activity.
 */
class PrivacyDialog(private val context: Context, private val builder: Builder) {
    /**
     * Created during construction, so the first dialog's layout, theme and cancelable flag are
     * read from the builder here, before apply() sets any text. The second dialog's refusal path
     * shows this same instance again.
     */
    private val dialogInfo = DialogInfo()

    /**
     * Runs each time the first dialog is refused and builds a new dialog every time. The listeners
     * set below replace the ones DialogInfo's init installs, so these buttons call the next-entity
     * listeners instead of the first-entity ones.
     */
    private fun showNextDialog() {
        val nextDialogInfo = DialogInfo().apply {
            titleView.apply {
                text = builder.nextDialogEntity.title
            }

            messageView.apply {
                text = builder.nextDialogEntity.message
            }

            positiveButtonView.apply {
                text = builder.nextDialogEntity.positiveButton
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        builder.nextDialogEntity.positiveButtonListener?.let {
                            it.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                        }
                        // Agreeing in the second dialog confirms exactly as the first dialog's
                        // agree button does.
                        PrivacyConfirmation.confirm()
                        dialog.dismiss()
                    }
                })
            }

            negativeButtonView.apply {
                text = builder.nextDialogEntity.negativeButton
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        builder.nextDialogEntity.negativeButtonListener?.let {
                            it.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                        }
                        dialog.dismiss()
                        // exitProcess defaults to true, so by default refusing twice ends the app;
                        // otherwise the first dialog comes back for another choice.
                        if (builder.exitProcess) {
                            Process.killProcess(Process.myPid())
                        } else {
                            // back to the first dialog
                            dialogInfo.dialog.show()
                        }
                    }
                })
            }
        }

        nextDialogInfo.dialog.show()
    }

    /**
     * Must run before the dialog is shown. It sets the first dialog's texts and stores the spanned
     * next message back into nextDialogEntity, which is how the links reach the second dialog when
     * showNextDialog later reads it. message!! throws if either message was set to null; the
     * default is an empty string.
     */
    fun apply(): Dialog {
        dialogInfo.titleView.apply {
            text = builder.firstDialogEntity.title
        }

        dialogInfo.positiveButtonView.apply {
            text = builder.firstDialogEntity.positiveButton
        }

        dialogInfo.negativeButtonView.apply {
            text = builder.firstDialogEntity.negativeButton
        }

        dialogInfo.messageView.apply {
            // toString() discards any styling a resource CharSequence carried, so only the link
            // spans remain.
            text = buildRealContent(builder.firstDialogEntity.message!!.toString())
        }

        builder.nextDialogEntity.apply {
            message = buildRealContent(builder.nextDialogEntity.message!!.toString())
        }

       return dialogInfo.dialog
    }

    /**
     * Marks every occurrence of every link name with a ClickableSpan. Example: content "Read Terms
     * and Terms" with link name "Terms" gives indexOf 5, so the span covers 5..10; the next search
     * from 6 finds 15 and spans 15..20; the search from 16 returns -1 and ends the loop.
     */
    private fun buildRealContent(content: String): CharSequence {
        val builder = SpannableStringBuilder(content)
        this.builder.apply {
            for (i: Int in 0 until this.links.size) {
                val link = this.links[i]
                var index = content.indexOf(link.name)
                while (index >= 0) {
                    builder.setSpan(object : ClickableSpan() {
                        // Links are drawn in R.color.color_link with no underline; every other
                        // paint setting comes from super.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.apply {
                                color = this@PrivacyDialog.context.getResources().getColor(R.color.color_link)
                                isUnderlineText = false
                            }
                        }

                        // The listener always hears first, with the link's name and cmd. Only when
                        // useInternalWebView is false does the span also try to open cmd as a URI
                        // through ACTION_VIEW. NEW_TASK lets startActivity work even when the
                        // context is not an Activity.
                        override fun onClick(widget: View) {
                            linkClickListener?.apply {
                                onClick(link.name, link.cmd)
                            }
                            if (!useInternalWebView) {
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link.cmd))
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    with(this@PrivacyDialog.builder.context) {
                                        startActivity(intent)
                                    }
                                } catch (exception: Exception) {
                                    // When the link cannot be opened, the error is logged and the
                                    // app ends: the context is finished if it is an Activity, and
                                    // then the process is killed.
                                    Log.e(PrivacyManager.TAG, "can not handle the link : ${link.cmd}",
                                            exception)
                                    val activity: Activity? = context as? Activity
                                    activity?.let {
                                        it.finish()
                                    }
                                    Process.killProcess(Process.myPid())
                                }
                            }
                        }
                    }, index, index + link.name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // Searching again from index + 1, rather than from the end of the match, gives
                    // overlapping occurrences their own spans.
                    index = content.indexOf(link.name, index + 1)
                }
            }
        }
        return builder
    }

    /**
     * Called once per DialogInfo, so each dialog gets its own inflated view. Null themeResId or
     * layoutId falls back to the library style and layout. A custom layout must contain TextViews
     * with the ids title, content, positive_button and negative_button. The height wraps the
     * content.
     */
    fun initDialog(): Dialog {
        val dm: DisplayMetrics = context.getResources().displayMetrics
        // width leaves 84dp of horizontal margin
        val dialog = Dialog(context,
                builder.themeResId ?: R.style.AlertDialogStyle)
        dialog.setContentView(
                LayoutInflater.from(context).inflate(builder.layoutId ?: R.layout.privacy_dialog, null),
                ViewGroup.LayoutParams(dm.widthPixels - Utils.dip2pix(context, 84),
                        ViewGroup.LayoutParams.WRAP_CONTENT))
        return dialog
    }

    /**
     * Pairs one dialog with its four views. The init block installs first-dialog behaviour, which
     * showNextDialog overrides on the second dialog's buttons.
     */
    inner class DialogInfo {
        val dialog: Dialog = initDialog()
        val titleView: TextView = dialog.findViewById(R.id.title)
        val messageView: TextView = dialog.findViewById(R.id.content)
        val positiveButtonView: TextView = dialog.findViewById(R.id.positive_button)
        val negativeButtonView: TextView = dialog.findViewById(R.id.negative_button)

        init {
            dialog.apply {
                setCancelable(builder.cancelable)
            }

            // LinkMovementMethod is what lets the ClickableSpans receive taps. A highlight colour
            // of 0 stops a tapped link from being shaded.
            messageView.apply {
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = 0
            }

            positiveButtonView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The dialog is dismissed only while the context is a live Activity and the
                    // dialog is still showing. The listener and confirm() run either way.
                    val activity: Activity? = context as? Activity
                    if (activity?.let {
                                !it.isFinishing && !it.isDestroyed && dialog.isShowing
                            } == true) {
                        dialog.dismiss()
                    }
                    builder.firstDialogEntity.positiveButtonListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                    PrivacyConfirmation.confirm()
                }
            })

            negativeButtonView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val activity: Activity? = context as? Activity
                    if (activity?.let {
                                !it.isFinishing && !it.isDestroyed && dialog.isShowing
                            } == true) {
                        dialog.dismiss()
                    }
                    builder.firstDialogEntity.negativeButtonListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    // showNext takes precedence, so exitProcess is checked here only when no
                    // second dialog is wanted. If neither flag is set, refusing just dismisses the
                    // dialog.
                    if (builder.showNext) {
                        showNextDialog()
                    } else if (builder.exitProcess) {
                        Process.killProcess(Process.myPid())
                    }
                }
            })
        }
    }

    /**
     * layoutId and themeResId may be null to get the defaults. By default the dialog cannot be
     * cancelled, a second dialog follows a refusal, a second refusal exits, and links only reach
     * the listener.
     */
    class Builder(internal var context: Context, internal var layoutId: Int?, internal var themeResId: Int?) {
        internal var cancelable = false
        internal var linkClickListener: OnLinkClickListener? = null
        internal val firstDialogEntity = DialogEntity()
        internal val nextDialogEntity = DialogEntity()
        internal var showNext = true
        internal var exitProcess = true
        internal var links = ArrayList<Link>()
        /**
         * While this is true, a tapped link only calls linkClickListener; setting it false also
         * launches cmd through ACTION_VIEW.
         */
        internal var useInternalWebView = true

        init {
            // The second dialog's refusal button defaults to the exit_process text instead of
            // privacy_disagree. This runs after both entities above have been created.
            nextDialogEntity.negativeButton = context.getString(R.string.exit_process)
        }

        fun setFirstDialogTitle(titleId: Int): Builder {
            firstDialogEntity.title = context.getText(titleId)
            return this
        }

        fun setFirstDialogTitle(title: CharSequence?): Builder {
            firstDialogEntity.title = title
            return this
        }

        fun setNextDialogTitle(titleId: Int): Builder {
            nextDialogEntity.title = context.getText(titleId)
            return this
        }

        fun setNextDialogTitle(title: CharSequence?): Builder {
            nextDialogEntity.title = title
            return this
        }

        fun setFirstDialogMessage(messageId: Int): Builder {
            firstDialogEntity.message = context.getText(messageId)
            return this
        }

        fun setFirstDialogMessage(message: CharSequence?): Builder {
            firstDialogEntity.message = message
            return this
        }

        fun setNextDialogMessage(messageId: Int): Builder {
            nextDialogEntity.message = context.getText(messageId)
            return this
        }

        fun setNextDialogMessage(message: CharSequence?): Builder {
            nextDialogEntity.message = message
            return this
        }

        fun setFirstDialogPositiveButton(textId: Int,
                                         listener: DialogInterface.OnClickListener?): Builder {
            firstDialogEntity.positiveButton = context.getText(textId)
            firstDialogEntity.positiveButtonListener = listener
            return this
        }

        fun setFirstDialogPositiveButton(text: CharSequence?,
                                         listener: DialogInterface.OnClickListener?): Builder {
            firstDialogEntity.positiveButton = text
            firstDialogEntity.positiveButtonListener = listener
            return this
        }

        fun setNextDialogPositiveButton(textId: Int,
                                        listener: DialogInterface.OnClickListener?): Builder {
            nextDialogEntity.positiveButton = context.getText(textId)
            nextDialogEntity.positiveButtonListener = listener
            return this
        }

        fun setNextDialogPositiveButton(text: CharSequence?,
                                        listener: DialogInterface.OnClickListener?): Builder {
            nextDialogEntity.positiveButton = text
            nextDialogEntity.positiveButtonListener = listener
            return this
        }

        fun setFirstDialogNegativeButton(textId: Int,
                                         listener: DialogInterface.OnClickListener?): Builder {
            firstDialogEntity.negativeButton = context.getText(textId)
            firstDialogEntity.negativeButtonListener = listener
            return this
        }

        fun setFirstDialogNegativeButton(text: CharSequence?,
                                         listener: DialogInterface.OnClickListener?): Builder {
            firstDialogEntity.negativeButton = text
            firstDialogEntity.negativeButtonListener = listener
            return this
        }

        fun setNextDialogNegativeButton(textId: Int,
                                        listener: DialogInterface.OnClickListener?): Builder {
            nextDialogEntity.negativeButton = context.getText(textId)
            nextDialogEntity.negativeButtonListener = listener
            return this
        }

        fun setNextDialogNegativeButton(text: CharSequence?,
                                        listener: DialogInterface.OnClickListener?): Builder {
            nextDialogEntity.negativeButton = text
            nextDialogEntity.negativeButtonListener = listener
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setShowNextDialog(showNext: Boolean): Builder {
            this.showNext = showNext
            return this
        }

        fun setExitProcess(exitProcess: Boolean): Builder {
            this.exitProcess = exitProcess
            return this
        }

        /**
         * Keeps the given list itself; the links are read when apply() runs.
         */
        fun setLinks(links: ArrayList<Link>): Builder {
            this.links = links
            return this
        }

        fun setOnLinkClickListener(linkClickListener: OnLinkClickListener): Builder {
            this.linkClickListener = linkClickListener
            return this
        }

        fun setUseInternalWebView(useInternalWebView: Boolean): Builder {
            this.useInternalWebView = useInternalWebView
            return this
        }

        /**
         * Throws IllegalArgumentException unless the context is an Activity. Each call builds a
         * new PrivacyDialog and returns its first dialog without showing it.
         */
        fun create(): Dialog {
            if (context !is Activity) {
                throw IllegalArgumentException("context must be Activity")
            }
            return PrivacyDialog.from(context, this).apply()
        }

        /**
         * Returns the first dialog already showing; the second dialog is created only when the
         * first one is refused.
         */
        fun show(): Dialog {
            val dialog = create()
            dialog.show()
            return dialog
        }

        /**
         * Holds the text and listeners for one of the two dialogs. It is an inner class so its
         * defaults can be read from the builder's context.
         */
        internal inner class DialogEntity {
            var title: CharSequence? = context.getString(R.string.privacy_title)
            var message: CharSequence? = ""
            var positiveButton: CharSequence?
            var positiveButtonListener: DialogInterface.OnClickListener? = null
            var negativeButton: CharSequence?
            var negativeButtonListener: DialogInterface.OnClickListener? = null

            init {
                positiveButton = context.getString(R.string.privacy_agree)
                negativeButton = context.getString(R.string.privacy_disagree)
            }
        }

        /**
         * name is the exact, case-sensitive text marked in both messages. cmd is handed to the
         * listener and, when useInternalWebView is false, parsed as a URI.
         */
        class Link(var name: String, var cmd: String)

        /**
         * Called on every link tap, before any attempt to open cmd.
         */
        interface OnLinkClickListener {
            fun onClick(name: String, cmd: String)
        }
    }

    companion object {
        /**
         * Unlike create(), this does not check for an Activity context; call apply() on the result
         * to get the dialog.
         */
        @JvmStatic
        fun from(context: Context, builder: Builder): PrivacyDialog {
            return PrivacyDialog(context, builder)
        }
    }
}
