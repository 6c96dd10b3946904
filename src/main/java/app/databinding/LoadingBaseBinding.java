package app.databinding;

import android.view.View;

import e2.d_2;

public abstract class LoadingBaseBinding extends d_2 {
    /**
     * Unlike the other base bindings shown, this one passes localFieldCount through instead of
     * fixing it at 0.
     */
    public LoadingBaseBinding(View _root, int localFieldCount, Object _bindingComponent) {
        super(_root, localFieldCount, _bindingComponent);
    }
}
