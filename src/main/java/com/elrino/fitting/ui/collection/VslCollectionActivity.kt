/*
 * Lists style categories in a tabbed view pager and opens the next screen when a category is
 * tapped. onInitViews attaches the adapter, and onBindingReady feeds the view model's categories
 * into it and switches between the connected and no-connection groups. onPostCreate sets the tap
 * handler, which reports the time since the "choose_option" mark that onStart sets.
 */
package com.elrino.fitting.ui.collection

import app.action.Action
import app.analytics4.EventLogger
import app.analytics4.EventTimer
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingActivity
import com.elrino.fitting.ui.photo.VslPickPhotoActivity
import com.elrino.fitting.ui.tutorial.VslUploadTutorialActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import app.databinding.CollectionBaseBinding
import viewmodel.ViewModelFactory as FittingViewModelFactory
import fitting.CategoryAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.pickphoto.PickPhotoArg
import app.tutorial.TutorialArg
import ui.collection.VslCollectionViewModel

class VslCollectionActivity : BaseBindingActivity<CollectionBaseBinding>() {

    // variables
    private val viewModel by viewModels<VslCollectionViewModel> { FittingViewModelFactory }

    /**
     * One lazily created adapter serves both the pager and the state collector, so updates reach
     * what the pager shows.
     */
    private val adapter by lazy {
        CategoryAdapter()
    }

    // methods
    override val layoutResId: Int
        get() = R.layout.vsl_fitting_activity_collection

    override fun onPostCreate() {
        binding.ivBack.setOnClickListener { finish() }

        // Logs the choice and then branches on isSetupDone. Once setup is done, the photo picker
        // opens with the category's id. Otherwise, the upload tutorial opens with that id under
        // the "TUTORIAL_ARG" key.
        adapter.onCategoryClick = {
            EventLogger.logEvent(
                name = "choose_option",
                "feature_name" to "fitting",
                "sdk_version" to "1.0.0",
                "option" to it.categoryId,
                "time_to_action" to EventTimer.instance.elapsedSince("choose_option")
            )
            if (viewModel.fittingPref.isSetupDone()) {
                VslPickPhotoActivity.Navigator.start(this, PickPhotoArg(Action.LongValueAction(it.id)))
            } else {
                val intent = Intent(this, VslUploadTutorialActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("TUTORIAL_ARG", TutorialArg(it.id))
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun onBindingReady() {
        // Collection runs while the activity is at least CREATED. filterNotNull skips missing
        // lists and distinctUntilChanged skips an equal list, so the views redraw only when the
        // categories change. An empty list shows the no-connection group, and a non-empty one
        // shows the connected group.
        viewModel.stateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .map { it.styleCategories }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { state ->
                adapter.categories.apply {
                    clear()
                    addAll(state)
                }
                // The whole list is replaced, so the adapter is refreshed in full rather than item
                // by item.
                adapter.notifyDataSetChanged()
                // The tabs are linked to the pager again after each change, so they follow the new
                // pages.
                binding.tabLayout.setViewPager(binding.vpCollection)
                binding.groupHasConnect.isVisible = state.isNotEmpty()
                binding.groupNoConnect.isVisible = state.isEmpty()
            }
            .launchIn(lifecycleScope)
    }

    override fun onInitViews() {
        binding.vpCollection.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // The mark restarts on every onStart, so time_to_action counts from the latest return to
        // this screen.
        EventTimer.instance.markStart(label = "choose_option")
    }
}
