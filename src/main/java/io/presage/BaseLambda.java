/*
 * Base for the function objects; stores how many arguments each one takes.
 */
package io.presage;

/** Base of the SDK's function objects. */
public abstract class BaseLambda {

    private final int arity;

    protected BaseLambda(int arity) {
        this.arity = arity;
    }
}
