/*
 * Wraps a flow of style entity lists and re-emits each list grouped into StyleCategory objects by
 * category name, with every entity mapped to a StyleItem. Collecting this flow collects upstream
 * once, through a private collector that does the grouping for each emission and forwards the
 * result downstream.
 */
package app.fitting4

import app.style2.StyleItemEntity as StyleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import style.StyleCategory
import style.StyleItem

class GroupedStylesFlow(
    private val upstream: Flow<List<StyleEntity>>,
) : Flow<List<StyleCategory>> {

    override suspend fun collect(collector: FlowCollector<List<StyleCategory>>) {
        upstream.collect(StyleGroupCollector(collector))
    }

    private class StyleGroupCollector(
        private val collector: FlowCollector<List<StyleCategory>>,
    ) : FlowCollector<List<StyleEntity>> {

        override suspend fun emit(value: List<StyleEntity>) {
            // groupBy keeps categories in first-seen order and entities in their list order; an
            // empty list emits an empty category list.
            val styleByCategoryName = value.groupBy { it.categoryName }
            val result = styleByCategoryName.map { (categoryName, styles) ->
                StyleCategory(
                    categoryName,
                    styles.map { style ->
                        StyleItem(
                            id = style.id,
                            name = style.name,
                            thumbnailUrl = style.thumbnailUrl,
                            categoryName = style.categoryName,
                            categoryId = style.categoryId,
                            clothType = style.clothType
                        )
                    }
                )
            }
            collector.emit(result)
        }
    }
}
