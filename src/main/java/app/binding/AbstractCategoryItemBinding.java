/*
 * Base binding for a row showing an image and a title, with static inflate helpers that create it
 * from the adapter_tool_item layout through data binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrino.glorci.ui.widget.QBImageView;

public abstract class AbstractCategoryItemBinding extends ViewDataBinding {
  public static final int sDefaultId = 0;

  @NonNull
  public final QBImageView imageView;

  @NonNull
  public final TextView titleView;

  public AbstractCategoryItemBinding(Object _bindingComponent, View _root,
      QBImageView imageView, TextView titleView) {
    // The zero passed up is the count of observable fields; with none declared, no field change
    // can schedule a rebind.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @NonNull
  public static AbstractCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AbstractCategoryItemBinding>inflateInternal(inflater, R.layout.adapter_tool_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AbstractCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false leaves the new view unattached, and the root layout params
    // written in the XML are not applied.
    return inflate(inflater, null, false);
  }
}
