package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Base for layouts whose only kept view is a single FrameLayout ad container.
 */
public abstract class AbstractAdContainerBinding extends e2.d_2 {

  @NonNull
  public final FrameLayout adContainer;

  public AbstractAdContainerBinding(Object _bindingComponent, View _root,
      FrameLayout adContainer) {
    super(_root, 0 , _bindingComponent);
    this.adContainer = adContainer;
  }
}
