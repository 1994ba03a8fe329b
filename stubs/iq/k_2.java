// Renamed Retrofit class: stands for retrofit2.converter.scalars.ScalarsConverterFactory (f is create).
package iq;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class k_2 {
    private k_2() {
    }

    public static ScalarsConverterFactory f() {
        return ScalarsConverterFactory.create();
    }
}
