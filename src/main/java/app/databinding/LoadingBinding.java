/*
 * Binds a loading layout that has a Lottie animation and a text view on a ConstraintLayout root,
 * and keeps none of them in a field. It maps two ids into a three-slot array and checks each
 * view's type. It then keys itself onto the root and asks for a first rebind; mDirtyFlags only
 * tracks whether a rebind is pending.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.glorci.aiart.artgenerator.photoeditor.R;


public final class LoadingBinding extends LoadingBaseBinding {
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // ltvLoading fills slot 1 and textView fills slot 2; slot 0 is the root, which is why
        // there are 3 slots.
        sViewIds.put(R.id.ltvLoading, 1);
        sViewIds.put(R.id.textView, 2);
    }

    public long mDirtyFlags = -1L;

    public LoadingBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private LoadingBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passes 0 observable fields and no views, since LoadingBaseBinding stores none.
        super(bindingComponent, root, 0);

        // Views without a field; the casts only check their types.
        LottieAnimationView ltvLoading = (LottieAnimationView) bindings[1];
        TextView textView = (TextView) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keys this binding onto the root. The cast just before this line fails with
        // ClassCastException if the root is not a ConstraintLayout.
        root.setTag(R.id.dataBinding, this);

        // invalidateAll runs last, after the root tag is set.
        invalidateAll();
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // True while bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    // Marks everything dirty and asks for a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
