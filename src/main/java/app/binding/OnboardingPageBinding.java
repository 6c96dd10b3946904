/*
 * Concrete onboarding page binding. viewIdMap gives ids slots 2 to 7, and the public constructor
 * maps eight slots. The private constructor stores the FrameLayout from slot 1, binds the two
 * shimmer views through NativeAdBinding when they were found, clears tags and invalidates. Slots 4
 * to 7, which hold the card, image, title and next button, are mapped but kept in no field. The
 * binding has no variables, so dirtyFlags alone tracks pending work.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class OnboardingPageBinding extends OnboardingPageBaseBinding {
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at 0 by default. The mapping constructor sets it to -1, invalidateAll() to 1, and
     * executeBindings() returns it to 0.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.shimmer_container_native, 2);
        viewIdMap.put(R.id.shimmer, 3);
        viewIdMap.put(R.id.cardView, 4);
        viewIdMap.put(R.id.img_ob, 5);
        viewIdMap.put(R.id.tv_title, 6);
        viewIdMap.put(R.id.btnNextOnboarding, 7);
    }

    public OnboardingPageBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, null, viewIdMap));
    }

    // Receives the views mapped from the inflated layout.
    private OnboardingPageBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (FrameLayout) bindings[1]);
        // The field has no initializer, so -1 is set here after super(). hasPendingBindings() then reads true until
        // invalidateAll() below sets 1.
        this.dirtyFlags = -1;
        // Binds the included shimmer layouts when they are present.
        Object shimmer = bindings[3];
        if (shimmer != null) {
            // Slot 3 is bound before slot 2, and each is skipped when its id was not found in the
            // inflated tree.
            NativeAdBinding.bind((View) shimmer);
        }
        Object shimmerContainer = bindings[2];
        if (shimmerContainer != null) {
            NativeAdBinding.bind((View) shimmerContainer);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The frame from slot 1 also has its tag cleared, as the root did above.
        this.frameContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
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
