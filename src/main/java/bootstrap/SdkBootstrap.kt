package bootstrap

import android.content.Context
import com.google.firebase.FirebaseApp

/** Starts the Firebase app the analytics and remote config read. */
object SdkBootstrap {
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
