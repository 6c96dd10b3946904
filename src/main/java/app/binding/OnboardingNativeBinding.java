/*
 * Data binding for an onboarding screen that contains a native ad include and a text include. The
 * view constructor maps six slots, then the private constructor runs checkIncludes and delegates
 * to the three-view constructor. After delegation it sets the dirty flag, clears the tags of the
 * root and the ad frame, registers the binding on the root and requests a rebind. A binding made
 * directly through the three-view constructor gets none of these steps.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import com.facebook.shimmer.ShimmerFrameLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

/**
 * The three-view constructor takes views already found; the view constructor maps them with sViewsWithIds.
 */
public final class OnboardingNativeBinding extends AbstractOnboardingNativeBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * Left at 0 by the three-view constructor, so such a binding reports no pending bindings until
   * invalidateAll is called; the view path sets it in its constructor.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutTextOnboardingNew, 2);
    sViewsWithIds.put(R.id.flFakeViewNative, 3);
    sViewsWithIds.put(R.id.imgBackground, 4);
    // vFakeProgress in slot 5 is the view the base class stores as divider.
    sViewsWithIds.put(R.id.vFakeProgress, 5);
  }

  /**
   * Stores the given views without tagging the root or setting flags, so
   * DataBindingUtil.getBinding cannot find a binding built this way.
   */
  public OnboardingNativeBinding(Object bindingComponent, View root,
      ConstraintLayout constraintRoot, FrameLayout adContainer, View divider) {
    super(bindingComponent, root, constraintRoot, adContainer, divider);
  }

  public OnboardingNativeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots: 0 root, 1 frame, 2 text include, 3 native ad include, 4 image, 5 plain view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private OnboardingNativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // checkIncludes runs as an argument of the delegation, and its result, slot 0, becomes
    // constraintRoot; slot 1 becomes adContainer and slot 5 the divider.
    this(bindingComponent, root, checkIncludes(bindings), (FrameLayout) bindings[1], (View) bindings[5]);
    // The cast rejects a slot 4 view of any other type with ClassCastException.
    AppCompatImageView imgBackground = (AppCompatImageView) bindings[4];
    // Set after delegation because the three-view constructor leaves the flag at 0; invalidateAll
    // then narrows it to 0x1.
    mDirtyFlags = -1L;
    constraintRoot.setTag(null);
    adContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Both includes are validated before the binding is built, so a failing include leaves no
  // binding behind.
  private static ConstraintLayout checkIncludes(Object[] bindings) {
    if (bindings[3] != null) {
      View nativeAdView = (View) bindings[3];
      // Reported order is ad_advertiser, ad_app_icon, ad_body, ad_call_to_action, ad_headline,
      // cvIconApp, txtAd.
      int missingId = R.id.ad_advertiser;
      // The nested ifs set missingId to the next id before each lookup, so falling out of them
      // leaves it on the first child not found.
      nativeAdCheck: {
        if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_advertiser) != null) {
          missingId = R.id.ad_app_icon;
          if ((ImageView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_app_icon) != null) {
            missingId = R.id.ad_body;
            if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_body) != null) {
              missingId = R.id.ad_call_to_action;
              if ((AppCompatButton) ViewBindings.findChildViewById(nativeAdView, R.id.ad_call_to_action) != null) {
                missingId = R.id.ad_headline;
                if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.ad_headline) != null) {
                  missingId = R.id.cvIconApp;
                  if ((CardView) ViewBindings.findChildViewById(nativeAdView, R.id.cvIconApp) != null) {
                    // The include's root must be a ShimmerFrameLayout.
                    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) nativeAdView;
                    missingId = R.id.txtAd;
                    if ((TextView) ViewBindings.findChildViewById(nativeAdView, R.id.txtAd) != null) {
                      break nativeAdCheck;
                    }
                  }
                }
              }
            }
          }
        }
        // Thrown for the first missing child; a layout lacking ad_body, for example, reports
        // ad_body even if later children are missing too.
        throw new NullPointerException("Missing required view with ID: "
            .concat(nativeAdView.getResources().getResourceName(missingId)));
      }
    }
    // The included text layout must be a LinearLayout holding its title and description.
    if (bindings[2] != null) {
      // Checked after the native include, so when both are broken the native ad error is the one
      // reported.
      View contentView = (View) bindings[2];
      // The cast runs before either lookup, so a root of another type throws ClassCastException
      // instead of a missing-id error.
      LinearLayout contentLayout = (LinearLayout) contentView;
      int missingId = R.id.tvDescription;
      if ((TextView) ViewBindings.findChildViewById(contentView, R.id.tvDescription) != null) {
        missingId = R.id.tvTitle;
        if ((TextView) ViewBindings.findChildViewById(contentView, R.id.tvTitle) != null) {
          // Zero marks success; Android resource ids are never 0, so it cannot clash with a real
          // id.
          missingId = 0;
        }
      }
      if (missingId != 0) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(contentView.getResources().getResourceName(missingId)));
      }
    }
    // Slot 0 is the layout root; a root that is not a ConstraintLayout fails this cast.
    return (ConstraintLayout) bindings[0];
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every variable id is refused and nothing is stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
