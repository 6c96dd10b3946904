package app.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.glorci.ui.widget.EraseView;
import com.glorci.aiart.artgenerator.photoeditor.R;


/**
 * Binds the remove-object screen, which has two included layouts in slots 1 and 2.
 */
public final class RemoveObjBinding extends RemoveObjBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * -1 sets every bit, so the binding starts with pending changes.
   */
  public long mDirtyFlags = -1L;

  static {
    // 18 slots. The included layouts go in slots 1 and 2, matched by position with their layout
    // ids and names.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, new String[] {"layout_load_failed_segment_obj", "layout_remove_obj_not_detect_obj"}, new int[] {1, 2}, new int[] {R.layout.layout_load_failed_segment_obj, R.layout.layout_remove_obj_not_detect_obj});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgBack, 3);
    sViewsWithIds.put(R.id.txtTitle, 4);
    sViewsWithIds.put(R.id.txtSave, 5);
    sViewsWithIds.put(R.id.vBody, 6);
    sViewsWithIds.put(R.id.flRemoveView, 7);
    sViewsWithIds.put(R.id.vRemoveObj, 8);
    sViewsWithIds.put(R.id.vBeforeAfter, 9);
    sViewsWithIds.put(R.id.tvReport, 10);
    sViewsWithIds.put(R.id.txtSelectObject, 11);
    sViewsWithIds.put(R.id.rvObjDetected, 12);
    sViewsWithIds.put(R.id.btnRemoveObject, 13);
    sViewsWithIds.put(R.id.viewShadow, 14);
    sViewsWithIds.put(R.id.viewDisableRemove, 15);
    sViewsWithIds.put(R.id.tvGenerateFailed, 16);
    sViewsWithIds.put(R.id.tvGenFailed, 17);
  }

  public RemoveObjBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 18 is one more than the highest slot, 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  // The layout's views are mapped once and handed in here.
  private RemoveObjBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatButton) bindings[13], (FrameLayout) bindings[7], (ImageView) bindings[3], (DetectFailBinding2) bindings[1], (DetectFailBinding) bindings[2], (RecyclerView) bindings[12], (TextView) bindings[17], (AppCompatTextView) bindings[10], (TextView) bindings[5], (TextView) bindings[4], (View) bindings[9], (View) bindings[6], (EraseView) bindings[8], (View) bindings[15], (View) bindings[14]);
    TextView tvGenerateFailed = (TextView) bindings[16];
    TextView txtSelectObject = (TextView) bindings[11];
    // The included bindings may be absent here, so each one is made a contained binding only if it
    // exists.
    if (this.failLayout != null) {
      this.setContainedBinding(this.failLayout);
    }
    if (this.previewLayout != null) {
      this.setContainedBinding(this.previewLayout);
    }
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
    // From here on both included bindings must be non-null, or these calls throw
    // NullPointerException.
    failLayout.executePendingBindings();
    previewLayout.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included layout counts as pending work here.
    if (failLayout.hasPendingBindings()) {
      return true;
    }
    if (previewLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This binding uses flag 4, not 1, and invalidateAll() is passed down to both included bindings before
      // requestRebind().
      mDirtyFlags = 4L;
    }
    failLayout.invalidateAll();
    previewLayout.invalidateAll();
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
