package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.glorci.ui.widget.QBImageView;
import com.glorci.aiart.artgenerator.photoeditor.R;

/**
 * Receives its twelve views through the constructor and forwards them unchanged to
 * ShareResultBinding.
 */
public final class ShareResultBindingImpl extends ShareResultBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 1 to 16. Slot 0 has no entry here.
        VIEW_IDS.put(R.id_2.ctlAppbar, 1);
        VIEW_IDS.put(R.id_2.imgClose, 2);
        VIEW_IDS.put(R.id_2.textView11, 3);
        VIEW_IDS.put(R.id_2.imgHome, 4);
        VIEW_IDS.put(R.id_2.llContentView, 5);
        VIEW_IDS.put(R.id_2.imgContent, 6);
        VIEW_IDS.put(R.id_2.txtDescription, 7);
        VIEW_IDS.put(R.id_2.llSharing, 8);
        VIEW_IDS.put(R.id_2.imgShareFacebook, 9);
        VIEW_IDS.put(R.id_2.imgShareInstagram, 10);
        VIEW_IDS.put(R.id_2.imgShareTwitter, 11);
        VIEW_IDS.put(R.id_2.imgShareTikTok, 12);
        VIEW_IDS.put(R.id_2.imgShareOther, 13);
        VIEW_IDS.put(R.id_2.ctlGenerateMore, 14);
        VIEW_IDS.put(R.id_2.imgGenerateMore, 15);
        VIEW_IDS.put(R.id_2.txtGenerateMore, 16);
    }

    /**
     * Left at Java's default of 0, so I() returns false until K() first runs.
     */
    public long mDirtyFlags;

    public ShareResultBindingImpl(Object bindingComponent, View root, ConstraintLayout ctlAppbar,
            ConstraintLayout ctlGenerateMore, ImageView imgClose, QBImageView imgContent, ImageView imgGenerateMore,
            ImageView imgHome, ImageView imgShareFacebook, ImageView imgShareInstagram, ImageView imgShareOther,
            ImageView imgShareTikTok, ImageView imgShareTwitter, TextView txtGenerateMore) {
        super(bindingComponent, root, ctlAppbar
                , ctlGenerateMore
                , imgClose
                , imgContent
                , imgGenerateMore
                , imgHome
                , imgShareFacebook
                , imgShareInstagram
                , imgShareOther
                , imgShareTikTok
                , imgShareTwitter
                , txtGenerateMore);
    }

    @Override
    public final void K() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        N();
    }

    @Override
    public final boolean I() {
        // Reads the flag under the same lock that K() and E() write it under.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void E() {
        // Clears every flag. Afterwards I() returns false until the next K().
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
