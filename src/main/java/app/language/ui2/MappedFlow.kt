/*
 * Maps each UI state emitted upstream to a Boolean by wrapping the downstream collector, so
 * nothing runs until collection starts.
 */
package app.language.ui2

import app.language.base.LanguageActivityBase.LanguageUiState
import app.template2.VslTemplate2LanguageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<LanguageUiState<VslTemplate2LanguageModel>>.mapFlow(transform: suspend (LanguageUiState<VslTemplate2LanguageModel>) -> Boolean): Flow<Boolean> = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this@mapFlow.collect(collector.mapFlowCollector(transform))
    }
}
