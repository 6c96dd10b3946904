/*
 * Adapts a ReportState flow into a Boolean? flow, emitting the negation of each isOpenReportScreen
 * in order, with null passed through unchanged.
 */
package expand.result.callbacks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NegatedBooleanFlow(private val flow: Flow<ReportState>) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect { value ->
            // Đảo ngược isOpenReportScreen, trả về null nếu cần
            val negatedValue = value.isOpenReportScreen?.not()
            collector.emit(negatedValue)
        }
    }
}
