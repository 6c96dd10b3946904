package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class PromptInputBinding extends PromptInputBaseBinding {
    @Override
    public final void K() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        N();
    }

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Defaults to 0, and the constructor never calls K(), so I() returns false until K() runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.imgClose, 1);
        viewIdMap.put(R.id.llContent, 2);
        viewIdMap.put(R.id.edtContent, 3);
        viewIdMap.put(R.id.imgDeletePrompt, 4);
        viewIdMap.put(R.id.txtPromptLength, 5);
    }

    /**
     * Views arrive ready-made. Unlike the inflating bindings, no root tag is cleared and this
     * binding is not stored on the view.
     */
    public PromptInputBinding(Object obj, View view, EditText editText, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView) {
        super(obj, view, editText, imageView, imageView2, linearLayout, textView);
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean I() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
}
