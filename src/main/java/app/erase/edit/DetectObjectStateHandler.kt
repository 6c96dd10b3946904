/*
 * Turns the object-detection state strings of the erase editor into changes to the activity's
 * loading dialog, fail view, remove controls and result view. Loading shows a dialog, hides the
 * fail and result views and shows the remove controls. Both failure states report a failed upload,
 * hide the remove controls and show the fail view; they differ only in the second flag, which is
 * true only for the internet case. Success reports a successful upload, then either fills the
 * erase view and object list or shows the result view when nothing was found. Any other string,
 * including null, is ignored.
 */
package app.erase.edit

import android.view.View
import app.binding.RemoveObjBindingBase
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import com.glorci.aiart.artgenerator.photoeditor.R

class DetectObjectStateHandler(private val activity: EraseEditActivity) :
    Function1<String?, Unit> {
    @Suppress("CascadeIf")
    override fun invoke(detectObjectState: String?) {
        when (detectObjectState) {
            "DETECT_OBJECT_LOADING" -> {
                // The dialog stays open until a fail or success state dismisses it.
                EraseEditActivity.showLoadingDialog(
                    activity,
                    activity.getString(R.string.remove_obj_finding_object)
                )
                activity.run {
                    setDetectFailVisibility(false, false)
                    EraseEditActivity.setRemoveControlsVisible(this, true)
                    EraseEditActivity.setResultViewVisible(this, false)
                }
            }
            "DETECT_OBJECT_FAIL" -> {
                // reportUpload receives a null source when no photo has been picked.
                activity.getViewModel()
                    .run {
                        reportUpload(
                            success = false,
                            source = pickedPhoto?.sourcePhoto
                        )
                    }
                activity.run {
                    setDetectFailVisibility(true, false)
                    EraseEditActivity.setRemoveControlsVisible(this, false)
                    loadingDialog?.dismiss()
                }
            }
            "DETECT_OBJECT_FAIL_BY_INTERNET" -> {
                activity.getViewModel()
                    .run {
                        reportUpload(
                            success = false,
                            source = pickedPhoto?.sourcePhoto
                        )
                    }
                activity.run {
                    setDetectFailVisibility(true, true)
                    EraseEditActivity.setRemoveControlsVisible(this, false)
                    loadingDialog?.dismiss()
                }
            }
            "DETECT_OBJECT_SUCCESS" -> {
                activity.getViewModel()
                    .run {
                        reportUpload(
                            success = true,
                            source = pickedPhoto?.sourcePhoto
                        )

                        // The dialog is dismissed before the empty check, so it closes in both
                        // branches.
                        activity.run {
                            loadingDialog?.dismiss()
                            // Both lists must be non-empty; if either is empty, e.g. objects found
                            // but no rects, the result view is shown and the remove controls are
                            // hidden.
                            if (detectedObjects.isNotEmpty() && detectedRects.isNotEmpty()) {
                                EraseEditActivity.setRemoveControlsVisible(this, true)
                                (binding as RemoveObjBindingBase).run {

                                    txtSave.visibility = View.VISIBLE

                                    val listObjDetected = detectedRects
                                    eraseView.setListObjDetected(listObjDetected)

                                    // The adapter's item list is replaced in place and fully
                                    // redrawn; with a null adapter the list is left as it was,
                                    // while the erase view still gets the rects.
                                    adapter?.let { objectAdapter ->
                                        val items = objectAdapter.items
                                        items.clear()
                                        items.addAll(detectedObjects)
                                        objectAdapter.notifyDataSetChanged()
                                    }
                                }

                            } else {
                                EraseEditActivity.setResultViewVisible(this, true)
                                EraseEditActivity.setRemoveControlsVisible(this, false)
                            }
                        }
                    }
            }

        }
    }
}
