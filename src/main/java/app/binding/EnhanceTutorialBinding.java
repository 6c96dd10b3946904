/*
 * Data binding for an enhance tutorial screen built on IntroToolsBinding. mapBindings fills twelve
 * slots, eleven by id, and the private constructor passes nine of those views to the base
 * constructor, then tags the root with this binding and requests a rebind. The dirty-flag methods
 * make up the whole update cycle, since no variables or observed fields exist.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class EnhanceTutorialBinding extends IntroToolsBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Every view except the root is found by id; slot 0, the root, is the only one without an
    // entry.
    sViewsWithIds.put(R.id.ctlAppbar, 1);
    sViewsWithIds.put(R.id.imgBack, 2);
    sViewsWithIds.put(R.id.tvTitleToolbar, 3);
    sViewsWithIds.put(R.id.cvPreview, 4);
    sViewsWithIds.put(R.id.vEnhanceSlider, 5);
    sViewsWithIds.put(R.id.imgExpandTutorial, 6);
    sViewsWithIds.put(R.id.txtTitle, 7);
    sViewsWithIds.put(R.id.txtDescription, 8);
    sViewsWithIds.put(R.id.btnAction, 9);
    sViewsWithIds.put(R.id.imgActionIcon, 10);
    sViewsWithIds.put(R.id.tvAction, 11);
  }

  public EnhanceTutorialBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private EnhanceTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are in the base constructor's order, not slot order: button layout 9, icon 10,
    // back 2, expand 6, then texts 11, 3, 8, 7 and the slider 5.
    super(bindingComponent, root
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (com.elrino.glorci.ui.widget.SliderView) bindings[5]
        );
    // Mapped views that this binding does not keep a field for.
    ConstraintLayout ctlAppbar = (ConstraintLayout) bindings[1];
    CardView cvPreview = (CardView) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs last so the binding is fully built before requestRebind can schedule executeBindings.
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
    // No variable ids are accepted, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
