/*
 * Fills the edit screen's category pager and style list, then chooses a starting category and
 * style. On invoke, the given categories replace the contents of the pager adapter and the tab
 * strip is bound to the pager. The chosen category's items then fill styleAdapter. A style
 * matching args?.idStyle is recorded in the view model, and is also selected when generation
 * succeeded. It finishes by calling updateTitleColor.
 */
package app.fitting.edit

import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import kotlinx.coroutines.flow.update
import style.StyleCategory

class OptionTypeSetupContinuation(private val activity: VslEditFittingsActivity) {
    operator fun invoke(categories: List<StyleCategory>) {
        activity.run {
            binding.collectionPager.adapter = stateHolder.value

            stateHolder.value.run {
                this.categories.clear()
                this.categories.addAll(categories)
                notifyDataSetChanged()
            }

            binding.tabLayout.setViewPager(binding.collectionPager)
            var initIndex = 0
            // Only after a successful generation does it search for the category holding
            // args?.idStyle. If indexOfFirst finds none it returns -1, and the index falls back to
            // 0; a match in the third category gives 2.
            if (args?.isGenerateSuccess == true) {
                initIndex =
                    categories.indexOfFirst { it.items.any { item -> item.id == args?.idStyle } }
                        .takeIf { it >= 0 && it < categories.size }
                        ?: 0
            }
            binding.collectionPager.setCurrentItem(initIndex)
            // getOrNull covers an empty category list, where index 0 has no element and the style
            // list is left unchanged.
            val fist = categories.getOrNull(initIndex)
            if (fist != null) {
                styleAdapter.run {
                    val styles = fist.items
                    items.clear()
                    items.addAll(styles)
                    notifyDataSetChanged()
                }
                val it = fist.items.find { style -> style.id == args?.idStyle }
                if (it != null) {
                    if (args?.isGenerateSuccess == true) {
                        // This index also matches the adapter position, because styleAdapter's
                        // items were just replaced with this same list.
                        selectedIndex = fist.items.indexOf(it)
                        styleAdapter.setSelectedPosition(selectedIndex)
                        viewModel.style = it
                        viewModel.selectStyle(it)
                    }
                    // Remember the matched style as the initial one in the UI state
                    viewModel.uiState.update { state -> state.copy(initialStyle = it) }
                }
            }

            updateTitleColor()
        }
    }
}
