/*
 * Data binding base for an onboarding page, exposing the frame its native ad goes in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Onboarding page with a native ad frame (fragment_onboarding_4). */
public abstract class AbstractOnboardingNextBinding extends ViewDataBinding {
  @NonNull public final FrameLayout rlNativeAd;

  public AbstractOnboardingNextBinding(Object _bindingComponent, View _root, FrameLayout rlNativeAd) {
    // Zero tracked observable fields: nothing in this binding updates on its own.
    super(_bindingComponent, _root, 0);
    this.rlNativeAd = rlNativeAd;
  }
}
