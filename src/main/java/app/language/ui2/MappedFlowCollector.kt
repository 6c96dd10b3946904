/*
 * Adapts a Boolean collector into a UI-state collector that emits the transform's result for each
 * state received.
 */
package app.language.ui2

import app.language.base.LanguageActivityBase.LanguageUiState
import app.template2.VslTemplate2LanguageModel
import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<Boolean>.mapFlowCollector(transform: suspend (LanguageUiState<VslTemplate2LanguageModel>) -> Boolean): FlowCollector<LanguageUiState<VslTemplate2LanguageModel>> = FlowCollector { v -> this@mapFlowCollector.emit(transform(v)) }
