/*
 * Adds a receiver object to BaseLambda, which subclasses call their method on. Also declares
 * accessors for the method's owning class, name and signature.
 */
package io.presage;

/** A reference to a method bound to its receiver. */
public abstract class BaseMapper extends BaseLambda {

    protected final Object receiver;

    protected BaseMapper(int arity, Object receiver) {
        super(arity);
        this.receiver = receiver;
    }

    public abstract DeclarationOwner getOwnerClass();

    public abstract String getName();

    public abstract String getSignature();
}
