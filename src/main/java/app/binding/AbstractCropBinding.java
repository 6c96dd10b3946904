/*
 * Base binding for a crop screen that holds the crop view, four ratio radio buttons and their
 * group, two frames, and the title, status, icon and background views. Its constructor only stores
 * what it is given; CropBinding locates each view in the inflated layout and passes it in, and
 * every field is final once the constructor returns.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.canhub.cropper.CropImageView;

public abstract class AbstractCropBinding extends ViewDataBinding {

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView imgAdIcon;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final View lineBanner;

  @NonNull
  public final RadioButton rbCrop11;

  @NonNull
  public final RadioButton rbCrop169;

  @NonNull
  public final RadioButton rbCrop45;

  @NonNull
  public final RadioButton rbCrop916;

  @NonNull
  public final RadioGroup rgRatio;

  @NonNull
  public final TextView tvGenerateFailed;

  @NonNull
  public final TextView txtEnhance;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewBackground;

  /**
   * Arguments follow the field order, not the layout slot order, so CropBinding's super call has
   * to be edited alongside any change here.
   */
  public AbstractCropBinding(Object _bindingComponent, View _root, CropImageView cropView,
      FrameLayout flTop, FrameLayout flBottom, ImageView imgAdIcon, ImageView imgClose,
      View lineBanner, RadioButton rbCrop11, RadioButton rbCrop169, RadioButton rbCrop45,
      RadioButton rbCrop916, RadioGroup rgRatio, TextView tvGenerateFailed, TextView txtEnhance,
      TextView txtTitle, View viewBackground) {
    // Zero observable fields are declared, which is why the subclass never reacts to field
    // changes.
    super(_bindingComponent, _root, 0);
    this.cropView = cropView;
    this.flTop = flTop;
    this.flBottom = flBottom;
    this.imgAdIcon = imgAdIcon;
    this.imgClose = imgClose;
    this.lineBanner = lineBanner;
    this.rbCrop11 = rbCrop11;
    this.rbCrop169 = rbCrop169;
    this.rbCrop45 = rbCrop45;
    this.rbCrop916 = rbCrop916;
    this.rgRatio = rgRatio;
    this.tvGenerateFailed = tvGenerateFailed;
    this.txtEnhance = txtEnhance;
    this.txtTitle = txtTitle;
    this.viewBackground = viewBackground;
  }
}
