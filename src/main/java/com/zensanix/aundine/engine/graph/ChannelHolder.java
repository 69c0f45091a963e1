/*
 * Exposes a collection of items through a read-only getter.
 */
package com.zensanix.aundine.engine.graph;

import java.util.Collection;

public class ChannelHolder {

	private Collection items;
	
	public Collection getItems() {
		return items;
	}
	
	
}
