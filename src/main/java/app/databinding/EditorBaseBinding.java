/*
 * Abstract holder for the nineteen views of an editor screen: a top bar with actions, a preview
 * area, a loading panel with a Lottie animation, and a tools panel with tabs, a pager and a list.
 * The subclass finds each view and passes it in. The constructor stores each view in a final field
 * and keeps nothing else.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.fitting.ui.view.tabtrip.SmartTabLayout;


/**
 * Views reach their fields only by argument position. The eleven image and text views share two
 * types, and the four plain Views share one, so a changed parameter order would still compile and
 * swap views.
 */
public abstract class EditorBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final AppCompatImageView imgHome;
    @NonNull
    public final AppCompatImageView imgNone;
    @NonNull
    public final AppCompatImageView imgPreview;
    @NonNull
    public final LottieAnimationView loadingView;
    @NonNull
    public final RecyclerView styleToolsList;
    @NonNull
    public final SmartTabLayout tabLayout;
    @NonNull
    public final AppCompatTextView tvReport;
    @NonNull
    public final AppCompatTextView txtChangePhoto;
    @NonNull
    public final AppCompatTextView txtSave;
    @NonNull
    public final AppCompatTextView txtTitleFailed;
    @NonNull
    public final AppCompatTextView txtTitleLoading;
    @NonNull
    public final AppCompatTextView txtTitleNone;
    @NonNull
    public final AppCompatTextView txtWatermark;
    @NonNull
    public final View background;
    @NonNull
    public final View loadingContainer;
    @NonNull
    public final View toolsContainer;
    @NonNull
    public final View topBar;
    @NonNull
    public final ViewPager2 collectionPager;

    public EditorBaseBinding(Object _bindingComponent, View _root, AppCompatImageView imgClose, AppCompatImageView imgHome, AppCompatImageView imgNone, AppCompatImageView imgPreview, LottieAnimationView loadingView, RecyclerView styleToolsList, SmartTabLayout tabLayout, AppCompatTextView tvReport, AppCompatTextView txtChangePhoto, AppCompatTextView txtSave, AppCompatTextView txtTitleFailed, AppCompatTextView txtTitleLoading, AppCompatTextView txtTitleNone, AppCompatTextView txtWatermark, View background, View loadingContainer, View toolsContainer, View topBar, ViewPager2 collectionPager) {
        // Passes 0 as the local field count, so no observable field is watched.
        super(_bindingComponent, _root, 0);

        this.imgClose = imgClose;
        this.imgHome = imgHome;
        this.imgNone = imgNone;
        this.imgPreview = imgPreview;
        this.loadingView = loadingView;
        this.styleToolsList = styleToolsList;
        this.tabLayout = tabLayout;
        this.tvReport = tvReport;
        this.txtChangePhoto = txtChangePhoto;
        this.txtSave = txtSave;
        this.txtTitleFailed = txtTitleFailed;
        this.txtTitleLoading = txtTitleLoading;
        this.txtTitleNone = txtTitleNone;
        this.txtWatermark = txtWatermark;
        // The four plain View parameters accept any view subclass, since only the View type is
        // needed for these fields.
        this.background = background;
        this.loadingContainer = loadingContainer;
        this.toolsContainer = toolsContainer;
        this.topBar = topBar;
        // Stored last, and collectionPager is also the last parameter, so field order and argument
        // order agree throughout.
        this.collectionPager = collectionPager;

    }
}
