/*
 * Shows bottom-anchored pairing error dialogs, built from a layout resource, and ties each button
 * id to an action the caller supplies. Each button handler runs the caller's action first and then
 * closes the dialog itself, because auto-dismiss is turned off. The two variants differ only in
 * their layout and in whether a retry button is bound.
 */
package com.zenlator.pda.widget.dialog

import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity

import com.zenlator.pda.R

object CgmPairDialog {

    fun pairLinkErr(
        context: AppCompatActivity,
        onRetry: () -> Unit,
        onReset: () -> Unit,
        onCancel: () -> Unit

    ) {
        // Auto-dismiss is off and the dialog is not cancelable, so it stays open until one of the
        // listeners below closes it.
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_pair_err)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .build() as MessageDialog;
        // Listeners are attached after build, so each lambda can capture the built dialog and
        // dismiss it.
        dialog
            .setListener(R.id.txt_retry,
                BaseFragDialog.OnListener { _, _ ->
                    onRetry.invoke()
                    // The caller's action runs before the dismiss, while the dialog is still
                    // attached.
                    dialog.dismissAllowingStateLoss2()
                })
            .setListener(R.id.txt_reset,
                BaseFragDialog.OnListener { _, _ ->
                    onReset.invoke()
                    dialog.dismissAllowingStateLoss2()
                })
            .setListener(R.id.txt_cancel,
                BaseFragDialog.OnListener { _, _ ->
                    onCancel.invoke()
                    dialog.dismissAllowingStateLoss2()
                })
            .showAllowingStateLoss(context.supportFragmentManager, "d2")

    }

    fun pairError(
        context: AppCompatActivity,
        onRetry: () -> Unit,
        onReset: () -> Unit,
        onCancel: () -> Unit

    ) {
        // This is the same setup as pairLinkErr, but with the dialog_pair_error layout and no
        // retry button, so only reset or cancel closes it.
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_pair_error)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .build() as MessageDialog;
        // Both dialogs use the tag "d2" when shown.
        dialog
            .setListener(R.id.txt_reset,
                BaseFragDialog.OnListener { _, _ ->
                    onReset.invoke()
                    dialog.dismissAllowingStateLoss2()
                })
            .setListener(R.id.txt_cancel,
                BaseFragDialog.OnListener { _, _ ->
                    onCancel.invoke()
                    dialog.dismissAllowingStateLoss2()
                })
            .showAllowingStateLoss(context.supportFragmentManager, "d2")

    }
}
