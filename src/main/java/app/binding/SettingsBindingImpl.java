/*
 * Concrete binding for the settings layout. mapBindings gathers four slots, and the constructor
 * assigns three to SettingsBinding's fields, tags the root with this instance and schedules a
 * first pass through invalidateAll. Because the layout has no variables or expressions,
 * executeBindings only resets mDirtyFlags, the single piece of state the three lifecycle methods
 * share under this object's lock.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class SettingsBindingImpl extends SettingsBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot 0 is the root ConstraintLayout; these IDs fill slots 1 to 3.
        VIEW_IDS.put(R.id.imvBack, 1);
        VIEW_IDS.put(R.id.txtTitle, 2);
        VIEW_IDS.put(R.id.llSettingComponent, 3);
    }

    /**
     * Starts nonzero, so hasPendingBindings() returns true until executeBindings() first clears it.
     */
    public long mDirtyFlags = -1L;

    public SettingsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to settingsContainer and slot 2 to titleText, so argument order does not
        // follow slot order.
        super(bindingComponent, root, (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[3]
                , (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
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
