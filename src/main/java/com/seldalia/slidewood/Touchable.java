/*
 * Whether an actor takes part in touch hit detection.
 */
package com.seldalia.slidewood;

public enum Touchable {
    enabled,
    /**
     * Neither the actor nor its children take touches; they fall through to what lies beneath.
     */
    disabled
}
