/*
 * Renders one question card in a live Q&A list: the layout is inflated once in init, and assigning
 * questionModel restyles its time, heat, state label, content text and a Lottie animation to match
 * the question's status. Status 0 and 2 prefix the content with a rank badge built by
 * setRankQuestionContent, and status 1 plays the animation and uses setIngQuestionContent instead.
 * Only the status-2 state label is clickable, and it hands the model to goReplayCallback. The
 * animation is cleared both on rebinding and when the view leaves the window.
 */
package com.baidu.searchbox.live.qa.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.qa.data.LiveAskQuestionItemInfo
import com.baidu.searchbox.live.qa.data.convertPublishTime
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.baidu.searchbox.live.widget.RadiusBackgroundSpan

/**
 * The init block runs before any constructor body, so every constructor ends up with the inflated
 * children that the questionModel setter looks up.
 */
class LiveAskQuestionItemView : LinearLayout {

  /**
   * Invoked only from the state label's click listener, which is set only while the status is 2; a
   * null callback makes the click do nothing.
   */
  var goReplayCallback: ((LiveAskQuestionItemInfo) -> Unit)? = null

  /**
   * Each assignment rewrites state on the same child views, so every branch must reset what an
   * earlier status may have changed (visibility, background, listener, typeface).
   */
  var questionModel: LiveAskQuestionItemInfo? = null
    set(value) {
      field = value
      // 提问时间
      val txtTime = findViewById<TextView>(R.id.txt_ask_question_time)
      // Made visible again on every bind because status 3 hides it; a null model or createTime
      // formats 0.
      txtTime?.visibility = View.VISIBLE
      txtTime?.text = convertPublishTime(value?.createTime ?: 0)
      // 热度
      val tmpHeat = if ((value?.heat ?: 1) < 1) 1 else value?.heat ?: 1
      val txtHeat = findViewById<TextView>(R.id.txt_ask_question_heat)
      txtHeat?.text = context?.resources?.getString(R.string.liveshow_ask_question_heat, tmpHeat)
      // The animation is stopped and hidden up front so that only the status-1 branch ends up
      // showing it.
      findViewById<LiveBaseLottieView>(R.id.ask_question_ing_ani_view)?.clearAnimation()
      findViewById<LiveBaseLottieView>(R.id.ask_question_ing_ani_view)?.visibility = View.GONE
      // A null model or a status outside 0..3 changes nothing below, so the state label and
      // content keep whatever the previous binding left.
      when (value?.status) {
        0 -> {
          findViewById<TextView>(R.id.txt_ask_question_state)?.visibility = View.VISIBLE
          context?.let {
            it.resources?.let { resources ->
              findViewById<TextView>(R.id.txt_ask_question_state)?.background = null
              findViewById<TextView>(R.id.txt_ask_question_state)?.setTextColor(
                  Color.parseColor("#858585"))
              findViewById<TextView>(R.id.txt_ask_question_state)?.typeface =
                  Typeface.defaultFromStyle(Typeface.NORMAL)
              findViewById<TextView>(R.id.txt_ask_question_state)?.text =
                  resources.getString(R.string.liveshow_ask_question_wait_explain_state)
            }
          }
          // Drops any replay listener left from an earlier status-2 binding.
          findViewById<TextView>(R.id.txt_ask_question_state)?.setOnClickListener(null)
          findViewById<TextView>(R.id.txt_ask_question_content)?.let { questionText ->
            setRankQuestionContent(
                questionText,
                value?.content?:"",
                value?.rank.toString()
            )
          }
        }
        1 -> {
          findViewById<TextView>(R.id.txt_ask_question_state)?.visibility = View.INVISIBLE
          findViewById<TextView>(R.id.txt_ask_question_state)?.setOnClickListener(null)
          // If loading or playing the animation throws, the view is hidden and cleared so the card
          // shows no broken animation.
          try {
            findViewById<LiveBaseLottieView>(
                R.id.ask_question_ing_ani_view)?.visibility = View.VISIBLE
            findViewById<LiveBaseLottieView>(R.id.ask_question_ing_ani_view)?.setAnimationFromUrl(
                "https://assets.example/lottie/android/liveshow_ask_question_ing_anim.json"
            )
            findViewById<LiveBaseLottieView>(R.id.ask_question_ing_ani_view)?.playAnimation()
          } catch (e: java.lang.Exception) {
            findViewById<LiveBaseLottieView>(
                R.id.ask_question_ing_ani_view)?.visibility = View.GONE
            findViewById<LiveBaseLottieView>(R.id.ask_question_ing_ani_view)?.clearAnimation()
          }
          findViewById<TextView>(R.id.txt_ask_question_content)?.let { questionText ->
            setIngQuestionContent(
                questionText,
                value?.content?:""
            )
          }
        }
        2 -> {
          findViewById<TextView>(R.id.txt_ask_question_state)?.visibility = View.VISIBLE
          context?.let {
            it.resources?.let { resources ->
              findViewById<TextView>(
                  R.id.txt_ask_question_state)?.background =
                  resources.getDrawable(R.drawable.liveshow_ask_question_state_bg)
              findViewById<TextView>(R.id.txt_ask_question_state)?.setTextColor(
                  Color.parseColor("#1F1F1F"))
              findViewById<TextView>(R.id.txt_ask_question_state)?.typeface =
                  Typeface.defaultFromStyle(Typeface.BOLD)
              findViewById<TextView>(R.id.txt_ask_question_state)?.text =
                  resources.getString(R.string.liveshow_ask_question_look_explain_state)
            }
          }
          // The listener captures this binding's value, which is non-null here because its status
          // matched 2.
          findViewById<TextView>(R.id.txt_ask_question_state)?.setOnClickListener {
            goReplayCallback?.invoke(value!!)
          }
          findViewById<TextView>(R.id.txt_ask_question_content)?.let { questionText ->
            if (value != null) {
              setRankQuestionContent(
                  questionText,
                  value.content,
                  value.rank.toString()
              )
            }
          }
        }
        3 -> {
          // Only this status hides the time, and the next assignment restores it.
          findViewById<TextView>(R.id.txt_ask_question_time)?.visibility = View.GONE
          findViewById<TextView>(R.id.txt_ask_question_state)?.visibility = View.INVISIBLE
          findViewById<TextView>(R.id.txt_ask_question_state)?.setOnClickListener(null)
          // Plain text with no rank badge or spans.
          findViewById<TextView>(R.id.txt_ask_question_content)?.text = value?.content
        }
      }
    }

