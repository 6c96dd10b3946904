/*
 * Rate dialog binding; its constructor only forwards the root and component to RateBinding.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class DialogRateEmojiBinding extends RateBinding {
    public DialogRateEmojiBinding(View view, DataBindingComponent component) {
        super(view, component);
    }
}
