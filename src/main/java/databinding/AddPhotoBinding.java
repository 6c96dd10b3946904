/*
 * Data binding for an add-photo layout with no variables. The constructor maps the root, an image
 * and a text view through viewIdMap, tags the root and marks itself dirty. pendingFlags is read
 * and written under the binding's lock: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports any nonzero value.
 */
package databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class AddPhotoBinding extends AddPhotoBindingBase {

    /**
     * Starts at -1, so the binding reports pending work until executeBindings() clears it.
     */
    public long pendingFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this does, since there are no expressions to evaluate.
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }


    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Values are slots in the mapBindings array: 0 is the root, 1 the image and 2 the text,
        // hence length 3.
        viewIdMap.put(R.id.imgAddPhoto, 1);
        viewIdMap.put(R.id.txtAddPhoto, 2);
    }

    public AddPhotoBinding(@NonNull View _root, @Nullable DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);

        Object[] bindings = mapBindings(_bindingComponent, _root, 3, null, viewIdMap);
        ImageView addPhotoImage = (ImageView) bindings[1];
        TextView addPhotoText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tag the root before invalidateAll(), so it resolves to this binding once marked dirty.
        _root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
