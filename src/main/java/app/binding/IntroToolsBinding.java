/*
 * Abstract data binding for the intro-tools screen: the toolbar and title texts, description, back
 * and expand images, the action button with its image and label, and the slider, each handed in by
 * the generated subclass that inflates the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.elrino.glorci.ui.widget.SliderView;

/** The intro-tools screen (activity_enhance_intro), under the field names IntroToolsActivity reads. */
public abstract class IntroToolsBinding extends ViewDataBinding {
  /**
   * btnAction is a LinearLayout, not a Button, so click handling is set on the container.
   */
  @NonNull public final LinearLayout btnAction;
  @NonNull public final AppCompatImageView imgAction;
  @NonNull public final ImageView imgBack;
  @NonNull public final ImageView imgExpandTutorial;
  @NonNull public final TextView tvAction;
  @NonNull public final TextView tvToolbarTitle;
  @NonNull public final TextView tvDescription;
  @NonNull public final TextView tvTitle;
  /**
   * The custom slider view from the app's widget package.
   */
  @NonNull public final SliderView vEnhanceSlider;

  public IntroToolsBinding(Object _bindingComponent, View _root, LinearLayout btnAction,
      AppCompatImageView imgAction, ImageView imgBack, ImageView imgExpandTutorial, TextView tvAction,
      TextView tvToolbarTitle, TextView tvDescription, TextView tvTitle, SliderView vEnhanceSlider) {
    // Zero tracked observable fields, so no view here refreshes from data on its own.
    super(_bindingComponent, _root, 0);
    this.btnAction = btnAction;
    this.imgAction = imgAction;
    this.imgBack = imgBack;
    this.imgExpandTutorial = imgExpandTutorial;
    this.tvAction = tvAction;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vEnhanceSlider = vEnhanceSlider;
  }
}
