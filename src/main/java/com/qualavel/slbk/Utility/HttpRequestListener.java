/*
 * Callbacks a request reports through: when it starts, succeeds or fails.
 */
package com.qualavel.slbk.Utility;

public interface HttpRequestListener {
    void requestStart();

    void requestSuccess();

    void requestFail();
}
