/*
 * Lets the data-binding runtime build this module's bindings. A layout id is first turned into a
 * local index through INTERNAL_LAYOUT_ID_LOOKUP; getDataBinder then checks the root view's tag
 * against the one tag string expected for that layout before constructing the binding class.
 * getLayoutId goes the other way, from tag string to layout id, through InnerLayoutIdLookup, so
 * both tables must list the same nine layouts. The multi-view overload always returns null, and
 * only BR id 0 has a name.
 */
package com.elrino.fitting;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.glorci.aiart.artgenerator.photoeditor.R;

import java.util.HashMap;

import app.databinding.CheckableItemBinding;
import app.databinding.CollectionBinding;
import app.databinding.DialogBinding;
import app.databinding.EditorBinding;
import app.databinding.ListBinding;
import app.databinding.LoadingBinding;
import app.databinding.OptionToolsBinding;
import app.databinding.StyleItemBinding;
import app.databinding.TutorialBinding;

/** The fitting module's layouts and their binding classes (package app.databinding). */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout this mapper does not know.
   */
  private static final int LAYOUT_VSLFITTINGACTIVITYCOLLECTION = 1;
  private static final int LAYOUT_VSLFITTINGACTIVITYEDIT = 2;
  private static final int LAYOUT_VSLFITTINGACTIVITYGENERATION = 3;
  private static final int LAYOUT_VSLFITTINGITEMCATEGORY = 4;
  private static final int LAYOUT_VSLFITTINGITEMSTYLE = 5;
  private static final int LAYOUT_VSLFITTINGITEMSTYLESFITTING = 6;
  private static final int LAYOUT_VSLFITTINGTUTORIALITEM = 7;
  private static final int LAYOUT_VSLFITTINGUPLOADTUTORIALACTIVITY = 8;
  private static final int LAYOUT_VSLFITTINGDIALOGCONFIRM = 9;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsl_fitting_activity_collection, LAYOUT_VSLFITTINGACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsl_fitting_activity_edit, LAYOUT_VSLFITTINGACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsl_fitting_activity_generation, LAYOUT_VSLFITTINGACTIVITYGENERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsl_fitting_item_category, LAYOUT_VSLFITTINGITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsl_fitting_item_style, LAYOUT_VSLFITTINGITEMSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsl_fitting_item_styles_fitting, LAYOUT_VSLFITTINGITEMSTYLESFITTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsl_fitting_tutorial_item, LAYOUT_VSLFITTINGTUTORIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsl_fitting_upload_tutorial_activity, LAYOUT_VSLFITTINGUPLOADTUTORIALACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsl_fitting_dialog_confirm, LAYOUT_VSLFITTINGDIALOGCONFIRM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // e.g. R.layout.vsl_fitting_activity_edit gives 2; a layout id not put into the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Null tells the caller this mapper has no binding for the layout.
    if (localizedLayoutId <= 0) {
      return null;
    }
    // A root inflated from a data-binding layout carries a tag of the form layout/<name>_0;
    // without one no binding can be chosen, so this throws.
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case accepts only its own layout's tag; a layout id paired with any other tag throws
    // rather than building a binding for the wrong views.
    switch (localizedLayoutId) {
      // Binding class names differ from the layout names, e.g. vsl_fitting_activity_generation is
      // bound by LoadingBinding and vsl_fitting_tutorial_item by CheckableItemBinding, so this
      // switch is where each pair is fixed.
      case LAYOUT_VSLFITTINGACTIVITYCOLLECTION:
        if ("layout/vsl_fitting_activity_collection_0".equals(tag)) {
          return new CollectionBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for vsl_fitting_activity_collection is invalid. Received: " + tag);
      case LAYOUT_VSLFITTINGACTIVITYEDIT:
        if ("layout/vsl_fitting_activity_edit_0".equals(tag)) {
          return new EditorBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for vsl_fitting_activity_edit is invalid. Received: " + tag);
      case LAYOUT_VSLFITTINGACTIVITYGENERATION:
        if ("layout/vsl_fitting_activity_generation_0".equals(tag)) {
          return new LoadingBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for vsl_fitting_activity_generation is invalid. Received: " + tag);
      case LAYOUT_VSLFITTINGITEMCATEGORY:
        if ("layout/vsl_fitting_item_category_0".equals(tag)) {
          return new ListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for vsl_fitting_item_category is invalid. Received: " + tag);
      case LAYOUT_VSLFITTINGITEMSTYLE:
        if ("layout/vsl_fitting_item_style_0".equals(tag)) {
          return new StyleItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for vsl_fitting_item_style is invalid. Received: " + tag);
      case LAYOUT_VSLFITTINGITEMSTYLESFITTING:
        if ("layout/vsl_fitting_item_styles_fitting_0".equals(tag)) {
          return new OptionToolsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for vsl_fitting_item_styles_fitting is invalid. Received: " + tag);
      case LAYOUT_VSLFITTINGTUTORIALITEM:
        if ("layout/vsl_fitting_tutorial_item_0".equals(tag)) {
          return new CheckableItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for vsl_fitting_tutorial_item is invalid. Received: " + tag);
      case LAYOUT_VSLFITTINGUPLOADTUTORIALACTIVITY:
        if ("layout/vsl_fitting_upload_tutorial_activity_0".equals(tag)) {
          return new TutorialBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for vsl_fitting_upload_tutorial_activity is invalid. Received: " + tag);
      case LAYOUT_VSLFITTINGDIALOGCONFIRM:
        if ("layout/vsl_fitting_dialog_confirm_0".equals(tag)) {
          return new DialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for vsl_fitting_dialog_confirm is invalid. Received: " + tag);
    }
    // Only reached for an index outside 1 to 9, which the lookup table never stores.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null, so views inflated as several roots get no binding from this mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // e.g. "layout/vsl_fitting_item_style_0" gives R.layout.vsl_fitting_item_style; a missing key
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is named (_all); any other id gives null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * A nested holder, so the tag table is built on the first getLayoutId call rather than when the
   * mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the nine tags; each key must equal the tag string getDataBinder checks for the
     * same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/vsl_fitting_activity_collection_0", R.layout.vsl_fitting_activity_collection);
      sKeys.put("layout/vsl_fitting_activity_edit_0", R.layout.vsl_fitting_activity_edit);
      sKeys.put("layout/vsl_fitting_activity_generation_0", R.layout.vsl_fitting_activity_generation);
      sKeys.put("layout/vsl_fitting_item_category_0", R.layout.vsl_fitting_item_category);
      sKeys.put("layout/vsl_fitting_item_style_0", R.layout.vsl_fitting_item_style);
      sKeys.put("layout/vsl_fitting_item_styles_fitting_0", R.layout.vsl_fitting_item_styles_fitting);
      sKeys.put("layout/vsl_fitting_tutorial_item_0", R.layout.vsl_fitting_tutorial_item);
      sKeys.put("layout/vsl_fitting_upload_tutorial_activity_0", R.layout.vsl_fitting_upload_tutorial_activity);
      sKeys.put("layout/vsl_fitting_dialog_confirm_0", R.layout.vsl_fitting_dialog_confirm);
    }
  }
}
