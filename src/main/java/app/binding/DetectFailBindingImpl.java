/*
 * Builds the concrete binding: mapBindings gathers the layout's views into a four-slot array, and
 * the private constructor casts the slots into the superclass fields, clears the root's plain tag
 * and registers itself on the root. With no variables or observed fields, the dirty-flag methods
 * only track whether the one scheduled rebind has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DetectFailBindingImpl extends DetectFailBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // Slot indices start at 1 because slot 0 holds the root, which the constructor reads as a
        // ConstraintLayout.
        viewIndexMap.put(R.id.imgDetectFail, 1);
        viewIndexMap.put(R.id.tv, 2);
        viewIndexMap.put(R.id.btnChangePhoto, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1, and
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public DetectFailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }
    private DetectFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (AppCompatButton) bindings[3]
                , (ImageView) bindings[1]
                );
        // Views without a field are still type-checked
        LinearLayout messageLayout = (LinearLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // DataBindingUtil.getBinding reads this keyed tag to find the binding from its root view;
        // it is a separate slot from the plain tag cleared just above.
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
