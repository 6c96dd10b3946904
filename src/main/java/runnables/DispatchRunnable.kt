/*
 * A Runnable with no argument: type picks a branch and target is cast to whatever that branch
 * needs. Unlike CallbackRunnable, its constructor takes the target first and the type second.
 * Branch 0 restores per-app locales from storage on API 33 and above. Branch 11 makes a page
 * indicator's dots match its pager. Branch 4 builds emoji metadata and reports either the result
 * or the failure to the loader's callback under the loader's lock. Other branches forward to a
 * single method on the target, and unlisted types, including 6, fall through to running a
 * DeferredTask.
 */
package runnables

import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.LocaleList
import android.os.Trace
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.g_2
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import com.applovin.impl.adview.x_2
import camera.capture.CaptureQueue
import compat.LocaleSet
import compat.PlatformLocaleSet
import deferred.DeferredTask
import emoji.MetadataParser
import fonts.FontResult
import graphics.FontFiles
import graphics.TypefaceFactory
import indicator.PageChangeHelper
import indicator.PageDotsView
import java.nio.MappedByteBuffer
import kotlin.jvm.internal.e0_2
import queue.TaskQueue
import storage.LocaleStorage
import databinding.CameraBindingBase
import app.callbacks.CallbackRunner

class DispatchRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when(type) {
            0 -> {
                val context = target as Context
                val sdkInt = Build.VERSION.SDK_INT
                // Below API 33 nothing is restored; only localesSynced is set.
                if (sdkInt >= 33) {
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED. The enabled state of this service
                    // component marks that the sync has already run, so the restore happens only
                    // while the component is not enabled.
                    if (context.packageManager.getComponentEnabledSetting(componentName) != 1) {
                        // sdkInt >= 33 always holds at this point, so requestedLocales is never
                        // read on this path.
                        var locales: LocaleSet? = if (sdkInt >= 33) {
                            var service: Any? = null
                            // Takes the locale service from the first reference that still holds a
                            // delegate with a non-null context; references that yield null are
                            // skipped.
                            for (ref in CompatDelegate.activeDelegates) {
                                val delegate: CompatDelegate = ref.get() ?: continue
                                val delegateContext: Context? = delegate.getContextForDelegate()
                                if (delegateContext != null) {
                                    service = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            if (service != null) {
                                val list: LocaleList = CompatDelegate.LocaleManagerApi.getApplicationLocales(service)
                                LocaleSet(PlatformLocaleSet(list))
                            } else {
                                // With no live delegate context there is no service, and the
                                // result is treated as empty locales.
                                LocaleSet.EMPTY
                            }
                        } else {
                            CompatDelegate.requestedLocales
                        }
                        if (locales == null) {
                            locales = LocaleSet.EMPTY
                        }
                        // Nothing set through the framework yet: restore the locales kept in app storage
                        if (locales.impl.isEmpty()) {
                            // The stored tags are applied through this context's own locale
                            // service, not the delegate's; if that service is null, the component
                            // is still enabled below.
                            val tags: String = LocaleStorage.readLocales(context)
                            val systemService = context.getSystemService("locale")
                            if (systemService != null) {
                                CompatDelegate.LocaleManagerApi.setApplicationLocales(
                                    systemService,
                                    CompatDelegate.LanguageTags.forLanguageTags(tags)
                                )
                            }
                        }
                        // New state 1 (enabled) with flag 1 (DONT_KILL_APP), which marks the sync
                        // as done without killing the app process.
                        context.packageManager.setComponentEnabledSetting(componentName, 1, 1)
                    }
                }
                // Set on every path of branch 0, including below API 33 and when the component was
                // already enabled.
                CompatDelegate.localesSynced = true
            }

            1 -> {
                (target as Toolbar).n()
            }
            2 -> {
                (target as CaptureQueue).issueNext()
            }
            3 -> {
                (target as TaskQueue.Worker).runNext()
            }
            4 -> {
                loadEmojiMetadata()
            }
            5 -> {
                x_2.i(target)
                throw NullPointerException()
            }
            7 -> {
                val ac = target as CameraXTakePhotoActivity
                val binding = ac.binding as CameraBindingBase
                // A white foreground is put on the capture button, and CallbackRunner type 11 is
                // posted on the same button 50 ms later.
                val drawable = ColorDrawable(Color.WHITE)
                binding.captureButton.setForeground(drawable)
                val bin = ac.binding as CameraBindingBase

                bin.captureButton.postDelayed(CallbackRunner(ac, 11), 50)


            }
            8 -> {
                com.applovin.impl.adview.a_2.d(target as WebView)
            }

            9 -> {
                com.applovin.impl.sdk.j_2.p(target as com.applovin.impl.sdk.j_2)
            }
            10 -> {
                com.applovin.impl.sdk.k_2.a(target as com.applovin.impl.sdk.k_2)
            }
            11 -> {
                val indicator = target as PageDotsView
                val arrayList: ArrayList<ImageView> = indicator.dots
                // Example: 3 dots with a pager count of 5 adds 2 dots, 6 dots with a count of 4
                // removes 2, and equal counts change nothing. addDot receives the loop index from
                // 0 to count-1.
                if (arrayList.size < indicator.pager!!.getCount()) {
                    val count: Int = indicator.pager!!.getCount() - arrayList.size
                    for (i in 0 until count) {
                        indicator.addDot(i)
                    }
                } else if (arrayList.size > indicator.pager!!.getCount()) {
                    val size: Int = arrayList.size - indicator.pager!!.getCount()
                    for (i2 in 0 until size) {
                        indicator.removeDot()
                    }
                }
                indicator.refreshDots()
                // Every dot, including any just added, is passed along with dotsSize truncated to
                // Int.
                val iterator = arrayList.iterator()
                while (iterator.hasNext()) {
                    val imageView = iterator.next() as ImageView
                    e0_2.x(
                        indicator.dotsSize.toInt(),
                        imageView
                    )
                }
                // Only a non-empty pager gets a listener. The old one is removed first so
                // listeners do not pile up, and the new one is immediately fed 0.0f and the
                // current item.
                if (indicator.pager!!.isNotEmpty()) {
                    indicator.pager!!.removeOnPageChangeListener()
                    val listener: PageChangeHelper = indicator.buildOnPageChangedListener()
                    indicator.pager!!.addOnPageChangeListener(listener)
                    listener.onPageScrolled(0.0f, indicator.pager!!.getCurrentItem())
                }
            }
            12 -> {
                com.vungle.ads.i_2.a.g(target as com.vungle.ads.i_2)
            }
            13 -> {
                com.vungle.ads.internal.presenter.f_2.d(target as com.vungle.ads.internal.presenter.f_2)
            }

            else -> {

                DeferredTask.execute(target as DeferredTask)
            }

        }

    }

