/*
 * Shows an intro screen for one of three editing tools, chosen by viewModel.type, records in
 * shared preferences that this intro was seen, and passes a picked photo on to the matching edit
 * activity. setupViews writes a tool-specific state into viewModel.introState, then collects
 * viewModel.uiState filtered to that state's subtype to fill the texts and start image loading in
 * the view model's scope. setupState sets up a looping animator that feeds progress to the view
 * model and the before/after slider, and collects the bitmap and background flows. The animator
 * runs only between onStart and onStop.
 */
package com.elrino.glorci.ui.screen.intro

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.animation.addListener
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import common.base.BaseActivity
import app.binding.IntroToolsBinding
import picker.PhotoPickHelper as ExitConfirmDialog
import app.prefs.SharedPref

import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import com.elrino.glorci.ui.screen.expand.edit.ExpandEditActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.glorci.aiart.artgenerator.photoeditor.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

class IntroToolsActivity : BaseActivity<IntroToolsBinding>() {

    override fun getLayoutId(): Int =
        R.layout.activity_enhance_intro

    /**
     * Stays null until setupListeners assigns it. The btnAction handler reads it only when
     * clicked, so assigning it after that listener is set still works.
     */
    private var exitDialog: ExitConfirmDialog? = null

    private val viewModel: IntroViewModel by viewModels { IntroViewModel.Factory }
    /**
     * Values 0..100 are treated as a percentage of the preview width in the update listener below.
     */
    private val sliderAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)

    override fun setupViews() {
        // Remember that the intro was shown and publish the texts for the selected tool
        when (viewModel.type) {
            "TYPE_EXPAND_PHOTO" -> {
                // Each tool writes its own flag key, and it is set as soon as the screen is built,
                // before any photo is picked.
                SharedPref.getInstance().prefs.edit {
                    putBoolean("is_show_out_painting_intro_screen", true)
                }
                // The update lambda ignores the previous value and replaces the whole state, so
                // the collector below receives a fresh ExpandIntroState.
                viewModel.introState.update {
                    IntroViewModel.ExpandIntroState(
                        title = getString(R.string.home_category_perfect_sense),
                        descriptionWithContentTitle = getString(R.string.photo_expand_intro_description),
                        actionLabel = getString(R.string.intro_expand_button)
                    )
                }
            }

            "TYPE_REMOVE_OBJECT" -> {
                SharedPref.getInstance().prefs.edit {
                    putBoolean("is_show_remove_obj_intro_screen", true)
                }
                viewModel.introState.update {
                    IntroViewModel.EnhanceIntroState(
                        title = getString(R.string.home_category_face_cleanse),
                        descriptionWithContentTitle = getString(R.string.remove_obj_description_intro),
                        actionLabel = getString(
                            R.string.home_category_face_cleanse
                        ),
                        sizeImageIntro = Pair(
                            R.drawable.img_intro_remove_before,
                            R.drawable.img_intro_remove_after
                        ),
                        thumbDrawable = R.drawable.ic_star_try_prompt
                    )
                }
            }

            "TYPE_ENHANCE" -> {
                SharedPref.getInstance().prefs.edit {
                    putBoolean("is_show_enhance_intro_screen", true)
                }
                viewModel.introState.update {
                    IntroViewModel.EnhanceIntroState(
                        title = getString(R.string.home_category_beauty_face),
                        descriptionWithContentTitle = getString(R.string.enhance_text_content_description_intro),
                        actionLabel = getString(R.string.enhance_label),
                        sizeImageIntro = Pair(
                            R.drawable.img_intro_enhance_before,
                            R.drawable.img_intro_enhance_after
                        ),
                        thumbDrawable = R.drawable.ic_brush
                    )
                }
            }
        }

        // Any type other than TYPE_EXPAND_PHOTO takes the slider branch, including a null or
        // unknown type for which no state was written above.
        if (viewModel.type == "TYPE_EXPAND_PHOTO") {
            binding.imgExpandTutorial.isVisible = true
            binding.vEnhanceSlider.isVisible = false
            val (previewWidth, previewHeight) = previewSize
            binding.imgExpandTutorial.updateLayoutParams<ViewGroup.LayoutParams> {
                width = previewWidth
                height = previewHeight
            }

            // Every emitted ExpandIntroState refreshes the texts and starts one more image load,
            // so repeated emissions start repeated loads.
            viewModel.uiState.filterIsInstance<IntroViewModel.ExpandIntroState>().onEach { state ->
                with(binding) {
                    tvToolbarTitle.text = state.title
                    tvTitle.text = state.title
                    tvDescription.text = state.descriptionWithContentTitle
                    tvAction.text = state.actionLabel
                    imgAction.setImageResource(state.thumbDrawable)
                }
                val imageIntro = state.imageIntro
                val introViewModel = viewModel
                // Reading previewSize once means the width and height passed to the loader come
                // from the same display measurement.
                val size = previewSize
                // The load runs on Dispatchers.Default in viewModelScope rather than
                // lifecycleScope, so it is tied to the view model's lifetime instead of this
                // collector's.
                introViewModel.viewModelScope.launch(Dispatchers.Default) {
                    introViewModel.loadImageStaticIntro(
                        this@IntroToolsActivity,
                        imageIntro,
                        size.first,
                        size.second
                    )
                }
            }.launchIn(lifecycleScope)
        } else {
            binding.imgExpandTutorial.isVisible = false
            binding.vEnhanceSlider.isVisible = true
            val (previewWidth, previewHeight) = previewSize
            binding.vEnhanceSlider.updateLayoutParams<ViewGroup.LayoutParams> {
                width = previewWidth
                height = previewHeight
            }

            viewModel.uiState.filterIsInstance<IntroViewModel.EnhanceIntroState>().onEach { state ->
                with(binding) {
                    tvToolbarTitle.text = state.title
                    tvTitle.text = state.title
                    tvDescription.text = state.descriptionWithContentTitle
                    tvAction.text = state.actionLabel
                    imgAction.setImageResource(state.thumbDrawable)
                }
                // The pair holds the before and after drawable ids in that order.
                val (beforeDrawable, afterDrawable) = state.sizeImageIntro
                val introViewModel = viewModel
                val size = previewSize
                introViewModel.viewModelScope.launch(Dispatchers.Default) {
                    introViewModel.loadImageSliderIntro(
                        this@IntroToolsActivity,
                        beforeDrawable,
                        afterDrawable,
                        size.first,
                        size.second
                    )
                }
            }.launchIn(lifecycleScope)
        }
    }

    override fun setupListeners() {
        binding.imgBack.setOnClickListener {
            finish()
        }

        binding.btnAction.setOnClickListener {
            exitDialog?.show()
        }

        // The first lambda receives the picked photo and opens the editor. onClose only finishes
        // this activity.
        exitDialog = ExitConfirmDialog(
            this@IntroToolsActivity,
            { dataPickPhoto: GlorciDataPickPhoto ->
                navigateEditFeatureScreen(dataPickPhoto)
            },
            onClose = {
                finish()
            }
        )
    }

    /**
     * Each tool uses its own extra key for the photo. putExtra and putExtras with a bundle both
     * end up in the intent's extras.
     */
    private fun navigateEditFeatureScreen(photo: GlorciDataPickPhoto) {
        when (viewModel.type) {
            "TYPE_EXPAND_PHOTO" -> {
                val intent = Intent(this, ExpandEditActivity::class.java)
                intent.putExtra("OUT_PAINT_PATH_IMAGE_KEY", photo)
                startActivity(intent)
            }

            "TYPE_ENHANCE" -> {
                val intent = Intent(this, EnhanceEditActivity::class.java)
                intent.putExtras(bundleOf("BUNDLE_PATH_PHOTO_SELECTED" to photo))
                startActivity(intent)
            }

            "TYPE_REMOVE_OBJECT" -> {
                val intent = Intent(this, EraseEditActivity::class.java)
                intent.putExtras(bundleOf("REMOVE_OBJ_PATH_IMAGE_KEY" to photo))
                startActivity(intent)
            }
        }

        // Runs for every type, so an unmatched type still closes the intro without opening any
        // editor.
        finish()
    }

    override fun setupState() {
        sliderAnimator.apply {
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            // Runs once per animation frame and recomputes previewSize each time.
            addUpdateListener { animator ->
                val pair = animator.run {
                    // Example: animatedValue 50.4f gives progress 50. With a 1080 px display the
                    // preview width is 983, so the position is (50 * 983 / 100f).toInt() = 491 and
                    // the pair is (499, 483).
                    val progress = (animatedValue as? Float)?.toInt() ?: 0
                    viewModel.updateFingerProgress(progress)
                    val positionOnBitmap = (progress * previewSize.first / 100f).toInt()
                    (positionOnBitmap + 8) to (positionOnBitmap - 8)
                }
                // The view model receives both offset values, while the slider is given only the
                // +8 one.
                viewModel.updateProgressX(pair)
                binding.vEnhanceSlider.progress = pair.first
                binding.vEnhanceSlider.invalidate()
            }
            // cancel() in onStop also triggers onEnd, so the expand tutorial image becomes
            // invisible whenever the screen stops and visible again when it starts.
            addListener(
                onStart = {
                    binding.imgExpandTutorial.alpha = 1f
                },
                onEnd = {
                    binding.imgExpandTutorial.alpha = 0f
                }
            )
        }
        // The first component is destructured as the after bitmap and the second as the before
        // bitmap. Swapping them would swap the two sides of the slider.
        viewModel.sliderFlow.onEach { (afterBitmap, beforeBitmap) ->
            binding.vEnhanceSlider.setBeforeBitmap(beforeBitmap)
            binding.vEnhanceSlider.setAfterBitmap(afterBitmap)
        }.launchIn(lifecycleScope)
        // Null drawables are dropped, so the current root background stays in place until a
        // non-null one arrives.
        viewModel.backgroundFlow.filterNotNull().onEach { drawable ->
            binding.root.background = drawable
        }.launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Started here and cancelled in onStop, so the animation and its view model updates only
        // run while the screen is visible.
        sliderAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        sliderAnimator.cancel()
    }

    // Preview takes 91% of the screen width and keeps a fixed aspect ratio
    private val previewSize: Pair<Int, Int>
        get() {
            // Height is width divided by this ratio. Example: a 1080 px wide display gives width
            // round(982.8) = 983 and height round(983 / 0.6721311) = 1463.
            val ratio = 0.6721311f
            val displayMetrics = resources.displayMetrics
            val displayWidth = displayMetrics.widthPixels

            val previewWidth = (displayWidth * 0.91f).roundToInt()
            val previewHeight = (previewWidth / ratio).roundToInt()

            return previewWidth to previewHeight
        }

    object Launcher {
        /**
         * type may be null. It is stored under "BUNDLE_TYPE_INTRO", and a null value is put into
         * the bundle as it is.
         */
        fun createIntent(context: Context, type: String?): Intent {
            val intent = Intent(context, IntroToolsActivity::class.java)
            intent.putExtras(bundleOf("BUNDLE_TYPE_INTRO" to type))
            return intent
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
