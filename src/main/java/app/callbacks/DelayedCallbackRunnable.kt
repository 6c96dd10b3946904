/*
 * Runnable that stores a target, an optional payload, an integer code and a kind, and on run
 * delivers one callback to the target chosen by kind. Kind 0 reports a failed IntentSender launch
 * to an ActivityResultRegistry, kind 1 passes an ad and the code to fc_2.v, and every other kind
 * passes a string payload and the code to fc_2.J.
 */
package app.callbacks

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.applovin.impl.fc_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener

class DelayedCallbackRunnable : Runnable {
    private val kind: Int
    private val target: Any
    private val payload: Any?
    private val requestCode: Int

    /**
     * Kind comes last here, and any value besides 0 and 1 selects the postback branch in run.
     */
    constructor(requestCode: Int, target: Any, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.requestCode = requestCode
    }

    /**
     * Always sets kind 0, so run takes the registry branch with the exception as payload.
     */
    constructor(target: ActivityResultRegistry, requestCode: Int, e: IntentSender.SendIntentException) {
        this.kind = 0
        this.target = target
        this.requestCode = requestCode
        this.payload = e
    }

    override fun run() {
        when (kind) {
            // Result code 0 is the cancelled result, and the intent's action and extra mark it as
            // an intent-sender failure that carries the exception.
            0 -> {
                (target as ActivityResultRegistry).dispatchResult(
                    requestCode,
                    0,
                    Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                        .putExtra(
                            ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION,
                            payload as IntentSender.SendIntentException?
                        )
                )
            }
            1 -> {
                fc_2.v(
                    target as AppLovinAdRewardListener,
                    payload as AppLovinAd,
                    requestCode
                )
            }
            else -> {
                // Any kind other than 0 and 1 lands here, so payload must be a String or the cast
                // throws.
                fc_2.J(
                    target as AppLovinPostbackListener,
                    payload as String,
                    requestCode
                )
            }
        }
    }
}
