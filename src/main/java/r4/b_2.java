package r4;

/**
 * Declares a class implementing o4.a_2 that adds no members of its own.
 */
public class b_2 implements o4.a_2 {
}
