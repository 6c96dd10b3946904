package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Stores frameOneNativeBanner as frameContainer and tvAdLabel as titleText, each set once.
 */
public abstract class FrameTextBinding extends e2.d_2 {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView titleText;

    public FrameTextBinding(Object _bindingComponent, View _root, FrameLayout frameOneNativeBanner, TextView tvAdLabel) {
        super(_root, 0, _bindingComponent);
        this.frameContainer = frameOneNativeBanner;
        this.titleText = tvAdLabel;
    }
}
