/*
 * Abstract data-binding base exposing four containers from one layout, three FrameLayouts and a
 * ConstraintLayout in third position, set once by the subclass constructor.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class MultiContainerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final FrameLayout frameFour;

    public MultiContainerBinding(Object _bindingComponent, View _root, FrameLayout frameOneNativeBanner, FrameLayout frameTwoNativeBanner, ConstraintLayout frameThreeNativeBanner, FrameLayout frameFourNativeBanner) {
        super(_bindingComponent, _root, 0);
        this.frameOne = frameOneNativeBanner;
        this.frameTwo = frameTwoNativeBanner;
        // The third container is stored as a ConstraintLayout, so children added to it follow
        // ConstraintLayout rules rather than FrameLayout stacking.
        this.constraintContainer = frameThreeNativeBanner;
        this.frameFour = frameFourNativeBanner;
    }
}
