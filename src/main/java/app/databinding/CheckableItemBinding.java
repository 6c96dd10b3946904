package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.glorci.aiart.artgenerator.photoeditor.R;


public final class CheckableItemBinding extends ImagePairBaseBinding {
    /**
     * ivThumbnail is slot 1, ivChecked slot 2 and guidelineHorizontal slot 3. Slot 0 is not
     * listed.
     */
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.ivThumbnail, 1);
        sViewIds.put(R.id.ivChecked, 2);
        sViewIds.put(R.id.guidelineHorizontal, 3);
    }

    public long mDirtyFlags = -1L;

    public CheckableItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 4 covers slot 0, the two images and the guideline.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private CheckableItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // checkedImage is ivChecked (slot 2) and thumbnailImage is ivThumbnail (slot 1). Both are
        // ImageView, so a swap raises no cast error.
        super(bindingComponent,
                root,
                (ImageView) bindings[2],
                (ImageView) bindings[1]
        );

        // View without a field; the cast only checks its type.
        Guideline guidelineHorizontal = (Guideline) bindings[3];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stored under a key, apart from the plain tag cleared above; invalidateAll follows once the tag is
        // set.
        root.setTag(R.id.dataBinding, this);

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
