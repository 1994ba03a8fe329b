// Renamed Retrofit class: stands for retrofit2.converter.gson.GsonConverterFactory (f is create).
package hq;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 {
    private a_2() {
    }

    public static GsonConverterFactory f(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}
