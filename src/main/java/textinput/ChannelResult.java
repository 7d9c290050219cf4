/*
 * A ResultCallback that can also answer that a method is not implemented.
 */
package textinput;

import plugin.ResultCallback;

public interface ChannelResult extends ResultCallback {
    void notImplemented();
}
