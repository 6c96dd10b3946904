/*
 * Holds the state of an intro screen: the tool's texts, the slider's bitmap pair, a static
 * background, the slider animation's position and a one-shot event stream. Bitmaps come from
 * loadBitmap, which decodes a drawable resource through Glide at the requested size. If Glide
 * fails it draws the drawable itself, and createBitmap adds a blank bitmap as the final fallback.
 * The two suspend loaders pass a width-to-height pair and their own coroutine scope to external
 * helpers. The `type` comes from the saved state with a default, so it keeps its value when the
 * process is recreated.
 */
package com.elrino.glorci.ui.screen.intro

import app.analytics.FirebaseEventTracker
import android.content.Context
import android.graphics.Bitmap
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.channels.Channel
import intro.loadImageSliderIntroCoroutine
import intro.loadImageStaticIntroCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.receiveAsFlow
import app.upload.ImageUploadReporter

class IntroViewModel(
    savedStateHandle: SavedStateHandle,
    tracker: FirebaseEventTracker
) : ImageUploadReporter(tracker) {
    /**
     * A rendezvous Channel read through receiveAsFlow, so each event reaches only one collector,
     * and a send suspends until some collector takes it.
     */
    private val eventChannel = Channel<IntroUiUpdateEvent>()
    val eventFlow = eventChannel.receiveAsFlow()
    /**
     * Falls back to "TYPE_ENHANCE" when the key is absent, so `type` is never null.
     */
    val type: String =
        savedStateHandle["BUNDLE_TYPE_INTRO"] ?: "TYPE_ENHANCE"
    /**
     * Null until the activity publishes the texts of its tool, so collectors must handle null.
     */
    val introState = MutableStateFlow<IntroUiState?>(null)
    val uiState = introState.asStateFlow()

    /** The slider's pair (after, before) and the static intro's background, as loaded. */
    val sliderBitmapsFlow = MutableSharedFlow<Pair<Bitmap, Bitmap>>(replay = 1)
    /**
     * With replay = 1 and no initial value, a late collector gets only the latest pair, and a
     * collector waits until the first pair is emitted.
     */
    val sliderFlow = sliderBitmapsFlow.asSharedFlow()
    val backgroundBitmapFlow = MutableStateFlow<Bitmap?>(null)
    /**
     * A null bitmap maps to a null drawable; the drawable is built with the system Resources, so
     * it takes system display metrics rather than the app's configuration.
     */
    val backgroundFlow = backgroundBitmapFlow.map { bitmap -> bitmap?.let { BitmapDrawable(Resources.getSystem(), it) } }

    /** Where the slider animation is: its progress (0..100) and the pair of x positions around it. */
    val fingerProgress = MutableStateFlow(0)
    val progressX = MutableStateFlow(0 to 0)

    private val staticState = MutableStateFlow<IntroUiState?>(null)
    val staticStateFlow = staticState.asStateFlow()

    sealed interface IntroUiState

    sealed interface IntroUiUpdateEvent

    data class EnhanceIntroState(
        val title: String,
        val descriptionWithContentTitle: String,
        val actionLabel: String,
        @DrawableRes val thumbDrawable: Int,
        val sizeImageIntro: Pair<Int, Int>
    ) : IntroUiState

    data class ExpandIntroState(
        val title: String,
        val descriptionWithContentTitle: String,
        val actionLabel: String,
        @DrawableRes
        val imageIntro: Int = R.drawable.img_intro_photo_expand,
        @DrawableRes
        val thumbDrawable: Int = R.drawable.ic_star_try_prompt
    ) : IntroUiState

    /**
     * StateFlow skips equal values, so sending the same progress twice emits nothing new.
     */
    fun updateFingerProgress(progress: Int) = fingerProgress.update { progress }

    fun updateProgressX(positions: Pair<Int, Int>) = progressX.update { positions }

    /** Loads the before and after images of the slider at the preview size (intro/LoadImageSliderIntroCoroutine). */
    suspend fun loadImageSliderIntro(context: Context, @DrawableRes before: Int, @DrawableRes after: Int, width: Int, height: Int) =
        coroutineScope { loadImageSliderIntroCoroutine(this, width to height, context, before, after) }

    /** Loads the static intro image at the preview size (intro/LoadImageStaticIntroCoroutine). */
    suspend fun loadImageStaticIntro(context: Context, @DrawableRes image: Int, width: Int, height: Int) =
        coroutineScope { loadImageStaticIntroCoroutine(this, width to height, context, image) }

    /**
     * Never returns null: when loading fails the result is a transparent ARGB_8888 bitmap of the
     * requested size; width and height must be positive or Bitmap.createBitmap throws.
     */
    fun createBitmap(context: Context, @DrawableRes resId: Int, width: Int, height: Int): Bitmap =
        loadBitmap(context, resId, width, height) ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    /**
     * Glide's submit().get() blocks the calling thread, and Glide rejects get() on the main
     * thread, so this must run off it. The image is scaled to fill width×height and
     * center-cropped, each call decodes again because the memory cache is skipped, and the disk
     * cache stays on.
     */
    fun loadBitmap(context: Context, @DrawableRes resId: Int, width: Int, height: Int): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .load(resId)
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .submit()
                .get()
        } catch (e: Exception) {
            // Fall back to drawing the resource directly; a BitmapDrawable without a bitmap yields null
            ContextCompat.getDrawable(context, resId)?.let {
                if (it !is BitmapDrawable || it.bitmap != null) it.toBitmap(
                    width,
                    height
                ) else null
            }
        }
    }

    /**
     * Closing the channel completes every eventFlow collector; any later send throws
     * ClosedSendChannelException.
     */
    override fun onCleared() {
        super.onCleared()
        eventChannel.close()
    }

    companion object {
        /**
         * Each ViewModel gets a SavedStateHandle built from the creation extras (so intent extras
         * such as BUNDLE_TYPE_INTRO are visible) and its own new FirebaseEventTracker.
         */
        val Factory = androidx.lifecycle.viewmodel.viewModelFactory {
            initializer {
                IntroViewModel(
                    savedStateHandle = createSavedStateHandle(),
                    tracker = FirebaseEventTracker()
                )
            }
        }
    }
}
