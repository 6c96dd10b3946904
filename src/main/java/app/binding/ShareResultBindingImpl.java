/*
 * Binds the save-and-share screen to the ActivitySaveSuccessfullyBinding base with the same
 * two-constructor pattern as the result screen. The public view-based constructor has mapBindings
 * collect seventeen slots. The private one casts twelve into the base fields through the direct
 * constructor and keeps slots 3, 5, 7 and 8 only in locals. It then sets mDirtyFlags, clears the
 * root tag, registers on the root and schedules a first pass. No variables or observed fields
 * exist, so passes only clear the flag.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.glorci.ui.widget.QBImageView;
import com.glorci.aiart.artgenerator.photoeditor.R;

public final class ShareResultBindingImpl extends databinding.ActivitySaveSuccessfullyBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot 0 is the root ConstraintLayout; IDs fill slots 1 to 16.
        VIEW_IDS.put(R.id.ctlAppbar, 1);
        VIEW_IDS.put(R.id.imgClose, 2);
        VIEW_IDS.put(R.id.textView11, 3);
        VIEW_IDS.put(R.id.imgHome, 4);
        VIEW_IDS.put(R.id.llContentView, 5);
        VIEW_IDS.put(R.id.imgContent, 6);
        VIEW_IDS.put(R.id.txtDescription, 7);
        VIEW_IDS.put(R.id.llSharing, 8);
        VIEW_IDS.put(R.id.imgShareFacebook, 9);
        VIEW_IDS.put(R.id.imgShareInstagram, 10);
        VIEW_IDS.put(R.id.imgShareTwitter, 11);
        VIEW_IDS.put(R.id.imgShareTikTok, 12);
        VIEW_IDS.put(R.id.imgShareOther, 13);
        VIEW_IDS.put(R.id.ctlGenerateMore, 14);
        VIEW_IDS.put(R.id.imgGenerateMore, 15);
        VIEW_IDS.put(R.id.txtGenerateMore, 16);
    }

    /**
     * Left at Java's default of 0, so hasPendingBindings() returns false until invalidateAll() first runs.
     */
    public long mDirtyFlags;

    /**
     * Forwards already resolved views to the base in this order and does nothing else: no root tag
     * and no invalidateAll.
     */
    public ShareResultBindingImpl(Object bindingComponent, View root, ConstraintLayout ctlAppbar,
            ConstraintLayout ctlGenerateMore, ImageView imgClose, QBImageView imgContent, ImageView imgGenerateMore,
            ImageView imgHome, ImageView imgShareFacebook, ImageView imgShareInstagram, ImageView imgShareOther,
            ImageView imgShareTikTok, ImageView imgShareTwitter, TextView txtGenerateMore) {
        super(bindingComponent, root, ctlAppbar
                , ctlGenerateMore
                , imgClose
                , imgContent
                , imgGenerateMore
                , imgHome
                , imgShareFacebook
                , imgShareInstagram
                , imgShareOther
                , imgShareTikTok
                , imgShareTwitter
                , txtGenerateMore);
    }

    public ShareResultBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEW_IDS));
    }

    private ShareResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order, not slot order: slot 14 is ctlGenerateMore,
        // 6 imgContent, 15 imgGenerateMore and 4 imgHome, and the five share icons come from slots
        // 9, 10, 13, 12 and 11 in that order.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[14],
                (ImageView) bindings[2], (QBImageView) bindings[6], (ImageView) bindings[15], (ImageView) bindings[4],
                (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[13], (ImageView) bindings[12],
                (ImageView) bindings[11], (TextView) bindings[16]);
        // Slot 1 is read again here, besides being passed as ctlAppbar above.
        ConstraintLayout ctlAppbar = (ConstraintLayout) bindings[1];
        TextView textView11 = (TextView) bindings[3];
        ConstraintLayout llContentView = (ConstraintLayout) bindings[5];
        TextView txtDescription = (TextView) bindings[7];
        LinearLayout llSharing = (LinearLayout) bindings[8];
        // The chained constructor leaves the flag at 0; -1 is set here and then replaced with 1 by
        // invalidateAll.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll() and executeBindings() write it under.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clears every flag. Afterwards hasPendingBindings() returns false until the next invalidateAll().
        synchronized (this) {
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
