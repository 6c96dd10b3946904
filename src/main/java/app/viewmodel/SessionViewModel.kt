package app.viewmodel

import androidx.lifecycle.b1_2

class SessionViewModel : b1_2() {
    /**
     * Starts at zero for each instance, and nothing here bounds or resets it.
     */
    var pendingCount: Int = 0
}
