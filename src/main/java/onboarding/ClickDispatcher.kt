/*
 * One click listener serves three unrelated screens. The payload and owner must match the types
 * cast in the branch that kind selects, or the cast throws.
 */
package onboarding

import android.view.View
import androidx.core.os.bundleOf
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.glorci.data.model.home.BannerModel
import app.events.click.ClickEvent
import app.gallery.Photo
import app.photopicker.PhotoAdapter
import ui.home.BannerAdapter

// kind picks the handler: 0 = onboarding next button, 1 = home banner, otherwise photo selection.
internal class ClickDispatcher(
    private val kind: Int,
    private val payload: Any,
    private val owner: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The onboarding-2 Next (its body is Onboarding2Fragment.onNextClicked).
            0 -> (owner as Onboarding2Fragment).onNextClicked(payload as VslOnboardingNextButton)

            1 -> {
                val banner = payload as BannerModel
                val adapter = owner as BannerAdapter
                // Only these three banner types reach the listener, each with its type wrapped in
                // a BannerClickEvent; any other type, or a null listener, does nothing.
                when (banner.type) {
                    "EXPAND_BANNER" -> adapter.listener?.onExpandBannerClick(ClickEvent.BannerClickEvent(banner.type))
                    "ENHANCE_BANNER" -> adapter.listener?.onEnhanceBannerClick(ClickEvent.BannerClickEvent(banner.type))
                    "REMOVE_OBJ_BANNER" -> adapter.listener?.onRemoveObjectBannerClick(ClickEvent.BannerClickEvent(banner.type))
                }
            }

            else -> {
                val photo = payload as Photo
                val adapter = owner as PhotoAdapter
                // Writes only on a change, so tapping the photo that is already selected doesn't
                // notify the LiveData observers again.
                if (photo != adapter.selectedPhotoLiveData.value) {
                    adapter.selectedPhotoLiveData.value = photo
                }
            }
        }
    }
}
