/*
 * Connects a jVSTwRapper editor window to the plugin's own GUI. The constructor casts the VST
 * adapter to BasePlugin2VSTAdapter and takes the audio system, exception handler and plugin from
 * it. It then asks the subclass for a PluginGui and runs init, which initializes that GUI,
 * registers it with the integration system and starts a repaint timer. destroy undoes that
 * registration and the timer in reverse. A failure while building the GUI goes to handleException
 * first and is then thrown as a runtime exception.
 */
package com.zensanix.aundine.adapters.jVSTwRapper.gui;

import com.zensanix.aundine.adapters.jVSTwRapper.api.BasePlugin2VSTAdapter;
import com.zensanix.aundine.handling.ExceptionHandler;
import com.zensanix.aundine.logging.Logger;
import com.zensanix.aundine.logging.LoggerFactory;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.plugin.PluginApi;
import com.zensanix.aundine.ui.PluginGui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.Timer;

import jvst.wrapper.VSTPluginAdapter;
import jvst.wrapper.VSTPluginGUIAdapter;
import jvst.wrapper.gui.VSTPluginGUIRunner;

public abstract class PluginGUI2VSTGUIAdapter extends VSTPluginGUIAdapter {
		
	protected final Logger log = LoggerFactory.getLogger(getClass());
    protected final BasePlugin2VSTAdapter plugin2VSTAdapter;
    
	protected final PluginApi plugin;
    protected final PluginGui pluginGui;
    protected final AudioSystem audioSystem;
    protected final ExceptionHandler exceptionHandler;
    private Timer repaintTimer;
	
	public PluginGUI2VSTGUIAdapter(VSTPluginGUIRunner guiRunner, VSTPluginAdapter adapter) {
		super(guiRunner, adapter);
		log.debug("GUI start initializing");

		// Stops the editor window from taking keyboard focus when it becomes visible inside the
		// host.
		setAutoRequestFocus(false);
		
		// The adapter passed in must be a BasePlugin2VSTAdapter, or the cast throws
		// ClassCastException before any GUI is built.
		plugin2VSTAdapter = (BasePlugin2VSTAdapter) adapter;
		audioSystem = plugin2VSTAdapter.getAudioSystem();
		exceptionHandler = audioSystem.getExceptionHandler();
		
		plugin = plugin2VSTAdapter.getPlugin();
        try {
            // Runs inside this constructor, so a subclass's own field initializers have not run
            // yet when getPluginGUI is called.
            this.pluginGui = getPluginGUI(this, plugin);
    		init();
    	} catch (Throwable e) {
            handleException(e);

    		// The failure is rethrown even after handling, so a half-built editor never reaches
    		// the host.
    		throw Utils.toRuntime(e);
    	}
		 
		log.debug("GUI finish initializing");
	}

	protected abstract PluginGui getPluginGUI(JFrame container, PluginApi plugin);

	protected void init() {
		log.debug("init()");
		
		pluginGui.initialize();
        
        plugin2VSTAdapter.getIntegrationSystem().addListener(pluginGui);
        
        // Only on Mac OS X is the window shown here; on other platforms init leaves visibility
        // alone.
        if (RUNNING_MAC_X) {
            show();
        }
		
        // repaint the editor every 200 ms
        repaintTimer = new Timer(200, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                repaint();
            }
        });
        repaintTimer.start();
	}

	@Override
	public void destroy() {
		log.debug("destroy!!!");
		// Stopping the processor comes first, before the GUI stops listening and the timer ends.
		audioSystem.getProcessor().stop();
        plugin2VSTAdapter.getIntegrationSystem().removeListener(pluginGui);
        repaintTimer.stop();
		super.destroy();
	}
	
	/**
	 * With a handler the error is passed on with false as the second argument; without one it is
	 * rethrown through Utils.rethrow.
	 */
	protected void handleException(Throwable e) {
        if (exceptionHandler != null) {
            exceptionHandler.handle(e, false);
       } else {
    	   Utils.rethrow(e);
       }
    }
}
