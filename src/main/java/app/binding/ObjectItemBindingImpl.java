/*
 * Builds the item binding in two steps: mapBindings fills a nine-slot array from the IDs in
 * viewIndexMap, then the private constructor casts the slots into the field constructor,
 * type-checks two extra views, sets the dirty flag and registers itself on the root. Calling the
 * field constructor alone skips all of that and leaves dirtyFlags at 0. The remaining overrides
 * have no variables or observable fields to handle and only track the one scheduled rebind.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.cardview.widget.CardView;
import com.elrino.fitting.widget.RoundedCornerImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class ObjectItemBindingImpl extends ObjectItemBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // Slot order follows these indices, not field order: the field constructor receives slots
        // 0, 6, 3, 7, 1, 4 and 8.
        viewIndexMap.put(R.id.vSelected, 1);
        viewIndexMap.put(R.id.cvContent, 2);
        viewIndexMap.put(R.id.imgObjDetected, 3);
        viewIndexMap.put(R.id.vFilterSelected, 4);
        viewIndexMap.put(R.id.imgFilterSelected, 5);
        viewIndexMap.put(R.id.gSelected, 6);
        viewIndexMap.put(R.id.txtObjectName, 7);
        viewIndexMap.put(R.id.viewDisable, 8);
    }

    public long dirtyFlags;

    public ObjectItemBindingImpl(Object bindingComponent, View root, ConstraintLayout contentLayout,
            Group selectedGroup, ImageView objectImage, TextView objectNameText, View selectedView,
            View filterSelectedView, View disableView) {
        super(bindingComponent, root, contentLayout, selectedGroup, objectImage, objectNameText, selectedView,
                filterSelectedView, disableView);
    }

    public ObjectItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots: index 0 plus the eight mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private ObjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (Group) bindings[6], (ImageView) bindings[3],
                (TextView) bindings[7], (View) bindings[1], (View) bindings[4], (View) bindings[8]);
        CardView cvContent = (CardView) bindings[2];
        RoundedCornerImageView imgFilterSelected = (RoundedCornerImageView) bindings[5];
        // This is set after the chained constructor so the array path starts fully dirty;
        // invalidateAll on the next lines narrows it to 0x1 and schedules the rebind.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag bit exists because the layout has no variables; any nonzero value
            // counts as pending.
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
