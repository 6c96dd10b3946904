/*
 * Binds an onboarding page layout to SingleFrameBinding, whose only field is the FrameLayout in
 * slot 1. The constructor maps ten slots and passes the two shimmer placeholder views to
 * NativeAdBinding.bind when present. It reads the card, image, GIF, texts and next button only
 * into locals. The rest follows the same flag cycle as the other bindings: invalidateAll sets
 * mDirtyFlags and schedules a rebind, and executeBindings clears it.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton;
import com.glorci.aiart.artgenerator.photoeditor.R;

import pl.droidsonroids.gif.GifImageView;

public final class OnboardingBindingImpl extends SingleFrameBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // IDs fill slots 2 to 9; slot 0 is the root ConstraintLayout and slot 1 the frame, which
        // has no ID entry.
        VIEW_IDS.put(R.id.shimmer_container_native, 2);
        VIEW_IDS.put(R.id.shimmer, 3);
        VIEW_IDS.put(R.id.cardView, 4);
        VIEW_IDS.put(R.id.img_ob, 5);
        VIEW_IDS.put(R.id.gif_swipe, 6);
        VIEW_IDS.put(R.id.tv_swipe, 7);
        VIEW_IDS.put(R.id.tv_title, 8);
        VIEW_IDS.put(R.id.btnNextOnboarding, 9);
    }

    public long mDirtyFlags = -1L;

    public OnboardingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1]);
        VslOnboardingNextButton nextButton = (VslOnboardingNextButton) bindings[9];
        CardView cardView = (CardView) bindings[4];
        GifImageView swipeGif = (GifImageView) bindings[6];
        AppCompatImageView onboardingImage = (AppCompatImageView) bindings[5];
        // Bind the included shimmer placeholders
        Object shimmer = bindings[3];
        // Either placeholder may be absent from the inflated tree, so each is bound only when its
        // slot is non-null.
        if (shimmer != null) {
            NativeAdBinding.bind((View) shimmer);
        }
        Object shimmerContainer = bindings[2];
        if (shimmerContainer != null) {
            NativeAdBinding.bind((View) shimmerContainer);
        }
        TextView swipeText = (TextView) bindings[7];
        TextView titleText = (TextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 has no VIEW_IDS entry, so mapBindings located it by its binding tag; that tag is
        // cleared here like the root's.
        this.frameContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites the initial -1 with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
