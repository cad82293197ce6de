/*
 * Each constructor sets type together with its matching value field, so type always names the
 * field that was filled, and the other value fields keep their Java defaults. A container made
 * with the ValueType constructor starts with no child and size 0. The caller builds its element
 * list through the public child, next and size fields and keeps size in step with the chain.
 */
package com.seldalia.slidewood;

/**
 * One node of a parsed JSON tree. An object or array links its elements as a list: child is the
 * first, each element's next is the one after it, and size counts them. Object members carry their
 * key as name.
 */
public class JsonValue {
    public enum ValueType {
        object, array, stringValue, doubleValue, longValue, booleanValue, nullValue
    }

    public String name;
    public JsonValue child;
    public JsonValue next;
    public int size;

    /**
     * Which of the value fields below holds this node's value; object, array and nullValue use
     * none of them.
     */
    ValueType type;
    String stringValue;
    double doubleValue;
    long longValue;
    boolean booleanValue;

    public JsonValue(ValueType type) {
        this.type = type;
    }

    /**
     * A null string makes a nullValue node.
     */
    public JsonValue(String value) {
        // new JsonValue((String) null) leaves stringValue null and makes the type nullValue, so a
        // null string reads as JSON null and not as a string.
        this.type = value == null ? ValueType.nullValue : ValueType.stringValue;
        this.stringValue = value;
    }

    public JsonValue(double value) {
        this.type = ValueType.doubleValue;
        this.doubleValue = value;
    }

    public JsonValue(long value) {
        this.type = ValueType.longValue;
        this.longValue = value;
    }

    public JsonValue(boolean value) {
        this.type = ValueType.booleanValue;
        this.booleanValue = value;
    }

    public void setName(String name) {
        this.name = name;
    }
}
