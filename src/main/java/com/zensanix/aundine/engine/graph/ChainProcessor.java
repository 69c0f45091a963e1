/*
 * Runs a list of ProcessNodes in list order as one Processor. Each node is fed from the chain
 * input when it has no children, from its one child's output, or from the sum of its children's
 * outputs, and the last node's output is copied to the chain output. Children must come earlier in
 * the list, since their outputs are read before the loop reaches the node. reset is passed down to
 * every node's processor.
 */
package com.zensanix.aundine.engine.graph;

import com.zensanix.aundine.handling.Processor;

import java.util.List;

public class ChainProcessor implements Processor{

	private List nodes;

	public ChainProcessor(List nodes) {
		this.nodes = nodes;
	}
	
	@Override
	public void process(double[][] input, double[][] output, int buffer) {
		// buffer must not exceed any node's allocated size, or the copies index past the ends of
		// the arrays.
		for(int i = 0; i < nodes.size(); i++) {
			ProcessNode node = (ProcessNode)(nodes.get(i));
			if(node.getChildren().isEmpty()) {
				copyOutput(input, node.getInput(), buffer);
			}
			//if the parent list is of length 1
			else if(node.getChildren().size()==1) {
				copyOutput(((ProcessNode) node.getChildren().get(0)).getOutput(), node.getInput(), buffer);
				
			}
			else {
				sumInputs(node.getChildren(), node.getInput(), buffer);
			}
			node.process(buffer);
			if(i == nodes.size() - 1) {
				copyOutput(node.getOutput(), output, buffer);
			}
		}
	}

	/**
	 * Copies every channel both arrays have, and only the first buffer samples.
	 */
	private void copyOutput(double[][] input, double[][] destination, int buffer) {
		for (int c = 0; c < Math.min(input.length, destination.length); c++)
			System.arraycopy(input[c], 0, destination[c], 0, buffer);
	}
	
	/**
	 * Clears every channel first, because it still holds the previous call's samples.
	 */
	private void sumInputs(List parents, double[][] input, int buffer) {
		for (int c = 0; c < input.length; c++)
		for (int i=0; i<buffer; i++) {
	    	input[c][i] = 0.;
	    }
	    // Two parents holding 1.0 and 0.5 at one sample leave 1.5 there; channels that only one
	    // side has are skipped.
	    for (ProcessNode p:(List<ProcessNode>)parents) {
	    	for (int c = 0; c < Math.min(p.getOutput().length, input.length); c++)
	    	for (int i=0; i<buffer; i++) {
	            input[c][i] += p.getOutput()[c][i];
	        }
	    }
	}
	
	@Override
	public void reset() {
		for(ProcessNode node:(List<ProcessNode>)nodes) {
			node.getProcessor().reset();
		}
	}


}
