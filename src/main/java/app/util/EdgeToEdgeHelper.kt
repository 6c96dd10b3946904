package app.util

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Lays the activity out behind the system bars. */
object EdgeToEdgeHelper {
    fun enable(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
