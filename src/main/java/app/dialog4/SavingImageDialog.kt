/*
 * Shows a non-cancelable dialog with a looping Lottie animation and a message text. The message
 * can be set before showing: onCreate applies it when the dialog is first built, and show applies
 * it again on every later display.
 */
package app.dialog4

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.binding.LottieContentBaseBinding
import com.airbnb.lottie.LottieDrawable
import com.glorci.aiart.artgenerator.photoeditor.R

class SavingImageDialog(context:Context, themeId:Int):Dialog(context, themeId) {
    lateinit var binding:LottieContentBaseBinding;
    var message:String? = null;

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then its root becomes the whole content view.
        binding=DataBindingUtil.inflate(layoutInflater, R.layout.layout_dialog_saving_image, null, false);
        setCancelable(false);
        setContentView(binding.getRoot());
        binding.contentText.text=message;
        binding.lottieView.repeatCount=LottieDrawable.INFINITE;
        binding.lottieView.playAnimation();
    }

    override fun onStart() {
        super.onStart();
        // Lets the dialog window lay out beyond the screen bounds; the window is only read once
        // the dialog is starting.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    public override fun show() {
        super.show();
        // The first super.show runs onCreate, so binding is set by this line, and later shows pick
        // up a changed message.
        binding.contentText.text=message;
    }
}
