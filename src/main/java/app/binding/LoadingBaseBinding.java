package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class LoadingBaseBinding extends e2.d_2 {
    @NonNull
    public final FrameTextBinding loadingBinding;

    public LoadingBaseBinding(Object obj, View view, FrameTextBinding frameTextBinding) {
        // Passes 1 where most bindings pass 0, as does ExpandPreviewBaseBinding, the other base
        // that holds an included binding.
        super(view, 1, obj);
        this.loadingBinding = frameTextBinding;
    }
}
