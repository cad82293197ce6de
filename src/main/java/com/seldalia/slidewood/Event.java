package com.seldalia.slidewood;

/**
 * Anything sent to an InputListener.
 */
public class Event {
}
