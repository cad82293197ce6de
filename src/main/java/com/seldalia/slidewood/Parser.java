/*
 * A one-call contract that turns a FileSource into the root JsonValue of its tree.
 */
package com.seldalia.slidewood;

/**
 * Reads a whole file into a JSON tree.
 */
public interface Parser {
    JsonValue parse(FileSource file);
}
