/*
 * Base binding for an onboarding page that holds one FrameLayout container as a final field and
 * declares no observable local fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class OnboardingPageBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;

    public OnboardingPageBaseBinding(Object obj, View view, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.frameContainer = frameLayout;
    }
}
