package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

/**
 * The ad containers arrive as constructor arguments, so no views array is read or cast here.
 */
public final class SplashAdBinding extends MultiContainerBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shimmer_container_native, 2);
    sViewsWithIds.put(R.id.shimmer_container_native_layout2, 3);
    sViewsWithIds.put(R.id.imvSplash, 4);
    sViewsWithIds.put(R.id.pbLoading, 5);
    sViewsWithIds.put(R.id.flBottomAd, 6);
    sViewsWithIds.put(R.id.bannerAdView, 7);
  }

  public SplashAdBinding(Object bindingComponent, View root,
      FrameLayout containerInterstitialAd, FrameLayout containerSplashNativeAd,
      ConstraintLayout containerSplashNativeAd2, FrameLayout containerSplashBannerAd) {
    super(bindingComponent, root, containerInterstitialAd, containerSplashNativeAd,
        containerSplashNativeAd2, containerSplashBannerAd);
  }

  @Override
  public final void E() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean I() {
    synchronized (this) {
        // Read under the same lock that E and K take when they write the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void K() {
    synchronized (this) {
        // Sets the single flag bit, then calls N only after the lock is released.
        mDirtyFlags = 0x1L;
    }
    N();
  }

}
