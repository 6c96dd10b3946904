/*
 * Home screen. It shows the banner and category list from HomeViewModel and routes taps on
 * banners, category items and the top tool buttons to HomeClickListener, to a tool's intro, to the
 * photo picker or to the fitting collection. viewModel.selectedTab is the state these steps share:
 * a tool button stores its tab number first, and when the picker returns a photo, openEditScreen
 * reads that number to choose the edit activity. selectTab must therefore run before the picker
 * opens, or the photo goes to the tool chosen last.
 */
package com.elrino.glorci.ui.screen.home

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.ToolPanelBinding
import app.dialogs.BottomSheetHomeTool
import app.events.click.ClickEvent
import app.home.HomeClickListener
import app.home.OpenSettingsAction
import app.prefs.SharedPref
import com.elrino.fitting.ui.collection.VslCollectionActivity
import com.elrino.glorci.data.model.home.BannerModel
import com.elrino.glorci.data.model.home.CategoryItemModel
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import com.elrino.glorci.ui.screen.expand.edit.ExpandEditActivity
import com.elrino.glorci.ui.screen.intro.IntroToolsActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.glorci.aiart.artgenerator.photoeditor.R
import common.base.BaseActivity
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listener.ClickListener
import picker.PhotoPickHelper
import ui.home.HomeAdapter

/** The hub: banners, the tool group and the tool categories; each tool opens its intro once, then the photo picker. */
class HomeActivity : BaseActivity<ToolPanelBinding>() {

    /**
     * The view model is scoped with viewModels, so selectedTab and the loaded lists outlive a
     * configuration change.
     */
    val viewModel: HomeViewModel by viewModels()

    /**
     * Built once with this activity. toolListener and the bottom sheet both forward their clicks
     * to this one instance.
     */
    private val clickListener = HomeClickListener(this)

    /** "More": every tool in a bottom sheet. */
    val clickHandler = BottomSheetHomeTool()

    /** The picked photo goes to the edit screen of the selected tool. */
    val imagePickerHandler = PhotoPickHelper(this, onStart = ::openEditScreen, onClose = {})

    /**
     * setupState clears and refills this adapter's banners and listLayout lists in place; the
     * lists are never replaced.
     */
    private val adapter = HomeAdapter()

    override fun getLayoutId() = R.layout.activity_home

    override fun setupState() {
        // The list is attached once its data is there, so the banner pager is set up with banners.
        viewModel.uiState.filter { it.listBanner.isNotEmpty() }.flowWithLifecycle(lifecycle).onEach { state ->
            adapter.banners.run { clear(); addAll(state.listBanner) }
            adapter.listLayout.run { clear(); addAll(state.listCategory) }
            // The first non-empty state attaches the adapter. Later states reuse it and redraw the
            // whole list, since both lists were refilled from scratch.
            if (binding.homeList.adapter == null) binding.homeList.adapter = adapter else adapter.notifyDataSetChanged()
        }.launchIn(lifecycleScope)
    }

    override fun setupViews() {
        // toolListener routes each list click by its banner type or item type.
        adapter.onSetting = OpenSettingsAction(this)
        adapter.listener = toolListener
        binding.horizontalTools.run {
            // selectTab(1) followed by refreshTabs opens enhance, because refreshTabs maps tab 1
            // to onEnhanceClicked.
            contentLayout.setOnClickListener { viewModel.selectTab(1); refreshTabs() }
            // Expand and fitting store their tab before opening, so a photo picked after tapping
            // expand reaches ExpandEditActivity through tab 2.
            groupOne.setOnClickListener { viewModel.selectTab(2); onExpandClicked() }
            groupTwo.setOnClickListener { viewModel.selectTab(5); onFittingClicked() }
            groupThree.setOnClickListener {
                // The sheet's listener is set right before each show, so it is in place when the
                // sheet opens.
                clickHandler.toolListener = clickListener
                clickHandler.show(supportFragmentManager, BottomSheetHomeTool::class.java.canonicalName)
            }
        }
        // The start button takes the same path as the remove-object card: tool 0 through
        // onCardClick.
        binding.startRemoveButton.setOnClickListener { toolListener.onStartRemoveObjectClick() }
    }

    override fun setupData() {
        // The view model keeps only the applicationContext of this activity for the background
        // load.
        viewModel.fetchHomeData(this)
    }

    /**
     * The first argument names a SharedPreferences boolean that openTool reads. The second is the
     * intro type passed to IntroToolsActivity's launcher.
     */
    fun onEnhanceClicked() = openTool("is_show_enhance_intro_screen", "TYPE_ENHANCE")

    fun onExpandClicked() = openTool("is_show_out_painting_intro_screen", "TYPE_EXPAND_PHOTO")

    /**
     * Fitting opens its collection directly, with no intro and no picker.
     */
    fun onFittingClicked() = startActivity(Intent(this, VslCollectionActivity::class.java))

