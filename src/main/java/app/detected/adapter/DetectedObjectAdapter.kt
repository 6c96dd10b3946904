/*
 * RecyclerView adapter that lists BitmapShape items with a name, a thumbnail and a selection
 * marker, and lets taps flip each item's selection. items holds the rows in display order.
 * checkedStates, keyed by uniqueKey, marks rows as locked: a locked row is shown with an overlay
 * and dimmed text, and taps on it are ignored. Binding only stores the bitmap on the holder. Glide
 * loads the thumbnail when the row attaches to the window and clears it when the row detaches.
 */
package app.detected.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ObjectItemBinding
import app.erase.edit.ObjectSelectHandler
import app.ui.shape.BitmapShape
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.ViewPropertyTransition
import java.lang.ref.WeakReference

class DetectedObjectAdapter (
    private val requestManager: RequestManager,
    val onToggle: ObjectSelectHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	val items = ArrayList<BitmapShape>()
	/**
	 * Only an entry of exactly true locks a row; a missing key or false leaves it enabled. The
	 * adapter never writes this map, so callers fill it and must rebind rows to show changes.
	 */
	val checkedStates = LinkedHashMap<String, Boolean>()

	/**
	 * Wraps the filter result in a new ArrayList, so callers can change it without touching items.
	 */
	fun getSelectedItems(): ArrayList<BitmapShape> = ArrayList(items.filter { it.isSelected })

	fun hasSelectedItems(): Boolean = items.any { it.isSelected }

	override fun getItemCount(): Int = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = ObjectItemBinding.inflate(inflater, parent, false)
		return DetectedObjectViewHolder(binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder !is DetectedObjectViewHolder) return
		val item = items[position]
		val binding = holder.binding
		val isLocked = checkedStates[item.uniqueKey] == true
		if (isLocked) {
			binding.disableView.visibility = View.VISIBLE
			binding.objectNameText.alpha = 0.6f
		} else {
			binding.disableView.visibility = View.GONE
			binding.objectNameText.alpha = 1.0f
		}

		// A new listener is made on each bind and captures this position and lock state, so later
		// changes to items or checkedStates reach clicks only after a rebind.
		binding.root.setOnClickListener(ObjectClickListener(isLocked, this, item, position))

		// Only records the bitmap here; the image load waits until the row is attached.
		holder.boundBitmap = item.bitmap
		binding.objectNameText.text = item.text
		if (item.isSelected) {
			binding.selectedGroup.visibility = View.VISIBLE
		} else {
			binding.selectedGroup.visibility = View.GONE
		}
	}

	override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
		super.onViewAttachedToWindow(holder)
		if (holder is DetectedObjectViewHolder) {
			// The image view is held weakly; if it has been collected or no bitmap was bound,
			// nothing loads. Otherwise the bitmap is decoded at 200x200 with full disk caching and
			// faded in.
			holder.imageRef.get()?.let { imageView ->
				holder.boundBitmap?.let { bitmap ->
					requestManager
						.asBitmap()
						.load(bitmap)
						.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
						.override(200, 200)
						.transition(GenericTransitionOptions<Bitmap>().transition(FADE_IN))
						.into(imageView)
				}
			}
		}
	}

	override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
		super.onViewDetachedFromWindow(holder)
		if (holder is DetectedObjectViewHolder) {
			// Clearing the request on detach keeps a late load from landing on a view that has
			// been recycled for another row.
			holder.imageRef.get()
				?.let { requestManager.clear(it) }
		}
	}

	companion object {
		// Rows fade in as their thumbnail arrives.
		private val FADE_IN = ViewPropertyTransition.Animator { view ->
			view.alpha = 0f
			view.animate().alpha(1f)
		}
	}

	inner class DetectedObjectViewHolder(
		val binding: ObjectItemBinding,
	) : RecyclerView.ViewHolder(binding.root) {
		var boundBitmap: Bitmap? = null
		val imageRef = WeakReference(binding.objectImage)
	}
}
