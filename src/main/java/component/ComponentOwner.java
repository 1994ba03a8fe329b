package component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An application, activity or fragment that holds its injection component; Hilt's entry points
 * find the component through generatedComponent().
 */
public interface ComponentOwner extends GeneratedComponentManager<Object> {
}
