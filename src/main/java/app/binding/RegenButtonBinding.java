/*
 * Concrete binding for the button layout. The id map gives the background view, ad icon and button
 * slots 1 to 3, and the public constructor maps four slots with the root LinearLayout at 0. The
 * private constructor passes the three views to the base in button, icon, background order. The
 * binding has no variables, so its rebind cycle is a dirty flag set by invalidateAll() and cleared
 * by executeBindings().
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class RegenButtonBinding extends ButtonBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 at creation, so hasPendingBindings() reports work before the first
     * executeBindings(); the constructor's invalidateAll() replaces it with 1.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.viewBackground, 1);
        sViewsWithIds.put(R.id.imgAdIcon, 2);
        sViewsWithIds.put(R.id.btnRegen, 3);
    }

    public RegenButtonBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout.
    private RegenButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AppCompatButton) bindings[3], (ImageView) bindings[2], (View) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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
            // Any nonzero value makes hasPendingBindings() true until executeBindings() sets it back to 0.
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
