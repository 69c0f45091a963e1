/*
 * Per-parameter motion state, created by its owning PluginParameter. Motion starts off at speed 2;
 * enableMotion switches it on, and no method here switches it off or changes the speed.
 */
package com.zensanix.aundine.engine.parameters;

public class MotionSettings {

    private boolean motionOn;
    private double motionSpeed;
    final PluginParameter parameter;

    public MotionSettings(PluginParameter parameter) {
        this.parameter = parameter;
        this.motionOn = false;
        this.motionSpeed = 2d;
    }

    public boolean isMotionOn() {
        return motionOn;
    }

    public double getMotionSpeed() {
        return motionSpeed;
    }

    public void enableMotion() {
        this.motionOn = true;
    }

    @Override
    public String toString() {
        return "MotionSettings{" +
                "isMotionOn=" + motionOn +
                ", motionSpeed=" + motionSpeed +
                '}';
    }
}
