// Unidentified renamed interface (implemented only by r4.a_2 and r4.b_2, which declare no members).
package o4;

public interface a_2 {
}
