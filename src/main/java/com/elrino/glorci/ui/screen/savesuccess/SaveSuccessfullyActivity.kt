/*
 * Shows a saved result image, lets the user share it to one of several social targets, and offers
 * a "try more" path back into the editing screen it came from. Two intent extras drive everything:
 * the result path, parsed once into a Uri, and the source-screen tag, which picks the label, the
 * icon and the edit screen to open. setupState decodes the image into the view model, first
 * synchronously and then again through an asynchronous load that also puts it on screen. shareTo
 * reads that Uri and bitmap, preferring the Uri and falling back to the bitmap. An edit screen
 * started from here that returns RESULT_OK closes this screen too.
 */
package com.elrino.glorci.ui.screen.savesuccess

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import ads.appopen.AppOpenManager
import common.base.BaseActivity
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import com.elrino.glorci.ui.screen.expand.edit.ExpandEditActivity
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.glorci.aiart.artgenerator.photoeditor.R
import databinding.ActivitySaveSuccessfullyBinding
import picker.PhotoPickHelper as ExitConfirmDialog
import app.prefs.SharedPref
import app.language3.SocialPlatform
import success.BackCallback
import success.SaveSuccessViewModel
import app.bitmaps.BitmapFiles
import app.bitmaps.BitmapHelper
import app.bitmaps.ShareIntents
import app.bitmaps.ShareState

/**
 * Screen opened through Launcher with a result path and a source tag. setupListeners wires the
 * buttons and builds the exit dialog, and setupState loads the image and fills the try-more label.
 */
class SaveSuccessfullyActivity : BaseActivity<ActivitySaveSuccessfullyBinding>() {

    /**
     * Holds the decoded bitmap that shareTo falls back to when no Uri is available. The viewModels
     * delegate keeps it across configuration changes.
     */
    private val viewModel: SaveSuccessViewModel by viewModels()

    /**
     * Parsed on first access. A missing extra, or any failure during parsing, yields null, which
     * sends every share branch to its bitmap fallback and skips the synchronous decode in
     * setupState.
     */
    private val resultPath: Uri? by lazy {
        runCatching { Uri.parse(intent.getStringExtra("ARG_RESULT_PATH")) }.getOrNull()
    }
    /**
     * Registered in a property initializer so it exists before the activity starts, as the result
     * API requires. Every edit screen launched from the exit dialog goes through it.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                // Only RESULT_OK closes this screen. Any other code, such as a cancel, leaves it
                // showing.
                Activity.RESULT_OK -> {
                    finish()
                }
            }
        }
    /**
     * A missing extra becomes an empty string. That matches no branch in the dialog or in
     * setupState, so no edit screen opens and no label or icon is set.
     */
    private val fromScreen: String by lazy {
        runCatching { intent.getStringExtra("ARG_FROM_SCREEN").orEmpty() }.getOrDefault("")
    }
    /**
     * Assigned at the end of setupListeners. The try-more click relies on that assignment having
     * happened before it fires.
     */
    private lateinit var exitDialog: ExitConfirmDialog

    override fun getLayoutId() = R.layout.activity_save_successfully

