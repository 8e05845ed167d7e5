/*
 * Shows a list of actions as a sheet at the bottom of the screen. newInstance stores the items and
 * listener in plain fields, so a copy the system rebuilds has neither, and onCreate closes that
 * copy. onCreateDialog builds a white vertical column with one 52dp row per item and a cancel row
 * 8dp below them. It puts the column in a dialog window with no frame, at the bottom of the screen
 * and full width. Each row's click closes the sheet, and item rows also report their index.
 */
package com.baidu.searchbox.live.widget.iosbottomdialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.lib.DeviceUtil

/**
 * A bottom action sheet: one row for each item, then a cancel row. A tap on an item tells the
 * listener the item's position and closes the sheet; cancel only closes it.
 */
class IOSDialogFragment : DialogFragment() {

    interface BottomDialogListener {
        fun onIOSBottomDialogClick(position: Int)
    }

    private var items: List<BottomItemInfo> = emptyList()
    private var listener: BottomDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) {
            // Rebuilt by the system without items or listener: close instead of showing an empty sheet.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val rowHeight = DeviceUtil.ScreenInfo.dp2px(context, 52f)
        val sheet = LinearLayout(context)
        sheet.orientation = LinearLayout.VERTICAL
        sheet.setBackgroundColor(Color.WHITE)
        // position is the item's index in items and is what the listener receives. The item's key
        // is not passed, so the caller maps the index back to its own list.
        items.forEachIndexed { position, item ->
            sheet.addView(row(item.text, item.textColor) {
                // The sheet is dismissed before the listener runs. Allowing state loss means a tap
                // that arrives after the state was saved does not throw.
                dismissAllowingStateLoss()
                listener?.onIOSBottomDialogClick(position)
            }, ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
        }
        val cancel = row(context.getString(R.string.liveshow_bottom_dialog_cancel), Color.DKGRAY) {
            dismissAllowingStateLoss()
        }
        // Separate params so only the cancel row gets the 8dp top margin.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
        params.topMargin = DeviceUtil.ScreenInfo.dp2px(context, 8f)
        sheet.addView(cancel, params)

        val dialog = Dialog(context)
        dialog.setContentView(sheet)
        // The transparent background removes the default dialog frame. Gravity and width pin the
        // sheet to the bottom edge across the screen, and its height follows the rows.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Builds one centred 16sp row; the click callback receives the tapped view.
     */
    private fun row(text: String, color: Int, onClick: (View) -> Unit): TextView {
        val row = TextView(requireContext())
        row.text = text
        row.setTextColor(color)
        row.textSize = 16f
        row.gravity = Gravity.CENTER
        row.setOnClickListener(onClick)
        return row
    }

    companion object {
        @JvmStatic
        fun newInstance(items: List<BottomItemInfo>, listener: BottomDialogListener): IOSDialogFragment {
            val fragment = IOSDialogFragment()
            fragment.items = items
            fragment.listener = listener
            return fragment
        }
    }
}
