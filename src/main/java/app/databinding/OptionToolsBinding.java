/*
 * Binds an option item layout with no variables: three ids map into a four-slot array, and every
 * mapped view goes to a field of OptionBaseBinding. The private constructor then clears the root's
 * plain tag, keys the binding onto the root and asks for a first rebind. mDirtyFlags only tracks a
 * pending rebind.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.fitting.widget.RoundedCornerImageView;
import com.glorci.aiart.artgenerator.photoeditor.R;


public final class OptionToolsBinding extends OptionBaseBinding {
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // The field names differ from these ids: imvOptionTools (1) becomes thumbnailImage,
        // txtTitleTools (3) becomes titleView, and vSelected (2) becomes selectedView.
        sViewIds.put(R.id.imvOptionTools, 1);
        sViewIds.put(R.id.vSelected, 2);
        sViewIds.put(R.id.txtTitleTools, 3);
    }

    /**
     * -1 until invalidateAll sets it to 1; executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public OptionToolsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private OptionToolsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The slot order 1, 3, 2 follows the base parameters (thumbnail, title, selection), not
        // the map order.
        super(
                bindingComponent,
                root,
                (RoundedCornerImageView) bindings[1],
                (AppCompatTextView) bindings[3],
                (View) bindings[2]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keys this binding onto the root so the library can find it from the view.
        root.setTag(R.id.dataBinding, this);

        // invalidateAll runs last, after every field and the root tag are set.
        invalidateAll();
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
