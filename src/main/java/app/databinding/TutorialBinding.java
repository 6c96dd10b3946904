/*
 * Binds a tutorial screen with no variables: eight ids map into a nine-slot array. Four views go
 * to TutorialBaseBinding and four more are only type-checked. The private constructor then clears
 * the root's plain tag, keys the binding onto the root and asks for a first rebind. mDirtyFlags
 * only tracks a pending rebind.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.glorci.aiart.artgenerator.photoeditor.R;


public final class TutorialBinding extends TutorialBaseBinding {
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Slot numbers pick the array entries. The base fields take ctlTryNowButton (6) as
        // tryNowButton, ivBack (1) as backButton, rvTutorial (5) as tutorialList and
        // viewLineActionbar (2) as actionBarLine.
        sViewIds.put(R.id.ivBack, 1);
        sViewIds.put(R.id.viewLineActionbar, 2);
        sViewIds.put(R.id.tvTitle, 3);
        sViewIds.put(R.id.tvDescription, 4);
        sViewIds.put(R.id.rvTutorial, 5);
        sViewIds.put(R.id.ctlTryNowButton, 6);
        sViewIds.put(R.id.ivIconButton, 7);
        sViewIds.put(R.id.tvTitleButton, 8);
    }

    /**
     * -1 until invalidateAll sets it to 1; executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public TutorialBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    private TutorialBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the base parameters, so slot 6 comes first.
        super(
                bindingComponent,
                root,
                (ConstraintLayout) bindings[6],
                (ImageView) bindings[1],
                (RecyclerView) bindings[5],
                (View) bindings[2]);

        // Views without a field; the casts only check their types.
        ImageView ivIconButton = (ImageView) bindings[7];
        TextView tvDescription = (TextView) bindings[4];
        TextView tvTitle = (TextView) bindings[3];
        TextView tvTitleButton = (TextView) bindings[8];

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
        // No variable id is accepted; false tells the caller nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
