/*
 * The single callback through which Stage hands touch events to the listeners on actors.
 */
package com.seldalia.slidewood;

public interface InputListener {
    /**
     * True when the event was handled; a handled touch down gets that pointer's drags and up.
     */
    boolean dispatchEvent(Event event);
}
