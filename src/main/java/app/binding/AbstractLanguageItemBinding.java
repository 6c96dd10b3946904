/*
 * Base binding for a language row holding a flag image, a title and a checkbox image, each stored
 * as received and never reassigned.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class AbstractLanguageItemBinding extends ViewDataBinding {
  public static final int sDefaultId = 0;

  @NonNull
  public final AppCompatImageView checkboxView;

  @NonNull
  public final AppCompatImageView flagView;

  @NonNull
  public final TextView titleView;

  /**
   * LanguageItemBinding fills checkboxView from slot 3 and flagView from slot 1, so argument order
   * here differs from slot order.
   */
  public AbstractLanguageItemBinding(Object _bindingComponent, View _root,
      AppCompatImageView checkboxView, AppCompatImageView flagView, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.checkboxView = checkboxView;
    this.flagView = flagView;
    this.titleView = titleView;
  }
}
