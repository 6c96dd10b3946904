/*
 * Input for an outpainting job: an optional source file, a required destination, prompts and one
 * scale per side. maxSize defaults to 1024 and negativePrompt to null.
 */
package model

import java.io.File

data class AiOutPaintingRequest(
    val fileSource: File?,
    val fileDestination: File,
    val prompt: String?,
    val negativePrompt: String? = null,
    val leftScale: Float,
    val rightScale: Float,
    val upScale : Float,
    val downScale: Float,
    val maxSize: Int = 1024
){
    override fun toString(): String {
        return "AiOutPaintingRequest(fileSource=$fileSource, fileDestination=$fileDestination, prompt=$prompt, negativePrompt=$negativePrompt, leftScale=$leftScale, rightScale=$rightScale, upScale=$upScale, downScale=$downScale, maxSize=$maxSize)"
    }
}
