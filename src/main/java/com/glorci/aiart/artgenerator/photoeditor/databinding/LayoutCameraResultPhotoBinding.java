/*
 * Binds the three views of the layout_camera_result_photo panel: an image, plus the Done and Back
 * texts. bind checks each id in order and either builds the binding or throws with the first
 * missing id. inflate inflates the layout and then calls bind, and
 * FragmentImageCaptureBinding.bind uses bind on the included panel.
 */
package com.glorci.aiart.artgenerator.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.glorci.aiart.artgenerator.photoeditor.R;

/** The captured-photo panel of the fitting camera (layout_camera_result_photo). */
public final class LayoutCameraResultPhotoBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView imgContent;
  @NonNull public final TextView txtDone;
  @NonNull public final TextView txtBack;

  public LayoutCameraResultPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgContent, @NonNull TextView txtDone, @NonNull TextView txtBack) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.txtDone = txtDone;
    this.txtBack = txtBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraResultPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards gives the root its layout params from parent, and
    // still returns this layout's root rather than parent.
    View root = inflater.inflate(R.layout.layout_camera_result_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraResultPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception below names exactly the view that was
    // missing.
    missingId: {
      id = R.id.imgContent;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) break missingId;
      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) break missingId;
      id = R.id.txtBack;
      TextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) break missingId;
      // The cast expects the layout's root to be a ConstraintLayout.
      return new LayoutCameraResultPhotoBinding((ConstraintLayout) rootView, imgContent, txtDone, txtBack);
    }
    // Reached only through break missingId. A view with none of these ids fails on imgContent, the
    // first one checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
