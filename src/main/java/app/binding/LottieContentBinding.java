/*
 * Concrete binding for the saving-image layout. The id map gives the lottie view slot 1 and the
 * content text slot 2, and the public constructor maps three slots. The private constructor passes
 * those two to the base and keeps the root FrameLayout from slot 0 in contentFrame. With no
 * variables, invalidateAll() only marks a dirty flag and requests a rebind, and executeBindings()
 * only clears that flag.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.glorci.aiart.artgenerator.photoeditor.R;

public final class LottieContentBinding extends LottieContentBaseBinding {
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * Stays -1 until the constructor's invalidateAll() sets 1, so hasPendingBindings() is true from creation.
     */
    public long mDirtyFlags = -1;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lottieView, 1);
        sViewsWithIds.put(R.id.txtContent, 2);
    }

    public LottieContentBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout.
    private LottieContentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (LottieAnimationView) bindings[1], (TextView) bindings[2]);
        // Slot 0 is the mapped root, which is stored in contentFrame and then stripped of its tag.
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.contentFrame = frameLayout;
        this.contentFrame.setTag(null);
        // Tags the view with this binding so DataBindingUtil.getBinding() can find it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 1 marks pending work; requestRebind() then schedules the pass whose
            // executeBindings() resets it.
            this.mDirtyFlags = 1;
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
