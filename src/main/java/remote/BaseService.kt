package remote

import android.app.Service

/**
 * Base of the app's bound services; subclasses supply onBind.
 */
abstract class BaseService : Service()
