/*
 * Factory whose static create method returns a new HostFragment on each call.
 */
package app.about.inject;

import vj.a_2;

public final class AboutRetainedModule implements a_2 {
    public static HostFragment create(){
        return new HostFragment();
    }
}
