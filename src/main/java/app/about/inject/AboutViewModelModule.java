/*
 * Factory returning a fresh AboutViewModel on every call to its static create method.
 */
package app.about.inject;

import com.mi.research.about.AboutViewModel;

import vj.a_2;

public final class AboutViewModelModule implements a_2 {
    public static AboutViewModel create(){
        return new AboutViewModel();
    }
}
