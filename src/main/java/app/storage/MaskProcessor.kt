/*
 * Turns segmentation results into editable shapes and builds a black-and-white mask image.
 * toMaskShapes pairs each segment's BitmapShape box with a PathShape outline that shares its key.
 * cropMasks fills each box with that region of the enhanced bitmap. createMask fills the outlines
 * white on black at the enhanced size and saves the result as a JPG file.
 */
package app.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import app.bitmaps.BitmapFiles
import app.domain.MaskRepo
import app.ui.shape.BitmapShape
import app.ui.shape.PathShape
import java.io.File
import model.SegmentationRequest

class MaskProcessor:MaskRepo {
    override fun toMaskShapes(segments: List<SegmentationRequest>): Pair<List<BitmapShape>, List<PathShape>> {
        val maskShapes = mutableListOf<BitmapShape>()
        val paintPaths = mutableListOf<PathShape>()

        segments.forEach { item ->
            val key = System.nanoTime().toString()
            val clsName = item.className

            val bmoji = BitmapShape().apply {
                this.text = ""
                uniqueKey = key
                // This assignment replaces the empty text set above, so a null className ends up
                // as an empty string.
                text = clsName ?: ""
                left = item.xLeft.toFloat()
                top = item.yTop.toFloat()
                right = item.xRight.toFloat()
                bottom = item.yBottom.toFloat()
            }

            val points = ArrayList<PointF>(10)
            item.matrix.forEach { point ->
                points.add(PointF(point.x.toFloat(), point.y.toFloat()))
            }

            val paintShape = PathShape(
                key,
                item.xLeft.toFloat(), item.yTop.toFloat(), item.xRight.toFloat(), item.yBottom.toFloat(),
                points
            )

            maskShapes.add(bmoji)
            paintPaths.add(paintShape)
        }

        return Pair(maskShapes, paintPaths)
    }

    override fun cropMasks(masks: List<BitmapShape>, enhancedBmp: Bitmap): ArrayList<BitmapShape> {
        val result = arrayListOf<BitmapShape>()

        for (item in masks) {
            val l = item.left.toInt()
            val t = item.top.toInt()
            val r = item.right.toInt()
            val b = item.bottom.toInt()

            val w = r - l
            val h = b - t

            // Boxes with zero or negative width or height are dropped, and the kept items are
            // changed in place. For example, left 10.9 and right 20.2 truncate to 10 and 20,
            // giving a width of 10. A box that reaches outside enhancedBmp makes createBitmap
            // throw.
            if (w > 0 && h > 0) {
                item.bitmap = Bitmap.createBitmap(enhancedBmp, l, t, w, h)
                result.add(item)
            }
        }

        return result
    }


    override fun createMask(enhancedBmpWidth: Int, enhancedBmpHeight: Int, activity: Context, paintPaths: List<PathShape>): File? {
        val maskFileBmp = Bitmap.createBitmap(enhancedBmpWidth, enhancedBmpHeight, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
        }
        // Outline interiors are filled white over a black background, so segmented pixels appear
        // white in the saved JPG.
        Canvas(maskFileBmp).apply {
            drawColor(Color.BLACK)
            paintPaths.forEach { drawPath(it.path, paint) }
        }

        return BitmapFiles.saveBitmapAsJpg(activity, maskFileBmp, "maskFile_" + System.currentTimeMillis())
    }

}
