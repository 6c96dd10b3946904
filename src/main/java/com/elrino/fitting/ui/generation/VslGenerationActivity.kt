/*
 * Seeds the generation view model from the launch intent and hands its result to the edit screen.
 * onPreCreate reads the GenerationArg under "GENERATION_ARG" and copies its style id and input
 * path into the view model state. If the argument is missing, it clears the paths and reports a
 * failed generation. onBindingReady collects loadingState, and each emission is a success flag. It
 * builds an EditFittingArg from the state as it stands at that moment, starts
 * VslEditFittingsActivity and finishes. The state must be seeded before that emission, or the edit
 * screen receives an empty origin path.
 */
package com.elrino.fitting.ui.generation

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics4.EventTimer
import app.base.BaseBindingActivity
import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import app.databinding.LoadingBaseBinding
import app.fitting.edit.EditFittingArg
import generation.GenerationArg
import generation.VslGenerationViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.logging.Logger
import viewmodel.ViewModelFactory

class VslGenerationActivity : BaseBindingActivity<LoadingBaseBinding>() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * The view model comes from the shared ViewModelFactory instance instead of the default
     * factory.
     */
    private val viewModel by viewModels<VslGenerationViewModel>(factoryProducer = { ViewModelFactory.instance })
    override val layoutResId = R.layout.vsl_fitting_activity_generation

    override fun onPreCreate() {
        val genArg = intent.extras?.getParcelable<GenerationArg>("GENERATION_ARG")
        if (genArg == null) {
            // Clearing both paths means the edit screen later gets an empty origin path and a null
            // fitting path.
            viewModel.mutableState.update { it.copy(inputPath = null, outputPath = null) }
            // Without an argument there is nothing to generate, so report completion right away
            viewModel.onCallApiGenComplete(false)
        } else {
            viewModel.mutableState.update {
                it.copy(
                    styleId = genArg.styleId,
                    inputPath = genArg.inputPath
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Two named timers are started here; their elapsed time is read by code outside this
        // class.
        EventTimer.instance.markStart("generate")
        EventTimer.instance.markStart("generate_result")
    }

    override fun onBindingReady() {
        viewModel.loadingState.onEach {
            // outputPath is read when loadingState emits, not when collection starts, so it holds
            // whatever the view model stored during generation.
            Logger.logDebug("VslFitting finish generate and save to ${viewModel.state.value.outputPath}")
            val editArg = EditFittingArg(
                pathImageOrigin = viewModel.state.value.inputPath.orEmpty(),
                pathImageFitting = viewModel.state.value.outputPath,
                idStyle = viewModel.state.value.styleId,
                isGenerateSuccess = it
            )
            startActivity(
                Intent(this@VslGenerationActivity, VslEditFittingsActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putParcelable("KEY_EDIT_FITTING_ARG", editArg)
                    })
                })
            // Finishing removes this loading screen from the back stack, so Back from the edit
            // screen does not return here.
            finish()
        }.launchIn(lifecycleScope)
    }


}
