/*
 * Keeps at most one non-cancellable progress dialog in a static field; showing a new one first
 * dismisses the previous one.
 */
package com.obveria.jindal.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 同一时间只显示一个进度框
 */
public class PRogDialog {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String message) {
        // Dismissing first means two quick calls leave only the second dialog on screen.
        ProgressDialogDismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void ProgressDialogDismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
