package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class SettingsBindingImpl extends SettingsBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 1 to 3. Slot 0 is read as the root ConstraintLayout.
        VIEW_IDS.put(R.id_2.imvBack, 1);
        VIEW_IDS.put(R.id_2.txtTitle, 2);
        VIEW_IDS.put(R.id_2.llSettingComponent, 3);
    }

    /**
     * Starts nonzero, so I() returns true until E() first clears it.
     */
    public long mDirtyFlags = -1L;

    /**
     * The count 4 covers slots 0 to 3.
     */
    public SettingsBindingImpl(@NonNull View root, @Nullable e2.b bindingComponent) {this(bindingComponent, root, e2.d_2.M(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private SettingsBindingImpl(e2.b bindingComponent, View root, Object[] bindings) {
        // The superclass takes back, container, then title, so the slots are read as 1, 3, 2.
        super(bindingComponent, root, (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[3]
                , (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id_2.dataBinding, this);
        // Runs last, after the root is tagged with this binding.
        K();
    }

    @Override
    public final void K() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        N();
    }

    @Override
    public final boolean I() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void E() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
