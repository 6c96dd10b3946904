/*
 * Base binding storing three views, a ConstraintLayout, the adContainer FrameLayout and a divider,
 * which a subclass such as OnboardingNativeBinding finds and passes in; zero observable fields are
 * declared.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractOnboardingNativeBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View divider;

  public AbstractOnboardingNativeBinding(Object _bindingComponent, View _root,
      ConstraintLayout constraintRoot, FrameLayout adContainer, View divider) {
    super(_bindingComponent, _root, 0);
    this.constraintRoot = constraintRoot;
    this.adContainer = adContainer;
    this.divider = divider;
  }
}
