package com.cyrilix.control.dialog.rate_smile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import binding.DialogRateEmojiBinding
import com.glorci.aiart.artgenerator.photoeditor.R

/**
 * The rate dialog: 4-5 stars open the app's Play page, fewer open [FeedbackActivity].
 */
class RateDialog(private val activity: Activity) : Dialog(activity) {
    val binding: DialogRateEmojiBinding =
        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_rate_emoji, null, false)

    init {
        setContentView(binding.root)
        binding.btnLater.setOnClickListener { dismiss() }
        binding.btnRate.setOnClickListener {
            val stars = binding.ratingBar.rating.toInt()
            if (stars == 0) return@setOnClickListener
            activity.startActivity(
                if (stars >= 4) Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
                else Intent(activity, FeedbackActivity::class.java)
            )
            dismiss()
        }
    }
}
