/*
 * Collects ten slots with mapBindings, stores the frame container in the superclass field, and
 * type-checks the other dialog views without keeping them. checkShimmerInclude checks the included
 * shimmer layout in slot 2 and throws if any of six child views is absent, so a malformed include
 * fails during construction. After that the binding clears the plain tags, registers itself on the
 * root and invalidates; with no variables, executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.glorci.aiart.artgenerator.photoeditor.R;
import com.google.android.gms.ads.nativead.MediaView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdDialogBindingImpl extends NativeAdDialogBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.includeShimmer, 2);
        viewIndexMap.put(R.id.imgClose, 3);
        viewIndexMap.put(R.id.txtTitle, 4);
        viewIndexMap.put(R.id.txtMessage, 5);
        viewIndexMap.put(R.id.txtNegative, 6);
        viewIndexMap.put(R.id.llPositive, 7);
        viewIndexMap.put(R.id.imgAdReward, 8);
        viewIndexMap.put(R.id.txtPositive, 9);
    }

    public long dirtyFlags = -1L;

    public NativeAdDialogBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Ten slots, one more than the highest mapped index, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }
    private NativeAdDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1]);
        // Views without a field are still type-checked
        ImageView rewardIcon = (ImageView) bindings[8];
        AppCompatImageView closeImage = (AppCompatImageView) bindings[3];
        // This runs between the casts, so an absent shimmer child aborts the constructor before
        // the tags are reset and before the binding is registered on the root.
        checkShimmerInclude(bindings[2]);
        LinearLayout positiveLayout = (LinearLayout) bindings[7];
        TextView messageText = (TextView) bindings[5];
        TextView negativeText = (TextView) bindings[6];
        TextView positiveText = (TextView) bindings[9];
        TextView titleText = (TextView) bindings[4];
        adContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // The included shimmer layout has to contain all of its ad views
    private static void checkShimmerInclude(@Nullable Object included) {
        // An absent include is accepted silently; only a present one has to be complete.
        if (included == null) {
            return;
        }
        View rootView = (View) included;
        int id;
        // The labeled block acts as a single exit: each failed lookup breaks out with id holding
        // the absent view's ID, and the return at its end is reached only when every check passes.
        missingId: {
            id = R.id.ad_body;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ad_call_to_action;
            if ((Button) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ad_headline;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ad_media;
            if ((MediaView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ad_unit_content;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cast requires the include's root to be a ShimmerFrameLayout; a different root
            // type throws ClassCastException rather than the missing-view error.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
            id = R.id.txtAd;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            return;
        }
        // Example: if ad_body and ad_call_to_action exist but ad_headline does not, id is
        // R.id.ad_headline here, and the message ends with that resource's full name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
