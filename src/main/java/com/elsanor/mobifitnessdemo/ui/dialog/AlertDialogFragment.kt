/*
 * A DialogFragment whose message, optional positive button text, request code and params live in
 * its arguments Bundle. AlertDialogBuilder writes that Bundle and onCreateDialog reads it back; a
 * positive click reports the request code and params to the host activity if the activity
 * implements AlertDialogListener, and is ignored otherwise.
 */
package com.elsanor.mobifitnessdemo.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class AlertDialogFragment : DialogFragment() {

    interface AlertDialogListener {
        /**
         * Empty default body, so implementers override it only when they need it.
         */
        fun onPositiveButtonClicked(requestCode: Int, params: Bundle) {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext()).setMessage(args.getString("message"))
        // No positive text means the dialog has no positive button.
        args.getString("positive")?.let {
            builder.setPositiveButton(it) { _, _ ->
                (activity as? AlertDialogListener)
                    ?.onPositiveButtonClicked(args.getInt("requestCode"), args.getBundle("params") ?: Bundle())
            }
        }
        return builder.create()
    }

    class AlertDialogBuilder(context: Context) {
        private val fragment = AlertDialogFragment().apply { arguments = Bundle() }
        /**
         * The builder writes straight into the fragment's own arguments, so build() needs no
         * copying step.
         */
        private val args = fragment.requireArguments()

        fun setMessage(message: String) = apply { args.putString("message", message) }
        /**
         * Cancelable is set on the fragment, not stored in the arguments.
         */
        fun setCancelable(cancelable: Boolean) = apply { fragment.isCancelable = cancelable }
        fun setPositiveButtonText(text: String) = apply { args.putString("positive", text) }
        fun setRequestCode(requestCode: Int) = apply { args.putInt("requestCode", requestCode) }
        fun setParams(params: Bundle) = apply { args.putBundle("params", params) }
        fun build() = fragment
    }
}
