package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class OnboardingPageBaseBinding extends e2.d_2 {
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Only the frame container is kept, and the int passed up is 0.
     */
    public OnboardingPageBaseBinding(Object obj, View view, FrameLayout frameLayout) {
        super(view, 0, obj);
        this.frameContainer = frameLayout;
    }
}
