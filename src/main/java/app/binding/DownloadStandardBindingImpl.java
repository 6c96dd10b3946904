/*
 * Maps seven layout slots onto the superclass fields through a chain of constructors: the public
 * view constructor collects the views, and the private one casts the slots into the field
 * constructor and then marks the binding dirty. Two text views are located and type-checked but
 * kept in no field. The dirty-flag overrides only record whether the scheduled rebind has run,
 * since the layout has no variables.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.fitting.widget.RoundedCornerImageView;
import com.glorci.aiart.artgenerator.photoeditor.R;

public final class DownloadStandardBindingImpl extends DownloadStandardBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.textView15, 1);
        viewIndexMap.put(R.id.imgResult, 2);
        viewIndexMap.put(R.id.ctlDownloadStandard, 3);
        viewIndexMap.put(R.id.txtTitleStandard, 4);
        viewIndexMap.put(R.id.imgIconStandard, 5);
        viewIndexMap.put(R.id.imgClose, 6);
    }

    /**
     * The field constructor leaves this at its default 0. Only the array path sets it and then
     * invalidates, so a binding built directly from views reports no pending bindings until
     * invalidateAll is called.
     */
    public long dirtyFlags;

    public DownloadStandardBindingImpl(Object bindingComponent, View root, ConstraintLayout downloadLayout,
            ConstraintLayout rootLayout, ImageView iconImage, ImageView closeImage,
            RoundedCornerImageView resultImage) {
        super(bindingComponent, root, downloadLayout, rootLayout, iconImage, closeImage, resultImage);
    }

    public DownloadStandardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: indices 1 to 6 from viewIndexMap, plus slot 0, which the private
        // constructor reads as the outer layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private DownloadStandardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3],
                (ImageView) bindings[6], (ImageView) bindings[5], (RoundedCornerImageView) bindings[2]);
        // These casts fail with ClassCastException if the layout's views at slots 1 or 4 are not
        // TextViews, aborting construction before any tag is changed.
        TextView textView15 = (TextView) bindings[1];
        TextView txtTitleStandard = (TextView) bindings[4];
        dirtyFlags = -1L;
        downloadLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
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
