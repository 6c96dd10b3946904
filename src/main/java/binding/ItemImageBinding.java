/*
 * Picked-photo item binding: finds the photo's ImageView and the remove control by id, so an
 * adapter can load the image and wire removal.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class ItemImageBinding extends FeedbackBaseBinding {
    public final ImageView ivImage;
    public final View ivRemove;

    public ItemImageBinding(View view, DataBindingComponent component) {
        super(component, view);
        ivImage = view.findViewById(R.id.ivImage);
        ivRemove = view.findViewById(R.id.ivRemove);
    }
}
