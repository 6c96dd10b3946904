/*
 * Maps a flow of ReportState to the negation of each state's isOpenReportScreen. Collecting it
 * collects the upstream through a wrapping collector.
 */
package app.erase.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvertedBooleanFlow(private val upstream: Flow<ReportState>) :
    Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) =
        upstream.collect(InvertedBooleanCollector(collector))

    class InvertedBooleanCollector(private val downstream: FlowCollector<Boolean?>) :
        FlowCollector<ReportState> {

        // A null flag is emitted as null, not false.
        override suspend fun emit(value: ReportState) =
            downstream.emit(value.isOpenReportScreen?.not())
    }
}
