/*
 * Wraps an untyped upstream flow and emits each state's language list downstream, collecting the
 * upstream only when this flow is collected.
 */
package app.language.ui

import com.elrino.glorci.ui.screen.language.LanguageModel
import com.elrino.glorci.ui.screen.language.languages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguageListFlow(private val upstream: Flow<Any>) : Flow<List<LanguageModel.Item>> {
    override suspend fun collect(collector: FlowCollector<List<LanguageModel.Item>>) {
        upstream.collect(MappingCollector(collector))
    }

    // Maps each upstream state to its language list.
    private class MappingCollector(private val collector: FlowCollector<List<LanguageModel.Item>>) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Every upstream value must be a LanguageModel.State; any other value makes this cast
            // throw, which ends the collection.
            val state = value as LanguageModel.State
            collector.emit(state.languages)
        }
    }
}
