/*
 * Base for the enhance result binding. It stores the download label, container, ad icon, back
 * image, included child binding, report text, enhance slider and background view as final public
 * fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrino.artimindchatbox.widget.EnhanceView;

public abstract class EnhanceResultBinding extends ViewDataBinding {

  @NonNull
  public final TextView ctlDownloadStandard;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgAdIcon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ButtonBaseBinding includedLayout;

  @NonNull
  public final AppCompatTextView tvReport;

  @NonNull
  public final EnhanceView vEnhanceSlider;

  @NonNull
  public final View viewBackground;

  public EnhanceResultBinding(Object bindingComponent, View root, TextView ctlDownloadStandard, FrameLayout flContainer,
      ImageView imgAdIcon, ImageView imgBack, ButtonBaseBinding includedLayout,
      AppCompatTextView tvReport, EnhanceView vEnhanceSlider, View viewBackground) {
    // Declares one local field, whereas the other base bindings in this package pass zero.
    super(bindingComponent, root, 1);
    this.ctlDownloadStandard = ctlDownloadStandard;
    this.flContainer = flContainer;
    this.imgAdIcon = imgAdIcon;
    this.imgBack = imgBack;
    // Holds the include's binding, and EnhanceBinding forwards invalidation and execution to it.
    this.includedLayout = includedLayout;
    this.tvReport = tvReport;
    this.vEnhanceSlider = vEnhanceSlider;
    this.viewBackground = viewBackground;
  }
}
