/*
 * Fills an SPSwitchPanelLinearLayout with a two-page emotion ViewPager and a horizontal category
 * strip, and wires its delete button to an EditText. showEmotionPanel posts the work to the main
 * thread. There, initEmotionPanel builds the emoji page and the classic-map page and hands them to
 * EmotionPagerAdapter. It then links the category list to the pager, so that selecting a page
 * highlights its category. The pager, the category list and the delete button are all found by id
 * inside the passed view group.
 */
package com.pridatec.emoji.rap

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.spswitch.emotion.EmotionUtils
import com.baidu.spswitch.emotion.GlobalOnItemClickListenerManager
import com.baidu.spswitch.utils.UIUtils
import com.baidu.spswitch.view.SPSwitchPanelLinearLayout
import com.pridatec.R
import com.pridatec.emoji.EmotionManager
import com.pridatec.emoji.rap.adapter.CategoryAdapter
import com.pridatec.emoji.rap.model.EmotionCategory

object EmotionPanelHelper {

    /**
     * Bound to the main looper so that all view work below runs on the UI thread, whatever thread
     * calls showEmotionPanel.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun showEmotionPanel(activity: Activity, viewGroup: ViewGroup, focusView: View) {
        // Both steps run in one posted block, and bindDeleteButton still runs when
        // initEmotionPanel has returned early on a type check.
        mainHandler.post {
            initEmotionPanel(activity, viewGroup, focusView)
            bindDeleteButton(viewGroup, focusView)
        }
    }

    private fun initEmotionPanel(activity: Activity, viewGroup: ViewGroup, view: View) {
        // If any of these three type checks fails, the panel is left untouched and no error is
        // raised.
        if (viewGroup !is SPSwitchPanelLinearLayout) {
            return
        }
        if (view !is EditText) {
            return
        }
        if (activity !is FragmentActivity) {
            return
        }

        val mEmotionViewPager: ViewPager = viewGroup.findViewById(R.id.vp_emotion_type)
        //绑定emoji点击监听
        GlobalOnItemClickListenerManager.getInstance().attachToEditText(view)
        val views: MutableList<View> = ArrayList()
        //添加emoji布局
        val bdEmotionLayout = createBdLayout(activity)
        // Page 0 shows the panel emotion list from EmotionUtils.
        bdEmotionLayout.setEomtionList(EmotionUtils.getInstance().panelEmotionList)
        views.add(bdEmotionLayout)
        //添加rap的emoji布局
        val rapEmotionLayout = createRapLayout(activity)
        val emotionList: MutableList<String> = ArrayList()
        // Page 1 shows the keys of the classic map, in that map's key order.
        for (key in EmotionManager.EMOTION_CLASSIC_MAP.keys) {
            emotionList.add(key)
        }
        rapEmotionLayout.setEomtionList(emotionList)
        views.add(rapEmotionLayout)

        //设置表情viewPager的适配器
        mEmotionViewPager.adapter = EmotionPagerAdapter(views)

        //重新构建类别recyclerView
        setupCategoryRecycler(activity, viewGroup)
    }

    private fun createBdLayout(activity: Activity): BDEmotionLayout {
        val bdEmotionLayout = BDEmotionLayout(activity)
        // Each page is full width and 260dp high, and the height is converted to pixels with the
        // app context.
        bdEmotionLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIUtils.dip2px(AppRuntime.getAppContext(), 260f)
        )
        return bdEmotionLayout
    }

    private fun createRapLayout(activity:Activity): RapEmotionLayout {
        val rapEmotionLayout = RapEmotionLayout(activity)
        rapEmotionLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIUtils.dip2px(AppRuntime.getAppContext(), 260f)
        )
        return rapEmotionLayout
    }

    private fun setupCategoryRecycler(activity: Activity, viewGroup: ViewGroup) {
        val emotionCategoryRv = viewGroup.findViewById<RecyclerView>(R.id.emotion_category_rv)
        //将布局设置为水平排列
        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        emotionCategoryRv.layoutManager = layoutManager
        // The same pager is looked up again by id, so the category adapter and the page listener
        // both drive the pager that initEmotionPanel filled.
        val mEmotionViewPager: ViewPager = viewGroup.findViewById(R.id.vp_emotion_type)
        val categoryAdapter = CategoryAdapter(activity, mEmotionViewPager)
        emotionCategoryRv.adapter = categoryAdapter
        val categoryList: MutableList<EmotionCategory> = ArrayList()
        // There are two categories, one for each page in page order, and the first starts out
        // selected.
        categoryList.add(EmotionCategory("[开心]", true))
        categoryList.add(EmotionCategory("[愉快]", false))
        categoryAdapter.setCategories(categoryList)
        mEmotionViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            // The page index is passed straight to the adapter, so category i has to stay matched
            // with page i.
            override fun onPageSelected(i: Int) {
                categoryAdapter.selectCategory(i)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    private fun bindDeleteButton(viewGroup: ViewGroup, view: View) {
        viewGroup.findViewById<ImageView>(R.id.emotion_delete_iv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    (view as EditText).dispatchKeyEvent(
                        KeyEvent(
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL
                        )
                    )
                }
            })
    }

    /**
     * Serves a fixed list of prebuilt pages, with each page's key being the View itself, so
     * isViewFromObject compares the two directly.
     */
    class EmotionPagerAdapter(private val views: List<View>) : PagerAdapter() {
        override fun getCount(): Int {
            return views.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view == o
        }

        /**
         * Attaches the prebuilt view for this position and returns it as the page key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        /**
         * Removes the view from the container but keeps it in the list, so it can be attached
         * again when the page comes back.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
