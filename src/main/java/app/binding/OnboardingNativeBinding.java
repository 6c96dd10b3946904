package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

/**
 * Views are passed in directly; nothing in this class reads sViewsWithIds.
 */
public final class OnboardingNativeBinding extends AbstractOnboardingNativeBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutTextOnboardingNew, 2);
    sViewsWithIds.put(R.id.flFakeViewNative, 3);
    sViewsWithIds.put(R.id.imgBackground, 4);
    sViewsWithIds.put(R.id.vFakeProgress, 5);
  }

  public OnboardingNativeBinding(Object bindingComponent, View root,
      ConstraintLayout constraintRoot, FrameLayout adContainer, View divider) {
    super(bindingComponent, root, constraintRoot, adContainer, divider);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void K() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    N();
  }

}
