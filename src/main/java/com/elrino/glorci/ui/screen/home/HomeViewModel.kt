/*
 * Holds the home screen's state: the banner and category lists in a StateFlow, and the number of
 * the tool that the next picked photo goes to. fetchHomeData starts the load on Dispatchers.IO in
 * viewModelScope, so the load is cancelled when the view model is cleared. HomeActivity collects
 * uiState and shows it once banners are present.
 */
package com.elrino.glorci.ui.screen.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.FirebaseEventTracker
import app.events.click.ClickEvent
import com.elrino.glorci.data.model.home.BannerModel
import com.elrino.glorci.data.model.home.CategoryModel
import com.elrino.glorci.data.repository.BannerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    val bannerRepository = BannerRepository()
    val analytics = FirebaseEventTracker()
    /**
     * The state starts with both lists empty, and HomeActivity's filter skips that state.
     */
    val mutableUiState = MutableStateFlow(HomeUiState())
    val uiState = mutableUiState.asStateFlow()

    /** The tool a picked photo goes to: 0 remove object, 1 enhance, 2 expand, 5 fitting. */
    var selectedTab = 0
        /**
         * Only setToolType writes this value, and selectTab just forwards to it.
         */
        private set

    fun setToolType(type: Int) {
        selectedTab = type
    }

    fun selectTab(type: Int) = setToolType(type)

    /** e.g. "home_card_click" with the tool it opens. */
    fun logClick(click: ClickEvent) = analytics.logEventParam("home_${click.eventType}_click", "tool", selectedTab.toString())

    fun fetchHomeData(context: Context) {
        // Passing applicationContext keeps the background coroutine from holding on to the calling
        // activity.
        viewModelScope.launch(Dispatchers.IO) { FetchHomeDataCoroutine(this@HomeViewModel, context.applicationContext)() }
    }

    data class HomeUiState(
        val listBanner: List<BannerModel> = emptyList(),
        val listCategory: List<CategoryModel> = emptyList(),
    )
}
