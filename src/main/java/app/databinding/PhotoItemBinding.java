/*
 * Holds the views of one photo cell in the fitting picker: the image, rbSelect, viewSelected and a
 * sample label, all inside one ConstraintLayout that getRoot returns. The constructor only stores
 * what it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A photo cell of the fitting picker (item_photo). */
public final class PhotoItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final AppCompatImageView imgPhoto;
  /**
   * Typed as a plain View, so callers can only change what every view has, such as visibility or
   * selected state.
   */
  @NonNull public final View rbSelect;
  @NonNull public final TextView tvSample;
  @NonNull public final View viewSelected;

  public PhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgPhoto, @NonNull View rbSelect, @NonNull TextView tvSample, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.rbSelect = rbSelect;
    this.tvSample = tvSample;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
