package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import e2.d_2;

public abstract class ListBaseBinding extends d_2 {
    /**
     * This is a compile-time constant, so callers get its value inlined and must be rebuilt if it
     * changes.
     */
    public final static int defaultId = 0;
    @NonNull
    public final RecyclerView recyclerView;

    public ListBaseBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_root, 0, _bindingComponent);

        this.recyclerView = recyclerView;
    }
}
