/*
 * One dispatch per URL that returns a boolean, with the ad view and a CantalEntreDeux passed
 * along.
 */
package io.presage;

public interface UrlHandler {

    boolean dispatch(String url, AdView adView, CantalEntreDeux cantalEntreDeux);
}
