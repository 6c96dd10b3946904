/*
 * Abstract data-binding base pairing an included layout's binding with a FrameLayout. The
 * constructor passes a local field count of one to ViewDataBinding, unlike the zero used by the
 * other bases.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class NativeAdBinding2 extends ViewDataBinding {

    @NonNull
    public final AbstractAdContainerBinding includedLayout;

    @NonNull
    public final FrameLayout frameContainer;

    public NativeAdBinding2(Object _bindingComponent, View _root, AbstractAdContainerBinding abstractFullscreenLoadingBinding, FrameLayout rootLayout) {
        super(_bindingComponent, _root, 1);
        this.includedLayout = abstractFullscreenLoadingBinding;
        this.frameContainer = rootLayout;
    }
}
