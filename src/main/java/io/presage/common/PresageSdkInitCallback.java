/*
 * Exactly one of these is called for each registration, chosen by PresageSdk from its current
 * state.
 */
package io.presage.common;

/** Told how the SDK's start ends. */
public interface PresageSdkInitCallback {
    void onSdkNotInitialized();

    void onSdkInitialized();

    void onSdkInitFailed();
}
