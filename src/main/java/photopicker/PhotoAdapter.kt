/*
 * Shows photos after a camera row at position 0 and, when showAddButton is false, an add-photo row
 * at position 1, so photo rows start at 1 or 2. setImages fills photos and picks the first photo
 * row as the initial selection. Binding sets selection state and click handlers. The bitmap is
 * loaded through the shared RequestManager only when a row attaches to the window and is cleared
 * on detach. Camera taps go to onAddClick and add-photo taps to onPositionClick.
 */
package photopicker

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gallery.SampleImageData
import app.selection.SelectionClickListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.glorci.aiart.artgenerator.photoeditor.R
import databinding.AddPhotoBindingBase
import databinding.EmptyBindingBase
import databinding.PhotoItemBindingBase
import androidx.databinding.DataBindingUtil
import java.lang.ref.WeakReference

class PhotoAdapter(val requestManager: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val photos: ArrayList<SampleImageData> = arrayListOf()

    /**
     * Passed as both arguments of override(...) in the attach request.
     */
    val preloadSize = 200

    var onAddClick: (() -> Unit)? = null

    var showAddButton = true

    var onPositionClick: ((Int) -> Unit)? = null

    /**
     * An adapter position, not an index into photos; onBindViewHolder compares it with the bound
     * position.
     */
    var selectedPosition = 1

    inner class PhotoViewHolder(
        val binding: PhotoItemBindingBase
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Held weakly; attach and detach do nothing if get() returns null.
         */
        val imageView = WeakReference(binding.imageView)
        /**
         * Set on bind and read on attach, so the load uses the path of the photo currently bound.
         */
        var path = ""
    }

    inner class AddPhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: AddPhotoBindingBase
    }

    inner class CameraViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: EmptyBindingBase
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setImages(images: List<SampleImageData>, showAddNewItem: Boolean) {
        showAddButton = showAddNewItem
        // First fill: the selection goes to the first photo row (2 without the add button, else 1)
        // and the whole list is redrawn. Later calls append: with 10 photos and showAddButton
        // true, size is 10 + 1 = 11, so rows from 11 onward are reported as inserted.
        // showAddButton is assigned before this, so the header count uses the new flag.
        if (photos.isEmpty()) {
            selectedPosition = if (!showAddButton) {
                2
            } else 1
            this.photos.addAll(images)
            this.notifyDataSetChanged()
        } else {
            val size = photos.size + if (!showAddButton) 2 else 1
            this.photos.addAll(images)
            this.notifyItemRangeInserted(size, images.size)
        }
    }

    /**
     * Photos plus header rows: 1 (camera) when showAddButton is true, 2 (camera and add-photo)
     * when it is false.
     */
    override fun getItemCount() = photos.size + if (!showAddButton) 2 else 1

    // 3: camera item, 1: add-photo item, 2: photo
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> 3
        !showAddButton && position == 1 -> 1
        else -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Same header offset as getItemCount; e.g. with showAddButton false, position 2 maps to
        // photos[0].
        val p = if (!showAddButton) 2 else 1
        when (holder) {
            is PhotoViewHolder -> {
                Log.i("TAG", "onBindViewHolder: bind photo " + System.currentTimeMillis())
                val camera = photos[position - p]
                val binding = holder.binding
                binding.root.setOnClickListener(SelectionClickListener(position, this))
                holder.path = camera.path
                val mRadioBtn = binding.radioButton
                val mView = binding.selectedView
                // Selection is drawn from selectedPosition at bind time, so a change to
                // selectedPosition shows only after the row is bound again.
                if (selectedPosition == position) {
                    mView.visibility = View.VISIBLE
                    mRadioBtn.isChecked = true
                } else {
                    mView.visibility = View.INVISIBLE
                    mRadioBtn.isChecked = false
                }

                binding.nameText.visibility = if (!camera.isSamplePhoto) View.GONE else View.VISIBLE
            }
            is AddPhotoViewHolder -> {
                holder.binding.root.setOnClickListener(PositionClickListener(position, this@PhotoAdapter))
            }
            is CameraViewHolder -> {
                holder.binding.root.setOnClickListener { onAddClick?.invoke() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            val binding = DataBindingUtil.inflate<AddPhotoBindingBase>(LayoutInflater.from(parent.context), R.layout.glorci_item_add_photo, parent, false)
            AddPhotoViewHolder(binding.root).apply {
                this.binding = binding
            }
        }
        3 -> {
            val binding = DataBindingUtil.inflate<EmptyBindingBase>(LayoutInflater.from(parent.context), R.layout.glorci_item_camera, parent, false)
            CameraViewHolder(binding.root).apply {
                this.binding = binding
            }
        }
        else -> {
            val binding = DataBindingUtil.inflate<PhotoItemBindingBase>(LayoutInflater.from(parent.context), R.layout.glorci_item_photo, parent, false)
            PhotoViewHolder(binding)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is PhotoViewHolder) {
            // Loading here rather than in onBindViewHolder requests a centre-cropped bitmap,
            // preloadSize square with a cross-fade, only for rows on screen.
            holder.imageView.get()?.apply {
                requestManager
                    .asBitmap()
                    .load(holder.path)
                    .centerCrop()
                    .override(preloadSize, preloadSize)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(this)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is PhotoViewHolder) {
            holder.imageView.get()?.apply {
                // Clears this view's Glide request when the row leaves the window; the next attach
                // loads it again.
                requestManager.clear(this)
            }
        }
    }
}
