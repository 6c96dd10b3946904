/*
 * Holds one counter. tapCount reads and writes pendingCount and stores nothing itself.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

class SessionViewModel : ViewModel() {
    var pendingCount: Int = 0
    var tapCount get() = pendingCount; set(value) { pendingCount = value }
}
