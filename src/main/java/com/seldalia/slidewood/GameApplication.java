package com.seldalia.slidewood;

/**
 * The application that an input belongs to.
 */
public interface GameApplication {
}
