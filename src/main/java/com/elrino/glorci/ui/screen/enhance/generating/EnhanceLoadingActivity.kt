/*
 * Shows a blocking progress screen while an enhancement runs. The view model's saved-crop flow
 * starts the work through InitObserversCollector, and each state of its loading flow is handed to
 * EnhanceResultNavigator. Back presses are swallowed, and callers build the launch intent with
 * IntentBuilder.
 */
package com.elrino.glorci.ui.screen.enhance.generating

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.LoadingBaseBinding
import app.enhance3.EnhanceLoadingViewModel
import app.enhance3.EnhanceResultNavigator
import app.enhance3.InitObserversCollector
import common.base.BaseActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EnhanceLoadingActivity : BaseActivity<LoadingBaseBinding>() {

    val viewModel: EnhanceLoadingViewModel by viewModels { EnhanceLoadingViewModel.INITIALIZER }

    override fun getLayoutId(): Int =
        R.layout.activity_loading_enhance

    override fun setupListeners() {
        // Back presses are ignored while the enhancement is running
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun setupState() {
        binding.loadingBinding.titleText.setText(getString(R.string.enhance_label_working_on_it))
        // The title gets the working text and the frame container is hidden before any state
        // arrives.
        binding.loadingBinding.frameContainer.visibility = View.GONE
        // Unlike loadingStateFlow, this collection is not gated by lifecycle state. Null is the
        // state before any crop was saved; the upload starts once a path is there.
        viewModel.imageCropSaved.filterNotNull().onEach {
            InitObserversCollector(this).invoke(it)
        }.launchIn(lifecycleScope)
        // Collected only while RESUMED: below that state the collection is cancelled and restarted
        // on the next resume, so no navigation starts from here while the screen is not in front.
        viewModel.loadingStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).onEach {
            EnhanceResultNavigator(activity = this).invoke(it)
        }.launchIn(lifecycleScope)
    }

    /**
     * Puts the ratio under enhance_result_ratio; a null ratio is stored as a null extra, so the
     * reader has to handle it being absent.
     */
    object IntentBuilder {
        @JvmStatic
        fun createIntent(from: Context, ratio: String?): Intent {
            val intent = Intent(from, EnhanceLoadingActivity::class.java)
            val bundle = bundleOf(
                "enhance_result_ratio" to ratio
            )
            intent.putExtras(bundle)
            return intent
        }
    }
}
