/*
 * Base binding that keeps one FrameLayout as flContainer and passes zero local fields, so nothing
 * is observed for changes.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class FrameLayoutBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  public FrameLayoutBindingBase(Object bindingComponent, View root, FrameLayout flContainer) {
    super(bindingComponent, root, 0);
    this.flContainer = flContainer;
  }
}
