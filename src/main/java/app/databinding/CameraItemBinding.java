/*
 * View binding for the camera cell of the picker: the card root, its label and the content view,
 * held as given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** The camera cell of the fitting picker (item_photo_camera). */
public final class CameraItemBinding implements ViewBinding {
  @NonNull private final CardView rootView;
  @NonNull public final TextView tvCamera;
  @NonNull public final View vContent;

  public CameraItemBinding(@NonNull CardView rootView, @NonNull TextView tvCamera, @NonNull View vContent) {
    this.rootView = rootView;
    this.tvCamera = tvCamera;
    this.vContent = vContent;
  }

  /**
   * Narrows the root to CardView, so no cast is needed.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
