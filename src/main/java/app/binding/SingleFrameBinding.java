package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Binding with a single FrameLayout, stored from frameOneNativeBanner as frameContainer.
 */
public abstract class SingleFrameBinding extends e2.d_2 {

    @NonNull
    public final FrameLayout frameContainer;

    public SingleFrameBinding(Object _bindingComponent, View _root, FrameLayout frameOneNativeBanner) {
        super(_root, 0, _bindingComponent);
        this.frameContainer = frameOneNativeBanner;
    }
}
