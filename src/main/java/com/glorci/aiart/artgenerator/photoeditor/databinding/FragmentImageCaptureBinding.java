/*
 * Holds direct references to the views of fragment_image_capture: a camera preview, cancel,
 * capture and lens-switch controls, a camera container, and a nested result panel bound through
 * LayoutCameraResultPhotoBinding. inflate builds the view tree and hands it to bind. bind looks up
 * each id in turn and constructs the binding only when all are found. The root must be a
 * ConstraintLayout, because bind casts it without checking.
 */
package com.glorci.aiart.artgenerator.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.glorci.aiart.artgenerator.photoeditor.R;

/** The fitting camera screen (fragment_image_capture). */
public final class FragmentImageCaptureBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final PreviewView viewFinder;
  @NonNull public final TextView tvCancel;
  @NonNull public final ImageView btnCapture;
  @NonNull public final ImageView btnSwitchLen;
  @NonNull public final ConstraintLayout cslCamera;
  /**
   * This is a binding for the included result panel rather than a view, so its children are
   * reached as layoutCameraResultPhoto.imgContent and so on.
   */
  @NonNull public final LayoutCameraResultPhotoBinding layoutCameraResultPhoto;

  public FragmentImageCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView viewFinder, @NonNull TextView tvCancel, @NonNull ImageView btnCapture, @NonNull ImageView btnSwitchLen, @NonNull ConstraintLayout cslCamera, @NonNull LayoutCameraResultPhotoBinding layoutCameraResultPhoto) {
    this.rootView = rootView;
    this.viewFinder = viewFinder;
    this.tvCancel = tvCancel;
    this.btnCapture = btnCapture;
    this.btnSwitchLen = btnSwitchLen;
    this.cslCamera = cslCamera;
    this.layoutCameraResultPhoto = layoutCameraResultPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so it takes its layout params from parent; it is
    // added to parent, if at all, by the next step.
    View root = inflater.inflate(R.layout.fragment_image_capture, parent, false);
    if (attachToParent) {
      // parent is nullable, so passing true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a failed check breaks out of this labelled block with id
    // naming the view that was missing.
    missingId: {
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) break missingId;
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) break missingId;
      id = R.id.btnCapture;
      ImageView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) break missingId;
      id = R.id.btnSwitchLen;
      ImageView btnSwitchLen = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchLen == null) break missingId;
      id = R.id.cslCamera;
      ConstraintLayout cslCamera = ViewBindings.findChildViewById(rootView, id);
      if (cslCamera == null) break missingId;
      id = R.id.layoutCameraResultPhoto;
      View layoutCameraResultPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraResultPhotoView == null) break missingId;
      // The included panel's root goes through that binding's own bind, which checks the panel's
      // three views the same way.
      LayoutCameraResultPhotoBinding layoutCameraResultPhoto = LayoutCameraResultPhotoBinding.bind(layoutCameraResultPhotoView);
      return new FragmentImageCaptureBinding((ConstraintLayout) rootView, viewFinder, tvCancel, btnCapture, btnSwitchLen, cslCamera, layoutCameraResultPhoto);
    }
    // getResourceName gives a name of the form package:id/entry for the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
