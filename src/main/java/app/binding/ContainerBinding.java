package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Binding with a single FrameLayout, stored from frameOneNativeBanner as contentFrame.
 */
public abstract class ContainerBinding extends e2.d_2 {

    @NonNull
    public final FrameLayout contentFrame;

    public ContainerBinding(Object _bindingComponent, View _root, FrameLayout frameOneNativeBanner) {
        super(_root, 0, _bindingComponent);
        this.contentFrame = frameOneNativeBanner;
    }
}
