/*
 * Wraps the Class that declares a referenced method, as built by ClassReferences.of.
 */
package io.presage;

/** The class that declares a referenced method. */
public final class DeclarationOwner {

    private final Class<?> declaringClass;

    DeclarationOwner(Class<?> declaringClass) {
        this.declaringClass = declaringClass;
    }
}
