/*
 * Holds the state of one plugin window and lays it out. PanelBuilder registers the front and back
 * panels here and sets the window size from the first panel registered. configureTooltips must run
 * before ComponentBuilder adds tooltips, because it sets the tooltip colors they use.
 * setBackgroundImage must run before any hint image is added. showFrame must come last: it needs a
 * front panel and puts both panels into a content pane with fixed size and absolute layout.
 */
package com.zensanix.aundine.ui;

import com.zensanix.aundine.builders.GraphicsUtils;
import com.zensanix.aundine.components.LayeredPanel;
import com.zensanix.aundine.components.PopupWidget;
import com.zensanix.aundine.render.ColorScheme;
import com.zensanix.aundine.render.PositionedImages;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class FrameBase {
	JFrame frame;
	private PositionedImages backgroundImage;

	private String title;
	/**
	 * Null until configureTooltips runs; ComponentBuilder passes it to each tooltip label it
	 * creates.
	 */
	ColorScheme tooltipColors;
	/**
	 * Set by the first PanelBuilder.register call and never changed afterwards.
	 */
	Dimension size;
    
	/**
	 * When true, ParameterBinder skips every binding, and showFrame centers the window and exits
	 * the JVM on close.
	 */
	protected boolean standalone = false;
	/**
	 * Component id to component, filled by PanelBuilder.addComponent and read by ParameterBinder;
	 * a repeated id replaces the earlier entry.
	 */
	public Map components = new HashMap();
	LayeredPanel frontPanel;
	LayeredPanel backPanel;
	
	public void enableStandalone() {
		standalone = true;
	}
	
	public FrameBase(JFrame frame) {
		this.frame = frame;
	}
	
	protected void setTitle(String title) {
		this.title = title;
	}
	
	protected PanelBuilder createFrontPanel(BufferedImage background, BufferedImage toggledBackground, 
			BufferedImage foreground) {
		return new PanelBuilder(this, PanelSide.FRONT, background, toggledBackground, foreground);
	}
	
	protected PanelBuilder createBackPanel(BufferedImage background, BufferedImage toggledBackground, 
			BufferedImage foreground) {
		return new PanelBuilder(this, PanelSide.BACK, background, toggledBackground, foreground);
	}
	
	protected void configureTooltips(
			int initialDelay, int dismissDelay, int reshowDelay, 
			Color lineColor, Color text, Color background){
	
		tooltipColors = new ColorScheme(lineColor, text, background);
		
		// The shared ToolTipManager is used, so these delays apply to every Swing tooltip in the
		// JVM, not just this window.
		ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
		toolTipManager.setInitialDelay(initialDelay);
		toolTipManager.setDismissDelay(dismissDelay);
		toolTipManager.setReshowDelay(reshowDelay);
	}
	
	protected void setBackgroundImage(BufferedImage image, Point position) {
        backgroundImage = new PositionedImages(image, null);

        if (position != null) {
            backgroundImage.setPosition(position);
        }
    }
	
	protected void setIconImage(BufferedImage image) {
        frame.setIconImage(image);
    }
	
	protected GlassPaneBuilder createGlassPane(BufferedImage backgroundImage) {
		return new GlassPaneBuilder(this, backgroundImage);
	}
	
	protected PopupWidget addBackgroundPanel(BufferedImage background, JPanel parent) {
        // The popup combines the window background with the given image and keeps the background's
        // position.
        PositionedImages backedImage = new PositionedImages(this.backgroundImage.getImage(), background);
        backedImage.setPosition(this.backgroundImage.getPosition());
        
        PopupWidget popup = new PopupWidget(backedImage);
        popup.setBounds(0, 0, popup.getPreferredSize().width, popup.getPreferredSize().height);
        
        // The popup is added to the parent with 1000 as the second argument; tooltip labels use
        // 2000.
        parent.add(popup, 1000);
        return(popup);
    }
	
	void layoutContainer(Container contentPane) {
		// A null layout means children keep the absolute bounds they were given, and all four size
		// settings fix the pane at one size.
		contentPane.setLayout(null);
		contentPane.setSize(size);
		contentPane.setPreferredSize(size);
		contentPane.setMinimumSize(size);
		contentPane.setMaximumSize(size);
	}
	
	protected void showFrame() {
		// Fails fast when no front panel was registered, since size is also unset then.
		if (frontPanel == null) {
			throw new IllegalStateException("Create front panel at first.");
		}
		
		frame.setTitle(title);
		frame.setSize(size);
		frame.setResizable(false);
		
		Container contentPane = frame.getContentPane();
        layoutContainer(contentPane);
		
		contentPane.add(frontPanel);
		frontPanel.setVisible(true);
		
		if (backPanel != null) {
			contentPane.add(backPanel);
			// The back panel starts hidden; SwitchToBackAction and SwitchToFrontAction flip which
			// of the two is visible.
			backPanel.setVisible(false);
		}
		
		if (standalone) {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Centers the window; for example, a 1920x1080 screen and a 600x400 window give a
			// location of 660, 340.
			frame.setLocation(
				screenSize.width / 2 - (int) size.getWidth()  / 2, 
				screenSize.height / 2 - (int) size.getHeight() / 2);
			frame.addWindowListener(new ExitOnCloseListener(this));
		}
		
		frame.pack();
		frame.show();
	}
	
	public LayeredPanel getFrontPanel() {
		return frontPanel;
	}
	
	public BufferedImage loadImage(String filename) {
		return GraphicsUtils.loadImage(getClass(), filename);
	}
}
