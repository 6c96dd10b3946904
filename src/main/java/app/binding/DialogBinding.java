/*
 * Concrete binding for the dialog layout. A static map gives six view ids slots 1 to 6, the public
 * constructor maps the view tree into seven slots, and the private constructor passes four of them
 * to the base class. The title and message views in slots 2 and 3 are mapped but kept in no field.
 * The binding declares no variables, so its whole rebind cycle is a dirty flag set by
 * invalidateAll() and cleared by executeBindings().
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class DialogBinding extends DialogBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero (-1) from creation, so hasPendingBindings() is true even before the constructor's
     * invalidateAll() sets it to 1.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.imgClose, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.txtMessage, 3);
        sViewsWithIds.put(R.id.txtNegative, 4);
        sViewsWithIds.put(R.id.imgAdIcon, 5);
        sViewsWithIds.put(R.id.txtPositive, 6);
    }

    public DialogBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout.
    private DialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are reordered for the base constructor: 5 goes to adIconView, 1 to closeButton, 4
        // to negativeButton and 6 to positiveButton.
        super(dataBindingComponent, view, (ImageView) bindings[5], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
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
            // The flag is set under the lock so hasPendingBindings() on another thread sees it. requestRebind() runs outside
            // the lock.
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
