/*
 * Binds a nine-slot layout to AbstractAdContainerBinding, whose adContainer field receives the
 * frame layout from slot 1. The remaining views are cast to their expected types without being
 * stored, and when the included ad layout in slot 2 is present, it is handed to
 * NativeAdBinding.bind. The constructor then clears the container and root tags, registers itself
 * on the root and invalidates; the dirty-flag overrides only track that rebind.
 */
package app.binding;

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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.droidsonroids.gif.GifImageView;

public final class OnboardingSwipeBindingImpl extends AbstractAdContainerBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.cardView, 3);
        viewIndexMap.put(R.id.img_ob, 4);
        viewIndexMap.put(R.id.tv_title, 5);
        viewIndexMap.put(R.id.btnNextOnboarding, 6);
        viewIndexMap.put(R.id.gif_swipe, 7);
        viewIndexMap.put(R.id.tv_swipe, 8);
    }

    public long dirtyFlags = -1L;

    public OnboardingSwipeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots, one more than the highest mapped index, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }
    private OnboardingSwipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1]);
        // Views without a field are still type-checked
        VslOnboardingNextButton nextButton = (VslOnboardingNextButton) bindings[6];
        CardView cardView = (CardView) bindings[3];
        GifImageView swipeGif = (GifImageView) bindings[7];
        AppCompatImageView onboardingImage = (AppCompatImageView) bindings[4];
        TextView swipeText = (TextView) bindings[8];
        TextView titleText = (TextView) bindings[5];
        adContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // NativeAdBinding.bind is called only for a non-null slot, and the binding it returns is
        // not stored.
        Object adShimmerView = bindings[2];
        if (adShimmerView != null) {
            NativeAdBinding.bind((View) adShimmerView);
        }
        // Registration is the last setup step before invalidating, so if a cast or bind above
        // fails, no binding is attached to the root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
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
