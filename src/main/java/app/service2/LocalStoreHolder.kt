/*
 * Holds the localStore taken from ServiceProvider via EntryPoints, read once when the companion is
 * first initialized.
 */
package app.service2

import app.util2.AppUtil
import norrolor.NorroLorForHospitalRemote

class LocalStoreHolder {
    companion object {
        val store: NorroLorForHospitalRemote =
            di.EntryPoints.getFromContext(AppUtil.getApplication(), ServiceProvider::class.java).localStore
    }
}
