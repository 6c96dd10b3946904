/*
 * Verifies that a view has the four children an ad shimmer placeholder needs, then wraps it,
 * keeping only the root as a ShimmerFrameLayout; the children found are not stored. The first
 * missing child ends the search and becomes an exception naming its id.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.glorci.aiart.artgenerator.photoeditor.R;

public final class AdShimmerBinding implements ViewBinding {

  @NonNull
  public final ShimmerFrameLayout rootView;

  public AdShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdShimmerBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the throw below while id still holds the child that was not found.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ln_content;
      LinearLayout lnContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      // This cast runs only after all four children are found, so a root of the wrong type is
      // detected last, as a ClassCastException.
      ShimmerFrameLayout root = (ShimmerFrameLayout) rootView;

      return new AdShimmerBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
