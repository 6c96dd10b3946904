/*
 * Binds style items into tiles that show a thumbnail loaded with Glide and a name. Each holder
 * owns a shimmer drawable used as the loading placeholder, and a tap passes the bound item through
 * StyleClickListener to onStyleClick.
 */
package fitting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBaseBinding
import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.glorci.aiart.artgenerator.photoeditor.R
import style.StyleItem

class StyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class StyleViewHolder(val binding: ImageTextBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Half the screen width in pixels, with integer division, computed once per holder: a 1080
         * px screen gives 540.
         */
        val imageWidth: Int by lazy { binding.root.context.resources.displayMetrics.widthPixels / 2 }
        /**
         * Keeps a 3:4 width-to-height ratio, multiplying before dividing: 540 gives 540*4/3 = 720.
         */
        val imageHeight: Int by lazy { imageWidth * 4 / 3 }
        val shimmerDrawable = Shimmer.AlphaHighlightBuilder()
            .setDuration(1800)
            .setBaseAlpha(0.7f)
            .setHighlightAlpha(0.6f)
            .setDirection(0)
            .setAutoStart(true)
            .build()
            .let {
                ShimmerDrawable().apply { setShimmer(it) }
            }
    }

    val styles: ArrayList<StyleItem> = arrayListOf()
    var onStyleClick: ((StyleItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return styles.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageTextBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StyleViewHolder
        val item = styles[position]
        viewHolder.binding.apply {
            imageView.setImageDrawable(viewHolder.shimmerDrawable)
            root.context.let {
                Glide.with(it)
                    .load(item.thumbnailUrl)
                    .placeholder(viewHolder.shimmerDrawable)
                    .override(viewHolder.imageWidth, viewHolder.imageHeight)
                    .error(R.drawable.vsl_fitting_img_error)
                    .into(imageView)
            }
            textView.text = item.name
            // A new listener on each bind captures this position's item, so a recycled view
            // reports the style it currently shows.
            root.setOnClickListener(StyleClickListener(this@StyleAdapter, item))
        }
    }
}
