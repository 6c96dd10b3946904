/*
 * View binding over a ConstraintLayout root that holds two image views. It does no lookups itself
 * and only stores the views it is given.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imgIcon;

  /** The language toolbar's back button (hidden unless a screen shows it). */
  @NonNull
  public final AppCompatImageView btnLeft;

  public ImageItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView imgIcon, @NonNull AppCompatImageView btnLeft) {
    this.rootLayout = rootLayout;
    this.imgIcon = imgIcon;
    this.btnLeft = btnLeft;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored ConstraintLayout as the binding's root.
    return rootLayout;
  }
}
