package app.config4

import com.glorci.aiart.artgenerator.photoeditor.R

/** The attributes RoundedCornerImageView reads: index 0 is the corner radius. */
object FittingStyleable {
    val attrs: IntArray = R.styleable.RoundedCornerImageView
}
