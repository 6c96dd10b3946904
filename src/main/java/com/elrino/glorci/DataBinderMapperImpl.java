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
import com.elrino.glorci.ui.widget.RoundedCornerImageView;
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
 * Maps this module's layout resource ids to their binding classes. Three tables must list the same
 * 42 layouts: layoutIds, the switch in getDataBinder, and InnerLayoutIdLookup.sKeys. A layout
 * added to one table but not the others is either never bound here or rejected.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 42 with no gaps. They must stay above 0, because SparseIntArray.get
   * returns 0 for an unknown key, and getDataBinder reads 0 as "not handled here".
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

  private static final int LAYOUT_PAGERBANNER = 42;

  /**
   * Keyed by R.layout value. A capacity of 42 matches the number of entries, so the array does not
   * grow while the static block runs.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(42);

  static {
    // Each R.layout id must map to exactly one local id. A second put for the same key would
    // overwrite the first and leave that layout's case unreachable.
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
    layoutIds.put(R.layout.pager_banner, LAYOUT_PAGERBANNER);
  }

  @Override
  public final List<DataBinderMapper> collectMappers() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ads.control.DataBinderMapperImpl());
    result.add(new com.elrino.common.DataBinderMapperImpl());
    result.add(new com.elrino.fitting.DataBinderMapperImpl());
    result.add(new com.elrino.glorci.photopicker.DataBinderMapperImpl());
    result.add(new com.cyrilix.control.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This is 0 when layoutId is not in the table, since SparseIntArray.get defaults to 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what ties the view to a layout; without it the layout cannot be confirmed.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Cases that call a binding constructor directly leave view lookup and tag clearing to
        // that class. The expanded cases below do the same steps inline.
        case  LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW: {
          if ("layout/activity_enhance_image_preview_0".equals(tag)) {
            return new CropBinding(view, component);
          }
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
          // The inverted check throws first, so the inline mapping below runs only for a matching
          // tag.
          if (!"layout/activity_onboarding_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
          }
          // mapBindings fills an array whose indices are fixed by the layout: 0 root, 1 frame, 2
          // included ad view, 3 pager, 4 dots indicator. Reading index 4 needs at least 5 slots.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, OnboardingBinding.viewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          FrameLayout frameLayout = (FrameLayout) bindings[1];
          DotsIndicator dotsIndicator = (DotsIndicator) bindings[4];
          Object includedView = bindings[2];
          // The include slot may be null in a layout variant without it, so bind runs only when
          // the slot is filled.
          if (includedView != null) {
            NativeAdBinding.bind((View) includedView);
          }
          ViewPager viewPager = (ViewPager) bindings[3];
          OnboardingBinding binding = new OnboardingBinding(component, view, rootLayout, frameLayout);
          // -1L has every bit set, which marks every bound expression dirty so the first
          // evaluation covers all of them.
          binding.dirtyFlags = -1L;
          // The root's tag held the layout key checked above, and it is cleared now that the view
          // has been mapped.
          binding.rootLayout.setTag(null);
          binding.frameLayout.setTag(null);
          // Stores the binding on the root view under R.id.dataBinding so it can be fetched from
          // that view later.
          view.setTag(R.id.dataBinding, binding);
          // Requests a full rebind once construction and tagging are done.
          binding.invalidateAll();
          return binding;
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
          if (!"layout/activity_result_photo_photo_expand_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_result_photo_photo_expand is invalid. Received: " + tag);
          }
          // Nineteen slots, indices 0 to 18. Slot 2 is an included layout, bound separately after
          // the binding is built.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 19, null, ResultScreenBindingImpl.viewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ConstraintLayout constraintLayout14 = (ConstraintLayout) bindings[14];
          FrameLayout frameLayout = (FrameLayout) bindings[1];
          Group group = (Group) bindings[10];
          ImageView imageView16 = (ImageView) bindings[16];
          ImageView imageView4 = (ImageView) bindings[4];
          ImageView imageView12 = (ImageView) bindings[12];
          QBImageView qbImageView = (QBImageView) bindings[7];
          AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[9];
          ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
          TextView textView17 = (TextView) bindings[17];
          TextView textView18 = (TextView) bindings[18];
          TextView textView13 = (TextView) bindings[13];
          TextView textView11 = (TextView) bindings[11];
          AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[8];
          TextView textView5 = (TextView) bindings[5];
          View view15 = (View) bindings[15];
          View view6 = (View) bindings[6];
          ResultScreenBindingImpl binding = new ResultScreenBindingImpl(component, view, rootLayout, frameLayout,
              group, imageView16, imageView4, imageView12, qbImageView, appCompatImageView, textView17,
              textView18, textView13, appCompatTextView, view15, view6);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.frameLayout.setTag(null);
          Object includedView = bindings[2];
          // Null when this layout variant has no include at slot 2.
          if (includedView != null) {
            ResultIncludeBinding.bind((View) includedView);
          }
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_ACTIVITYSAVESUCCESSFULLY: {
          if (!"layout/activity_save_successfully_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_save_successfully is invalid. Received: " + tag);
          }
          // Seventeen slots, indices 0 to 16.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 17, null, ShareResultBindingImpl.viewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
          ConstraintLayout constraintLayout14 = (ConstraintLayout) bindings[14];
          ImageView imageView2 = (ImageView) bindings[2];
          QBImageView qbImageView = (QBImageView) bindings[6];
          ImageView imageView15 = (ImageView) bindings[15];
          ImageView imageView4 = (ImageView) bindings[4];
          ImageView imageView9 = (ImageView) bindings[9];
          ImageView imageView10 = (ImageView) bindings[10];
          ImageView imageView13 = (ImageView) bindings[13];
          ImageView imageView12 = (ImageView) bindings[12];
          ImageView imageView11 = (ImageView) bindings[11];
          ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
          LinearLayout linearLayout = (LinearLayout) bindings[8];
          TextView textView3 = (TextView) bindings[3];
          TextView textView7 = (TextView) bindings[7];
          TextView textView16 = (TextView) bindings[16];
          ShareResultBindingImpl binding = new ShareResultBindingImpl(component, view, rootLayout, constraintLayout14,
              imageView2, qbImageView, imageView15, imageView4, imageView9, imageView10, imageView13, imageView12,
              imageView11, textView16);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if (!"layout/activity_splash_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          // Eight slots, indices 0 to 7. Slot 2 is the shimmer include, and slot 3 is the native
          // ad include, which is validated below before the binding exists.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, SplashAdBinding.viewsWithIds);
          FrameLayout frameLayout7 = (FrameLayout) bindings[7];
          FrameLayout frameLayout6 = (FrameLayout) bindings[6];
          ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[4];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          FrameLayout frameLayout = (FrameLayout) bindings[1];
          LinearProgressIndicator progressIndicator = (LinearProgressIndicator) bindings[5];
          Object includedView = bindings[2];
          if (includedView != null) {
            AdShimmerBinding.bind((View) includedView);
          }
          Object nativeAdObject = bindings[3];
          // The included native ad layout must contain every required child view.
          nativeAdCheck: {
            // A null slot means the layout variant in use has no native ad include, and the whole
            // check is skipped. Only an include that is present must be complete.
            if (nativeAdObject != null) {
              View nativeAdView = (View) nativeAdObject;
              // The error reports the first missing child, checked in this order: ad_advertiser,
              // ad_app_icon, ad_body, ad_call_to_action, ad_headline, icon_app, textView4. Some
              // ids are assigned to missingId before their lookup, so a failed lookup falls
              // through with that id. The others are assigned in an else branch. Reordering the
              // checks means moving both kinds of assignment together.
              int missingId = R.id.ad_advertiser;
              if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_advertiser) != null) {
                missingId = R.id.ad_app_icon;
                if ((ImageView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_app_icon) != null) {
                  if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_body) != null) {
                    if ((AppCompatButton) ViewBindings.findChildViewById(nativeAdView, R.id.ad_call_to_action) != null) {
                      missingId = R.id.ad_headline;
                      if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_headline) != null) {
                        missingId = R.id.icon_app;
                        if ((CardView) ViewBindings.findChildViewById(nativeAdView, R.id.icon_app) != null) {
                          // The include's root must be a ShimmerFrameLayout. Any other root type
                          // fails here with a ClassCastException, and only after the headline and
                          // icon_app checks have passed.
                          ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) nativeAdView;
                          missingId = R.id.textView4;
                          if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.textView4) != null) {
                            // Leaving the labeled block is the only way past the throw below, so
                            // every required child must be found.
                            break nativeAdCheck;
                          }
                        }
                      }
                    } else {
                      missingId = R.id.ad_call_to_action;
                    }
                  } else {
                    missingId = R.id.ad_body;
                  }
                }
              }
              // Reached only when some child lookup returned null. The message carries the full
              // resource name of missingId, in package:id/name form.
              throw new NullPointerException("Missing required view with ID: "
                  .concat(nativeAdView.getResources().getResourceName(missingId)));
            }
          }
          // Built only after the native ad include passed its check; a failed check throws before
          // this line.
          SplashAdBinding binding = new SplashAdBinding(component, view, frameLayout7, frameLayout6, rootLayout, frameLayout);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.frameLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_ADAPTERTOOLITEM: {
          if ("layout/adapter_tool_item_0".equals(tag)) {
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
          if (!"layout/bottom_sheet_preview_remove_object_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for bottom_sheet_preview_remove_object is invalid. Received: " + tag);
          }
          // Seven slots, indices 0 to 6.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, DownloadStandardBindingImpl.viewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
          ImageView imageView6 = (ImageView) bindings[6];
          ImageView imageView5 = (ImageView) bindings[5];
          RoundedCornerImageView roundedImageView = (RoundedCornerImageView) bindings[2];
          TextView textView1 = (TextView) bindings[1];
          TextView textView4 = (TextView) bindings[4];
          DownloadStandardBindingImpl binding = new DownloadStandardBindingImpl(component, view, rootLayout,
              constraintLayout3, imageView6, imageView5, roundedImageView);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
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
          if (!"layout/dialog_prompt_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_prompt is invalid. Received: " + tag);
          }
          // Six slots. The root is the LinearLayout at index 0, although the constructor takes it
          // after the image views.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, PromptInputBinding.viewsWithIds);
          EditText editText = (EditText) bindings[3];
          ImageView imageView1 = (ImageView) bindings[1];
          ImageView imageView4 = (ImageView) bindings[4];
          LinearLayout linearLayout2 = (LinearLayout) bindings[2];
          LinearLayout rootLayout = (LinearLayout) bindings[0];
          TextView textView5 = (TextView) bindings[5];
          PromptInputBinding binding = new PromptInputBinding(component, view, editText, imageView1, imageView4,
              rootLayout, textView5);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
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
          if (!"layout/item_layout_onboarding_static_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_layout_onboarding_static is invalid. Received: " + tag);
          }
          // Six slots: 0 root, 1 frame, 2 text include, 3 native ad include, 4 image, 5 plain
          // view. Both includes are validated before the binding is built, so a failing include
          // leaves no binding behind.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, OnboardingNativeBinding.viewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          Object nativeAdObject = bindings[3];
          // The included native ad layout must contain every required child view.
          nativeAdCheck: {
            if (nativeAdObject != null) {
              View nativeAdView = (View) nativeAdObject;
              // Reported order is ad_advertiser, ad_app_icon, ad_body, ad_call_to_action,
              // ad_headline, cvIconApp, txtAd. The first five assign their id in an else branch,
              // while the last two set missingId before the lookup.
              int missingId;
              if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_advertiser) != null) {
                if ((ImageView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_app_icon) != null) {
                  if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_body) != null) {
                    if ((AppCompatButton) ViewBindings.findChildViewById(nativeAdView, R.id.ad_call_to_action) != null) {
                      if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_headline) != null) {
                        missingId = R.id.cvIconApp;
                        if ((CardView) ViewBindings.findChildViewById(nativeAdView, R.id.cvIconApp) != null) {
                          // The include's root must be a ShimmerFrameLayout, or this cast throws
                          // ClassCastException once the earlier children are found.
                          ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) nativeAdView;
                          missingId = R.id.txtAd;
                          if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.txtAd) != null) {
                            break nativeAdCheck;
                          }
                        }
                      } else {
                        missingId = R.id.ad_headline;
                      }
                    } else {
                      missingId = R.id.ad_call_to_action;
                    }
                  } else {
                    missingId = R.id.ad_body;
                  }
                } else {
                  missingId = R.id.ad_app_icon;
                }
              } else {
                missingId = R.id.ad_advertiser;
              }
              throw new NullPointerException("Missing required view with ID: "
                  .concat(nativeAdView.getResources().getResourceName(missingId)));
            }
          }
          FrameLayout frameLayout = (FrameLayout) bindings[1];
          AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[4];
          Object contentObject = bindings[2];
          // The included text layout must contain its title and description.
          contentCheck: {
            // A null slot means this variant has no text include, and the check is skipped.
            if (contentObject != null) {
              View contentView = (View) contentObject;
              // The include's root must be a LinearLayout. The cast runs before any child lookup,
              // so a wrong root type fails even when both children exist.
              LinearLayout contentLayout = (LinearLayout) contentView;
              // tvDescription is checked before tvTitle, so when both are absent the error names
              // tvDescription.
              int missingId = R.id.tvDescription;
              if ((TextView) ViewBindings.findChildViewById(contentView, R.id.tvDescription) != null) {
                missingId = R.id.tvTitle;
                if ((TextView) ViewBindings.findChildViewById(contentView, R.id.tvTitle) != null) {
                  break contentCheck;
                }
              }
              throw new NullPointerException("Missing required view with ID: "
                  .concat(contentView.getResources().getResourceName(missingId)));
            }
          }
          View view5 = (View) bindings[5];
          OnboardingNativeBinding binding = new OnboardingNativeBinding(component, view, rootLayout, frameLayout, view5);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.frameLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_ITEMOBJECTDETECTED: {
          if (!"layout/item_object_detected_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_object_detected is invalid. Received: " + tag);
          }
          // Nine slots, indices 0 to 8.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, ObjectItemBindingImpl.viewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          CardView cardView = (CardView) bindings[2];
          Group group = (Group) bindings[6];
          RoundedCornerImageView roundedImageView = (RoundedCornerImageView) bindings[5];
          ImageView imageView3 = (ImageView) bindings[3];
          TextView textView7 = (TextView) bindings[7];
          View view4 = (View) bindings[4];
          View view1 = (View) bindings[1];
          View view8 = (View) bindings[8];
          ObjectItemBindingImpl binding = new ObjectItemBindingImpl(component, view, rootLayout, group, imageView3,
              textView7, view4, view1, view8);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_ITEMRATIOEXPAND: {
          if (!"layout/item_ratio_expand_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_ratio_expand is invalid. Received: " + tag);
          }
          // Three slots. The root LinearLayout sits at index 0, although the constructor takes it
          // second.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, RatioItemBindingImpl.viewsWithIds);
          ImageView imageView1 = (ImageView) bindings[1];
          LinearLayout rootLayout = (LinearLayout) bindings[0];
          TextView textView2 = (TextView) bindings[2];
          RatioItemBindingImpl binding = new RatioItemBindingImpl(component, view, imageView1, rootLayout, textView2);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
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
          if (!"layout/layout_photo_expanded_preview_ratio_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for layout_photo_expanded_preview_ratio is invalid. Received: " + tag);
          }
          // Seven slots. Index 0 is the root LinearLayout.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, RatioStartExpandBindingImpl.viewsWithIds);
          ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
          ImageView imageView5 = (ImageView) bindings[5];
          LinearLayout rootLayout = (LinearLayout) bindings[0];
          RecyclerView recyclerView = (RecyclerView) bindings[2];
          TextView textView1 = (TextView) bindings[1];
          TextView textView6 = (TextView) bindings[6];
          View view4 = (View) bindings[4];
          RatioStartExpandBindingImpl binding = new RatioStartExpandBindingImpl(component, view, imageView5, rootLayout,
              recyclerView, textView1, view4);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ: {
          if ("layout/layout_remove_obj_not_detect_obj_0".equals(tag)) {
            return new DetectFailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_remove_obj_not_detect_obj is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERBANNER: {
          if ("layout/pager_banner_0".equals(tag)) {
            return new CategoryItemBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for pager_banner is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids reach this line. The switch covers all 42 local ids, so a known id
    // always returns a binding or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view is untagged still throws here, even though no binding
      // would be built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the nested class's first use, so its map is filled only when a non-null tag is first
    // looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so sKeys is filled on first access rather than when the enclosing class
   * is initialized.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * HashMap(42) rounds its table up to 64 buckets, with a resize threshold of 48 at the default
     * 0.75 load factor. The 42 entries therefore go in without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Keys must match the strings compared in getDataBinder exactly, including the trailing
      // "_0". Otherwise getLayoutId and getDataBinder disagree about the same view.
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
      sKeys.put("layout/pager_banner_0", R.layout.pager_banner);
    }
  }
}
