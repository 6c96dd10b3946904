package v4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The frame the expand result screen includes (bound from their layouts, never inflated alone). */
public final class ResultIncludeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ResultIncludeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultIncludeBinding bind(@NonNull View rootView) {
    return new ResultIncludeBinding((FrameLayout) rootView);
  }
}
