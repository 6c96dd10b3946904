/*
 * Base binding for an onboarding screen that keeps the root ConstraintLayout and a FrameLayout
 * container as final fields, with no observable local fields passed to the superclass.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout rootLayout;

    public OnboardingBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.frameContainer = frameLayout;
    }
}
