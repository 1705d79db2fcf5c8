// Stand-in for the consent SDK com.ap.gdpr (no registry serves it).
package com.ap.gdpr.internal;

public interface ISdkAgreement {
}