    override fun setupListeners() {
        // Routes through the dispatcher, so the BackCallback registered below handles this button
        // and system back alike.
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Starts home with clearTop set, then closes this screen itself.
        binding.ivHome.setOnClickListener {
            HomeActivity.Navigator.start(this, clearTop = true)
            finish()
        }
        binding.tvTryMore.setOnClickListener {
            exitDialog.show()
        }
        binding.imgShareTwitter.setOnClickListener {
            shareTo(
                platform = SocialPlatform.Twitter
            )
        }
        binding.imgShareTikTok.setOnClickListener {
            shareTo(
                platform = SocialPlatform.TikTok
            )
        }
        binding.ivInsta.setOnClickListener {
            shareTo(
                platform = SocialPlatform.Instagram
            )
        }

        onBackPressedDispatcher.addCallback(BackCallback(this))

        binding.ivFb.setOnClickListener {
            shareTo(
                platform = SocialPlatform.Facebook
            )
        }
        binding.ivOther.setOnClickListener {
            shareTo(
                platform = SocialPlatform.Default
            )
        }
        // The dialog's onStart receives the picked data and forwards it to the edit screen that
        // matches fromScreen, each under its own key. Enhance and Remove Object wrap the data in a
        // Bundle as a Parcelable, while Expand puts it on the intent directly. onClose returns to
        // home the same way the home button does.
        exitDialog = ExitConfirmDialog(this,
            onStart = { data ->
                when (fromScreen) {
                    "FROM_ENHANCE" -> {
                        val myIntent = Intent(this, EnhanceEditActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "BUNDLE_PATH_PHOTO_SELECTED",
                            data
                        )
                        myIntent.putExtras(bundle)
                        launcher.launch(myIntent)
                    }

                    "FROM_EXPAND" -> {
                        val myIntent = Intent(this, ExpandEditActivity::class.java)
                        myIntent.putExtra(
                            "OUT_PAINT_PATH_IMAGE_KEY",
                            data
                        )
                        launcher.launch(myIntent)
                    }

                    "FROM_REMOVE_OBJECT" -> {
                        val myIntent = Intent(this, EraseEditActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "REMOVE_OBJ_PATH_IMAGE_KEY",
                            data
                        )
                        myIntent.putExtras(bundle)
                        launcher.launch(myIntent)
                    }
                }
            },
            onClose = {
                HomeActivity.Navigator.start(this,true)
                finish()
            }
        )
    }

