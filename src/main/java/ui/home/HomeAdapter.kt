/*
 * Drives the home list: position 0 is a header with the banner carousel, settings icon and tool
 * buttons, and every later position shows one category row from listLayout with its own nested
 * tool adapter. The header's pager is set up only while its inner adapter is still empty, and an
 * infinitely repeating animator with an AutoScrollListener is then started for it; that animator
 * is cancelled when this adapter leaves its RecyclerView. Rows whose last item is a fitting item
 * are switched to a one-column grid, and their earlier layout manager is kept so it can be
 * restored when the row's RecyclerView is rebound to another category. Taps go to the shared
 * ClickListener or to onSetting.
 */
package ui.home

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerPagerBindingBase
import app.binding.ObjectCategoryBinding
import com.elrino.glorci.data.model.home.BannerModel
import com.elrino.glorci.data.model.home.CategoryModel
import com.glorci.aiart.artgenerator.photoeditor.R
import briderix.AutoScrollListener
import briderix.BannerViewHolder
import briderix.PageChangeListener
import briderix.TagListViewHolder
import listener.ClickListener

class HomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Invoked by the header's settings icon; does nothing until assigned.
     */
    var onSetting: () -> Unit = {}
    var listener: ClickListener? = null
    /**
     * Category rows: the category at index i is shown at adapter position i + 1, because position
     * 0 is the header. Callers fill it and must notify the adapter.
     */
    val listLayout = arrayListOf<CategoryModel>()
    /**
     * Handed to the header's pager only during its first setup, while the pager's adapter is
     * empty; later changes here are not pushed to it.
     */
    val banners = arrayListOf<BannerModel>()

    /**
     * The most recently created header holder, set in onCreateViewHolder and used both for pager
     * setup and for cancelling its animator on detach.
     */
    var bannerHolder: BannerViewHolder? = null

    // Layout managers that category rows had before they were switched to a single column.
    private val defaultLayoutManagers = HashMap<RecyclerView, RecyclerView.LayoutManager>()


    override fun getItemCount(): Int {
        // One extra position for the header, so an empty listLayout still gives a count of 1 and
        // shows it.
        return listLayout.size + 1
    }

    // 99: banner and tools header, 88: category row
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            99
        } else {
            88
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerViewHolder -> {
                // Captured once per bind, so the header click lambdas below use the listener as it
                // was at this bind; a listener assigned later reaches the header only after it is
                // rebound.
                val listener = listener
                val onSetting = onSetting
                // Setup goes through bannerHolder, the last header holder created, which is not
                // necessarily the holder being bound.
                bannerHolder?.run {
                    this.apply {
                        val banners = banners
                        val pagerListener = listener
                        val adapter = adapter
                        // The empty check makes this setup run once per header holder, so
                        // rebinding does not register another page callback or add another
                        // animator listener.
                        if (adapter.banners.isEmpty()) {
                            adapter.listener = pagerListener
                            adapter.banners = banners
                            adapter.notifyDataSetChanged()

                            binding.vpBanner.registerOnPageChangeCallback(
                                PageChangeListener(
                                    this
                                )
                            )

                            // Update animator duration and repeat count
                            animator.duration = delayMs
                            // INFINITE with RESTART makes the animator cycle forever, each cycle
                            // lasting delayMs.
                            animator.repeatCount = ValueAnimator.INFINITE
                            animator.repeatMode = ValueAnimator.RESTART
                            animator.addListener(
                                AutoScrollListener(
                                    this
                                )
                            )

                            // Started only here; onDetachedFromRecyclerView is where it is
                            // stopped.
                            animator.start()
                        }
                    }
                }

                holder.binding.imgSettings.setOnClickListener {
                    onSetting()
                }
                holder.binding.layoutTools.run {
                    btnStartRemoveObj.isSelected = true
                    gRemoveObj.setOnClickListener { listener?.onRemoveObjectClick() }
                    gEnhance.setOnClickListener { listener?.onEnhanceClick() }
                    gExpand.setOnClickListener { listener?.onExpandClick() }
                    gBeautify.setOnClickListener { listener?.onBeautifyClick() }
                    gAutoFill.setOnClickListener { listener?.onAutoFillClick() }
                    btnStartRemoveObj.setOnClickListener { listener?.onStartRemoveObjectClick() }
                }
                holder.binding.layoutTools.gFitting.setOnClickListener { listener?.onFittingClick() }
            }

            is TagListViewHolder -> {
                // Guard before indexing; position - 1 maps adapter position to a listLayout index,
                // e.g. position 1 reads listLayout[0].
                if (listLayout.isEmpty()) return
                val item = listLayout[position - 1]
                // The last row sits at position listLayout.size; e.g. with 3 categories the rows
                // are positions 1 to 3, so only position 3 gets the extra bottom padding.
                val isLastItem = position == listLayout.size
                val listener = listener
                holder.binding.run {
                    categoryName.text = item.cateName
                    root.run {
                        if (isLastItem) {
                            setPadding(
                                0,
                                0,
                                0,
                                context.resources.getDimensionPixelSize(R.dimen._64sdp)
                            )
                        } else {
                            // Reset explicitly because a recycled holder may still carry the
                            // last-row padding.
                            setPadding(0, 0, 0, 0)
                        }
                    }
                    val listItem = item.listItem
                    // The nested adapter's items list is a val, so it is cleared and refilled in
                    // place rather than reassigned.
                    holder.adapter.items.run {
                        clear()
                        addAll(listItem)
                    }
                    holder.adapter.notifyDataSetChanged()

                    // Requires a non-empty listItem, since last() throws on an empty list; the
                    // type of the final item decides the layout for the whole row.
                    if (item.listItem.last().type == "FITTING_ITEM") {
                        // getOrPut keeps the first manager saved for this RecyclerView, so binding
                        // a fitting row again does not overwrite it with the grid set below.
                        categoryList.layoutManager?.let { defaultLayoutManagers.getOrPut(categoryList) { it } }
                        categoryList.layoutManager =
                            GridLayoutManager(root.context, 1)
                    } else {
                        // remove returns null when nothing was saved, leaving the current manager
                        // alone; otherwise the saved manager is restored.
                        defaultLayoutManagers.remove(categoryList)?.let { categoryList.layoutManager = it }
                    }
                    // The nested adapter reads its listener at tap time, so setting it after
                    // notifyDataSetChanged still reaches every tile.
                    holder.adapter.listener = listener
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Matches getItemViewType: 99 builds the header, any other type a category row.
        return if (viewType == 99) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BannerPagerBindingBase.inflate(
                inflater,
                parent,
                false
            )
            return BannerViewHolder(binding).also {
                // Kept so bind and detach can reach this header's pager and animator.
                bannerHolder = it
            }
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ObjectCategoryBinding.inflate(
                inflater,
                parent,
                false
            )
            return TagListViewHolder(binding)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        bannerHolder?.run {
            // Stops the header's auto-scroll so the animator does not keep running once the list
            // is detached.
            if (animator.isRunning) {
                animator.cancel()
            }
        }
    }


}
