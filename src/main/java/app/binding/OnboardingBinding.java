/*
 * Concrete onboarding binding. The view-taking constructor maps five slots through viewIdMap,
 * binds the included ad shimmer view if it was found, and passes the root and frame to a second
 * constructor that only calls the base. The pager and dots indicator in slots 3 and 4 are cast but
 * kept in no field. invalidateAll() sets dirtyFlags, executeBindings() clears it and
 * hasPendingBindings() reads it, each under the object lock.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class OnboardingBinding extends OnboardingBaseBinding {
    public OnboardingBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 0 root, 1 frame, 2 included ad view, 3 pager, 4 dots indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Chains to the public four-argument constructor, which does no tagging or invalidation;
        // this constructor does both afterwards.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1]);
        DotsIndicator dotsIndicator = (DotsIndicator) bindings[4];
        ViewPager viewPager = (ViewPager) bindings[3];
        // The include slot may be null in a layout variant without it.
        if (bindings[2] != null) {
            NativeAdBinding.bind((View) bindings[2]);
        }
        // Set after the chained constructor returns, because dirtyFlags has no initializer and
        // starts at 0.
        dirtyFlags = -1L;
        rootLayout.setTag(null);
        frameContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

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
     * Defaults to 0; the view-taking constructor sets every bit before its invalidateAll().
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.shimmer_container_native, 2);
        viewIdMap.put(R.id.viewPagerOnboarding, 3);
        viewIdMap.put(R.id.indicatorPageOnboarding, 4);
    }

    /**
     * Built this way alone, the binding keeps dirtyFlags at 0 and puts no dataBinding tag on the
     * view, because only the mapping constructor sets them.
     */
    public OnboardingBinding(Object obj, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        super(obj, view, constraintLayout, frameLayout);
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
