/*
 * Creates one AppController on first request and returns that same instance afterwards;
 * double-checked locking on a volatile field keeps concurrent first calls from creating two.
 */
package app

import app.prefs3.PreferenceStore

class AppController : PreferenceStore() {

    companion object SingletonProvider {
        @Volatile
        private var instance: AppController? = null

        fun getInstance(): AppController {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AppController()
                    }
                }
            }
            return instance!!
        }
    }
}
