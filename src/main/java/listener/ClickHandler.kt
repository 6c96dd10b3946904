/*
 * Routes a view tap to a callback picked by a numeric mode and the tapped item's kind. For home
 * items, the item's type string picks which of four methods on its adapter's click listener gets a
 * card event carrying the item's itemType.
 */
package listener

import android.view.View
import app.events.click.ClickEvent
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.glorci.data.model.home.CategoryItemModel
import ui.home.ToolItemAdapter

// type 0: onboarding next button; any other type: home category item
class ClickHandler(
    private val type: Int,
    private val listener: Any,
    private val extra: Any,

    ) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val button = listener as VslOnboardingNextButton
            }

            else -> {
                // Both casts throw ClassCastException if other classes were passed for a non-zero
                // type.
                val item = listener as CategoryItemModel
                val adapter = extra as ToolItemAdapter
                val typeIcon = item.type

                // Unmatched type strings or a null click listener leave the tap with no effect.
                when (typeIcon) {
                    "FITTING_ITEM" -> {
                        adapter.itemClickListener?.onButtonClick(ClickEvent.CardClickEvent(item.itemType))
                    }

                    "ENHANCE_ITEM" -> {
                        adapter.itemClickListener?.onClick(ClickEvent.CardClickEvent(item.itemType))
                    }

                    "REMOVE_OBJ_ITEM" -> {
                        adapter.itemClickListener?.onCardClick(ClickEvent.CardClickEvent(item.itemType))
                    }

                    "EXPAND_ITEM" -> {
                        adapter.itemClickListener?.onBannerClick(ClickEvent.CardClickEvent(item.itemType))
                    }
                }

            }
        }

    }
}
