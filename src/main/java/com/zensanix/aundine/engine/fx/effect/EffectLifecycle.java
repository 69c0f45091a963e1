/*
 * Declares the three lifecycle steps an effect goes through: prepare, run and stop.
 */
package com.zensanix.aundine.engine.fx.effect;

public interface EffectLifecycle {

    void prepare();

    void run();

    void stop();
}
