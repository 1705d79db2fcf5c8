/*
 * Returns a new, empty ISdkAgreement on every call and ignores the context; the private
 * constructor keeps the class from being instantiated.
 */
package com.lanmetor.minicraft;

import android.content.Context;

import com.ap.gdpr.internal.ISdkAgreement;

public final class SdkAgreement {
    private SdkAgreement() {
    }

    public static ISdkAgreement getAgreement(Context context) {
        return new ISdkAgreement() {
        };
    }
}
