/*
 * Holds the one ResultHandler factory a component is built from.
 */
package components;

public class Component {
    public final ResultHandler factory;

    public Component(ResultHandler factory) {
        this.factory = factory;
    }
}