    /**
     * Called by each share button with its platform. Builds a ShareState from that platform and
     * resultPath, then dispatches on the state's target.
     */
    fun shareTo(platform: SocialPlatform) {
        // Set before every share on every platform, including calls where neither a Uri nor a
        // bitmap exists and nothing is sent.
        AppOpenManager.getInstance().resumeDisabledOnce = true
        val state = ShareState().apply {
            shareTarget = platform
            imageUri = resultPath
        }
        // Read once up front. It holds whatever setupState last stored, so it is null if decoding
        // failed and the async load has not delivered.
        val bitmap = viewModel.bitmap

        // Every platform follows the same order. The result Uri is used as is when present;
        // otherwise the bitmap is used; with both null, the click does nothing.
        when (state.shareTarget) {
            SocialPlatform.Instagram -> {
                val uri = state.imageUri
                if (uri != null) {
                    ShareIntents.shareImage(
                        this,
                        "com.instagram.android",
                        uri
                    )
                } else if (bitmap != null) {
                    val file = BitmapFiles.saveShareImage(
                        bitmap
                    )
                    // The saved file must lie under a path configured for the provider with
                    // authority packageName plus ".provider", or getUriForFile throws
                    // IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(
                        this,
                        "${packageName}.provider",
                        file
                    )
                    ShareIntents.shareImage(
                        this,
                        "com.instagram.android",
                        uri
                    )
                }
            }

            // Facebook goes through the SDK's SharePhotoContent instead of an intent. The Uri
            // becomes the photo's image URL, while the fallback hands the bitmap over directly, so
            // no file is written in this branch.
            SocialPlatform.Facebook -> {
                val uri = state.imageUri
                if (uri != null) {
                    ShareIntents.shareToFacebook(
                        this,
                        SharePhotoContent.Builder()
                            .addPhoto(
                                SharePhoto.Builder()
                                    .setImageUrl(uri)
                                    .build()
                            )
                            .setShareHashtag(
                                ShareHashtag.Builder()
                                    .setHashtag("photoeditor.example/app #GinnyShine")
                                    .build()
                            )
                            .build()
                    )
                } else if (bitmap != null) {
                    ShareIntents.shareToFacebook(
                        this,
                        SharePhotoContent.Builder()
                            .addPhoto(
                                SharePhoto.Builder()
                                    .setBitmap(bitmap)
                                    .build()
                            )
                            .setShareHashtag(
                                ShareHashtag.Builder()
                                    .setHashtag("#GinnyShine")
                                    .build()
                            )
                            .build()
                    )
                }
            }

            SocialPlatform.Default -> {
                val uri = state.imageUri
                if (uri != null) {
                    ShareIntents.shareImage(
                        this,
                        "",
                        uri
                    )
                } else if (bitmap != null) {
                    val file = BitmapFiles.saveShareImage(
                        bitmap
                    )
                    val uri = FileProvider.getUriForFile(
                        this,
                        "${packageName}.provider",
                        file
                    )
                    ShareIntents.shareImage(
                        this,
                        "",
                        uri
                    )
                }
            }

            SocialPlatform.Twitter -> {
                val uri = state.imageUri
                if (uri != null) {
                    ShareIntents.shareImage(
                        this,
                        "com.twitter.android",
                        uri
                    )
                } else if (bitmap != null) {
                    val file = BitmapFiles.saveShareImage(
                        bitmap
                    )
                    val uri = FileProvider.getUriForFile(
                        this,
                        "${packageName}.provider",
                        file
                    )
                    ShareIntents.shareImage(
                        this,
                        "com.twitter.android",
                        uri
                    )
                }
            }

            // TikTok has its own helper taking only the Uri, but that Uri is chosen the same way
            // as in the other branches.
            SocialPlatform.TikTok -> {
                val uri = state.imageUri
                if (uri != null) {
                    ShareIntents.shareToTikTok(this, uri)
                } else if (bitmap != null) {
                    val file = BitmapFiles.saveShareImage(
                        bitmap
                    )
                    val uri = FileProvider.getUriForFile(
                        this,
                        "${packageName}.provider",
                        file
                    )
                    ShareIntents.shareToTikTok(this, uri)
                }
            }
        }
    }

    override fun setupState() {
        // This decode runs on the calling thread, so viewModel.bitmap is set before the
        // asynchronous load below finishes. A null stream, an undecodable image or any exception
        // all leave it null.
        viewModel.bitmap = resultPath?.let { uri ->
            try {
                contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
        }

        // When the async load delivers a bitmap, it replaces the synchronously decoded one and
        // becomes the image on screen. A null result changes neither.
        BitmapHelper.loadBitmapAsync(this, resultPath.toString(), {
            if (it != null) {
                viewModel.bitmap = it
                binding.imgContent.setOriginBitmap(it)
            }
        })

        // For example, FROM_EXPAND picks save_success_enrich_more with ic_star_try_prompt, and
        // FROM_ENHANCE picks enhance_more with ic_brush. Any other tag gives null for both.
        val textRes = when (fromScreen) {
            "FROM_REMOVE_OBJECT" -> R.string.save_success_cleanse_more
            "FROM_EXPAND" -> R.string.save_success_enrich_more
            "FROM_ENHANCE" -> R.string.enhance_more
            else -> null
        }
        val iconRes = when (fromScreen) {
            "FROM_REMOVE_OBJECT" -> R.drawable.ic_star_try_prompt
            "FROM_EXPAND" -> R.drawable.ic_star_try_prompt
            "FROM_ENHANCE" -> R.drawable.ic_brush
            else -> null
        }
        // The icon and the text are applied together, and only when both resources were chosen. A
        // failed drawable lookup sets a null drawable, and a failed string lookup shows empty
        // text.
        if (iconRes != null) {
            val drawable =
                runCatching { ContextCompat.getDrawable(this, iconRes) }
                    .getOrNull()
            textRes?.let {
                val str = runCatching { getString(it) }.getOrDefault("")
                binding.ivIcon.setImageDrawable(drawable)
                binding.tvTry.text = str
            }
        }
        // Twitter sharing is offered only when TikTok sharing is switched off
        binding.imgShareTikTok.isVisible =
            SharedPref.getInstance().prefs.getBoolean("remote_enable_share_tiktok", true)
        // Reads the same key with the same default of true. With no stored value, TikTok shows and
        // Twitter stays hidden, and exactly one of the two is visible at any time.
        binding.imgShareTwitter.isVisible =
            !SharedPref.getInstance().prefs.getBoolean("remote_enable_share_tiktok", true)
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Builds the intent this screen reads. Null arguments are stored as null extras, which the
     * lazy properties above read back through their fallbacks.
     */
    object Launcher {
        fun start(
            context: Context,
            resultPath: String? = null,
            fromScreen: String? = null
        ) {
            val myIntent = Intent(context, SaveSuccessfullyActivity::class.java)
            myIntent.putExtra("ARG_RESULT_PATH", resultPath)
            myIntent.putExtra("ARG_FROM_SCREEN", fromScreen)
            context.startActivity(myIntent)
        }

        /**
         * Same as start, a second entry point with identical arguments and defaults.
         */
        fun launch(context: Context, resultPath: String? = null, fromScreen: String? = null) =
            start(context, resultPath, fromScreen)
    }
}
