/*
 * Sends images to other apps through a Facebook ShareDialog, through an ACTION_SEND intent aimed
 * at one package or through the system chooser, and through a wrapper that picks the first
 * installed of two package ids. isPackageInstalled gates each targeted send, and a missing app is
 * reported with a toast instead of an exception.
 */
package app.bitmaps

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.facebook.share.model.ShareContent
import com.facebook.share.widget.ShareDialog
import com.glorci.aiart.artgenerator.photoeditor.R

object ShareIntents {

    /**
     * getPackageInfo throws when the package is unknown, and any exception here is read as not
     * installed.
     */
    fun Activity.isPackageInstalled(packageId: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES)
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * The installed-app check comes first, so a missing Facebook app shows
     * share_require_facebook_app even when canShow is true; share_oops appears only when the app
     * is present but the dialog cannot show the content.
     */
    fun shareToFacebook(activity: Activity, shareContent: ShareContent) {
        val shareDialog = ShareDialog(activity)
        // The dialog can show the content when one of its modes accepts it
        val canShow = shareDialog.canShow(shareContent)
        Log.d("Facebook", "shareToFacebook - is canShow: $canShow")

        if (activity.isPackageInstalled("com.facebook.katana")) {
            if (canShow) {
                shareDialog.show(shareContent)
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
     * With a package name, the intent goes to that app, or a toast says the app is missing. An empty name opens the system chooser.
     */
    fun shareImage(activity: Activity, packageName: String, uri: Uri?) {
        // Both branches build the same ACTION_SEND intent with the stream Uri and fixed text; only
        // the targeted branch checks installation, and a null uri is still put as the stream
        // extra.
        if (packageName.isNotEmpty()) {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, "photoart.example/share #PhotoArt")
            }
            if (activity.isPackageInstalled(packageName)) {
                intent.setPackage(packageName)
                activity.startActivity(intent)
            } else {
                // appNotInstalled only builds a Runnable, so runOnUiThread is what shows the
                // toast, on the UI thread.
                activity.runOnUiThread(appNotInstalled(activity))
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
     * Tries two package names in order. If neither is installed or sharing throws, a toast says the
     * app is missing.
     */
    fun shareToTikTok(activity: Activity, uri: Uri?) {
        try {
            when {
                // Checked in order, so the first id wins when both apps are installed; shareImage
                // then checks installation again before it starts the activity.
                activity.isPackageInstalled("com.zhiliaoapp.musically") -> {
                    shareImage(activity, "com.zhiliaoapp.musically", uri)
                }

                activity.isPackageInstalled("com.ss.android.ugc.trill") -> {
                    shareImage(activity, "com.ss.android.ugc.trill", uri)
                }

                else -> {
                    activity.runOnUiThread(appNotInstalled(activity))
                }
            }
        } catch (_: Exception) {
            activity.runOnUiThread(appNotInstalled(activity))
        }
    }

    /**
     * Returns a Runnable instead of showing the toast, so each caller decides where it runs.
     */
    private fun appNotInstalled(activity: Activity) = Runnable {
        Toast.makeText(activity, R.string.share_app_not_install, Toast.LENGTH_LONG).show()
    }
}
