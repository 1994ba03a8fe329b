/*
 * Declares a class implementing o4.a_2 that adds no members of its own.
 */
package r4;

public class a_2 implements o4.a_2 {
}
