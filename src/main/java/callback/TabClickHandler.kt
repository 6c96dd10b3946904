package callback

import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.fitting.ui.view.tabtrip.SmartTabLayout

/** A category tab on the fitting edit screen: its styles fill the style list. */
class TabClickHandler(private val activity: VslEditFittingsActivity, private val kind: Int) :
    SmartTabLayout.OnTabClickListener {
    override fun onTabClicked(position: Int) {
        val category = activity.stateHolder.value.categories.getOrNull(position) ?: return
        activity.styleAdapter.run {
            items.clear()
            items.addAll(category.items)
            notifyDataSetChanged()
        }
    }
}
