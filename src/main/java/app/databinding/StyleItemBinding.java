/*
 * Binds a style item layout with no variables: an image inside a CardView and a name text, on a
 * ConstraintLayout root. Three ids map into a four-slot array. The image and the text go to
 * ImageTextBaseBinding, and the CardView is only type-checked. mDirtyFlags only tracks whether a
 * rebind is pending.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;


public final class StyleItemBinding extends ImageTextBaseBinding {
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // cvThumbnail takes slot 1, ivThumbnail slot 2 and tvStyleName slot 3; slot 0 is the root,
        // so mapBindings is asked for 4.
        sViewIds.put(R.id.cvThumbnail, 1);
        sViewIds.put(R.id.ivThumbnail, 2);
        sViewIds.put(R.id.tvStyleName, 3);
    }

    /**
     * -1 until invalidateAll sets it to 1; executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public StyleItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private StyleItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // ImageTextBaseBinding takes the image before the text, so slot 2 goes before slot 3, and
        // tvStyleName ends up as textView.
        super(
                bindingComponent,
                root,
                (ImageView) bindings[2],
                (TextView) bindings[3]
        );

        // View without a field; the cast only checks its type.
        CardView cvThumbnail = (CardView) bindings[1];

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
            mDirtyFlags = 0L;
        }
    }

    // True while bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    // Marks everything dirty and asks for a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