    /**
     * loader.d serves as the lock and loader.h as the waiting callback. The callback is read under
     * that lock at the start, and if it is null nothing is fetched.
     */
    private fun loadEmojiMetadata() {
        val loader = target as g_2.b
        val h: androidx.emoji2.text.d_2.i_2? = synchronized(loader.d) { loader.h }
        if (h == null) {
            return
        }
        try {
            val fas: FontResult = loader.d()
            val resultCode: Int = fas.resultCode
            if (resultCode == 2) {
                synchronized(loader.d) {
                }
            }
            // Any non-zero result code, including 2, throws here, and the catch below turns that
            // into callback.a.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val emojiMetadata: androidx.emoji2.text.h_2 = try {
                // The trace sections nest: the outer one covers building the typeface and mapping
                // the font file, and the inner one covers the metadata parse. Each finally ends
                // one section, so they stay balanced when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context: Context = loader.a
                val typeface: Typeface? = TypefaceFactory.impl.createFromFonts(context, arrayOf(fas), 0)
                val buffer: MappedByteBuffer? = FontFiles.mapFile(loader.a, fas.uri)
                // Both the typeface and the mapped buffer are required; if either is null, the
                // failure path is taken.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                try {
                    androidx.emoji2.text.h_2(
                        typeface,
                        MetadataParser.parse(buffer)
                    )
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            val lock = loader.d
            // The callback is read again under the lock because it may have changed during the
            // fetch; success goes to b with the new metadata.
            synchronized(lock) {
                val callback = loader.h
                if (callback != null) {
                    callback.b(emojiMetadata)
                }
            }
            // loader.b() runs after both the success and the failure paths.
            loader.b()
        } catch (e: Throwable) {
            synchronized(loader.d) {
                val callback = loader.h
                if (callback != null) {
                    callback.a(e)
                }
            }
            loader.b()
        }
    }

}
