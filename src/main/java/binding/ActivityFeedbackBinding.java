/*
 * Feedback screen binding: the constructor passes the root to FeedbackBaseBinding, which tags it
 * with this binding, then looks each control up by id and keeps it in a final field.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class ActivityFeedbackBinding extends FeedbackBaseBinding {
    public final View ivBack;
    public final RecyclerView rvOptions;
    public final EditText edtFeedback;
    public final View btnAddPhoto;
    public final RecyclerView rvMedia;
    public final TextView btnSend;

    public ActivityFeedbackBinding(View view, DataBindingComponent component) {
        super(component, view);
        // Each lookup searches the whole root; an id absent from the layout leaves its field null.
        ivBack = view.findViewById(R.id.ivBack);
        rvOptions = view.findViewById(R.id.rvOptions);
        edtFeedback = view.findViewById(R.id.edtFeedback);
        btnAddPhoto = view.findViewById(R.id.btnAddPhoto);
        rvMedia = view.findViewById(R.id.rvMedia);
        btnSend = view.findViewById(R.id.btnSend);
    }
}
