/*
 * Maps the state flow so that it emits only each state's style categories, null included. Each
 * collect wraps the downstream collector, so nothing is cached and repeated values are not
 * filtered.
 */
package app.fitting.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import style.StyleCategory

class MappedFlow(private val upstream: Flow<BeautyState>)
    : Flow<List<StyleCategory>?> {
    override suspend fun collect(collector: FlowCollector<List<StyleCategory>?>) {
        upstream.collect(MappedFlowCollector(collector))
    }

    class MappedFlowCollector(private val downstream: FlowCollector<List<StyleCategory>?>)
        : FlowCollector<BeautyState> {
        override suspend fun emit(value: BeautyState) {
            downstream.emit(value.styleCategories)
        }
    }
}
