/*
 * Builds the crop screen binding from an inflated layout. mapBindings gathers nineteen views into
 * slots, the private constructor casts fifteen of them into AbstractCropBinding's fields, and the
 * include in slot 2, when present, is passed to v4.NativeBannerBinding.bind. The root is then
 * tagged with this binding and marked dirty so a rebind is requested; with no variables, that
 * rebind only clears the flag.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class CropBinding extends AbstractCropBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 3 to 18; slots 0, 1 and 2 have no entry here, and slot 0 is the root.
    sViewsWithIds.put(R.id.ctlAppbar, 3);
    sViewsWithIds.put(R.id.imgClose, 4);
    sViewsWithIds.put(R.id.txtTitle, 5);
    sViewsWithIds.put(R.id.cropView, 6);
    sViewsWithIds.put(R.id.ctlContent, 7);
    sViewsWithIds.put(R.id.rgRatio, 8);
    sViewsWithIds.put(R.id.rbCrop11, 9);
    sViewsWithIds.put(R.id.rbCrop45, 10);
    sViewsWithIds.put(R.id.rbCrop916, 11);
    sViewsWithIds.put(R.id.rbCrop169, 12);
    sViewsWithIds.put(R.id.viewBackground, 13);
    sViewsWithIds.put(R.id.imgAdIcon, 14);
    sViewsWithIds.put(R.id.txtEnhance, 15);
    sViewsWithIds.put(R.id.tvGenerateFailed, 16);
    sViewsWithIds.put(R.id.ctlBanner, 17);
    sViewsWithIds.put(R.id.lineBanner, 18);
  }

  public CropBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The 19 is the highest slot index, 18, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  private CropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // flTop takes slot 17, the view with id ctlBanner, and flBottom takes slot 1; a slot holding a
    // different type fails here with ClassCastException.
    super(bindingComponent, root
        , (com.canhub.cropper.CropImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[18]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioGroup) bindings[8]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[13]
        );
    // Mapped views that this binding does not keep a field for.
    ConstraintLayout ctlAppbar = (ConstraintLayout) bindings[3];
    ConstraintLayout ctlContent = (ConstraintLayout) bindings[7];
    // Slots 1 and 0 are not found by id; their tags are cleared here now that mapping is done.
    this.flBottom.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slot 2 stays null when the layout has no such include, so the bind call is skipped.
    Object nativeBanner = bindings[2];
    if (nativeBanner != null) {
      v4.NativeBannerBinding.bind((View) nativeBanner);
    }
    root.setTag(R.id.dataBinding, this);
    // invalidateAll runs last, after all fields and tags are set.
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
    // requestRebind schedules a pass that ends in executeBindings, which sets the flag back to 0.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
