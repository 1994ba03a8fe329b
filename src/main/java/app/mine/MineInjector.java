/*
 * Contract a Hilt component implements so it can inject a MineFragment.
 */
package app.mine;

public interface MineInjector {
    public void inject(MineFragment mineFragment);
}
