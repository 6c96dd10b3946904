package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class CategoryItemBaseBinding extends e2.d_2 {
    public static final int INITIAL_VALUE = 0;
    @NonNull
    public final ImageView categoryImage;
    @NonNull
    public final LinearLayout tryNowLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView tryNowText;

    /**
     * Argument order is image, try-now layout, subtitle, title, try-now text. The three TextViews
     * share a type, so a swapped argument still compiles but lands in the wrong field.
     */
    public CategoryItemBaseBinding(Object obj, View view, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        super(view, 0, obj);
        this.categoryImage = imageView;
        this.tryNowLayout = linearLayout;
        this.subtitleView = textView;
        this.titleView = textView2;
        this.tryNowText = textView3;
    }
}
