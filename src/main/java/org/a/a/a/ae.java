package org.a.a.a;

/**
 * Mutable holder for one int, read and written through its value field.
 */
final class ae {

	int value;

}
