/*
 * An unchecked wrapper, so failures from checked I/O can pass through code that declares no
 * exceptions.
 */
package com.seldalia.slidewood;

/**
 * Unchecked failure to read or write serialized data; the cause says what went wrong underneath.
 */
public class SerializationException extends RuntimeException {
    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }

    public SerializationException(Throwable cause) {
        super(cause);
    }
}
