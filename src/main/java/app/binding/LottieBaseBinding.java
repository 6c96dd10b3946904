package app.binding;

import android.view.View;

public abstract class LottieBaseBinding extends e2.d_2 {
    public static final int INITIAL_VALUE = 0;

    /**
     * Unlike the other bases, this takes the view first and passes the int through unchanged.
     */
    public LottieBaseBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }
}
