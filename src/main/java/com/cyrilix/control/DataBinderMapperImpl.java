/*
 * Maps Android layout resource ids and root-view tag strings to data-binding classes for eight
 * layouts. The single-view getDataBinder first translates a resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local constant from 1 to 8. It then checks that the view's tag
 * equals the expected string and constructs the matching binding. getLayoutId goes the other way,
 * from tag string to resource id, through InnerLayoutIdLookup. The array overload only validates
 * the first view's tag and always returns null.
 */
package com.cyrilix.control;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.ActivityFeedbackBinding;
import binding.DialogFeedbackRateBinding;
import binding.DialogRateAppAnimeBinding;
import binding.DialogRateEmojiBinding;
import binding.DialogRatingScriptBinding;
import binding.ItemAddBinding;
import binding.ItemImageBinding;
import binding.ItemOptionsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_DIALOGFEEDBACKRATE = 2;

  private static final int LAYOUT_DIALOGRATEAPPANIME = 3;

  private static final int LAYOUT_DIALOGRATEEMOJI = 4;

  private static final int LAYOUT_DIALOGRATINGSCRIPT = 5;

  private static final int LAYOUT_ITEMADD = 6;

  private static final int LAYOUT_ITEMIMAGE = 7;

  private static final int LAYOUT_ITEMOPTIONS = 8;

  /**
   * Keys are R.layout resource ids and values are the local constants above, with one entry per
   * layout.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback_rate, LAYOUT_DIALOGFEEDBACKRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_app_anime, LAYOUT_DIALOGRATEAPPANIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_emoji, LAYOUT_DIALOGRATEEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rating_script, LAYOUT_DIALOGRATINGSCRIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add, LAYOUT_ITEMADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_options, LAYOUT_ITEMOPTIONS);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, skips the whole block and reaches the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // A null tag throws for every handled layout before any case is chosen.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // The tag must match this exact string; calling equals on the literal works for a tag of
          // any type, and a mismatch throws instead of returning null.
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACKRATE: {
          if ("layout/dialog_feedback_rate_0".equals(tag)) {
            return new DialogFeedbackRateBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEAPPANIME: {
          if ("layout/dialog_rate_app_anime_0".equals(tag)) {
            return new DialogRateAppAnimeBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_app_anime is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEEMOJI: {
          if ("layout/dialog_rate_emoji_0".equals(tag)) {
            return new DialogRateEmojiBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATINGSCRIPT: {
          if ("layout/dialog_rating_script_0".equals(tag)) {
            return new DialogRatingScriptBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_rating_script is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADD: {
          if ("layout/item_add_0".equals(tag)) {
            return new ItemAddBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIONS: {
          if ("layout/item_options_0".equals(tag)) {
            // The root view of item_options is the bound TextView itself
            ItemOptionsBinding binding = new ItemOptionsBinding(component, view,
                (TextView) view);
            // -1L sets every bit of the dirty mask, so all bound fields count as changed on the
            // first rebind.
            binding.mDirtyFlags = -1L;
            // tvOption is the root view itself, so this removes the layout tag string from the
            // view that was just matched on.
            binding.tvOption.setTag(null);
            // The binding is stored under the R.id.dataBinding key, which is separate from the
            // plain tag cleared above.
            view.setTag(R.id.dataBinding, binding);
            // Requests a rebind so the marked fields are pushed into the view.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_options is invalid. Received: " + tag);
        }
      }
    }
    // The switch covers all eight constants, so this line is reached only for layout ids missing
    // from the lookup.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on an empty array keeps views[0] below from throwing an index exception.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and even a known layout with a non-null tag still
      // ends at the null return.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // 0 is the "unknown" result here, the same sentinel the lookup above uses.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_add_0" maps to R.layout.item_add, while any string not listed,
    // such as one ending in _1, returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The library modules' mappers (baseAdapters, com.ads.control, com.elrino.common) are not in
    // this build.
    return new ArrayList<DataBinderMapper>(0);
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only BR id 0 has a name ("_all"); every other id maps to null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * As a nested class, its static initializer runs only on first access to sKeys, so the map is
   * filled on the first getLayoutId call.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // These strings must stay identical to the tag literals checked in getDataBinder, or the two
      // directions of lookup disagree.
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/dialog_feedback_rate_0", R.layout.dialog_feedback_rate);
      sKeys.put("layout/dialog_rate_app_anime_0", R.layout.dialog_rate_app_anime);
      sKeys.put("layout/dialog_rate_emoji_0", R.layout.dialog_rate_emoji);
      sKeys.put("layout/dialog_rating_script_0", R.layout.dialog_rating_script);
      sKeys.put("layout/item_add_0", R.layout.item_add);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/item_options_0", R.layout.item_options);
    }
  }
}
