// Stand-in for the qmbform form library (com.quemb.qmbform, not served by any registry here):
// the value held by a form row.
package com.quemb.qmbform.descriptor;

public class Value<T> {
    private T value;

    public Value(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
