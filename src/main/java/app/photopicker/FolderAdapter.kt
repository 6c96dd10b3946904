/*
 * Lists image folders for the picker, with an extra first row that stands for all photos, so
 * adapter positions are one ahead of the folders list. Row 0 shows the first folder's cover and
 * totalCount, and its click goes to ItemClickListener. Every other row shows its own folder, and
 * its click goes to FolderClickListener, which compares against selectedIndex and then updates it.
 * folders and totalCount are public and never filled here, so the caller must fill them and notify
 * the adapter.
 */
package app.photopicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.request.RequestOptions
import app.databinding.FolderViewBinding
import app.gallery.ImageFolderSummary
import photopicker.ItemClickListener
import com.bumptech.glide.Glide
import com.glorci.aiart.artgenerator.photoeditor.R
import photopicker.config.PhotoPickerUIConfig
import photopicker.ui.PickPhotoFragment

internal class FolderAdapter(

    val owner: PickPhotoFragment,

    val config: PhotoPickerUIConfig

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Folder rows in display order; a position p greater than 0 shows folders[p - 1].
     */
    val folders = ArrayList<ImageFolderSummary>()

    /**
     * Shown in the first row as the count of all photos; it is not derived from folders here.
     */
    var totalCount = 0

    /**
     * Position of the last tapped folder row. FolderClickListener reads it to skip reloading the
     * folder already shown and then overwrites it. It starts at 0, the all-photos row.
     */
    var selectedIndex = 0

    /**
     * One more than folders for the all-photos row, so an empty folders list still yields one row;
     * for example, 3 folders give 4 rows.
     */
    override fun getItemCount(): Int {
        return folders.size + 1
    }

    /**
     * Type 0 marks the all-photos row, but onCreateViewHolder ignores the type and inflates the
     * same layout for both.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FolderViewHolder

        val binding = holder.binding
        val tvName = binding.tvFolderName
        val colors = config.colors
        tvName.setTextColor(colors.textPrimary)
        val textColor = colors.textPrimary
        val tvPhotoCount = binding.tvPhotoCount
        tvPhotoCount.setTextColor(textColor)
        val imageView = binding.imgPhoto
        val context = binding.root.context
        val adapter = holder.adapter

        if (position == 0) {
            tvName.setText(R.string.all_photo_folder)

            // With no folders the cover load is skipped, since there is no first folder to take a
            // cover from.
            if (adapter.folders.isNotEmpty()) {
                val folder = adapter.folders[0]
                Glide.with(context)
                    .load(folder.coverImagePath)
                    .apply(RequestOptions().centerCrop())
                    .into(imageView)
            }

            tvPhotoCount.text = "(${adapter.totalCount})"
            val clickListener = ItemClickListener(adapter, position, holder, 1)
            holder.binding.root.setOnClickListener(clickListener)
        } else {
            // Subtracting one undoes the all-photos row, so position 2 binds folders[1].
            val folder = folders[position - 1]
            Glide.with(context)
                .load(folder.coverImagePath)
                .apply(RequestOptions().centerCrop())
                .into(imageView)

            tvName.text = folder.bucketName
            tvPhotoCount.text = "(${folder.imagesCount})"
            // The listener captures this position and folder at bind time, so a rebind is needed
            // for it to see a different folder.
            val clickListener = FolderClickListener(adapter, position, folder)
            holder.binding.root.setOnClickListener(clickListener)
        }
    }

    /**
     * Builds the row binding by hand, looking up each required child in turn. missingId is moved
     * to each id before its lookup, so the exception names the first view that is absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_folder, parent, false)

        // Id of the view reported when a lookup fails
        var missingId = R.id.imgPhoto

        val imgPhoto = ViewBindings.findChildViewById<View>(view, R.id.imgPhoto) as AppCompatImageView?
        if (imgPhoto != null) {
            missingId = R.id.tvFolderName
            val tvFolderName = ViewBindings.findChildViewById<View>(view, R.id.tvFolderName) as TextView?
            if (tvFolderName != null) {
                missingId = R.id.tvPhotoCount
                val tvPhotoCount = ViewBindings.findChildViewById<View>(view, R.id.tvPhotoCount) as TextView?
                if (tvPhotoCount != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    val binding = FolderViewBinding(root, imgPhoto, tvFolderName, tvPhotoCount)
                    return FolderViewHolder(this, binding)
                }
            }
        }

        // Reached only when a lookup returned null; for example, if imgPhoto is found but
        // tvFolderName is not, missingId still holds R.id.tvFolderName here.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }
}
