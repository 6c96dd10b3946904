package app.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a per-position group title to a RecyclerView adapter of any ViewHolder type.
 */
abstract class SectionAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    /**
     * Trả về tiêu đề nhóm tại vị trí position
     */
    abstract fun getSectionTitle(position: Int): String
}
