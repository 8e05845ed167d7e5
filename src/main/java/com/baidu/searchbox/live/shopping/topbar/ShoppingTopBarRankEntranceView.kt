/*
 * A top-bar rank entrance widget that inflates its layout into itself, switches the inflated root
 * between visible and gone, and forwards any tap to the listener.
 */
package com.baidu.searchbox.live.shopping.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R

class ShoppingTopBarRankEntranceView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var listener: OnClickListener? = null

    private lateinit var container: View

    private lateinit var title: TextView

    /**
     * Inflation runs in init so container and title are assigned before showView, hideView or
     * setData can touch them.
     */
    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_shopping_rank_entrance_view_layout, this)
        container = findViewById(R.id.live_shopping_rank_entrance_root)
        title = findViewById(R.id.live_shopping_rank_entrance_tv)
        // The listener sits on this whole layout rather than the inner root; with a null listener,
        // a tap does nothing.
        setOnClickListener {
            listener?.onRootClick()
        }
    }

    fun showView(){
        // Only the inflated root is toggled; this LinearLayout itself keeps its visibility.
        container.visibility = View.VISIBLE
    }

    fun setData(text: String?, isShouBai : Boolean = false) {
        // When isShouBai is false, which is the default, the passed text is ignored and the fixed
        // string resource is shown.
        if(isShouBai){
            this.title.text = text
        }else{
            this.title.text = context.getString(R.string.liveshow_shopping_rank_text)
        }
    }

    fun hideView(){
        container.visibility = View.GONE
    }

    interface OnClickListener {
        fun onRootClick()
    }
}
