/*
 * Binds one settings row so callers reach its icon, title, language text and second image as typed
 * fields instead of looking each up by ID. Either inflate overload inflates the layout and hands
 * the root to bind. bind finds the four children in a fixed order and builds the binding only when
 * all of them are present. The constructor is private, so bind is where every binding is created.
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

/** One row of the settings list (layout_item_setting). */
public final class LayoutItemSettingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView imvIcon;
  @NonNull public final TextView txtTitle;
  @NonNull public final TextView txtLanguage;
  @NonNull public final ImageView imvNext;

  private LayoutItemSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvIcon,
      @NonNull TextView txtTitle, @NonNull TextView txtLanguage, @NonNull ImageView imvNext) {
    this.rootView = rootView;
    this.imvIcon = imvIcon;
    this.txtTitle = txtTitle;
    this.txtLanguage = txtLanguage;
    this.imvNext = imvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, and the root is added
    // afterwards by hand. In that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the labelled block keeps id on the first view not
    // found. The exception message then carries that view's resource name; for a row without
    // txtTitle it names txtTitle.
    missingId: {
      id = R.id.imvIcon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) break missingId;
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) break missingId;
      id = R.id.txtLanguage;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) break missingId;
      id = R.id.imvNext;
      ImageView imvNext = ViewBindings.findChildViewById(rootView, id);
      if (imvNext == null) break missingId;
      return new LayoutItemSettingBinding((LinearLayout) rootView, imvIcon, txtTitle, txtLanguage, imvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
