package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Base for bindings whose layout wraps a FrameLayout container. It passes 0 to the super
 * constructor.
 */
public abstract class ContainerBindingBase extends e2.d_2 {
  @NonNull
  public final FrameLayout container;

  public ContainerBindingBase(Object bindingComponent, View root, FrameLayout container) {
    super(root, 0, bindingComponent);
    this.container = container;
  }
}
