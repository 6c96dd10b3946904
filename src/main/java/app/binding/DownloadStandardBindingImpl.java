package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.glorci.ui.widget.RoundedCornerImageView;
import com.glorci.aiart.artgenerator.photoeditor.R;

/**
 * Receives views the caller has already looked up. It never sets the root tag and never calls
 * invalidateAll itself.
 */
public final class DownloadStandardBindingImpl extends DownloadStandardBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.textView15, 1);
        viewIndexMap.put(R.id.imgResult, 2);
        viewIndexMap.put(R.id.ctlDownloadStandard, 3);
        viewIndexMap.put(R.id.txtTitleStandard, 4);
        viewIndexMap.put(R.id.imgIconStandard, 5);
        viewIndexMap.put(R.id.imgClose, 6);
    }

    /**
     * Starts at 0, so hasPendingBindings stays false until invalidateAll runs. The classes that
     * map their own views start at -1 instead.
     */
    public long dirtyFlags;

    public DownloadStandardBindingImpl(Object bindingComponent, View root, ConstraintLayout downloadLayout,
            ConstraintLayout rootLayout, ImageView iconImage, ImageView closeImage,
            RoundedCornerImageView resultImage) {
        super(bindingComponent, root, downloadLayout, rootLayout, iconImage, closeImage, resultImage);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a single bit, which makes any later hasPendingBindings call return true until
            // executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables are bound, so executing only clears the flag.
            dirtyFlags = 0L;
        }
    }

}
