/*
 * Supplies the three pieces a VST wrapper adapter asks for through overridden hooks: an audio
 * system, the effect built on it, and an error reporter.
 */
package com.zensanix.plugins.theking.plugin;

import com.zensanix.aundine.adapters.jVSTwRapper.api.WrappedExceptionPlugin2VSTAdapter;
import com.zensanix.aundine.handling.ExceptionHandler;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.system.config.BusConfiguration;
import com.zensanix.aundine.engine.system.config.layout.BusLayout;
import com.zensanix.aundine.engine.error.ErrorInfo;
import com.zensanix.aundine.engine.error.DefaultErrorReporter;
import com.zensanix.aundine.engine.plugin.Plugin;

import java.net.URI;
import java.util.Arrays;

/**
 * Plugin point of entry
 */
public class TheKing extends WrappedExceptionPlugin2VSTAdapter
{   
    public TheKing(long audioMaster)
    {
        super(audioMaster);
        // Fixed identifier the host uses to recognise this plugin; changing it makes hosts treat
        // it as a different plugin.
        setUniqueID(1635214199);
    }

    @Override
    protected Plugin plugin()
    {
        // Built on the inherited audioSystem field, so this depends on that field being set before
        // this hook runs.
        return new TheKingEffect(audioSystem);
    }

    @Override
    protected AudioSystem createAudioSystem()
    {
        // A starting sample rate of 44.1 kHz and a block size of 4096 samples are set before the
        // system is returned.
        AudioSystem s = new AudioSystem(this, new BusConfiguration(new BusLayout(2)));
        s.setSampleRate(44_100.0);
        s.setBlockSize(4096);
        return s;
    }
    
    @Override
    protected ExceptionHandler getExceptionHandler()
    {
        // A title, a list of alternative headline messages, an introduction line, a null fourth
        // entry and contact details are fed into the report built for exceptions the adapter
        // catches.
        return new DefaultErrorReporter(new ErrorInfo("The King v.1.0.1",
                                                                    Arrays.asList("Le Roi est mort, vive le Roi!",
                                                                                  "But the Emperor has nothing at all on!",
                                                                                  "Oops, something went wrong..."),
                                                                    "Unfortunately, following error has occurred in plug-in:",
                                                                    null,
                                                                    URI.create("https://www.vendor.example/developer"),
                                                                    "support@vendor.example"));
    }
}
