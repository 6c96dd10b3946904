package app.domain

import android.content.Context
import android.graphics.Bitmap
import app.ui.shape.BitmapShape
import app.ui.shape.PathShape
import java.io.File
import model.SegmentationRequest

/** Turns segmentation results into list items and outlines, and selected outlines into a mask file. */
interface MaskRepo {
    fun toMaskShapes(segments: List<SegmentationRequest>): Pair<List<BitmapShape>, List<PathShape>>

    fun cropMasks(masks: List<BitmapShape>, enhancedBmp: Bitmap): ArrayList<BitmapShape>

    /** White outlines on black, [enhancedBmpWidth] x [enhancedBmpHeight]; null when the file can't be written. */
    fun createMask(enhancedBmpWidth: Int, enhancedBmpHeight: Int, activity: Context, paintPaths: List<PathShape>): File?
}
