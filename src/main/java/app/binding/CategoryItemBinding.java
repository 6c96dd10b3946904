package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class CategoryItemBinding extends AbstractCategoryItemBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgCategoryItem, 1);
    sViewsWithIds.put(R.id.txtCategoryItemName, 2);
  }

  public CategoryItemBinding(@NonNull View root, @Nullable e2.b bindingComponent) {
    // The array has three slots: 0 is the root layout, which is not in the map; 1 and 2 hold the
    // image and title.
    this(bindingComponent, root, e2.d_2.M(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CategoryItemBinding(e2.b bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.elrino.glorci.ui.widget.QBImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // K runs last, after the fields and tags are set.
    K();
  }

  @Override
  public final void E() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean I() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void K() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    N();
  }

}
