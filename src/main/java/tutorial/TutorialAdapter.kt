/*
 * Shows SuggestedPhoto entries in a RecyclerView. Each row is inflated from the tutorial item
 * layout through data binding. A row displays the photo's thumbnail with a badge marking it valid
 * or invalid.
 */
package tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.glorci.aiart.artgenerator.photoeditor.R
import app.databinding.ImagePairBaseBinding as VslFittingTutorialItemBinding
import photo.suggest.SuggestedPhoto

internal class TutorialAdapter : RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {
    /**
     * A public mutable list that the adapter does not watch. Callers must send notify calls
     * themselves after changing it.
     */
    val items = arrayListOf<SuggestedPhoto>()

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        val item = this.items[position]

        with(holder.binding) {
            thumbnailImage.setImageResource(item.thumbRes)
            // Valid photos get the checked badge and all others get the fail badge. The image is
            // set in both branches, so a recycled row never keeps a stale badge.
            if (item.isValidPhoto) {
                checkedImage.setImageResource(R.drawable.vsl_fitting_ic_checked)
            } else {
                checkedImage.setImageResource(R.drawable.vsl_fitting_ic_checked_fail)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TutorialViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<VslFittingTutorialItemBinding>(inflater,
            R.layout.vsl_fitting_tutorial_item, parent, false
        )
        return TutorialViewHolder(binding)
    }

    class TutorialViewHolder(val binding: VslFittingTutorialItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
