/*
 * Binds the result screen to ResultPreviewBinding through two constructors. The public view-based
 * one has mapBindings collect nineteen slots, and the private one casts fourteen of them into the
 * superclass's fields via the constructor that takes each view directly. It then clears the tags
 * on rootLayout and flContainer, binds the include in slot 2 when present, registers on the root
 * and schedules a first pass. The pass only clears mDirtyFlags, since no variables or observed
 * fields exist.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import v4.ResultIncludeBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.elrino.glorci.ui.widget.QBImageView;
import com.glorci.aiart.artgenerator.photoeditor.R;

public final class ResultScreenBindingImpl extends ResultPreviewBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 0 to 2 have no ID entry; IDs fill slots 3 to 18.
        VIEW_IDS.put(R.id.llTopBar, 3);
        VIEW_IDS.put(R.id.imgClose, 4);
        VIEW_IDS.put(R.id.txtTitle, 5);
        VIEW_IDS.put(R.id.viewOverlay, 6);
        VIEW_IDS.put(R.id.imgPhotoResult, 7);
        VIEW_IDS.put(R.id.tvReport, 8);
        VIEW_IDS.put(R.id.imgRecreate, 9);
        VIEW_IDS.put(R.id.groupPrompt, 10);
        VIEW_IDS.put(R.id.tvPromptTitle, 11);
        VIEW_IDS.put(R.id.imgCopy, 12);
        VIEW_IDS.put(R.id.tvPromptContent, 13);
        VIEW_IDS.put(R.id.cslDownloadStandard, 14);
        VIEW_IDS.put(R.id.viewBackground, 15);
        VIEW_IDS.put(R.id.imgAdIcon, 16);
        VIEW_IDS.put(R.id.tvDownloadStandard, 17);
        VIEW_IDS.put(R.id.tvGenerateFailed, 18);
    }
    /**
     * Left at Java's default of 0, so hasPendingBindings() returns false until invalidateAll() first runs.
     */
    public long mDirtyFlags;

    /**
     * Takes every view already resolved and only forwards it, in this order, to the superclass; it
     * neither registers on the root nor calls invalidateAll.
     */
    public ResultScreenBindingImpl(Object bindingComponent, View root, ConstraintLayout cslDownloadStandard,
            FrameLayout frameLayout, Group groupPrompt, ImageView imgAdIcon, ImageView imgClose, ImageView imgCopy,
            QBImageView imgPhotoResult, AppCompatImageView imgRecreate, TextView textView, TextView secondTextView,
            TextView thirdTextView, AppCompatTextView appCompatTextView, View viewBackground, View viewOverlay) {
        super(bindingComponent, root
            , cslDownloadStandard
            , frameLayout
            , groupPrompt
            , imgAdIcon
            , imgClose
            , imgCopy
            , imgPhotoResult
            , imgRecreate
            , textView
            , secondTextView
            , thirdTextView
            , appCompatTextView
            , viewBackground
            , viewOverlay
            );
    }

    public ResultScreenBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nineteen slots, indices 0 to 18. Slot 2 is an included layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, VIEW_IDS));
    }

    private ResultScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-argument example: slot 17 (tvDownloadStandard) becomes textView, 18
        // (tvGenerateFailed) secondTextView, 13 (tvPromptContent) thirdTextView and 8 (tvReport)
        // appCompatTextView; the first view argument is slot 0.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (Group) bindings[10],
                (ImageView) bindings[16], (ImageView) bindings[4], (ImageView) bindings[12], (QBImageView) bindings[7],
                (AppCompatImageView) bindings[9], (TextView) bindings[17], (TextView) bindings[18],
                (TextView) bindings[13], (AppCompatTextView) bindings[8], (View) bindings[15], (View) bindings[6]);
        ConstraintLayout llTopBar = (ConstraintLayout) bindings[3];
        TextView txtTitle = (TextView) bindings[5];
        TextView tvPromptTitle = (TextView) bindings[11];
        // This local is the view with ID cslDownloadStandard in slot 14, not the constructor
        // argument of the same name, which received slot 0.
        ConstraintLayout cslDownloadStandard = (ConstraintLayout) bindings[14];
        // Set after the chained constructor, which leaves the flag at 0; invalidateAll below
        // replaces it with 1.
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        flContainer.setTag(null);
        // Slot 2 is bound only when mapBindings found it, and ResultIncludeBinding.bind receives
        // the raw view.
        if (bindings[2] != null) {
            ResultIncludeBinding.bind((View) bindings[2]);
        }
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clears every flag. Afterwards hasPendingBindings() returns false until the next invalidateAll().
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable ID is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
