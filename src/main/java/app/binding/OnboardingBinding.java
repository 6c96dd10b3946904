package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class OnboardingBinding extends OnboardingBaseBinding {
    @Override
    public final void K() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        N();
    }

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Defaults to 0, and the constructor never calls K(), so I() stays false until K() is called.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.shimmer_container_native, 2);
        viewIdMap.put(R.id.viewPagerOnboarding, 3);
        viewIdMap.put(R.id.indicatorPageOnboarding, 4);
    }

    /**
     * Takes views the caller has already found instead of inflating, so no root tag is cleared and
     * nothing is stored under R.id.dataBinding.
     */
    public OnboardingBinding(Object obj, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        super(obj, view, constraintLayout, frameLayout);
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean I() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
}
