/*
 * Chains two band-stop stages, one over 300 to 500 and one over 1500 to 3000. The stages are
 * declared through the configure builder when init runs, not when the object is constructed.
 */
package com.zensanix.plugins.malefica.modules;

import com.zensanix.aundine.circuit.ElementFactory;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.fx.supermodules.SequenceOfModules;
import com.zensanix.aundine.library.modules.filters.BandStopFilter;

public class ScoopedFocusFilter extends SequenceOfModules {

    /**
     * Only hands the audio system to SequenceOfModules; the stages are added later in init.
     */
    public ScoopedFocusFilter(AudioSystem as){
        super(as);
    }

    @Override
    public void init(){
        // Each module(index, type) call opens the stage at that position, and end() closes it
        // before the next stage opens. Only stage 1 sets gain here.
        configure()
                .module(0,BandStopFilter.class)
                    .set("freq1",ElementFactory.valueOf(300.0))
                    .set("freq2",ElementFactory.valueOf(500.0))
                    .end()
                .module(1,BandStopFilter.class)
                    .set("freq1",ElementFactory.valueOf(1500.0))
                    .set("freq2",ElementFactory.valueOf(3000.0))
                    .set("gain",ElementFactory.valueOf(1.0))
                    .end()
                ;
    }
}
