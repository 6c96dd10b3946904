package com.elrino.glorci.start

import android.app.Application
import android.app.Instrumentation
import androidx.test.core.app.ApplicationProvider
import com.elrino.glorci.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start command (README): the manifest's Application, created and started as Android does
 * before the launcher. The real App stops at its API-key check, so the launcher is never reached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStartTest {
    @Test
    fun realAppStopsAtTheKeyCheck() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val name = "com.elrino.glorci.App" // the manifest's android:name
        val app = Instrumentation.newApplication(Class.forName(name), context.baseContext) as App
        val stop = runCatching { app.onCreate() }.exceptionOrNull()
        println("App ($name) stopped at: $stop")
        stop?.stackTrace?.firstOrNull { it.className == App::class.java.name }?.let { println("  at $it") }
        assertTrue("the start must stop in App.onCreate", stop != null &&
            stop.stackTrace.any { it.className == App::class.java.name && it.methodName == "onCreate" })
    }
}
