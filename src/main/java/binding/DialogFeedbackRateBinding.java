/*
 * Binding for one rate dialog; all its views come from RateBinding's constructor.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class DialogFeedbackRateBinding extends RateBinding {
    public DialogFeedbackRateBinding(View view, DataBindingComponent component) {
        super(view, component);
    }
}
