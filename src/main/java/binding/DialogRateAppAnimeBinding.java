/*
 * Rate dialog binding whose title, stars and buttons are found by RateBinding.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class DialogRateAppAnimeBinding extends RateBinding {
    public DialogRateAppAnimeBinding(View view, DataBindingComponent component) {
        super(view, component);
    }
}
