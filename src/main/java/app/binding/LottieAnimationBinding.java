package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class LottieAnimationBinding extends LottieBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Stays -1 until the constructor's K() sets 1, so I() is true from creation.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.lottieAnimationView, 1);
    }

    public LottieAnimationBinding(@NonNull View view, @Nullable e2.b dataBindingComponent) {
        // Two slots: the root at 0 and the animation view at 1, which is mapped but not kept as a
        // field.
        this(dataBindingComponent, view, e2.d_2.M(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout.
    private LottieAnimationBinding(e2.b dataBindingComponent, View view, Object[] bindings) {
        // The base takes the view first and the component as the trailing Object, with 0 for the
        // int.
        super(view, 0, dataBindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        K();
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean I() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void K() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        N();
    }
}
