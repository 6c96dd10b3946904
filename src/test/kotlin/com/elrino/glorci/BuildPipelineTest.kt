package com.elrino.glorci

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resource APK that aapt builds from src/main/res is the one Robolectric reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildPipelineTest {
    @Test
    fun appResourcesResolveThroughTheGeneratedR() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("Glorci", context.getString(R.string.app_name))
        assertEquals("com.glorci.aiart.artgenerator.photoeditor", context.packageName)
    }
}
