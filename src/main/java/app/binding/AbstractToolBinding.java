/*
 * Base binding whose one field wraps an included layout as a ToolGroupBinding, with static inflate
 * helpers for the bottom_sheet_home_tool layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class AbstractToolBinding extends ViewDataBinding {
  public static final int sDefaultId = 0;

  @NonNull
  public final ToolGroupBinding toolView;

  public AbstractToolBinding(Object _bindingComponent, View _root,
      ToolGroupBinding toolView) {
    super(_bindingComponent, _root, 0);
    this.toolView = toolView;
  }

  @NonNull
  public static AbstractToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; either way the binding for the
    // inflated layout is returned, built with the default data binding component.
    return ViewDataBinding.<AbstractToolBinding>inflateInternal(inflater, R.layout.bottom_sheet_home_tool, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AbstractToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent and no attach.
    return inflate(inflater, null, false);
  }
}
