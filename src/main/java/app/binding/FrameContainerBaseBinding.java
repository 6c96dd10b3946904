package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class FrameContainerBaseBinding extends e2.d_2 {
    @NonNull
    public final FrameLayout frameContainer;

    public FrameContainerBaseBinding(Object obj, View view, FrameLayout frameLayout) {
        super(view, 0, obj);
        this.frameContainer = frameLayout;
    }
}
