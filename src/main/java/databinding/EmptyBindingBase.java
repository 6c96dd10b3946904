/*
 * Abstract ViewDataBinding base for EmptyBinding; it forwards the component, root and local field
 * count, and fixes layoutRes at 0.
 */
package databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class EmptyBindingBase extends ViewDataBinding {
    public static final int layoutRes;

    static {
        layoutRes = 0;
    }


    public EmptyBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
