/*
 * Option row binding that keeps the TextView the caller passes in rather than looking it up, with
 * no other views.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** item_options: the root is the option's TextView. */
public final class ItemOptionsBinding extends FeedbackBaseBinding {
    public final TextView tvOption;

    public ItemOptionsBinding(DataBindingComponent component, View view, TextView tvOption) {
        super(component, view);
        this.tvOption = tvOption;
    }
}
