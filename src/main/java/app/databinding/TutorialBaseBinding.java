/*
 * Abstract holder for four views of a tutorial screen: a back button, a line, a list, and a
 * ConstraintLayout stored as tryNowButton. The constructor stores each view and watches no
 * observable field.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public abstract class TutorialBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ConstraintLayout tryNowButton;
    @NonNull
    public final View actionBarLine;
    @NonNull
    public final RecyclerView tutorialList;

    /**
     * The parameters run tryNowButton, backButton, tutorialList, actionBarLine, which is not the
     * field order.
     */
    public TutorialBaseBinding(Object _bindingComponent, View _root, ConstraintLayout tryNowButton, ImageView backButton, RecyclerView tutorialList, View actionBarLine) {
        super(_bindingComponent, _root, 0);

        this.tryNowButton = tryNowButton;
        this.backButton = backButton;
        this.tutorialList = tutorialList;
        this.actionBarLine = actionBarLine;
    }
}
