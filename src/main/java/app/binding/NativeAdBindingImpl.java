/*
 * Binds a layout that wraps an included layout_onboarding_no_ads binding and a native ad frame.
 * The constructor maps five slots and checks that the shimmer container holds the four required ad
 * child views, throwing if any is absent. It then links the include as a contained binding. From
 * then on invalidateAll, hasPendingBindings and executeBindings each act on this binding's flag
 * and forward to the include, so the include is dirtied, reported and executed together with its
 * parent.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.glorci.aiart.artgenerator.photoeditor.R;
import com.google.android.gms.ads.nativead.MediaView;

public final class NativeAdBindingImpl extends NativeAdBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // IncludedLayouts sized for five slots. The entry at index 0 says the root contains the
        // include, and the include's binding lands in slot 2 rather than a raw View.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_onboarding_no_ads"}, new int[]{2}, new int[]{R.layout.layout_onboarding_no_ads});
        VIEW_IDS = new SparseIntArray();
        // ID-mapped slots 1, 3 and 4; slots 0 and 2 are filled by the root and the include.
        VIEW_IDS.put(R.id.shimmer_container_native, 1);
        VIEW_IDS.put(R.id.nativeAdView, 3);
        VIEW_IDS.put(R.id.btnSkip, 4);
    }

    @NonNull
    public final FrameLayout rootLayout;
    public long mDirtyFlags = -1L;

    public NativeAdBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, VIEW_IDS));
    }

    private NativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the include's binding object and slot 3 the view with ID nativeAdView,
        // passed on as frameContainer.
        super(bindingComponent, root, (AbstractAdContainerBinding) bindings[2], (FrameLayout) bindings[3]);
        TextView skipButton = (TextView) bindings[4];
        // The shimmer placeholder must contain every native ad view
        Object shimmerContainer = bindings[1];
        checkShimmer:
        {
            // A layout without the shimmer container skips the check entirely.
            if (shimmerContainer != null) {
                View shimmerView = (View) shimmerContainer;
                // Along the chain, missingId holds the ID about to be checked, so a failed lookup
                // leaves it naming the first absent child. For example, a missing ad_headline
                // leaves missingId at R.id.ad_headline.
                int missingId = R.id.ad_body;
                if ((TextView) ViewBindings.findChildViewById(shimmerView, R.id.ad_body) != null) {
                    missingId = R.id.ad_call_to_action;
                    if ((AppCompatButton) ViewBindings.findChildViewById(shimmerView, R.id.ad_call_to_action) != null) {
                        missingId = R.id.ad_headline;
                        if ((TextView) ViewBindings.findChildViewById(shimmerView, R.id.ad_headline) != null) {
                            missingId = R.id.ad_media;
                            if ((MediaView) ViewBindings.findChildViewById(shimmerView, R.id.ad_media) != null) {
                                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) shimmerView;
                                // All four children were found, so leave the labelled block
                                // without throwing.
                                break checkShimmer;
                            }
                        }
                    }
                }
                String resourceName = shimmerView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        if (includedLayout != null) {
            // Makes the include route its rebind requests through this parent binding.
            setContainedBinding(includedLayout);
        }
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets this binding's flag, then marks the include dirty too, both before requestRebind().
            mDirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or its include has unapplied changes.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The include's own state is handled through executeBindingsOn(includedLayout).
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable ID is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
