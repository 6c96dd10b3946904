/*
 * Holds the views of a folder row in the fitting photo picker: a cover image, the folder name and
 * its photo count, all inside one ConstraintLayout. The constructor only stores them, and getRoot
 * hands that layout to whatever shows the row.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A folder row of the fitting picker (item_folder). */
public final class FolderViewBinding implements ViewBinding {
  /**
   * Private, so callers reach the row's layout only through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final AppCompatImageView imgPhoto;
  @NonNull public final TextView tvFolderName;
  @NonNull public final TextView tvPhotoCount;

  public FolderViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgPhoto, @NonNull TextView tvFolderName, @NonNull TextView tvPhotoCount) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.tvFolderName = tvFolderName;
    this.tvPhotoCount = tvPhotoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
