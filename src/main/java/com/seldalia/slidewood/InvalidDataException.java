/*
 * A checked IOException subtype, so code that catches IOException also catches format errors.
 */
package com.seldalia.slidewood;

import java.io.IOException;

/**
 * The input was read but does not follow the format.
 */
public class InvalidDataException extends IOException {
    public InvalidDataException(String message) {
        super(message);
    }
}
