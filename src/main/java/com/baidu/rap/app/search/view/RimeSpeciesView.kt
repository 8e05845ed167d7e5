/*
 * Shows three style choices (free, tail, all), marks one as selected, and reports taps to a
 * SpeciesSelectListener. The layout is inflated in init, which then binds the three texts and
 * wires their clicks. setSpecies fills in the labels and the starting highlight from a style list.
 * A tap reports its constant first and then restyles all three texts.
 */
package com.baidu.rap.app.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.app.search.suggest.StyleInfo

class RimeSpeciesView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(mContext, attrs, defStyleAttr) {
    private var freeText: TextView? = null
    private var tailText: TextView? = null
    private var allText: TextView? = null
    private var listener: SpeciesSelectListener? = null
    private var context: Context? = null

    companion object {
        const val ALL = "all"
        const val FREE = "free"
        const val TAIL = "tail"
    }

    init {
        this.context = mContext
        View.inflate(context, R.layout.rime_species_view, this)
        findViews()
    }

    fun setOnClickListener(listener: SpeciesSelectListener?) {
        this.listener = listener
    }

    /**
     * Must run after inflation in init, because the findViewById lookups need the inflated
     * children.
     */
    fun findViews() {
        freeText = findViewById(R.id.free_text)
        tailText = findViewById(R.id.tail_text)
        allText = findViewById(R.id.all_text)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        freeText!!.setOnClickListener {
            // The listener is read with !!, so setOnClickListener must be called before the first
            // tap.
            listener!!.onSpeciesSelected(FREE)
            highlightSelected(freeText, tailText, allText)
        }

        tailText!!.setOnClickListener {
            listener!!.onSpeciesSelected(TAIL)
            highlightSelected(tailText, freeText, allText)
        }

        allText!!.setOnClickListener {
            listener!!.onSpeciesSelected(ALL)
            highlightSelected(allText, freeText, tailText)
        }

    }

    /**
     * The first argument gets the selected background and brand color, and the other two get the
     * unselected background at 50% white. Every call restyles all three, so only one text looks
     * selected.
     */
    private fun highlightSelected(selected: TextView?, text1: TextView?, text2: TextView?) {
        selected!!.setBackground(context!!.getResources().getDrawable(R.drawable.tone_selected_bg))
        selected.setTextColor(context!!.getResources().getColor(R.color.brand_color))

        text1!!.setBackground(context!!.getResources().getDrawable(R.drawable.tone_unselected_bg))
        text1.setTextColor(context!!.getResources().getColor(R.color.white_alpha50))

        text2!!.setBackground(context!!.getResources().getDrawable(R.drawable.tone_unselected_bg))
        text2.setTextColor(context!!.getResources().getColor(R.color.white_alpha50))

    }

    fun setSpecies(styles: MutableList<StyleInfo>?, styleSelected: String?) {
        // Lists with fewer than 3 entries are ignored entirely. Otherwise entries 0, 1 and 2 label
        // free, tail and all in that order, and any extra entries are unused.
        if (styles != null && styles.size >= 3) {
            freeText?.setText(styles.get(0).context)
            tailText?.setText(styles.get(1).context)
            allText?.setText(styles.get(2).context)

            // A null or unknown styleSelected leaves the current highlight unchanged.
            if (styleSelected == FREE) {
                highlightSelected(freeText, tailText, allText)
            } else if (styleSelected == ALL) {
                highlightSelected(allText, freeText, tailText)
            } else if (styleSelected == TAIL) {
                highlightSelected(tailText, freeText, allText)
            }
        }
    }

    interface SpeciesSelectListener {
        fun onSpeciesSelected(species: String)
    }
}
