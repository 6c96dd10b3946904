/*
 * Base binding that exposes a single FrameLayout as a final field and tells the superclass it
 * observes no local fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class FrameContainerBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;

    public FrameContainerBaseBinding(Object obj, View view, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.frameContainer = frameLayout;
    }
}
