package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class LoadingGeneratingBinding extends LoadingBaseBinding {
    /**
     * Two slots: the root at 0 and the included loading layout at 1, which the private constructor
     * casts to FrameTextBinding.
     */
    @Nullable
    public static final e2.d_2.c_2 sIncludes = new e2.d_2.c_2(2);
    /**
     * Starts at -1 so I() reports pending work even before the constructor calls K().
     */
    public long mDirtyFlags = -1;

    static {
        String[] strArr = {"layout_loading_generating"};
        int[] iArr = {R.layout.layout_loading_generating};
        sIncludes.a(0, new int[]{1}, iArr, strArr);
    }

    public LoadingGeneratingBinding(@NonNull View view, @Nullable e2.b dataBindingComponent) {
        this(dataBindingComponent, view, e2.d_2.M(dataBindingComponent, view, 2, sIncludes, null));
    }

    // Receives the views mapped from the inflated layout.
    private LoadingGeneratingBinding(e2.b dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (FrameTextBinding) bindings[1]);
        e2.d_2 includedBinding = this.loadingBinding;
        if (includedBinding != null) {
            // Points the included binding's i back at this binding. loadingBinding is declared
            // NonNull, so the check only matters if the include slot came back null.
            includedBinding.i = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        K();
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.loadingBinding.F();
    }

    @Override
    public final boolean I() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (this.loadingBinding.I()) {
            return true;
        }
        return false;
    }

    @Override
    public final void K() {
        synchronized (this) {
            // Uses 2 rather than 1, and the included binding is marked as well, so both report
            // pending work.
            this.mDirtyFlags = 2;
        }
        this.loadingBinding.K();
        N();
    }
}
