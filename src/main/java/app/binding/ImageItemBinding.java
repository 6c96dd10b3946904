package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import q3.a_2;

/**
 * Holds a layout whose root is a ConstraintLayout with a single icon view. getRoot returns that
 * layout.
 */
public final class ImageItemBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imgIcon;

  public ImageItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView imgIcon) {
    this.rootLayout = rootLayout;
    this.imgIcon = imgIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
