/*
 * Binding for a photo list item: a selection view, a card, an image, a text and a radio button.
 * The public constructor maps six slots and passes them to a private constructor. That constructor
 * casts four views for the base, clears the root's own tag, tags the root and invalidates. Without
 * variables, binding only moves pendingFlags between 1 and 0 under the lock.
 */
package databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class PhotoItemBinding extends PhotoItemBindingBase {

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
        // Slot numbers follow this order with the root at 0, so mapBindings gets length 6.
        viewIdMap.put(R.id.viewSelected, 1);
        viewIdMap.put(R.id.cvPhoto, 2);
        viewIdMap.put(R.id.imgPhoto, 3);
        viewIdMap.put(R.id.tvSample, 4);
        viewIdMap.put(R.id.rbSelect, 5);
    }

    public PhotoItemBinding(@NonNull View _root, @Nullable DataBindingComponent _bindingComponent) {
        this(_root, _bindingComponent, mapBindings(_bindingComponent, _root, 6, null, viewIdMap));
    }

    private PhotoItemBinding(View _root, DataBindingComponent _bindingComponent, Object[] bindings) {
        // The base parameter order is image, radio button, text, selection view, so the slots go
        // 3, 5, 4, 1.
        super(_bindingComponent, _root, (ImageView) bindings[3], (AppCompatRadioButton) bindings[5],
                (TextView) bindings[4], (View) bindings[1]);

        // The card is cast into a local only; the cast throws ClassCastException if cvPhoto is not
        // a CardView.
        CardView card = (CardView) bindings[2];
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
