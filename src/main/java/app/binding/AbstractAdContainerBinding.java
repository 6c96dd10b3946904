/*
 * Base binding that keeps one FrameLayout, adContainer, beside its root view, and tells
 * ViewDataBinding it observes zero fields, so nothing it holds can trigger a rebind.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class AbstractAdContainerBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout adContainer;

  public AbstractAdContainerBinding(Object _bindingComponent, View _root,
      FrameLayout adContainer) {
    super(_bindingComponent, _root, 0);
    this.adContainer = adContainer;
  }
}
