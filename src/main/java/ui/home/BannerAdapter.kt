/*
 * Binds a list of banner models to full-item pages in a RecyclerView. Each page loads its
 * background image with Glide, shows a title and subtitle, and forwards taps on the try-now area
 * to the shared ClickListener. Replacing banners does not notify the adapter, so callers must do
 * it themselves.
 */
package ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryItemBaseBinding
import com.elrino.glorci.data.model.home.BannerModel
import com.bumptech.glide.Glide
import listener.ClickListener
import java.lang.ref.WeakReference

class BannerAdapter : RecyclerView.Adapter<BannerAdapter.PageViewHolder>() {

    var banners: List<BannerModel> = listOf()
    var listener: ClickListener? = null

    inner class PageViewHolder(val binding: CategoryItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun onBindViewHolder(viewHolder: PageViewHolder, position: Int) {
        val binding = viewHolder.binding
        // getOrNull guards against a position past the current list, leaving that page unbound
        // instead of throwing.
        val item = banners.getOrNull(position) ?: return
        val imageView = WeakReference(binding.categoryImage).get()
        if (imageView != null) {
            Glide.with(binding.root.context).load(item.background).into(imageView)
        }
        binding.tryNowText.isSelected = true
        binding.titleView.text = item.title
        binding.subtitleView.text = item.subTitle
        // The listener is read at tap time, so one assigned after binding still takes effect, and
        // a null listener makes the tap do nothing.
        binding.tryNowLayout.setOnClickListener { listener?.onBannerClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // attachToParent is false because RecyclerView attaches the view itself.
        val inflater = LayoutInflater.from(parent.context)
        val binding: CategoryItemBaseBinding =
            CategoryItemBaseBinding.inflate(
                inflater,
                parent,
                false
            )
        return PageViewHolder(binding)
    }


}
