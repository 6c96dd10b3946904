/*
 * Data binding for an onboarding next page. mapBindings fills eight slots; prepareViews casts
 * them, passes both shimmer includes to NativeAdBinding.bind, which throws if either lacks a
 * required child, and returns the slot 1 frame, the one view the AbstractOnboardingNextBinding
 * constructor takes. The constructor then clears tags, registers the binding on the root and
 * requests a rebind.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton;
import com.glorci.aiart.artgenerator.photoeditor.R;

public final class OnboardingNextBinding extends AbstractOnboardingNextBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1, the frame handed to the base class, has no id entry here and is reached by its tag;
    // slot 0 is the root.
    sViewsWithIds.put(R.id.shimmer_container_native, 2);
    sViewsWithIds.put(R.id.shimmer, 3);
    sViewsWithIds.put(R.id.cardView, 4);
    sViewsWithIds.put(R.id.img_ob, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.btnNextOnboarding, 7);
  }

  public OnboardingNextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private OnboardingNextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // prepareViews runs as the super argument, so every cast and include check happens before the
    // base constructor.
    super(bindingComponent, root, prepareViews(bindings));
    ((ConstraintLayout) bindings[0]).setTag(null);
    // rlNativeAd is a field inherited from AbstractOnboardingNextBinding.
    this.rlNativeAd.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidateAll runs last, after every field and tag is set.
    invalidateAll();
  }

  // Checks the mapped views and binds the included shimmer layouts before the base binding is built.
  private static FrameLayout prepareViews(Object[] bindings) {
    // Each cast checks a slot's type; a mismatch throws ClassCastException before the base class
    // is built.
    VslOnboardingNextButton btnNextOnboarding = (VslOnboardingNextButton) bindings[7];
    CardView cardView = (CardView) bindings[4];
    AppCompatImageView imgOb = (AppCompatImageView) bindings[5];
    FrameLayout rlNativeAd = (FrameLayout) bindings[1];
    Object shimmer = bindings[3];
    if (shimmer != null) {
      // The returned NativeAdBinding is discarded; the call matters only for the exception it
      // throws when a child is missing.
      NativeAdBinding.bind((View) shimmer);
    }
    Object shimmerContainerNative = bindings[2];
    if (shimmerContainerNative != null) {
      NativeAdBinding.bind((View) shimmerContainerNative);
    }
    TextView tvTitle = (TextView) bindings[6];
    // Only this frame reaches the base constructor; the other views are held as locals.
    return rlNativeAd;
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
