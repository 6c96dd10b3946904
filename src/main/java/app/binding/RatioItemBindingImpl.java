/*
 * Builds the binding for a three-slot layout whose root linear layout doubles as the ratioLayout
 * field. The public view constructor maps the slots, and the private one casts them into the field
 * constructor, resets dirtyFlags, clears the root's plain tag, registers itself and invalidates.
 * The overrides only track whether the single scheduled rebind has run, since no variables or
 * observables exist.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class RatioItemBindingImpl extends RatioItemBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.imgRatioIcon, 1);
        viewIndexMap.put(R.id.txtRatioValue, 2);
    }

    /**
     * This stays 0 when the field constructor is used directly, so hasPendingBindings returns
     * false for such an instance until invalidateAll is called.
     */
    public long dirtyFlags;

    public RatioItemBindingImpl(Object bindingComponent, View root, ImageView ratioIcon, LinearLayout ratioLayout,
            TextView ratioValue) {
        super(bindingComponent, root, ratioIcon, ratioLayout, ratioValue);
    }

    public RatioItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots; the root LinearLayout is at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private RatioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as icon 1, layout 0, text 2, following the field constructor's
        // parameter order rather than slot order.
        this(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
