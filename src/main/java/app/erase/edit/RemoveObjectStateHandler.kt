/*
 * Turns the object-removal state strings into UI changes. Loading shows a cleansing dialog. Either
 * failure dismisses the dialog and fades in a message, chosen by whether the internet case
 * applies. Success loads the result image at the current bitmap's size into RemovedBitmapTarget
 * and shows the canvas view. It then drops the selected objects' rects from detectedRects and the
 * erase view, and records each selected list item in checkedStates before unselecting it. Other
 * strings, including null, are ignored.
 */
package app.erase.edit

import android.view.View
import app.binding.RemoveObjBindingBase
import app.bitmaps.UiHelpers
import app.ui.shape.PathShape
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import com.bumptech.glide.Glide
import com.glorci.aiart.artgenerator.photoeditor.R

class RemoveObjectStateHandler(private val activity: EraseEditActivity) :
    Function1<String?, Unit> {
    @Suppress("CascadeIf")
    override fun invoke(removeObjectState: String?) {
        when (removeObjectState) {
            "REMOVE_OBJECT_LOADING" -> {
                EraseEditActivity.showLoadingDialog(
                    activity,
                    activity.getString(R.string.erase_cleansing)
                )
            }
            "REMOVE_OBJECT_FAIL", "REMOVE_OBJECT_FAIL_BY_INTERNET" -> {
                activity.loadingDialog?.dismiss()
                UiHelpers.showTextFade(
                    (activity.binding as RemoveObjBindingBase).tvGenFailed,
                        if (removeObjectState == "REMOVE_OBJECT_FAIL_BY_INTERNET") {
                            activity.getString(R.string.remove_obj_content_no_internet)
                        } else {
                            activity.getString(R.string.remove_obj_failed)
                        }
                    )
            }
            "REMOVE_OBJECT_SUCCESS" -> {
                activity.getViewModel()
                    .run {
                        // With no current bitmap, both sizes fall back to 100, so the result is
                        // requested at 100 by 100 pixels.
                        val heightResultBitmap = bitmapData.value?.height ?: 100
                        val widthResultBitmap = bitmapData.value?.width ?: 100

                        activity.run {

                            Glide.with(activity)
                                .asBitmap()
                                .override(widthResultBitmap, heightResultBitmap)
                                .load(imageFile)
                                .into(
                                    RemovedBitmapTarget(
                                        activity
                                    )
                                )
                            (binding as RemoveObjBindingBase).run {
                                canvasView.visibility = View.VISIBLE

                                val listObjSelected =
                                    adapter?.getSelectedItems()
                                        ?: emptyList()

                                // Each selected item maps to the first rect with the same
                                // uniqueKey, or to null when none matches; toSet drops duplicates
                                // before the matches are removed from detectedRects.
                                val listItemAfterRemove =
                                    listObjSelected
                                        .map {
                                            detectedRects.firstOrNull { shape -> shape.uniqueKey == it.uniqueKey }
                                        }.toSet()

                                (detectedRects as MutableCollection<PathShape?>).removeAll(listItemAfterRemove)
                                // The erase view receives detectedRects after the matched rects
                                // have been removed from it.
                                val listObjDetected = detectedRects
                                eraseView.setListObjDetected(listObjDetected)

                                // Each selected item is marked true in checkedStates by uniqueKey,
                                // then unselected, with a change notice for that position only.
                                adapter?.let { objectAdapter ->
                                    objectAdapter.items.forEachIndexed { index, item ->
                                        if (item.isSelected) {
                                            objectAdapter.checkedStates[item.uniqueKey] = true
                                            item.isSelected = false
                                            objectAdapter.notifyItemChanged(index)
                                        }
                                    }
                                }
                            }
                            // The dialog is dismissed once the image load has been started, not
                            // when it completes.
                            loadingDialog?.dismiss()

                            (binding as RemoveObjBindingBase).run {
                                // After removal no item is selected, so the overlay that disables
                                // removal is shown along with the report text.
                                viewDisableRemove.visibility = View.VISIBLE
                                tvReport.visibility = View.VISIBLE
                            }
                        }
                    }
            }
        }
    }
}
