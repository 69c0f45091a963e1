/*
 * Runs a module at the host's own rate and forwards system events only while active, though audio
 * is processed either way. The latest AudioSystem is always stored. activate uses it to replay the
 * sample rate and block size, which brings the module up to date on changes it missed while
 * inactive.
 */
package com.zensanix.aundine.engine.fx.processors;

import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.fx.modules.AudioModule;

public class GatedProcessor implements ActivatableProcessor {

    private final AudioModule module;

    private AudioSystem audioInfo;

    private boolean active = false;

    public GatedProcessor(AudioSystem audioInfo, AudioModule module) {
        this.audioInfo = audioInfo;
        this.module = module;
    }

    @Override
    public void activate() {
        module.processSystemEvent(SystemEvent.SAMPLE_RATE_CHANGED, audioInfo);
        module.processSystemEvent(SystemEvent.BLOCK_SIZE_CHANGED, audioInfo);

        active = true;
    }

    @Override
    public void deactivate() {
        active = false;
    }

    @Override
    public void process(double[][] input, double[][] output, int samples) {
        module.process(input, output, samples);
    }

    @Override
    public void reset() {
        module.reset();
    }

    @Override
    public void processSystemEvent(SystemEvent id, AudioSystem info) {
        audioInfo = info;

        if (active) {
            module.processSystemEvent(id, info);
        }
    }
}
