/*
 * View binding for the tool selection row. bind looks up each required child of a ConstraintLayout
 * root by id in a fixed order, then either builds the binding from them or throws naming the first
 * id it could not find. The constructor only stores what it is given, and getRoot returns the root
 * layout. Six visibility Groups and two text views are kept, while the image views and the other
 * text views are checked for presence but not stored.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.glorci.aiart.artgenerator.photoeditor.R;


public final class ToolGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnStartRemoveObj;

  /**
   * Each g field is a ConstraintLayout Group, so changing its visibility shows or hides all the
   * views it references at once.
   */
  @NonNull
  public final Group gAutoFill;

  @NonNull
  public final Group gBeautify;

  @NonNull
  public final Group gEnhance;

  @NonNull
  public final Group gExpand;

  @NonNull
  public final Group gFitting;

  @NonNull
  public final Group gRemoveObj;

  @NonNull
  public final TextView txtAutoFill;

  public ToolGroupBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btnStartRemoveObj,
      @NonNull Group gAutoFill, @NonNull Group gBeautify, @NonNull Group gEnhance,
      @NonNull Group gExpand, @NonNull Group gFitting, @NonNull Group gRemoveObj,
      @NonNull TextView txtAutoFill) {
    this.rootLayout = rootLayout;
    this.btnStartRemoveObj = btnStartRemoveObj;
    this.gAutoFill = gAutoFill;
    this.gBeautify = gBeautify;
    this.gEnhance = gEnhance;
    this.gExpand = gExpand;
    this.gFitting = gFitting;
    this.gRemoveObj = gRemoveObj;
    this.txtAutoFill = txtAutoFill;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with a single
    // break.
    missingId: {
      // id is set before each lookup, so when a lookup returns null, id still names the view that
      // was not found.
      id = R.id.btnStartRemoveObj;
      // findChildViewById searches the root's descendants and returns null when no child has the
      // id.
      TextView btnStartRemoveObj = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnStartRemoveObj);
      if (btnStartRemoveObj == null) {
        break missingId;
      }

      id = R.id.gAutoFill;
      Group gAutoFill = (Group) ViewBindings.findChildViewById(rootView, R.id.gAutoFill);
      if (gAutoFill == null) {
        break missingId;
      }

      id = R.id.gBeautify;
      Group gBeautify = (Group) ViewBindings.findChildViewById(rootView, R.id.gBeautify);
      if (gBeautify == null) {
        break missingId;
      }

      id = R.id.gEnhance;
      Group gEnhance = (Group) ViewBindings.findChildViewById(rootView, R.id.gEnhance);
      if (gEnhance == null) {
        break missingId;
      }

      id = R.id.gExpand;
      Group gExpand = (Group) ViewBindings.findChildViewById(rootView, R.id.gExpand);
      if (gExpand == null) {
        break missingId;
      }

      id = R.id.gFitting;
      Group gFitting = (Group) ViewBindings.findChildViewById(rootView, R.id.gFitting);
      if (gFitting == null) {
        break missingId;
      }

      id = R.id.gRemoveObj;
      Group gRemoveObj = (Group) ViewBindings.findChildViewById(rootView, R.id.gRemoveObj);
      if (gRemoveObj == null) {
        break missingId;
      }

      // Image views are looked up only to require that they exist. A layout lacking imgAutoFill
      // stops here just like one lacking a group.
      id = R.id.imgAutoFill;
      ImageView imgAutoFill = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgAutoFill);
      if (imgAutoFill == null) {
        break missingId;
      }

      id = R.id.imgBeautify;
      ImageView imgBeautify = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgBeautify);
      if (imgBeautify == null) {
        break missingId;
      }

      id = R.id.imgEnhance;
      ImageView imgEnhance = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgEnhance);
      if (imgEnhance == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgExpand);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgFitting;
      ImageView imgFitting = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgFitting);
      if (imgFitting == null) {
        break missingId;
      }

      id = R.id.imgRemoveObj;
      ImageView imgRemoveObj = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgRemoveObj);
      if (imgRemoveObj == null) {
        break missingId;
      }

      id = R.id.txtAutoFill;
      TextView txtAutoFill = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtAutoFill);
      if (txtAutoFill == null) {
        break missingId;
      }

      id = R.id.txtBeautify;
      TextView txtBeautify = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtBeautify);
      if (txtBeautify == null) {
        break missingId;
      }

      id = R.id.txtEnhance;
      TextView txtEnhance = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtEnhance);
      if (txtEnhance == null) {
        break missingId;
      }

      id = R.id.txtExpand;
      TextView txtExpand = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtExpand);
      if (txtExpand == null) {
        break missingId;
      }

      id = R.id.txtFitting;
      TextView txtFitting = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtFitting);
      if (txtFitting == null) {
        break missingId;
      }

      id = R.id.txtRemoveObj;
      TextView txtRemoveObj = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtRemoveObj);
      if (txtRemoveObj == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type throws
      // ClassCastException rather than the missing-id error.
      return new ToolGroupBinding((ConstraintLayout) rootView, btnStartRemoveObj, gAutoFill,
          gBeautify, gEnhance, gExpand, gFitting, gRemoveObj, txtAutoFill);
    }
    // Reached only after a break. For example, if gEnhance is absent, the first three lookups
    // succeed, id holds R.id.gEnhance, and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see the same type as a null view dereference,
    // and no binding object is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
