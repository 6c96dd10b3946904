/*
 * Keeps an ApiConfig in a ViewModel so it survives configuration changes.
 */
package app.tutorial

import androidx.lifecycle.ViewModel
import api.ApiConfig

class FittingPrefViewModel(val fittingPref: ApiConfig):ViewModel() {
}
