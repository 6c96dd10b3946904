/*
 * Maps Android layout resources to their data-binding classes: given a layout resource id and the
 * inflated root view, it picks and constructs the binding class for that layout, and given a root
 * tag string it returns the layout resource id. Two static tables drive this. layoutIds turns an
 * R.layout id into a local id from 1 to 42, and that local id selects a switch case in
 * getDataBinder. InnerLayoutIdLookup.sKeys turns a tag such as "layout/activity_home_0" back into
 * its R.layout id. Each switch case checks the view's tag against the same string, so the two
 * tables and the switch must stay in step, and collectDependencies hands back three further
 * mappers from other packages.
 */
package com.elrino.glorci;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.binding.AdShimmerBinding;
import app.binding.BannerPagerBinding;
import app.binding.CategoryItemBinding;
import app.binding.CategoryItemBinding2;
import app.binding.CropBinding;
import app.binding.DetectFailBindingImpl;
import app.binding.DetectFailBindingImpl2;
import app.binding.DialogBinding;
import app.binding.DownloadStandardBindingImpl;
import app.binding.EnhanceBinding;
import app.binding.EnhanceTutorialBinding;
import app.binding.ExpandPreviewBinding;
import app.binding.LanguageItemBinding;
import app.binding.LanguageListBindingImpl;
import app.binding.LoadingGeneratingBinding;
import app.binding.LottieAnimationBinding;
import app.binding.LottieContentBinding;
import app.binding.LottieLoadingBinding;
import app.binding.NativeAdBinding;
import app.binding.NativeAdBindingImpl;
import app.binding.NativeAdDialogBindingImpl;
import app.binding.ObjectCategoryBindingImpl;
import app.binding.ObjectItemBindingImpl;
import app.binding.OnboardingAdBinding;
import app.binding.OnboardingAdBindingR;
import app.binding.OnboardingAdBindingT;
import app.binding.OnboardingBinding;
import app.binding.OnboardingBindingImpl;
import app.binding.OnboardingNativeBinding;
import app.binding.OnboardingNextBinding;
import app.binding.OnboardingPageBinding;
import app.binding.OnboardingSwipeBindingImpl;
import app.binding.PromptInputBinding;
import app.binding.RatioItemBindingImpl;
import app.binding.RatioStartExpandBindingImpl;
import app.binding.RegenButtonBinding;
import app.binding.RemoveObjBinding;
import app.binding.ResultScreenBindingImpl;
import app.binding.SettingsBindingImpl;
import app.binding.ShareResultBindingImpl;
import app.binding.ShimmerLoadingBinding;
import app.binding.SplashAdBinding;
import app.binding.ToolBinding;
import app.binding.ToolPanelBindingImpl;

import com.elrino.glorci.ui.widget.QBImageView;
import com.elrino.fitting.widget.RoundedCornerImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.glorci.aiart.artgenerator.photoeditor.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import v4.ResultIncludeBinding;

