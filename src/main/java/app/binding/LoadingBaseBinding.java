/*
 * Base binding whose only field is the binding of an included loading layout; it passes 1 as the
 * superclass's local field count.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class LoadingBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameTextBinding loadingBinding;

    public LoadingBaseBinding(Object obj, View view, FrameTextBinding frameTextBinding) {
        super(obj, view, 1);
        this.loadingBinding = frameTextBinding;
    }
}
