/*
 * Base binding that keeps the layout's FrameLayout container in a final field and observes no
 * local fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class ContainerBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public ContainerBindingBase(Object bindingComponent, View root, FrameLayout container) {
    super(bindingComponent, root, 0);
    this.container = container;
  }
}
