/*
 * View holders for the picker's four cell kinds. Each keeps the adapter that created it and the
 * view binding whose root view it wraps.
 */
package app.photopicker

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddItemBinding
import app.databinding.CameraItemBinding
import app.databinding.FolderViewBinding
import app.databinding.PhotoItemBinding

internal class AddViewHolder(val adapter: PhotoAdapter, val binding: AddItemBinding) : RecyclerView.ViewHolder(binding.root)

internal class CameraViewHolder(val adapter: PhotoAdapter, val binding: CameraItemBinding) : RecyclerView.ViewHolder(binding.root)

internal class PhotoViewHolder(val adapter: PhotoAdapter, val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * The folder cell is the only holder tied to FolderAdapter rather than PhotoAdapter.
 */
internal class FolderViewHolder(val adapter: FolderAdapter, val binding: FolderViewBinding) : RecyclerView.ViewHolder(binding.root)
