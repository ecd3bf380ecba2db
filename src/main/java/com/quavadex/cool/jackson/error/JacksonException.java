/*
 * Checked exception that carries only a message, never a cause.
 */
package com.quavadex.cool.jackson.error;

public class JacksonException extends Exception {

    public JacksonException(String message) {
        super(message);
    }
}
