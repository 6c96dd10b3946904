package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AbstractToolBinding extends e2.d_2 {
  public static final int sDefaultId = 0;

  @NonNull
  public final ToolGroupBinding toolView;

  /**
   * ToolBinding passes null here when its slot 1 is empty.
   */
  public AbstractToolBinding(Object _bindingComponent, View _root,
      ToolGroupBinding toolView) {
    super(_root, 0 , _bindingComponent);
    this.toolView = toolView;
  }
}
