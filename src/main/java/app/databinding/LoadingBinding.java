package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.glorci.aiart.artgenerator.photoeditor.R;

import e2.b;

/**
 * The base class has no view fields, so both listed views are reachable only inside the
 * constructor.
 */
public final class LoadingBinding extends LoadingBaseBinding {
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.ltvLoading, 1);
        sViewIds.put(R.id.textView, 2);
    }

    public long mDirtyFlags = -1L;

    public LoadingBinding(@NonNull View root, @Nullable b bindingComponent) {
        // 3 covers slot 0 plus slots 1 and 2 from sViewIds.
        this(root, bindingComponent, M(bindingComponent, root, 3, null, sViewIds));
    }

    private LoadingBinding(View root, b bindingComponent, Object[] bindings) {
        super(root, 0, bindingComponent);

        // Views without a field; the casts only check their types.
        LottieAnimationView ltvLoading = (LottieAnimationView) bindings[1];
        TextView textView = (TextView) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stored under a key, apart from the plain tag cleared above.
        root.setTag(R.id.dataBinding, this);

        // K runs last, after the root tag is set.
        K();
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    public final void E() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // True while bindings are pending.
    @Override
    public final boolean I() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    // Marks everything dirty and asks for a rebind.
    @Override
    public final void K() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        N();
    }
}
