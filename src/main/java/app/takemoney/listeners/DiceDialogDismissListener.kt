package app.takemoney.listeners

import android.content.DialogInterface
import com.renbeto.takemoney.activity.ForecastFunction1Activity

/**
 * Stops the dice shaking once the dice dialog is gone, also when the user closes it before the
 * result comes.
 */
class DiceDialogDismissListener(private val activity: ForecastFunction1Activity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.dismissDiceDialog()
    }
}
