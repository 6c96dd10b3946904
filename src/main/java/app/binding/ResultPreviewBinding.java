/*
 * Abstract data binding base for a result preview layout, holding fourteen views as public final
 * fields. These are the root and a frame container, an action Group, several image views including
 * a QBImageView, text views and two plain views. It observes no local fields, so subclasses rebind
 * only on explicit invalidation.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.elrino.glorci.ui.widget.QBImageView;

public abstract class ResultPreviewBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This is a ConstraintLayout Group, so visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group gAction;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgBefore;

  @NonNull
  public final ImageView imgAfter;

  /**
   * Typed as QBImageView, unlike the plain ImageView previews.
   */
  @NonNull
  public final QBImageView imgResult;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewOverlay;

  public ResultPreviewBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
      FrameLayout flContainer, Group gAction, ImageView imgPreview, ImageView imgBefore,
      ImageView imgAfter, QBImageView imgResult, AppCompatImageView imgClose, TextView tvTitle,
      TextView tvSubtitle, TextView tvAction, AppCompatTextView tvLabel, View viewDivider,
      View viewOverlay) {
    // Passes zero local fields, then stores each view in the order received, so a subclass must
    // supply them in this parameter order.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.flContainer = flContainer;
    this.gAction = gAction;
    this.imgPreview = imgPreview;
    this.imgBefore = imgBefore;
    this.imgAfter = imgAfter;
    this.imgResult = imgResult;
    this.imgClose = imgClose;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvAction = tvAction;
    this.tvLabel = tvLabel;
    this.viewDivider = viewDivider;
    this.viewOverlay = viewOverlay;
  }
}
