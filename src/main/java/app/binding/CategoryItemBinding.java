/*
 * Data binding for a category row: mapBindings collects three views into slots, and the private
 * constructor hands the image and title to AbstractCategoryItemBinding, tags the root with this
 * binding and marks it dirty. No variables or observable fields exist, so executeBindings only
 * clears the dirty flag.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class CategoryItemBinding extends AbstractCategoryItemBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set, so hasPendingBindings reports true from construction until the
   * first executeBindings.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 becomes imageView and slot 2 titleView; slot 0, the root, has no id entry here.
    sViewsWithIds.put(R.id.imgCategoryItem, 1);
    sViewsWithIds.put(R.id.txtCategoryItemName, 2);
  }

  public CategoryItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.elrino.glorci.ui.widget.QBImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registering the binding under R.id.dataBinding lets DataBindingUtil.getBinding return it for
    // this root.
    root.setTag(R.id.dataBinding, this);
    // invalidateAll runs last, after the fields and tags are set.
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
