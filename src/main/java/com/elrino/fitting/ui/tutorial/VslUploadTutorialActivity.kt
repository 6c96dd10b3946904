/*
 * Shows a tutorial list of suggested photos and, when "try now" is pressed, marks the tutorial as
 * seen, waits for the style id read from the launching intent, opens the photo picker with it and
 * closes. The style id is read by one deferred coroutine that onCreate creates and continueFlow
 * awaits.
 */
package com.elrino.fitting.ui.tutorial

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.action.Action
import app.base.BaseBindingActivity
import com.elrino.fitting.ui.photo.VslPickPhotoActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import app.databinding.TutorialBaseBinding
import app.tutorial.FittingPrefViewModel
import app.tutorial.TutorialArg
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.pickphoto.PickPhotoArg
import photo.suggest.SuggestedPhotos
import tutorial.TutorialAdapter
import viewmodel.ViewModelFactory

class VslUploadTutorialActivity: BaseBindingActivity<TutorialBaseBinding>() {

    val viewModel: FittingPrefViewModel by viewModels { ViewModelFactory }

    /**
     * The result is null when the extras, the "TUTORIAL_ARG" parcelable or its styleId is absent.
     */
    private val styleIdJob = lazy {
        return@lazy lifecycleScope.async {
            intent.extras?.getParcelable<TutorialArg>("TUTORIAL_ARG")?.styleId
        }
    }

    override val layoutResId: Int get() {
        return R.layout.vsl_fitting_upload_tutorial_activity
    }

    override fun onPreCreate() {
        // Any existing items are cleared before the suggested photos are added, so the list holds
        // only them.
        val temp = TutorialAdapter()
        temp.items.clear()
        SuggestedPhotos.suggestedPhotos.let(temp.items::addAll)
        temp.notifyDataSetChanged()
        binding.tutorialList.adapter = temp
    }

    override fun setupListener() {
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.tryNowButton.setOnClickListener {
            lifecycleScope.launch {
                continueFlow()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading value here creates the deferred early, so continueFlow later awaits this same
        // one.
        styleIdJob.value.start()
    }

    /**
     * A null style id skips the picker, but the tutorial is still marked seen and the activity
     * still finishes.
     */
    private suspend fun continueFlow() {
        viewModel.fittingPref.markTutorialSeen()
        val styleId = styleIdJob.value.await()
        if (styleId != null) {
            VslPickPhotoActivity.Navigator.start(
                this,
                PickPhotoArg(Action.LongValueAction(styleId))
            )
        }
        finish()
    }

    companion object {
        const val DEFAULT_VALUE2 = 0
    }
}
