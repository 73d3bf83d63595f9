/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.xy.bandcare.data.jsonclass;

public class Test {
}
