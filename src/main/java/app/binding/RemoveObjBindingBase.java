/*
 * Abstract data binding for the remove-object screen: buttons, texts, the recycler, the erase view
 * and plain views, plus two nested bindings for the fail and preview layouts. The generated
 * subclass inflates the layout and passes every view in through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.glorci.ui.widget.EraseView;

/** The remove-object screen (activity_remove_object), under the field names the erase screen reads. */
public abstract class RemoveObjBindingBase extends ViewDataBinding {
  @NonNull public final AppCompatButton btnRemoveObject;
  @NonNull public final FrameLayout flRemoveView;
  @NonNull public final ImageView btnToolbarAction;
  /**
   * failLayout and previewLayout are bindings of included layouts; their inner views are reached
   * through them.
   */
  @NonNull public final DetectFailBinding2 failLayout;
  @NonNull public final DetectFailBinding previewLayout;
  @NonNull public final RecyclerView canvasRecycler;
  @NonNull public final TextView tvGenFailed;
  @NonNull public final AppCompatTextView tvReport;
  @NonNull public final TextView txtSave;
  @NonNull public final TextView titleText;
  /**
   * canvasView and vBody are typed only as View, so any view class in the layout fits them.
   */
  @NonNull public final View canvasView;
  @NonNull public final View vBody;
  /**
   * The custom erase view from the app's widget package.
   */
  @NonNull public final EraseView eraseView;
  @NonNull public final View viewDisableRemove;
  @NonNull public final View viewShadow;

  public RemoveObjBindingBase(Object _bindingComponent, View _root, AppCompatButton btnRemoveObject,
      FrameLayout flRemoveView, ImageView btnToolbarAction, DetectFailBinding2 failLayout,
      DetectFailBinding previewLayout, RecyclerView canvasRecycler, TextView tvGenFailed,
      AppCompatTextView tvReport, TextView txtSave, TextView titleText, View canvasView, View vBody,
      EraseView eraseView, View viewDisableRemove, View viewShadow) {
    // Two tracked fields, where the other bindings here pass zero; ViewDataBinding sizes its field
    // listener array by this count.
    super(_bindingComponent, _root, 2);
    this.btnRemoveObject = btnRemoveObject;
    this.flRemoveView = flRemoveView;
    this.btnToolbarAction = btnToolbarAction;
    this.failLayout = failLayout;
    this.previewLayout = previewLayout;
    this.canvasRecycler = canvasRecycler;
    this.tvGenFailed = tvGenFailed;
    this.tvReport = tvReport;
    this.txtSave = txtSave;
    this.titleText = titleText;
    this.canvasView = canvasView;
    this.vBody = vBody;
    this.eraseView = eraseView;
    this.viewDisableRemove = viewDisableRemove;
    this.viewShadow = viewShadow;
  }
}
