package com.zensanix.aundine.adapters.jVSTwRapper.api;

import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.engine.program.Program;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Moves motion-enabled knobs gradually to a new program's values instead of jumping. All moves
 * share one scheduler thread ticking MOTION_RATE times per second; 25 gives one tick every 40 ms.
 */
public abstract class MovableKnobsPlugin2VSTAdapter extends Plugin2VSTAdapter {
    private final ScheduledExecutorService motionScheduler = Executors.newScheduledThreadPool(1);
    protected final Map schedulesByParameters = new HashMap();
    protected boolean isMotionOn = true;

    private static final double MOTION_RATE = 25;

    @Override
    protected void changeProgram(Program program) {
        // Keep !isMotionOn first. The superclass constructor calls this override before this
        // class's field initializers run, so isMotionOn is still false and the still-null
        // schedulesByParameters is never read. Motion also needs listeners, processing that can
        // continue and a scheduler that close has not shut down.
        if (!isMotionOn || schedulesByParameters.isEmpty() || getIntegrationSystem().getListeners().isEmpty() || !isProcessingCanContinue() || motionScheduler.isShutdown()) {
            super.changeProgram(program);
        } else {
            changeProgramInMotion(program);
        }
    }

    public MovableKnobsPlugin2VSTAdapter(long audioMaster) {
        super(audioMaster);

        try {
            for (PluginParameter pluginParameter : ((Collection<PluginParameter>) parameters.values())) {
                if (!pluginParameter.getMotion().isMotionOn()) {
                    continue;
                }
                // Only motion-enabled parameters get a schedule. prepareTimer is only reached for
                // those, and gives each move a fresh one.
                schedulesByParameters.put(pluginParameter, new MoveParameterSchedule(this, pluginParameter));
            }
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    protected void changeProgramInMotion(Program newProgram) {
        log.debug("changeProgramInMotion(%s)", newProgram);

        // Cancels moves left from an earlier program change before new schedules replace them.
        clearScheduledParameters();

        Program oldProgram = currentProgram;
        currentProgram = newProgram;
        int countSchedule = 0;
        for (PluginParameter pluginParameter : ((Collection<PluginParameter>) parameters.values())) {
            int parameterNumber = pluginParameter.getNumber();
            double oldValue = oldProgram.getParameter(parameterNumber);
            double newValue = newProgram.getParameter(parameterNumber);

            if (!pluginParameter.getMotion().isMotionOn()) {
                changeParameter(pluginParameter, newValue);
                continue;
            }

            // Differences under 0.1 are applied at once. For example, 0.30 to 0.35 jumps, while
            // 0.30 to 0.50 moves.
            if (Math.abs(newValue - oldValue) < 1.0d / 10) {
                changeParameter(pluginParameter, newValue);
                continue;
            }

            prepareTimer(pluginParameter, oldValue, newValue);
            countSchedule++;
        }

        // When nothing moves, super.changeProgram reapplies every value and checks that the
        // program holds all of them.
        if (countSchedule == 0) {
            super.changeProgram(newProgram);
        }
    }

    private void clearScheduledParameters() {
        for (MoveParameterSchedule moveParameterSchedule : ((Collection<MoveParameterSchedule>) schedulesByParameters.values())) {
            ScheduledFuture scheduledFuture = moveParameterSchedule.scheduledFuture;
            if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
                scheduledFuture.cancel(true);
            }

        }
    }

    private void prepareTimer(PluginParameter pluginParameter, double oldValue, double newValue) {
        // A fresh schedule, so a tick of the cancelled move still running on the scheduler thread
        // keeps its own values and future.
        MoveParameterSchedule schedule = new MoveParameterSchedule(this, pluginParameter);
        schedulesByParameters.put(pluginParameter, schedule);
        schedule.fromValue = oldValue;
        schedule.toValue = newValue;
        schedule.startDate = Calendar.getInstance().getTime();
        // Length of the move in milliseconds at the parameter's speed per second. For example,
        // values 0.5 apart at speed 2 take 250 ms.
        schedule.duration = 1000 * Math.abs(newValue - oldValue) / pluginParameter.getMotion().getMotionSpeed();
        schedule.endDate = new Date(schedule.startDate.getTime() + (long) schedule.duration);
        schedule.scheduledFuture = motionScheduler.scheduleAtFixedRate(schedule, 0, (long) (1000d / MOTION_RATE), TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() {
        clearScheduledParameters();
        motionScheduler.shutdownNow();

        super.close();
    }

}
