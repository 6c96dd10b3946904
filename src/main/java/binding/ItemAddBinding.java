/*
 * Add-tile binding with no view fields; the base tags its root.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ItemAddBinding extends FeedbackBaseBinding {
    public ItemAddBinding(View view, DataBindingComponent component) {
        super(component, view);
    }
}
