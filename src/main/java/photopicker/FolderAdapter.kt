/*
 * Lists image folders behind a leading "all photos" row, so adapter position 0 is that row and
 * position n shows folders[n - 1]. Binding fills names and counts, loads each cover with Glide and
 * attaches a click listener that tells listener whether the tapped row was already selected. The
 * listeners share selectedPosition: each reads it before overwriting it.
 */
package photopicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ImageFolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.glorci.aiart.artgenerator.photoeditor.R
import databinding.FolderItemBindingBase
import androidx.databinding.DataBindingUtil

class FolderAdapter(
    val listener: FolderSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val folders: ArrayList<ImageFolder> = arrayListOf()
    /**
     * Starts on the "all photos" row; click listeners compare it with their own captured position
     * to work out needReloadAll.
     */
    var selectedPosition = 0
    var totalCount = 0

    interface FolderSelectionListener {
        fun onAllFolderSelected(name: String, needReloadAll: Boolean)
        fun onFolderSelected(folder: ImageFolder, needReloadAll: Boolean)
    }

    inner class FolderViewHolder(val binding: FolderItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    /**
     * The extra one is the leading row, so an empty folders list still shows "all photos".
     */
    override fun getItemCount() = folders.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as FolderViewHolder)) {
            if (position == 0) {
                binding.nameText.setText(R.string.pick_photo_all_folder)
                binding.countText.text = "($totalCount)"
                binding.root.setOnClickListener(ItemClickListener(this@FolderAdapter, position, holder, 0))
            } else {
                val folder = folders[position - 1]

                Glide.with(binding.root.context)
                    .load(folder.coverImagePath)
                    .apply(RequestOptions().centerCrop())
                    .into(binding.imageView)

                binding.nameText.text = folder.bucketName
                binding.countText.text = "(${folder.imagesCount})"
                binding.root.setOnClickListener(FolderItemClickListener(this@FolderAdapter, position, folder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored here, so both row kinds get the same layout and holder class, which
        // the cast in onBindViewHolder relies on.
        val binding = DataBindingUtil.inflate<FolderItemBindingBase>(LayoutInflater.from(parent.context), R.layout.glorci_item_folder, parent, false)
        return FolderViewHolder(binding)
    }
}
