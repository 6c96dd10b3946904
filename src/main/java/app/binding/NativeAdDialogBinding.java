/*
 * Exposes one frame container from an inflated layout to the generated subclass; no binding
 * variables exist, so the superclass observes 0 local fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public abstract class NativeAdDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    public NativeAdDialogBinding(Object _bindingComponent, View _root, FrameLayout adContainer) {
        super(_bindingComponent, _root, 0);
        this.adContainer = adContainer;
    }
}