  init {
    orientation = VERTICAL
    setBackgroundResource(R.drawable.liveshow_ask_question_card_bg)
    // The children are attached to this LinearLayout, so the findViewById calls in the setter
    // search them directly.
    View.inflate(context, R.layout.liveshow_ask_question_itemview_layout, this)
  }

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Builds "<rank badge><content>" by applying a bold, rounded-background span over the whole rank
   * text and then appending the question text unstyled.
   */
  private fun setRankQuestionContent(
      textView: TextView,
      questionContent: String?,
      rank: String
  ) {
    val ssb = SpannableStringBuilder()
    val rankContent = SpannableString(rank)
    val rankSpan = RadiusBackgroundSpan(
        LiveUIUtils.dp2px(10F),
        Color.parseColor("#FF3355"),
        Color.parseColor("#FFE6E6"),
        LiveUIUtils.dp2px(16F),
        LiveUIUtils.dp2px(16F),
        LiveUIUtils.dp2px(6F),
        LiveUIUtils.dp2px(7F), Paint.Style.FILL
    )
    rankSpan.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    // The span covers every character of the rank string, so multi-digit ranks sit inside a single
    // badge.
    rankContent.setSpan(rankSpan, 0, rankContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    ssb.append(rankContent)
    ssb.append(questionContent)
    textView.text = ssb
  }

  /**
   * Builds a 14dp gap, a red label, a 3dp gap and then the question text, where each gap is a
   * placeholder character drawn as a zero-height drawable.
   */
  private fun setIngQuestionContent(textView: TextView, questionContent: String?) {
    val ssb = SpannableStringBuilder()
    val iconContent1 = SpannableString("占")
    context?.let {
      it.resources?.let { resources ->
        val drawable = resources.getDrawable(R.drawable.liveshow_ask_question_holder_bg)
        // The width of the bounds sets the horizontal gap, and the zero height keeps the image
        // from affecting the line height.
        drawable.setBounds(0, 0, LiveUIUtils.dp2px(14F), 0)
        val rankSpan = ImageSpan(drawable)
        iconContent1.setSpan(rankSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(iconContent1)
      }
    }
    // Colored #FF3355, the same red that setRankQuestionContent uses for the rank text.
    val iconContent = SpannableString("讲解中")
    iconContent.setSpan(ForegroundColorSpan(Color.parseColor("#FF3355")),
        0, iconContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    ssb.append(iconContent)
    context?.let {
      it.resources?.let { resources ->
        val iconContent2 = SpannableString("占")
        val drawable = resources.getDrawable(R.drawable.liveshow_ask_question_holder_bg)
        // The same drawable is used for both gaps; only the width differs, 3dp here instead of
        // 14dp.
        drawable.setBounds(0, 0, LiveUIUtils.dp2px(3F), 0)
        val rankSpan = ImageSpan(drawable)
        iconContent2.setSpan(rankSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(iconContent2)
      }
    }
    ssb.append(questionContent)
    textView.text = ssb
  }

  /**
   * Stops the animation started for status 1 so that it does not keep running on a detached view.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    findViewById<LiveBaseLottieView>(R.id.ask_question_ing_ani_view)?.clearAnimation()
  }

}
