/*
 * A data-binding implementation for the camera result panel that has no variables or expressions,
 * so it maps its views once and then only tracks a dirty flag. The public constructor resolves the
 * views through mapBindings with viewIdMap and hands the three mapped children to the base class.
 * It also tags the root as its dataBinding. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and setVariable and onFieldChange accept nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.glorci.aiart.artgenerator.photoeditor.R;

/** The camera result panel (glorci_layout_camerax_result), included by CameraBinding. */
public final class CameraResultBinding extends CameraResultBindingBase {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long pendingFlags = -1L;

    static {
        // Each value is a slot in the bindings array. Slot 0 holds the root ConstraintLayout,
        // which is why mapBindings is asked for 4 slots.
        viewIdMap.put(R.id.imgContent, 1);
        viewIdMap.put(R.id.txtTitle, 2);
        viewIdMap.put(R.id.txtMessage, 3);
    }

    public CameraResultBinding(@NonNull View _root, @Nullable DataBindingComponent _bindingComponent) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, null, viewIdMap));
    }

    private CameraResultBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (AppCompatImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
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
