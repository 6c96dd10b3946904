package app.analytics4

/**
 * Base class cho tất cả analytics events
 */
sealed class AnalyticsEvent(eventName: String) {

    /**
     * Event với tên và parameters tùy chọn
     */
    data class NamedEvent(
        val eventName: String,
        val params: Map<String, Any?> = emptyMap()
    ) : AnalyticsEvent(eventName) {
        /**
         * Prints each value through its own toString, for example eventName(open),
         * params(a:1,b:2).
         */
        override fun toString(): String {
            val paramsStr = params.entries.joinToString(",") { "${it.key}:${it.value}" }
            return "eventName($eventName), params($paramsStr)"
        }
    }
}
