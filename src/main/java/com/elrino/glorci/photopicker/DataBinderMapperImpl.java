/*
 * Maps the photo picker's seven layouts to their binding classes for the data binding library.
 * getDataBinder turns a layout resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before it constructs the binding. getLayoutId goes the other way, from
 * such a tag back to the layout resource id. Both tables list the same seven layouts, so adding a
 * layout means adding it to the constants, to both tables and to the switch.
 */
package com.elrino.glorci.photopicker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.glorci.aiart.artgenerator.photoeditor.R;

import java.util.HashMap;

import databinding.AddPhotoBinding;
import databinding.CameraBinding;
import databinding.CameraResultBinding;
import databinding.EmptyBinding;
import databinding.FolderItemBinding;
import databinding.PhotoFolderBinding;
import databinding.PhotoItemBinding;

/** The photo picker module's layouts and their binding classes (package databinding). */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_GLORCIACTIVITYCAMERAXTAKEPHOTO = 1;
  private static final int LAYOUT_GLORCIACTIVITYPICKPHOTO = 2;
  private static final int LAYOUT_GLORCIITEMADDPHOTO = 3;
  private static final int LAYOUT_GLORCIITEMCAMERA = 4;
  private static final int LAYOUT_GLORCIITEMFOLDER = 5;
  private static final int LAYOUT_GLORCIITEMPHOTO = 6;
  private static final int LAYOUT_GLORCILAYOUTCAMERAXRESULT = 7;

  /**
   * Capacity 7 matches the seven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.glorci_activity_camerax_take_photo, LAYOUT_GLORCIACTIVITYCAMERAXTAKEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.glorci_activity_pick_photo, LAYOUT_GLORCIACTIVITYPICKPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.glorci_item_add_photo, LAYOUT_GLORCIITEMADDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.glorci_item_camera, LAYOUT_GLORCIITEMCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.glorci_item_folder, LAYOUT_GLORCIITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.glorci_item_photo, LAYOUT_GLORCIITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.glorci_layout_camerax_result, LAYOUT_GLORCILAYOUTCAMERAXRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout outside these seven gives 0, and the method returns null instead of throwing, which
    // signals that this mapper has no binding for it.
    if (localizedLayoutId <= 0) {
      return null;
    }
    final Object tag = view.getTag();
    // A known layout's root view has to carry a tag. Without one no case can be checked, so the
    // method throws instead of returning null.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case accepts only its layout's "_0" tag. Any other tag means the view did not come from
    // the layout it claims, and the case throws IllegalArgumentException naming the tag it
    // received.
    switch (localizedLayoutId) {
      case LAYOUT_GLORCIACTIVITYCAMERAXTAKEPHOTO:
        if ("layout/glorci_activity_camerax_take_photo_0".equals(tag)) {
          // Binding class names differ from layout names: glorci_activity_camerax_take_photo gives
          // CameraBinding, and below, for example, glorci_item_camera gives EmptyBinding.
          return new CameraBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for glorci_activity_camerax_take_photo is invalid. Received: " + tag);
      case LAYOUT_GLORCIACTIVITYPICKPHOTO:
        if ("layout/glorci_activity_pick_photo_0".equals(tag)) {
          return new PhotoFolderBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for glorci_activity_pick_photo is invalid. Received: " + tag);
      case LAYOUT_GLORCIITEMADDPHOTO:
        if ("layout/glorci_item_add_photo_0".equals(tag)) {
          return new AddPhotoBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for glorci_item_add_photo is invalid. Received: " + tag);
      case LAYOUT_GLORCIITEMCAMERA:
        if ("layout/glorci_item_camera_0".equals(tag)) {
          return new EmptyBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for glorci_item_camera is invalid. Received: " + tag);
      case LAYOUT_GLORCIITEMFOLDER:
        if ("layout/glorci_item_folder_0".equals(tag)) {
          return new FolderItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for glorci_item_folder is invalid. Received: " + tag);
      case LAYOUT_GLORCIITEMPHOTO:
        if ("layout/glorci_item_photo_0".equals(tag)) {
          return new PhotoItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for glorci_item_photo is invalid. Received: " + tag);
      case LAYOUT_GLORCILAYOUTCAMERAXRESULT:
        if ("layout/glorci_layout_camerax_result_0".equals(tag)) {
          return new CameraResultBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for glorci_layout_camerax_result is invalid. Received: " + tag);
    }
    // The switch has no default, so Java needs a return after it. Each of the seven listed cases
    // returns or throws before reaching this line.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This mapper has no multi-view binding, so an array of views always gives null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value this class uses for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags also give 0. For example, "layout/glorci_item_photo_0" gives
    // R.layout.glorci_item_photo.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * The tag table sits in a nested class, so its HashMap is filled on the first getLayoutId call
   * rather than when the mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/glorci_activity_camerax_take_photo_0", R.layout.glorci_activity_camerax_take_photo);
      sKeys.put("layout/glorci_activity_pick_photo_0", R.layout.glorci_activity_pick_photo);
      sKeys.put("layout/glorci_item_add_photo_0", R.layout.glorci_item_add_photo);
      sKeys.put("layout/glorci_item_camera_0", R.layout.glorci_item_camera);
      sKeys.put("layout/glorci_item_folder_0", R.layout.glorci_item_folder);
      sKeys.put("layout/glorci_item_photo_0", R.layout.glorci_item_photo);
      sKeys.put("layout/glorci_layout_camerax_result_0", R.layout.glorci_layout_camerax_result);
    }
  }
}
