/*
 * Two named output styles, minimal and javascript, with no behavior attached here.
 */
package com.seldalia.slidewood;

public enum JsonOutputType {
    minimal, javascript
}
