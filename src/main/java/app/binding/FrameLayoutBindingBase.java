package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Base for bindings whose layout wraps a FrameLayout named flContainer. It passes 0 to the super
 * constructor.
 */
public abstract class FrameLayoutBindingBase extends e2.d_2 {
  @NonNull
  public final FrameLayout flContainer;

  public FrameLayoutBindingBase(Object bindingComponent, View root, FrameLayout flContainer) {
    super(root, 0, bindingComponent);
    this.flContainer = flContainer;
  }
}
