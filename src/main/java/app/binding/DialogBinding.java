package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class DialogBinding extends DialogBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.imgClose, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.txtMessage, 3);
        sViewsWithIds.put(R.id.txtNegative, 4);
        sViewsWithIds.put(R.id.imgAdIcon, 5);
        sViewsWithIds.put(R.id.txtPositive, 6);
    }

    public DialogBinding(@NonNull View view, @Nullable e2.b dataBindingComponent) {
        this(dataBindingComponent, view, e2.d_2.M(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout.
    private DialogBinding(e2.b dataBindingComponent, View view, Object[] bindings) {
        // Slots 2 and 3 (title and message) are not passed on. The casts throw ClassCastException
        // if a view type in the layout changes.
        super(dataBindingComponent, view, (ImageView) bindings[5], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[6]);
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
            // The flag is set under the lock so I() on another thread sees it. N() runs outside
            // the lock.
            this.mDirtyFlags = 1;
        }
        N();
    }
}
