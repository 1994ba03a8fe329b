/*
 * Wraps any DeviceFragment in a MainTab whose other arguments are fixed: 1, the default device
 * type and source, and -1.
 */
package interop

import app.about.binding.MainTab
import app.injection.DeviceFragment
import device.DeviceSource
import device.DeviceType

class ResearchPageFactory
{
    /**
     * 供外部使用，声明别人的Fragment为一个MainTab
     * @param fragment DeviceFragment
     */
    fun createFragment(fragment: DeviceFragment): MainTab
    {
        return MainTab(
            1,
            DeviceType.DEFAULT_TYPE,
            DeviceSource.DEFAULT_SOURCE,
            fragment,
            -1,
        )
    }
}
