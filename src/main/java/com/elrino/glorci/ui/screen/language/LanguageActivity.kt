/*
 * Lets the user pick an app language and restart Home in it. The language list lives in
 * LanguageViewModel.mutableState, and this activity writes to it directly: once to preselect a
 * language passed in the intent, then on each row tap. It collects the list while at least STARTED
 * and hands it to LanguageAdapter.
 */
package com.elrino.glorci.ui.screen.language

import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import common.base.BaseActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import app.binding.LanguageListBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.language3.Language
import app.prefs.SharedPref
import com.elrino.glorci.ui.screen.home.HomeActivity

class LanguageActivity :
    BaseActivity<LanguageListBinding>() {
    private val viewModel: LanguageViewModel by viewModels()

    private val adapter by lazy { LanguageAdapter() }

    override fun getLayoutId(): Int =
        R.layout.activity_language_first_open

    override fun setupViews() {
        IntentCompat.getParcelableExtra(intent, "ARG_DEFAULT_LANGUAGE", Language::class.java)
            ?.let { defaultLanguage ->
                // The retained state already holds this once applied, so it is applied only once.
                intent.removeExtra("ARG_DEFAULT_LANGUAGE")
                // Moves the matching item to the end, marked selected; for example [en, fr, de]
                // with default "fr" becomes [en, de, fr✓]. If no code matches, the list stays as
                // it was and nothing is selected.
                viewModel.mutableState.update { oldState ->
                    val defaultItem = oldState.listLanguage
                        .firstOrNull { it.language.languageCode == defaultLanguage.languageCode }
                        ?.copy(isSelected = true)
                    val selectedItems = if (defaultItem != null) listOf(defaultItem) else emptyList()
                    val otherItems = oldState.listLanguage.filter {
                        it.language.languageCode != defaultLanguage.languageCode
                    }
                    oldState.copy(listLanguage = otherItems + selectedItems)
                }
            }
    }

    override fun setupState() {
        useWindowInsets = true
        binding.languageList.adapter = adapter

        // The list is built synchronously when the ViewModel is created, so there is no loading
        // phase to shimmer over.
        binding.shimmerContainer.visibility = View.GONE

        // Each tap rewrites every item, so exactly the items whose code matches are selected;
        // tapping the selected row keeps it selected.
        adapter.onItemClick = { selectedItem ->
            viewModel.mutableState.update { lastState ->
                lastState.copy(
                    listLanguage = lastState.listLanguage.map { oldItem ->
                        oldItem.copy(isSelected = oldItem.language.languageCode == selectedItem.language.languageCode)
                    }
                )
            }
        }

        binding.toolbar.btnLeft.isVisible = true
        binding.toolbar.btnLeft.setOnClickListener { finish() }

        // With no selection only a toast appears. Otherwise the code is stored and the locale set
        // before Home starts again (clear-top, so in that language) and this screen finishes.
        binding.toolbar.imgIcon.setOnClickListener {
            val languageItem = viewModel.getSelectedLanguage()
            if (languageItem != null) {
                createLocaleContext(this, languageItem.language.languageCode)
                SharedPref.getInstance().setLanguageCode(languageItem.language.languageCode)
                HomeActivity.Navigator.start(this, true)
                finish()
            } else {
                Toast.makeText(this, getString(R.string.choose_one_language), Toast.LENGTH_SHORT).show()
            }
        }

        handleObserver()
    }

    private fun handleObserver() {
        // flowWithLifecycle restarts the upstream each time the screen returns to STARTED, and the
        // StateFlow then replays its value. distinctUntilChanged sits downstream and outlives
        // those restarts, so an unchanged list is not submitted again.
        viewModel.state.flowWithLifecycle(
            lifecycle,
            minActiveState = Lifecycle.State.STARTED
        ).map { state -> state.listLanguage }
            .distinctUntilChanged()
            .onEach { listLanguage ->
                adapter.submitList(listLanguage)
            }
            .launchIn(lifecycleScope)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
