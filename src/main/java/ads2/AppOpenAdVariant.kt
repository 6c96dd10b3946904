/*
 * Two stateless variants of a sealed interface, each equal to every instance of its own class, so
 * instances of one variant are interchangeable.
 */
package ads2

internal sealed interface AppOpenAdVariant {
    class AdmobAppOpen : AppOpenAdVariant {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdmobAppOpen) return false
            return true
        }

        /**
         * Hashing the class keeps hashCode consistent with equals, which ignores instance state.
         */
        override fun hashCode(): Int = javaClass.hashCode()

        /**
         * This fixed text shows two fields as null, though the class declares no fields.
         */
        override fun toString(): String = "AdmobAppOpen(appOpenAd=null, listenerManager=null)"
    }

    class MaxAppOpen : AppOpenAdVariant {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MaxAppOpen) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "MaxAppOpen(appOpenAd=null, listenerManager=null)"
    }
}
