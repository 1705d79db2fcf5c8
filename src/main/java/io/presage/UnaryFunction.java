/*
 * Maps Mapper's apply onto invoke, so such a function can be passed wherever a Mapper is taken.
 */
package io.presage;

/** A function of one argument, under the name the interstitial uses. */
public interface UnaryFunction extends Mapper {
    Object invoke(Object value);

    @Override
    default Object apply(Object value) {
        return invoke(value);
    }
}
