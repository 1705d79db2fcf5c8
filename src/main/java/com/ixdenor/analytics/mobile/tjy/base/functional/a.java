/*
 * Holds an optional non-null value, with one shared empty instance standing for absence. a(value)
 * rejects null, while b(value) maps null to that empty instance. Callers check presence with c(),
 * read with b() (which throws when empty), or fall back with c(other). Equality and hashing follow
 * the held value.
 */
package com.ixdenor.analytics.mobile.tjy.base.functional;

import higkn.MQSXg;

import java.util.NoSuchElementException;

public final class a {
	/**
	 * This is the only empty instance, so a() and b(null) always return the same object.
	 */
	private static final a a = new a();
	private final Object b;

	private a() {

		b = null;
	}

	private a(Object value) {

		if (value == null) {
			throw new NullPointerException(MQSXg.pqvDH(""));
		}
		this.b = value;
	}

	public static a a() {

		return a;
	}

	public static a a(Object value) {

		return new a(value);
	}

	public static a b(Object value) {

		if (value == null) {
			return a();
		} else {
			return a(value);
		}
	}

	public final Object b() {

		if (b == null) {
			throw new NoSuchElementException(MQSXg.pqvDH(""));
		}
		return b;
	}

	public final Object c(Object other) {

		return b != null ? b : other;
	}

	public final boolean c() {

		return b != null;
	}

	@Override
	public final boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		if (!(obj instanceof a)) {
			return false;
		}

		a other = (a) obj;
		// The reference check also matches two empty instances, since both hold null.
		if (this.b == other.b) {
			return true;
		} else if (b != null) {
			if (other.b == null) {
				return false;
			}
			return b.equals(other.b);
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {

		return b == null ? 0 : b.hashCode();
	}

	@Override
	public final String toString() {

		return b != null ? String.format(MQSXg.pqvDH(""), b) : MQSXg.pqvDH("");
	}
}
