/*
 * Static factory that wraps a class as the DeclarationOwner returned by the method-reference
 * objects' getOwner.
 */
package io.presage;

/** Makes the owner of a method reference. */
public final class ClassReferences {

    private ClassReferences() {
    }

    public static DeclarationOwner of(Class<?> declaringClass) {
        return new DeclarationOwner(declaringClass);
    }
}
