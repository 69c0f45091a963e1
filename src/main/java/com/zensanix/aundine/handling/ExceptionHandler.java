package com.zensanix.aundine.handling;

public interface ExceptionHandler {

    /**
     * The plugin adapter reports with fatal set to true, the editor adapter with false.
     */
    void handle(Throwable exception, boolean fatal);
}
