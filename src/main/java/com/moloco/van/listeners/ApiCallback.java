/*
 * Callback that receives a response of type E.
 */
package com.moloco.van.listeners;

public interface ApiCallback<E> {
    void handleResponse(E response);
}
