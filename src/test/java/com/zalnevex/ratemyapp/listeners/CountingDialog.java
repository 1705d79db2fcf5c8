/*
 * Counts dismiss calls so listener tests can check that each click closes the dialog.
 */
package com.zalnevex.ratemyapp.listeners;

import android.content.DialogInterface;

class CountingDialog implements DialogInterface {
    int dismissed;

    @Override public void cancel() {}

    @Override public void dismiss() { dismissed++; }
}
