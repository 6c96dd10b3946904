package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.glorci.aiart.artgenerator.photoeditor.R;

/**
 * Receives views the caller has already looked up. It never sets the root tag and never calls
 * invalidateAll itself.
 */
public final class RatioStartExpandBindingImpl extends RatioStartExpandBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.txtPrompt, 1);
        viewIndexMap.put(R.id.rvRatio, 2);
        viewIndexMap.put(R.id.clStartExpand, 3);
        viewIndexMap.put(R.id.viewBackground, 4);
        viewIndexMap.put(R.id.imgAdIcon, 5);
        viewIndexMap.put(R.id.txtStartExpand, 6);
    }

    /**
     * Starts at 0, so nothing is pending until invalidateAll is called.
     */
    public long dirtyFlags;

    public RatioStartExpandBindingImpl(Object bindingComponent, View root, ImageView adIcon,
            LinearLayout startExpandLayout, RecyclerView ratioList, TextView promptText, View backgroundView) {
        super(bindingComponent, root, adIcon, startExpandLayout, ratioList, promptText, backgroundView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a single bit, and the rebind is requested after the lock is released.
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
