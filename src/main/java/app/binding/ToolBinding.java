/*
 * Data binding whose one field wraps the layout included as iclTool. mapBindings fills two slots,
 * the include in slot 1 is bound through ToolGroupBinding.bind and passed to AbstractToolBinding,
 * and the root is then tagged and marked dirty.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class ToolBinding extends AbstractToolBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iclTool, 1);
  }

  public ToolBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // When slot 1 is null, null is passed on as toolView and ToolGroupBinding.bind is not called.
    super(bindingComponent, root, bindings[1] != null ? ToolGroupBinding.bind((View) bindings[1]) : null
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
        // Called from the pass that requestRebind schedules; resetting the flag makes
        // hasPendingBindings report false.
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
    // No variables exist, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
