/*
 * Wraps a Processor with its own input and output sample arrays, sized channels by samples, plus a
 * list of child nodes that ChainProcessor reads from. process runs the processor from input to
 * output over the first buffer samples, and ensureCapacity grows both arrays when a larger buffer
 * is needed.
 */
package com.zensanix.aundine.engine.graph;

import com.zensanix.aundine.handling.Processor;

import java.util.ArrayList;
import java.util.List;

public class ProcessNode {
	
	private final List children = new ArrayList();
	private final List dependencies = new ArrayList();
	
	
	private final Processor processor;
	
	private final int channels;
	
	private int size;
	private double[][] input;
	private double[][] output;
	
	public ProcessNode(
			Processor processor,
			int size
			) {
		this(processor, size, 1);
	}
	
	public ProcessNode(
			Processor processor, 
			int size, 
			int channels
			) {
		this.processor = processor;
		
		// channels must be set before allocate, which sizes the first array dimension from it.
		this.channels = channels;
		
		allocate(size);
	}
	
	private void allocate(int size) {
		this.size = size;
		input = new double[channels][this.size];
		output = new double[channels][this.size];
	}
	
	public List getChildren() {
		return children;
	}
	
	public Processor getProcessor() {
		return processor;
	}
	
	public double[][] getInput() {		
		return input;
	}
	
	public double[][] getOutput() {
		return output;
	}
	
	public int getSize() {
		return size;
	}
	
	/**
	 * Growing replaces both arrays with new zero-filled ones and drops earlier samples; an equal
	 * or smaller size keeps the current arrays.
	 */
	public void ensureCapacity(int size) {
		if(size > this.size) {
			allocate(size);
		}
	}
	
	public void process(int buffer) {
		processor.process(input, output, buffer);
	}
	
}
