/*
 * A closed polygon shape: the full constructor copies the edges into both the Shape fields and
 * bounds, then builds path from the point list.
 */
package app.ui.shape

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

class PathShape : Shape {
    val path = Path()
    val bounds = RectF()

    constructor()

    constructor(uniqueKey: String, left: Float, top: Float, right: Float, bottom: Float, pathPointList: ArrayList<PointF>) {
        this.uniqueKey = uniqueKey
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom

        this.bounds.left = left
        this.bounds.top = top
        this.bounds.right = right
        this.bounds.bottom = bottom

        path.reset()
        // The first point starts the path and each later one adds a straight edge; an empty list
        // leaves the path empty.
        pathPointList.forEachIndexed { index, pointF ->
            if (index == 0) {
                path.moveTo(pointF.x, pointF.y)
            } else {
                path.lineTo(pointF.x, pointF.y)
            }
        }
        path.close()
    }
}
