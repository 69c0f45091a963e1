/*
 * Entry class handed to the VST wrapper. It fixes the plug-in's unique ID and builds an audio
 * system with an eight-wide bus layout that starts at 44.1 kHz. It passes that system to the
 * parameter and preset definition, and it reports errors through a fixed set of messages.
 */
package com.zensanix.plugins.malefica.plugin;

import com.zensanix.aundine.adapters.jVSTwRapper.api.WrappedExceptionPlugin2VSTAdapter;
import com.zensanix.aundine.handling.ExceptionHandler;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.system.config.BusConfiguration;
import com.zensanix.aundine.engine.system.config.layout.BusLayout;
import com.zensanix.aundine.engine.error.ErrorInfo;
import com.zensanix.aundine.engine.error.DefaultErrorReporter;
import com.zensanix.aundine.engine.plugin.PluginApi;

import java.net.URI;
import java.util.Arrays;

public class Malefica extends WrappedExceptionPlugin2VSTAdapter {

    public Malefica(long audioMaster) {
        super(audioMaster);
        // The ID is a fixed literal set right after the base constructor runs, and hosts identify
        // the plug-in by it.
        setUniqueID(1835098977);
    }

    @Override
    protected PluginApi plugin() {
        // The method reads the audioSystem held by the base class at call time, so the definition
        // works on that same system and does not create its own.
        return new MaleficaPluginDefinition(super.audioSystem);
    }

    @Override
    protected AudioSystem createAudioSystem() {
        AudioSystem system = new AudioSystem(this, new BusConfiguration(new BusLayout(8)));
        // 44100.0 is only the starting rate, and it is assigned before the system is returned.
        system.setSampleRate(44100.0);
        return system;
    }

    @Override
    protected ExceptionHandler getExceptionHandler() {
        // Each call builds a new reporter. The ErrorInfo carries a product label, three
        // alternative headline strings, an intro line, a null slot, a vendor URI and a support
        // address.
        return new DefaultErrorReporter(new ErrorInfo("Malefica v.1.0.1",
                Arrays.asList("Houston, we have a problem...",
                              "Trick happens...",
                              "Oops, something went wrong..."),
                              "Unfortunately following error has occurred in plug-in:",
                          null,
                URI.create("http://www.plugin-vendor.example"),
              "support@plugin-vendor.example"));
    }
}
