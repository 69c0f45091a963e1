package com.zensanix.aundine.handling;

public interface ExceptionHandler {

    /**
     * The adapter in this package always reports with fatal set to true.
     */
    void handle(Throwable exception, boolean fatal);
}
