/*
 * Binds a ten-slot layout that has no variables. sViewIds tells mapBindings which array slot gets
 * each view with an id, and the private constructor hands six of those views to
 * CollectionBaseBinding. mDirtyFlags only records whether a rebind is pending. The public
 * constructor must run first, since it builds the array the private one reads.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.elrino.fitting.ui.view.tabtrip.SmartTabLayout;
import com.glorci.aiart.artgenerator.photoeditor.R;


public final class CollectionBinding extends CollectionBaseBinding {
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // The number for each id is its slot in the array from mapBindings; slot 0 is kept for the
        // root layout, so the nine ids need ten slots.
        sViewIds.put(R.id.ivBack, 1);
        sViewIds.put(R.id.viewLineActionbar, 2);
        sViewIds.put(R.id.tabLayout, 3);
        sViewIds.put(R.id.vpCollection, 4);
        sViewIds.put(R.id.groupNoConnect, 5);
        sViewIds.put(R.id.groupHasConnect, 6);
        sViewIds.put(R.id.ivNoConnect, 7);
        sViewIds.put(R.id.tvNoConnectTitle, 8);
        sViewIds.put(R.id.tvNoConnectDescription, 9);
    }

    /**
     * Starts at -1, so bindings count as pending from construction; invalidateAll then sets it to
     * 1 and executeBindings back to 0.
     */
    public long mDirtyFlags = -1L;

    public CollectionBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    private CollectionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order: groupNoConnect maps
        // to 5 and groupHasConnect to 6, yet bindings[6] goes first, as groupHasConnect.
        super(
                bindingComponent,
                root,
                (Group) bindings[6],
                (Group) bindings[5],
                (ImageView) bindings[1],
                (SmartTabLayout) bindings[3],
                (View) bindings[2],
                (ViewPager2) bindings[4]);

        // Views without a field; the casts only check their types.
        ImageView ivNoConnect = (ImageView) bindings[7];
        TextView tvNoConnectDescription = (TextView) bindings[9];
        TextView tvNoConnectTitle = (TextView) bindings[8];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keys this binding onto the root so the library can find it from the view later.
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
            this.mDirtyFlags = 1L;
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
