package com.elrino.glorci.ui.screen.intro

import app.analytics.FirebaseEventTracker
import android.content.Context
import android.graphics.Bitmap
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.upload.ImageUploadReporter

class IntroViewModel(
    savedStateHandle: SavedStateHandle,
    tracker: FirebaseEventTracker
) : ImageUploadReporter(tracker) {
    /**
     * A rendezvous channel exposed through receiveAsFlow, so each event goes to exactly one
     * collector, and a send waits until a collector takes it.
     */
    private val eventChannel = Channel<IntroUiUpdateEvent>()
    val eventFlow = eventChannel.receiveAsFlow()
    /**
     * Falls back to "TYPE_ENHANCE" when the saved state has no "BUNDLE_TYPE_INTRO" entry.
     */
    val introType: String =
        savedStateHandle["BUNDLE_TYPE_INTRO"] ?: "TYPE_ENHANCE"
    /**
     * Null until a background state is set, so collectors must handle null.
     */
    private val backgroundState = MutableStateFlow<IntroUiState?>(null)
    val backgroundStateFlow = backgroundState.asStateFlow()

    private val staticState = MutableStateFlow<IntroUiState?>(null)
    val staticStateFlow = staticState.asStateFlow()

    sealed interface IntroUiState

    data class SliderBackgroundUiState(
        val title: String,
        val description: String,
        val buttonText: String,
        @DrawableRes val drawableActionIcon: Int,
        val imageSlider: Pair<Int, Int>
    ) : IntroUiState

    data class StaticBackgroundUiState(
        val title: String,
        val description: String,
        val buttonText: String,
        @DrawableRes
        val imageStaticBackground: Int = R.drawable.img_intro_photo_expand,
        @DrawableRes
        val drawableActionIcon: Int = R.drawable.ic_star_try_prompt
    ) : IntroUiState

    /**
     * Blocks the calling thread until Glide finishes. Any load failure takes the drawable path
     * instead of propagating.
     */
    fun loadBitmap(context: Context, @DrawableRes resId: Int, width: Int, height: Int): Bitmap? {
        return try {
            // The bitmap is cached on disk only, not in Glide's memory cache.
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
                // The null-bitmap check is needed because toBitmap throws on a BitmapDrawable with
                // no bitmap.
                if (it !is BitmapDrawable || it.bitmap != null) it.toBitmap(
                    width,
                    height
                ) else null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the channel completes eventFlow for collectors, and any later send fails.
        eventChannel.close()
    }

    companion object {
        /**
         * Each ViewModel built by this factory gets its own new FirebaseEventTracker.
         */
        val viewModelFactory = androidx.lifecycle.viewmodel.viewModelFactory {
            initializer {
                IntroViewModel(
                    savedStateHandle = createSavedStateHandle(),
                    tracker = FirebaseEventTracker()
                )
            }
        }
    }
}
