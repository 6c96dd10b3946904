/*
 * Lists the events a banner reports: Clickable and ReadyEvent are classes whose instances all
 * compare equal, while ImpressionEvent and ClosedEvent are singletons.
 */
package com.ads.control.helper.banner.params

sealed class BannerEvent {

    class Clickable : BannerEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Clickable
        }

        override fun hashCode(): Int {
            // Constant hash, consistent with every Clickable being equal.
            return 0L.hashCode()
        }

        override fun toString(): String {
            // Fixed text, since Clickable holds no fields.
            return "Clickable(minimumTimeKeepAdsDisplay=0)"
        }
    }

    class ReadyEvent : BannerEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is ReadyEvent
        }

        // Every ReadyEvent is equal, so all share one hash.
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

        override fun toString(): String {
            // Prints Ready rather than ReadyEvent.
            return "Ready(result=null)"
        }
    }

    object ImpressionEvent : BannerEvent()
    object ClosedEvent : BannerEvent()
}
