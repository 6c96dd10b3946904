package app.bitmaps

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogBase
import com.glorci.aiart.artgenerator.photoeditor.R
import crash.CrashGuard
import kotlin.jvm.internal.Ref
import sharecontent.SharePayload
import sharewidget.SocialShareDialog
import uitask.ActivityTask

object ShareIntents {

    /**
     * Any exception, including NameNotFoundException, counts as not installed.
     */
    fun Activity.isPackageInstalled(packageId: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES)
            true
        } catch (_: Exception) {
            false
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun shareToFacebook(activity: Activity, shareContent: SharePayload<*, *>) {
        val shareDialog = SocialShareDialog(activity)
        // b_4 is filled from d() on first use; each later read repeats this check.
        if (shareDialog.b_4 == null) {
            shareDialog.b_4 = shareDialog.d()
        }
        // The dialog can show the content when one of its mode handlers accepts it
        var canShow = false
        for (handler in shareDialog.b_4 as List<FacebookDialogBase<Any?, Any?>.ModeHandler>) {
            if (handler.a(shareContent, false)) {
                canShow = true
                break
            }
        }
        Log.d("Facebook", "shareToFacebook - is canShow: $canShow")

        // The Facebook app must be installed; otherwise a toast asks for it.
        if (activity.isPackageInstalled("com.facebook.katana")) {
            if (shareDialog.b_4 == null) {
                shareDialog.b_4 = shareDialog.d()
            }
            // Probing passes false as the second argument; the pass that builds the call below
            // passes true.
            val canShowNow = (shareDialog.b_4 as List<FacebookDialogBase<Any?, Any?>.ModeHandler>)
                .any { it.a(shareContent, false) }
            if (canShowNow) {
                if (shareDialog.b_4 == null) {
                    shareDialog.b_4 = shareDialog.d()
                }
                var foundCall: com.facebook.internal.a_2? = null
                for (handler in shareDialog.b_4 as List<FacebookDialogBase<Any?, Any?>.ModeHandler>) {
                    // Only the first handler that accepts with true is used. A FacebookException
                    // from b is passed to j_2.d with a fresh call from c instead.
                    if (!handler.a(shareContent, true)) {
                        continue
                    }
                    foundCall = try {
                        handler.b(shareContent)
                    } catch (e: FacebookException) {
                        shareDialog.c().also { com.facebook.internal.j_2.d(it, e) }
                    }
                    break
                }
                // When no handler accepts, a call from c carries an explanatory exception instead.
                val appCall = foundCall ?: shareDialog.c().also {
                    com.facebook.internal.j_2.d(
                        it,
                        FacebookException("Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14."),
                    )
                }

                var intent: Intent? = null
                var requestCode = 0
                // Registry owners get a launcher keyed by request code; other hosts fall back to
                // startActivityForResult.
                if (shareDialog.a() is ActivityResultRegistryOwner) {
                    val activityResultRegistry =
                        (shareDialog.a() as ActivityResultRegistryOwner).activityResultRegistry
                    // Each field read goes through CrashGuard, so a read that throws leaves intent
                    // null or requestCode 0.
                    if (!CrashGuard.isCrashing(appCall)) {
                        try {
                            intent = appCall.c
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(appCall, e)
                        }
                    }
                    if (intent != null) {
                        if (!CrashGuard.isCrashing(appCall)) {
                            try {
                                requestCode = appCall.a
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(appCall, e)
                            }
                        }
                        // The callback needs the launcher, which exists only after register
                        // returns, so the ObjectRef is filled afterwards.
                        val launcherRef = Ref.ObjectRef<ActivityResultLauncher<Intent>>()
                        val launcher = activityResultRegistry.register(
                            "facebook-dialog-request-$requestCode",
                            com.facebook.internal.k_2(),
                            com.facebook.internal.i_2(requestCode, launcherRef),
                        )
                        launcherRef.element = launcher
                        launcher.launch(intent)
                        appCall.b()
                    }
                    appCall.b()
                    // Returning here keeps registry owners off the startActivityForResult path.
                    return
                }

                val dialogActivity = shareDialog.a
                if (dialogActivity != null) {
                    if (!CrashGuard.isCrashing(appCall)) {
                        try {
                            intent = appCall.c
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(appCall, e)
                        }
                    }
                    if (!CrashGuard.isCrashing(appCall)) {
                        try {
                            requestCode = appCall.a
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(appCall, e)
                        }
                    }
                    dialogActivity.startActivityForResult(intent, requestCode)
                    appCall.b()
                }
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.share_oops),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.share_require_facebook_app),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * With a package name, the intent goes to that app, or ActivityTask kind 9 runs on the UI
     * thread when the app is missing. An empty name opens the system chooser.
     */
    fun shareImage(activity: Activity, packageName: String, uri: Uri?) {
        if (packageName.isNotEmpty()) {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/*"
                // uri may be null, in which case EXTRA_STREAM carries null.
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, "photoart.example/share #PhotoArt")
            }
            if (activity.isPackageInstalled(packageName)) {
                intent.setPackage(packageName)
                activity.startActivity(intent)
            } else {
                activity.runOnUiThread(ActivityTask(activity, 9))
            }
        } else {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, "photoart.example/share #PhotoArt")
                type = "image/*"
            }
            activity.startActivity(Intent.createChooser(intent, "Share"))
        }
    }

    /**
     * Tries two package names in order. If neither is installed or sharing throws, ActivityTask
     * kind 9 runs on the UI thread.
     */
    fun shareToTikTok(activity: Activity, uri: Uri?) {
        try {
            when {
                activity.isPackageInstalled("com.zhiliaoapp.musically") -> {
                    shareImage(activity, "com.zhiliaoapp.musically", uri)
                }

                activity.isPackageInstalled("com.ss.android.ugc.trill") -> {
                    shareImage(activity, "com.ss.android.ugc.trill", uri)
                }

                else -> {
                    activity.runOnUiThread(ActivityTask(activity, 9))
                }
            }
        } catch (_: Exception) {
            activity.runOnUiThread(ActivityTask(activity, 9))
        }
    }
}
