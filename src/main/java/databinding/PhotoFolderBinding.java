/*
 * Binding for a photo picker screen with a close icon, a folder-name text, a next text and two
 * RecyclerViews, one of photos and one of folders. The public constructor maps six slots and
 * passes the array to a private constructor. That constructor casts the views for the base, clears
 * the root's own tag, tags the root and invalidates. No variables or observed fields exist, so
 * binding only moves pendingFlags between 1 and 0.
 */
package databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class PhotoFolderBinding extends PhotoFolderBindingBase {

    /**
     * Starts at -1, with all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long pendingFlags = -1L;

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slot 0 is the root and the ids take slots 1 to 5, so mapBindings gets length 6.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imgClose, 1);
        viewIdMap.put(R.id.txtFolderName, 2);
        viewIdMap.put(R.id.txtNext, 3);
        viewIdMap.put(R.id.rcvListPhoto, 4);
        viewIdMap.put(R.id.rcvListFolder, 5);
    }

    public PhotoFolderBinding(@NonNull View _root, @Nullable DataBindingComponent _bindingComponent) {
        this(_root, _bindingComponent, mapBindings(_bindingComponent, _root, 6, null, viewIdMap));
    }

    private PhotoFolderBinding(View _root, DataBindingComponent _bindingComponent, Object[] bindings) {
        // Slots are passed out of numeric order, the folder list from slot 5 before the photo list
        // from slot 4, to match the base constructor's parameter order.
        super(_bindingComponent, _root, (ImageView) bindings[1], (RecyclerView) bindings[5],
                (RecyclerView) bindings[4], (AppCompatTextView) bindings[2], (TextView) bindings[3]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root is tagged with this binding before invalidateAll() runs, once every field is already
        // assigned.
        _root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
    }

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
            // This sets 1 rather than going back to -1; hasPendingBindings only tests for nonzero,
            // so both read as pending.
            pendingFlags = 1L;
        }
        // The flag is set inside the lock, and requestRebind() is called outside it.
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
