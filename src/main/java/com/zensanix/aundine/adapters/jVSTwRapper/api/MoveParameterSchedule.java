/*
 * Moves one motion-enabled parameter from fromValue to toValue while the owner's scheduler runs it
 * at a fixed rate. prepareTimer fills the package-private fields before scheduling, and run only
 * reads them.
 */
package com.zensanix.aundine.adapters.jVSTwRapper.api;

import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.scaling.MathUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ScheduledFuture;

class MoveParameterSchedule implements Runnable {
    private PluginParameter pluginParameter;
    double fromValue;
    double toValue;
    Date startDate;
    Date endDate;
    double duration;
    ScheduledFuture scheduledFuture;
    final MovableKnobsPlugin2VSTAdapter owner;

    MoveParameterSchedule(MovableKnobsPlugin2VSTAdapter owner, PluginParameter pluginParameter) {
        this.owner = owner;
        this.pluginParameter = pluginParameter;
    }

    @Override
    public void run() {
        // Past endDate the exact target goes through owner.changeParameter, which also reports
        // automation, and the schedule cancels its own future so no tick follows.
        if (Calendar.getInstance().getTime().after(endDate)) {
            owner.changeParameter(pluginParameter, MathUtils.clamp01(toValue));
            scheduledFuture.cancel(true);
            return;
        }
        // Example: from 0.2 to 0.8 over 600 ms, a tick 300 ms in gives 0.2 + 0.6 × sin(π/4) ≈
        // 0.624.
        double diffValue = toValue - fromValue;
        // eases from the old value towards the new one along a quarter sine wave
        double valueToChange =
                fromValue + diffValue * Math.sin((Math.PI * (Calendar.getInstance().getTime().getTime() - startDate.getTime())) / (2 * duration));
        owner.getIntegrationSystem().setParameter(pluginParameter, MathUtils.clamp01(valueToChange));
    }
}
