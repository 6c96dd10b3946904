package app.callbacks

import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/**
 * Interface for an owner of an [OnBackPressedDispatcher].
 */
interface OnBackPressedOwner : LifecycleOwner {
    /**
     * The [OnBackPressedDispatcher] associated with this [OnBackPressedOwner]
     */
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
