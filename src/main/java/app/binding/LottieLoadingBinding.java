package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

import loading.LottieLoadingBaseBinding;

public final class LottieLoadingBinding extends LottieLoadingBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.lottieAnimationView, 1);
        sViewsWithIds.put(R.id.tvLoading, 2);
    }

    public LottieLoadingBinding(@NonNull View view, @Nullable e2.b dataBindingComponent) {
        this(dataBindingComponent, view, e2.d_2.M(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout.
    private LottieLoadingBinding(e2.b dataBindingComponent, View view, Object[] bindings) {
        // Passes the view first and the component as the trailing Object, with 0 for the int.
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
            // Marks pending work under the lock, then calls N() outside it.
            this.mDirtyFlags = 1;
        }
        N();
    }
}
