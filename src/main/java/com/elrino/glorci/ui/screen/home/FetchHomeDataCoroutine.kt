/*
 * Loads banners and categories through the view model's repository and stores both in its UI state
 * when the instance is called as a suspend function.
 */
package com.elrino.glorci.ui.screen.home

import android.content.Context
import kotlinx.coroutines.flow.update

internal class FetchHomeDataCoroutine(
    private val homeViewModel: HomeViewModel,
    private val appContext: Context
) {
    suspend operator fun invoke() {
        // update reruns this lambda if the state changes concurrently, which repeats both
        // repository calls.
        homeViewModel.mutableUiState.update { state ->
            state.copy(
                listBanner = homeViewModel.bannerRepository.getBanners(appContext),
                listCategory = homeViewModel.bannerRepository.getCategories(appContext)
            )
        }
    }
}
