/*
 * Shows one category's tools as tiles with a thumbnail and a name, forwarding taps to the
 * ClickListener. The owner fills items and notifies the adapter. The type of the last item decides
 * whether tiles get fitting or regular tool dimensions, and the item view type keeps the two sizes
 * from sharing holders. Horizontal padding depends on a tile's position in the row.
 */
package ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractCategoryItemBinding
import app.bitmaps.BitmapHelper
import com.elrino.glorci.data.model.home.CategoryItemModel
import com.glorci.aiart.artgenerator.photoeditor.R
import utils.EnhanceConstants
import listener.ClickListener

class ToolItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemClickListener: app.events.click.ClickListener? = null
    val items = arrayListOf<CategoryItemModel>()
    var listener: ClickListener? = null

    inner class ToolItemViewHolder(val binding: AbstractCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ToolItemViewHolder).binding
        val item = items[position]
        // The gap between tiles, converted from a dimension resource to pixels.
        val itemSpace = binding.root.context.resources.getDimensionPixelSize(R.dimen._10sdp).toFloat()

        binding.root.run {
            // The first tile gets a full gap on the left, the last a half gap on the left and a
            // full gap on the right, others a half gap on the left; e.g. with itemSpace 20px that
            // is 20/0, 10/20 and 10/0. A single tile takes the first branch, so it has no right
            // gap.
            when (position) {
                0 -> {
                    this.setPadding(itemSpace.toInt(), 0, 0, 0)
                }

                items.size - 1 -> {
                    this.setPadding((itemSpace / 2).toInt(), 0, itemSpace.toInt(), 0)
                }

                else -> {
                    this.setPadding((itemSpace / 2).toInt(), 0, 0, 0)
                }
            }
        }

        binding.imageView.run {
            // The helper returns the bitmap directly, so it is loaded on every bind in the calling
            // thread; a null result leaves the view's current image in place.
            val bmp = BitmapHelper.loadResourceBitmap(item.thumbnail, context)
            if (bmp != null) {
                setOriginBitmap(bmp)
            }
        }

        binding.titleView.text = item.name
        binding.imageView.setOnClickListener { listener?.onToolItemClick(item) }
    }

    // Holders are sized for the kind of category they were made for, so the two kinds never share one.
    override fun getItemViewType(position: Int) = if (items.last().type == "FITTING_ITEM") 1 else 0

    /**
     * items.last() is read at creation time, so items must be filled before holders are created;
     * the view type ensures a holder sized for one kind is reused only for the same kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: AbstractCategoryItemBinding = AbstractCategoryItemBinding.inflate(
            inflater,
            parent, false
        )
        val holder = ToolItemViewHolder(binding)
        binding.imageView.run {
            if (items.last().type != "FITTING_ITEM") {
                layoutParams.width = EnhanceConstants.toolItemSize.width
                layoutParams.height = EnhanceConstants.toolItemSize.height
            } else {
                layoutParams.width = EnhanceConstants.fittingItemSize.width
                layoutParams.height = EnhanceConstants.fittingItemSize.height
            }
        }
        // Fitting tiles also fill their parent in both directions, matching the one-column grid
        // HomeAdapter sets for fitting rows.
        if (items.last().type == "FITTING_ITEM") {
            binding.root.run {
                layoutParams.width = (ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.height = (ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        return holder
    }


}