/**
 * Adding a layout takes four matching edits: a new LAYOUT_ constant, a layoutIds entry, a switch
 * case in getDataBinder whose tag string is exact, and an sKeys entry with that same string.
 * Missing any one of them makes lookups for that layout quietly return null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1 to 42 with no gaps and no repeats. 0 is kept free because SparseIntArray.get
   * returns 0 for a missing key, so getDataBinder reads 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW = 1;

  private static final int LAYOUT_ACTIVITYENHANCEINTRO = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYLANGUAGEFIRSTOPEN = 4;

  private static final int LAYOUT_ACTIVITYLOADINGENHANCE = 5;

  private static final int LAYOUT_ACTIVITYONBOARDING = 6;

  private static final int LAYOUT_ACTIVITYPHOTOEXPANDGENERATING = 7;

  private static final int LAYOUT_ACTIVITYPHOTOEXPANDPREVIEW = 8;

  private static final int LAYOUT_ACTIVITYREMOVEOBJECT = 9;

  private static final int LAYOUT_ACTIVITYRESULTENHANCE = 10;

  private static final int LAYOUT_ACTIVITYRESULTPHOTOPHOTOEXPAND = 11;

  private static final int LAYOUT_ACTIVITYSAVESUCCESSFULLY = 12;

  private static final int LAYOUT_ACTIVITYSETTING = 13;

  private static final int LAYOUT_ACTIVITYSPLASH = 14;

  private static final int LAYOUT_ADAPTERTOOLITEM = 15;

  private static final int LAYOUT_BOTTOMSHEETHOMETOOL = 16;

  private static final int LAYOUT_BOTTOMSHEETPREVIEWREMOVEOBJECT = 17;

  private static final int LAYOUT_DIALOGENHANCEEXITRESULT = 18;

  private static final int LAYOUT_DIALOGOBJECTREMOVALRESULTEXIT = 19;

  private static final int LAYOUT_DIALOGPROMPT = 20;

  /**
   * The digits in these names are the digits of the layout file name. For example,
   * fragment_onboarding_1_1 becomes ONBOARDING11 with id 21, while fragment_onboarding_2 becomes
   * ONBOARDING2 with id 25.
   */
  private static final int LAYOUT_FRAGMENTONBOARDING11 = 21;

  private static final int LAYOUT_FRAGMENTONBOARDING12 = 22;

  private static final int LAYOUT_FRAGMENTONBOARDING13 = 23;

  private static final int LAYOUT_FRAGMENTONBOARDING14 = 24;

  private static final int LAYOUT_FRAGMENTONBOARDING2 = 25;

  private static final int LAYOUT_FRAGMENTONBOARDING3 = 26;

  private static final int LAYOUT_FRAGMENTONBOARDING4 = 27;

  private static final int LAYOUT_ITEMLANGUAGE = 28;

  private static final int LAYOUT_ITEMLAYOUTONBOARDINGSTATIC = 29;

  private static final int LAYOUT_ITEMOBJECTDETECTED = 30;

  private static final int LAYOUT_ITEMRATIOEXPAND = 31;

  private static final int LAYOUT_LAYOUTDIALOGGENERATINGPHOTO = 32;

  private static final int LAYOUT_LAYOUTDIALOGSAVINGIMAGE = 33;

  private static final int LAYOUT_LAYOUTENHANCEGENERATEDFAIL = 34;

  private static final int LAYOUT_LAYOUTHOMEBANNERTOOL = 35;

  private static final int LAYOUT_LAYOUTHOMECATEGORY = 36;

  private static final int LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ = 37;

  private static final int LAYOUT_LAYOUTLOADINGGENERATING = 38;

  private static final int LAYOUT_LAYOUTONBOARDINGNOADS = 39;

  private static final int LAYOUT_LAYOUTPHOTOEXPANDEDPREVIEWRATIO = 40;

  private static final int LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ = 41;

  /**
   * 42 is both the highest local id and the number of layouts, which is why both tables are
   * created with a size of 42.
   */
  private static final int LAYOUT_PAGERBANNER = 42;

  /**
   * The key is an R.layout resource id and the value is a LAYOUT_ local id. The field is public,
   * static and mutable, and it is filled once, when the class is initialised.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(42);

  static {
    // Each layout is put exactly once. Distinct layout resources have distinct R ids, so no entry
    // overwrites another. A layout left out here makes getDataBinder return null even if its
    // switch case exists.
    layoutIds.put(R.layout.activity_enhance_image_preview, LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW);
    layoutIds.put(R.layout.activity_enhance_intro, LAYOUT_ACTIVITYENHANCEINTRO);
    layoutIds.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIds.put(R.layout.activity_language_first_open, LAYOUT_ACTIVITYLANGUAGEFIRSTOPEN);
    layoutIds.put(R.layout.activity_loading_enhance, LAYOUT_ACTIVITYLOADINGENHANCE);
    layoutIds.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    layoutIds.put(R.layout.activity_photo_expand_generating, LAYOUT_ACTIVITYPHOTOEXPANDGENERATING);
    layoutIds.put(R.layout.activity_photo_expand_preview, LAYOUT_ACTIVITYPHOTOEXPANDPREVIEW);
    layoutIds.put(R.layout.activity_remove_object, LAYOUT_ACTIVITYREMOVEOBJECT);
    layoutIds.put(R.layout.activity_result_enhance, LAYOUT_ACTIVITYRESULTENHANCE);
    layoutIds.put(R.layout.activity_result_photo_photo_expand, LAYOUT_ACTIVITYRESULTPHOTOPHOTOEXPAND);
    layoutIds.put(R.layout.activity_save_successfully, LAYOUT_ACTIVITYSAVESUCCESSFULLY);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.adapter_tool_item, LAYOUT_ADAPTERTOOLITEM);
    layoutIds.put(R.layout.bottom_sheet_home_tool, LAYOUT_BOTTOMSHEETHOMETOOL);
    layoutIds.put(R.layout.bottom_sheet_preview_remove_object, LAYOUT_BOTTOMSHEETPREVIEWREMOVEOBJECT);
    layoutIds.put(R.layout.dialog_enhance_exit_result, LAYOUT_DIALOGENHANCEEXITRESULT);
    layoutIds.put(R.layout.dialog_object_removal_result_exit, LAYOUT_DIALOGOBJECTREMOVALRESULTEXIT);
    layoutIds.put(R.layout.dialog_prompt, LAYOUT_DIALOGPROMPT);
    layoutIds.put(R.layout.fragment_onboarding_1_1, LAYOUT_FRAGMENTONBOARDING11);
    layoutIds.put(R.layout.fragment_onboarding_1_2, LAYOUT_FRAGMENTONBOARDING12);
    layoutIds.put(R.layout.fragment_onboarding_1_3, LAYOUT_FRAGMENTONBOARDING13);
    layoutIds.put(R.layout.fragment_onboarding_1_4, LAYOUT_FRAGMENTONBOARDING14);
    layoutIds.put(R.layout.fragment_onboarding_2, LAYOUT_FRAGMENTONBOARDING2);
    layoutIds.put(R.layout.fragment_onboarding_3, LAYOUT_FRAGMENTONBOARDING3);
    layoutIds.put(R.layout.fragment_onboarding_4, LAYOUT_FRAGMENTONBOARDING4);
    layoutIds.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    layoutIds.put(R.layout.item_layout_onboarding_static, LAYOUT_ITEMLAYOUTONBOARDINGSTATIC);
    layoutIds.put(R.layout.item_object_detected, LAYOUT_ITEMOBJECTDETECTED);
    layoutIds.put(R.layout.item_ratio_expand, LAYOUT_ITEMRATIOEXPAND);
    layoutIds.put(R.layout.layout_dialog_generating_photo, LAYOUT_LAYOUTDIALOGGENERATINGPHOTO);
    layoutIds.put(R.layout.layout_dialog_saving_image, LAYOUT_LAYOUTDIALOGSAVINGIMAGE);
    layoutIds.put(R.layout.layout_enhance_generated_fail, LAYOUT_LAYOUTENHANCEGENERATEDFAIL);
    layoutIds.put(R.layout.layout_home_banner_tool, LAYOUT_LAYOUTHOMEBANNERTOOL);
    layoutIds.put(R.layout.layout_home_category, LAYOUT_LAYOUTHOMECATEGORY);
    layoutIds.put(R.layout.layout_load_failed_segment_obj, LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ);
    layoutIds.put(R.layout.layout_loading_generating, LAYOUT_LAYOUTLOADINGGENERATING);
    layoutIds.put(R.layout.layout_onboarding_no_ads, LAYOUT_LAYOUTONBOARDINGNOADS);
    layoutIds.put(R.layout.layout_photo_expanded_preview_ratio, LAYOUT_LAYOUTPHOTOEXPANDEDPREVIEWRATIO);
    layoutIds.put(R.layout.layout_remove_obj_not_detect_obj, LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ);
    // pager_banner takes the highest local id, 42, which fills the array to the size it was
    // created with.
    layoutIds.put(R.layout.pager_banner, LAYOUT_PAGERBANNER);
  }

  /**
   * The list returned here names the mappers of other packages, so bindings for layouts declared
   * there can be found alongside the 42 layouts of this class.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Only the modules this build holds: the mappers of the library modules (baseAdapters,
    // com.ads.control, com.elrino.common) are not in it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each call builds fresh mapper instances, in this fixed order. Nothing here caches them
    // between calls.
    result.add(new com.elrino.fitting.DataBinderMapperImpl());
    result.add(new com.elrino.glorci.photopicker.DataBinderMapperImpl());
    result.add(new com.cyrilix.control.DataBinderMapperImpl());
    return result;
  }

  /**
   * Any id other than 0, including negative ids, yields null, so callers must handle a null name.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The layouts declare no binding variables, so the only BR id is 0, "_all".
    return localId == 0 ? "_all" : null;
  }

  /**
   * Example: an R.layout.activity_home id maps to local id 3, and case LAYOUT_ACTIVITYHOME checks
   * that the root tag equals "layout/activity_home_0" before building a ToolPanelBindingImpl
   * around that view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R id not in the table, including ids of layouts owned by the dependency mappers, yields 0
    // here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // For unknown layouts the view's tag is never read and null is returned, so a view with no tag
    // from another module does not throw here.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in, which must be the root of the inflated layout
      // that carries the "layout/..._0" tag.
      final Object tag = view.getTag();
      // A missing tag fails with a plain RuntimeException before any case runs, unlike a wrong
      // tag, which raises IllegalArgumentException inside its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value layoutIds can return (1 to 42) has a case here. A positive value without a
      // case would fall through to the final return null.
      switch(localizedLayoutId) {
        // Each binding constructor does its own view lookup and tag clearing.
        case  LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW: {
          // Calling equals on the string literal keeps this check from failing on a tag of another
          // type: such a tag simply does not match and leads to the throw below.
          if ("layout/activity_enhance_image_preview_0".equals(tag)) {
            return new CropBinding(view, component);
          }
          // The received tag is placed in the message through string concatenation, so an
          // unexpected tag object shows its toString output.
          throw new IllegalArgumentException("The tag for activity_enhance_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENHANCEINTRO: {
          if ("layout/activity_enhance_intro_0".equals(tag)) {
            return new EnhanceTutorialBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_enhance_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            // activity_home is bound with ToolPanelBindingImpl. The binding class names do not
            // follow the layout names, so the pairs in this switch must be read case by case.
            return new ToolPanelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGEFIRSTOPEN: {
          if ("layout/activity_language_first_open_0".equals(tag)) {
            return new LanguageListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_language_first_open is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADINGENHANCE: {
          if ("layout/activity_loading_enhance_0".equals(tag)) {
            return new LoadingGeneratingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_loading_enhance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new OnboardingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOEXPANDGENERATING: {
          if ("layout/activity_photo_expand_generating_0".equals(tag)) {
            return new LottieLoadingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_photo_expand_generating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOEXPANDPREVIEW: {
          if ("layout/activity_photo_expand_preview_0".equals(tag)) {
            return new ExpandPreviewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_photo_expand_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOVEOBJECT: {
          if ("layout/activity_remove_object_0".equals(tag)) {
            return new RemoveObjBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_remove_object is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULTENHANCE: {
          if ("layout/activity_result_enhance_0".equals(tag)) {
            return new EnhanceBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_result_enhance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULTPHOTOPHOTOEXPAND: {
          if ("layout/activity_result_photo_photo_expand_0".equals(tag)) {
            return new ResultScreenBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_result_photo_photo_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVESUCCESSFULLY: {
          if ("layout/activity_save_successfully_0".equals(tag)) {
            return new ShareResultBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_save_successfully is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashAdBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTOOLITEM: {
          if ("layout/adapter_tool_item_0".equals(tag)) {
            // adapter_tool_item uses CategoryItemBinding, while pager_banner further down uses
            // CategoryItemBinding2. The two classes belong to different layouts and must not be
            // swapped.
            return new CategoryItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for adapter_tool_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETHOMETOOL: {
          if ("layout/bottom_sheet_home_tool_0".equals(tag)) {
            return new ToolBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_home_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPREVIEWREMOVEOBJECT: {
          if ("layout/bottom_sheet_preview_remove_object_0".equals(tag)) {
            return new DownloadStandardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_preview_remove_object is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENHANCEEXITRESULT: {
          if ("layout/dialog_enhance_exit_result_0".equals(tag)) {
            return new NativeAdDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_enhance_exit_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOBJECTREMOVALRESULTEXIT: {
          if ("layout/dialog_object_removal_result_exit_0".equals(tag)) {
            return new DialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_object_removal_result_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROMPT: {
          if ("layout/dialog_prompt_0".equals(tag)) {
            return new PromptInputBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_prompt is invalid. Received: " + tag);
        }
        // The four fragment_onboarding_1_x layouts each get their own binding class:
        // OnboardingPageBinding, OnboardingAdBinding, OnboardingAdBindingR and
        // OnboardingAdBindingT.
        case  LAYOUT_FRAGMENTONBOARDING11: {
          if ("layout/fragment_onboarding_1_1_0".equals(tag)) {
            return new OnboardingPageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_1_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING12: {
          if ("layout/fragment_onboarding_1_2_0".equals(tag)) {
            return new OnboardingAdBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_1_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING13: {
          if ("layout/fragment_onboarding_1_3_0".equals(tag)) {
            return new OnboardingAdBindingR(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_1_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING14: {
          if ("layout/fragment_onboarding_1_4_0".equals(tag)) {
            return new OnboardingAdBindingT(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_1_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING2: {
          if ("layout/fragment_onboarding_2_0".equals(tag)) {
            return new OnboardingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING3: {
          if ("layout/fragment_onboarding_3_0".equals(tag)) {
            return new NativeAdBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING4: {
          if ("layout/fragment_onboarding_4_0".equals(tag)) {
            return new OnboardingNextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new LanguageItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTONBOARDINGSTATIC: {
          if ("layout/item_layout_onboarding_static_0".equals(tag)) {
            return new OnboardingNativeBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_layout_onboarding_static is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOBJECTDETECTED: {
          if ("layout/item_object_detected_0".equals(tag)) {
            return new ObjectItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_object_detected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRATIOEXPAND: {
          if ("layout/item_ratio_expand_0".equals(tag)) {
            return new RatioItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_ratio_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGGENERATINGPHOTO: {
          if ("layout/layout_dialog_generating_photo_0".equals(tag)) {
            return new LottieAnimationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_generating_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGSAVINGIMAGE: {
          if ("layout/layout_dialog_saving_image_0".equals(tag)) {
            return new LottieContentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_saving_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENHANCEGENERATEDFAIL: {
          if ("layout/layout_enhance_generated_fail_0".equals(tag)) {
            return new RegenButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_enhance_generated_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBANNERTOOL: {
          if ("layout/layout_home_banner_tool_0".equals(tag)) {
            return new BannerPagerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_home_banner_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMECATEGORY: {
          if ("layout/layout_home_category_0".equals(tag)) {
            return new ObjectCategoryBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_home_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ: {
          if ("layout/layout_load_failed_segment_obj_0".equals(tag)) {
            // layout_load_failed_segment_obj uses DetectFailBindingImpl2, and
            // layout_remove_obj_not_detect_obj below uses DetectFailBindingImpl. The similar names
            // cover different layouts.
            return new DetectFailBindingImpl2(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_load_failed_segment_obj is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGGENERATING: {
          if ("layout/layout_loading_generating_0".equals(tag)) {
            return new ShimmerLoadingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_loading_generating is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTONBOARDINGNOADS: {
          if ("layout/layout_onboarding_no_ads_0".equals(tag)) {
            return new OnboardingSwipeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_onboarding_no_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOEXPANDEDPREVIEWRATIO: {
          if ("layout/layout_photo_expanded_preview_ratio_0".equals(tag)) {
            return new RatioStartExpandBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_photo_expanded_preview_ratio is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ: {
          if ("layout/layout_remove_obj_not_detect_obj_0".equals(tag)) {
            return new DetectFailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_remove_obj_not_detect_obj is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERBANNER: {
          if ("layout/pager_banner_0".equals(tag)) {
            // The last case, local id 42. A new layout's case would follow it with the next local
            // id.
            return new CategoryItemBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for pager_banner is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds (or maps to no case), signalling that
    // this mapper does not own the layout.
    return null;
  }

  /**
   * This is the multi-root variant. After its checks it returns null whenever it does not throw,
   * so none of these layouts is built from an array of root views.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, which keeps the views[0] access below within
    // bounds.
    if(views.length == 0) {
      return null;
    }
    // This uses the same lookup as the single-view overload: 0 means the layout is unknown and the
    // array is left untouched.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other entries in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first root has no tag throws, as in the single-view overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * This is the reverse of the tag check in getDataBinder. It turns a root tag string into its
   * R.layout id, with 0 meaning no match.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching sKeys.
    if (tag == null) {
      return 0;
    }
    // Only exact string matches count. For example, "layout/activity_home_0" finds
    // R.layout.activity_home, while "layout/activity_home" or any other suffix finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key gives 0 rather than a
    // NullPointerException. 0 is never an R resource id, so callers can tell a miss from a hit.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holding sKeys in a nested class delays filling the map until the class is first used, such as
   * by the first getLayoutId call with a non-null tag, rather than when the outer mapper loads.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * With a requested capacity of 42, HashMap uses a 64-slot table with a resize threshold of 48,
     * so all 42 entries fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // The keys are the same strings each switch case in getDataBinder compares against. For
      // example, getLayoutId("layout/activity_home_0") returns R.layout.activity_home, and passing
      // that id to getDataBinder with a view carrying the same tag reaches case
      // LAYOUT_ACTIVITYHOME.
      sKeys.put("layout/activity_enhance_image_preview_0", R.layout.activity_enhance_image_preview);
      sKeys.put("layout/activity_enhance_intro_0", R.layout.activity_enhance_intro);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_language_first_open_0", R.layout.activity_language_first_open);
      sKeys.put("layout/activity_loading_enhance_0", R.layout.activity_loading_enhance);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_photo_expand_generating_0", R.layout.activity_photo_expand_generating);
      sKeys.put("layout/activity_photo_expand_preview_0", R.layout.activity_photo_expand_preview);
      sKeys.put("layout/activity_remove_object_0", R.layout.activity_remove_object);
      sKeys.put("layout/activity_result_enhance_0", R.layout.activity_result_enhance);
      sKeys.put("layout/activity_result_photo_photo_expand_0", R.layout.activity_result_photo_photo_expand);
      sKeys.put("layout/activity_save_successfully_0", R.layout.activity_save_successfully);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/adapter_tool_item_0", R.layout.adapter_tool_item);
      sKeys.put("layout/bottom_sheet_home_tool_0", R.layout.bottom_sheet_home_tool);
      sKeys.put("layout/bottom_sheet_preview_remove_object_0", R.layout.bottom_sheet_preview_remove_object);
      sKeys.put("layout/dialog_enhance_exit_result_0", R.layout.dialog_enhance_exit_result);
      sKeys.put("layout/dialog_object_removal_result_exit_0", R.layout.dialog_object_removal_result_exit);
      sKeys.put("layout/dialog_prompt_0", R.layout.dialog_prompt);
      sKeys.put("layout/fragment_onboarding_1_1_0", R.layout.fragment_onboarding_1_1);
      sKeys.put("layout/fragment_onboarding_1_2_0", R.layout.fragment_onboarding_1_2);
      sKeys.put("layout/fragment_onboarding_1_3_0", R.layout.fragment_onboarding_1_3);
      sKeys.put("layout/fragment_onboarding_1_4_0", R.layout.fragment_onboarding_1_4);
      sKeys.put("layout/fragment_onboarding_2_0", R.layout.fragment_onboarding_2);
      sKeys.put("layout/fragment_onboarding_3_0", R.layout.fragment_onboarding_3);
      sKeys.put("layout/fragment_onboarding_4_0", R.layout.fragment_onboarding_4);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/item_layout_onboarding_static_0", R.layout.item_layout_onboarding_static);
      sKeys.put("layout/item_object_detected_0", R.layout.item_object_detected);
      sKeys.put("layout/item_ratio_expand_0", R.layout.item_ratio_expand);
      sKeys.put("layout/layout_dialog_generating_photo_0", R.layout.layout_dialog_generating_photo);
      sKeys.put("layout/layout_dialog_saving_image_0", R.layout.layout_dialog_saving_image);
      sKeys.put("layout/layout_enhance_generated_fail_0", R.layout.layout_enhance_generated_fail);
      sKeys.put("layout/layout_home_banner_tool_0", R.layout.layout_home_banner_tool);
      sKeys.put("layout/layout_home_category_0", R.layout.layout_home_category);
      sKeys.put("layout/layout_load_failed_segment_obj_0", R.layout.layout_load_failed_segment_obj);
      sKeys.put("layout/layout_loading_generating_0", R.layout.layout_loading_generating);
      sKeys.put("layout/layout_onboarding_no_ads_0", R.layout.layout_onboarding_no_ads);
      sKeys.put("layout/layout_photo_expanded_preview_ratio_0", R.layout.layout_photo_expanded_preview_ratio);
      sKeys.put("layout/layout_remove_obj_not_detect_obj_0", R.layout.layout_remove_obj_not_detect_obj);
      // The last entry brings the map to 42 keys, one for each entry in layoutIds.
      sKeys.put("layout/pager_banner_0", R.layout.pager_banner);
    }
  }
}
