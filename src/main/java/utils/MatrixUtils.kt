package utils

/** A shared buffer for Matrix.getValues on the main thread. */
object MatrixUtils {
    val matrixValues = FloatArray(9)
}
