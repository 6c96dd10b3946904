package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieContentBaseBinding extends e2.d_2 {
    public static final int INITIAL_VALUE = 0;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * The Lottie view comes before the text, and both are stored as given.
     */
    public LottieContentBaseBinding(Object obj, View view, LottieAnimationView lottieAnimationView, TextView textView) {
        super(view, 0, obj);
        this.lottieView = lottieAnimationView;
        this.contentText = textView;
    }
}
