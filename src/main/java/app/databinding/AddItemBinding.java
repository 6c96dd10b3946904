/*
 * View binding for the add-photo cell of the fitting picker: the card root, its image, label and
 * content view, each set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** The "add photo" cell of the fitting picker (item_photo_add). */
public final class AddItemBinding implements ViewBinding {
  @NonNull private final CardView rootView;
  @NonNull public final AppCompatImageView imgAddPhoto;
  @NonNull public final TextView tvAddPhoto;
  @NonNull public final View vContent;

  public AddItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgAddPhoto, @NonNull TextView tvAddPhoto, @NonNull View vContent) {
    this.rootView = rootView;
    this.imgAddPhoto = imgAddPhoto;
    this.tvAddPhoto = tvAddPhoto;
    this.vContent = vContent;
  }

  /**
   * Narrows the root to CardView, so callers use card methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
