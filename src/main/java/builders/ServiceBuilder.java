package builders;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Builds the component of one service.
 */
public interface ServiceBuilder extends ServiceComponentBuilder {
}
