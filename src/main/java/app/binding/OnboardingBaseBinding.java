package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class OnboardingBaseBinding extends e2.d_2 {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Root layout comes before the frame container here, while the fields are declared the other
     * way round.
     */
    public OnboardingBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        super(view, 0, obj);
        this.rootLayout = constraintLayout;
        this.frameContainer = frameLayout;
    }
}
