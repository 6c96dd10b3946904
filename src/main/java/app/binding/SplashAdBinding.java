/*
 * Data binding for a splash screen with ad containers, built on MultiContainerBinding. The view
 * constructor maps eight slots and delegates to the four-container constructor, then passes the
 * shimmer include to AdShimmerBinding.bind and the native ad include to checkNativeAd, each only
 * when present. Both throw when a required child is missing; otherwise the flag is set, two
 * inherited views lose their tags, the binding is registered on the root and a rebind is
 * requested.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

/**
 * The four-container constructor takes views already found; the view constructor maps them itself.
 */
public final class SplashAdBinding extends MultiContainerBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * Stays 0 when the four-container constructor is called directly; only the view path sets it.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0, the root, and slot 1 have no id entries; slots 2 and 3 hold includes and 4 to 7
    // plain views.
    sViewsWithIds.put(R.id.shimmer_container_native, 2);
    sViewsWithIds.put(R.id.shimmer_container_native_layout2, 3);
    sViewsWithIds.put(R.id.imvSplash, 4);
    sViewsWithIds.put(R.id.pbLoading, 5);
    sViewsWithIds.put(R.id.flBottomAd, 6);
    sViewsWithIds.put(R.id.bannerAdView, 7);
  }

  /**
   * Hands the four containers straight to the base class without tagging the root, so
   * DataBindingUtil.getBinding cannot find a binding made this way.
   */
  public SplashAdBinding(Object bindingComponent, View root,
      FrameLayout containerInterstitialAd, FrameLayout containerSplashNativeAd,
      ConstraintLayout containerSplashNativeAd2, FrameLayout containerSplashBannerAd) {
    super(bindingComponent, root, containerInterstitialAd, containerSplashNativeAd,
        containerSplashNativeAd2, containerSplashBannerAd);
  }

  public SplashAdBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Eight slots: 2 is the shimmer include, 3 the native ad include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private SplashAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 (bannerAdView) is passed as containerInterstitialAd, slot 6 (flBottomAd) as
    // containerSplashNativeAd, the root slot 0 as containerSplashNativeAd2 and slot 1 as
    // containerSplashBannerAd.
    this(bindingComponent, root, (FrameLayout) bindings[7], (FrameLayout) bindings[6],
        (ConstraintLayout) bindings[0], (FrameLayout) bindings[1]);
    // Cast only to check types; slots 4 and 5 must hold a ShapeableImageView and a
    // LinearProgressIndicator.
    ShapeableImageView imvSplash = (ShapeableImageView) bindings[4];
    LinearProgressIndicator pbLoading = (LinearProgressIndicator) bindings[5];
    // Unlike in OnboardingNativeBinding, includes are checked after the base constructor has run;
    // a failure still propagates out of this constructor, so the caller receives no binding.
    if (bindings[2] != null) {
      AdShimmerBinding.bind((View) bindings[2]);
    }
    if (bindings[3] != null) {
      checkNativeAd((View) bindings[3]);
    }
    // Set only after the checks pass, to the all-bits value that invalidateAll then narrows to
    // 0x1.
    mDirtyFlags = -1L;
    // constraintContainer and frameFour are fields inherited from MultiContainerBinding.
    constraintContainer.setTag(null);
    frameFour.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // The included native ad layout must contain every required child view.
  private static void checkNativeAd(View nativeAdView) {
    // The error reports the first missing child, checked in this order: ad_advertiser,
    // ad_app_icon, ad_body, ad_call_to_action, ad_headline, icon_app, textView4.
    int missingId = R.id.ad_advertiser;
    // Each lookup uses ViewBindings.findChildViewById, which searches the include's descendants
    // and returns null when the id is absent.
    if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_advertiser) != null) {
      missingId = R.id.ad_app_icon;
      if ((ImageView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_app_icon) != null) {
        missingId = R.id.ad_body;
        if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_body) != null) {
          missingId = R.id.ad_call_to_action;
          if ((AppCompatButton) ViewBindings.findChildViewById(nativeAdView, R.id.ad_call_to_action) != null) {
            missingId = R.id.ad_headline;
            if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_headline) != null) {
              missingId = R.id.icon_app;
              if ((CardView) ViewBindings.findChildViewById(nativeAdView, R.id.icon_app) != null) {
                // The include's root must be a ShimmerFrameLayout.
                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) nativeAdView;
                missingId = R.id.textView4;
                if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.textView4) != null) {
                  return;
                }
              }
            }
          }
        }
      }
    }
    // Reached from any failed lookup; a missing icon_app, for instance, reports icon_app and
    // leaves textView4 untested.
    throw new NullPointerException("Missing required view with ID: "
        .concat(nativeAdView.getResources().getResourceName(missingId)));
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
        // No variables exist, so the rebind pass has nothing to apply beyond clearing the flag.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        // Read under the same lock that executeBindings and invalidateAll take when they write the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Sets the single flag bit, then calls requestRebind only after the lock is released.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
