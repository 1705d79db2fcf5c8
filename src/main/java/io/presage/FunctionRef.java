/*
 * Connects BaseMapper's getOwnerClass to an abstract getOwner, so subclasses such as the
 * interstitial's method references implement only getOwner.
 */
package io.presage;

/** A method reference bound to its receiver, under the name the interstitial uses. */
public abstract class FunctionRef extends BaseMapper {

    protected FunctionRef(int arity, Object receiver) {
        super(arity, receiver);
    }

    public abstract DeclarationOwner getOwner();

    @Override
    public DeclarationOwner getOwnerClass() {
        return getOwner();
    }
}
