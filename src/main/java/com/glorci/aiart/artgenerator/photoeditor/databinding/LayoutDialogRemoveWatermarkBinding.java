/*
 * Binds the seven named views of layout_dialog_remove_watermark: a close icon, title and message
 * texts, a negative text, and a positive row holding an ad-reward icon and its text. The
 * constructor is private, so instances come only from bind, called either directly on an existing
 * view or through the inflate overloads, which inflate the layout and then bind it. bind looks up
 * each id in order, stops at the first one missing and throws with that id's resource name.
 */
package com.glorci.aiart.artgenerator.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.glorci.aiart.artgenerator.photoeditor.R;

/** The remove-watermark dialog (layout_dialog_remove_watermark). */
public final class LayoutDialogRemoveWatermarkBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView imgClose;
  @NonNull public final TextView txtTitle;
  @NonNull public final TextView txtMessage;
  @NonNull public final TextView txtNegative;
  @NonNull public final LinearLayout llPositive;
  @NonNull public final ImageView imgAdReward;
  @NonNull public final TextView txtPositive;

  /**
   * Private, unlike the camera bindings' public constructors, so a binding can only be built from
   * views that bind has found.
   */
  private LayoutDialogRemoveWatermarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView txtTitle, @NonNull TextView txtMessage, @NonNull TextView txtNegative,
      @NonNull LinearLayout llPositive, @NonNull ImageView imgAdReward, @NonNull TextView txtPositive) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.txtTitle = txtTitle;
    this.txtMessage = txtMessage;
    this.txtNegative = txtNegative;
    this.llPositive = llPositive;
    this.imgAdReward = imgAdReward;
    this.txtPositive = txtPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRemoveWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRemoveWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_remove_watermark, parent, false);
    // Passing true with a null parent throws at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRemoveWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the missing view. For
    // example, a layout without txtNegative breaks after the close icon, title and message were
    // found, and the exception reports txtNegative.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) break missingId;
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) break missingId;
      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) break missingId;
      id = R.id.txtNegative;
      TextView txtNegative = ViewBindings.findChildViewById(rootView, id);
      if (txtNegative == null) break missingId;
      id = R.id.llPositive;
      LinearLayout llPositive = ViewBindings.findChildViewById(rootView, id);
      if (llPositive == null) break missingId;
      id = R.id.imgAdReward;
      ImageView imgAdReward = ViewBindings.findChildViewById(rootView, id);
      if (imgAdReward == null) break missingId;
      id = R.id.txtPositive;
      TextView txtPositive = ViewBindings.findChildViewById(rootView, id);
      if (txtPositive == null) break missingId;
      // The root is cast to LinearLayout, the same type as the rootView field.
      return new LayoutDialogRemoveWatermarkBinding((LinearLayout) rootView, imgClose, txtTitle, txtMessage,
          txtNegative, llPositive, imgAdReward, txtPositive);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
