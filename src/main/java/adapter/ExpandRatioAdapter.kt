package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.RatioItemBinding
import com.elrino.glorci.data.model.expand.ExpandRatio
import com.glorci.aiart.artgenerator.photoeditor.R

/** The expand ratios in a row; the tapped one is marked selected and handed to onItemClickListener. */
class ExpandRatioAdapter : RecyclerView.Adapter<ExpandRatioAdapter.RatioViewHolder>() {
    private val items = mutableListOf<ExpandRatio>()
    private var selectedPosition = 0
    var onItemClickListener: (ExpandRatio) -> Unit = {}

    class RatioViewHolder(val binding: RatioItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setItem(ratios: List<ExpandRatio>) {
        items.clear()
        items.addAll(ratios)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RatioViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_ratio_expand, parent, false)
    )

    override fun onBindViewHolder(holder: RatioViewHolder, position: Int) {
        val ratio = items[position]
        holder.binding.ratioValue.text = ratio.displayName
        ratio.iconRes?.let { holder.binding.ratioIcon.setImageResource(it) }
        holder.binding.ratioLayout.isSelected = position == selectedPosition
        holder.binding.root.setOnClickListener {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onItemClickListener(ratio)
        }
    }
}
