package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class PromptInputBaseBinding extends e2.d_2 {
    public static final int INITIAL_VALUE = 0;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final EditText promptEditText;
    @NonNull
    public final TextView promptLengthText;

    /**
     * Parameters follow edit text, close, delete, content, length. Both ImageViews share a type,
     * so swapping close and delete still compiles.
     */
    public PromptInputBaseBinding(Object obj, View view, EditText editText, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView) {
        super(view, 0, obj);
        this.promptEditText = editText;
        this.closeButton = imageView;
        this.deleteButton = imageView2;
        this.contentLayout = linearLayout;
        this.promptLengthText = textView;
    }
}
