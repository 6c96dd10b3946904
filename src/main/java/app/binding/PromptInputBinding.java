/*
 * Concrete prompt dialog binding with two constructors. The view-taking one maps six slots through
 * viewIdMap and passes them, reordered, to the public seven-argument constructor. It then sets
 * pending state, clears the root tag, registers itself on the view and invalidates. The
 * seven-argument constructor only calls the base, leaving dirtyFlags at its default 0. With no
 * variables or observed fields, invalidateAll(), executeBindings() and hasPendingBindings() just
 * set, clear and read dirtyFlags under the object lock.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class PromptInputBinding extends PromptInputBaseBinding {
    public PromptInputBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots; the root LinearLayout is at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private PromptInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (EditText) bindings[3], (ImageView) bindings[1], (ImageView) bindings[4],
                (LinearLayout) bindings[2], (TextView) bindings[5]);
        LinearLayout llContent = (LinearLayout) bindings[2];
        // The chained constructor leaves dirtyFlags at 0, so -1 is set here; invalidateAll() below
        // then replaces it with 1 and schedules a rebind.
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Defaults to 0, and the constructor never calls invalidateAll(), so hasPendingBindings() returns false until invalidateAll() runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.imgClose, 1);
        viewIdMap.put(R.id.llContent, 2);
        viewIdMap.put(R.id.edtContent, 3);
        viewIdMap.put(R.id.imgDeletePrompt, 4);
        viewIdMap.put(R.id.txtPromptLength, 5);
    }

    public PromptInputBinding(Object obj, View view, EditText editText, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView) {
        super(obj, view, editText, imageView, imageView2, linearLayout, textView);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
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
