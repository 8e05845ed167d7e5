/*
 * Builds a search result page from grouped words and style choices. The one-argument constructor
 * inflates the layout, finds the species view, word list container and scroll view, and keeps the
 * species view hidden. setListeners should run before showResults, because each word group view
 * only receives the listener that is already stored when it is created. showResults fills in the
 * species choices, appends one SearchWordCountView per named group, and then shows the species
 * view.
 */
package com.baidu.rap.app.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.baidu.rap.R
import com.baidu.rap.app.search.suggest.StyleInfo
import com.baidu.rap.app.search.suggest.SuggestGroup

class SearchResultPageView : FrameLayout {
    private var wordCountLayout: LinearLayout? = null
    private var wordCountListener: SearchWordCountView.OnWordClickListener? = null
    private var speciesView: RimeSpeciesView? = null
    private var speciesListener: RimeSpeciesView.SpeciesSelectListener? = null
    private var scrollView: ScrollView? = null
    private var context: Context? = null

    constructor(context: Context) : super(context) {
        // The context field is set only here, and addWordCountView needs it to create group views.
        this.context = context
        View.inflate(context, R.layout.search_result_page_view, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun initViews() {
        speciesView = findViewById(R.id.species_view)
        wordCountLayout = findViewById(R.id.word_count_layout)
        scrollView = findViewById(R.id.scroll_view)

        // INVISIBLE keeps the species row's space in the layout, so revealing it in showResults
        // does not shift the content.
        speciesView?.visibility = View.INVISIBLE
        scrollView?.smoothScrollTo(0, 0)
    }

    fun setListeners(wordCountListener: SearchWordCountView.OnWordClickListener, rimeSpeciesListener: RimeSpeciesView.SpeciesSelectListener) {
        this.wordCountListener = wordCountListener
        this.speciesListener = rimeSpeciesListener
        this.speciesView?.setOnClickListener(rimeSpeciesListener)
    }

    fun showResults(groupsResult: List<SuggestGroup>?, styleList: MutableList<StyleInfo>?, styleSelected: String?) {

        speciesView?.setSpecies(styleList, styleSelected)
        if (groupsResult != null) {
            // Groups with a null name are skipped. Views are appended and never cleared, so
            // calling this twice adds the groups twice.
            for (index in 0..groupsResult.size - 1) {
                groupsResult.get(index).name?.let { addWordCountView(it, groupsResult.get(index).contents) }
            }
        }

        speciesView?.visibility = View.VISIBLE
    }

    private fun addWordCountView(name: String, words: MutableList<String>?) {
        val wordCountView = context?.let { SearchWordCountView(it) }
        wordCountView?.initViews()
        wordCountView?.setText(name)

        if (wordCountListener != null && wordCountView != null) {
            // The stored listener is attached only when it exists, so a view made before
            // setListeners gets no word click listener.
            wordCountView.setListener(wordCountListener!!)
        }
        wordCountView?.setFlowLayout(words)
        wordCountLayout!!.addView(wordCountView)
    }
}
