/*
 * Each initializer builds one view model type, and the viewModelFactory DSL picks it by the
 * requested class. Every dependency comes from the ServiceLocator in AppConfigHolder.module, read
 * when the view model is created rather than when this object loads.
 */
package viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config4.AppConfigHolder
import app.locator.ServiceLocator
import app.tutorial.FittingPrefViewModel
import com.elrino.fitting.ui.edit.VslEditFittingsViewModel
import generation.VslGenerationViewModel
import ui.collection.VslCollectionViewModel

/** Builds the fitting screens' view models with the shared objects of AppConfigHolder.module. */
object ViewModelFactory : ViewModelProvider.Factory by viewModelFactory({
    initializer { VslCollectionViewModel(locator().getSettings(), locator().getDatabase()) }
    initializer { FittingPrefViewModel(locator().getDatabase()) }
    initializer {
        VslGenerationViewModel(locator().getContext(), locator().getSettings(), locator().getAnalytics(), locator().getRepositories())
    }
    /**
     * createSavedStateHandle reads the saved-state owner from the CreationExtras the provider
     * passes, so this view model needs an owner that supplies them.
     */
    initializer {
        VslEditFittingsViewModel(
            createSavedStateHandle(), locator().getSettings(), locator().getRepositories(), locator().getAnalytics(),
            locator().getDatabase(), locator().getFittingApi()
        )
    }
}) {
    val instance: ViewModelProvider.Factory get() = this
}

/**
 * Throws IllegalStateException while the module is unset, so AppConfigHolder.module must be
 * assigned before any of these view models is requested.
 */
private fun locator(): ServiceLocator = checkNotNull(AppConfigHolder.module) { "AppConfigHolder.module is not set" }
