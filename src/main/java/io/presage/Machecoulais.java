/*
 * Has no state or behaviour; callers only read its single instance.
 */
package io.presage;

/** The SDK's logger, whose calls are left out of this build. */
public final class Machecoulais {

    public static final Machecoulais INSTANCE = new Machecoulais();

    private Machecoulais() {
    }
}
