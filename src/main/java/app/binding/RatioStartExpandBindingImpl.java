/*
 * Maps seven slots with mapBindings, passes five of them to the field constructor, and type-checks
 * the other two, a constraint layout and a text view. The array constructor then sets all dirty
 * bits, clears the root's plain tag, stores itself under R.id.dataBinding and invalidates, which
 * schedules one rebind. executeBindings has nothing to apply and only clears the flag that
 * hasPendingBindings reports.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class RatioStartExpandBindingImpl extends RatioStartExpandBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // The field constructor takes these slots in the order 5, 0, 2, 1, 4, so index and
        // parameter positions differ.
        viewIndexMap.put(R.id.txtPrompt, 1);
        viewIndexMap.put(R.id.rvRatio, 2);
        viewIndexMap.put(R.id.clStartExpand, 3);
        viewIndexMap.put(R.id.viewBackground, 4);
        viewIndexMap.put(R.id.imgAdIcon, 5);
        viewIndexMap.put(R.id.txtStartExpand, 6);
    }

    /**
     * This is 0 after the field constructor; only the array path sets it before invalidating, so
     * instances built directly from views report no pending bindings until invalidateAll.
     */
    public long dirtyFlags;

    public RatioStartExpandBindingImpl(Object bindingComponent, View root, ImageView adIcon,
            LinearLayout startExpandLayout, RecyclerView ratioList, TextView promptText, View backgroundView) {
        super(bindingComponent, root, adIcon, startExpandLayout, ratioList, promptText, backgroundView);
    }

    public RatioStartExpandBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots; the root LinearLayout is at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private RatioStartExpandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[5], (LinearLayout) bindings[0], (RecyclerView) bindings[2],
                (TextView) bindings[1], (View) bindings[4]);
        // If the layout has a different type at slot 3 or 6, these casts throw and abort
        // construction before the binding is registered.
        ConstraintLayout clStartExpand = (ConstraintLayout) bindings[3];
        TextView txtStartExpand = (TextView) bindings[6];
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
