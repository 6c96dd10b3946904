/*
 * Binds the fitting picker screen: a native ad container, the folder name with its arrow, the Next
 * and close controls, and two lists, one for folders and one for photos. inflate inflates the
 * layout and passes the root to bind, which looks up each child by ID. The binding is built only
 * when all seven children are present. The constructor is public, so a caller can also assemble a
 * binding from views it already holds, with no lookup.
 */
package photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.glorci.aiart.artgenerator.photoeditor.R;

/** The fitting picker screen (fragment_pick_photo). */
public final class FragmentPickPhotoBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot, typed as its concrete
   * ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final FrameLayout flNativeAd;
  @NonNull public final TextView tvFolderName;
  @NonNull public final ImageView imgArrow;
  @NonNull public final TextView txtNext;
  @NonNull public final ImageView imgClose;
  @NonNull public final RecyclerView rcvListFolder;
  @NonNull public final RecyclerView rcvListPhoto;

  public FragmentPickPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flNativeAd, @NonNull TextView tvFolderName, @NonNull ImageView imgArrow, @NonNull TextView txtNext, @NonNull ImageView imgClose, @NonNull RecyclerView rcvListFolder, @NonNull RecyclerView rcvListPhoto) {
    this.rootView = rootView;
    this.flNativeAd = flNativeAd;
    this.tvFolderName = tvFolderName;
    this.imgArrow = imgArrow;
    this.txtNext = txtNext;
    this.imgClose = imgClose;
    this.rcvListFolder = rcvListFolder;
    this.rcvListPhoto = rcvListPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when attachToParent is true. Passing
    // true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_pick_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickPhotoBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup returns null and the block is left,
    // id still names that missing view. The search stops at the first miss, so if both flNativeAd
    // and rcvListPhoto were absent, the message would name flNativeAd.
    int id;
    missingId: {
      id = R.id.flNativeAd;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) break missingId;
      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) break missingId;
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) break missingId;
      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) break missingId;
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) break missingId;
      id = R.id.rcvListFolder;
      RecyclerView rcvListFolder = ViewBindings.findChildViewById(rootView, id);
      if (rcvListFolder == null) break missingId;
      id = R.id.rcvListPhoto;
      RecyclerView rcvListPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvListPhoto == null) break missingId;
      return new FragmentPickPhotoBinding((ConstraintLayout) rootView, flNativeAd, tvFolderName, imgArrow, txtNext, imgClose, rcvListFolder, rcvListPhoto);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
