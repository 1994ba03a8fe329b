// Renamed Dagger class: stands for dagger.internal.Factory; its implementors here declare no get(), so it carries none.
package vj;

public interface a_2 {
}
