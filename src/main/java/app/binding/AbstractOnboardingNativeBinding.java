package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root layout, ad container and divider; the subclass passes all three in directly.
 */
public abstract class AbstractOnboardingNativeBinding extends e2.d_2 {

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View divider;

  public AbstractOnboardingNativeBinding(Object _bindingComponent, View _root,
      ConstraintLayout constraintRoot, FrameLayout adContainer, View divider) {
    super(_root, 0 , _bindingComponent);
    this.constraintRoot = constraintRoot;
    this.adContainer = adContainer;
    this.divider = divider;
  }
}
