package components;

import inject.ComponentContainer;

/**
 * A component factory: creates the component's instance from the container.
 */
public interface ResultHandler {
    Object createAppInfo(ComponentContainer container);
}
