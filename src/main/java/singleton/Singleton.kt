/*
 * Holds one lazily created Singleton preference store; getInstance uses double-checked locking on
 * the volatile field, so concurrent first calls create only one instance.
 */
package singleton

import app.prefs3.PreferenceStore

class Singleton : PreferenceStore() {
    companion object {
        @Volatile private var instance: Singleton? = null

        fun getInstance(): Singleton {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = Singleton()
                    }
                }
            }
            return instance!!
        }
    }
}
