package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class EmptyBinding extends EmptyBindingBase {

    /**
     * Starts at -1, so the binding reports pending work until E() clears it.
     */
    public long pendingFlags = -1L;

    @Override
    public void E() {
        synchronized(this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean I() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public void K() {
        synchronized(this) {
            pendingFlags = 1L;
        }
        N();
    }


    public EmptyBinding(@NonNull View _root, @Nullable e2.b _bindingComponent) {
        super(_root, 0, _bindingComponent);

        // The count 1 holds only the root at index 0, so no id map is needed.
        Object[] bindings = M(_bindingComponent, _root, 1, null, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);

        // Marks the binding dirty last, after the root has been tagged.
        this.K();
    }
}
