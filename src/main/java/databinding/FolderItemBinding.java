/*
 * Binding for a folder list item showing an image, a folder name and a photo count. The public
 * constructor maps the views into four slots and hands the array to a private constructor. That
 * constructor casts the views for the base, clears the root's own tag, stores the binding on the
 * root and invalidates. pendingFlags moves under the lock between 1 after invalidateAll and 0
 * after executeBindings.
 */
package databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class FolderItemBinding extends FolderItemBindingBase {

    /**
     * Starts at -1, so the binding reports pending work until executeBindings() clears it.
     */
    public long pendingFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
        // Slot 0 is the root, so the three ids take slots 1 to 3 and mapBindings is asked for
        // length 4.
        viewIdMap.put(R.id.imgPhoto, 1);
        viewIdMap.put(R.id.tvFolderName, 2);
        viewIdMap.put(R.id.tvPhotoCount, 3);
    }

    public FolderItemBinding(@NonNull View _root, @Nullable DataBindingComponent _bindingComponent) {
        // The array is built in the this(...) argument because Java allows no statement before a
        // constructor call, which lets one result feed all the casts.
        this(_root, _bindingComponent, mapBindings(_bindingComponent, _root, 4, null, viewIdMap));
    }

    private FolderItemBinding(View _root, DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, _root, (AppCompatImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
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
