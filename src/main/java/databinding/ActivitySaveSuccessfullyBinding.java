/*
 * Holds the save-successfully screen's views as final typed fields: the app bar, the try-more row,
 * the result image, navigation icons and the share buttons. An activity reads these fields
 * directly instead of by ID. The class is abstract, and a concrete subclass does the view lookup
 * and passes every view once through the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrino.glorci.ui.widget.QBImageView;

/**
 * The save-successfully screen (activity_save_successfully; built by app.binding.ShareResultBindingImpl),
 * under the field names SaveSuccessfullyActivity reads.
 */
public abstract class ActivitySaveSuccessfullyBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout ctlAppbar;
  @NonNull public final ConstraintLayout tvTryMore;
  @NonNull public final ImageView ivBack;
  @NonNull public final QBImageView imgContent;
  @NonNull public final ImageView ivIcon;
  @NonNull public final ImageView ivHome;
  @NonNull public final ImageView ivFb;
  @NonNull public final ImageView ivInsta;
  @NonNull public final ImageView ivOther;
  @NonNull public final ImageView imgShareTikTok;
  @NonNull public final ImageView imgShareTwitter;
  @NonNull public final TextView tvTry;

  public ActivitySaveSuccessfullyBinding(Object _bindingComponent, View _root, ConstraintLayout ctlAppbar,
      ConstraintLayout tvTryMore, ImageView ivBack, QBImageView imgContent, ImageView ivIcon, ImageView ivHome,
      ImageView ivFb, ImageView ivInsta, ImageView ivOther, ImageView imgShareTikTok, ImageView imgShareTwitter,
      TextView tvTry) {
    // The third argument is the number of observable local fields this binding tracks. Passing 0
    // registers none, so no observed field can mark this binding for a rebind.
    super(_bindingComponent, _root, 0);
    this.ctlAppbar = ctlAppbar;
    this.tvTryMore = tvTryMore;
    this.ivBack = ivBack;
    this.imgContent = imgContent;
    this.ivIcon = ivIcon;
    this.ivHome = ivHome;
    this.ivFb = ivFb;
    this.ivInsta = ivInsta;
    this.ivOther = ivOther;
    this.imgShareTikTok = imgShareTikTok;
    this.imgShareTwitter = imgShareTwitter;
    this.tvTry = tvTry;
  }
}
