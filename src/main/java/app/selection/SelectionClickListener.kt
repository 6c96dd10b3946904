package app.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import photopicker.PhotoAdapter

/**
 * The position is fixed when the listener is created and is used unchanged on every click.
 */
class SelectionClickListener(
    private val position: Int,
    adapter: PhotoAdapter
) : View.OnClickListener {

    // Tham chiếu đến Adapter
    private val adapter: RecyclerView.Adapter<*> = adapter

    override fun onClick(view: View) {
        // Ép kiểu Adapter về đúng kiểu cần xử lý
        when (adapter) {
            is PhotoAdapter -> {
                // Lưu vị trí cũ
                val previousPosition = adapter.selectedPosition

                // Nếu người dùng không chọn lại cùng 1 ảnh
                if (position != previousPosition) {

                    // A. Vẽ lại ô CŨ về trạng thái không được chọn
                    adapter.notifyItemChanged(previousPosition)

                    // B. Cập nhật vị trí MỚI và vẽ lại ô đó
                    adapter.selectedPosition = position
                    // Both the old and the new cell are redrawn, so the previous one shows as
                    // unselected. Clicking the already selected photo changes nothing.
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }
}
