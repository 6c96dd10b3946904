package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class RegenButtonBinding extends ButtonBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.viewBackground, 1);
        sViewsWithIds.put(R.id.imgAdIcon, 2);
        sViewsWithIds.put(R.id.btnRegen, 3);
    }

    public RegenButtonBinding(@NonNull View view, @Nullable e2.b dataBindingComponent) {
        this(dataBindingComponent, view, e2.d_2.M(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout.
    private RegenButtonBinding(e2.b dataBindingComponent, View view, Object[] bindings) {
        // The casts throw ClassCastException if a view in the layout changes type, for example if
        // btnRegen stops being an AppCompatButton.
        super(dataBindingComponent, view, (AppCompatButton) bindings[3], (ImageView) bindings[2], (View) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        K();
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean I() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void K() {
        synchronized (this) {
            // Any nonzero value makes I() true until E() sets it back to 0.
            this.mDirtyFlags = 1;
        }
        N();
    }
}
