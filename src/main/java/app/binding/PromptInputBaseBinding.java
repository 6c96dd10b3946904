/*
 * Base binding for the dialog_prompt layout, holding as final fields the prompt EditText, the
 * close and delete image buttons, the content LinearLayout and the prompt length TextView. The
 * static inflate methods create the binding through data binding's default component; the
 * one-argument form passes no parent and does not attach. No observable local fields are declared
 * to the superclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class PromptInputBaseBinding extends ViewDataBinding {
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
     * Parameters run edit text, close, delete, content layout, length text; PromptInputBinding
     * fills them from slots 3, 1, 4, 2 and 5.
     */
    public PromptInputBaseBinding(Object obj, View view, EditText editText, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView) {
        super(obj, view, 0);
        this.promptEditText = editText;
        this.closeButton = imageView;
        this.deleteButton = imageView2;
        this.contentLayout = linearLayout;
        this.promptLengthText = textView;
    }

    @NonNull
    public static PromptInputBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PromptInputBaseBinding>inflateInternal(inflater, R.layout.dialog_prompt, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromptInputBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
