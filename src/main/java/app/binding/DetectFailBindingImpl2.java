package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class DetectFailBindingImpl2 extends DetectFailBinding2 {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 1 to 4. Slot 0 is read as the root ConstraintLayout.
        VIEW_IDS.put(R.id_2.imgDetectFail, 1);
        VIEW_IDS.put(R.id_2.viewShadow, 2);
        VIEW_IDS.put(R.id_2.tvDescription, 3);
        VIEW_IDS.put(R.id_2.btnRetry, 4);
    }

    /**
     * Starts nonzero, so I() returns true until E() first clears it.
     */
    public long mDirtyFlags = -1L;

    /**
     * The count 5 covers slots 0 to 4, one past the highest index in VIEW_IDS.
     */
    public DetectFailBindingImpl2(@NonNull View root, @Nullable e2.b bindingComponent) {this(bindingComponent, root, e2.d_2.M(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private DetectFailBindingImpl2(e2.b bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: button from 4, image from 1, text
        // from 3, shadow from 2.
        super(bindingComponent, root
                , (AppCompatButton) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[2]
        );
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