    /** Opens the tool of the selected tab. */
    fun refreshTabs() = when (viewModel.selectedTab) {
        // Tabs 1, 2 and 5 open their tools here. Any other value, including the default 0, goes to
        // HomeClickListener as tool 0.
        1 -> onEnhanceClicked()
        2 -> onExpandClicked()
        5 -> onFittingClicked()
        else -> clickListener.onCardClick(ClickEvent.ToolClickEvent(0))
    }

    /** The tool's intro until it has been shown once (IntroToolsActivity sets the flag), then the picker. */
    private fun openTool(introShownKey: String, introType: String) {
        // An unset key reads as false, so the intro opens until the flag has been stored; after
        // that the same tap opens the picker.
        if (SharedPref.getInstance().prefs.getBoolean(introShownKey, false)) {
            imagePickerHandler.show()
        } else {
            startActivity(IntroToolsActivity.Launcher.createIntent(this, introType))
        }
    }

    private fun openEditScreen(photo: GlorciDataPickPhoto) {
        // Only tabs 0, 1 and 2 have an edit screen, and each uses its own extra key, which that
        // activity has to read back under the same name.
        when (viewModel.selectedTab) {
            0 -> startActivity(Intent(this, EraseEditActivity::class.java).putExtras(bundleOf("REMOVE_OBJ_PATH_IMAGE_KEY" to photo)))
            1 -> startActivity(Intent(this, EnhanceEditActivity::class.java).putExtras(bundleOf("BUNDLE_PATH_PHOTO_SELECTED" to photo)))
            // Expand adds the photo with putExtra while the other two wrap it in a Bundle. Either
            // way it lands in the intent's extras under the given key.
            2 -> startActivity(Intent(this, ExpandEditActivity::class.java).putExtra("OUT_PAINT_PATH_IMAGE_KEY", photo))
        }
    }

    /** The home list's clicks, each handed to the tool it opens. */
    private val toolListener = object : ClickListener {
        // The banner's type picks the handler. An unknown type matches no branch and does nothing.
        override fun onBannerClick(banner: BannerModel) {
            when (banner.type) {
                BannerModel.EXPAND_BANNER -> onExpandBannerClick(ClickEvent.BannerClickEvent(banner.type))
                BannerModel.ENHANCE_BANNER -> onEnhanceBannerClick(ClickEvent.BannerClickEvent(banner.type))
                BannerModel.REMOVE_OBJ_BANNER -> onRemoveObjectBannerClick(ClickEvent.BannerClickEvent(banner.type))
            }
        }

        // Each entry point goes to a different HomeClickListener method. The tool ids 0, 1 and 2
        // used below match selectedTab's numbers for remove, enhance and expand.
        override fun onExpandBannerClick(event: ClickEvent) = clickListener.onBannerClick(event)
        override fun onEnhanceBannerClick(event: ClickEvent) = clickListener.onClick(event)
        override fun onRemoveObjectBannerClick(event: ClickEvent) = clickListener.onCardClick(event)
        override fun onRemoveObjectClick() = clickListener.onCardClick(ClickEvent.ToolClickEvent(0))
        override fun onEnhanceClick() = clickListener.onClick(ClickEvent.ToolClickEvent(1))
        override fun onExpandClick() = clickListener.onBannerClick(ClickEvent.ToolClickEvent(2))
        override fun onBeautifyClick() = clickListener.onToolClick(ClickEvent.ToolClickEvent(3))
        override fun onAutoFillClick() = clickListener.onToolSelected(ClickEvent.ToolClickEvent(4))
        // The start button reuses remove-object, so both send tool 0.
        override fun onStartRemoveObjectClick() = onRemoveObjectClick()
        override fun onFittingClick() = clickListener.onButtonClick(ClickEvent.ButtonClickEvent)

        override fun onToolItemClick(item: CategoryItemModel) {
            // The item's own itemType travels in the event, for example GLOW_UP for the glow-up
            // item, while its type selects the handler.
            val event = ClickEvent.CardClickEvent(item.itemType)
            when (item.type) {
                CategoryItemModel.FITTING_ITEM -> clickListener.onButtonClick(event)
                CategoryItemModel.ENHANCE_ITEM -> clickListener.onClick(event)
                CategoryItemModel.REMOVE_OBJ_ITEM -> clickListener.onCardClick(event)
                CategoryItemModel.EXPAND_ITEM -> clickListener.onBannerClick(event)
            }
        }
    }

    object Navigator {
        /** clearTop finishes what is above a Home in the stack and Home starts again (in the current language). */
        fun start(context: Context, clearTop: Boolean) {
            val intent = Intent(context, HomeActivity::class.java)
            if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * This only delegates to Navigator.start, so both entry points behave the same way.
         */
        fun start(context: Context, clearTop: Boolean) = Navigator.start(context, clearTop)
    }
}
