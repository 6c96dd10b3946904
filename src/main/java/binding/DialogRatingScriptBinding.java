/*
 * Rate dialog binding adding no fields; RateBinding finds the title, stars and both buttons.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class DialogRatingScriptBinding extends RateBinding {
    public DialogRatingScriptBinding(View view, DataBindingComponent component) {
        super(view, component);
    }
}
