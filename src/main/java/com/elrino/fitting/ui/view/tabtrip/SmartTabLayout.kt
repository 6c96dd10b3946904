/*
 * Builds one TextView tab per page of a ViewPager2 inside a horizontal strip, and keeps the tab of
 * the current page bold and scrolled into view. setViewPager is the entry point: it rebuilds the
 * strip from the pager's adapter and registers pageCallback, and from then on every page change,
 * from a swipe or from a tab click, runs selectTab. A tab click first notifies the optional
 * OnTabClickListener and then moves the pager. Both steps are skipped while enableClick is false.
 */
package com.elrino.fitting.ui.view.tabtrip

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.SectionAdapter

/** A scrollable row of tabs for a ViewPager2: one per page, titled by its SectionAdapter, the current page in bold. */
class SmartTabLayout(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    fun interface OnTabClickListener {
        fun onTabClicked(position: Int)
    }

    /**
     * This strip is the only child of the scroll view. It is added during construction, so all the
     * tabs scroll horizontally as one row.
     */
    private val tabStrip = LinearLayout(context).also { addView(it) }
    private var viewPager: ViewPager2? = null
    private var onTabClickListener: OnTabClickListener? = null
    private var enableClick = true

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = selectTab(position)
    }

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        onTabClickListener = listener
    }

    fun setEnableClick(enable: Boolean) {
        enableClick = enable
    }

    fun setViewPager(pager: ViewPager2) {
        // Unregistering from the previous pager first stops a replaced pager from still restyling
        // these tabs.
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager = pager
        tabStrip.removeAllViews()
        // With no adapter, the strip stays empty and no callback is registered.
        val adapter = pager.adapter ?: return
        for (position in 0 until adapter.itemCount) {
            val tab = TextView(context)
            // Titles fall back to one-based numbers, so position 0 shows "1" when the adapter is
            // not a SectionAdapter.
            tab.text = (adapter as? SectionAdapter<*>)?.getSectionTitle(position) ?: (position + 1).toString()
            // This is 12dp in pixels. At density 2.0 it gives 24px of side padding and 12px of top
            // and bottom padding.
            val padding = (12 * resources.displayMetrics.density).toInt()
            tab.setPadding(padding, padding / 2, padding, padding / 2)
            tab.setOnClickListener {
                if (enableClick) {
                    onTabClickListener?.onTabClicked(position)
                    pager.currentItem = position
                }
            }
            tabStrip.addView(tab)
        }
        pager.registerOnPageChangeCallback(pageCallback)
        // selectTab is called directly so that the current page is styled as soon as the tabs
        // exist.
        selectTab(pager.currentItem)
    }

    private fun selectTab(position: Int) {
        for (i in 0 until tabStrip.childCount) {
            (tabStrip.getChildAt(i) as TextView).setTypeface(null, if (i == position) Typeface.BOLD else Typeface.NORMAL)
        }
        // getChildAt returns null for an out-of-range position, so no scroll happens then. left is
        // the tab's x offset inside the strip.
        tabStrip.getChildAt(position)?.let { smoothScrollTo(it.left, 0) }
    }
}
