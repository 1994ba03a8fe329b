/*
 * Declares a Parcelable interface of int, float and boolean accessors, plus two void methods that
 * take an int.
 */
package r5;

import android.os.Parcelable;

public interface b_2 extends Parcelable {
    int B();

    int f();

    float g();

    int getHeight();

    int getOrder();

    int getWidth();

    int h();

    void i(int value);

    int j();

    int k();

    int m();

    void n(int value);

    float o();

    float r();

    int u();

    int w();

    boolean x();

    int z();
}
