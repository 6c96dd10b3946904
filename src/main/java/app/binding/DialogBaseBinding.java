package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class DialogBaseBinding extends e2.d_2 {
    public static final int INITIAL_VALUE = 0;
    @NonNull
    public final ImageView adIconView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView negativeButton;
    @NonNull
    public final TextView positiveButton;

    /**
     * Parameters arrive as ad icon, close, negative, positive. Both pairs share a type, so swapped
     * arguments still compile but fill the wrong fields.
     */
    public DialogBaseBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(view, 0, obj);
        this.adIconView = imageView;
        this.closeButton = imageView2;
        this.negativeButton = textView;
        this.positiveButton = textView2;
    }
}
