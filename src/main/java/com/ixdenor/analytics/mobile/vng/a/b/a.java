package com.ixdenor.analytics.mobile.vng.a.b;

import higkn.MQSXg;

import java.util.NoSuchElementException;

/**
 * Container object which may or may not contain a non-null value
 *
 * @param <T> the type of the value
 */
public final class a<T> {

    /**
     * The only instance representing an absent value
     */
    private static final a<?> a = new a();

    /**
     * The value, null if absent
     */
    private final T b;

    /**
     * Constructs an absent instance
     */
    private a() {
        b = null;
    }

    /**
     * Constructs a present instance
     *
     * @param value the non-null value to be contained
     * @throws NullPointerException if {@code value} is null
     */
    private a(T value) {
        if (value == null) {
            throw new NullPointerException(MQSXg.pqvDH(""));
        }
        this.b = value;
    }

    /**
     * @return an empty instance
     */
    public static <T> a<T> a() {
        return (a<T>) a;
    }

    /**
     * @return an instance with the given value present
     * @throws NullPointerException if {@code value} is null
     */
    public static <T> a<T> a(T value) {
        return new a<T>(value);
    }

    /**
     * @return an instance with the given value present if it is non-null,
     * otherwise an empty instance
     */
    public static <T> a<T> b(T value) {
        if (value == null) {
            return a();
        }

        return a(value);
    }

    /**
     * @return the contained non-null value
     * @throws NoSuchElementException if there is no value present
     * @see #c()
     */
    public T b() {
        if (b == null) {
            throw new NoSuchElementException(MQSXg.pqvDH(""));
        }
        return b;
    }

    /**
     * @return the contained non-null value if present, otherwise another value
     */
    public T c(T other) {
        return b != null ? b : other;
    }

    /**
     * @return true if there a value is present, otherwise false
     */
    public boolean c() {
        return b != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof a)) {
            return false;
        }

        a<?> other = (a<?>) obj;
        return this.b == other.b ||
                (b != null && other.b != null && b.equals(other.b));
    }

    @Override
    public int hashCode() {
        return b == null ? 0 : b.hashCode();
    }

    @Override
    public String toString() {
        return b != null
                ? String.format(MQSXg.pqvDH(""), b)
                : MQSXg.pqvDH("");
    }
}
