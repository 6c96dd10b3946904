/*
 * Abstract data-binding base that exposes one FrameLayout from the inflated layout as
 * contentFrame, set once by the subclass constructor with no observed fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;

    public ContainerBinding(Object _bindingComponent, View _root, FrameLayout frameOneNativeBanner) {
        super(_bindingComponent, _root, 0);
        this.contentFrame = frameOneNativeBanner;
    }
}
