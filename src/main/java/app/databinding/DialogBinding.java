/*
 * Binds an eight-slot dialog layout with no variables. The (View, component) constructor runs
 * mapBindings with sViewIds, and the private constructor casts each slot and forwards the views to
 * the ten-argument constructor. It then sets the flags and the tags and makes a first rebind
 * request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

/**
 * The confirm dialog of the fitting edit screen (vsl_fitting_dialog_confirm); sViewIds maps its
 * views for the (View, component) constructor.
 */
public final class DialogBinding extends DialogBaseBinding {
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Slot numbers from this map select the array entries: imgAds is 6, so bindings[6] becomes
        // imgAds; slot 0 holds the root, which is passed as container.
        sViewIds.put(R.id.btnClose, 1);
        sViewIds.put(R.id.txtTitle, 2);
        sViewIds.put(R.id.txtContent, 3);
        sViewIds.put(R.id.txtNegative, 4);
        sViewIds.put(R.id.vPositive, 5);
        sViewIds.put(R.id.imgAds, 6);
        sViewIds.put(R.id.txtPositive, 7);
    }

    /**
     * Has no initializer, so it stays 0 unless a constructor or invalidateAll changes it.
     */
    public long mDirtyFlags;

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    // True while bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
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

    /**
     * Only forwards the views. mDirtyFlags stays 0 and no rebind is asked for, so
     * hasPendingBindings is false for a binding built this way until invalidateAll runs.
     */
    public DialogBinding(Object obj, View view, AppCompatImageView btnClose, ConstraintLayout container, ImageView imgAds, TextView txtTitle, TextView txtContent, TextView txtNegative, TextView txtPositive, View vPositive) {
        super(obj, view, btnClose, container, imgAds, txtTitle, txtContent, txtNegative, txtPositive, vPositive);
    }

    public DialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[6],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7], (View) bindings[5]);
        // Set after the delegated constructor returns, because the ten-argument path leaves the
        // flags at 0.
        mDirtyFlags = -1L;
        container.setTag(null);
        // Keys this binding onto the root so the library can find it from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
