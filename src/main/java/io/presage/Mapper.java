/*
 * Single-method interface; implementations such as LogError may ignore the argument and return a
 * fixed result.
 */
package io.presage;

/** A function of one argument. */
public interface Mapper {
    Object apply(Object value);
}
