package integrity

import request.RequestConfig

/** Holds the Play Integrity request settings the splash gives it. */
class IntegrityChecker private constructor() {
    var config: RequestConfig? = null

    companion object {
        private val INSTANCE by lazy { IntegrityChecker() }

        @JvmStatic
        fun getInstance(): IntegrityChecker = INSTANCE
    }
}
