package app.binding;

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
    public static final e2.d_2.c_2 sIncludes;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Registers layout_onboarding_no_ads against slot 2, the slot the constructor casts to
        // AbstractAdContainerBinding.
        sIncludes = new e2.d_2.c_2(5);
        sIncludes.a(0,
                new int[]{2},
                new int[]{R.layout.layout_onboarding_no_ads},
                new String[]{"layout_onboarding_no_ads"});
        VIEW_IDS = new SparseIntArray();
        // Slots 1, 3 and 4. Slot 0 is the root FrameLayout and slot 2 comes from the include.
        VIEW_IDS.put(R.id_2.shimmer_container_native, 1);
        VIEW_IDS.put(R.id_2.nativeAdView, 3);
        VIEW_IDS.put(R.id_2.btnSkip, 4);
    }

    @NonNull
    public final FrameLayout rootLayout;
    public long mDirtyFlags = -1L;

    public NativeAdBindingImpl(@NonNull View root, @Nullable e2.b bindingComponent) {
        // The count 5 covers slots 0 to 4.
        this(bindingComponent, root, e2.d_2.M(bindingComponent, root, 5, sIncludes, VIEW_IDS));
    }

    private NativeAdBindingImpl(e2.b bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AbstractAdContainerBinding) bindings[2], (FrameLayout) bindings[3]);
        TextView skipButton = (TextView) bindings[4];
        // The shimmer placeholder must contain every native ad view
        Object shimmerContainer = bindings[1];
        checkShimmer:
        {
            // The check runs only when the shimmer view exists. missingId always holds the first
            // absent ID, in the order body, call to action, headline, media.
            if (shimmerContainer != null) {
                View shimmerView = (View) shimmerContainer;
                int missingId = R.id_2.ad_body;
                if ((TextView) q3.b.a(R.id_2.ad_body, shimmerView) != null) {
                    missingId = R.id_2.ad_call_to_action;
                    if ((AppCompatButton) q3.b.a(R.id_2.ad_call_to_action, shimmerView) != null) {
                        missingId = R.id_2.ad_headline;
                        if ((TextView) q3.b.a(R.id_2.ad_headline, shimmerView) != null) {
                            missingId = R.id_2.ad_media;
                            if ((MediaView) q3.b.a(R.id_2.ad_media, shimmerView) != null) {
                                // Reached only when all four views are found. The cast requires
                                // the shimmer view to be a ShimmerFrameLayout.
                                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) shimmerView;
                                break checkShimmer;
                            }
                        }
                    }
                }
                // Names the missing view by resource name rather than by number, so the message is
                // readable.
                String resourceName = shimmerView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        if (includedLayout != null) {
            includedLayout.i = this;
        }
        // rootLayout holds slot 0, separate from frameContainer, which holds slot 3.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id_2.dataBinding, this);
        K();
    }

    @Override
    public final void K() {
        synchronized (this) {
            // Sets this binding's flag, then marks the include dirty too, both before N().
            mDirtyFlags = 0x2L;
        }
        includedLayout.K();
        N();
    }

    @Override
    public final boolean I() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending work here as well.
        if (includedLayout.I()) {
            return true;
        }
        return false;
    }

    @Override
    public final void E() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The include's own state is handled through includedLayout.F().
        includedLayout.F();
    }
}
