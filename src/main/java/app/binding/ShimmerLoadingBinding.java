/*
 * Data binding for a loading screen built on FrameTextBinding. The view constructor maps five
 * slots; prepareViews checks their types, runs checkShimmerViews on the included shimmer layout
 * when present and returns the slot 1 frame, which goes to the base constructor along with the
 * slot 4 loading text. Afterwards tags are cleared, the binding is registered on its root and a
 * rebind is requested.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.glorci.aiart.artgenerator.photoeditor.R;

public final class ShimmerLoadingBinding extends FrameTextBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is the include, 3 the Lottie view and 4 the loading text; slot 1, the frame, is not
    // mapped by id.
    sViewsWithIds.put(R.id.includeShimmer, 2);
    sViewsWithIds.put(R.id.lottieAnimationView, 3);
    sViewsWithIds.put(R.id.tvLoading, 4);
  }

  public ShimmerLoadingBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ShimmerLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // prepareViews runs first as an argument, so a missing shimmer child throws before the base
    // constructor sees any view.
    super(bindingComponent, root, prepareViews(bindings), (TextView) bindings[4]);
    // frameContainer is inherited from FrameTextBinding.
    this.frameContainer.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Checks the mapped views and the included shimmer layout before the base binding is built.
  private static FrameLayout prepareViews(Object[] bindings) {
    FrameLayout flViewAds = (FrameLayout) bindings[1];
    Object includeShimmer = bindings[2];
    // When slot 2 is null the include is not checked at all.
    if (includeShimmer != null) {
      checkShimmerViews((View) includeShimmer);
    }
    // Cast only for its type check; a slot 3 view that is not a LottieAnimationView throws
    // ClassCastException.
    LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[3];
    return flViewAds;
  }

  // Throws when a required child of the included shimmer layout is missing.
  private static void checkShimmerViews(View shimmerView) {
    int id;
    // Breaking out of this block leaves id on the first of adBody, adCallToAction, adHeadline and
    // txtAd that was not found.
    missingId: {
      id = R.id.adBody;
      TextView adBody = (TextView) ViewBindings.findChildViewById(shimmerView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adCallToAction;
      AppCompatButton adCallToAction = (AppCompatButton) ViewBindings.findChildViewById(shimmerView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(shimmerView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // The include's root must be a ShimmerFrameLayout; this cast runs before the txtAd lookup.
      ShimmerFrameLayout shimmerRoot = (ShimmerFrameLayout) shimmerView;

      id = R.id.txtAd;
      TextView txtAd = (TextView) ViewBindings.findChildViewById(shimmerView, id);
      if (txtAd == null) {
        break missingId;
      }

      // Reached only when all four children exist; returning skips the throw below.
      return;
    }
    String missingId = shimmerView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
