package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.elrino.glorci.ui.widget.QBImageView;
import com.glorci.aiart.artgenerator.photoeditor.R;

/**
 * Receives its fourteen views ready-made through the constructor and forwards them unchanged to
 * ResultPreviewBinding.
 */
public final class ResultScreenBindingImpl extends ResultPreviewBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id_2.llTopBar, 3);
        VIEW_IDS.put(R.id_2.imgClose, 4);
        VIEW_IDS.put(R.id_2.txtTitle, 5);
        VIEW_IDS.put(R.id_2.viewOverlay, 6);
        VIEW_IDS.put(R.id_2.imgPhotoResult, 7);
        VIEW_IDS.put(R.id_2.tvReport, 8);
        VIEW_IDS.put(R.id_2.imgRecreate, 9);
        VIEW_IDS.put(R.id_2.groupPrompt, 10);
        VIEW_IDS.put(R.id_2.tvPromptTitle, 11);
        VIEW_IDS.put(R.id_2.imgCopy, 12);
        VIEW_IDS.put(R.id_2.tvPromptContent, 13);
        VIEW_IDS.put(R.id_2.cslDownloadStandard, 14);
        VIEW_IDS.put(R.id_2.viewBackground, 15);
        VIEW_IDS.put(R.id_2.imgAdIcon, 16);
        VIEW_IDS.put(R.id_2.tvDownloadStandard, 17);
        VIEW_IDS.put(R.id_2.tvGenerateFailed, 18);
    }
    /**
     * Left at Java's default of 0, so I() returns false until K() first runs.
     */
    public long mDirtyFlags;

    public ResultScreenBindingImpl(Object bindingComponent, View root, ConstraintLayout cslDownloadStandard,
            FrameLayout frameLayout, Group groupPrompt, ImageView imgAdIcon, ImageView imgClose, ImageView imgCopy,
            QBImageView imgPhotoResult, AppCompatImageView imgRecreate, TextView textView, TextView secondTextView,
            TextView thirdTextView, AppCompatTextView appCompatTextView, View viewBackground, View viewOverlay) {
        super(bindingComponent, root
            , cslDownloadStandard
            , frameLayout
            , groupPrompt
            , imgAdIcon
            , imgClose
            , imgCopy
            , imgPhotoResult
            , imgRecreate
            , textView
            , secondTextView
            , thirdTextView
            , appCompatTextView
            , viewBackground
            , viewOverlay
            );
    }

    @Override
    public final void K() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        N();
    }

    @Override
    public final boolean I() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void E() {
        // Clears every flag. Afterwards I() returns false until the next K().
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
