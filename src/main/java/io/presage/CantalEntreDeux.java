package io.presage;

import java.io.Serializable;

/** Where an ad is shown: the ad's location data, carried with it. */
public final class CantalEntreDeux implements Serializable {
}
