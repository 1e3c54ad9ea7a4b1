// Stand-in for org.simple.eventbus.ThreadMode (AndroidEventBus): only the mode the app uses.
package org.simple.eventbus;

public enum ThreadMode {
    /** The subscriber runs on the main (UI) thread. */
    MAIN
}
