/*
 * Binds the editor layout, which has no variables, by mapping nineteen ids into a twenty-slot
 * array. It passes every mapped view to EditorBaseBinding, so no view is left without a field.
 * mDirtyFlags only records whether a rebind is pending, and setVariable and onFieldChange refuse
 * every id.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.fitting.ui.view.tabtrip.SmartTabLayout;
import com.glorci.aiart.artgenerator.photoeditor.R;


public final class EditorBinding extends EditorBaseBinding {
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Each number is the slot mapBindings fills for that id; slot 0 is kept for the root,
        // which gives the 20 passed below. Several ids differ from the field names: vTopBar (1)
        // ends up as topBar, ltvLoading (11) as loadingView, and rvStyleTools (19) as
        // styleToolsList.
        sViewIds.put(R.id.vTopBar, 1);
        sViewIds.put(R.id.imgHome, 2);
        sViewIds.put(R.id.txtChangePhoto, 3);
        sViewIds.put(R.id.txtSave, 4);
        sViewIds.put(R.id.vBackground, 5);
        sViewIds.put(R.id.imgPreview, 6);
        sViewIds.put(R.id.txtWatermark, 7);
        sViewIds.put(R.id.imgClose, 8);
        sViewIds.put(R.id.tvReport, 9);
        sViewIds.put(R.id.vLoading, 10);
        sViewIds.put(R.id.ltvLoading, 11);
        sViewIds.put(R.id.txtTitleLoading, 12);
        sViewIds.put(R.id.txtTitleFailed, 13);
        sViewIds.put(R.id.vTools, 14);
        sViewIds.put(R.id.tabLayout, 15);
        sViewIds.put(R.id.imgNone, 16);
        sViewIds.put(R.id.txtTitleNone, 17);
        sViewIds.put(R.id.vpCollection, 18);
        sViewIds.put(R.id.rvStyleTools, 19);
    }

    /**
     * It is -1 before the constructor body runs, then 1 from invalidateAll, then 0 once
     * executeBindings has run.
     */
    public long mDirtyFlags = -1L;

    public EditorBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 20, null, sViewIds));
    }

    private EditorBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow EditorBaseBinding's parameter order, so the slot numbers jump: imgClose
        // is slot 8 yet goes first, and vpCollection, slot 18, goes last as collectionPager.
        super(
                bindingComponent,
                root,
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[6],
                (LottieAnimationView) bindings[11],
                (RecyclerView) bindings[19],
                (SmartTabLayout) bindings[15],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[7],
                (View) bindings[5],
                (View) bindings[10],
                (View) bindings[14],
                (View) bindings[1],
                (ViewPager2) bindings[18]);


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
            this.mDirtyFlags = 0L;
        }
    }

    // True while bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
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
        // No variable id is accepted; false tells the caller nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered (the count is 0), so no change
        // can call for a rebind.
        return false;
    }
}
