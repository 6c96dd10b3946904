/*
 * Base for the rate dialog bindings: after the base constructor tags the root, it finds the title,
 * rating bar and both buttons by id, so each subclass only forwards its root and component.
 */
package binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.glorci.aiart.artgenerator.photoeditor.R;

/** The rate dialogs' layouts (dialog_rate_emoji, dialog_rate_app_anime, ...): a title, the stars, rate and later. */
public abstract class RateBinding extends FeedbackBaseBinding {
    public final TextView tvTitle;
    public final RatingBar ratingBar;
    public final TextView btnRate;
    public final TextView btnLater;

    protected RateBinding(View view, DataBindingComponent component) {
        super(component, view);
        // A missing id leaves that field null.
        tvTitle = view.findViewById(R.id.tvTitle);
        ratingBar = view.findViewById(R.id.ratingBar);
        btnRate = view.findViewById(R.id.btnRate);
        btnLater = view.findViewById(R.id.btnLater);
    }
}
