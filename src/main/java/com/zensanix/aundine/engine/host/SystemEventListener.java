/*
 * Callback that receives a SystemEvent together with the AudioSystem it concerns.
 */
package com.zensanix.aundine.engine.host;

public interface SystemEventListener {
    void processSystemEvent(SystemEvent systemEvent, AudioSystem audioSystem);
}
