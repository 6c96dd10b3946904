/*
 * Abstract data-binding base exposing one FrameLayout as frameContainer, with no observed fields;
 * OnboardingBindingImpl extends it and passes slot 1 of its layout.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class SingleFrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    public SingleFrameBinding(Object _bindingComponent, View _root, FrameLayout frameOneNativeBanner) {
        super(_bindingComponent, _root, 0);
        this.frameContainer = frameOneNativeBanner;
    }
}
