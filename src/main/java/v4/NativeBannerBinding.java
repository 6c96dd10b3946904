package v4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The native banner frame that the enhance screens hold (bound from their layouts, never inflated alone). */
public final class NativeBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private NativeBannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBannerBinding bind(@NonNull View rootView) {
    return new NativeBannerBinding((FrameLayout) rootView);
  }
}
