package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding extends ListBaseBinding {

    public long mDirtyFlags;

    // Nothing to bind; only clears the dirty flags.
    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // True while bindings are pending.
    @Override
    public final boolean I() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    // Marks everything dirty and asks for a rebind.
    @Override
    public final void K() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        N();
    }

    /**
     * Views are passed straight through, and no tag is set on _root here.
     */
    public ListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, recyclerView);
    }
}
