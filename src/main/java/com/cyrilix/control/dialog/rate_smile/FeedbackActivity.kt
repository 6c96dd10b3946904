/*
 * Feedback screen: toggled preset options, free text and picked photos become a mail intent when
 * Send opens a chooser. selectedOptions keeps the toggled options, and imageAdapter.items holds
 * picked photo uris followed by one placeholder entry for the add tile, which must stay last. D
 * switches between the photo list and the add-photo button: picking shows the list, and removing
 * until only the tile is left hides it again.
 */
package com.cyrilix.control.dialog.rate_smile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ActivityFeedbackBinding
import binding.ItemImageBinding
import binding.ItemOptionsBinding
import com.bumptech.glide.Glide
import com.glorci.aiart.artgenerator.photoeditor.R
import tracking.AnalyticsHolder

/**
 * Feedback: pick what went wrong, write more, add photos; Send hands it all to a mail app.
 */
class FeedbackActivity : AppCompatActivity() {
    val firebaseAnalyticsUtil = AnalyticsHolder
    lateinit var binding: ActivityFeedbackBinding
    val imageAdapter = ImageAdapter()
    /**
     * Insertion-ordered set: toggling an option off and on again moves it to the end, and the sent
     * text lists options in this order.
     */
    val selectedOptions = linkedSetOf<String>()

    // The photos briderix.ClickListener's last branch asks for; what app.dispatch.MultiCallback's media branch does.
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isEmpty()) { D(imageAdapter.items.size != 1); return@registerForActivityResult }
        D(true)
        // New uris go just before the add tile; e.g. with two photos plus the tile (size 3), start
        // is 2, three picks fill positions 2 to 4 and the tile moves to 5.
        val start = imageAdapter.items.size - 1
        imageAdapter.items.addAll(start, uris.map { it.toString() })
        imageAdapter.notifyItemRangeInserted(start, uris.size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvOptions.layoutManager = LinearLayoutManager(this)
        binding.rvOptions.adapter = OptionsAdapter(resources.getStringArray(R.array.feedback_options).toList())
        binding.rvMedia.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMedia.adapter = imageAdapter
        binding.btnAddPhoto.setOnClickListener(briderix.ClickListener(this, 8))
        D(false)
        binding.btnSend.setOnClickListener { startActivity(Intent.createChooser(buildSendIntent(), null)) }
    }

    fun pickPhoto() = pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

    /** Shows the photo list (with its add tile at the end) or hides it. */
    fun D(show: Boolean) {
        binding.rvMedia.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnAddPhoto.visibility = if (show) View.GONE else View.VISIBLE
    }

    /** A mail to write (ACTION_SENDTO), or with photos attached ACTION_SEND_MULTIPLE. */
    fun buildSendIntent(): Intent {
        // Selected options, then the trimmed free text, one per line with blanks dropped; text
        // equal to a selected option is dropped by the set addition.
        val text = (selectedOptions + binding.edtFeedback.text.toString().trim()).filter { it.isNotEmpty() }.joinToString("\n")
        // dropLast(1) leaves out the add tile, so only picked photo uris are attached.
        val photos = ArrayList(imageAdapter.items.dropLast(1).map(Uri::parse))
        // With no photos a mailto: SENDTO intent is used; with photos, SEND_MULTIPLE carries them
        // in EXTRA_STREAM and grants the receiving app read access to them.
        val intent = if (photos.isEmpty()) Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        else Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title) + " - " + getString(R.string.app_name))
            .putExtra(Intent.EXTRA_TEXT, text)
    }

    inner class OptionsAdapter(private val options: List<String>) : RecyclerView.Adapter<BindingHolder<ItemOptionsBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingHolder<ItemOptionsBinding>(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_options, parent, false))

        override fun getItemCount() = options.size

        override fun onBindViewHolder(holder: BindingHolder<ItemOptionsBinding>, position: Int) {
            val option = options[position]
            holder.binding.tvOption.text = option
            // State comes from selectedOptions on every bind, so a recycled row shows its own
            // option's state; unselected rows are dimmed to 0.6 alpha.
            holder.binding.tvOption.isSelected = option in selectedOptions
            holder.binding.tvOption.alpha = if (holder.binding.tvOption.isSelected) 1f else 0.6f
            holder.binding.tvOption.setOnClickListener {
                // remove returns false when the option was not selected, and then it is added, so
                // each tap toggles.
                if (!selectedOptions.remove(option)) selectedOptions += option
                it.isSelected = option in selectedOptions
                it.alpha = if (it.isSelected) 1f else 0.6f
            }
        }
    }

    /** The picked photos as uri strings; the last item is the add tile. */
    inner class ImageAdapter : RecyclerView.Adapter<BindingHolder<ViewDataBinding>>() {
        /**
         * getItemViewType, buildSendIntent and the pick callback all treat the last entry as the
         * add tile.
         */
        val items = mutableListOf("")

        override fun getItemViewType(position: Int) = if (position == items.size - 1) R.layout.item_add else R.layout.item_image

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingHolder<ViewDataBinding>(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: BindingHolder<ViewDataBinding>, position: Int) {
            val binding = holder.binding
            // The add tile's binding is not an ItemImageBinding; it only gets the pick click
            // listener.
            if (binding !is ItemImageBinding) { binding.root.setOnClickListener(briderix.ClickListener(this@FeedbackActivity, 8)); return }
            Glide.with(binding.ivImage).load(Uri.parse(items[position])).into(binding.ivImage)
            binding.ivRemove.setOnClickListener {
                // Read at click time because earlier removals shift positions; a negative value
                // means the holder is no longer bound.
                val at = holder.bindingAdapterPosition
                if (at < 0) return@setOnClickListener
                items.removeAt(at)
                notifyItemRemoved(at)
                // Only the add tile is left: hide the list and show the add-photo button again.
                if (items.size == 1) D(false)
            }
        }
    }

    class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
