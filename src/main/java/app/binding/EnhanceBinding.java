/*
 * Binds the enhance result screen. mapBindings fills a 14-slot array, and the private constructor
 * passes the kept views and the included fail layout to the base, binds an optional native banner,
 * then invalidates. The include is a child binding, so invalidation, pending checks and execution
 * are forwarded to it after this binding's own flag is handled.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.artimindchatbox.widget.EnhanceView;
import com.glorci.aiart.artgenerator.photoeditor.R;


public final class EnhanceBinding extends EnhanceResultBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // Slot 1 holds an include of layout_enhance_generated_fail, whose binding goes to slot 4 and
    // becomes includedLayout.
    sIncludes.setIncludes(1, new String[] {"layout_enhance_generated_fail"}, new int[] {4}, new int[] {R.layout.layout_enhance_generated_fail});
    sViewsWithIds = new SparseIntArray();
    // The ids listed here fill slots 5 to 13. Slots 0 to 3 are found by mapBindings through view
    // tags instead.
    sViewsWithIds.put(R.id.ctlAppbar, 5);
    sViewsWithIds.put(R.id.imgBack, 6);
    sViewsWithIds.put(R.id.textView7, 7);
    sViewsWithIds.put(R.id.vEnhanceSlider, 8);
    sViewsWithIds.put(R.id.tvReport, 9);
    sViewsWithIds.put(R.id.ctlDownload, 10);
    sViewsWithIds.put(R.id.viewBackground, 11);
    sViewsWithIds.put(R.id.imgAdIcon, 12);
    sViewsWithIds.put(R.id.ctlDownloadStandard, 13);
  }

  public EnhanceBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  // The layout's views are mapped once and handed in here.
  private EnhanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: slot 13 becomes
    // ctlDownloadStandard, slot 2 becomes flContainer and slot 4 becomes the included binding.
    super(bindingComponent, root, (TextView) bindings[13], (FrameLayout) bindings[2], (ImageView) bindings[12], (ImageView) bindings[6], (ButtonBaseBinding) bindings[4], (AppCompatTextView) bindings[9], (EnhanceView) bindings[8], (View) bindings[11]);
    // Slots 5, 10 and 7 are read into locals only, and the base keeps no field for them.
    LinearLayout ctlAppbar = (LinearLayout) bindings[5];
    ConstraintLayout ctlDownload = (ConstraintLayout) bindings[10];
    TextView textView7 = (TextView) bindings[7];
    this.flContainer.setTag(null);
    // The include may be absent here, so it is made a contained binding only if it exists.
    if (this.includedLayout != null) {
      this.setContainedBinding(this.includedLayout);
    }
    LinearLayout adLayout = (LinearLayout) bindings[0];
    adLayout.setTag(null);
    ConstraintLayout adLayout1 = (ConstraintLayout) bindings[1];
    adLayout1.setTag(null);
    // Slot 3 is not listed in sViewsWithIds. It is bound as a native banner only when present.
    Object object = (View) bindings[3];
    if (object != null) {
      v4.NativeBannerBinding.bind((View) object);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
    // Runs the include's pending bindings after clearing this binding's flag, so the child views
    // update in the same pass.
    executeBindingsOn(includedLayout);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding also counts as pending when the include still has work, even if this binding is
    // clean.
    if (includedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This binding uses flag 2, and the include's invalidateAll() runs before requestRebind().
      mDirtyFlags = 2L;
    }
    includedLayout.invalidateAll();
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
