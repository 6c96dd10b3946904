/*
 * Binds the same eight-slot onboarding ad layout onto ContainerBindingBase, so the slot 1
 * FrameLayout becomes container. The constructor binds the optional shimmer views as native ad
 * views, clears view tags, registers itself on the root and invalidates. executeBindings only
 * resets the dirty flag because there are no variables or observed fields.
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


public final class OnboardingAdBindingR extends ContainerBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here are the array indexes that mapBindings fills. Slots 0 and 1 are
    // located by view tags, so they do not appear in this table.
    sViewsWithIds.put(R.id.shimmer_container_native, 2);
    sViewsWithIds.put(R.id.shimmer, 3);
    sViewsWithIds.put(R.id.cardView, 4);
    sViewsWithIds.put(R.id.img_ob, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.btnNextOnboarding, 7);
  }

  public OnboardingAdBindingR(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // The layout's views are mapped once and handed in here.
  private OnboardingAdBindingR(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slot 1 is cast to FrameLayout here, so a different view type at that tag throws
    // ClassCastException during construction.
    super(bindingComponent, root, (FrameLayout) bindings[1]);
    VslOnboardingNextButton btnNextOnboarding = (VslOnboardingNextButton) bindings[7];
    CardView cardView = (CardView) bindings[4];
    AppCompatImageView imgOb = (AppCompatImageView) bindings[5];
    // Each shimmer slot may be null, so NativeAdBinding.bind runs only for the views that exist.
    Object object1 = (View) bindings[3];
    if (object1 != null) {
      NativeAdBinding.bind(((View) object1));
    }
    Object object2 = (View) bindings[2];
    if (object2 != null) {
      NativeAdBinding.bind(((View) object2));
    }
    TextView tvTitle = (TextView) bindings[6];
    ConstraintLayout adLayout2 = (ConstraintLayout) bindings[0];
    adLayout2.setTag(null);
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    // Takes the same lock as hasPendingBindings() and invalidateAll().
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Flag 1 marks the single pending rebind, and hasPendingBindings reports true until
      // executeBindings resets the flag to 0.
      mDirtyFlags = 1L;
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
