/*
 * Abstract base that holds no views and only forwards the observable field count to the library.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;


public abstract class LoadingBaseBinding extends ViewDataBinding {
    public LoadingBaseBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
}
